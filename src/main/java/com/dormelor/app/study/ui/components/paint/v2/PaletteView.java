/*
 * Draws a dot-matrix pen's strokes onto an offscreen bitmap and shows that bitmap. Dot events
 * enter through onDotEvent, which drops moves and lifts that arrive without a preceding pen-down
 * and converts the pen's absolute coordinates to view pixels. It then hands them to onPenDraw:
 * pen-down starts a new Path, and each move or lift extends it with a quadratic segment and
 * re-strokes the whole path into mBufferCanvas. onDraw only copies the buffer to the screen, so
 * strokes stay until clear() or a size change replaces the buffer.
 */
package com.dormelor.app.study.ui.components.paint.v2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.dormelor.app.study.utils.DotUtils;
import com.dormelor.app.study.utils.PaletteUtil;
import com.dormelor.app.study.utils.ScreenKt;
import com.midera.tqlpencomm.bean.Dot;

/**
 * 绘画
 */
public class PaletteView extends View {

    private static final String TAG = "PaletteView";

    private Paint mPaint;
    // Path
    private Path mPath;
    // 前一坐标x
    private float mLastX;
    // 前一坐标y
    private float mLastY;

    /**
     * Passed to PaletteUtil.getPaperSize while measuring; setPageType changes it only for later
     * measure passes.
     */
    private PageType mPageType = PageType.A4;

    /**
     * Holds every stroke drawn so far; initBuffer creates it on the first size change or first
     * drawn segment, whichever comes first, and replaces it when the size changes.
     */
    private Bitmap mBufferBitmap;
    private Canvas mBufferCanvas;

    //笔画粗细
    private float mDrawSize = ScreenKt.dp2px(0.9f);
    //标记笔是否按下
    private boolean mDotDown = false;


    /**
     * Set on the screen canvas in onDraw so the buffer bitmap is drawn with anti-aliasing and
     * bitmap filtering on.
     */
    private PaintFlagsDrawFilter pfd;

    public PaletteView(Context context) {
        this(context, null);
    }

    public PaletteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaletteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        pfd = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        mPaint = new Paint(Paint.DITHER_FLAG | Paint.ANTI_ALIAS_FLAG);  //创建一个画笔
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setFilterBitmap(true); // 开启位图过滤 使位图平滑、抗锯齿
        mPaint.setAntiAlias(true);      //设置抗锯齿
        mPaint.setDither(true);         //使用抖动效果
        mPaint.setAlpha(80);
        mPaint.setFilterBitmap(true);

        mPaint.setStrokeJoin(Paint.Join.ROUND);   //在拐角使用圆角
        mPaint.setStrokeCap(Paint.Cap.ROUND);   //末尾使用圆角

        mPaint.setStrokeWidth(mDrawSize);
        // setColor sets all four ARGB channels, so this opaque black replaces the alpha of 80 set
        // above.
        mPaint.setColor(0xFF000000);                 //画笔颜色为黑色


