/*
 * Shared app constants: time units, a global font slot, evaluation tip items, a chat app id and
 * web and icon addresses.
 */
package com.dormelor.app.study.data

import android.graphics.Typeface
import com.dormelor.app.study.data.model.WordEvaluateItem

object Constants {

    const val ONE_SEC = 1000L
    /**
     * Evaluates to 60 * 1000 = 60000, and stays a Long because ONE_SEC is a Long literal.
     */
    const val ONE_MIN = 60 * ONE_SEC

    /**
     * A process-wide mutable slot that stays null until some caller assigns a Typeface, so readers
     * must handle null.
     */
    var typeFont: Typeface? = null

    /**
     * The getter builds a fresh list of four items, made from 1 to 4, on every access instead of
     * caching one.
     */
    val evaluateTips: List<WordEvaluateItem>
        get() {
            return listOf(
                WordEvaluateItem(1),
                WordEvaluateItem(2),
                WordEvaluateItem(3),
                WordEvaluateItem(4),
            )
        }

    const val WX_APP_ID = "YOUR_WX_APP_ID"

    // 用户协议
    const val URL_AGREEMENT = "https://docs.example/guanwang/doc/protocal.html"

    // 隐私政策
    const val URL_PRIVACY = "https://docs.example/guanwang/doc/policy.html"

    const val URL_RECORD_WEB = "https://h5.example/home/index?t="

    const val URL_ICON_BOY = "https://assets.example/sys/default_boy.png"
    const val URL_ICON_GIRL = "https://assets.example/sys/default_girl.png"
}
