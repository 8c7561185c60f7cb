package com.ellevik.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Desc  学生对象
 */
@Serializable
data class Stu(
    val avatar: String,
    @SerialName("grade_name")
    val gradeName: String,
    val name: String,
    @SerialName("stu_id")
    val stuId: String,
    val gender: String,
    val active: Int
)
