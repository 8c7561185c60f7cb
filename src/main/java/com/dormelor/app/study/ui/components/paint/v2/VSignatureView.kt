/*
 * A custom View that draws strokes from a smart pen's dot events into an offscreen ARGB bitmap and
 * copies that bitmap to the screen on each draw. Dots enter through onDotEvent, which drops moves
 * and ups that have no preceding down and maps paper coordinates to pixels. It then hands them to
 * onPenDraw, where PEN_DOWN starts a new Path and later dots extend it with smoothed segments
 * drawn into the buffer canvas. The buffer is recreated whenever measurement or size changes,
 * keeping earlier strokes. Saved state writes the buffer to a PNG in the cache directory and
 * restores it by decoding that file.
 */
package com.dormelor.app.study.ui.components.paint.v2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.util.Log
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.dormelor.app.study.base.device.TQLDevice
import com.dormelor.app.study.utils.DotUtils
import com.dormelor.app.study.utils.VDotUtil
import com.dormelor.app.study.utils.dp2px
import com.midera.tqlpencomm.bean.Dot
import java.io.File
import java.io.FileOutputStream

class VSignatureView : View {
    private lateinit var mPaint: Paint
    private lateinit var pfd: PaintFlagsDrawFilter
    private var mPath: Path? = null
    private var mLastX: Float = 0f
    private var mLastY: Float = 0f
    /**
     * True between PEN_DOWN and PEN_UP; onDotEvent uses it to reject moves and ups of a stroke
     * whose down was never seen.
     */
    private var mDotDown = false

    /**
     * Stroke width in dp, converted with dp2px every time a segment is drawn.
     */
    private var mDrawSize: Float = 1.6f

    /**
     * Measured view size, used for the buffer and for snapshotView; these defaults apply only
     * until onMeasure or onSizeChanged runs.
     */
    private var pWidth: Int = 738
    private var pHeight: Int = 1074

