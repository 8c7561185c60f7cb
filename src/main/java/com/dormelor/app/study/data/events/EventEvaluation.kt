package com.dormelor.app.study.data.events

// 评测事件
data class EventEvaluation(val flower: Int = 0)
