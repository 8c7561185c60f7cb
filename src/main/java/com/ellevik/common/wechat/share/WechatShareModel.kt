/*
 * Mutable holder for a shared link's URL, title, description and thumbnail bytes.
 */
package com.ellevik.common.wechat.share

class WechatShareModel(
    var url: String,
    var title: String,
    var description: String,
    var thumbData: ByteArray
)
