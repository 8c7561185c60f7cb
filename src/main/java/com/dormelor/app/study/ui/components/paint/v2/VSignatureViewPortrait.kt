/*
 * Draws strokes from pen dots into an off-screen bitmap and shows that bitmap on screen. Each Dot
 * enters through onDotEvent, which tracks pen-down state and maps the dot's paper coordinates into
 * view space. It then passes the point to onPenDraw, and moves and lifts extend a quadratic path
 * that drawPaletteView paints onto the buffer canvas before invalidating. initBuffer creates or
 * resizes the buffer from onMeasure and onSizeChanged, keeping earlier strokes, and onDraw only
 * copies it to the screen. clear wipes buffer and path, snapshotView puts the buffer over white,
 * and instance state is saved and restored through a PNG in the cache directory.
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

/**
 * 签名板（继承自View），根据点读笔的点数据绘制签名笔迹，并可导出手写内容。
 */
class VSignatureViewPortrait : View {
    private val TAG = "zvv-vSignatureView"
    private lateinit var pfd: PaintFlagsDrawFilter//画布绘制过滤器

    /**
     * Stroke width in dp; dp2px converts it here at init and again before every draw.
     */
    private var mDrawSize = 1.6f

    /**
     * Defaults until measurement; onMeasure and onSizeChanged overwrite them, and they set the
     * buffer size, the dot-mapping scale and the snapshot size.
     */
    private var pWidth = 738;
    private var pHeight = 1074

    /**
     * Last mapped dot position, before the offset applied when calling onPenDraw.
     */
    private var pointX = 0f;
    private var pointY = 0f;

    //缓冲区
    private  var mBufferBitmap: Bitmap?=null
    private var mBufferCanvas: Canvas?=null
    //画笔
    private lateinit var mPaint: Paint
    //笔是否已落下
    private var mDotDown: Boolean = false



    /**
     * Null until the first PEN_DOWN and again after clear; drawPaletteView draws nothing while it
     * is null.
     */
    private var mPath: Path? = null
    /**
     * Previous accepted point, used as the next quadratic control point; reset to 0 on PEN_UP and
     * clear.
     */
    private var mLastX = 0f
    private var mLastY = 0f



    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    constructor(
        context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet? = null) {
        // 绘制缓冲图时开启抗锯齿和位图过滤
        pfd = PaintFlagsDrawFilter(
            0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG
        );
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)

        mPaint.style = Paint.Style.STROKE
        mPaint.isFilterBitmap = true//优化

        mPaint.isAntiAlias = true//抗锯齿
        mPaint.isDither = true//防抖动

        mPaint.alpha = 80

        mPaint.isFilterBitmap = true;

        mPaint.strokeJoin = Paint.Join.ROUND // 拐角为圆角
        mPaint.strokeCap = Paint.Cap.ROUND // 笔触为圆形

