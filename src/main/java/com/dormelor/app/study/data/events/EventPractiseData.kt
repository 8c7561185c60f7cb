/*
 * Bundles practice records with an optional character detail; by default the list is empty and the
 * detail is null.
 */
package com.dormelor.app.study.data.events

import com.dormelor.app.study.data.model.RecordModel
import com.ellevik.network.model.WordDetailModel

data class EventPractiseData(
    val records: List<RecordModel> = emptyList(), // 练习记录
    val wordDetail: WordDetailModel? = null // 汉字详情
)
