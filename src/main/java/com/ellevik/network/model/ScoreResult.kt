/*
 * Serializable response holding an integer code, a message string and a nested Data payload.
 */
package com.ellevik.network.model

import kotlinx.serialization.Serializable

@Serializable
data class ScoreResult(
    val code: Int,
    val data: Data,
    val msg: String
)
