/*
 * Carries either a record model on success or an error message.
 */
package com.dormelor.app.study.ui.record

import com.ellevik.network.model.RecordAllModel

data class RecordAllResult(val success: RecordAllModel? = null, val error: String? = null)
