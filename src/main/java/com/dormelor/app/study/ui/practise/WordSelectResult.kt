/*
 * Carries the selectable word list, or a failure message instead.
 */
package com.dormelor.app.study.ui.practise

import com.ellevik.network.model.WordSelect

data class WordSelectResult(val success: List<WordSelect>? = null, val error: String? = null)
