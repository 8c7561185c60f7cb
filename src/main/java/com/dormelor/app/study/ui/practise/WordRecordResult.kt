/*
 * Carries the submitted record response, or a failure message instead.
 */
package com.dormelor.app.study.ui.practise

import com.ellevik.network.model.RecordSubmitModel

data class WordRecordResult(val success: RecordSubmitModel? = null, val error: String? = null)