        PorterDuffXfermode mode = new PorterDuffXfermode(PorterDuff.Mode.SRC);
        // SRC writes the paint's pixels over the buffer instead of blending, so re-stroking the
        // same path on every move replaces pixels rather than darkening them.
        mPaint.setXfermode(mode);

    }


    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int w = View.MeasureSpec.getSize(widthMeasureSpec);
        int h = View.MeasureSpec.getSize(heightMeasureSpec);
        LogUtils.eTag("zvv-size", "w = $w, h = $h");
        PaletteUtil.getPaperSize(mPageType, w, h );
        // Uses the spec sizes whatever their mode, so the view takes the full size the parent
        // offers, even under AT_MOST.
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec),
                View.MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The new buffer starts empty and the old one is not copied, so a resize wipes strokes
        // already drawn.
        if (w != oldw || h != oldh)
            initBuffer();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBufferBitmap != null) {
            canvas.setDrawFilter(pfd);
            canvas.drawBitmap(mBufferBitmap, 0, 0, null);
        }
    }

    private void initBuffer() {
        // The view's own size once laid out; 120 × 120 for strokes that come before that.
        mBufferBitmap = Bitmap.createBitmap(getWidth() > 0 ? getWidth() : 120,
                getHeight() > 0 ? getHeight() : 120, Bitmap.Config.ARGB_8888);
        mBufferCanvas = new Canvas(mBufferBitmap);
    }

    /**
     * @param size 点阵笔的笔画管理
     */
    public void setPenRawSize(float size) {
        mDrawSize = size;
        // mDrawSize is reapplied before every segment, so this width holds for all later drawing.
        mPaint.setStrokeWidth(size);
    }

    public void setPageType(PageType pageType) {
        mPageType = pageType;
    }


    public boolean onDotEvent(Dot dot) {
        LogUtils.eTag("zvv-dot", dot.toString());
        Dot.DotType type = dot.type;
        switch (type) {
            case PEN_DOWN:
                // Opens the gate that lets the following moves and the lift through.
                mDotDown = true;
                break;
            case PEN_MOVE:
                if (!mDotDown) {
                    // A move with no pen-down seen yet is ignored and reported as unhandled.
                    return false;
                }
                break;
            case PEN_UP:
                //如果走到抬笔时候，没有按笔，则返回不处理
                if (!mDotDown) {
                    return false;
                }
                mDotDown = false;
                break;
        }
        // Both axes go through the same conversion with the pen's unit distance; the results are
        // kept in pointX and pointY and logged.
        pointX = DotUtils.getPoint(dot.ab_x, 80, 100.0, DotUtils.getDistPerunit());
        pointY = DotUtils.getPoint(dot.ab_y, 80, 100.0, DotUtils.getDistPerunit());
        Log.d(TAG, String.format("onDotEvent: 类型 type = %s, 坐标 x = %f, y = %f, 屏幕坐标 x = %f, y = %f, pageID = %d, time = %d", dot.type, dot.ab_x, dot.ab_y, pointX, pointY, dot.PageID, dot.timelong));
        return onPenDraw(type, pointX, pointY);
    }

    private float pointX;
    private float pointY;


    /**
     * Returns false only when the view is disabled; otherwise every dot type returns true, even
     * when nothing is drawn, such as a move after clear() while mPath is null.
     */
    public boolean onPenDraw(Dot.DotType dotType, float x, float y) {
        if (!isEnabled()) {
            return false;
        }
        switch (dotType) {
            case PEN_DOWN: //笔落下
                mLastX = x;
                mLastY = y;
                mPath = new Path();
                mPath.moveTo(mLastX, mLastY);
                break;
            case PEN_MOVE:  //笔移动
                drawPaletteView(x, y);
                break;
            case PEN_UP: //笔抬起
                // A lift reported at a zero coordinate ends the stroke without adding a last
                // segment.
                if(0 == x || 0 == y) {
                    mLastX = 0;
                    mLastY = 0;
                    return true;
                }
                drawPaletteView(x, y);
                mLastX = 0;
                mLastY = 0;
                break;
        }
        return true;
    }

    /**
     * The previous point is the control point and the midpoint is the end: last (10,10) and new
     * (20,30) give a curve ending at (15,20), so the line trails the pen by half a step.
     */
    private void drawPaletteView(float x, float y) {
        if (mPath == null) {
            return;
        }
        //使用贝塞尔曲线使线条更佳流畅
        mPath.quadTo(mLastX, mLastY, (x + mLastX) / 2, (y + mLastY) / 2);

        if (mBufferBitmap == null) {
            initBuffer();
        }
        //使用设定的画笔大小替换每次路径的笔迹，使得点的粗细一致
        mPaint.setStrokeWidth(mDrawSize);
        // drawPath strokes the whole path built since pen-down, not only the new segment.
        mBufferCanvas.drawPath(mPath, mPaint);
        invalidate();

        mLastX = x;
        mLastY = y;
    }



    public void clear() {
        Log.d(TAG, "画被清除 clear");
        // Does nothing when no buffer exists yet, and in that case the current path is kept.
        if (mBufferBitmap != null) {
            // Dropping the path means moves that arrive before the next pen-down draw nothing.
            mPath = null;
            mLastX = 0;
            mLastY = 0;
            mBufferCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            mBufferBitmap.eraseColor(Color.TRANSPARENT);
            invalidate();
        }
    }

}
