/*
 * A centered popup for the device search screen. It binds its views in onCreate. Close and confirm
 * both dismiss the popup, and help shows a short toast.
 */
package com.dormelor.app.study.ui.components

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.dormelor.app.study.R
import com.lxj.xpopup.core.CenterPopupView

class VDeviceScanPopup(context: Context) : CenterPopupView(context) {
    private lateinit var ivClose: ImageView
    private lateinit var tvConnectStatus: TextView
    private lateinit var tvHelp: TextView
    private lateinit var tvSure: TextView
    override fun getImplLayoutId(): Int {
        return R.layout.v_popup_search_device
    }

    override fun onCreate() {
        super.onCreate()
        ivClose = findViewById(R.id.ivClose)
        tvConnectStatus = findViewById(R.id.tvConnectStatus)
        tvHelp = findViewById(R.id.tvHelp)
        tvSure = findViewById(R.id.tvSure)

        // Neither close nor confirm notifies the caller. Both only dismiss.
        ivClose.setOnClickListener {
            dismiss()
        }

        tvSure.setOnClickListener {
            dismiss()
        }

        // Only shows a short toast with the literal text; no other action is taken.
        tvHelp.setOnClickListener {
            ToastUtils.showShort("help")
        }
    }
}
