/*
 * Wraps each practise-related DataApi call so that callers get a VResult instead of a raw
 * response. Every method sends one suspending request and then maps the response code. REQ_SUCCESS
 * becomes Success carrying the body, REQ_TOKEN_INVALID posts EventNetTokenInvalid(true) on the
 * default EventBus and then returns Failed, and any other code becomes Failed with the numeric
 * code as a string. Exceptions thrown while building or sending a request become Failed with code
 * "10004". The only state is the injected api, so the methods can be called in any order.
 */
package com.ellevik.network.repository.practise

import com.ellevik.network.Constants
import com.ellevik.network.api.DataApi
import com.ellevik.network.model.EventNetTokenInvalid
import com.ellevik.network.model.RecordSubmitModel
import com.ellevik.network.model.ScoreModel
import com.ellevik.network.model.WordDetailModel
import com.ellevik.network.model.WordEvaluate
import com.ellevik.network.model.WordGroupModel
import com.ellevik.network.model.WordSelectModel
import com.ellevik.network.model.base.VResult

import java.io.File

import javax.inject.Inject

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.greenrobot.eventbus.EventBus

class VPractiseRepository @Inject constructor(private val api: DataApi) : PractiseRepository {

    /**
     * 上传录音能量值
     */
    override suspend fun uploadFile(filePart: File?): VResult<ScoreModel> {
        return try {
            // The whole file is read into memory as the request body and labelled with the JSON
            // media type. A null file gives a null body, which is still passed to api.uploadFile.
            val part = filePart?.readBytes()?.toRequestBody("application/json;charset=utf-8".toMediaType())
            val response = api.uploadFile(part)

            // This return exits the function from inside the try, so only exceptions thrown by the
            // request itself reach the catch blocks below.
            return when (response.code) {
                Constants.Code.REQ_SUCCESS -> VResult.Success(response.body)

                Constants.Code.REQ_TOKEN_INVALID -> {
                    // The event is posted before the Failed result is returned, so subscribers
                    // learn of the invalid token even if the caller ignores the result. The result
                    // itself is the same as in the else branch.
                    EventBus.getDefault().post(EventNetTokenInvalid(true))
                    VResult.Failed(response.code.toString(), "请求失败：" + response.message)
                }

                else -> VResult.Failed(response.code.toString(), "请求失败：" + response.message)
            }

        } catch (e: kotlinx.coroutines.CancellationException) {
            // Cancellation is rethrown so the caller's coroutine still ends as cancelled instead
            // of receiving a Failed result.
            throw e
        } catch (e: Throwable) {
            // Any other Throwable, including a failure in readBytes, becomes Failed with the fixed
            // code "10004" and the exception's message, which may be null.
            VResult.Failed("10004", "请求错误：" + e.message)
        }
    }

    /**
     * 获取练习列表
     */
    override suspend fun getWordsList(classId: String): VResult<WordGroupModel> {
        return try {
            // The classId is passed through unchanged, and the response is mapped the same way as
            // in uploadFile.
            val response = api.getWordsList(classId)
            return when (response.code) {
                Constants.Code.REQ_SUCCESS -> VResult.Success(response.body)
                Constants.Code.REQ_TOKEN_INVALID -> {
                    EventBus.getDefault().post(EventNetTokenInvalid(true))
                    VResult.Failed(response.code.toString(), "请求失败：" + response.message)
                }
                else -> VResult.Failed(response.code.toString(), "请求失败：" + response.message)
            }

        } catch (e: Throwable) {
            // Unlike uploadFile, there is no separate cancellation branch here, so every Throwable
            // from the call is turned into Failed "10004".
            VResult.Failed("10004", "请求错误：" + e.message)
        }
    }

    /**
     * 获取每个字详情
     */
    override suspend fun getWordDetail(word: String): VResult<WordDetailModel> {
        return try {
            // The single word is sent as given, with no validation here, and an empty string is
            // passed through as well.
            val response = api.getWordDetail(word)
            return when (response.code) {
                Constants.Code.REQ_SUCCESS -> VResult.Success(response.body)
                Constants.Code.REQ_TOKEN_INVALID -> {
                    EventBus.getDefault().post(EventNetTokenInvalid(true))
                    VResult.Failed(response.code.toString(), "请求失败：" + response.message)
                }
                else -> VResult.Failed(response.code.toString(), "请求失败：" + response.message)
            }

        } catch (e: Throwable) {
            VResult.Failed("10004", "请求错误：" + e.message)
        }
    }

    override suspend fun getWordSelect(words: String): VResult<WordSelectModel> {
        return try {
            // The words string is forwarded to api.selectWord, whose name differs from this
            // method's name.
            val response = api.selectWord(words)
            return when (response.code) {
                Constants.Code.REQ_SUCCESS -> VResult.Success(response.body)
                Constants.Code.REQ_TOKEN_INVALID -> {
                    EventBus.getDefault().post(EventNetTokenInvalid(true))
                    VResult.Failed(response.code.toString(), "请求失败：" + response.message)
                }
                else -> VResult.Failed(response.code.toString(), "请求失败：" + response.message)
            }
        } catch (e: Throwable) {
            VResult.Failed("10004", "请求错误：" + e.message)
        }
    }

    override suspend fun submitWord(filePart: MultipartBody.Part?, word: String, stroke: String): VResult<WordEvaluate> {
        return try {
            // The multipart part may be null and is passed to the api as it is, together with word
            // and stroke.
            val response = api.submitWord(filePart, word, stroke)
            return when (response.code) {
                Constants.Code.REQ_SUCCESS -> VResult.Success(response.body)
                Constants.Code.REQ_TOKEN_INVALID -> {
                    EventBus.getDefault().post(EventNetTokenInvalid(true))
                    VResult.Failed(response.code.toString(), "请求失败：" + response.message)
                }
                else -> VResult.Failed(response.code.toString(), "请求失败：" + response.message)
            }

        } catch (e: Throwable) {
            VResult.Failed("10004", "请求错误：" + e.message)
        }
    }

    override suspend fun submitRecord(wordId: String): VResult<RecordSubmitModel> {
        return try {
            // This follows the same mapping as the methods above, and a token-invalid code here
            // also triggers the EventBus broadcast.
            val response = api.submitRecord(wordId)
            return when (response.code) {
                Constants.Code.REQ_SUCCESS -> VResult.Success(response.body)
                Constants.Code.REQ_TOKEN_INVALID -> {
                    EventBus.getDefault().post(EventNetTokenInvalid(true))
                    VResult.Failed(response.code.toString(), "请求失败：" + response.message)
                }
                else -> VResult.Failed(response.code.toString(), "请求失败：" + response.message)
            }

        } catch (e: Throwable) {
            VResult.Failed("10004", "请求错误：" + e.message)
        }
    }
}
