package com.dormelor.app.study.data.model

/**
 * By default stuId and token are empty and activation is 1, as in StuRoleModel.
 */
data class UserInfoModel(
    val stuId: String = "",
    val activation: Int = 1,
    val token: String = "",
)
