/*
 * Generic success event; unlike the activation and delete-account events, success defaults to
 * true.
 */
package com.dormelor.app.study.data.events

data class EventCommonSuccess(val success: Boolean = true)
