package com.ellevik.common.wechat.share

import android.content.Context
import android.graphics.Bitmap
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.ByteArrayOutputStream

/**
 * 微信分享：init registers the app with WeChat; shareImage sends a picture to a chat or to Moments.
 */
object WechatShareTools {

    enum class SharePlace(val scene: Int) {
        Friend(SendMessageToWX.Req.WXSceneSession),
        Zone(SendMessageToWX.Req.WXSceneTimeline)
    }

    private var api: IWXAPI? = null

    fun init(context: Context, appId: String) {
        api = WXAPIFactory.createWXAPI(context.applicationContext, appId, true).apply { registerApp(appId) }
    }

    /**
     * Returns false when init has not run or WeChat does not take the request (e.g. not installed).
     */
    fun shareImage(bitmap: Bitmap, place: SharePlace): Boolean {
        val message = WXMediaMessage(WXImageObject(bitmap))
        val thumb = Bitmap.createScaledBitmap(bitmap, 120, 120 * bitmap.height / bitmap.width.coerceAtLeast(1), true)
        message.thumbData = ByteArrayOutputStream().also { thumb.compress(Bitmap.CompressFormat.JPEG, 80, it) }.toByteArray()
        val req = SendMessageToWX.Req().apply {
            transaction = "img${System.currentTimeMillis()}"
            this.message = message
            scene = place.scene
        }
        return api?.sendReq(req) ?: false
    }
}
