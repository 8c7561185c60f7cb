/*
 * Runs the login screen, which supports password login and SMS-code login in one form and switches
 * between them through the isPsdLogin flag and changeUiState. Each edit to the account, secret or
 * agreement checkbox is passed to UserViewModel, and its LiveData results drive the screen:
 * whether login is enabled, account checks, SMS countdowns and navigation after a successful
 * login. A privacy popup shows on every resume until the stored agreement flag is true, and it
 * cannot be closed by back or by touching outside. EventBus subscribers react to a password reset
 * or a finished account selection made on other screens.
 */
package com.dormelor.app.study.ui.user.login

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.dormelor.app.study.R
import com.dormelor.app.study.base.device.BindEventBus
import com.dormelor.app.study.base.ext.afterTextChanged
import com.dormelor.app.study.base.ext.beGone
import com.dormelor.app.study.base.ext.beInvisible
import com.dormelor.app.study.base.ext.beVisible
import com.dormelor.app.study.data.Constants
import com.dormelor.app.study.data.events.EventActivateSuccess
import com.dormelor.app.study.data.events.EventResetPassword
import com.dormelor.app.study.databinding.ActivityUserLoginBinding
import com.dormelor.app.study.ui.components.VPrivacyPopup
import com.dormelor.app.study.ui.components.VRegisterPopup
import com.dormelor.app.study.ui.record.WebActivity
import com.dormelor.app.study.ui.user.UserViewModel
import com.dormelor.app.study.ui.user.profile.UserForgetPsdActivity
import com.dormelor.app.study.utils.VTips
import com.lxj.xpopup.XPopup
import com.ellevik.common.StorageUtils
import com.dormelor.app.study.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.Subscribe

@BindEventBus
@AndroidEntryPoint(BaseActivity::class)
class UserLoginActivity : Hilt_UserLoginActivity<ActivityUserLoginBinding>() {
    /**
     * True means the second field holds a password; false means it holds an SMS code. The same
     * value goes to login, so the UI and the request always use one mode.
     */
    private var isPsdLogin = true
    private val userViewModel by viewModels<UserViewModel>()
    private val vRegisterPopup by lazy { VRegisterPopup(this) }
    private val vPrivacyPopup by lazy { VPrivacyPopup(this) }

    override fun getViewBinding() = ActivityUserLoginBinding.inflate(layoutInflater)

    override fun initData(savedInstanceState: Bundle?) {
        initViews()
        initPrivacyViews()
        initViewModel()
    }

    /**
     * One EditText serves both modes, so its hint, keyboard type and masking are swapped together.
     * The toggle label names the other mode: in code mode it reads login_in_psd.
     */
    private fun changeUiState() {
        if (isPsdLogin) {
            binding.cbShowPsd.beVisible()
            binding.tvCode.beGone()
            binding.tvRegisterTip.beInvisible()
            binding.etPasswd.hint = resources.getString(R.string.login_label_hint_passwd)
            binding.etPasswd.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            // The transformation method is set after inputType so that this explicit masking
            // choice is the one that stays.
            binding.etPasswd.transformationMethod = PasswordTransformationMethod.getInstance()
        } else {
            binding.cbShowPsd.beGone()
            binding.tvCode.beVisible()
            binding.tvRegisterTip.beVisible()
            binding.etPasswd.hint = resources.getString(R.string.login_label_hint_code)
            binding.etPasswd.inputType = InputType.TYPE_CLASS_NUMBER
            binding.etPasswd.transformationMethod = HideReturnsTransformationMethod.getInstance()
        }
        binding.tvCodeLogin.text = binding.tvCodeLogin.resources.getString(
            if (isPsdLogin) R.string.login_in_code else R.string.login_in_psd
        )
    }

    override fun onResume() {
        super.onResume()
        showPrivacyPopup()
    }

