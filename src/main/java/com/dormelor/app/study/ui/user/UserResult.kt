/*
 * Result holder with an optional StuModel for success and optional error text.
 */
package com.dormelor.app.study.ui.user

import com.ellevik.network.model.StuModel

data class UserResult(
    val success: StuModel? = null,
    val error: String? = null
)
