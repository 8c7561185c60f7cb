/*
 * Serializable word record where classId and wordId are serialized as class_id and word_id, and
 * other fields keep their names.
 */
package com.ellevik.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Word(
    @SerialName("class_id")
    val classId: Int,
    val pin: String,
    val word: String,
    @SerialName("word_id")
    val wordId: String,
    val used: Int
)
