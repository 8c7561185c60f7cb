/*
 * Turns API calls into VResult values, so callers receive Success or Failed instead of exceptions.
 * The blocks are inline, so suspend calls can run inside them. request also checks the VResponse
 * code and posts EventNetTokenInvalid on the EventBus for the token-invalid code, while request1
 * and requestX only catch exceptions. asFlow wraps a finished result in a one-item Flow.
 */
package com.ellevik.network.ext

import com.ellevik.network.Constants
import com.ellevik.network.model.EventNetTokenInvalid
import com.ellevik.network.model.base.VResponse
import com.ellevik.network.model.base.VResult
import com.ellevik.network.model.base.VResult.Failed
import com.ellevik.network.model.base.VResult.Success

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import org.greenrobot.eventbus.EventBus

object Functional {
    inline fun <R> request1(block: () -> R): VResult<R> = try {
        Success(block())
    } catch (t: Throwable) {
        // Any throwable becomes Failed with the fixed code 10004 and the exception message.
        Failed("10004", "请求错误：${t.message}")
    }

    inline fun <R> requestX(block: () -> VResponse<R>): VResult<VResponse<R>> = try {
        Success(block())
    } catch (t: Throwable) {
        Failed("10004", t.message.toString())
    }

    //如果非0返回错误
    inline fun <R> request(block: () -> VResponse<R>): VResult<R> = try {
        val response = block()
        // Only the success code yields the body; every other code is reported as Failed carrying
        // that code as a string.
        if (response.code == Constants.Code.REQ_SUCCESS) {
            Success(response.body)
        } else {
            if (response.code == Constants.Code.REQ_TOKEN_INVALID){
                EventBus.getDefault().post(EventNetTokenInvalid())
            }
            Failed(response.code.toString(), "请求失败：${response.message}")
        }
    } catch (t: kotlinx.coroutines.CancellationException) {
        // Cancellation is rethrown so that a cancelled coroutine stops instead of returning a
        // Failed result.
        throw t
    } catch (t: Throwable) {
        Failed("10004", "请求错误：${t.message}")
    }

    //转换为Flow<VResult<R>>
    inline fun <R> VResult<R>.asFlow(): Flow<VResult<R>> {
        // The flow is cold: each collector receives the same captured result once, and the request
        // is not repeated.
        return flow {
            emit(this@asFlow)
        }
    }
}
