package com.dormelor.app.study.data.model

/**
 * Every field has a default, so StuRoleModel() gives empty strings and activation 1.
 */
data class StuRoleModel(
    val stuId: String = "",
    val name: String = "",
    val gender: String = "",
    val gradeName: String = "",
    val avatar: String = "",
    val activation: Int = 1,
)
