/*
 * A student entry that can be built with no arguments: its text fields default to empty and
 * activation defaults to ActivateType.TYPE_INACTIVATED.
 */
package com.dormelor.app.study.data.model

import com.dormelor.app.study.data.ActivateType

data class StuRoleModel(
    val stuId: String = "",
    val name: String = "",
    val gender: String = "",
    val gradeName: String = "",
    val avatar: String = "",
    val activation: Int = ActivateType.TYPE_INACTIVATED,
)
