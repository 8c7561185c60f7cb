/*
 * Password-reset event holding the account and new password; it has the same shape as
 * EventChangePassword.
 */
package com.dormelor.app.study.data.events

data class EventResetPassword(val account: String, val newPassword: String)
