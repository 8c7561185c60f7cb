/*
 * Groups a list of RecordSingleItem entries with an ExtInfo block and an Int total.
 */
package com.ellevik.network.model

import kotlinx.serialization.Serializable

@Serializable
data class RecordSingleModel(
    val extInfo: ExtInfo,
    val list: List<RecordSingleItem>,
    val total: Int
)
