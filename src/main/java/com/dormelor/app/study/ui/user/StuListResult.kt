package com.dormelor.app.study.ui.user

import com.ellevik.network.model.StudentListModel

/**
 * 学生列表
 */
data class StuListResult(
    val success: StudentListModel? = null,
    val error: String? = null
)
