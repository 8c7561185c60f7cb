/*
 * Backs the account screens: login, logout, SMS codes, account checks, switching and activating
 * students, and loading profile and grade data. Each network action starts a coroutine in
 * viewModelScope and calls the injected UserRepository. It turns the VResult into a result object
 * and writes it to a private MutableLiveData that is exposed read-only. Some actions also write
 * StorageUtils keys ("KEY_TOKEN", "KEY_PHONE", "KEY_ACTIVATION") or post EventBus events, so other
 * screens react without observing this ViewModel. The form-validation methods run synchronously
 * and only update form-state LiveData.
 */
package com.dormelor.app.study.ui.user

import androidx.lifecycle.LiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.LogUtils
import com.dormelor.app.study.R
import com.dormelor.app.study.data.ActivateType
import com.dormelor.app.study.data.events.EventActivateState
import com.dormelor.app.study.data.events.EventActivateSuccess
import com.dormelor.app.study.data.events.EventLogout
import com.dormelor.app.study.utils.VStudyUtils
import com.ellevik.common.StorageUtils
import com.ellevik.network.model.StuModel
import com.ellevik.network.model.base.VResult
import com.ellevik.network.repository.user.UserRepository

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

import javax.inject.Inject

@HiltViewModel
class UserViewModel @Inject constructor(private val repository: UserRepository) : ViewModel() {

    /**
     * Publicly writable, unlike the other holders. Inside this class only getUserInfo sets it, on
     * success, and it can hold null when the repository returns no data.
     */
    val userInfo = MutableLiveData<StuModel?>()

    /**
     * 查询用户信息后，对应的更新结果. 包括用户信息 和 错误消息
     */
    private val _userResult = MutableLiveData<UserResult>()
    /**
     * Each result uses the same pairing: a private MutableLiveData that this class writes and a
     * LiveData view that observers read.
     */
    val userResult: LiveData<UserResult> = _userResult

    private val _stuListResult = MutableLiveData<StuListResult>()
    val stuListResult: LiveData<StuListResult> = _stuListResult

    private val _gradeResult = MutableLiveData<UserGradeResult>()
    val gradeResult: LiveData<UserGradeResult> = _gradeResult

    private val _gradeFormState = MutableLiveData<GradeFormState>()
    val gradeFormState: LiveData<GradeFormState> = _gradeFormState

    private val _loginForm = MutableLiveData<LoginFormState>()
    val loginFormState: LiveData<LoginFormState> = _loginForm

    private val _loginPhone = MutableLiveData<LoginPhoneState>()
    val loginPhoneState: LiveData<LoginPhoneState> = _loginPhone

    // 登录结果
    private val _loginResult = MutableLiveData<LoginResult>()
    val loginResult: LiveData<LoginResult> = _loginResult

    // 退出结果
    private val _logoutResult = MutableLiveData<CommonSimpleResult>()
    val logoutResult: LiveData<CommonSimpleResult> = _logoutResult

    // 切换用户结果
    private val _selectResult = MutableLiveData<AccountSelectResult>()
    val selectResult: LiveData<AccountSelectResult> = _selectResult

    // 发送SMS验证码结果
    private val _smsResult = MutableLiveData<SMSResult>()
    val smsResult: LiveData<SMSResult> = _smsResult

    // 检查账号
    private val _checkResult = MutableLiveData<AccountCheckResult>()
    val checkResult: LiveData<AccountCheckResult> = _checkResult

    // 激活尝号
    private val _activateResult = MutableLiveData<CommonSimpleResult>()
    val activateResult: LiveData<CommonSimpleResult> = _activateResult

    // 检查密码状态
    private val _checkPwdStatus = MutableLiveData<CommonSimpleResult>()
    val checkPwdStatus: LiveData<CommonSimpleResult> = _checkPwdStatus

    // 更新学生信息
    private val _updateUserResult = MutableLiveData<CommonSimpleResult>()
    val updateUserResult: LiveData<CommonSimpleResult> = _updateUserResult


