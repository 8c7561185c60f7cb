/*
 * Gives a WebView page's JavaScript two methods: one closes the held activity and does nothing
 * when it is null, and the other logs and shows a long toast.
 */
package com.dormelor.app.study.ui.record

import android.app.Activity
import android.webkit.JavascriptInterface

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils

class VApi(private var activity: Activity?) {

    @JavascriptInterface
    fun finish() {
        activity?.finish()
    }

    @JavascriptInterface
    fun showInfo() {
        LogUtils.e("zvv", "call android method ")
        ToastUtils.showLong("android toast info")
    }
}
