/*
 * Implements RecordRepository by making one DataApi call per method and turning the response into
 * a VResult. Every method follows the same path. A REQ_SUCCESS code yields Success holding the
 * response body. Any other code yields Failed carrying that code as a string and the server
 * message. A thrown error yields Failed with the fixed code "10004" and the exception message. On
 * the token-invalid code, an EventNetTokenInvalid event is also posted on the default EventBus, so
 * subscribers are told apart from whatever the caller does with the result.
 */
package com.ellevik.network.repository.record

import com.ellevik.network.Constants
import com.ellevik.network.api.DataApi
import com.ellevik.network.model.EventNetTokenInvalid
import com.ellevik.network.model.RecordAllModel
import com.ellevik.network.model.RecordDetailModel
import com.ellevik.network.model.RecordSignItem
import com.ellevik.network.model.RecordSingleModel
import com.ellevik.network.model.base.VResult
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class VRecordRepository @Inject constructor(private val networkApi: DataApi) : RecordRepository {

    override suspend fun getRecordAll(page: Int, pageSize: Int): VResult<RecordAllModel> {
        return try {
            val response = networkApi.getRecordAll(page, pageSize)
            // Success is only an exact match with REQ_SUCCESS, so every other code, including the
            // token-invalid one, ends in Failed.
            if (response.code == Constants.Code.REQ_SUCCESS) {
                VResult.Success(response.body)
            } else {
                // 999: the login token is no longer valid
                if (response.code == Constants.Code.REQ_TOKEN_INVALID) {
                    // Posting the event does not replace the result: Failed is still returned, so
                    // the caller sees this failure as well.
                    EventBus.getDefault().post(EventNetTokenInvalid(true))
                }
                VResult.Failed(response.code.toString(), "请求失败：" + response.message)
            }
        } catch (e: Throwable) {
            // Catching Throwable turns any exception from the API call into a Failed result
            // instead of letting it reach the caller.
            VResult.Failed("10004", "请求错误：" + e.message)
        }
    }

    /**
     * Same branching as getRecordAll, but the success body is a mutable list of RecordSignItem.
     */
    override suspend fun getRecordSign(wordId: String?, page: Int, pageSize: Int): VResult<MutableList<RecordSignItem>> {
        return try {
            val response = networkApi.getRecordSign(wordId, page, pageSize)
            if (response.code == Constants.Code.REQ_SUCCESS) {
                VResult.Success(response.body)
            } else {
                if (response.code == Constants.Code.REQ_TOKEN_INVALID) {
                    EventBus.getDefault().post(EventNetTokenInvalid(true))
                }
                VResult.Failed(response.code.toString(), "请求失败：" + response.message)
            }
        } catch (e: Throwable) {
            VResult.Failed("10004", "请求错误：" + e.message)
        }
    }

    override suspend fun getRecordSingle(wordId: String?, page: Int, pageSize: Int): VResult<RecordSingleModel> {
        return try {
            val response = networkApi.getRecordSingle(wordId, page, pageSize)
            if (response.code == Constants.Code.REQ_SUCCESS) {
                VResult.Success(response.body)
            } else {
                if (response.code == Constants.Code.REQ_TOKEN_INVALID) {
                    EventBus.getDefault().post(EventNetTokenInvalid(true))
                }
                VResult.Failed(response.code.toString(), "请求失败：" + response.message)
            }
        } catch (e: Throwable) {
            VResult.Failed("10004", "请求错误：" + e.message)
        }
    }

    /**
     * Only the submit id is sent, so no paging applies here.
     */
    override suspend fun getRecordDetail(submitId: String?): VResult<RecordDetailModel> {
        return try {
            val response = networkApi.getRecordDetail(submitId)
            if (response.code == Constants.Code.REQ_SUCCESS) {
                VResult.Success(response.body)
            } else {
                if (response.code == Constants.Code.REQ_TOKEN_INVALID) {
                    EventBus.getDefault().post(EventNetTokenInvalid(true))
                }
                VResult.Failed(response.code.toString(), "请求失败：" + response.message)
            }
        } catch (e: Throwable) {
            VResult.Failed("10004", "请求错误：" + e.message)
        }
    }

}
