package com.dormelor.app.study.data.model

/**
 * 课程中树
 */
data class CourseModel(
    val list: List<CourseItem>
)
