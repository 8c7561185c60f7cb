/*
 * A centered popup for the device connection screen. Its views are looked up in onCreate. The
 * close icon and the confirm button both just dismiss the popup.
 */
package com.dormelor.app.study.ui.components

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.dormelor.app.study.R
import com.lxj.xpopup.core.CenterPopupView

class VDevicePopup(context: Context) : CenterPopupView(context) {
    private lateinit var ivClose: ImageView
    private lateinit var ivDevice: ImageView
    private lateinit var tvConnectStatus: TextView
    private lateinit var tvHelp: TextView
    private lateinit var tvSure: TextView
    override fun getImplLayoutId(): Int {
        return R.layout.v_popup_connect_device
    }

    /**
     * Views are looked up here, after the layout is inflated. The lateinit fields cannot be used
     * before this runs.
     */
    override fun onCreate() {
        super.onCreate()
        ivClose = findViewById(R.id.ivClose)
        ivDevice = findViewById(R.id.ivDevice)
        tvConnectStatus = findViewById(R.id.tvConnectStatus)
        tvHelp = findViewById(R.id.tvHelp)
        tvSure = findViewById(R.id.tvSure)

        // Close and confirm both dismiss without a callback, so the popup reports no choice back
        // to its caller.
        ivClose.setOnClickListener {
            dismiss()
        }

        tvSure.setOnClickListener {
            dismiss()
        }

        tvHelp.setOnClickListener {

        }
    }
}
