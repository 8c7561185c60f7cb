package com.dormelor.app.study.ui.user

/**
 * 分数修改状态
 *
 * @param   isDataValid 分数是否合法
 * */
data class GradeFormState(
    val isDataValid: Boolean = false,
)
