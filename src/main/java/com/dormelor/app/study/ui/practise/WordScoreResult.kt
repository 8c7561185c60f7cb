package com.dormelor.app.study.ui.practise

import com.ellevik.network.model.WordEvaluate

/**
 * Filled by submitWord, with the strokes that were scored; a null file leaves this unset.
 */
data class WordScoreResult(val success: WordEvaluate? = null, val error: String? = null, val strokes: String = "")
