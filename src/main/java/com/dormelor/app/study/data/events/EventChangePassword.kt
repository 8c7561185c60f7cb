/*
 * Event carrying an account and its new password; both are required.
 */
package com.dormelor.app.study.data.events

data class EventChangePassword(val account: String, val newPassword: String)
