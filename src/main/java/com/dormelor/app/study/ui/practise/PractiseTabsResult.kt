/*
 * Outcome of a word-group request, holding either the group model or an error message.
 */
package com.dormelor.app.study.ui.practise

import com.ellevik.network.model.WordGroupModel

data class PractiseTabsResult(
    val success: WordGroupModel? = null,
    val error: String? = null
)
