package com.dormelor.app.study.ui.user

/**
 * 登录帐号选择返回
 *
 * @param   isActivate  选择后激活帐号是否登录成功
 * */
data class AccountSelectResult(
    val success: Boolean = false,
    val isActivate: Boolean = false,
    val error: String? = null,
)
