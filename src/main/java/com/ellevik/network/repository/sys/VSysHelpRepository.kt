/*
 * Implements SysHelpRepository over DataApi, turning each response into a VResult with the same
 * branching in every method. A REQ_SUCCESS code gives Success with the body. Any other code gives
 * Failed with that code and the server message. Any thrown Throwable gives Failed with "10004" and
 * the exception message. When the code equals REQ_TOKEN_INVALID, an EventNetTokenInvalid(true)
 * event is posted on the default EventBus before the failure is returned.
 */
package com.ellevik.network.repository.sys

import com.ellevik.network.Constants
import com.ellevik.network.api.DataApi
import com.ellevik.network.model.EventNetTokenInvalid
import com.ellevik.network.model.SysHelpModel
import com.ellevik.network.model.SysUpdateLogModel
import com.ellevik.network.model.SysUpdateModel
import com.ellevik.network.model.base.VResult
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class VSysHelpRepository @Inject constructor(private val networkApi: DataApi) : SysHelpRepository {

    override suspend fun getSysHelp(): VResult<SysHelpModel> {
        return try {
            val response = networkApi.getSysHelp()
            // Comparing against REQ_SUCCESS alone means an unrecognised code is reported as a
            // failure rather than accepted.
            if (response.code == Constants.Code.REQ_SUCCESS) {
                VResult.Success(response.body)
            } else {
                // 999: the login token is no longer valid
                if (response.code == Constants.Code.REQ_TOKEN_INVALID) {
                    EventBus.getDefault().post(EventNetTokenInvalid(true))
                }
                VResult.Failed(response.code.toString(), "请求失败：" + response.message)
            }
        } catch (e: Throwable) {
            // Any exception, whether from the network or from reading the response, lands here
            // instead of propagating.
            VResult.Failed("10004", "请求错误：" + e.message)
        }
    }

    /**
     * The version string, including null, is forwarded to the API as given.
     */
    override suspend fun getSysUpdate(version: String?): VResult<SysUpdateModel> {
        return try {
            val response = networkApi.getSysUpdate(version)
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

    override suspend fun getSysUpdateLog(): VResult<SysUpdateLogModel> {
        return try {
            val response = networkApi.getSysUpdateLog()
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
     * The success body is a String. A failure is returned the same way as in the other calls, so
     * callers must check the result before treating the account as deleted.
     */
    override suspend fun deleteAccount(code: String?): VResult<String> {
        return try {
            val response = networkApi.deleteAccount(code)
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
