/*
 * Implements TopicsRepository on the injected DataApi. Each method calls one endpoint and compares
 * the response code with the success constant: a match wraps the response body in VResult.Success;
 * any other code becomes VResult.Failed carrying that code and the message. A token-invalid code
 * also posts EventNetTokenInvalid on the default EventBus. Exceptions raised while calling become
 * VResult.Failed with the fixed code "10004".
 */
package com.ellevik.network.repository

import com.ellevik.network.Constants
import com.ellevik.network.api.DataApi
import com.ellevik.network.ext.Functional
import com.ellevik.network.model.EventNetTokenInvalid
import com.ellevik.network.model.NetworkTopic
import com.ellevik.network.model.ScoreModel
import com.ellevik.network.model.base.VResult
import java.io.File
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus

/**
 * 实现请求接口
 */
class VTopicsRepository @Inject constructor(
    private val networkApi: DataApi
): TopicsRepository {
    override suspend fun getTopics(ids: List<String>?): VResult<List<NetworkTopic>> {
        Functional.apply {
            return try {
                val response = networkApi.getTopics(ids)
                if (response.code == Constants.Code.REQ_SUCCESS) {
                    VResult.Success(response.body)
                } else {
                    // 999 表示登录凭证失效
                    if (response.code == Constants.Code.REQ_TOKEN_INVALID) {
                        // Posting before returning lets EventBus subscribers react to expired
                        // credentials even when the caller ignores the Failed result.
                        EventBus.getDefault().post(EventNetTokenInvalid(true))
                    }
                    VResult.Failed(response.code.toString(), "请求失败：${response.message}")
                }
            } catch (e: kotlinx.coroutines.CancellationException) {
                // Rethrowing keeps coroutine cancellation propagating instead of turning it into a
                // Failed result.
                throw e
            } catch (e: Throwable) {
                VResult.Failed("10004", "请求错误：${e.message.toString()}")
            }
        }
    }

    override suspend fun uploadFile(
        filePart: File?
    ): VResult<ScoreModel> {
        Functional.apply {
            return try {
                // A null file gives a null body. Otherwise the whole file is read into memory, and
                // a read error falls through to the catch below.
                val requestBody: RequestBody? = filePart?.readBytes()?.toRequestBody(
                    "application/json;charset=utf-8".toMediaType()
                )

                val response = networkApi.uploadFile(requestBody)
                if (response.code == Constants.Code.REQ_SUCCESS) {
                    VResult.Success(response.body)
                } else {
                    // 999 表示登录凭证失效
                    if (response.code == Constants.Code.REQ_TOKEN_INVALID) {
                        EventBus.getDefault().post(EventNetTokenInvalid(true))
                    }
                    // The numeric code is stored as a string, so callers compare it as text.
                    VResult.Failed(response.code.toString(), "请求失败：${response.message}")
                }
            } catch (e: Throwable) {
                VResult.Failed("10004", "请求错误：${e.message.toString()}")
            }
        }
    }
}
