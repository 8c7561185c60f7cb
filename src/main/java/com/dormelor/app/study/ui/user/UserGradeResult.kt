/*
 * Result holder with an optional list of success strings and optional error text.
 */
package com.dormelor.app.study.ui.user

data class UserGradeResult(
    val success: List<String>? = null,
    val error: String? = null
)
