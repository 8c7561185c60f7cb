/*
 * Runs the password-reset screen: the phone number comes in from the intent, an SMS code is
 * requested, and the new password and code are submitted for that number. Each change to the three
 * inputs goes to UserPwdViewModel.onResetDataChanged, and the phone number also goes to
 * UserViewModel.loginPhoneChanged. LiveData observers turn the resulting states into enabled
 * buttons. A successful SMS request starts a countdown that locks the code button until it ends. A
 * successful reset posts EventResetPassword with the typed account and password, then closes the
 * screen.
 */
package com.dormelor.app.study.ui.user.profile

import android.os.Bundle
import android.os.CountDownTimer
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import com.dormelor.app.study.R
import com.dormelor.app.study.base.ext.afterTextChanged
import com.dormelor.app.study.data.Constants
import com.dormelor.app.study.data.events.EventResetPassword
import com.dormelor.app.study.databinding.ActivityUserForgetPsdBinding
import com.dormelor.app.study.ui.user.UserPwdViewModel
import com.dormelor.app.study.ui.user.UserViewModel
import com.dormelor.app.study.utils.VTips
import com.dormelor.app.study.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint(BaseActivity::class)
class UserForgetPsdActivity : Hilt_UserForgetPsdActivity<ActivityUserForgetPsdBinding>() {

    // 获取Intent传入的手机号，没有则为空字符串
    private val phone: String by lazy {
        // A missing extra gives an empty string, so the account field starts blank and the code
        // button's state depends on how the view model judges "".
        intent.getStringExtra("KEY_PHONE") ?: ""
    }

    // 初始化各个ViewModel实例
    private val userViewModel: UserViewModel by viewModels()
    private val userPwdViewModel: UserPwdViewModel by viewModels()

    // 创建一个倒计时定时器
    private val countDownTimer = object : CountDownTimer(Constants.ONE_MIN, Constants.ONE_SEC) {
        override fun onTick(millisUntilFinished: Long) {
            // 每秒更新按钮的文字
            binding.tvCode.text = "${millisUntilFinished / Constants.ONE_SEC}s"
        }

        override fun onFinish() {
            // 倒计时结束后，恢复按钮的可点击状态，并重置文字
            binding.tvCode.apply {
                // Undoes the disabling done when the countdown started.
                isEnabled = true
                text = resources.getString(R.string.get_code)
            }
        }
    }

    // 提供ViewBinding
    override fun getViewBinding() = ActivityUserForgetPsdBinding.inflate(layoutInflater)

    // 初始化数据和视图
    override fun initData(savedInstanceState: Bundle?) {
        // Views and listeners are wired before the observers are registered.
        initViews()
        initViewModels()
    }

    // 配置界面上的各个视图元素
    private fun initViews() {
        binding.apply {
            with(binding.etAccount) {
                // 设置手机号
                setText(phone)
                // setText runs before the text watcher below is attached, so this call is the only
                // way the prefilled number reaches loginPhoneState and enables the code button.
                userViewModel.loginPhoneChanged(phone)
                // 设置返回按钮的点击事件
                vTop.onBackClick {
                    finish()
                }
                // 设置获取验证码按钮的点击事件
                tvCode.setOnClickListener {
                    // this@with is etAccount, so the code is requested for whatever number is
                    // currently typed, not the intent extra.
                    userViewModel.getSMSCode(this@with.text.toString())
                }

                // 设置确定按钮的点击事件
                tvConfirm.setOnClickListener {
                    // No validity check here: the button is only enabled while resetPwdState
                    // reports valid data.
                    userPwdViewModel.resetPassword(
                        this@with.text.toString(),
                        binding.etPasswd.text.toString(),
                        binding.etCode.text.toString()
                    )
                }

                // 设置是否显示密码的复选框点击事件
                binding.cbShowPsd.setOnCheckedChangeListener { _, isChecked ->
                    // 根据复选框状态切换密码显示与隐藏
                    binding.etPasswd.transformationMethod =
                        if (isChecked) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
                    // 将输入光标移到末尾
                    binding.etPasswd.setSelection(binding.etPasswd.length())
                }

                // 监听手机号输入框的文本变化
                this@with.afterTextChanged {
                    userViewModel.loginPhoneChanged(this@with.text.toString())
                    checkFormState(
                        binding.etAccount.text.toString(),
                        binding.etPasswd.text.toString(),
                        binding.etCode.text.toString()
                    ) // 检查表单状态
                }

                // 监听密码输入框的文本变化
                binding.etPasswd.afterTextChanged {
                    checkFormState(
                        binding.etAccount.text.toString(),
                        binding.etPasswd.text.toString(),
                        binding.etCode.text.toString()
                    ) // 检查表单状态
                }

                // 监听密码输入框的完成操作（按下Done键）
                binding.etPasswd.setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_DONE && binding.tvConfirm.isEnabled) userPwdViewModel.resetPassword(
                        binding.etAccount.text.toString(),
                        binding.etPasswd.text.toString(),
                        binding.etCode.text.toString()
                    )
                    // Returning false leaves the action unconsumed, so the keyboard's default Done
                    // handling still runs.
                    false
                }

                // 监听验证码输入框的文本变化
                binding.etCode.afterTextChanged {
                    checkFormState(
                        binding.etAccount.text.toString(),
                        binding.etPasswd.text.toString(),
                        binding.etCode.text.toString()
                    ) // 检查表单状态
                }
            }
        }
    }

    /**
     * All three text watchers send the current values of every field here, whichever one changed.
     */
    private fun checkFormState(phone: String, password: String, code: String) {
        // 当手机号、密码或验证码有变动时调用
        userPwdViewModel.onResetDataChanged(phone, password, code)
    }

    // 初始化ViewModels
    private fun initViewModels() {
        binding.apply {
            // 观察手机号状态的变化
            userViewModel.loginPhoneState.observe(this@UserForgetPsdActivity) { loginState ->
                // 根据手机号是否合法启用获取验证码的按钮
                tvCode.isEnabled = loginState.isPhoneValid
            }
            // 观察重置密码结果
            userPwdViewModel.resetPwdResult.observe(this@UserForgetPsdActivity) { result ->
                if (result.success) {
                    // 发送包含账号和新密码的 EventBus 消息
                    EventBus.getDefault()
                        .post(EventResetPassword(etAccount.text.toString(), etPasswd.text.toString()))
                    // The event is posted before finish, while the fields still hold the submitted
                    // account and password.
                    finish()  // 结束当前 Activity
                } else {
                    // 显示重置失败的提示信息
                    VTips.show(result.error)
                }
            }
            //观察短信验证码结果
            userViewModel.smsResult.observe(this@UserForgetPsdActivity) { result ->
                if (result.success) {
                    countDownTimer.start()  // 启动倒计时
                    // The button stays disabled until the timer's onFinish turns it back on.
                    tvCode.isEnabled = false
                } else {
                    // On failure the timer is not started, so the button keeps its current enabled
                    // state.
                    VTips.show(result.error)
                }
            }

            // 观察重置密码表单状态
            userPwdViewModel.resetPwdState.observe(this@UserForgetPsdActivity) {
                // 根据表单状态启用确定按钮
                tvConfirm.isEnabled = it.isDataValid
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops pending ticks and onFinish from reaching the binding after the activity is
        // destroyed.
        countDownTimer.cancel()
    }
}