    /**
     * Builds the agreement checkbox label with two tappable titles inside one string.
     */
    private fun initPrivacyViews() {
        val builder = SpannableStringBuilder()
        builder.append("我已阅读并同意《用户协议》与《隐私政策》")
        val privacy: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                toWebView(true)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = Color.parseColor("#FF8400")
            }
        }
        val agreement: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                toWebView(false)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = Color.parseColor("#FF8400")
            }
        }
        // The offsets count characters of the sentence above: 7 until 13 covers the first
        // bracketed title with its brackets, and 14 until 20 covers the second, ending at the last
        // character. Editing the sentence means recounting these offsets.
        builder.setSpan(agreement, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(privacy, 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // LinkMovementMethod lets the spans receive taps. The transparent highlight stops the
        // tapped text from flashing.
        binding.cbAgree.movementMethod = LinkMovementMethod.getInstance()
        binding.cbAgree.highlightColor = Color.TRANSPARENT
        binding.cbAgree.text = builder
        binding.cbAgree.setOnCheckedChangeListener { _, isChecked ->
            userViewModel.loginDataChanged(
                binding.etAccount.text.toString(),
                binding.etPasswd.text.toString(),
                isChecked,
            )
        }
    }

    /**
     * True opens the privacy page and false opens the agreement page, each with its own title.
     */
    private fun toWebView(isPrivacy: Boolean) = if (isPrivacy) {
        startActivity(
            Intent(this, WebActivity::class.java)
                .putExtra("KEY_URL", "https://oss-edu.example/guanwang/doc/policy.html")
                .putExtra("KEY_URL_TITLE", getString(R.string.feature_title_privacy))
        )
    } else {
        startActivity(
            Intent(this, WebActivity::class.java)
                .putExtra("KEY_URL", "https://oss-edu.example/guanwang/doc/protocal.html")
                .putExtra("KEY_URL_TITLE", getString(R.string.feature_title_agreement))
        )
    }

    private fun initViews() {
        vPrivacyPopup.setOnCancelClickListener {
            // Declining the privacy terms closes the login screen entirely.
            finish()
        }
        // The popup reports the tapped link as an Int, and only 1 is treated as privacy.
        vPrivacyPopup.setOnPrivacyClickListener { isPrivacy -> toWebView(isPrivacy == 1) }
        val etAccount = binding.etAccount
        val etPasswd = binding.etPasswd
        // Falls back to an empty string so a missing or null stored phone never reaches setText.
        val phone = StorageUtils.getString("KEY_PHONE", "") ?: ""
        etAccount.setText(phone)
        // The text watcher is attached only later, so setText here does not fire it. Calling this
        // directly runs the phone-validity observer for the prefilled number.
        userViewModel.loginPhoneChanged(phone)
        // Confirming the register popup forces SMS-code mode.
        vRegisterPopup.setOnSureClickListener {
            vRegisterPopup.dismiss()
            isPsdLogin = false
            changeUiState()
        }
        binding.tvLogin.setOnClickListener {
            userViewModel.login(isPsdLogin, etAccount.text.toString(), etPasswd.text.toString())
        }
        binding.tvForget.setOnClickListener {
            startActivity(
                Intent(this, UserForgetPsdActivity::class.java)
                    .putExtra("KEY_PHONE", etAccount.text.toString())
            )
        }
        binding.tvCodeLogin.setOnClickListener {
            isPsdLogin = !isPsdLogin
            changeUiState()
        }
        binding.cbShowPsd.setOnCheckedChangeListener { _, isChecked ->
            etPasswd.transformationMethod =
                if (isChecked) HideReturnsTransformationMethod.getInstance()
                else PasswordTransformationMethod.getInstance()
            // Swapping the transformation method can move the cursor, so it is put back at the end
            // of the text.
            etPasswd.setSelection(etPasswd.length())
        }
        binding.tvCode.setOnClickListener {
            userViewModel.getSMSCode(etAccount.text.toString())
        }
        // Every account edit revalidates the whole form and also the phone alone. The phone check
        // decides whether the code button is enabled and triggers checkAccount.
        etAccount.afterTextChanged {
            userViewModel.loginDataChanged(
                etAccount.text.toString(),
                etPasswd.text.toString(),
                binding.cbAgree.isChecked
            )
            userViewModel.loginPhoneChanged(etAccount.text.toString())
        }
        etPasswd.afterTextChanged {
            userViewModel.loginDataChanged(
                etAccount.text.toString(),
                etPasswd.text.toString(),
                binding.cbAgree.isChecked
            )
        }
        // The Done key logs in only when the login button is enabled, so it follows the same
        // validation. Returning false leaves the action unconsumed, so the keyboard's default
        // handling still runs.
        etPasswd.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE && binding.tvLogin.isEnabled)
                userViewModel.login(
                    isPsdLogin,
                    etAccount.text.toString(), etPasswd.text.toString()
                )
            false
        }
    }

    private fun showPopup() {
        // isDestroyOnDismiss(false) keeps the lazily created popup usable, so it can be shown
        // again later.
        XPopup.Builder(this).isDestroyOnDismiss(false).hasShadowBg(true)
            .asCustom(vRegisterPopup).show()
    }

    private fun showPrivacyPopup() {
        // This is checked on each onResume, so the popup keeps coming back until the flag is
        // stored as true.
        if (!StorageUtils.getBoolean("KEY_PRIVACY_AGREED", false))
            XPopup.Builder(this).isDestroyOnDismiss(false).hasShadowBg(true)
                .dismissOnBackPressed(false).dismissOnTouchOutside(false)
                .asCustom(vPrivacyPopup).show()
    }

    private fun initViewModel() {
        userViewModel.loginFormState.observe(this, Observer {
            binding.tvLogin.isEnabled = it.isDataValid
        })
        userViewModel.loginPhoneState.observe(this, Observer {
            // A valid phone also triggers an account check, and the register popup may come from
            // that result.
            if (it.isPhoneValid) {
                userViewModel.checkAccount(binding.etAccount.text.toString())
                binding.tvCode.isEnabled = true
            } else {
                binding.tvCode.isEnabled = false
            }
        })
        userViewModel.checkResult.observe(this, Observer {
            // An empty success value from the account check opens the register popup.
            if (it.success.isEmpty()) showPopup()
        })
        userViewModel.loginResult.observe(this, Observer {
            // On success the token is stored before moving on. When success is null, the error is
            // shown instead.
            it.success?.run {
                StorageUtils.put("KEY_TOKEN", token)
                UserSelectActivity.start(this@UserLoginActivity, true)
            } ?: VTips.show(it.error)
        })
        userViewModel.smsResult.observe(this, Observer {
            if (it.success) {
                // The countdown starts only after the server confirms the send, and it keeps the
                // code button disabled until onFinish.
                countDownTimer.start()
                binding.tvCode.isEnabled = false
            } else {
                VTips.show(it.error)
            }
        })
    }

    /**
     * Runs for Constants.ONE_MIN and ticks every Constants.ONE_SEC. The label shows whole seconds
     * left by integer division: with ONE_SEC at 1000, 45300 ms left shows "45s".
     */
    private var countDownTimer: CountDownTimer =
        object : CountDownTimer(Constants.ONE_MIN, Constants.ONE_SEC) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                binding.tvCode.text = "${millisUntilFinished / Constants.ONE_SEC}s"
            }

            override fun onFinish() {
                binding.tvCode.isEnabled = true
                binding.tvCode.text = binding.tvCode.resources.getString(R.string.get_code)
            }
        }

    /**
     * Received after a password reset. It returns to password mode, fills in the account, leaves
     * the password empty and focuses it so the user can type the new one.
     */
    @Subscribe
    fun onPasswordChangeSuccess(event: EventResetPassword?) {
        event?.let {
            isPsdLogin = true
            changeUiState()
            userViewModel.loginDataChanged(it.account, "")
            binding.etAccount.setText(it.account)
            binding.etPasswd.requestFocus()
        }
    }

    @Subscribe
    fun onSelectAccountSuccess(event: EventActivateSuccess?) {
        // Closes the login screen only when the event reports success.
        event?.let { if (it.success) finish() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops further ticks from writing to the views after the activity is
        // destroyed.
        countDownTimer.cancel()
    }
}
