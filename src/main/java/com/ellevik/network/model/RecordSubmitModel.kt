package com.ellevik.network.model

import kotlinx.serialization.Serializable

/**
 * Property names are the JSON keys here, so renaming one changes the payload.
 */
@Serializable
data class RecordSubmitModel(
    //描述: 唯一标识客户端ID
    val submitId: String,

    //描述: 游戏胜利/结束了总花数
    val flowerTotal: Int,

    //描述: 游戏胜利/结束了总功德数
    val meritTotal: Int,

    //描述: 游戏结束点评值
    val pingyu: String,

    //描述: 用户玩完考卷的时间
    val userTime: String,

    )
