/*
 * Runs the account-deletion screen: it shows a risk tip and the stored phone number in masked
 * form, and the agree checkbox toggles the Next button, which opens a popup. In the popup the user
 * requests an SMS code and then submits it. A successful send starts a countdown that disables the
 * popup's code button and relabels it each tick until it re-enables. A deletion result dismisses
 * the popup on success or toasts the error. The popup, both observers and the timer share the
 * single vDeletePopup reference, and the timer is cancelled in onDestroy.
 */
package com.dormelor.app.study.ui.user.help

import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import androidx.activity.viewModels
import com.blankj.utilcode.util.ToastUtils
import com.dormelor.app.study.R
import com.dormelor.app.study.base.device.BindEventBus
import com.dormelor.app.study.data.Constants
import com.dormelor.app.study.databinding.ActivityUserDeleteBinding
import com.dormelor.app.study.ui.components.VDeleteAccountPopup
import com.dormelor.app.study.ui.user.SysHelpViewModel
import com.dormelor.app.study.ui.user.UserViewModel
import com.dormelor.app.study.utils.VStudyUtils
import com.dormelor.app.study.utils.VTips
import com.lxj.xpopup.XPopup
import com.ellevik.common.StorageUtils
import com.dormelor.app.study.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

@BindEventBus
@AndroidEntryPoint(BaseActivity::class)
class UserDeleteActivity : Hilt_UserDeleteActivity<ActivityUserDeleteBinding>() {
    /**
     * Built once in initViews; the safe calls make observer and timer updates no-ops while it is
     * null.
     */
    private var vDeletePopup: VDeleteAccountPopup? = null
    private val userViewModel: UserViewModel by viewModels()
    private val sysViewModel: SysHelpViewModel by viewModels()

    override fun getViewBinding(): ActivityUserDeleteBinding = ActivityUserDeleteBinding.inflate(layoutInflater)

    override fun initData(savedInstanceState: Bundle?) {
        initViews()
        initViewModels()
    }

    private fun initViewModels() {
        userViewModel.smsResult.observe(this) {
            if (it.success) {
                // The countdown starts only after the server reports a successful send, so a
                // failed request leaves the code button usable.
                countDownTimer.start()
                vDeletePopup?.setTvCodeState(false)
            } else {
                ToastUtils.showShort(it.error)
            }
        }
        sysViewModel.deleteAccountResult.observe(this) {
            if (it.success) {
                vDeletePopup?.dismiss()
            } else {
                ToastUtils.showShort(it.error)
            }
        }
    }

    /**
     * Counts down Constants.ONE_MIN in steps of Constants.ONE_SEC; each tick shows whole remaining
     * seconds, e.g. with a 1000 ms step and 42500 ms left the label reads "42s".
     */
    private var countDownTimer = object : CountDownTimer(Constants.ONE_MIN, Constants.ONE_SEC) {

        override fun onTick(millisUntilFinished: Long) {
            vDeletePopup?.setTvCodeText("${millisUntilFinished / Constants.ONE_SEC}s")
        }

        // Puts the code button back to its enabled, original-label state so another code can be
        // requested.
        override fun onFinish() {
            vDeletePopup?.run {
                setTvCodeState(true)
                setTvCodeText(resources.getString(R.string.get_code))
            }
        }
    }

    /**
     * Outside taps and the back key cannot close the popup; in this class it is dismissed only
     * after a successful deletion result.
     */
    private fun showPopup() {
        XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .hasShadowBg(true)
            .asCustom(vDeletePopup)
            .show()
    }

    private fun initViews() {
        showTips()
        // A missing stored phone becomes an empty string before masking, so formatPhoneHide never
        // receives null.
        val phone = StorageUtils.getString("KEY_PHONE")
        val hidePhone = VStudyUtils.formatPhoneHide(phone.orEmpty())
        binding.vTop.onBackClick {
            finish()
        }
        binding.tvPhoneTips.text = getString(R.string.user_delete_phone_tips, hidePhone)
        binding.cbAgree.setOnCheckedChangeListener { _, isChecked ->
            binding.tvNext.isEnabled = isChecked
        }
        binding.tvNext.setOnClickListener {
            showPopup()
        }
        vDeletePopup = VDeleteAccountPopup(this)
        vDeletePopup?.setPopupTitle(getString(R.string.user_delete_phone_tips_popup, hidePhone))
        vDeletePopup?.setOnSureClickListener(object : VDeleteAccountPopup.OnSureClickListener {
            override fun onSure(code: String) {
                sysViewModel.deleteAccount(code = code)
            }

            override fun onSendCode() {
                // The phone is read from storage again at send time rather than reusing the value
                // captured above.
                userViewModel.getSMSCode(phone = StorageUtils.getString("KEY_PHONE").orEmpty())
            }
        })
    }

    private fun showTips() {
        VTips.showBottom(
            getString(R.string.tips_operation_next_risk),
            Gravity.BOTTOM
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops pending ticks from updating the popup after the activity is gone.
        countDownTimer.cancel()
    }
}
