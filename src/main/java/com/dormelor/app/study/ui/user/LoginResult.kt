package com.dormelor.app.study.ui.user

import com.ellevik.network.model.UserLoginModel

/**
 * Authentication result : success (user details) or error message.
 */
data class LoginResult(
    val success: UserLoginModel? = null,
    val error: String? = null
)
