package com.ellevik.network.model

import kotlinx.serialization.Serializable

/**
 * Serializable result holding an error code and message, OCR results, and page and word marks.
 */
@Serializable
data class Data(
    val errCode: Int,
    val errMsg: String,
    val ocrResults: List<OcrResult>,
    val pageMark: Int,
    val wordMarks: List<WordMark>
)
