/*
 * Named integer score whose value serializes under the key "val".
 */
package com.ellevik.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Score(
    val name: String,

    @SerialName("val")
    val value: Int
)
