/*
 * Serializable data holding an integer flower total, a pingyu string and a nested WordDetailModel;
 * the nested type must also be serializable.
 */
package com.ellevik.network.model

import kotlinx.serialization.Serializable

@Serializable
data class ExtInfo(
    val flowerTotal: Int,
    val textInfo: WordDetailModel,
    val pingyu: String,
)
