package com.dormelor.app.study.ui.user

/**
 * 登录表单的返回结果
 *
 * @param   usernameError  非空判断错误返回
 * @param   passwordError   非空判断错误返回
 * @param   isDataValid 都填写完成，可以执行提交操作时，值为true
 * @param   isPhoneValid    手机号码符合正则，则为true
 * */
data class LoginFormState(
    val usernameError: Boolean = false,
    val passwordError: Int? = null,
    val isDataValid: Boolean = false,
    val isPhoneValid: Boolean = false,
)
