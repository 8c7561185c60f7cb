/*
 * An update's title, version and content, all required, with no default values.
 */
package com.dormelor.app.study.data.model

data class UpdateInfoModel(
    // 更新标题
    val title: String,
    // 更新版本
    val version: String,
    // 更新内容
    val content: String
)
