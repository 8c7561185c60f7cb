package com.dormelor.app.study.data.model

/**
 * 功能项
 */
data class FeatureModel(
    val icon: Int,
    val title: String,
    val subTitle: String,
    val isFooter: Boolean = false
)
