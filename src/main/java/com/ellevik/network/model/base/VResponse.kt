package com.ellevik.network.model.base

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The server's envelope: code 0 is success and 999 an invalid token; msg and data may be absent.
 */
@Serializable
data class VResponse<T>(
    val code: Int,
    @SerialName("msg") val message: String? = null,
    @SerialName("data") val body: T? = null
)
