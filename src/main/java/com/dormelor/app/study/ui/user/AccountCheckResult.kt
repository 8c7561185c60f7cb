package com.dormelor.app.study.ui.user

/**
 * 帐号状态返回
 * */
data class AccountCheckResult(
    val success: String = "",
    val error: String? = null,
)
