/*
 * Decodes a JSON object that pairs a WordSelect list with an integer total.
 */
package com.ellevik.network.model

import kotlinx.serialization.Serializable

@Serializable
data class WordSelectModel(
    val list: List<WordSelect>,
    val total: Int
)
