package com.dormelor.app.study.data.model

/**
 * 课程列表
 */
data class CourseItem(val id: Int, val name: String, val groups: List<String>)
