/*
 * Holds the app's small helpers for login and study screens. These helpers format and mask phone
 * numbers, check login input lengths, and map score labels to WordScoreEnum. They also build
 * stroke SVG and avatar URLs and parse pen dot JSON into lists. Each method is stateless except
 * getSvgUrl, which reads the mutable STROKE_HOST.
 */
package com.dormelor.app.study.utils

import com.dormelor.app.study.base.device.VDot
import com.dormelor.app.study.data.LoginType
import com.dormelor.app.study.data.WordScoreEnum
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.midera.tqlpencomm.bean.Dot
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

object VStudyUtils {

    /**
     * 手机号格式化
     * @param phone String
     */
    fun formatPhone(phone: String): String {
        // An 11-digit number splits 3-4-rest, e.g. 13812345678 becomes 138 1234 5678; longer input
        // keeps everything after index 7 in the last group.
        return if (phone.length >= 11) {
            val part1 = phone.substring(0, 3)
            val part2 = phone.substring(3, 7)
            val part3 = phone.substring(7)
            "$part1 $part2 $part3"
        } else {
            phone
        }
    }

    /**
     * 手机号格式化，隐藏中间四位
     * @param phone String
     */
    fun formatPhoneHide(phone: String): String {
        // Keeps the first three and everything from index 7, e.g. 13812345678 becomes 138****5678.
        return if (phone.length >= 11) {
            val part1 = phone.substring(0, 3)
            val part2 = phone.substring(7)
            "$part1****$part2"
        } else {
            phone
        }
    }

    /**
     * 验证是否为正确的手机号码
     */
    fun isUserNameValid(username: String): Boolean {
        // Only the length is checked; any 11 characters pass.
        return username.length == 11
    }


    fun isPasswordValid(password: String): Boolean {
        return password.length >= 4
    }

    // 验证验证码是否合法
    fun isCodeValid(code: String): Boolean {
        return code.length >= 4
    }


    // 获取登录方式形参
    fun getLoginType(isPasswd: Boolean): String {
        return if (isPasswd) {
            LoginType.TYPE_PASSWORD
        } else {
            LoginType.TYPE_CODE
        }
    }
    fun getScoreType(score: String?): WordScoreEnum {
        // A null or unrecognised label falls through to DEFAULT.
        return when (score) {
            "优" -> WordScoreEnum.PERFECT
            "良" -> WordScoreEnum.GOOD
            "中" -> WordScoreEnum.NORMAL
            "待提升" -> WordScoreEnum.NOT_BAD
            else -> WordScoreEnum.DEFAULT
        }
    }

    /** Host of the stroke-order pictures. A setting, as Constants.BASE_URL is: a run or a test points it at its own server. */
    var STROKE_HOST = "https://api.assets.example"

    fun getSvgUrl(word: String): String {
        // The word goes into the path unencoded.
        return "$STROKE_HOST/wp/stroke/$word.svg"
    }

    fun getGenderIcon(gender: String): String {
        // Any value other than the two labels gets the same icon as the first.
        return when(gender){
            "女"->{
                "https://images.assets.example/sys/default_girl.png"
            }
            "男"->{
                "https://images.assets.example/sys/default_boy.png"
            }
            else->{
                "https://images.assets.example/sys/default_girl.png"
            }
        }
    }
    fun getDotsFromJson(dotJson: String): List<Dot> {
        var json = dotJson
        // Quoted input is unwrapped by dropping its first and last characters and every backslash,
        // e.g. "[{\"x\":1}]" becomes [{"x":1}].
        if (dotJson.startsWith("\"")) {
            json = dotJson.substring(1, dotJson.length - 1)
            json = json.replace("\\", "")
        }
        val listType = object : TypeToken<List<Dot>>() {}.type
        // A parse exception or a null result both give an empty list.
        return runCatching {
            Gson().fromJson<List<Dot>>(json, listType)
        }.getOrNull() ?: listOf()
    }

    fun getDotsFromJsonX(dotJson: String): List<VDot> {

        return runCatching {
            // Unlike getDotsFromJson, quoted input is not unwrapped; a decode failure gives an
            // empty list.
            Json.decodeFromString<List<VDot>>(dotJson)

        }.getOrNull() ?: listOf()
    }

}
