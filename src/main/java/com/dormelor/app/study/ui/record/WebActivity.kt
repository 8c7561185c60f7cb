/*
 * Shows a web page inside this screen, with a top bar whose title comes from the intent extras.
 * initData sets up the bar and then starts a coroutine on the activity's lifecycle scope that
 * configures the web view and loads the URL. Links followed from the page open in the same view.
 */
package com.dormelor.app.study.ui.record

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.dormelor.app.study.base.ext.beVisible
import com.dormelor.app.study.databinding.ActivityWebBinding
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.dormelor.app.study.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseActivity::class)
class WebActivity : Hilt_WebActivity<ActivityWebBinding>() {
    private val api: VApi by lazy { VApi(this) }
    /**
     * A missing extra becomes an empty string, which is passed to loadUrl unchanged.
     */
    private val url by lazy { intent.getStringExtra("KEY_URL") ?: "" }
    private val pageTitle by lazy { intent.getStringExtra("KEY_URL_TITLE") ?: "" }

    override fun getViewBinding() = ActivityWebBinding.inflate(layoutInflater)

    override fun initData(savedInstanceState: Bundle?) {
        // The bar is shown only when a title was given, but its back handler and title are set
        // either way.
        if (pageTitle.isNotEmpty()) binding.vTop.beVisible()
        binding.vTop.onBackClick { finish() }
        binding.vTop.setTitle(pageTitle)
        loadDataAsync(url)
    }

    private fun loadDataAsync(url: String) {
        lifecycleScope.launch {
            initWeb(url)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWeb(url: String) {
        // Page scripts can call this object under the name "VApi".
        binding.web.addJavascriptInterface(api, "VApi")
        binding.web.settings.javaScriptEnabled = true
        binding.web.settings.javaScriptEnabled = true
        binding.web.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.web.loadUrl(url)
        binding.web.webViewClient = object : WebViewClient() {
            // Loading the URL in the same view and returning true keeps navigation inside this
            // screen.
            override fun shouldOverrideUrlLoading(p0: WebView?, url: String?): Boolean {
                p0?.loadUrl(url)
                return true
            }
        }
        binding.web.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(p0: WebView?, p1: Int) {
                super.onProgressChanged(p0, p1)
            }
        }
    }


}
