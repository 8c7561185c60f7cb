package com.dormelor.app.study.base.device

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.dormelor.app.study.R
import com.dormelor.app.study.base.BaseActivity
import com.dormelor.app.study.utils.VTips

/**
 * A screen that works with the pen: App keeps it in its activity list, and it owns the dialogs it
 * shows, so App can clear them and connecting shows a loading dialog until the pen answers.
 */
abstract class BaseDeviceActivity<VB : ViewBinding> : BaseActivity<VB>() {

    private val dialogs = mutableListOf<DialogInterface>()
    private var loadingDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        App.getInstance().activityCreate(this)
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        App.getInstance().activityResume(this)
    }

    override fun onDestroy() {
        dialogClear()
        App.getInstance().activityDestroy(this)
        super.onDestroy()
    }

    fun dialogShow(dialog: Dialog) {
        dialogs.add(dialog)
        dialog.show()
    }

    fun dialogCancel(dialog: DialogInterface) {
        dialogs.remove(dialog)
        dialog.dismiss()
    }

    fun dialogClear() {
        dialogs.toList().forEach { dialogCancel(it) }
        loadingDialog = null
    }

    fun showToast(msg: String) = VTips.show(msg)

    fun hideLoadingDialog() {
        loadingDialog?.let { dialogCancel(it) }
        loadingDialog = null
    }

    /**
     * Shows the loading dialog and asks App to connect; DeviceConnected or DeviceDisconnected ends
     * the wait.
     */
    fun deviceConnect(name: String?, address: String) {
        hideLoadingDialog()
        loadingDialog = Dialog(this, R.style.customDialog).apply {
            setContentView(R.layout.dialog_loading)
            findViewById<TextView>(R.id.tv_loading_text).text = "正在连接 ${name ?: address}"
            setCancelable(false)
        }.also { dialogShow(it) }
        App.getInstance().deviceConnect(name, address)
    }
}
