/*
 * Holds one scored record; kotlinx serialization maps each property to a field of the same name.
 */
package com.ellevik.network.model

import kotlinx.serialization.Serializable

@Serializable
data class RecordSingleItem(
    val createTime: String,
    val id: Int,
    val levelName: String,
    val score: Int,
    val scoreDetail: String,
    val submitId: String,
    val txtId: Int,
    val typs: Int,
    val uid: String,
    val txtPoint: String
)
