/*
 * Logout event naming the account, which is an empty string by default.
 */
package com.dormelor.app.study.data.events

data class EventLogout(val account: String = "")
