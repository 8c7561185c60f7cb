package com.ellevik.network.model.base

/**
 * Failed is VResult<Nothing>, so it fits any VResult<T> result.
 */
sealed interface VResult<out T> {
    /**
     * T 数据类型
     * data 对应的数据
     */
    data class Success<T>(val data: T? = null): VResult<T>

    /**
     * code 请求错误码
     * msg 错误描述信息
     * exception 异常信息
     */
    data class Failed(
        val code: String? = null,
        val msg: String? = null,
        val exception: Exception? = null
    ): VResult<Nothing>
}
