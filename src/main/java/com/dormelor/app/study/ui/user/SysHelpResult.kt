package com.dormelor.app.study.ui.user

import com.ellevik.network.model.SysHelpModel

/**
 * Sys配置 Result : success (help data) or error message.
 */
data class SysHelpResult(
    val success: SysHelpModel? = null,
    val error: String? = null
)
