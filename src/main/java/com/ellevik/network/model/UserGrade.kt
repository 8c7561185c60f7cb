/*
 * Serializable grade record decoded by kotlinx.serialization.
 */
package com.ellevik.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserGrade(
    @SerialName("grade_name")
    val grade: String,
    val id: Int,
    val stats: Int,
    val weight: Int
)
