package com.dormelor.app.study.utils

import android.graphics.Bitmap
import com.midera.tqlpencomm.Constants

/**
 * Converts pen dot coordinates (in dot units) to pixels on a background of known paper size (mm).
 */
object DotUtils {

    /** Millimetres per dot unit, as in TQLTransformer.XDIST_PERUNIT. */
    private const val DIST_PERUNIT = 1.524

    /** Used for pens whose dot type reports the large unit (assumed value: the project does not give it). */
    private const val LARGE_DIST_PERUNIT = 1.905

    /** 1英寸等于25.4毫米 */
    private const val IN_SIZE = 25.4

    @JvmStatic
    fun getDistPerunit(): Double = if (Constants.isLargeXdistPerunit) LARGE_DIST_PERUNIT else DIST_PERUNIT

    /**
     * Dot units × mm per unit gives mm on the paper, scaled from pageSize (mm) to bgSize (px).
     * Example: 60 units × 1.524 = 91.44 mm on a 182.88 mm page of 1000 px gives 500.
     */
    @JvmStatic
    fun getPoint(absolutePoint: Float, bgSize: Int, pageSize: Double, distPerunit: Double): Float =
        getPoint(absolutePoint.toDouble(), bgSize, pageSize, distPerunit)

    @JvmStatic
    fun getPoint(absolutePoint: Double, bgSize: Int, pageSize: Double, distPerunit: Double): Float =
        (absolutePoint * distPerunit * bgSize / pageSize).toFloat()

    /**
     * The paper size in mm of a background scanned at dpi: [width, height]. A 600 dpi image
     * 4300 px wide gives 4300 / 600 × 25.4 ≈ 182.0 mm.
     */
    @JvmStatic
    fun calculateBookSize(bitmap: Bitmap, dpi: Int): Array<Double> =
        arrayOf(bitmap.width.toDouble() / dpi * IN_SIZE, bitmap.height.toDouble() / dpi * IN_SIZE)
}
