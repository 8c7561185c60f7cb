package com.dormelor.app.study.ui.user

/**
 * SMS result : success flag or error message.
 */
data class SMSResult(
    val success: Boolean = false,
    val error: String? = null
)
