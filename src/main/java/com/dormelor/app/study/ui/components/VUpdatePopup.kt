/*
 * Fills the v_popup_sys_update layout from updateModel when onCreate runs, so the model must be
 * assigned before then; it is read once, and a null model leaves the layout's own texts and no
 * click handlers.
 */
package com.dormelor.app.study.ui.components

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import com.dormelor.app.study.R
import com.dormelor.app.study.base.ext.beGoneIf
import com.ellevik.network.model.SysUpdateModel
import com.lxj.xpopup.core.CenterPopupView

/**
 * 版本更新：shows the offered version and its notes. Update opens the download address; a forced
 * update has no cancel button.
 */
class VUpdatePopup(context: Context) : CenterPopupView(context)
{
    var updateModel: SysUpdateModel? = null

    override fun getImplLayoutId(): Int
    {
        return R.layout.v_popup_sys_update
    }

    override fun onCreate()
    {
        super.onCreate()
        val model = updateModel ?: return
        findViewById<TextView>(R.id.tvTitle).text = "发现新版本 V${model.version}"
        findViewById<TextView>(R.id.tvTips).text = model.updateInfo
        findViewById<TextView>(R.id.tvCancel).apply {
            beGoneIf(model.forceUpdate)
            setOnClickListener { dismiss() }
        }
        // Starting the view intent does not dismiss the popup, so a forced update stays on screen
        // afterwards.
        findViewById<TextView>(R.id.tvSure).setOnClickListener {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(model.url)))
        }
    }
}
