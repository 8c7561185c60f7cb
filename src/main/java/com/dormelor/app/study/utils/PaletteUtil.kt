package com.dormelor.app.study.utils

import com.dormelor.app.study.ui.components.paint.v2.PageType

object PaletteUtil {

    /**
     * The largest [width, height] in px with the page's aspect ratio that fits in viewW × viewH.
     * Example: A4 (210 × 297 mm) in 1000 × 1000 gives [707, 1000].
     */
    @JvmStatic
    fun getPaperSize(pageType: PageType, viewW: Int, viewH: Int): IntArray {
        val scale = minOf(viewW / pageType.widthMm, viewH / pageType.heightMm)
        return intArrayOf((pageType.widthMm * scale).toInt(), (pageType.heightMm * scale).toInt())
    }
}