    /**
     * 更新用户信息
     */
    fun updateUserInfo(gender:String, avatar:String, name:String, grade:String){
        // The coroutine is tied to the ViewModel and is cancelled when the ViewModel is cleared,
        // so no result is delivered after that. viewModelScope runs on the main dispatcher, which
        // is why the branches can assign .value directly.
        viewModelScope.launch {
            when(val result = repository.updateUserInfo( gender, avatar, name, grade)){
                is VResult.Success->{
                    _updateUserResult.value = CommonSimpleResult(success = true)
                }
                is VResult.Failed->{
                    _updateUserResult.value = CommonSimpleResult(error = result.msg)
                }
            }

        }
    }

    /**
     * 查询所有切换用户列表
     */
    fun getStudentList(){
        viewModelScope.launch {
            when (val result = repository.getStudentList()) {
                is VResult.Success -> {
                    // A success wraps result.data as returned, so observers get whatever list the
                    // repository produced, including null.
                    _stuListResult.value = StuListResult(success = result.data)
                }
                is VResult.Failed -> _stuListResult.value = StuListResult(error = result.msg)
            }
        }
    }


    /**
     * 查询激活账号状态
     */
    fun checkStuActivateState(){
        viewModelScope.launch {
            when (val result = repository.checkStuActivateState()) {
                is VResult.Success -> {
                    // A null data or stats falls back to TYPE_INACTIVATED, so a successful call
                    // never reports a missing status. The outcome goes out only through EventBus,
                    // so it reaches only subscribers registered at that moment.
                    EventBus.getDefault().post(EventActivateState(success = true, status = result.data?.stats?: ActivateType.TYPE_INACTIVATED))

                }
                is VResult.Failed ->
                {
                    EventBus.getDefault().post(EventActivateState(success = false))
                    LogUtils.eTag("zvv", "checkStuActivateState failed ${result.msg}")
                }

            }
        }

    }

    fun getUserInfo() {
        viewModelScope.launch {
            when (val result = repository.getStuInfo()) {
                is VResult.Success -> {
                    // userInfo is set before _userResult, so an observer of userResult that reads
                    // userInfo already sees the new student.
                    userInfo.value = result.data
                    _userResult.value = UserResult(success = result.data)
                    LogUtils.e("zvv", "getUserInfo failed ${result.data}")
                }
                is VResult.Failed ->
                {
                    _userResult.value = UserResult(error = result.msg)
                    LogUtils.e("zvv", "getUserInfo failed ${result.msg}")
                }

            }
        }
    }


    fun getGrades(){
        viewModelScope.launch {
            // Only the first page is requested. With 45 grades on the server, the list would hold
            // just the first 30.
            when (val result = repository.getGrades(page = 1, pageSize = 30)) {
                is VResult.Success -> {
                    val userGradeModel =  result.data
                    // A null payload becomes an empty list, so observers receive a success with no
                    // grades instead of an error.
                    val grades = userGradeModel?.list ?: listOf()

                    val list = grades.map { it.grade }
                    _gradeResult.value = UserGradeResult(success = list)
                }
                is VResult.Failed ->
                    _gradeResult.value = UserGradeResult(error = result.msg)
            }
        }
    }


    /**
     * Only emptiness is checked: a nickname of " " and a code of "1" count as valid.
     */
    fun gradeFormChanged(nickname: String, code: String) {
        if (nickname.isNotEmpty() && code.isNotEmpty()) {
            _gradeFormState.value = GradeFormState(isDataValid = true)
        } else {
            _gradeFormState.value = GradeFormState(isDataValid = false)
        }
    }

    /**
     * 退出登录
     */
    fun logout() {
        // Logout is purely local, with no repository call. Default EventBus posting and LiveData
        // setValue both deliver synchronously, so subscribers and observers run while "KEY_TOKEN"
        // is still stored. The token is removed last.
        EventBus.getDefault().post(EventLogout())
        _logoutResult.value = CommonSimpleResult(success = true)
        StorageUtils.removeValue("KEY_TOKEN")
    }

    /**
     * 登录
     */
    fun login(isPasswd: Boolean, username: String, password: String) {

        viewModelScope.launch {
            // isPasswd picks the login type through VStudyUtils.getLoginType. The same password
            // argument is sent in both modes.
            when (val result = repository.login(username, VStudyUtils.getLoginType(isPasswd), password)) {
                is VResult.Success -> {
                    // The username is saved under "KEY_PHONE" only after a successful login. A
                    // failed attempt leaves the previous value untouched.
                    StorageUtils.put("KEY_PHONE", username)
                    _loginResult.value = LoginResult(result.data)
                }

                is VResult.Failed ->
                    _loginResult.value = LoginResult(error = result.msg)
            }
        }
    }


