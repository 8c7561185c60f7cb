/*
 * Holds one record's details: counts, level, text fields and its list of RecordSingleItem entries.
 */
package com.ellevik.network.model

import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails if any key is missing.
 */
@Serializable
data class RecordDetailModel(
    val char: String,
    val textTotal: Int,
    val level: String,
    val flowerTotal: Int,
    val list:List<RecordSingleItem>,
    val meritTotal: Int,
    val pingyu: String,
    val useTime: String
)
