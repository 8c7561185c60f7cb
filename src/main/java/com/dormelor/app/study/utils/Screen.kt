/*
 * Converts between dp and pixel units, reports the screen size, classifies the screen size class,
 * and crops bitmaps. Conversions read display metrics either from the system Resources (dp2px) or
 * from a given Context (dpToPx, pxToDp). getBitmapSize decodes a raw resource and passes the
 * bitmap and a dpi to DotUtils.calculateBookSize, logging the first two values it returns as width
 * and height. takeScreenshot clamps the start corner into the source bitmap before cutting out a
 * region.
 */
package com.dormelor.app.study.utils

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import com.blankj.utilcode.util.LogUtils
import java.io.IOException

/**
 * dp转px
 * @param dp Float
 * @return Float
 */
fun dp2px(dp: Float): Float {
    // Resources.getSystem() needs no Context, so the result follows the device display rather than
    // any per-app resource configuration.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)
}

/**
 * Adding 0.5 before truncation rounds positive values to the nearest pixel, e.g. 10 dp at density
 * 2.75 gives 27.5 + 0.5 = 28.
 */
fun dpToPx(context: Context, dpValue: Float): Int {
    val density = context.resources.displayMetrics.density
    return (dpValue * density + 0.5f).toInt()
}

/**
 * Same rounding in reverse, e.g. 100 px at density 3 gives 33.33 + 0.5, truncated to 33.
 */
fun pxToDp(context: Context, pxValue: Float): Int {
    val density = context.resources.displayMetrics.density
    return (pxValue / density + 0.5f).toInt()
}

fun showScreenResolution(context: Context) {
    val displayMetrics = context.resources.displayMetrics

    val width = displayMetrics.widthPixels
    val height = displayMetrics.heightPixels
    val resolution = "Screen Resolution: ${width}x$height"
    LogUtils.eTag("zvv", resolution)
    Toast.makeText(context, resolution, Toast.LENGTH_LONG).show()
}

/**
 * 判断是否为平板
 * @param context Context
 * @return Boolean
 */
@Suppress("unused")
fun isTablet(context: Context): Boolean {
    // Returns true only for the large size class; an xlarge screen also passes the first test but
    // is then excluded by isXLargeTablet.
    val isLarge = (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
    val isXLarge = isXLargeTablet(context)
    return isLarge && !isXLarge
}


private fun isXLargeTablet(context: Context): Boolean {
    return (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_XLARGE
}


/**
 * 获取屏幕的显示参数
 * @receiver Context
 * @return DisplayMetrics
 */
@Suppress("unused")
fun Context.getScreenPhysicalSize(): DisplayMetrics {
    // 获取屏幕尺寸
    val displayMetrics = DisplayMetrics()
    // Fills a fresh DisplayMetrics from the default display of the window service.
    val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    windowManager.defaultDisplay.getMetrics(displayMetrics)
    return displayMetrics
}

fun Context.getBitmapSize(bgResourceId: Int, imageDpi: Int) {
    val res = resources
    val stream = res.openRawResource(bgResourceId)
    val bitmap = BitmapFactory.decodeStream(stream)
    val array = DotUtils.calculateBookSize(bitmap, imageDpi)
    val w = array[0]
    val h = array[1]
    LogUtils.eTag("zvv-size", "PAPER_WIDTH = $w, PAPER_HEIGHT = $h")
    try {
        stream.close()
    } catch (e: IOException) {
        e.printStackTrace()
    }
}


/**
 * 截取截图
 * @param origin Bitmap
 * @param x Int
 * @param y Int
 * @param width Int
 * @param height Int
 * @return Bitmap
 */
fun takeScreenshot(origin: Bitmap, x: Int, y: Int, width: Int, height: Int): Bitmap {
    // 确保 x 和 y 坐标值小于原图的宽高
    val x1 = if (x >= origin.width) origin.width - 1 else x
    // A start past the edge moves to the last pixel, e.g. x 150 on a 100-wide bitmap becomes 99;
    // negatives become 0 below. Width and height are not adjusted, so x1 + width must stay within
    // origin.width.
    val y1 = if (y >= origin.height) origin.height - 1 else y

    // 创建一个新的 Bitmap 对象，用于存储根据指定坐标及宽高截取的图像
    val croppedBitmap = Bitmap.createBitmap(origin, if (x1 < 0) 0 else x1, if (y1 < 0) 0 else y1, width, height)


    return croppedBitmap
}

fun viewToBitmap(view: View) {

}
