package com.dormelor.app.study.data.events

/**
 * 作品提交成功
 */
data class EventSubmitArtSuccess(
    val success: Boolean = true
)