    constructor(context: Context): super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)

    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet? = null) {
        // Clears no flags and turns on anti-aliasing and bitmap filtering; onDraw installs it on
        // the view's canvas.
        pfd = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
        mPaint.style = Paint.Style.STROKE
        mPaint.isFilterBitmap = true
        mPaint.isAntiAlias = true
        mPaint.isDither = true
        mPaint.alpha = 80
        mPaint.isFilterBitmap = true
        mPaint.strokeJoin = Paint.Join.ROUND
        mPaint.strokeCap = Paint.Cap.ROUND
        mPaint.strokeWidth = dp2px(mDrawSize)
        mPaint.color = Color.BLACK
        // The whole path is redrawn on every move, so SRC replaces the covered pixels instead of
        // blending the same stroke over itself again and again.
        mPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        pWidth = width
        pHeight = height
        LogUtils.eTag("zvv-size", "w = $width, h = $height")
        // Takes the spec sizes whatever the measure mode, so the view fills the space it is
        // offered; a zero size leaves initBuffer with nothing to do.
        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            MeasureSpec.getSize(heightMeasureSpec)
        )
        initBuffer()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        pWidth = w
        pHeight = h
        //测量画布
        LogUtils.eTag("zvv-size-changed", "w = $w, h = $h")
        // initBuffer reallocates only when the size differs from the current bitmap, so this call
        // after onMeasure with the same size does nothing.
        initBuffer()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        mBufferBitmap?.let {
            canvas.drawFilter = pfd
            // 将缓冲区绘制到视图上
            canvas.drawBitmap(it, 0f, 0f, null)
        }
    }

    /**
     * Holds every stroke drawn so far; it and mBufferCanvas stay null until a positive size is
     * known or state is restored.
     */
    private var mBufferBitmap: Bitmap? = null
    private var mBufferCanvas: Canvas? = null

    /**
     * 初始化画布
     */
    private fun initBuffer() {
        LogUtils.eTag("zvv-initBuffer", "pWidth = $pWidth, pHeight = $pHeight")
        // A new size gets a new bitmap holding the strokes drawn so far; a zero size waits for
        // the next one.
        val old = mBufferBitmap
        if (pWidth > 0 && pHeight > 0 && (old == null || old.width != pWidth || old.height != pHeight)) {
            mBufferBitmap = Bitmap.createBitmap(pWidth, pHeight, Bitmap.Config.ARGB_8888)
            mBufferCanvas = Canvas(mBufferBitmap!!)
            // The old bitmap is drawn at the origin, so when the new size is smaller, strokes
            // beyond the new edges are cropped.
            old?.let { mBufferCanvas?.drawBitmap(it, 0f, 0f, null) }
        }
    }

    /**
     * Last mapped pen position in view pixels, kept only for logging and the offset below.
     */
    private var pointX: Float = 0f
    private var pointY: Float = 0f


    private val TAG = "zvv-vSignatureView"

    /**
     * Returns false for a move or up without a down, otherwise onPenDraw's result; dot types other
     * than down, move and up still get mapped and are ignored there.
     */
    fun onDotEvent(dot: Dot): Boolean {
        LogUtils.eTag("zvv-dot", "$dot")
        when (dot.type) {
            Dot.DotType.PEN_DOWN -> mDotDown = true
            Dot.DotType.PEN_MOVE -> {
                if (!mDotDown) {
                    return false
                }
            }
            Dot.DotType.PEN_UP -> {
                if (!mDotDown) {
                    return false
                }
                mDotDown = false
            }
        }
        // These locals shadow the fields: a fixed dp page size scaled by density, independent of
        // the measured view size; at density 2 it is 1574.4 x 2291.2 px.
        val pWidth = 787.2f * resources.displayMetrics.density
        val pHeight = 1145.6f * resources.displayMetrics.density


        // The section index from VDotUtil is shifted by one before its offset pair is looked up,
        // and that pair is subtracted from the absolute coordinates before scaling.
        val sectionId = VDotUtil.getSection(dot.ab_x, dot.ab_y) + 1

        val p = VDotUtil.getPointWithPosition(sectionId)
        pointX = DotUtils.getPoint(
            dot.ab_x - p.first,
            pWidth.toInt(),
            TQLDevice.DEVICE_PAPER_WIDTH,
            DotUtils.getDistPerunit()
        )
        pointY = DotUtils.getPoint(
            dot.ab_y - p.second,
            pHeight.toInt(),
            TQLDevice.DEVICE_PAPER_HEIGHT,
            DotUtils.getDistPerunit()
        )

        LogUtils.eTag("zvv-size", "pWidth = $pWidth, pHeight = $pHeight ${resources.displayMetrics.density}")
        Log.d(
            TAG,
            "onDotEvent: 类型 type = %s, 坐标 x = %f, y = %f, 屏幕坐标 x = %f, y = %f, pageID = %d, time = %d".format(
                dot.type,
                dot.ab_x, dot.ab_y, pointX, pointY, dot.PageID, dot.timelong
            )
        )

        // Shifts the point left by pWidth / 9 * 0.7 and up by pHeight / 13 * 1.3; at density 2
        // that is about 122.45 px and 229.12 px.
        return onPenDraw(
            dot.type,
            pointX - pWidth / 9 * 0.7f, pointY - pHeight / 13 * 1.3f
        )
    }

    /**
     * A disabled view drops every dot and returns false. PEN_DOWN only records the start point and
     * opens a new path; nothing is drawn until a move or up arrives.
     */
    private fun onPenDraw(type: Dot.DotType?, _x: Float, _y: Float): Boolean {
        if (!isEnabled) {
            return false
        }
        when (type) {
            Dot.DotType.PEN_DOWN -> {
                mLastX = _x
                mLastY = _y
                mPath = Path()
                mPath?.moveTo(_x, _y)
            }

            Dot.DotType.PEN_MOVE -> drawPaletteView(_x, _y)
            // An up with x or y exactly 0 adds no final segment; both branches reset the last
            // point so a new stroke starts fresh.
            Dot.DotType.PEN_UP ->
                if (_x == 0f || _y == 0f) {
                    mLastX = 0f
                    mLastY = 0f
                } else {
                    drawPaletteView(_x, _y)
                    mLastX = 0f
                    mLastY = 0f
                }

            else -> {}
        }
        return true
    }

    /**
     * Each call adds a quadratic segment that uses the previous point as control and the midpoint
     * to the new point as its end, which smooths the line: from last (10, 10) to new (20, 30) the
     * control is (10, 10) and the end (15, 20).
     */
    private fun drawPaletteView(_x: Float, _y: Float) {
        LogUtils.eTag("zvv-draw", "$_x  $_y")
        if (mPath == null) {
            return
        }
        // The offset shift can push points negative; such points are skipped without updating the
        // last point, so the next segment bends from the earlier one.
        if (!(_x >= 0 && _y >= 0)) {
            return
        }
        LogUtils.eTag("zvv-draw-filter", "$_x  $_y")
        mPath?.quadTo(mLastX, mLastY, (_x + mLastX) / 2, (_y + mLastY) / 2)
        // Creates the buffer lazily; if the size is still zero it stays null and the drawPath call
        // below does nothing.
        if (mBufferBitmap == null) {
            initBuffer()
        }
        mPaint.strokeWidth = dp2px(mDrawSize)
        // Redraws the full accumulated path, so the cost of each move grows with the length of the
        // stroke.
        mBufferCanvas?.drawPath(mPath!!, mPaint)
        invalidate()
        mLastX = _x
        mLastY = _y
    }

    /**
     * 清除画布
     */
    fun clear() {
        Log.d(TAG, "画被清除 clear")
        // With no path, later moves are ignored until the next PEN_DOWN; mDotDown is left as it
        // is.
        mPath = null
        mLastX = 0f
        mLastY = 0f
        mBufferCanvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        mBufferBitmap?.let {
            it.eraseColor(Color.TRANSPARENT)
        }
        invalidate()
    }

    /**
     * Composites the strokes over white at the field size; Bitmap.createBitmap throws if either
     * dimension is zero.
     */
    fun snapshotView() : Bitmap {

        val _bitmap: Bitmap =
            Bitmap.createBitmap(pWidth, pHeight, Bitmap.Config.ARGB_8888)
        val _bitmapCanvas = Canvas(_bitmap)
        _bitmapCanvas.drawColor(Color.WHITE)
        // 绘制
        mBufferBitmap?.let { _bitmapCanvas.drawBitmap(it, 0f, 0f, null) }
        return _bitmap
    }

    private val KEY_PARENT_STATE = "superState"
    private val KEY_BITMAP_RESOURCE = "bitmapPath"

    /**
     * Stores the parent state plus the file path of a PNG of the buffer; every save overwrites the
     * same file name in the cache directory.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val bundle = Bundle()
        bundle.putParcelable(KEY_PARENT_STATE, super.onSaveInstanceState())
        mBufferBitmap?.let {
            val filePath = saveBitmapToFile(it)
            bundle.putString(KEY_BITMAP_RESOURCE, filePath)
        }
        return bundle
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            // API 33 and later use the typed getParcelable overload; older versions use the
            // untyped one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                super.onRestoreInstanceState(
                    state.getParcelable(
                        KEY_PARENT_STATE,
                        Parcelable::class.java
                    )
                )
            } else {
                super.onRestoreInstanceState(state.getParcelable(KEY_PARENT_STATE))
            }

            // 从文件中恢复Bitmap实例
            val filePath = state.getString(KEY_BITMAP_RESOURCE)
            // The decoded bitmap replaces the buffer even when decoding returns null; a canvas is
            // made only for a bitmap that decoded, and it keeps the saved size until initBuffer
            // next sees a different size.
            filePath?.let { path ->
                mBufferBitmap = loadBitmapFromFile(path)
                mBufferBitmap?.let {
                    mBufferCanvas = Canvas(mBufferBitmap!!)
                }
            }
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    private fun saveBitmapToFile(bitmap: Bitmap): String {
        val file = File(context.cacheDir, "v_custom_view_bitmap_single.png")
        val fos = FileOutputStream(file)
        // PNG is lossless, so the quality argument of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
        fos.flush()
        fos.close()
        return file.absolutePath
    }

    private fun loadBitmapFromFile(filePath: String): Bitmap? {
        // Canvas needs a mutable bitmap to draw into
        val options = BitmapFactory.Options()
        options.inMutable = true
        return BitmapFactory.decodeFile(filePath, options)
    }
}
