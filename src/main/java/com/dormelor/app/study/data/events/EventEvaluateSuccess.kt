/*
 * Carries one evaluation result: the overall score, the recognized character with its detail and
 * mark, and its pen dots, and every field has an empty default.
 */
package com.dormelor.app.study.data.events

import com.midera.tqlpencomm.bean.Dot
import com.ellevik.network.model.Mark
import com.ellevik.network.model.WordDetailModel

data class EventEvaluateSuccess(
    val score: String = "", // 综合评分
    val detail: WordDetailModel? = null, // 汉字详情
    val word: String = "", // 识别到的字
    val wordScore: Mark? = null, // 每个字的打分
    val dots: List<Dot> = emptyList(), // 每个字笔迹
)
