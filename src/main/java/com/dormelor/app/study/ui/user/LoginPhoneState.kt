package com.dormelor.app.study.ui.user

/**
 * Phone number validation state of the login form.
 */
data class LoginPhoneState(
    val isPhoneValid: Boolean = false
)
