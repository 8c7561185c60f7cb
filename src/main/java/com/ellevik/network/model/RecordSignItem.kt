/*
 * Holds one record entry, converted to and from serialized form by kotlinx.serialization.
 */
package com.ellevik.network.model

import kotlinx.serialization.Serializable

/**
 * Only startTime may be missing when decoding; it then becomes null.
 */
@Serializable
data class RecordSignItem(
    val endTime: String,
    val id: Int,
    val score: Score,
    val startTime: String? = null,
    val stats: Int,
    val submitId: String,
    val txtId: Int,
    val typs: Int,
    val uid: String
)
