/*
 * Activation result event whose success flag defaults to false.
 */
package com.dormelor.app.study.data.events

data class EventActivateSuccess(val success: Boolean = false)
