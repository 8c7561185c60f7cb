package com.dormelor.app.study.data.events

import java.io.File

/**
 * 笔画写入完成
 */
data class EventWriteSuccess(
    val file: File?,
    val strokes: String? = ""
)
