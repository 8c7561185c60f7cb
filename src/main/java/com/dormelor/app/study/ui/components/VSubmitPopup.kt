/*
 * Centered confirmation dialog where Cancel just closes it and Sure notifies an optional listener
 * and then closes it.
 */
package com.dormelor.app.study.ui.components

import android.content.Context
import android.widget.TextView
import com.dormelor.app.study.R
import com.lxj.xpopup.core.CenterPopupView

class VSubmitPopup(context: Context) : CenterPopupView(context)
{
    private lateinit var tvCancel: TextView
    private lateinit var tvSure: TextView
    private var listener: OnSureClickListener? = null

    override fun getImplLayoutId(): Int
    {
        return R.layout.v_popup_submit_art_tips
    }

    override fun onCreate()
    {
        super.onCreate()

        tvCancel = findViewById(R.id.tvCancel)
        tvSure = findViewById(R.id.tvSure)
        tvCancel.setOnClickListener {
            dismiss()
        }
        // The listener runs before dismiss(), so its code sees the popup still showing; with no
        // listener, Sure behaves like Cancel.
        tvSure.setOnClickListener {
            listener?.onSure()
            dismiss()
        }
    }

    fun setOnSureClickListener(listener: OnSureClickListener)
    {
        this.listener = listener
    }

    /**
     * Declared as a fun interface so callers can pass a Kotlin lambda.
     */
    fun interface OnSureClickListener
    {
        fun onSure()
    }
}
