/*
 * Serializable record of flower and merit totals, practice count, todayPractice text and Info.
 */
package com.ellevik.network.model

import kotlinx.serialization.Serializable

@Serializable
data class StuModel(
    val flowerTotal: Int,
    val info: Info,
    val meritTotal: Int,
    val practiceNum: Int,
    val todayPractice: String
)
