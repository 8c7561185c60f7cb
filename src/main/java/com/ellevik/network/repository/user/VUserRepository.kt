/*
 * Turns each call on the injected DataApi into a VResult, so callers get either the response body
 * or a failure record, never a raw response or an exception. Every method awaits the suspending
 * API call, then checks the response's code inside an apply block, where code, body and message
 * belong to the response. A success code yields VResult.Success wrapping the body. A token-invalid
 * code first posts EventNetTokenInvalid(true) on the default EventBus, then still returns a
 * failure, and any other code returns a failure carrying the code as text. Anything thrown becomes
 * a failure with the fixed code "10004", and no state is kept between calls.
 */
package com.ellevik.network.repository.user

import com.ellevik.network.Constants
import com.ellevik.network.api.DataApi
import com.ellevik.network.model.EventNetTokenInvalid
import com.ellevik.network.model.StuActivateStateModel
import com.ellevik.network.model.StuModel
import com.ellevik.network.model.StudentListModel
import com.ellevik.network.model.UserGradeModel
import com.ellevik.network.model.UserLoginModel
import com.ellevik.network.model.UserPwdStatusModel
import com.ellevik.network.model.base.VResult

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

/**
 * Implements UserRepository by delegating to the constructor-injected networkApi; apart from the
 * API call itself, the only side effect is the EventBus post.
 */
class VUserRepository @Inject constructor(private val networkApi: DataApi) : UserRepository {
    override suspend fun getStuInfo(): VResult<StuModel> {
        try {
            // Because apply is inline, each return inside the lambda returns from getStuInfo
            // itself, and the bare code and message read the response's members.
            networkApi.getStuInfo().apply {
                if (code == Constants.Code.REQ_SUCCESS) {
                    return VResult.Success(body)
                }
                if (code == Constants.Code.REQ_TOKEN_INVALID) {
                    // The event is posted before returning, so subscribers hear of the invalid
                    // token while this caller sees only an ordinary Failed with that code.
                    EventBus.getDefault().post(EventNetTokenInvalid(true))
                }
                // The response code becomes the failure's text code; for instance a code of 500
                // with message "busy" gives Failed("500", the request-failed prefix followed by
                // "busy").
                return VResult.Failed(code.toString(), "请求失败：$message")
            }
        } catch (e: Throwable) {
            // Catching Throwable means this method never throws to its caller; if e.message is
            // null, string templating puts the text "null" after the prefix.
            return VResult.Failed("10004", "请求错误：${e.message}")
        }
    }

    override suspend fun login(
        phone: String,
        type: String,
        pwd: String
    ): VResult<UserLoginModel> {
        try {
            // phone, type and pwd go to stuLogin unchanged and in the same order, with no checks
            // here.
            networkApi.stuLogin(phone, type, pwd).apply {
                if (code == Constants.Code.REQ_SUCCESS) {
                    return VResult.Success(body)
                }
                if (code == Constants.Code.REQ_TOKEN_INVALID) {
                    EventBus.getDefault().post(EventNetTokenInvalid(true))
                }
                return VResult.Failed(code.toString(), "请求失败：$message")
            }
        } catch (e: Throwable) {
            return VResult.Failed("10004", "请求错误：${e.message}")
        }
    }

    override suspend fun getSMSCode(phone: String): VResult<Int> {
        try {
            networkApi.getSMSCode(phone).apply {
                if (code == Constants.Code.REQ_SUCCESS) {
                    return VResult.Success(body)
                }
                if (code == Constants.Code.REQ_TOKEN_INVALID) {
                    EventBus.getDefault().post(EventNetTokenInvalid(true))
                }
                return VResult.Failed(code.toString(), "请求失败：$message")
            }
        } catch (e: Throwable) {
            return VResult.Failed("10004", "请求错误：${e.message}")
        }
    }

