/*
 * Presents two rows on a help screen that each open WebActivity, passing a document address under
 * "KEY_URL" and a localized title under "KEY_URL_TITLE", while the top bar's back action closes
 * the screen. getViewBinding supplies the inflated layout, and initData wires the click handlers
 * onto that binding.
 */
package com.dormelor.app.study.ui.user.help

import android.content.Intent
import android.os.Bundle
import com.dormelor.app.study.R
import com.dormelor.app.study.databinding.ActivityUserPrivacyBinding
import com.dormelor.app.study.ui.record.WebActivity
import com.dormelor.app.study.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class UserPrivacyActivity : Hilt_UserPrivacyActivity<ActivityUserPrivacyBinding>() {
    
    override fun getViewBinding(): ActivityUserPrivacyBinding =
        ActivityUserPrivacyBinding.inflate(layoutInflater)
    
    override fun initData(savedInstanceState: Bundle?) {
        binding.vTop.onBackClick { finish() }
        // Both rows build a new Intent on every tap, so each click starts another WebActivity; the
        // two differ only in the address and in the string resource used for the title.
        binding.cellPrivacy.setOnClickListener {
            startActivity(
                Intent(this, WebActivity::class.java)
                    .putExtra(
                        "KEY_URL",
                        "https://static.example/guanwang/doc/policy.html"
                    )
                    .putExtra("KEY_URL_TITLE", getString(R.string.feature_title_privacy))
            )
        }
        binding.cellAgreements.setOnClickListener {
            startActivity(
                Intent(this, WebActivity::class.java)
                    .putExtra(
                        "KEY_URL",
                        "https://static.example/guanwang/doc/protocal.html"
                    ).putExtra("KEY_URL_TITLE", getString(R.string.feature_title_agreement))
            )
        }
    }

}
