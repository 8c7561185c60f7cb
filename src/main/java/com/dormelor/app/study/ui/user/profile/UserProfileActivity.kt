/*
 * Shows the user profile layout from its view binding and wires only the top bar's back action,
 * which closes the screen.
 */
package com.dormelor.app.study.ui.user.profile

import android.os.Bundle
import com.dormelor.app.study.databinding.ActivityUserProfileBinding
import com.dormelor.app.study.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class UserProfileActivity : Hilt_UserProfileActivity<ActivityUserProfileBinding>() {

    override fun getViewBinding() = ActivityUserProfileBinding.inflate(layoutInflater)

    override fun initData(savedInstanceState: Bundle?) {
        initViews()
    }

    // 配置界面上的各个视图元素
    private fun initViews() {
        binding.apply {
            // The back action only finishes the activity and returns no result.
            vTop.onBackClick {
                finish()
            }
        }
    }
}
