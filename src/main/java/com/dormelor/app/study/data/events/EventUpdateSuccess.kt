package com.dormelor.app.study.data.events

/**
 * 资料更新成功
 */
data class EventUpdateSuccess(
    val avatar: String = "",
    val name: String = "",
    val grade: String = ""
)
