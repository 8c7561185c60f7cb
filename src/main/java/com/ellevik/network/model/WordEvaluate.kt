/*
 * Decodes an evaluation result, where the JSON keys red_flower and score_str fill flower and
 * score.
 */
package com.ellevik.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WordEvaluate(
    @SerialName("red_flower") val flower: Int,
    @SerialName("score_str") val score: String,
    val mark: Mark
)
