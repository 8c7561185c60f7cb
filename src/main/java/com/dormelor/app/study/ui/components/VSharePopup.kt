/*
 * Shows a bottom sheet with three share targets and reports which one was tapped to a single
 * registered listener. The views are looked up in onCreate, so the click handlers exist only after
 * the XPopup framework has created the popup.
 */
package com.dormelor.app.study.ui.components

import android.content.Context
import android.widget.TextView
import com.dormelor.app.study.R
import com.dormelor.app.study.data.ShareTypeEnum
import com.lxj.xpopup.core.BottomPopupView

class VSharePopup(context: Context) : BottomPopupView(context)
{
	private var listener: OnShareClickListener? = null
	private lateinit var tvSave: TextView
	private lateinit var tvWechat: TextView
	private lateinit var tvZone: TextView

	override fun getImplLayoutId(): Int
	{
		return R.layout.v_popup_bottom_share
	}

	override fun onCreate()
	{
		super.onCreate()

		tvSave = findViewById(R.id.tvSave)
		tvWechat = findViewById(R.id.tvWechat)
		tvZone = findViewById(R.id.tvZone)

		// Each handler reads listener at tap time, so registering it before or after onCreate both
		// work. With no listener a tap does nothing, and the popup is not dismissed here.
		tvSave.setOnClickListener { listener?.onShare(ShareTypeEnum.SAVE) }
		tvWechat.setOnClickListener { listener?.onShare(ShareTypeEnum.WECHAT) }
		tvZone.setOnClickListener { listener?.onShare(ShareTypeEnum.ZONE) }
	}

	fun setOnShareClickListener(listener: OnShareClickListener)
	{
		this.listener = listener
	}

	interface OnShareClickListener
	{
		fun onShare(type: ShareTypeEnum)
	}
}
