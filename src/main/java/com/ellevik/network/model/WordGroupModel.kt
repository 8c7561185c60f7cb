/*
 * Deserializes a payload whose stroke_group and word_list JSON keys become the groups and words
 * lists.
 */
package com.ellevik.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WordGroupModel(
    @SerialName("stroke_group") val groups: List<StrokeGroup>,
    @SerialName("word_list") val words: List<Word>
)
