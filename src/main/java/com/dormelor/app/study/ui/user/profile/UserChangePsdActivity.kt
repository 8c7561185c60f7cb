/*
 * Lets the user change their password, either by entering the original password (when the
 * launching intent sets KEY_PWD_STATUS) or by resetting it with an SMS code sent to the stored
 * phone number. Each edit to the three input fields re-runs form validation in UserPwdViewModel,
 * and the observed status turns the confirm button on or off. Confirm sends either changePassword
 * or resetPassword. A successful reset posts EventResetPassword and opens the login screen. A
 * successful SMS request starts a countdown that keeps the code button disabled until the
 * countdown finishes.
 */
package com.dormelor.app.study.ui.user.profile

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import androidx.activity.viewModels
import com.dormelor.app.study.R
import com.dormelor.app.study.base.device.BindEventBus
import com.dormelor.app.study.base.ext.afterTextChanged
import com.dormelor.app.study.base.ext.beGone
import com.dormelor.app.study.base.ext.beVisible
import com.dormelor.app.study.base.ext.showPassword
import com.dormelor.app.study.data.Constants
import com.dormelor.app.study.data.events.EventResetPassword
import com.dormelor.app.study.databinding.ActivityUserChangePsdBinding
import com.dormelor.app.study.ui.user.UserPwdViewModel
import com.dormelor.app.study.ui.user.UserViewModel
import com.dormelor.app.study.ui.user.login.UserLoginActivity
import com.dormelor.app.study.utils.VStudyUtils
import com.dormelor.app.study.utils.VTips
import com.ellevik.common.StorageUtils
import com.dormelor.app.study.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint(BaseActivity::class)
@BindEventBus
class UserChangePsdActivity : Hilt_UserChangePsdActivity<ActivityUserChangePsdBinding>() {

    private val userViewModel: UserViewModel by viewModels()
    private val userPwdViewModel: UserPwdViewModel by viewModels()
    /**
     * Read once on first use; an absent stored value becomes an empty string. The same number is
     * displayed and sent with getSMSCode.
     */
    private val phone by lazy { StorageUtils.getString("KEY_PHONE", "").orEmpty() }
    override fun getViewBinding(): ActivityUserChangePsdBinding = ActivityUserChangePsdBinding.inflate(layoutInflater)

    /**
     * Lazy because the intent is only readable once the activity is created. True selects the
     * original-password mode, and false or a missing extra selects the SMS reset mode.
     */
    private val isSettingPwd by lazy {
        intent.getBooleanExtra("KEY_PWD_STATUS", false)
    }

    override fun initData(savedInstanceState: Bundle?) {
        initViews()
        initViewModels()
    }

    private fun initViewModels() {
        userPwdViewModel.changePwdStatus.observe(this) {
            // The confirm button follows only the latest validation result, so it cannot be tapped
            // while the form is invalid.
            binding.tvConfirm.isEnabled = it.isDataValid

            if (it.error != null) {
                VTips.show(it.error)
            }
        }

        userPwdViewModel.resetPwdResult.observe(this) {
            // The posted event carries the displayed phone with spaces removed and the password
            // from the first field. Finishing after opening login removes this screen from the
            // back stack.
            if (it.success) {
                //重置密码成功
                EventBus.getDefault().post(
                    EventResetPassword(
                        binding.tvPhone.text.toString().replace(" ", ""),
                        binding.etPasswd.text.toString()
                    )
                )
                startActivity(Intent(this@UserChangePsdActivity, UserLoginActivity::class.java))
                finish()
            } else {
                //提示错误
                VTips.show(it.error)
            }
        }

        userPwdViewModel.changePwdResult.observe(this) {
            VTips.show(it.error)
        }

        userViewModel.smsResult.observe(this) {
            if (it.success) {
                //获取短信成功，启动计时器重新获取
                countDownTimer.start()
                binding.tvCode.isEnabled = false
            } else {
                //提示错误
                VTips.show(it.error)
            }
        }
    }

    private fun initViews() {
        val etCode = binding.etCode
        val etPasswd = binding.etPasswd
        val etPasswdAgain = binding.etPasswdAgain

        binding.vTop.onBackClick {
            finish()
        }

        binding.tvPhone.text = VStudyUtils.formatPhone(phone)

        binding.tvCode.setOnClickListener {
            userViewModel.getSMSCode(phone)
        }

        // etCode is used in both modes: here it holds the original password, and the get-code area
        // is hidden because no SMS is needed.
        if (isSettingPwd) {
            binding.codeRight.beGone()
            binding.etCode.hint = resources.getString(R.string.login_label_hint_origin_psd)
        } else {
            binding.etCode.hint = resources.getString(R.string.login_label_hint_code)
            binding.codeRight.beVisible()
        }

        //监听code输入
        etCode.afterTextChanged {
            //触发valid事件
            userPwdViewModel.changePwdFormStatus(
                etCode.text.toString(),
                etPasswd.text.toString(),
                etPasswdAgain.text.toString()
            )
        }


        etPasswd.afterTextChanged {
            userPwdViewModel.changePwdFormStatus(
                etCode.text.toString(),
                etPasswd.text.toString(),
                etPasswdAgain.text.toString()
            )
        }

        //监听密码输入
        etPasswdAgain.afterTextChanged {
            //触发valid事件
            userPwdViewModel.changePwdFormStatus(
                etCode.text.toString(),
                etPasswd.text.toString(),
                etPasswdAgain.text.toString()
            )
        }

        binding.cbShowPsd.setOnCheckedChangeListener { _, isChecked ->
            etPasswd.showPassword(isChecked)
            // Changing how the text is shown can move the cursor, so it is put back at the end of
            // the text.
            etPasswd.setSelection(etPasswd.length())
        }

        binding.cbShowPsdAgain.setOnCheckedChangeListener { _, isChecked ->
            etPasswdAgain.showPassword(isChecked)
            etPasswdAgain.setSelection(etPasswdAgain.length())
        }

        binding.tvConfirm.setOnClickListener {
            // Both paths take the new password from the confirmation field. They rely on the
            // validation that enabled the button.
            if (isSettingPwd) {
                //用原密码修改密码
                userPwdViewModel.changePassword(
                    etCode.text.toString(), etPasswdAgain.text.toString()
                )
            } else {
                //用短信验证码重置密码
                userPwdViewModel.resetPassword(
                    binding.tvPhone.text.toString().replace(" ", ""),
                    etPasswdAgain.text.toString(),
                    binding.etCode.text.toString()
                )
            }
        }
    }

    /**
     * Built together with the activity but only started after an SMS request succeeds, so its
     * callbacks write to the binding only after the views exist.
     */
    private var countDownTimer: CountDownTimer = object : CountDownTimer(
        Constants.ONE_MIN, Constants.ONE_SEC
    ) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, so any partial second is dropped from the label.
            binding.tvCode.text = "${millisUntilFinished / Constants.ONE_SEC}s"
        }

        override fun onFinish() {
            binding.tvCode.isEnabled = true
            binding.tvCode.text = binding.tvCode.resources.getString(R.string.get_code)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops any pending tick or finish callback from writing to views after the
        // activity is destroyed.
        countDownTimer.cancel()
    }
}
