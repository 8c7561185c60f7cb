package com.dormelor.app.study.data.model

/**
 * date, time and status have no defaults and must always be supplied.
 */
data class RecordItem(
    val wordId: String="",//单词ID
    val date: String,//识字日期
    val score: String = "",//单词成绩
    val pinyin: String = "",//汉语拼音
    val word: String = "",//字
    val time: String,//时间
    val status: Int,//发音是否合规
    val userTimeStr: String = "",//使用时间
    val recordId: String = "",//识字记录Id
)
