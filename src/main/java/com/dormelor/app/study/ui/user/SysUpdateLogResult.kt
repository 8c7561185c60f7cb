/*
 * Carries update log data on success or an error message on failure.
 */
package com.dormelor.app.study.ui.user

import com.ellevik.network.model.SysUpdateLogModel

data class SysUpdateLogResult(val success: SysUpdateLogModel? = null, val error: String? = null)
