/*
 * Serializable student profile record; no property is nullable or has a default, so decoding
 * throws if any key is missing or null.
 */
package com.ellevik.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key grade_name fills gradeName; every other key must match its property name exactly.
 */
@Serializable
data class Info(
    val address: String,
    val areaId: String,
    val avatar: String,
    val ctime: String,
    val gender: String,
    @SerialName(value = "grade_name") val gradeName: String,
    val isUse: Int,
    val phone: String,
    val studentId: String,
    val studentName: String,
    val type: Int
)
