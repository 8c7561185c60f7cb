/*
 * Wraps a record detail load: either the loaded model or an error message.
 */
package com.dormelor.app.study.ui.record

import com.ellevik.network.model.RecordDetailModel

data class RecordDetailResult(
    val success: RecordDetailModel? = null,
    val error: String? = null
)
