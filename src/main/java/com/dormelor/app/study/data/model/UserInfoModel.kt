/*
 * Can be built with no arguments: stuId and token default to empty, and activation to
 * ActivateType.TYPE_INACTIVATED.
 */
package com.dormelor.app.study.data.model

import com.dormelor.app.study.data.ActivateType

data class UserInfoModel(
    val stuId: String = "",
    val activation: Int = ActivateType.TYPE_INACTIVATED,
    val token: String = "",
)
