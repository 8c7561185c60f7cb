/*
 * Gender constants whose values are the Chinese characters for boy and girl.
 */
package com.dormelor.app.study.data

object GenderType {
    const val BOY = "男"// 男
    const val GIRL = "女" // 女
}
