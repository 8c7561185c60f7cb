/*
 * Holds either a list of sign records or an error message.
 */
package com.dormelor.app.study.ui.record

import com.ellevik.network.model.RecordSignItem

data class RecordSignResult (
    val success: List<RecordSignItem>? = null,
    val error: String? = null
)