    /**
     * 切换用户
     */
    fun selectAccount(stuId: String, isActivate: Boolean = false) {
        viewModelScope.launch {
            when (val result = repository.selectAccount(stuId)) {
                is VResult.Success -> {
                    // A success with a null or empty token is reported as success = false with no
                    // error text. Observers can tell it apart from a repository failure, which
                    // carries msg.
                    if (!result.data.isNullOrEmpty()) {
                        // The new token is stored before the event is posted, so
                        // EventActivateSuccess subscribers that read storage see the switched
                        // account.
                        StorageUtils.put("KEY_TOKEN", result.data)
                        EventBus.getDefault().post(EventActivateSuccess(success = isActivate))
                        _selectResult.value = AccountSelectResult(success = true, isActivate = isActivate)
                    } else {
                        _selectResult.value = AccountSelectResult(success = false)
                    }
                }

                is VResult.Failed ->
                    _selectResult.value = AccountSelectResult(error = result.msg)
            }
        }

    }



    fun getSMSCode(phone: String) {
        viewModelScope.launch {
            when (val result = repository.getSMSCode(phone)) {
                is VResult.Success -> _smsResult.value = SMSResult(success = true)
                is VResult.Failed ->
                    _smsResult.value = SMSResult(error = result.msg)
            }
        }
    }


    fun checkAccount(phone: String) {
        viewModelScope.launch {
            when (val result = repository.checkAccount(phone)) {
                is VResult.Success -> _checkResult.value = AccountCheckResult(success = result.data ?: "")
                is VResult.Failed ->
                    _checkResult.value = AccountCheckResult(error = result.msg)
            }
        }
    }

    fun checkPwdStatus() {
        viewModelScope.launch {
            when (val result = repository.checkPwdStatus()) {
                is VResult.Success -> _checkPwdStatus.value = CommonSimpleResult(success = result.data?.pwdStats?:false)
                is VResult.Failed ->
                    _checkPwdStatus.value = CommonSimpleResult(error = result.msg)
            }
        }
    }


    /**
     * Only avatar has a default, so callers usually pass the rest by name. The activation code is
     * forwarded unchanged to the repository.
     */
    fun activateAccount(avatar: String = "", name: String, gender: String, grade: String, code: String) {
        viewModelScope.launch {
            when (val result = repository.activateAccount(avatar, name, gender, grade, code)) {
                is VResult.Success -> {
                    // The activated flag is stored only after the server accepts the activation. A
                    // failure leaves the stored flag as it was.
                    StorageUtils.put("KEY_ACTIVATION", ActivateType.TYPE_ACTIVATED)
                    _activateResult.value = CommonSimpleResult(success = true)
                }
                is VResult.Failed ->
                    _activateResult.value = CommonSimpleResult(error = result.msg)
            }
        }
    }



    fun loginPhoneChanged(username: String) {
        // Only the username validator decides phone validity here. Passwords are not looked at.
        if (VStudyUtils.isUserNameValid(username)) {
            _loginPhone.value = LoginPhoneState(isPhoneValid = true)
        } else {
            _loginPhone.value = LoginPhoneState(isPhoneValid = false)
        }
    }


    fun loginDataChanged(username: String, password: String, isPrivacyChecked: Boolean=false) {
        if (VStudyUtils.isUserNameValid(username)) {
            _loginForm.value = LoginFormState(isPhoneValid = true)
        }

        // Checks run in order: username, then password, then the combined flag, and only the first
        // failing check is reported. passwordError carries a string resource id, not text.
        if (!VStudyUtils.isUserNameValid(username)) {
            _loginForm.value = LoginFormState(usernameError = true)
        } else if (!VStudyUtils.isPasswordValid(password)) {
            _loginForm.value = LoginFormState(passwordError = R.string.invalid_passwd)
        } else {
            // Both validators already passed in this branch, so isDataValid ends up equal to
            // isPrivacyChecked. For example, a valid phone and password with privacy unchecked
            // gives isDataValid = false and no error fields.
            _loginForm.value =
                LoginFormState(isDataValid = VStudyUtils.isUserNameValid(username) && VStudyUtils.isPasswordValid(password) && isPrivacyChecked)
        }
    }
}
