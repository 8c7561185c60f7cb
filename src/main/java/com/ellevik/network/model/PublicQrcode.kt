/*
 * Serializable record of an integer id and string fields, with the creation time kept as text.
 */
package com.ellevik.network.model

import kotlinx.serialization.Serializable

@Serializable
data class PublicQrcode(
    val createTime: String,
    val id: Int,
    val keyMark: String,
    val name: String,
    val remark: String,
    val vals: String
)
