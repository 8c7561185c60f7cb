/*
 * Holds one character record decoded with kotlinx.serialization. Property names are the JSON keys,
 * except strokeNum, which reads the stroke_num key.
 */
package com.ellevik.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WordSelect(
    val char: String,
    val gif: String,
    val id: Int,
    val pin: String,
    val pinyin: String,
    val radical: String,
    val stroke: String,
    @SerialName("stroke_num")
    val strokeNum: Int,
    val structure: String,
    val video: String
)
