/*
 * Shows long toasts in a grey background with white text, either centred or at the bottom with a
 * vertical offset.
 */
package com.dormelor.app.study.utils

import android.view.Gravity
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ToastUtils
import com.dormelor.app.study.R

object VTips {

    fun show(msg: String?) {
        // A null message returns without showing anything.
        val message = msg ?: return
        ToastUtils.make().setBgColor(ColorUtils.getColor(R.color.color_tips_505050))
            .setTextColor(ColorUtils.getColor(R.color.white))
            .setGravity(Gravity.CENTER, 0, 0)
            .setDurationIsLong(true)
            .show(message)
    }

    /**
     * Shows a string resource id rather than literal text.
     */
    fun show(msg: Int) {
        ToastUtils.make().setBgColor(ColorUtils.getColor(R.color.color_tips_505050))
            .setTextColor(ColorUtils.getColor(R.color.white))
            .setGravity(Gravity.CENTER, 0, 0)
            .setDurationIsLong(true)
            .show(msg)
    }

    /**
     * The offset is passed as the y offset for bottom gravity; a null msg is passed on to
     * ToastUtils as is.
     */
    fun showBottom(msg: String?, offsetY: Int = 0) {
        ToastUtils.make().setBgColor(ColorUtils.getColor(R.color.color_tips_505050))
            .setTextColor(ColorUtils.getColor(R.color.white))
            .setGravity(Gravity.BOTTOM, 0, offsetY)
            .setDurationIsLong(true)
            .show(msg)
    }

}
