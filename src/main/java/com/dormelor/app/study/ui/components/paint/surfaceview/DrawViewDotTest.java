/*
 * Shows handwriting on a bitmap background inside a SurfaceView, from smart-pen Dot data, from
 * coordinates already in view pixels, or from finger touch in doodle mode. Pen input is drawn
 * through mPen onto sCanvas, an offscreen canvas bound to bgWrite. A render thread started in
 * surfaceCreated repeatedly copies a background bitmap plus mPen's own drawing to the surface
 * under canvasMatrix. When mNormalPenOpen is set, whole strokes are buffered, smoothed by repeated
 * five-point averaging and replayed through processDot2. Outside doodle mode, touches go to
 * ScaleDragDetector, whose onScale and onDrag callbacks change canvasMatrix, which
 * checkMatrixBounds then clamps. The constructor sets the paper size that onMeasure uses, and
 * onSizeChanged must run before pen input, because it sets BG_WIDTH and BG_HEIGHT and creates the
 * bitmap behind sCanvas.
 */
package com.dormelor.app.study.ui.components.paint.surfaceview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.dormelor.app.study.R;
import com.dormelor.app.study.utils.DotUtils;
import com.midera.tqlpencomm.bean.Dot;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 画板。用于显示点阵笔数据  底层采用{@link SurfaceView}绘制
 */
public class DrawViewDotTest extends SurfaceView implements SurfaceHolder.Callback, Runnable, OnGestureListener {
    private static final String TAG = "DrawView";
    /**
     * Minimum length of one render-loop pass in milliseconds; drawRunning yields until more than 2
     * ms have passed since the pass began.
     */
    private static final int TIME_IN_FRAME = 2;
    /**
     * Counts frames drawn while nothing is changing; after a change the loop draws up to 8 more
     * frames and then stops drawing. It is static, so every instance shares the same counter.
     */
    private static int drawingFrequency;

    private Canvas mCanvas;
    /**
     * Written on the UI thread in surfaceCreated and surfaceDestroyed, and read by the render
     * loop; volatile so the loop sees the stop request.
     */
    private volatile boolean mIsDrawing;
    private Context mContext;
    /**
     * Unscaled decoded background; bgWrite and bgWrite2 are always rescaled from it, so changing
     * it has no effect until onSizeChanged, reset or rebuildBackground runs.
     */
    private Bitmap mBitmap;
    private NormalPenTest normalPen;
    /**
     * Every pen call goes through mPen; init points it and normalPen at the same object.
     */
    private BasePen mPen;
    private Thread mThread;
    private SurfaceHolder mHolder;
    /**
     * When true, pen strokes are collected into points and drawn only after smoothing at pen-up;
     * when false, each point is drawn as it arrives.
     */
    private boolean mNormalPenOpen;
    private Paint mTextPaint;
    /**
     * Besides size changes, it is set by reset, rebuildBackground, checkMatrixBounds and the
     * pen-up in processDot2, and the render loop clears it after one frame, so it acts as a
     * one-shot redraw request.
     */
    private boolean mIsChangeSize; //是否改变view的大小 横竖屏切换
    /**
     * While true, the render loop redraws on every pass; pen-down sets it and pen-up clears it.
     */
    private boolean mIsChangeDrawing; //是否在写字
    private int mBookId;
    private int mPageId;
    /**
     * Last page ID pair sent to the pen by the coordinate-based processDot overloads, which call
     * setCurrentPageID only when mBookId or mPageId differs from it.
     */
    private int mLastBookId;
    private int mLastPageId;
    private boolean rotateView;
    //支持点阵笔   线宽等参数
    private int lastDotColor;
    private float lastDotWidth;
    /**
     * Paper size recorded at the last onSizeChanged, which isChangeLayout compares with the
     * current paper size.
     */
    private double LAST_PAPER_WIDTH = -1;
    private double LAST_PAPER_HEIGHT = -1;
    /**
     * View size in pixels, set in onSizeChanged; both stay 0 until the first layout.
     */
    private int BG_WIDTH, BG_HEIGHT;
    private int currentPenMode = TYPE_NORMAL_PEN;
    public static final int TYPE_STROKE_PEN = 0; //笔锋
    public static final int TYPE_NORMAL_PEN = 1; //常规
    public static final int TYPE_DOODLE_PEN = 2; //涂改


    /**
     * Null whenever openScale is false; the touch listener checks openScale before it uses this
     * detector.
     */
    private ScaleDragDetector scaleDragDetector;
    private final Float minScale = 1f;
    private final Float maxScale = 15f;
    /**
     * Applied to the surface canvas on every frame, so it pans and zooms both the background and
     * the strokes; it is limited to 1x–15x zoom and clamped to the view bounds.
     */
    private Matrix canvasMatrix = new Matrix();
    /**
     * Offscreen canvas that the pen draws onto; initCanvas binds it to bgWrite.
     */
    private Canvas sCanvas;
    private int bgResourceId;
    private int bigDotNumber;
    /**
     * Zoom taken before the newest scale step is applied, so it lags one onScale callback;
     * whileDraw picks which bitmap and pen draw call to use from whether it equals 1.
     */
    private float lastResultScaleFactor = 1;
    private boolean openScale;
    private Point pointLastDot;
    private int mBgResourceId;
    /**
     * Paper size that DotUtils.calculateBookSize derives from the background bitmap and its dpi;
     * its ratio sets the measured aspect of the view.
     */
    private double PAPER_WIDTH = -1;
    private double PAPER_HEIGHT = -1;
    private int imageDpi;
    /**
     * Holds finished strokes; processDot adds a stroke and calls sendData at once, and sendData
     * removes one stroke per call.
     */
    private Queue<List<Point>> queue = new ConcurrentLinkedQueue<List<Point>>();
    /**
     * Running count of replayed points that sendData uses to pace its replay; it carries over from
     * one stroke to the next.
     */
    private int numberSleep;

