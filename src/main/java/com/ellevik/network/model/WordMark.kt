/*
 * Serializable record of integer Info/Mark pairs, plus mark and base64Mark; with no @SerialName,
 * JSON keys equal the property names.
 */
package com.ellevik.network.model

import kotlinx.serialization.Serializable

@Serializable
data class WordMark(
    val areaInfo: Int,
    val areaMark: Int,
    val base64Mark: String,
    val centerInfo: Int,
    val centerMark: Int,
    val conFInfo: Int,
    val conFMark: Int,
    val mark: Int,
    val posInfo: Int,
    val posMark: Int,
    val rateInfo: Int,
    val rateMark: Int,
)
