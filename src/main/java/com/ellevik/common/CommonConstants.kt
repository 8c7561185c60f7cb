/*
 * Holds compile-time string constants shared across the app. Every KEY_ constant except KEY_TAG
 * has a value equal to its own name, so those values stay distinct as long as the names do.
 */
package com.ellevik.common

object CommonConstants {

    /**
     * The only key whose value differs from its name. Since const val is inlined at compile time,
     * callers see a new value only after they are recompiled.
     */
    const val KEY_TAG = "zvv"

    const val KEY_BOOL_TAG = "KEY_BOOL_TAG"
    const val KEY_TOKEN = "KEY_TOKEN"
    const val KEY_NAME = "KEY_NAME"
    const val KEY_GRADE = "KEY_GRADE"
    const val KEY_PHONE = "KEY_PHONE"

    const val KEY_PWD_STATUS = "KEY_PWD_STATUS"

    const val KEY_RECORD_ID = "KEY_RECORD_ID"
    const val KEY_USER = "KEY_USER"
    const val KEY_ACTIVATION = "KEY_ACTIVATION"
    const val KEY_GENDER = "KEY_GENDER"
    const val KEY_PRIVACY_AGREED = "KEY_PRIVACY_AGREED"

    const val KEY_WORD = "KEY_WORD"
    const val KEY_WORDS = "KEY_WORDS"
    const val KEY_WORD_ID = "KEY_WORD_ID"

    const val KEY_URL_TITLE = "KEY_URL_TITLE"
    const val KEY_URL = "KEY_URL"

}
