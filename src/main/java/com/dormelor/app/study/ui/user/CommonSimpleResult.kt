package com.dormelor.app.study.ui.user

/**
 * 简单操作成功、失败返回
 * */
data class CommonSimpleResult(
    val success: Boolean = false,
    val error: String? = null,
)
