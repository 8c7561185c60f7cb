/*
 * Wraps the process-wide default MMKV instance in typed put and get helpers. init must run before
 * the first access to kv, because MMKV.initialize has to come before MMKV.defaultMMKV. After that,
 * kv is created lazily on first use and then reused.
 */
package com.ellevik.common

import android.content.Context
import android.content.SharedPreferences

import com.tencent.mmkv.MMKV

/**
 * KV 存储工具类 [MMKV]
 *
 */
object StorageUtils {
    val kv: MMKV by lazy { MMKV.defaultMMKV() }

    fun init(context: Context) {
        MMKV.initialize(context)
    }

    /**
     * Chooses the typed MMKV setter from the runtime type of value. A null value, or a type not
     * listed such as Double, throws IllegalStateException through error().
     */
    fun put(key: String, value: Any?) {
        when (value) {
            is Boolean -> kv.putBoolean(key, value)
            is ByteArray -> kv.putBytes(key, value)
            is Float -> kv.putFloat(key, value)
            is Int -> kv.putInt(key, value)
            is Long -> kv.putLong(key, value)
            is String -> kv.putString(key, value)
            else -> error("${value?.javaClass?.simpleName} is Not Supported")
        }
    }

    fun getBoolean(key: String, defValue: Boolean = false) = kv.getBoolean(key, defValue)

    fun getBytes(key: String, defValue: ByteArray? = null) = kv.getBytes(key, defValue)

    fun getFloat(key: String, defValue: Float = 0f) = kv.getFloat(key, defValue)

    fun getInt(key: String, defValue: Int = 0) = kv.getInt(key, defValue)

    fun getLong(key: String, defValue: Long = 0L) = kv.getLong(key, defValue)

    fun getString(key: String, defValue: String? = null) = kv.getString(key, defValue)

    fun remove(key: String): SharedPreferences.Editor = kv.remove(key)

    fun removeValue(key: String) = kv.removeValueForKey(key)
}