    override suspend fun register(
        phone: String,
        pwd: String,
        code: String
    ): VResult<String> {
        try {
            networkApi.stuRegister(phone, pwd, code).apply {
                // this.code is required because the parameter named code shadows the response's
                // code inside apply; a bare code would refer to the verification code argument,
                // not the response.
                if (this.code == Constants.Code.REQ_SUCCESS) {
                    return VResult.Success(body)
                }
                if (this.code == Constants.Code.REQ_TOKEN_INVALID) {
                    EventBus.getDefault().post(EventNetTokenInvalid(true))
                }
                return VResult.Failed(this.code.toString(), "请求失败：$message")
            }
        } catch (e: Throwable) {
            return VResult.Failed("10004", "请求错误：${e.message}")
        }
    }

    override suspend fun resetPwd(
        phone: String,
        pwd: String,
        code: String,
    ): VResult<String> {
        try {
            // The code parameter is forwarded to resetPwd, while this.code in the checks below
            // reads the response, as in register.
            networkApi.resetPwd(phone, pwd, code).apply {
                if (this.code == Constants.Code.REQ_SUCCESS) {
                    return VResult.Success(body)
                }
                if (this.code == Constants.Code.REQ_TOKEN_INVALID) {
                    EventBus.getDefault().post(EventNetTokenInvalid(true))
                }
                return VResult.Failed(this.code.toString(), "请求失败：$message")
            }
        } catch (e: Throwable) {
            return VResult.Failed("10004", "请求错误：${e.message}")
        }
    }

    override suspend fun changePwd(oldPwd: String, newPwd: String): VResult<String> {
        try {
            // No parameter here is named code, so this.code and a bare code mean the same; the
            // qualifier only matters in register, resetPwd and activateAccount.
            networkApi.changePwd(oldPwd, newPwd).apply {
                if (this.code == Constants.Code.REQ_SUCCESS) {
                    return VResult.Success(body)
                }
                if (this.code == Constants.Code.REQ_TOKEN_INVALID) {
                    EventBus.getDefault().post(EventNetTokenInvalid(true))
                }
                return VResult.Failed(this.code.toString(), "请求失败：$message")
            }
        } catch (e: Throwable) {
            return VResult.Failed("10004", "请求错误：${e.message}")
        }
    }

    override suspend fun checkAccount(phone: String): VResult<String> {
        try {
            networkApi.checkAccount(phone).apply {
                if (this.code == Constants.Code.REQ_SUCCESS) {
                    return VResult.Success(body)
                }
                if (this.code == Constants.Code.REQ_TOKEN_INVALID) {
                    EventBus.getDefault().post(EventNetTokenInvalid(true))
                }
                return VResult.Failed(this.code.toString(), "请求失败：$message")
            }
        } catch (e: Throwable) {
            return VResult.Failed("10004", "请求错误：${e.message}")
        }
    }

    override suspend fun selectAccount(stuId: String): VResult<String> {
        try {
            networkApi.selectAccount(stuId).apply {
                if (this.code == Constants.Code.REQ_SUCCESS) {
                    return VResult.Success(body)
                }
                if (this.code == Constants.Code.REQ_TOKEN_INVALID) {
                    EventBus.getDefault().post(EventNetTokenInvalid(true))
                }
                return VResult.Failed(this.code.toString(), "请求失败：$message")
            }
        } catch (e: Throwable) {
            return VResult.Failed("10004", "请求错误：${e.message}")
        }
    }

    override suspend fun checkPwdStatus(): VResult<UserPwdStatusModel> {
        try {
            networkApi.checkPwdStatus().apply {
                if (this.code == Constants.Code.REQ_SUCCESS) {
                    return VResult.Success(body)
                }
                if (this.code == Constants.Code.REQ_TOKEN_INVALID) {
                    EventBus.getDefault().post(EventNetTokenInvalid(true))
                }
                return VResult.Failed(this.code.toString(), "请求失败：$message")
            }
        } catch (e: Throwable) {
            return VResult.Failed("10004", "请求错误：${e.message}")
        }
    }