        mPaint.strokeWidth = dp2px(mDrawSize)
        mPaint.color = Color.BLACK
        // SRC replaces buffer pixels with the stroke instead of blending, so redrawing the whole
        // path on each move overwrites the earlier segments rather than stacking on them.
        mPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)


    }






    /**
     * Takes the spec sizes whatever their mode, so the view claims all the space offered; a size
     * of 0 leaves initBuffer waiting.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val w = MeasureSpec.getSize(widthMeasureSpec)
        val h = MeasureSpec.getSize(heightMeasureSpec)
        pWidth = w
        pHeight = h
        LogUtils.eTag(
            "zvv-size",
            "w = $w, h = $h"
        )


        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            MeasureSpec.getSize(heightMeasureSpec)
        )


        // Makes the buffer as soon as a size is known; initBuffer does nothing when the size is
        // unchanged, so the later call from onSizeChanged does not allocate again.
        initBuffer()
    }

    /**
     * View 大小发生改变时调用
     */
    override fun onSizeChanged(
        w: Int,     // - 当前宽度
        h: Int,     // - 当前高度
        oldw: Int,  // - 旧的宽度
        oldh: Int   // - 旧的高度
    ) {
        super.onSizeChanged(w, h, oldw, oldh)
        pWidth = w
        pHeight = h
        LogUtils.eTag(
            "zvv-size-changed",
            "w = " + w + ", h = " + h
        )

        initBuffer()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn before a buffer exists; pfd turns on filtering when the buffer is
        // scaled onto the screen canvas.
        mBufferBitmap?.let {
            canvas.drawFilter = pfd
            canvas.drawBitmap(it, 0f, 0f, null)
        }

    }


    private fun initBuffer() {
        LogUtils.eTag("zvv-initBuffer",
            "pWidth = " + pWidth + ", pHeight = " + pHeight
        )
        // A new size gets a new bitmap holding the strokes drawn so far; a zero size waits for
        // the next one.
        val old = mBufferBitmap
        if (pWidth > 0 && pHeight > 0 && (old == null || old.width != pWidth || old.height != pHeight)) {
            mBufferBitmap = Bitmap.createBitmap(
                pWidth,
                pHeight,
                Bitmap.Config.ARGB_8888,
            )
            mBufferCanvas = Canvas(mBufferBitmap!!)
            // The old bitmap is drawn at the origin, so a smaller size crops the right and bottom,
            // and a larger one leaves the new area transparent.
            old?.let { mBufferCanvas?.drawBitmap(it, 0f, 0f, null) }
        }

    }

    /**
     * 处理点读笔的点数据，换算成当前view的坐标后绘制
     * True if the dot is consumed
     */
    fun onDotEvent(dot: Dot): Boolean {
        LogUtils.eTag("zvv-dot", dot.toString())
        // PEN_DOWN opens a stroke. MOVE or UP with no open stroke returns false before any
        // mapping, and UP closes it, so later MOVEs are refused until the next DOWN.
        when (dot.type) {
            Dot.DotType.PEN_DOWN -> {
                mDotDown = true
            }

            Dot.DotType.PEN_MOVE -> {
                if (!mDotDown)
                    return false
            }

            Dot.DotType.PEN_UP -> {
                if (!mDotDown)
                    return false
                mDotDown = false
            }

       }

        // density is only logged.
        val density = this.resources.displayMetrics.density;

        var sectionId = VDotUtil.getSection(dot.ab_x, dot.ab_y) + 1;//得到点数落在的部分区域
        // The origin of the dot's section is subtracted from the absolute coordinates, so the
        // mapping below works relative to that section.
        var pointWithSectionId = VDotUtil.getPointWithPosition(sectionId);

        // x is scaled against pWidth * 9 and the device paper width, y against pHeight * 13 and
        // the paper height.
        pointX = DotUtils.getPoint(dot.ab_x - pointWithSectionId.first, pWidth * 9, TQLDevice.DEVICE_PAPER_WIDTH, DotUtils.getDistPerunit());
        pointY = DotUtils.getPoint(dot.ab_y - pointWithSectionId.second, pHeight * 13, TQLDevice.DEVICE_PAPER_HEIGHT, DotUtils.getDistPerunit())

        LogUtils.eTag(
            "zvv-size",
            "pWidth = " + pWidth + ", pHeight = " + pHeight + " " + density
        )
        Log.d(
            TAG,
            String.format(
                "onDotEvent: 类型 type = %s, 坐标 x = %f, y = %f, 屏幕坐标 x = %f, y = %f, pageID = %d, time = %d",
                dot.type,
                dot.ab_x,
                dot.ab_y,
                pointX,
                pointY,
                dot.PageID,
                dot.timelong
            )
        )

        // Moves the mapped point back by fixed shares of the view size; with pWidth 738 the x
        // offset is 738 * 0.7 = 516.6.
        return onPenDraw(dot.type, pointX - pWidth * 0.7f, pointY - pHeight * 1.3f);
    }

    /**
     * A disabled view returns false so the dot counts as unconsumed; every other path returns
     * true, even when drawPaletteView drops the point.
     */
    private fun onPenDraw(type: Dot.DotType?, _x: Float, _y: Float): Boolean {
        if (!isEnabled) return false
        when (type) {
            Dot.DotType.PEN_DOWN -> {
                mLastX = _x
                mLastY = _y
                mPath = Path()
                mPath!!.moveTo(_x, _y)
            }

            Dot.DotType.PEN_MOVE -> drawPaletteView(_x, _y)
            Dot.DotType.PEN_UP -> {
                // An UP mapped to 0 on either axis only ends the stroke and adds no final segment.
                if (_x == 0f || _y == 0f) {
                    mLastX = 0f
                    mLastY = 0f
                    return true
                }

                drawPaletteView(_x, _y)
                mLastX = 0f
                mLastY = 0f
            }

            else -> {}
        }
        return true
    }

    private fun drawPaletteView(_x: Float, _y: Float) {
        LogUtils.eTag(
            "zvv-draw",
            "$_x  $_y"
        )

        if (mPath == null) return
        // A negative point is dropped without updating mLastX/mLastY, so the next segment curves
        // on from the last accepted point.
        if (_x < 0 || _y < 0) return
        LogUtils.eTag(
            "zvv-draw-filter",
            "$_x  $_y"
        )

        // Curves toward the midpoint of the last and new points. With last (10,10) and new
        // (20,30), the control point is (10,10) and the end is (15,20), where the next segment
        // begins.
        mPath?.quadTo(
            mLastX,
            mLastY,
            (_x + mLastX) / 2,
            (_y + mLastY) / 2
        ) //利用二次贝塞尔曲线绘制细腻线条

        // Lazy creation for dots that come before layout; if the size is still 0, the buffer stays
        // null and the let below skips drawing.
        if (mBufferBitmap == null) {
            initBuffer()
        }


        mPaint.strokeWidth = dp2px(mDrawSize)
        // Draws the whole path since PEN_DOWN each time, not just the new segment.
        mBufferCanvas?.let {
            mPath?.let { path ->
                it.drawPath(
                    path,
                    mPaint
                )
            }
        }

        invalidate()

        mLastX = _x
        mLastY = _y
    }


    /**
     * With mPath null, MOVEs after clear draw nothing until the next PEN_DOWN starts a path.
     */
    fun clear() {
        //设置当前view清屏
        Log.d(TAG, "画被清除 clear");
        mPath = null;
        mLastX = 0f;
        mLastY = 0f;

        mBufferCanvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        mBufferBitmap?.eraseColor(Color.TRANSPARENT);

        invalidate();
    }

    /**
     * 导出手写内容
     *
     */
    fun snapshotView(): Bitmap {
        // The snapshot uses the current view size; a buffer of another size is cropped or leaves
        // white margins.
        var snapshot: Bitmap =
            Bitmap.createBitmap(pWidth, pHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(snapshot)
        // 填充背景颜色
        canvas.drawColor(Color.WHITE)
        mBufferBitmap?.let { canvas.drawBitmap(it, 0f, 0f, null) }
        return snapshot
    }

    /**
     * Each save writes the buffer to a PNG and keeps only its path in the bundle, along with the
     * parent state under "superState".
     */
    override fun onSaveInstanceState(): Parcelable? {
        val bundle = Bundle()
        bundle.putParcelable("superState", super.onSaveInstanceState())
        if (mBufferBitmap != null) {
            // 将Bitmap保存为文件（这里保存到缓存目录）并将文件路径保存到Bundle中
            val filePath = saveBitmapToFile(mBufferBitmap!!)
            bundle.putString("bitmapPath", filePath)
        }
        return bundle
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            // API 33 and later use the typed getParcelable; older versions use the untyped
            // overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                super.onRestoreInstanceState(
                    state.getParcelable(
                        "superState",
                        Parcelable::class.java
                    )
                )
            } else {
                super.onRestoreInstanceState(state.getParcelable("superState"))
            }
            val filePath = state.getString("bitmapPath")
            if (filePath != null) {
                // 从文件路径重新加载Bitmap
                mBufferBitmap = loadBitmapFromFile(filePath)
                if (mBufferBitmap != null) {
                    mBufferCanvas = Canvas(mBufferBitmap!!)
                }
            }
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    // 将Bitmap保存为文件并返回文件路径
    private fun saveBitmapToFile(bitmap: Bitmap): String {
        // Uses the same file name on every call, so each save replaces the previous file.
        val file = File(context.cacheDir, "v_custom_view_bitmap_single.png")
        val outputStream = FileOutputStream(file)
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
        outputStream.flush()
        outputStream.close()
        return file.absolutePath
    }

    // 从文件路径加载Bitmap
    private fun loadBitmapFromFile(filePath: String): Bitmap? {
        // Canvas needs a mutable bitmap to draw into
        val options = BitmapFactory.Options()
        options.inMutable = true
        return BitmapFactory.decodeFile(filePath, options)
    }





}
