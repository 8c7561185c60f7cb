/*
 * Serializable website record whose serialized field names match its property names exactly.
 */
package com.ellevik.network.model

import kotlinx.serialization.Serializable

@Serializable
data class Website(
    val createTime: String,
    val id: Int,
    val keyMark: String,
    val name: String,
    val remark: String,
    val vals: String
)
