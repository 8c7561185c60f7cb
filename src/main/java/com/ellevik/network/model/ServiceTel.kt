/*
 * Serializable record of a named entry with an integer id and string fields such as keyMark and
 * vals.
 */
package com.ellevik.network.model

import kotlinx.serialization.Serializable

@Serializable
data class ServiceTel(
    val createTime: String,
    val id: Int,
    val keyMark: String,
    val name: String,
    val remark: String,
    val vals: String
)
