/*
 * Returns the current local time as a 14-digit yyyyMMddHHmmss string.
 */
package com.ellevik.common

import java.text.SimpleDateFormat
import java.util.Date

import kotlin.jvm.JvmStatic

object VDateUtils {
    @JvmStatic
    fun getCurrTime(): String {
        val date = Date()
        val sf = SimpleDateFormat("yyyyMMddHHmmss")
        return sf.format(date)
    }
}
