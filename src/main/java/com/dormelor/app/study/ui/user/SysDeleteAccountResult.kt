/*
 * Holds a success flag, false by default, and an optional error message.
 */
package com.dormelor.app.study.ui.user

data class SysDeleteAccountResult(
    val success: Boolean = false,
    val error: String? = null
)
