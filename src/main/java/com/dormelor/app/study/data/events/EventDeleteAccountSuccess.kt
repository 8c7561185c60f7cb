/*
 * Account-deletion result event whose success flag defaults to false.
 */
package com.dormelor.app.study.data.events

data class EventDeleteAccountSuccess(val success: Boolean = false)
