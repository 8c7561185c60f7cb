/*
 * Checks password-change and password-reset form input and runs the two repository calls. Each
 * flow has its own LiveData pair, one for form state and one for result. The form checks write
 * their state at once on each call. The two submit methods start coroutines that wait for the
 * repository's VResult and turn Success or Failed into a CommonSimpleResult. Only a successful
 * change also posts EventLogout on the default EventBus. Nothing here blocks a submit call when
 * the form state is invalid, so the caller must gate it.
 */
package com.dormelor.app.study.ui.user

import androidx.lifecycle.LiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dormelor.app.study.data.events.EventLogout
import com.dormelor.app.study.utils.VStudyUtils
import com.ellevik.network.model.base.VResult
import com.ellevik.network.repository.user.UserRepository

import javax.inject.Inject

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

@HiltViewModel
class UserPwdViewModel @Inject constructor(
    private val repository: UserRepository
) : ViewModel() {

    //修改密码状态
    private val _changePwdStatus = MutableLiveData<ChangePwdFormState>()
    /**
     * Each private mutable holder in this class has a read-only view, so only this view model
     * writes and observers only read.
     */
    val changePwdStatus: LiveData<ChangePwdFormState> = _changePwdStatus

    //修改密码结果
    private val _changePwdResult = MutableLiveData<CommonSimpleResult>()
    val changePwdResult: LiveData<CommonSimpleResult> = _changePwdResult

    //重设密码状态
    private val _resetPwdState = MutableLiveData<ResetFormState>()
    val resetPwdState: LiveData<ResetFormState> = _resetPwdState

    //重设密码结果
    private val _resetPwdResult = MutableLiveData<CommonSimpleResult>()
    val resetPwdResult: LiveData<CommonSimpleResult> = _resetPwdResult

    /**
     * A mismatch posts its error; otherwise the state says whether all three pass.
     */
    fun changePwdFormStatus(originPwd: String, newPwd: String, confirmPwd: String) {
        // The mismatch test comes first, so new "abc123" with confirm "abc124" reports the
        // mismatch even when the old password is also invalid.
        if (newPwd != confirmPwd) {
            _changePwdStatus.value = ChangePwdFormState(error = "两次输入的密码不一致")
        } else if (VStudyUtils.isPasswordValid(originPwd) && VStudyUtils.isPasswordValid(newPwd)
            && VStudyUtils.isPasswordValid(confirmPwd)
        ) {
            _changePwdStatus.value = ChangePwdFormState(isDataValid = true)
        } else {
            _changePwdStatus.value = ChangePwdFormState(isDataValid = false)
        }
    }

    fun changePassword(oldPwd: String, newPwd: String) {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so setting value directly is allowed.
            // The coroutine is cancelled if the view model is cleared, and then no result is
            // posted.
            when (val result = repository.changePwd(oldPwd, newPwd)) {
                is VResult.Success -> {
                    //修改密码成功，重新登录
                    EventBus.getDefault().post(EventLogout())
                    // The logout event goes out before success is published, and only on success.
                    // A failure leaves the session alone and shows the repository's message.
                    _changePwdResult.value = CommonSimpleResult(success = true)
                }
                is VResult.Failed -> {
                    _changePwdResult.value = CommonSimpleResult(error = result.msg)
                }
            }
        }
    }

    fun resetPassword(phone: String, pwd: String, code: String) {
        viewModelScope.launch {
            // Unlike changePassword, a successful reset posts no logout event, and only the result
            // LiveData changes.
            when (val result = repository.resetPwd(phone, pwd, code)) {
                is VResult.Success -> {
                    _resetPwdResult.value = CommonSimpleResult(success = true)
                }
                is VResult.Failed -> {
                    _resetPwdResult.value = CommonSimpleResult(error = result.msg)
                }
            }
        }
    }

    fun onResetDataChanged(username: String, password: String, code: String) {
        // All three checks must pass. Unlike the change form, no message says which field failed.
        if (VStudyUtils.isUserNameValid(username) && VStudyUtils.isPasswordValid(password)
            && VStudyUtils.isCodeValid(code)
        ) {
            _resetPwdState.value = ResetFormState(isDataValid = true)
        } else {
            _resetPwdState.value = ResetFormState(isDataValid = false)
        }
    }
}
