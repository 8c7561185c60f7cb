/*
 * Holds either one single-record model or an error message.
 */
package com.dormelor.app.study.ui.record

import com.ellevik.network.model.RecordSingleModel

data class RecordSingleResult (
    val success: RecordSingleModel? = null,
    val error: String? = null
)
