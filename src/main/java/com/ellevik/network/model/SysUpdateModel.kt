/*
 * Carries update fields decoded by kotlinx.serialization, where SerialName maps snake_case keys
 * such as force_update onto camelCase properties.
 */
package com.ellevik.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SysUpdateModel(
    @SerialName("force_update")
    val forceUpdate: Boolean,
    @SerialName("update_info")
    val updateInfo: String,
    val url: String,
    val version: String
)
