/*
 * Serializable login payload that carries a token string together with a list of Stu entries.
 */
package com.ellevik.network.model

import kotlinx.serialization.Serializable

@Serializable
data class UserLoginModel(
    val stus: List<Stu>,
    val token: String
)
