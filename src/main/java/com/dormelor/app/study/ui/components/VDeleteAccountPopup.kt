/*
 * A centered popup for deleting an account with a verification code. After the layout exists,
 * onCreate binds the views, shows the stored title and wires three buttons. Cancel dismisses the
 * popup. Delete passes the typed code to the listener. The code button asks the listener to send a
 * code. The caller can later change that button's text and enabled state.
 */
package com.dormelor.app.study.ui.components

import android.content.Context
import android.widget.EditText
import android.widget.TextView
import com.dormelor.app.study.R
import com.lxj.xpopup.core.CenterPopupView

class VDeleteAccountPopup(context: Context) : CenterPopupView(context) {
    private lateinit var tvCancel: TextView
    private lateinit var tvDelete: TextView
    private lateinit var tvCode: TextView
    private lateinit var tvTips: TextView
    /**
     * Read only once, in onCreate, so a title set afterwards does not appear.
     */
    private var title: String = ""

    private lateinit var etCode: EditText

    private var listener: OnSureClickListener? = null
    override fun getImplLayoutId(): Int {
        return R.layout.v_popup_account_delete
    }

    override fun onCreate() {
        super.onCreate()
        tvCancel = findViewById(R.id.tvCancel)
        tvDelete = findViewById(R.id.tvDelete)
        tvCode = findViewById(R.id.tvCode)
        tvTips = findViewById(R.id.tvTips)
        etCode = findViewById(R.id.etCode)

        tvTips.text = title

        tvCancel.setOnClickListener {
            dismiss()
        }

        // Delete does not dismiss the popup. Closing is left to the listener, and nothing happens
        // if no listener is set.
        tvDelete.setOnClickListener {
            listener?.onSure(etCode.text.toString())
        }

        tvCode.setOnClickListener {
            listener?.onSendCode()
        }
    }

    /**
     * tvCode is lateinit, so this throws if called before onCreate has run. The same holds for
     * setTvCodeState.
     */
    fun setTvCodeText(text: String) {
        tvCode.text = text
    }

    fun setTvCodeState(isEnable: Boolean = true) {
        tvCode.isEnabled = isEnable
    }

    /**
     * Takes effect only if called before the popup is created, because onCreate copies the title
     * into tvTips once.
     */
    fun setPopupTitle(title: String) {
        this.title = title
    }

    fun setOnSureClickListener(listener: OnSureClickListener) {
        this.listener = listener
    }

    interface OnSureClickListener {
        fun onSure(code: String)

        fun onSendCode()
    }
}
