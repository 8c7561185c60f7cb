package com.dormelor.app.study.data.model

import com.dormelor.app.study.data.events.EventEvaluateSuccess
import com.midera.tqlpencomm.bean.Dot

/**
 * 笔迹组
 */
data class DotGroup(
    val id: String,
    val list: List<Dot>,
    val status: String = "",
    val evaluate: EventEvaluateSuccess? = null
)
