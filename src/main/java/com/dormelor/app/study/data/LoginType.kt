/*
 * String keys that select password login or verification-code login.
 */
package com.dormelor.app.study.data

object LoginType {
    const val TYPE_PASSWORD = "pwd" // 密码登录
    const val TYPE_CODE = "code" // 验证码登录
}
