/*
 * Serializable holder of a text label, its confidence score and a list of integer points.
 */
package com.ellevik.network.model

import kotlinx.serialization.Serializable

@Serializable
data class OcrResult(
    val confidence: Double,
    val label: String,
    val points: List<Int>,
)
