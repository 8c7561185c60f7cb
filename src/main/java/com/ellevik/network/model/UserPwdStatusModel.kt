/*
 * Serializable payload that pairs an account string with a Boolean pwdStats flag.
 */
package com.ellevik.network.model

import kotlinx.serialization.Serializable

@Serializable
data class UserPwdStatusModel(
    val account: String,
    val pwdStats: Boolean
)
