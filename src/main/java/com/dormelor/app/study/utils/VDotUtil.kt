package com.dormelor.app.study.utils

import android.graphics.Bitmap
import com.blankj.utilcode.util.LogUtils

object VDotUtil {

    fun getPoint(dotPoint: Float, bgSize: Int, pageSize: Double, dotSpecification: Double): Float {
        // Scales a pen coordinate to background pixels. dotPoint 105 on pageSize 210 gives ratio
        // 0.5, so bgSize 2480 maps to 1240.
        val ratio = dotPoint/pageSize
        val point = bgSize * ratio
        LogUtils.dTag("zvv-dot", "dotPoint = $dotPoint, bgSize = $bgSize, pageSize = $pageSize, ratio = $ratio, point = $point")
        return point.toFloat()
    }

    fun getPointX(dotPoint: Float,componentSize:Int, bgSize: Int, pageSize: Double, dotSpecification: Double): Float {
        // 2480 px at 300 dpi is 8.27 in, and 8.27 × 25.4 / 1.524 ≈ 137.78.
        val width = bgSize / 300.0 * 25.4 / 1.524
        val point = componentSize / width
        return (dotPoint*point).toFloat()
    }

    /**
     * 获取每板练字中，每个字的位置
     * 固定为9*13
     * @param position Int
     * @return Pair<Int, Int>
     */
    fun getItemPoint(position: Int,startX:Float = 6f,startY:Float=11f): Pair<Int, Int> {
        // With default starts, position 10 gives x 1 and y 2, so the result is (15, 29).
        val x = position % 9
        val y = (position / 9)+1
        val x1 = startX+x*9
        val y1 = startY+y*9
        return Pair(x1.toInt(), y1.toInt())
    }

    /**
     * 查找每个字的图形
     * 最好有缓存功能
     * @param position Int
     * @param oBitmap Bitmap
     * @param oBmpWidth Float
     * @param oBmpHeight Float
     * @param gridWNum Int
     * @param gridHNum Int
     * @return Bitmap
     */
    fun getItemBitmap(
        position: Int,
        oBitmap: Bitmap,
        oBmpWidth: Float,
        oBmpHeight: Float,
        gridWNum: Int = 9,
        gridHNum: Int = 13
    ): Bitmap {

        // 计算指定图块的起始像素坐标
        val startX = ((position % gridWNum) * (oBmpWidth / gridWNum)).toInt()
        // Rows come from integer division by the column count. Position 10 in 9 columns is column
        // 1, row 1. Position must be below gridWNum × gridHNum, or createBitmap throws.
        val startY = ((position / gridWNum) * (oBmpHeight / gridHNum)).toInt()

        // 计算单个图块的宽度
        val spriteWidth = (oBmpWidth / gridWNum).toInt()
        // Cell sizes are truncated to whole pixels, so leftover pixels at the right and bottom
        // edges are never part of any cell.
        val spriteHeight = (oBmpHeight / gridHNum).toInt()

        // 截取指定区域的图片
        val spriteBitmap = Bitmap.createBitmap(oBitmap, startX, startY, spriteWidth, spriteHeight)

        return spriteBitmap
    }

    fun getPointWithPosition(position: Int): Pair<Int, Int> {
        val x = position % 9
        val y = position / 9
        // Grid of 9 columns with 9 units per cell. Position 10 gives (9, 9).
        return Pair(x * 9, y * 9)
    }

    /**
     * 根据x/y计算，给定的x，y点是每版生字本中的哪一个字
     * @param x Float
     * @param y Float
     * @return Int
     */
    fun getSection(x: Float, y: Float): Int {
        if (
            x >= 5.5f && y >= 10.5f && x < 81 + 6.5f && y < 117 + 11.5f
        ) {
            val cellSize = 9
            // x 15 and y 20 give column 1 and row 1, so the result is 1 + 9 − 1 = 9.
            val x1 = ((x - 5.5f) / cellSize).toInt()
            val y1 = ((y - 10.5f) / cellSize).toInt()
            return x1 + (y1 * 9) - 1
        }
        return -1

    }
}
