/*
 * Centered notice whose only button posts an EventLogout on the default EventBus, leaving the
 * logout work to whatever subscribes to that event.
 */
package com.dormelor.app.study.ui.components

import android.content.Context
import android.widget.TextView
import com.dormelor.app.study.R
import com.dormelor.app.study.data.events.EventLogout
import com.lxj.xpopup.core.CenterPopupView
import org.greenrobot.eventbus.EventBus

class VTokenInvalidPopup(context: Context) : CenterPopupView(context)
{
	private lateinit var tvSure: TextView

	override fun getImplLayoutId(): Int
	{
		return R.layout.v_popup_token_invalid
	}

	override fun onCreate()
	{
		super.onCreate()

		tvSure = findViewById(R.id.tvSure)

		// The popup does not dismiss itself in this handler.
		tvSure.setOnClickListener {
			EventBus.getDefault().post(EventLogout())
		}
	}
}
