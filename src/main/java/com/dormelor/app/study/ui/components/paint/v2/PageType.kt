package com.dormelor.app.study.ui.components.paint.v2

/** Paper formats with their size in millimetres. */
enum class PageType(val widthMm: Double, val heightMm: Double) {
    A4(210.0, 297.0),
}
