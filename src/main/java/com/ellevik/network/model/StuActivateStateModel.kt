package com.ellevik.network.model

import kotlinx.serialization.Serializable

/**
 * 学生激活状态
 */
@Serializable
data class StuActivateStateModel(
    val codes: String,
    val endTime: String,
    val id: Int,
    val startTime: String,
    val stats: Int,
    val uid: String
)
