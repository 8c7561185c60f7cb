package com.dormelor.app.study.ui.user

/**
 * @param   isDataValid 表单是否都完成填写
 * */
data class CommonFormState(
    val isDataValid: Boolean = false,
)
