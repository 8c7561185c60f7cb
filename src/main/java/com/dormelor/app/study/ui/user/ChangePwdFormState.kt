package com.dormelor.app.study.ui.user

/**
 * @param   isDataValid 密码是否符合规则
 * */
data class ChangePwdFormState(
    val isDataValid: Boolean = false,
    val error: String? = null,
)
