/*
 * Pairs a word and its score with a Mark, the dotPoints text and pen Dots, which default to empty.
 */
package com.dormelor.app.study.data.model

import com.midera.tqlpencomm.bean.Dot
import com.ellevik.network.model.Mark

data class RecordModel(
    val word: String,
    val score: String,
    val mark: Mark,
    val dotPoints: String,
    val dots: List<Dot> = emptyList(),
)
