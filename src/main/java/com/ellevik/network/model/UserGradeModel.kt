/*
 * Serializable payload that holds a list of UserGrade entries alongside a separate integer total.
 */
package com.ellevik.network.model

import kotlinx.serialization.Serializable

@Serializable
data class UserGradeModel(
    val list: List<UserGrade>,
    val total: Int
)
