package com.dormelor.app.study.data.model

/**
 * 课程练习类型
 */
data class CourseGroup(
    val title: String,
    val list: List<CourseGroupItem>?
)
