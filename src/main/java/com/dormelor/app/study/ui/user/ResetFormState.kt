/*
 * Holds two validity flags for the reset form, both false by default.
 */
package com.dormelor.app.study.ui.user

data class ResetFormState(
    val isDataValid: Boolean = false,
    val isPhoneValid: Boolean = false
)
