/*
 * Shows a centered confirmation popup inflated from v_popup_account_check. Cancel closes it. Sure
 * only calls the listener set through setOnSureClickListener, so the popup stays open unless that
 * listener dismisses it.
 */
package com.dormelor.app.study.ui.components

import android.content.Context
import android.widget.TextView
import com.dormelor.app.study.R
import com.lxj.xpopup.core.CenterPopupView

class VRegisterPopup(context: Context, ) :
    CenterPopupView(context) {

    private lateinit var tvCancel: TextView
    private lateinit var tvSure: TextView

    override fun getImplLayoutId(): Int {
        return R.layout.v_popup_account_check
    }

    override fun onCreate() {
        super.onCreate()

        tvCancel = findViewById(R.id.tvCancel)
        tvSure = findViewById(R.id.tvSure)

        tvCancel.setOnClickListener { dismiss() }

        tvSure.setOnClickListener { listener?.onSure() }

    }

    /**
     * Null until set, so tapping sure then does nothing.
     */
    private var listener: OnSureClickListener? = null


    fun setOnSureClickListener(listener: OnSureClickListener) {
        this.listener = listener
    }

    fun interface OnSureClickListener {
        fun onSure()
    }


}
