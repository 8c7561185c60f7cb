/*
 * Converts pen coordinates into background-image pixels: coordinate times a per-unit factor times
 * image size, divided by page size, for a 4300×6048 image at 600 dpi.
 */
package com.dormelor.app.study.base.device

class TQLTransformer {

    val XDIST_PERUNIT = 1.524

    val YDIST_PERUNIT = 1.524

    /**
     * 1英寸等于25.4毫米
     */
    val IN_SIZE = 25.4f

    /**
     * 像素的数量,比如600dpi,则像素数量为600 还是300dpi 像素就是300
     */
    val IN_PIXEL = 600

    val ORIGINAL_IMAGE_WIDTH = 4300

    val ORIGINAL_IMAGE_HEIGHT = 6048

    /**
     * 采集坐标时获取的区域是A5,所以width和height是A5
     */
    val A5_WIDTH = ORIGINAL_IMAGE_WIDTH.toDouble() / IN_PIXEL * IN_SIZE

    val A5_HEIGHT = ORIGINAL_IMAGE_HEIGHT.toDouble() / IN_PIXEL * IN_SIZE

    /**
     * Integer division, so 4300 / 4 gives 1075 and 6048 / 4 gives 1512.
     */
    val BG_REAL_WIDTH = ORIGINAL_IMAGE_WIDTH / 4

    val BG_REAL_HEIGHT = ORIGINAL_IMAGE_HEIGHT / 4





    fun getPoint(
        absolutePoint: Float,
        bgSize: Int,
        pageSize: Double,
        dotSpecification: Double = XDIST_PERUNIT
    ): Float {
        return ((absolutePoint * dotSpecification * bgSize) / pageSize).toFloat()
    }

    /**
     * 将坐标转化成背景图片上的坐标
     * @param absolutePoint 坐标
     * @param bgSize 背景大小
     * @param pageSize 页面大小
     * @param dpi 背景图片的dpi,A5 600dpi用600 A5 300dpi用300
     * @param dotSpecification LogicX
     */
    fun getPointX(
        absolutePoint: Float,
        bgSize: Int,
        pageSize: Double,
        dpi:Int,
        dotSpecification: Double = XDIST_PERUNIT
    ): Float {

        // pageSize / dpi * 25.4 / dotSpecification turns a pixel count into coordinate units: 4300
        // at 600 dpi gives about 119.44, so coordinate 100 on a 1075-wide background maps to about
        // 900.
        return ((absolutePoint * bgSize) / (pageSize / dpi * 25.4 / dotSpecification)).toFloat()
    }

}
