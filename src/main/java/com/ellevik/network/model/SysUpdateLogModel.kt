/*
 * Serializable page that pairs a list of SysUpdateLog entries with an integer total.
 */
package com.ellevik.network.model

import kotlinx.serialization.Serializable

@Serializable
data class SysUpdateLogModel(
    val list: List<SysUpdateLog>,
    val total: Int
)
