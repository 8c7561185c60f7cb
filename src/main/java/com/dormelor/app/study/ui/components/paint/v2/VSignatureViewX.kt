/*
 * Turns smart-pen dots into ink strokes on an offscreen bitmap and shows that bitmap as the view's
 * content. onDotEvent gates each dot on pen-down state and maps its paper coordinates to view
 * pixels. onPenDraw then starts a Path on pen-down and extends it through drawPaletteView, which
 * redraws the whole path into mBufferCanvas and invalidates so onDraw can copy the bitmap to
 * screen. onMeasure and onSizeChanged size the buffers through initBuffer. Saved state goes
 * through a PNG in the cache directory rather than the Bundle itself.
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
import com.dormelor.app.study.utils.dp2px
import com.midera.tqlpencomm.bean.Dot
import com.midera.tqlpencomm.bean.Dot.DotType
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class VSignatureViewX : View {

    private val TAG = "zvv-vSignatureView"

    /**
     * Stroke width in dp; drawPaletteView converts it to pixels before every path draw.
     */
    private var mDrawSize = 1.6f

    private lateinit var mPaint: Paint
    /**
     * Applied to the screen canvas in onDraw so the buffer bitmap is drawn with antialiasing and
     * bitmap filtering.
     */
    private lateinit var pfd: PaintFlagsDrawFilter

    // 点的其实坐标
    private var mLastX = 0f
    private var mLastY = 0f

    /**
     * Defaults hold until the first measure; these sizes drive both the buffer size and the
     * dot-to-pixel mapping.
     */
    private var pWidth = 738
    private var pHeight = 1074

    /**
     * Created blank and never drawn into by mBufferCanvas; clear() and drawPaletteView's null
     * check still read it.
     */
    private var mBufferBitmap: Bitmap? = null
    /**
     * The bitmap that holds the ink: mBufferCanvas draws into it and onDraw, snapshotView and both
     * save methods read it.
     */
    private var mBufferBitmapCopy: Bitmap? = null

    private var mBufferCanvas: Canvas? = null
    /**
     * Current stroke; null until the first PEN_DOWN and again after clear(), which makes
     * drawPaletteView a no-op.
     */
    private var mPath: Path? = null


    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet? = null) {

        pfd = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG).apply {
            // 描边种类
            style = Paint.Style.STROKE
            // 是否使用双线性过滤来绘制Bitmap。图像在放大绘制的时候，边界会有锯齿，如果该标志位设置为true，则图片就会变的比较平缓
            isFilterBitmap = true
            // 是否抗锯齿
            isAntiAlias = true
            // 是否使用递色（防抖动）
            isDither = true
            alpha = 80
            isFilterBitmap = true
            // 设置拐角弧度（拐角更平滑）
            strokeJoin = Paint.Join.ROUND
            // 画笔断点处的类别（圆弧）
            strokeCap = Paint.Cap.ROUND
            //设置画笔的宽度（dp转换为px，通用）
            strokeWidth = dp2px(mDrawSize)
            // 画笔颜色
            color = Color.BLACK
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)

        }

    }

    /**
     * Takes the spec sizes whatever their mode, so wrap_content gets the full space offered by the
     * parent.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)

        pWidth = width
        pHeight = height

        LogUtils.eTag("zvv-size", "w = $width, h = $height")

        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            MeasureSpec.getSize(heightMeasureSpec)
        )

        // Measure can run several times at one size; initBuffer keeps the existing bitmap unless
        // the dimensions differ.
        initBuffer()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        pWidth = w
        pHeight = h
        LogUtils.eTag("zvv-size-changed", "w = $w, h = $h")

        initBuffer()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        mBufferBitmapCopy?.let {
            canvas.drawFilter = pfd
            canvas.drawBitmap(it, 0f, 0f, null)
        }

    }

    private fun initBuffer() {

        LogUtils.eTag("zvv-initBuffer", "pWidth = $pWidth, pHeight = $pHeight")

        // A new size gets new bitmaps holding the strokes drawn so far; a zero size waits for the
        // next one.
        val old = mBufferBitmapCopy
        if (pWidth > 0 && pHeight > 0 && (old == null || old.width != pWidth || old.height != pHeight)) {
            mBufferBitmap = Bitmap.createBitmap(pWidth, pHeight, Bitmap.Config.ARGB_8888)
            mBufferBitmapCopy = mBufferBitmap?.copy(Bitmap.Config.ARGB_8888, true)
            if (null != mBufferBitmapCopy) {
                mBufferCanvas = Canvas(mBufferBitmapCopy!!)
                old?.let { mBufferCanvas?.drawBitmap(it, 0f, 0f, null) }
            }
        }

    }


    /**
     * Set by PEN_DOWN and cleared by PEN_UP; MOVE or UP dots arriving without a prior DOWN are
     * rejected with false.
     */
    private var mDotDown = false
    private var pointX = 0f
    private var pointY = 0f

    /**
     * 该方法是写字的回调方法。
     */
    fun onDotEvent(dot: Dot): Boolean {

        LogUtils.eTag("zvv-dot", dot.toString())

        var type = dot.type


        // Other dot types skip the gate and fall through to onPenDraw, which ignores them but
        // still returns true.
        when (type) {
            DotType.PEN_DOWN -> {
                mDotDown = true
            }

            DotType.PEN_MOVE -> {
                if (!mDotDown) {
                    return false
                }
            }

            DotType.PEN_UP -> {
                if (!mDotDown) {
                    return false
                }
                mDotDown = false
            }
        }

        LogUtils.eTag("zvv-real_width", "pWidth = $pWidth, pHeight = $pHeight")

        // Paper coordinates become view pixels through DotUtils using the current view size, so
        // the mapping follows the last measured size.
        pointX = DotUtils.getPoint(
            dot.ab_x.toDouble(),
            pWidth,
            TQLDevice.DEVICE_PAPER_WIDTH,
            DotUtils.getDistPerunit()
        )

        pointY = DotUtils.getPoint(
            dot.ab_y.toDouble(),
            pHeight,
            TQLDevice.DEVICE_PAPER_HEIGHT,
            DotUtils.getDistPerunit()
        )

        Log.d(
            TAG,
            String.format(
                "onDotEvent: 类型 type = %s, 坐标 x = %f, y = %f, 屏幕坐标 x = %f, y = %f, pageID = %d, time = %d",
                dot.type, dot.ab_x, dot.ab_y, pointX, pointY, dot.PageID, dot.timelong
            )
        )

        // These are integer divisions. With pWidth 738 and pHeight 1074, cellWidth is 82 and
        // cellHeight is 82, so x shifts left by 41 + 20 = 61 and y shifts up by 20 + 82 = 102.
        val cellWidth = pWidth / 9
        val cellHeight = pHeight / 13

        return onPenDraw(type, pointX - cellWidth / 2 - cellWidth / 4, pointY - cellHeight / 4 - cellHeight)

    }

    /**
     * 回调绘画
     *
     * @param type  绘画类型
     * @param _x    点位 :x
     * @param _y    点位 :y
     */
    private fun onPenDraw(type: DotType?, _x: Float, _y: Float): Boolean {
        // A disabled view rejects every dot, including PEN_UP, so mDotDown and the path are not
        // touched here.
        if (!isEnabled) {
            return false
        }
        when (type) {

            // Nothing is drawn on pen-down; the first pixels appear with the first PEN_MOVE.
            DotType.PEN_DOWN -> {

                mLastX = _x
                mLastY = _y
                mPath = Path().apply {
                    moveTo(_x, _y)
                }

            }

            DotType.PEN_MOVE -> {
                drawPaletteView(_x, _y)

            }

            // An UP point with either coordinate exactly zero only resets the last point, ending
            // the stroke without a final segment.
            DotType.PEN_UP -> {
                if (_x == 0f || _y == 0f) {
                    mLastX = 0f
                    mLastY = 0f
                    return true
                }
                drawPaletteView(_x, _y)
                // mPath is kept after pen-up, but onDotEvent's gate means the next drawing dot
                // follows a PEN_DOWN that replaces it.
                mLastX = 0f
                mLastY = 0f
            }

            else -> {
            }
        }
        return true
    }

    /**
     * 绘画坐标点
     *
     * @param _x 点位 :X
     * @param _y 点位 :Y
     */
    private fun drawPaletteView(_x: Float, _y: Float) {
        // The previous point is the control point and the midpoint is the end, which smooths
        // corners. From last (10,10) to new (20,30), the curve ends at (15,20), so each curve
        // stops halfway to the newest point.
        val path = mPath ?: return

        //二阶贝塞尔
        path.quadTo(mLastX, mLastY, (_x + mLastX) / 2, (_y + mLastY) / 2)

        if (null == mBufferBitmap) {
            initBuffer()
        }

        mPaint.strokeWidth = dp2px(mDrawSize)

        // The whole accumulated path is redrawn on every move, so the cost of each dot grows with
        // the stroke's length.
        mBufferCanvas?.drawPath(path, mPaint)

        invalidate()

        mLastX = _x
        mLastY = _y

    }

    /**
     * Only a file path goes into the Bundle; the PNG is written to a fixed cache name and
     * overwritten on each save.
     */
    override fun onSaveInstanceState(): Parcelable  {
        val bundle = Bundle()
        bundle.putParcelable("superState", super.onSaveInstanceState())
        mBufferBitmapCopy?.let {
            val savedBitmapPath = saveBitmapToFile(it)
            bundle.putString("bitmapPath", savedBitmapPath)
        }
        return bundle
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is Bundle) {
            // API 33 and later use the typed getParcelable overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                super.onRestoreInstanceState(state.getParcelable("superState", Parcelable::class.java))
            }else{
                super.onRestoreInstanceState(state.getParcelable<Parcelable>("superState"))
            }

            val savedBitmapPath = state.getString("bitmapPath")
            if (savedBitmapPath != null) {
                // This replaces any current buffers. If the restored size differs from the
                // laid-out size, a later initBuffer copies this image onto a new bitmap at the
                // top-left.
                mBufferBitmap = loadBitmapFromFile(savedBitmapPath)
                mBufferBitmapCopy = mBufferBitmap?.copy(Bitmap.Config.ARGB_8888, true)
                if (null != mBufferBitmapCopy) {
                    mBufferCanvas = Canvas(mBufferBitmapCopy!!)
                }

            }
        } else {
            super.onRestoreInstanceState(state)
        }
    }
    fun clear() {
        Log.d(TAG,"画被清除 clear")
        mPath = null
        mLastX = 0f
        mLastY = 0f
        // CLEAR mode empties the ink bitmap behind mBufferCanvas; mBufferBitmap is erased
        // separately.
        mBufferCanvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        mBufferBitmap?.eraseColor(Color.TRANSPARENT)
        invalidate()
    }

    /**
     * Returns null before any buffer exists; otherwise transparent areas come out white under the
     * strokes.
     */
    fun snapshotView(): Bitmap? {

        var output: Bitmap? = null
        mBufferBitmapCopy?.let {
            output = Bitmap.createBitmap(pWidth, pHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(output!!)
            //先填充白色背景
            canvas.drawColor(Color.WHITE)
            //后绘制
            canvas.drawBitmap(it, 0f, 0f, null)
        }
        return output
    }


    /**
     * Shares its file name with the public overload, so either call overwrites what the other
     * wrote.
     */
    private fun saveBitmapToFile(bitmap: Bitmap): String {
        val file = File(context.cacheDir, "v_custom_view_bitmap.png")
        FileOutputStream(file).use { fos ->
            // 压缩并写入到文件
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.flush()
        }
        return file.absolutePath
    }

    @Throws(IOException::class)
    fun saveBitmapToFile(): String {
        // If no buffer exists yet, nothing is compressed and the returned path points to an empty
        // file.
        val bitmapCopy = mBufferBitmapCopy?.copy(Bitmap.Config.ARGB_8888, true)
        val file = File(context.cacheDir, "v_custom_view_bitmap.png")
        FileOutputStream(file).use { fos ->
            // 压缩并写入到文件
            bitmapCopy?.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.flush()
        }

        LogUtils.eTag("zvv","saveBitmapToFile = ${file.absolutePath}")
        return  file.absolutePath ?:""
    }


    private fun loadBitmapFromFile(filePath: String): Bitmap? {
        return BitmapFactory.decodeFile(filePath)
    }


}
