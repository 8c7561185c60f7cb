/*
 * Holds one character's details decoded with kotlinx.serialization; every field lacks a default,
 * so each key is required, and strokeNum reads the JSON key stroke_num.
 */
package com.ellevik.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WordDetailModel(
    val char: String, // 汉字
    val gif: String, // 动图
    val id: Int,
    val pin: String,
    val pinyin: String,
    val radical: String,
    val stroke: String,
    @SerialName("stroke_num") val strokeNum: Int,
    val structure: String,
    val video: String
)
