/*
 * Shows support contact details. It requests the help info from the view model and, when a result
 * carries a success payload, loads the WeChat image and QR code and fills in the phone and website
 * text. Tapping the phone or website acts on whatever text is currently displayed: it places a
 * call or opens WebActivity. Because LiveData delivers its latest value to a new observer,
 * registering after the request still receives the result.
 */
package com.dormelor.app.study.ui.user.help

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import coil.load
import com.dormelor.app.study.base.ext.VCall
import com.dormelor.app.study.databinding.ActivityUserHelpBinding
import com.dormelor.app.study.ui.record.WebActivity
import com.dormelor.app.study.ui.user.SysHelpViewModel
import com.dormelor.app.study.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class UserHelpActivity : Hilt_UserHelpActivity<ActivityUserHelpBinding>() {

    private val sysViewModel: SysHelpViewModel by viewModels()
    override fun getViewBinding(): ActivityUserHelpBinding = ActivityUserHelpBinding.inflate(layoutInflater)

    override fun initData(savedInstanceState: Bundle?) {
        binding.vTop.onBackClick {
            finish()
        }
        sysViewModel.getSysHelpInfo()
        // A result with a null success payload leaves the views as they are and shows nothing.
        sysViewModel.helpResult.observe(this) { result ->
            result.success?.run {
                binding.ivWechat.load(serviceWeChat.vals)
                binding.tvPhone.text = serviceTel.vals
                binding.tvWeb.text = website.vals
                binding.ivQrCode.load(publicQrcode.vals)
            }
        }
        binding.tvPhone.setOnClickListener {
            // The number comes from the view's text, so a tap before the result arrives uses the
            // layout's initial text.
            VCall(binding.tvPhone.text.toString())

        }
        binding.tvWeb.setOnClickListener {
            // The displayed website text is passed to WebActivity as the "KEY_URL" extra.
            startActivity(
                Intent(this, WebActivity::class.java)
                    .putExtra("KEY_URL", binding.tvWeb.text.toString())
            )
        }
    }
}
