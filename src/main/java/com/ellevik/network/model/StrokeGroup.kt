/*
 * Holds one serialized record whose snake_case keys are mapped to camelCase properties by
 * @SerialName.
 */
package com.ellevik.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All five fields lack defaults, so decoding fails if any key is missing.
 */
@Serializable
data class StrokeGroup(
    @SerialName("class_id") val classId: Int,
    @SerialName("class_name") val className: String,
    @SerialName("pin_group") val pinGroup: String,
    val group: String,
    val weight: Int
)
