/*
 * Carries four help entries decoded together from one serialized object.
 */
package com.ellevik.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps capitalized wire keys to these properties; none has a default, so a missing key
 * fails decoding.
 */
@Serializable
data class SysHelpModel(
    @SerialName("PublicQrcode")
    val publicQrcode: PublicQrcode,
    @SerialName("ServiceTel")
    val serviceTel: ServiceTel,
    @SerialName("ServiceWeChat")
    val serviceWeChat: ServiceWeChat,
    @SerialName("Website")
    val website: Website
)
