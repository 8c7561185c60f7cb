/*
 * Declares the suspend operations for account checks, student selection, activation, profile
 * updates, passwords, grades, login and registration. Each result comes back wrapped in VResult,
 * so callers handle success and failure through that wrapper rather than through raw responses.
 */
package com.ellevik.network.repository.user

import com.ellevik.network.model.StuActivateStateModel
import com.ellevik.network.model.StuModel
import com.ellevik.network.model.StudentListModel
import com.ellevik.network.model.UserGradeModel
import com.ellevik.network.model.UserLoginModel
import com.ellevik.network.model.UserPwdStatusModel
import com.ellevik.network.model.base.VResult

interface UserRepository {
    suspend fun checkAccount(phone: String): VResult<String>

    suspend fun getStudentList(): VResult<StudentListModel>

    suspend fun selectAccount(stuId: String): VResult<String>

    suspend fun checkStuActivateState(): VResult<StuActivateStateModel>

    /**
     * The payload here is an Int inside VResult, unlike the other calls, which return a String or
     * a model.
     */
    suspend fun getSMSCode(phone: String): VResult<Int>

    /**
     * Takes the profile fields together with code in one call, while updateUserInfo takes the same
     * four fields without a code.
     */
    suspend fun activateAccount(
        avatar: String,
        name: String,
        gender: String,
        grade: String,
        code: String
    ): VResult<String>

    suspend fun updateUserInfo(
        gender: String,
        avatar: String,
        name: String,
        grade: String
    ): VResult<String>

    suspend fun getStuInfo(): VResult<StuModel>

    suspend fun checkPwdStatus(): VResult<UserPwdStatusModel>

    suspend fun changePwd(oldPwd: String, newPwd: String): VResult<String>

    suspend fun resetPwd(phone: String, pwd: String, code: String): VResult<String>

    suspend fun getGrades(page: Int, pageSize: Int): VResult<UserGradeModel>

    suspend fun login(phone: String, type: String, pwd: String): VResult<UserLoginModel>

    suspend fun register(phone: String, pwd: String, code: String): VResult<String>
}
