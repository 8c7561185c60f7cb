package com.dormelor.app.study.data.model

/**
 * 课程练习内容
 */
data class CourseGroupItem(
    val word: String,
    val status: Int,
    val id: String
)
