/*
 * Settings screen that wires each row to its action. The rows open the password change, update
 * log, privacy and account deletion screens, or log out through the activity-scoped UserViewModel.
 * On setup it asks that view model whether a password is set and caches the answer. The cached
 * answer is forwarded to the password change screen.
 */
package com.dormelor.app.study.ui.user.profile.fragment

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import com.blankj.utilcode.util.AppUtils
import com.dormelor.app.study.databinding.VFragmentUserSettingsLayoutBinding
import com.dormelor.app.study.ui.user.UserViewModel
import com.dormelor.app.study.ui.user.help.UserDeleteActivity
import com.dormelor.app.study.ui.user.help.UserPrivacyActivity
import com.dormelor.app.study.ui.user.profile.UserChangePsdActivity
import com.dormelor.app.study.ui.user.update.UpdateInfoActivity
import com.dormelor.app.study.base.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint(BaseFragment::class)
class UserSettingsFragment : Hilt_UserSettingsFragment<VFragmentUserSettingsLayoutBinding>() {

    /**
     * Holds the last password status reported by checkPwdStatus. It stays false until that result
     * arrives, so a tap on the password row before then sends false.
     */
    private var isSettingPwd = false

    /**
     * Scoped to the host activity, so logout and password status state are shared with that
     * activity and its other fragments using the same scope.
     */
    private val userViewModel: UserViewModel by activityViewModels()

    override fun getViewBinding() = VFragmentUserSettingsLayoutBinding.inflate(layoutInflater)

    override fun initData(savedInstanceState: Bundle?) {
        // Listeners are attached before the status request, but they read isSettingPwd only when
        // tapped, so each tap forwards whatever value has arrived by then.
        initViews()
        initViewModels()
    }

    private fun initViewModels() {
        userViewModel.checkPwdStatus()
        // The fragment itself is the lifecycle owner here, so the flag keeps updating for the
        // fragment's whole lifecycle rather than its view's.
        userViewModel.checkPwdStatus.observe(this) {
            isSettingPwd = it.success
        }
    }

    private fun initViews() {
        binding.cellChangePsd.setOnClickListener {
            startActivity(
                Intent(requireActivity(), UserChangePsdActivity::class.java)
                    .putExtra("KEY_PWD_STATUS", isSettingPwd)
            )
        }
        binding.cellUpdate.setOnClickListener {
            startActivity(
                Intent(
                    requireActivity(),
                    UpdateInfoActivity::class.java
                )
            )
        }
        binding.cellExit.setOnClickListener {
            userViewModel.logout()
        }
        // If getAppInfo returns null, the string template writes the text null after the prefix.
        binding.tvVersion.text = "版本V${AppUtils.getAppInfo()?.versionName}"
        binding.cellPrivacy.setOnClickListener {
            startActivity(Intent(requireActivity(), UserPrivacyActivity::class.java))
        }
        binding.cellDeleteAccount.setOnClickListener {
            startActivity(Intent(requireActivity(), UserDeleteActivity::class.java))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

}
