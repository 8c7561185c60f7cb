/*
 * Context extensions for toasts, clipboard copy, dialing, text sharing and string or drawable
 * lookup; several start activities or show toasts directly.
 */
package com.dormelor.app.study.base.ext

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources

fun Context.VToast(msg:String){
    Toast.makeText(this,msg, Toast.LENGTH_SHORT).show()

}

// 复制方法
@SuppressLint("ServiceCast")
fun Context.VCopyText(value:String){
    val clipboardManager = this.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // A null label leaves the clip unnamed, so only the text is stored.
    val mClipData = ClipData.newPlainText(null, value)
    clipboardManager.setPrimaryClip(mClipData)
    this.VToast("复制成功")
}

fun Context.VCall(phone:String){
    val intent = Intent(Intent.ACTION_CALL)
    // ACTION_CALL dials immediately and needs the CALL_PHONE permission, or startActivity throws a
    // SecurityException; a phone of "123" becomes tel:123.
    intent.setData(Uri.parse("tel:${phone}"))
    startActivity(intent) //启动拨号
}


fun Context.VAndroidShare(text:String,title:String=""){
    //分享文字
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "text/plain"
    intent.putExtra(Intent.EXTRA_TEXT, text)
    // The chooser makes the user pick a target app on every share instead of going straight to a
    // default.
    startActivity(Intent.createChooser(intent, title))

}

fun Context.VString(resId:Int):String{
    return this.resources.getString(resId)
}


/**
 * Returns the drawable for the given `resId`, or `null` if it wasn't found.
 */

fun Context.vDrawable(@DrawableRes resId: Int): Drawable? {

    // AppCompatResources also inflates vector drawables on older API levels.
    return AppCompatResources.getDrawable(this, resId)
}