    override suspend fun getGrades(page: Int, pageSize: Int): VResult<UserGradeModel> {
        try {
            // page and pageSize pass straight through with no range checks, so zero, negative or
            // very large values reach the API as given.
            networkApi.getGrades(page, pageSize).apply {
                if (this.code == Constants.Code.REQ_SUCCESS) {
                    return VResult.Success(body)
                }
                if (this.code == Constants.Code.REQ_TOKEN_INVALID) {
                    EventBus.getDefault().post(EventNetTokenInvalid(true))
                }
                return VResult.Failed(this.code.toString(), "请求失败：$message")
            }
        } catch (e: Throwable) {
            return VResult.Failed("10004", "请求错误：${e.message}")
        }
    }

    override suspend fun activateAccount(
        avatar: String,
        name: String,
        gender: String,
        grade: String,
        code: String
    ): VResult<String> {
        try {
            // code is a parameter again, forwarded as the fifth argument; it shadows the response
            // code, so the checks must keep using this.code.
            networkApi.activateAccount(avatar, name, gender, grade, code).apply {
                if (this.code == Constants.Code.REQ_SUCCESS) {
                    return VResult.Success(body)
                }
                if (this.code == Constants.Code.REQ_TOKEN_INVALID) {
                    EventBus.getDefault().post(EventNetTokenInvalid(true))
                }
                return VResult.Failed(this.code.toString(), "请求失败：$message")
            }
        } catch (e: Throwable) {
            return VResult.Failed("10004", "请求错误：${e.message}")
        }
    }

    override suspend fun updateUserInfo(
        gender: String,
        avatar: String,
        name: String,
        grade: String
    ): VResult<String> {
        try {
            // Arguments go out as gender, grade, name, avatar, unlike this method's own order of
            // gender, avatar, name, grade; any change must follow updateStuInfo's parameter order
            // in DataApi, not this signature's.
            networkApi.updateStuInfo(gender, grade, name, avatar).apply {
                if (this.code == Constants.Code.REQ_SUCCESS) {
                    return VResult.Success(body)
                }
                if (this.code == Constants.Code.REQ_TOKEN_INVALID) {
                    EventBus.getDefault().post(EventNetTokenInvalid(true))
                }
                return VResult.Failed(this.code.toString(), "请求失败：$message")
            }
        } catch (e: Throwable) {
            return VResult.Failed("10004", "请求错误：${e.message}")
        }
    }

    override suspend fun getStudentList(): VResult<StudentListModel> {
        try {
            // Takes no arguments, like getStuInfo, checkPwdStatus and checkStuActivateState, so
            // what the request sends depends only on DataApi.
            networkApi.getStudentList().apply {
                if (this.code == Constants.Code.REQ_SUCCESS) {
                    return VResult.Success(body)
                }
                if (this.code == Constants.Code.REQ_TOKEN_INVALID) {
                    EventBus.getDefault().post(EventNetTokenInvalid(true))
                }
                return VResult.Failed(this.code.toString(), "请求失败：$message")
            }
        } catch (e: Throwable) {
            return VResult.Failed("10004", "请求错误：${e.message}")

        }
    }

    override suspend fun checkStuActivateState(): VResult<StuActivateStateModel> {
        try {
            networkApi.checkStuActivateState().apply {
                if (this.code == Constants.Code.REQ_SUCCESS) {
                    return VResult.Success(body)
                }
                if (this.code == Constants.Code.REQ_TOKEN_INVALID) {
                    EventBus.getDefault().post(EventNetTokenInvalid(true))
                }
                return VResult.Failed(this.code.toString(), "请求失败：$message")
            }
        } catch (e: Throwable) {
            // As in every catch here, a thrown error is reported only through the returned Failed
            // and never posts the token-invalid event.
            return VResult.Failed("10004", "请求错误：${e.message}")

        }
    }

}