    /**
     * onSizeChanged calls this at most once per registration, because it clears the field after
     * calling it.
     */
    public interface OnSizeChangeListener{
        void onSizeChanged(int w, int h, int oldw, int oldh);
    }
    public OnSizeChangeListener mOnSizeChangeListener;
    /**
     * Receives doodle-mode touch positions with type 0, 1 or 2 and the time in milliseconds.
     */
    private DoodleTouchEvent mOnTouchEvent;


    /**
     * 是否旋转画布
     *
     * @param rotateView
     */
    public void setRotateView(boolean rotateView) {
        this.rotateView = rotateView;
    }

    /**
     * 设置是否可以缩放 默认true
     *
     * @param openScale
     */
    public void setOpenScale(boolean openScale) {
        // The flag and the detector are set together, because the touch listener tests openScale
        // before it calls scaleDragDetector.
        this.openScale = openScale;
        if (openScale) {
            scaleDragDetector = new ScaleDragDetector(mContext, this);
        } else {
            scaleDragDetector = null;
        }
    }

    //region <<Dot点阵笔相关代码>>


    /**
     * 获取当前画笔模式
     *
     * @return
     */
    public int getCurrentPenMode() {
        return currentPenMode;
    }

    /**
     * 接收点阵笔dot数据, 将其转换为画布坐标点并绘制
     *
     * @param dot 点阵笔dot数据
     */
    public void processDot(Dot dot) {
        //涂改模式下不处理点阵笔数据
        if (currentPenMode == TYPE_DOODLE_PEN) {
            return;
        }


        int bookId = dot.BookID;
        int pageId = dot.PageID;
        // Maps the Dot's absolute coordinates to view pixels through DotUtils, using the view size
        // from onSizeChanged and the paper size from the background.
        pointX = DotUtils.getPoint(dot.ab_x, BG_WIDTH, PAPER_WIDTH, DotUtils.getDistPerunit());
        pointY = DotUtils.getPoint(dot.ab_y, BG_HEIGHT, PAPER_HEIGHT, DotUtils.getDistPerunit());

        //如果颜色变化了 先调用设置'最新颜色'
        if (lastDotColor != dot.color) {
            setPenColor(dot.color);
        }
        //如果画笔粗细变化了 先调用设置'最新线宽'
        float width = dot.width == 0 ? 1 : dot.width; //校正dot.width=0的情况
        if (lastDotWidth != width) {
            setPenWidth(width);
        }
        //如果笔画模式变化了 先调用设置'最新画笔模式'
        if (lastDotModel != dot.penModel) {
            setPenMode(dot.penModel);
        }

        //直接交给画笔绘制
        if (!mNormalPenOpen) {
            switch (dot.type) {
                case PEN_DOWN:
                    // The pen is told about a page only when the Dot's book or page differs from
                    // the current one.
                    if (mBookId != bookId || mPageId != pageId) {
                        mBookId = bookId;
                        mPageId = pageId;
                        mPen.setCurrentPageID(bookId, pageId);
                    }
                    mIsChangeDrawing = true;
                    // After setPenMode, currentPenMode equals dot.penModel, so copying it here
                    // makes the test above fail for the rest of the stroke.
                    if (lastDotModel != dot.penModel) {
                        this.lastDotModel = currentPenMode;
                        mPen.setCurrentPenModel(currentPenMode);
                    }
                    mPen.onDown(pointX, pointY, dot.force, sCanvas);
                    break;
                case PEN_MOVE:
                    mPen.onMove(pointX, pointY, dot.force, sCanvas);
                    break;
                case PEN_UP:
                    mPen.onUp(pointX, pointY, dot.force, sCanvas);
                    mIsChangeDrawing = false;
                    break;
                default:
                    break;
            }
        } else {  //收集一笔的点, 平滑后再绘制
            // Buffered mode: PEN_DOWN must come first, because points is only created there; moves
            // are appended, and PEN_UP queues the stroke and replays it.
            switch (dot.type) {
                case PEN_DOWN:
                    if (mBookId != bookId || mPageId != pageId) {
                        mBookId = bookId;
                        mPageId = pageId;
                        mPen.setCurrentPageID(bookId, pageId);
                    }
                    mIsChangeDrawing = true;
                    if (lastDotModel != dot.penModel) {
                        this.lastDotModel = currentPenMode;
                        mPen.setCurrentPenModel(currentPenMode);
                    }
                    // A new list per stroke; dotType 0, 1 and 2 mark down, move and up, which
                    // linearSmooth5 and processDot2 rely on.
                    points = new ArrayList<Point>();
                    points.add(new Point(pointX, pointY, dot.force, 0));
                    break;
                case PEN_MOVE:
                    Point point = new Point(pointX, pointY, dot.force, 1);
                    points.add(point);
                    break;
                case PEN_UP:
                    points.add(new Point(pointX, pointY, dot.force, 2));
                    queue.add(points);
                    // sendData smooths and draws the stroke on this calling thread before this
                    // method returns, including its short sleeps.
                    sendData();
                    mIsChangeDrawing = false;
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * 处理已转换为画布坐标的点
     *
     * @param x       x坐标
     * @param y       y坐标
     * @param force   压力
     * @param dotType 0:按下 1:移动 2:抬起
     */
    public void processDot(float x, float y, int force, int dotType) {
        // Takes coordinates already in view pixels and uses the page from setNoteParameter; it is
        // otherwise the same as the Dot overload, minus the colour, width and mode updates.
        if (currentPenMode == TYPE_DOODLE_PEN) {
            return;
        }
        if (mNormalPenOpen) {
            switch (dotType) {
                case 0:
                    mIsChangeDrawing = true;
                    // The page number is drawn into the stroke bitmap at each pen-down, so it
                    // stays in bgWrite and in getScreenshot.
                    drawPageNum(sCanvas);
                    // The pen hears about a page change only when mBookId or mPageId has changed
                    // since the last pen-down on this path.
                    if (mLastBookId != mBookId || mLastPageId != mPageId) {
                        mPen.setCurrentPageID(mBookId, mPageId);
                        mLastBookId = mBookId;
                        mLastPageId = mPageId;
                    }
                    if (lastDotModel != currentPenMode) {
                        lastDotModel = currentPenMode;
                        mPen.setCurrentPenModel(currentPenMode);
                    }
                    points = new ArrayList<Point>();
                    points.add(new Point(x, y, force, 0));
                    break;
                case 1:
                    points.add(new Point(x, y, force, 1));
                    break;
                case 2:
                    points.add(new Point(x, y, force, 2));
                    queue.add(points);
                    sendData();
                    mIsChangeDrawing = false;
                    break;
            }
        } else {
            switch (dotType) {
                case 0:
                    mIsChangeDrawing = true;
                    drawPageNum(sCanvas);
                    if (mLastBookId != mBookId || mLastPageId != mPageId) {
                        mPen.setCurrentPageID(mBookId, mPageId);
                        mLastBookId = mBookId;
                        mLastPageId = mPageId;
                    }
                    if (lastDotModel != currentPenMode) {
                        lastDotModel = currentPenMode;
                        mPen.setCurrentPenModel(currentPenMode);
                    }
                    mPen.onDown(x, y, force, sCanvas);
                    break;
                case 1:
                    mPen.onMove(x, y, force, sCanvas);
                    break;
                case 2:
                    mPen.onUp(x, y, force, sCanvas);
                    mIsChangeDrawing = false;
                    break;
            }
        }
    }

    /**
     * 绘制平滑处理后的点
     *
     * @param x       x坐标
     * @param y       y坐标
     * @param force   压力
     * @param width   线宽
     * @param dotType 0:按下 1:移动 2:抬起
     */
    public void processDot2(float x, float y, int force, int width, int dotType) {
        // Replays smoothed points from sendData; the width argument reaches the pen only on moves,
        // and sendData always passes 0.
        if (currentPenMode == TYPE_DOODLE_PEN) {
            return;
        }
        switch (dotType) {
            case 0:
                drawPageNum(sCanvas);
                if (mLastBookId != mBookId || mLastPageId != mPageId) {
                    mPen.setCurrentPageID(mBookId, mPageId);
                    mLastBookId = mBookId;
                    mLastPageId = mPageId;
                }
                if (lastDotModel != currentPenMode) {
                    lastDotModel = currentPenMode;
                    mPen.setCurrentPenModel(currentPenMode);
                }
                mPen.onDown(x, y, force, sCanvas);
                break;
            case 1:
                mPen.onMove(x, y, force, width, sCanvas);
                break;
            case 2:
                mPen.onUp(x, y, force, sCanvas);
                // Requests one more frame after the stroke ends, because processDot clears
                // mIsChangeDrawing as soon as sendData returns.
                mIsChangeSize = true;
                break;
        }
    }

    public void setChangeDrawing(boolean isChangeDrawing) {
        this.mIsChangeDrawing = isChangeDrawing;
    }

    public void setOpenOriginal(boolean openOriginal) {
        mPen.setOpenOriginal(openOriginal);
    }

    public int getBG_WIDTH() {
        return BG_WIDTH;
    }

    public int getBG_HEIGHT() {
        return BG_HEIGHT;
    }

    public double getPAPER_WIDTH() {
        return PAPER_WIDTH;
    }

    public double getPAPER_HEIGHT() {
        return PAPER_HEIGHT;
    }

    /**
     * Used only when copying the background bitmaps to the surface.
     */
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    //当前坐标
    private float pointX, pointY;

    //region <<touch>>
    private OnTouchListener mOnTouchListener = new OnTouchListener() {
        // Doodle mode sends the touch to the pen and to mOnTouchEvent; other modes send it to the
        // zoom and pan detector, and then only when openScale is set.
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            float touchedX = event.getX();
            float touchedY = event.getY();
            // The copy is used only to read pressure and the action; the detector gets the
            // original event, and the copy is recycled before returning.
            MotionEvent transformedEvent = MotionEvent.obtain(event);

            //以毫秒为单位的时间
            long time = System.currentTimeMillis();
            // getPressure returns a normalized float, so the int cast usually gives 0, which then
            // becomes 100.
            int pressure = (int) transformedEvent.getPressure();
            pressure = pressure == 0 ? 100 : pressure;

            switch (transformedEvent.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    if (currentPenMode == TYPE_DOODLE_PEN) {
                        mIsChangeDrawing = true;
                        // Page and mode are pushed to the pen on every doodle pen-down, not only
                        // when they change.
                        mPen.setCurrentPageID(mBookId, mPageId);
                        mPen.setCurrentPenModel(currentPenMode);
                        mPen.onDown(touchedX, touchedY, pressure, sCanvas);
                        if (mOnTouchEvent != null) {
                            mOnTouchEvent.onDown(touchedX, touchedY, 0, time);
                        }
                    } else {
                        if (openScale) {
                            scaleDragDetector.onTouchEvent(event);
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (currentPenMode == TYPE_DOODLE_PEN) {
                        mPen.onMove(touchedX, touchedY, pressure, sCanvas);
                        if (mOnTouchEvent != null) {
                            mOnTouchEvent.onMove(touchedX, touchedY, 1, time);
                        }
                    } else {
                        // A MotionEvent always has at least one pointer, so when scaling is open
                        // every move reaches the detector.
                        if (openScale && (scaleDragDetector.isScaling() || scaleDragDetector.isDragging() || (event.getPointerCount() >= 1))) {
                            scaleDragDetector.onTouchEvent(event);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (currentPenMode == TYPE_DOODLE_PEN) {
                        mIsChangeDrawing = false;
                        // Pen-up passes a pressure of 0 rather than the measured one.
                        mPen.onUp(touchedX, touchedY, 0, sCanvas);
                        if (mOnTouchEvent != null) {
                            mOnTouchEvent.onUp(touchedX, touchedY, 2, time);
                        }
                    } else {
                        if (openScale && (scaleDragDetector.isScaling() || scaleDragDetector.isDragging() || (event.getPointerCount() >= 1))) {
                            scaleDragDetector.onTouchEvent(event);
                        }
                    }
                    break;
                default:
                    if (openScale && (scaleDragDetector.isScaling() || scaleDragDetector.isDragging() || (event.getPointerCount() >= 1))) {
                        scaleDragDetector.onTouchEvent(event);
                    }
                    break;
            }

            transformedEvent.recycle();
            // Returning true consumes every event, so the view keeps receiving the whole gesture.
            return true;
        }
    };
    //endregion <<touch>>


    //region <<Constructor>>
    public DrawViewDotTest(Context context) {
        this(context, null);
    }

    public DrawViewDotTest(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The background is decoded first, so the paper size exists for onMeasure; setOpenScale comes
     * after init because the detector needs mContext.
     */
    public DrawViewDotTest(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DrawView);
        // Without the attributes, the dpi defaults to 300 and the background to
        // R.drawable.pager_positive.
        imageDpi = typedArray.getInt(R.styleable.DrawView_resources_dpi, 300);
        mBgResourceId = typedArray.getResourceId(R.styleable.DrawView_background_resources, R.drawable.pager_positive);
        setBgBitmap(mBgResourceId, imageDpi);
        init(context);
        setOpenScale(true);
    }

    /**
     * Stores the context, sets up the surface and text paint, creates the single pen and attaches
     * the touch listener.
     */
    private void init(Context context) {
        mContext = context;
        initSurface();
        initTextPaint();
        //绑定触摸
        mPen = normalPen = new NormalPenTest(mContext);
        setOnTouchListener(mOnTouchListener);
    }

    private void initSurface() {
        // Keeping the surface on top with a transparent format lets areas the bitmaps do not cover
        // show what lies beneath.
        setZOrderOnTop(true); //使surfaceview放到最顶层
        mHolder = getHolder();
        mHolder.addCallback(this); //获得SurfaceHolder对象
        mHolder.setFormat(PixelFormat.TRANSPARENT); //设置画布背景透明

        //以下两个给View设置焦点事件, 否则按键无效
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    private void initTextPaint() {
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(35);
        mTextPaint.setColor(Color.parseColor("#8ca2d1"));
    }
    //endregion <<Constructor>>

    //region <<Surface>>

    //region <<onMeasure 自定义view的大小 计算画布高度>>
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec); //得测一次
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int boardHeight = getBoardHeight(widthSize);
        if (boardHeight > heightSize) {
            setMeasuredDimension(getBoardWidth(heightSize), heightSize);
        } else {
            setMeasuredDimension(widthSize, boardHeight);
        }
    }

    /**
     * True only when both paper dimensions differ from those recorded at the last onSizeChanged.
     */
    public boolean isChangeLayout() {
        return LAST_PAPER_WIDTH != PAPER_WIDTH && LAST_PAPER_HEIGHT != PAPER_HEIGHT;
    }

    //endregion <<onMeasure 自定义view的大小 计算画布高度>>

    //region <<onSizeChanged 初始化创建背景画布Bitmap bgWrite>>
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Rebuilds both background bitmaps at the new size and rebinds sCanvas, so the stroke
        // bitmap starts again from the plain background.
        super.onSizeChanged(w, h, oldw, oldh);
        //预绘制背景图片
        BG_WIDTH = w;
        BG_HEIGHT = h;
        LAST_PAPER_WIDTH = PAPER_WIDTH;
        LAST_PAPER_HEIGHT = PAPER_HEIGHT;

        //直接缩放背景mBitmap大小
        this.mIsChangeSize = true;
        bgWrite = Bitmap.createScaledBitmap(mBitmap, w, h, true);
        // Both bitmaps start identical; sCanvas draws only into bgWrite, and no canvas in this
        // class draws into bgWrite2.
        bgWrite2 = Bitmap.createScaledBitmap(mBitmap, BG_WIDTH, BG_HEIGHT, true);

        initCanvas(bgWrite);

        //回调通知, 只通知一次
        if (mOnSizeChangeListener != null) {
            mOnSizeChangeListener.onSizeChanged(w, h, oldw, oldh);
            mOnSizeChangeListener = null;
        }
    }

    public void setOnSizeChangeListener(OnSizeChangeListener l) {
        this.mOnSizeChangeListener = l;
    }
    //endregion <<onSizeChanged 初始化创建背景画布Bitmap bgWrite>>

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Each new surface starts a new render thread. surfaceDestroyed clears mIsDrawing and
        // waits for the old loop to end.
        mIsDrawing = true;
        this.mIsChangeSize = true;//第一次执行.
        mThread = new Thread(this);
        mThread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mIsDrawing = false;
        try {
            mThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    //endregion <<Surface>>

    //region 手势缩放相关

    //获取当前屏幕缩放比例
    private float getCurScaleFactor() {
        // Scaling is always applied with equal x and y factors, so the x scale is the overall
        // zoom.
        float[] values = new float[9]; //matrix是3*3矩阵， 这里用一维数组表示
        canvasMatrix.getValues(values); // 获取所有的matrix数据到数组里
        return values[Matrix.MSCALE_X]; //X轴缩放比例
    }

    /*缩放回调*/
    private boolean onScaleAction(Float scaleFactor, Float focusX, Float focusY) {
        // Clamps zoom to 1x–15x. At 12x a factor of 1.5 would give 18x, so the factor becomes
        // 15/12 = 1.25; at 1.2x a factor of 0.5 becomes 1/1.2, which lands on 1x. At either limit,
        // a step that pushes further out is ignored.
        float curScaleFactor = getCurScaleFactor();
        lastResultScaleFactor = curScaleFactor;
        float resultScaleFactor = curScaleFactor * scaleFactor;
        if ((curScaleFactor < maxScale && scaleFactor > 1) || (curScaleFactor > minScale && scaleFactor < 1)) {
            //设置缩小最小尺寸
            if (resultScaleFactor < minScale) {
                scaleFactor = minScale / curScaleFactor;
            }
            //设置放大最大尺寸
            if (resultScaleFactor > maxScale) {
                scaleFactor = maxScale / curScaleFactor;
            }
            canvasMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
            checkMatrixBounds("Scale", canvasMatrix);
        }
        return false;
    }

    /**
     * 进行距离变化 参数为是距离的差值
     *
     * @param dx x轴滑动的距离;
     * @param dy y轴滑动的距离;
     */
    private boolean onDragAction(Float dx, Float dy) {
        //矩阵平移
        canvasMatrix.postTranslate(dx, dy);
        //确定范围
        checkMatrixBounds("drag", canvasMatrix);
        return false;
    }

    @Override
    public void onDrag(Float dx, Float dy) {
        // Pans by the given deltas, after which checkMatrixBounds pulls the content back inside
        // the view.
        onDragAction(dx, dy);
    }

    /**
     * Flings are ignored; panning follows only onDrag.
     */
    @Override
    public void onFling(Float startX, Float startY, Float velocityX, Float velocityY) {

    }

    @Override
    public void onScale(Float scaleFactor, Float focusX, Float focusY) {
        onScaleAction(scaleFactor, focusX, focusY);
    }
    //endregion

    /**
     * 清空笔迹并重置背景与缩放
     */
    public void reset() {
        mPen.clear();
        if (BG_WIDTH > 0) {
            bgWrite = Bitmap.createScaledBitmap(mBitmap, BG_WIDTH, BG_HEIGHT, true);
        }
        mIsChangeSize = true;
        resetMatrix();
        initCanvas(bgWrite);
    }

    public void resetMatrix() {
        // Only swaps in an identity matrix; nothing is redrawn unless a redraw flag is set as
        // well.
        canvasMatrix = new Matrix();
    }

    //region <<手写相关代码>>
    private List<Point> linearSmooth5(List<Point> points) {
        // Smooths coordinates with five-point averages and returns a list of the same length,
        // keeping each point's force, type and is_realPoint. Inner points use the centred mean and
        // the two points at each end use one-sided weights. For example, X values 0,10,20,30,40,50
        // stay unchanged, since a straight run is preserved.
        List<Point> list = new ArrayList<Point>();
        if (points.size() > 5) {
            int size = points.size();
            double v1 = (3.0 * points.get(0).X + 2.0 * points.get(1).X + points.get(2).X - points.get(4).X) / 5.0f;
            double v2 = (3.0 * points.get(0).Y + 2.0 * points.get(1).Y + points.get(2).Y - points.get(4).Y) / 5.0f;
            // A pen-down start point is kept exactly, so the stroke begins where the pen touched.
            if (points.get(0).dotType == 0) {
                Point point = new Point(points.get(0).getX(), points.get(0).getY(), points.get(0).force, points.get(0).dotType, points.get(0).is_realPoint);
                list.add(point);
            } else {
                Point point = new Point((float) v1, (float) v2, points.get(0).force, points.get(0).dotType, points.get(0).is_realPoint);
                list.add(point);
            }
            double v3 = (4.0 * points.get(0).X + 3.0 * points.get(1).X + 2.0f * points.get(2).X + points.get(3).X) / 10.0f;
            double v4 = (4.0 * points.get(0).Y + 3.0 * points.get(1).Y + 2.0f * points.get(2).Y + points.get(3).Y) / 10.0f;
            Point item = new Point((float) v3, (float) v4, points.get(1).force, points.get(1).dotType, points.get(1).is_realPoint);
            list.add(item);

            for (int i = 2; i <= size - 3; i++) {
                double v5 = (points.get(i - 2).X + points.get(i - 1).X + points.get(i).X + points.get(i + 1).X + points.get(i + 2).X) / 5.0;
                double v6 = (points.get(i - 2).Y + points.get(i - 1).Y + points.get(i).Y + points.get(i + 1).Y + points.get(i + 2).Y) / 5.0;

                Point point = new Point((float) v5, (float) v6, points.get(i).force, points.get(i).dotType, points.get(i).is_realPoint);
                list.add(point);
            }
            double v7 = (4.0 * points.get(size - 1).X + 3.0 * points.get(size - 2).X + 2.0f * points.get(size - 3).X + points.get(size - 4).X) / 10.0f;
            double v8 = (4.0 * points.get(size - 1).Y + 3.0 * points.get(size - 2).Y + 2.0f * points.get(size - 3).Y + points.get(size - 4).Y) / 10.0f;
            Point item1 = new Point((float) v7, (float) v8, points.get(size - 2).force, points.get(size - 2).dotType, points.get(size - 2).is_realPoint);
            list.add(item1);
            double v9 = (3.0 * points.get(size - 1).X + 2.0 * points.get(size - 2).X + points.get(size - 3).X - points.get(size - 5).X) / 5.0f;
            double v10 = (3.0 * points.get(size - 1).Y + 2.0 * points.get(size - 2).Y + points.get(size - 3).Y - points.get(size - 5).Y) / 5.0f;
            // A pen-up end point is kept exactly, so the stroke ends where the pen lifted.
            if (points.get(size - 1).dotType == 2) {
                Point item2 = new Point(points.get(size - 1).getX(), points.get(size - 1).getY(), points.get(size - 1).force, points.get(size - 1).dotType, points.get(size - 1).is_realPoint);
                list.add(item2);
            } else {
                Point item2 = new Point((float) v9, (float) v10, points.get(size - 1).force, points.get(size - 1).dotType, points.get(size - 1).is_realPoint);
                list.add(item2);
            }

        } else {
            // Lists of five points or fewer are copied unchanged, using the same Point objects.
            for (int i = 0; i <= points.size() - 1; i++) {
                list.add(points.get(i));
            }
        }
        return list;
    }

    public void setNormalPenOpen(boolean isOpen) {
        this.mNormalPenOpen = isOpen;
    }

    /**
     * Last pen mode sent to the pen; it starts at 0, which equals TYPE_STROKE_PEN.
     */
    private int lastDotModel;

    //设置penMode作用于dot数据
    public void setPenMode(int penMode) {
        // Normal and stroke modes only record the mode; doodle mode also makes sure mPen is the
        // shared normalPen and then calls switchDoodle on it.
        currentPenMode = penMode;
        switch (penMode) {
            case TYPE_NORMAL_PEN:
            case TYPE_STROKE_PEN:
                break;
            case TYPE_DOODLE_PEN:
                if (normalPen == null) {
                    normalPen = new NormalPenTest(mContext);
                }
                if (!(mPen instanceof NormalPen)) {
                    mPen = normalPen;
                }
                ((NormalPen) mPen).switchDoodle();
                break;
        }
    }

    /**
     * 重做
     */
    public void redo() {
        // Works only in doodle mode with a NormalPen; in any other case it does nothing.
        if (currentPenMode == TYPE_DOODLE_PEN) {
            if (mPen instanceof NormalPen) {
                ((NormalPen) mPen).redo();
            }
        }
    }

    /**
     * 撤销
     */
    public void undo() {
        // Like redo, it does nothing outside doodle mode or when mPen is not a NormalPen.
        if (currentPenMode == TYPE_DOODLE_PEN) {
            if (mPen instanceof NormalPen) {
                ((NormalPen) mPen).undo();
            }
        }
    }
    //endregion <<手写相关代码>>

    //region <<canvas相关 BG_WIDTH BG_HEIGHT>>
    //region <<背景bitmap相关>>
    private void setBgBitmap(int resIdBg, int inDpi) {
        // Decodes the raw resource, then sets the paper size from the bitmap and dpi; the stream
        // is closed only after decoding.
        bgResourceId = resIdBg;
        InputStream inputStream = getResources().openRawResource(resIdBg);
        mBitmap = BitmapFactory.decodeStream(inputStream);
        Double[] doubles = DotUtils.calculateBookSize(mBitmap, inDpi); //获取当前背景的宽和高
        PAPER_WIDTH = doubles[0];
        PAPER_HEIGHT = doubles[1];

        try {
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setDoodleTouchEventListener(DoodleTouchEvent e) {
        this.mOnTouchEvent = e;
    }

    /**
     * onSizeChanged rebuilds bgWrite and bgWrite2 only when the size changes; a new background at
     * the same size is scaled in here.
     */
    private void rebuildBackground() {
        if (BG_WIDTH > 0 && BG_HEIGHT > 0) {
            bgWrite = Bitmap.createScaledBitmap(mBitmap, BG_WIDTH, BG_HEIGHT, true);
            bgWrite2 = Bitmap.createScaledBitmap(mBitmap, BG_WIDTH, BG_HEIGHT, true);
            // Rebinding sCanvas makes later strokes land in the new bgWrite; strokes drawn into
            // the old bitmap are not carried over.
            initCanvas(bgWrite);
            mIsChangeSize = true;
        }
    }

    public void replaceBackgroundImage(int bgResId, int inDpi) {
        // setBgBitmap updates the paper size first, the bitmaps are rebuilt at the current size,
        // and requestLayout then re-measures; if the aspect changes, onSizeChanged rebuilds them
        // again.
        this.imageDpi = inDpi;
        setBgBitmap(bgResId, inDpi);
        rebuildBackground();
        requestLayout();
    }


    public void replaceBackgroundImage(Bitmap bitmap, int inDpi) {
        this.imageDpi = inDpi;
        // The given bitmap becomes mBitmap directly, so reset and later size changes rescale from
        // it.
        mBitmap = bitmap;
        Double[] doubles = DotUtils.calculateBookSize(mBitmap, inDpi); //获取当前背景的宽和高
        PAPER_WIDTH = doubles[0];
        PAPER_HEIGHT = doubles[1];
        rebuildBackground();
        // Re-measures with the new aspect ratio.
        requestLayout();
    }

    public void setLastBookId() {
        // Copies only the book ID; mLastPageId is left as it was.
        mLastBookId = mBookId;
    }

    public void setNoteParameter(int bookId, int pageId) {
        // Sets the page used by the coordinate-based processDot overloads and by drawPageNum; the
        // pen is told at the next pen-down if the page changed.
        mBookId = bookId;
        mPageId = pageId;
    }

    //endregion <<背景bitmap相关>>

    private Bitmap bgWrite; //背景预绘制图片 同时作为笔迹画布的位图
    private Bitmap bgWrite2; //背景预绘制图片 用于缩放后绘制

    private void initCanvas(Bitmap bitmap) {
        // One Canvas is reused and only rebound to the new bitmap; the draw filter turns on
        // anti-aliasing and bitmap filtering for every draw through it.
        if (sCanvas == null) {
            sCanvas = new Canvas();
        }
        sCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG)); //设置抗锯齿
        sCanvas.setBitmap(bitmap);
    }

    public Bitmap getScreenshot() {
        // Returns the live stroke bitmap, which holds the background plus what was drawn through
        // sCanvas, and not what mPen draws directly to the surface.
        return bgWrite;
    }


    private int getBoardWidth(int heightSize) {
        // Scales the height by the paper aspect and truncates to int; the height helper below does
        // the reverse.
        return (int) (((float) heightSize / PAPER_HEIGHT) * PAPER_WIDTH);
    }

    private int getBoardHeight(int widthSize) {
        return (int) (((float) widthSize / PAPER_WIDTH) * PAPER_HEIGHT);
    }

    /**
     * 设置当前画笔颜色
     * 写字板支持点阵笔
     *
     * @param color
     */
    public void setPenColor(String color) {
        mPen.setPenColor(color);
    }

    /**
     * Records the colour so processDot can skip repeating it; the String overload above leaves
     * lastDotColor unchanged.
     */
    public void setPenColor(int penColor) {
        lastDotColor = penColor;
        mPen.setPenColor(penColor);
    }

    /***
     * 获取当前画笔颜色
     */
    public String getPenColor() {
        return mPen.getPenColor();
    }

    /**
     * 设置画笔粗细
     * 支持点阵笔
     */
    public void setPenWidth(float penWidth) {
        lastDotWidth = penWidth;
        mPen.setPenWidth(penWidth);
    }

    /**
     * 将dp转换为像素*
     */
    private float transformWidth(float dp) {
        // Converts dp to pixels and halves the result; for example, 4 dp at density 3 gives 6 px.
        return dp * mContext.getResources().getDisplayMetrics().density * 0.5f;
    }

    //endregion <<canvas>>


    //region <<Draw相关>>

    @Override
    public void run() {
        // Body of the render thread started in surfaceCreated.
        drawRunning();
    }


    /**
     * Stroke point in view pixels with force and type 0, 1 or 2 for down, move and up; the
     * four-argument constructor leaves is_realPoint false.
     */
    private class Point {
        public float X;
        public float Y;
        public int force;
        public int dotType;
        public boolean is_realPoint;

        public Point(float x, float y, int force, int dotType) {
            this.X = x;
            this.Y = y;
            this.force = force;
            this.dotType = dotType;
        }

        public Point(float x, float y, int force, int dotType, boolean isReal) {
            this.X = x;
            this.Y = y;
            this.force = force;
            this.dotType = dotType;
            this.is_realPoint = isReal;
        }

        public float getX() {
            return X;
        }

        public void setX(float x) {
            this.X = x;
        }

        public float getY() {
            return Y;
        }

        public void setY(float y) {
            this.Y = y;
        }

        public int getForce() {
            return force;
        }

        public void setForce(int force) {
            this.force = force;
        }

        public int getDotType() {
            return dotType;
        }

        public void setDotType(int dotType) {
            this.dotType = dotType;
        }
    }

    public List<Point> getPoints(List<Point> points, int pollSize) {
        // Applies linearSmooth5 pollSize times; for example, 3 smooths, recurses with 2, then 1,
        // and returns after the third pass, while 1 or less smooths once.
        pollSize = pollSize - 1;
        points = linearSmooth5(points);
        if (pollSize < 1) {
            return points;
        } else {
            return getPoints(points, pollSize);
        }
    }

    //两点间距离
    private double getSqrt(Point point1, Point point2) {
        // Euclidean distance between two points; Math.hypot avoids overflow and underflow in the
        // squares.
        return Math.hypot(point1.X - point2.X, point1.Y - point2.Y);
    }

    /**
     * Stroke being collected in buffered mode.
     */
    private List<Point> points;

    public void sendData() {
        // Takes one queued stroke and picks its number of smoothing passes from its length: under
        // 60 points 1, 60–89 2, 90–119 3, 120–164 4, 165–199 5, 200–249 6, and 250 or more 7. For
        // example, a 100-point stroke is smoothed 3 times.
        int pollSize = 1;
        if (queue.size() > 0) {
            List<Point> list = queue.poll();
            if (bigDotNumber > list.size() / 2 || list.size() < 60) {
                pollSize = 1;
            } else if (list.size() >= 60 && list.size() < 90) {
                pollSize = 2;
            } else if (list.size() >= 90 && list.size() < 120) {
                pollSize = 3;
            } else if (list.size() >= 120 && list.size() < 165) {
                pollSize = 4;
            } else if (list.size() >= 165 && list.size() < 200) {
                pollSize = 5;
            } else if (list.size() >= 200 && list.size() < 250) {
                pollSize = 6;
            } else {
                pollSize = 7;
            }
            Log.i("DrawView", list.size() + " /直线拉了多少次 pollSize = " + pollSize);
            List<Point> points2 = getPoints(list, pollSize);
            for (Point point : points2) {
                try {
                    // Sleeps 3 ms at the pen-up point and whenever the running counter is a
                    // multiple of 3, so replay is spread out in time for the render thread to
                    // show.
                    if (point.dotType == 2 ||
                            numberSleep % 3 == 0) {
                        Thread.sleep(3);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Replays each smoothed point; the width passed is always 0.
                processDot2(point.X, point.Y, point.force, 0, point.dotType);
                numberSleep++;
            }
        }
    }


    /**
     * 同步画布
     */
    private void drawRunning() {
        // Each pass draws if a one-shot redraw is pending, if writing is in progress, or if fewer
        // than 8 idle frames have been drawn; otherwise it only waits out the frame time.
        while (mIsDrawing) {
            long start = System.currentTimeMillis();
            if (mIsChangeSize) {//改变大小.
                // Resetting the idle counter gives 8 trailing frames after every change.
                DrawViewDotTest.drawingFrequency = 0;
                drawing();
                mIsChangeSize = false;
            } else if (mIsChangeDrawing) { //是否在写字
                DrawViewDotTest.drawingFrequency = 0;
                drawing();
            } else if (DrawViewDotTest.drawingFrequency < 8) {
                drawingFrequency++;
                drawing();
            }
            //帧间延迟
            int during = (int) (System.currentTimeMillis() - start);
            // Busy-waits with Thread.yield until more than TIME_IN_FRAME ms have passed, whether
            // or not a frame was drawn.
            while (during <= TIME_IN_FRAME) {
                during = (int) (System.currentTimeMillis() - start);
                Thread.yield();
            }
        }
    }

    private void drawing() {
        try {
            // lockCanvas can return null when the surface is not ready; unlock runs only for a
            // canvas that was locked, and caught exceptions keep the loop running.
            mCanvas = mHolder.lockCanvas();
            if (mCanvas != null && bgWrite != null && !bgWrite.isRecycled()) {
                // The matrix is set before any drawing, so the background and the strokes zoom and
                // pan together.
                mCanvas.setMatrix(canvasMatrix);
                whileDraw();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mCanvas != null) {
                mHolder.unlockCanvasAndPost(mCanvas);
            }
        }
    }

    private void whileDraw() {
        // At zoom 1 it draws bgWrite, which already holds the strokes drawn through sCanvas, plus
        // draws; otherwise it draws the plain bgWrite2 plus draws2. The page number is drawn last,
        // on top.
        if (lastResultScaleFactor == 1) {
            mCanvas.drawBitmap(bgWrite, 0, 0, paint); //绘制背景
            mPen.draws(mCanvas);//手写
        } else {
            mCanvas.drawBitmap(bgWrite2, 0, 0, paint); //绘制背景
            mPen.draws2(mCanvas);//手写
        }
        drawPageNum(mCanvas);
    }

    private void drawPageNum(Canvas c) {
        // Draws no number when mBookId is 0, or when mBookId is 168 or mPageId is 212.
        if (mBookId == 0) {
            return;
        }
        if (mBookId == 168 || mPageId == 212) {
            return;
        }
        // Integer arithmetic scales size and position with the view; at BG_WIDTH 540 the text size
        // is 17.
        mTextPaint.setTextSize(35 * BG_WIDTH / 1080);
        // The label is mPageId + 1 with two digits; even IDs go right and odd IDs go left. For
        // example, in a 1080×1519 view, page ID 4 draws "05" at (945, 1447).
        if (mPageId % 2 == 0) {
            String str = String.format("%02d", mPageId + 1);
            c.drawText(str, BG_WIDTH - 135 * BG_WIDTH / 1080, BG_HEIGHT - 72 * BG_HEIGHT / 1519, mTextPaint);
        } else {
            String str = String.format("%02d", mPageId + 1);
            c.drawText(str, 105 * BG_WIDTH / 1080, BG_HEIGHT - 72 * BG_HEIGHT / 1519, mTextPaint);
        }
    }

    //region <<放大缩小相关>>
    private boolean checkMatrixBounds(String from, Matrix matrix) {
        // Maps the view rectangle through the matrix and shifts it back into bounds, for example
        // moving a top edge at 100 up by 100. When the mapped width is no wider than the view, the
        // left edge is pinned to 0, so at 1x zoom any pan is undone.
        RectF rect = getDisplayRect(matrix);
        float h = rect.height(), w = rect.width();
        float deltaX = 0, deltaY = 0;

        float bg_height = getBG_HEIGHT();
        if (rect.top > 0) {
            deltaY = -rect.top;
        } else if (rect.bottom < bg_height) {
            deltaY = bg_height - rect.bottom;
        }

        float bg_width = getBG_WIDTH();
        if (w <= bg_width) {
            deltaX = -rect.left;
        } else if (rect.left > 0) {
            deltaX = -rect.left;
        } else if (rect.right < bg_width) {
            deltaX = bg_width - rect.right;
        }
        matrix.postTranslate(deltaX, deltaY);
        getDisplayRect(matrix);
        // Sets a one-shot redraw request so the render loop shows the clamped matrix.
        mIsChangeSize = true;
        return true;
    }

    private RectF getDisplayRect(Matrix matrix) {
        // Rectangle of the whole view after transformation by the matrix, in view pixels.
        RectF rect = new RectF();
        float bg_width = getBG_WIDTH();

        float bg_height = getBG_HEIGHT();
        rect.set(0.0F, 0.0F, bg_width, bg_height);
        matrix.mapRect(rect);
        return rect;
    }

    public Bitmap snapshotView(View v, int width, int height) {
        // Measures and lays out the given view at exactly width×height, which replaces its current
        // bounds, then draws it into a new ARGB_8888 bitmap.
        v.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        v.layout(0, 0, width, height);
        v.draw(canvas);
        return bmp;
    }

    //endregion <<放大缩小相关>>


    //endregion <<Draw相关>>
}
