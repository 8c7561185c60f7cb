/*
 * Carries update check data on success or an error message on failure.
 */
package com.dormelor.app.study.ui.user

import com.ellevik.network.model.SysUpdateModel

data class SysUpdateResult(val success: SysUpdateModel? = null, val error: String? = null)
