/*
 * Score grades, each with a Chinese display label; DEFAULT means not yet evaluated.
 */
package com.dormelor.app.study.data

enum class WordScoreEnum(val value: String) {
    PERFECT("优"),
    GOOD("良"),
    NORMAL("中"),
    NOT_BAD("待提升"),
    DEFAULT("未评估"),
}
