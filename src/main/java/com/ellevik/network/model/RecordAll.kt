/*
 * Describes one record decoded from JSON, with its text details nested in a WordDetailModel.
 */
package com.ellevik.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key txtInfo fills wordDetail, and each other property reads the key of its own name.
 */
@Serializable
data class RecordAll(
    val endTime: String,
    val id: Int,
    val stats: Int,
    val submitId: String,
    val txtId: Int,
    val typs: Int,
    val uid: String,
    @SerialName("txtInfo")
    val wordDetail: WordDetailModel,
    val userTimeStr: String
)
