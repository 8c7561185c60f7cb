/*
 * Centered consent popup whose message holds two tappable links and whose buttons record or
 * decline agreement. onCreate builds the spanned text and reports link taps to
 * OnPrivacyClickListener with a type code. Confirm stores true under KEY_PRIVACY_AGREED through
 * StorageUtils and then closes the popup. Cancel closes the popup and then notifies
 * OnCancelClickListener. Both listeners are read only when a click happens, so they can be
 * registered before or after creation.
 */
package com.dormelor.app.study.ui.components

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.dormelor.app.study.R
import com.lxj.xpopup.core.CenterPopupView
import com.ellevik.common.StorageUtils

class VPrivacyPopup(context: Context) : CenterPopupView(context) {

    private var listener: OnPrivacyClickListener? = null

    private var cancelListener: OnCancelClickListener? = null

    private lateinit var tvClickPrivacy: TextView
    private lateinit var tvCancel: TextView
    private lateinit var tvSure: TextView

    override fun getImplLayoutId(): Int {
        return R.layout.v_popup_account_privacy
    }

    override fun onCreate() {
        super.onCreate()
        tvClickPrivacy = findViewById(R.id.tvClickPrivacy)
        tvCancel = findViewById(R.id.tvCancel)
        tvSure = findViewById(R.id.tvSure)

        val builder = SpannableStringBuilder()
        builder.append("您可通过阅读完整版《隐私政策》和《用户协议》了解详尽的条款内容。")

        val privacySpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Type 1 marks the privacy-policy link, and the agreement span sends 2.
                listener?.onClick(1)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Removes the default underline and paints the link in a fixed color.
                ds.isUnderlineText = false
                ds.color = Color.parseColor("#FF8400")
            }

        }
        val agreementSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener?.onClick(2)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = Color.parseColor("#FF8400")
            }

        }
        // Offsets count characters in the message. The range 9 to 15 covers the first bracketed
        // title, indices 9 through 14, and 16 to 22 covers the second, indices 16 through 21. Any
        // edit to the message text means these numbers must move too.
        builder.setSpan(privacySpan, 9, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(agreementSpan, 16, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // LinkMovementMethod is what routes taps to the spans. A highlight color of 0 is
        // transparent, so no tap highlight shows.
        tvClickPrivacy.movementMethod = LinkMovementMethod.getInstance()
        tvClickPrivacy.highlightColor = 0
        tvClickPrivacy.text = builder

        tvCancel.setOnClickListener {
            dismiss()
            cancelListener?.onCancel()
        }

        // Confirming calls neither listener; it only saves the flag before dismissing.
        tvSure.setOnClickListener {
            StorageUtils.put("KEY_PRIVACY_AGREED", true)
            dismiss()
        }

    }

    fun setOnPrivacyClickListener(listener: OnPrivacyClickListener) {
        this.listener = listener
    }

    fun setOnCancelClickListener(listener: OnCancelClickListener) {
        this.cancelListener = listener
    }

    fun interface OnPrivacyClickListener {
        fun onClick(type: Int)
    }

    fun interface OnCancelClickListener {
        fun onCancel()
    }
}
