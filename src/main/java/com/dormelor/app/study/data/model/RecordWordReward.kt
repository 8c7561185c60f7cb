/*
 * Only flowerCount is required; the reward fields and useTime default to 0 or empty.
 */
package com.dormelor.app.study.data.model

data class RecordWordReward(
    val flowerCount: Int,
    val rewardCount: Int = 0,
    val rewardString: String = "",
    val useTime: String = "",
)
