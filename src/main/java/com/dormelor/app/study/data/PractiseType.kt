/*
 * Integer codes for a practice that is in progress (1) or finished (2).
 */
package com.dormelor.app.study.data

object PractiseType {
    const val TYPE_PRACTISING = 1 // 练习中
    const val TYPE_FINISHED = 2 // 已完成
}
