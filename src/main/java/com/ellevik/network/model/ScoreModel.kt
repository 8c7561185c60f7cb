/*
 * Serializable holder for a single string property, pc.
 */
package com.ellevik.network.model

import kotlinx.serialization.Serializable

@Serializable
data class ScoreModel(
    val pc: String
)
