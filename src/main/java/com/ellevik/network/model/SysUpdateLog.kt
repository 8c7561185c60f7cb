/*
 * Describes one update log record; property names match the wire keys directly.
 */
package com.ellevik.network.model

import kotlinx.serialization.Serializable

@Serializable
data class SysUpdateLog(
    val createTime: String,
    val id: Int,
    val innerNum: Int,
    val name: String,
    val remark: String,
    val typs: Int,
    val viewNum: String
)
