package com.ellevik.network.model

/**
 * The per-character score detail: callers name it Mark, the model is WordMark.
 */
typealias Mark = WordMark
