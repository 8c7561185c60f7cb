/*
 * Outcome of a word-detail request, holding either the detail model or an error message.
 */
package com.dormelor.app.study.ui.practise

import com.ellevik.network.model.WordDetailModel

data class WordDetailResult(
    val success: WordDetailModel? = null,
    val error: String? = null
)
