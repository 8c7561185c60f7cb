/*
 * Shows a page image scaled to the paper's aspect ratio and draws pen strokes over it on a
 * SurfaceView, with painting done by a background thread. Strokes arrive as smart-pen Dot records,
 * as coordinates already in view space, or as finger touches in doodle mode. Each one goes to a
 * NormalPenV2 that draws through sCanvas into bgWrite. The loop started in surfaceCreated copies
 * bgWrite, or the clean bgWrite2 when zoomed, plus the pen's own output to the surface through
 * canvasMatrix, which pinch and drag gestures change. The flags mIsChangeSize and mIsChangeDrawing
 * tell that loop when to keep repainting.
 */
package com.dormelor.app.study.ui.components.paint.v2;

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
import android.view.ViewGroup;

import com.blankj.utilcode.util.LogUtils;
import com.dormelor.app.study.R;
import com.dormelor.app.study.ui.components.paint.surfaceview.BasePen;
import com.dormelor.app.study.ui.components.paint.surfaceview.NormalPenV2;
import com.dormelor.app.study.ui.components.paint.surfaceview.OnGestureListener;
import com.dormelor.app.study.ui.components.paint.surfaceview.ScaleDragDetector;
import com.dormelor.app.study.utils.DotUtils;
import com.midera.tqlpencomm.bean.Dot;

import java.io.IOException;
import java.io.InputStream;

/**
 * Acts as its own surface callback, its render thread's Runnable and the gesture sink for
 * ScaleDragDetector, so all of these share the fields below without locking.
 */
public class DrawViewSmall extends SurfaceView implements SurfaceHolder.Callback, Runnable, OnGestureListener {

    private Context mContext;

    private SurfaceHolder mHolder;

    /**
     * 用于绘制的线程
     */
    private Thread mThread;

    /**
     * 线程的控制开关
     */
    private volatile boolean mIsDrawing,mIsChangeDrawing;

    /**
     * mBitmap is the decoded source image. bgWrite is its copy at view size that strokes are drawn
     * into. bgWrite2 is a second copy at the same size that no method here draws into, shown while
     * zoomed.
     */
    private Bitmap mBitmap, bgWrite, bgWrite2;

    /**
     * The book and page of the current stroke, set by pen-down dots or setNoteParameter and read
     * by drawPageNum.
     */
    private int mBookId, mPageId;
    /**
     * 上一次的书本和页码
     */
    private int mLastBookId, mLastPageId;

    /**
     * Called once from onSizeChanged; the listener is dropped after that first call.
     */
    public interface OnSizeChangeListener {
        void onSizeChanged(int w, int h, int oldw, int oldh);
    }

    public OnSizeChangeListener mOnSizeChangeListener;
    /**
     * 手写板的逻辑尺寸
     */
    private double PAPER_WIDTH = -1;
    /**
     * Stays -1 until setBgBitmap or replaceBackgroundImage fills it. The constructor does this
     * before any measure, and onMeasure divides by it.
     */
    private double PAPER_HEIGHT = -1;
    /**
     * Snapshot of the paper size taken at the last onSizeChanged, compared by isChangeLayout.
     */
    private double LAST_PAPER_WIDTH = -1;
    private double LAST_PAPER_HEIGHT = -1;
    /**
     * 在onSizeChanged里记录控件尺寸，供内部使用
     */
    private int BG_WIDTH;
    private int BG_HEIGHT;
    /**
     * mCanvas is the surface canvas, locked for each frame on the render thread. sCanvas is one
     * reused canvas pointed at bgWrite, so whatever the pen draws through it is kept in that
     * bitmap.
     */
    private Canvas mCanvas, sCanvas;
    private Paint mTextPaint;
    private boolean mIsChangeSize;

    public static final int TYPE_STROKE_PEN = 0;
    public static final int TYPE_NORMAL_PEN = 1;
    public static final int TYPE_DOODLE_PEN = 2;

    /**
     * mPen and normalPen point to the same NormalPenV2. Drawing calls go through mPen, while undo
     * and redo use normalPen.
     */
    private BasePen mPen;
    private NormalPenV2 normalPen;
    /**
     * 上一次dot的模式,画笔颜色及宽度
     */
    private int lastDotModel;
    private int lastDotColor;
    private float lastDotWidth;

    /**
     * Static, so every instance shares this count of idle frames drawn by drawRunning.
     */
    private static int drawingFrequency;
    private static final String TAG = "DrawView";
    /**
     * 转换后的坐标点
     */
    private float pointX;
    private float pointY;

    /**
     * Scales by screen density and halves it, e.g. width 2 at density 3 gives 3 px.
     */
    private float transformWidth(float width) {
        return width * mContext.getResources().getDisplayMetrics().density * 0.5f;
    }

    public void setOnSizeChangeListener(OnSizeChangeListener onSizeChangeListener) {
        this.mOnSizeChangeListener = onSizeChangeListener;
    }

    private boolean rotateView;
    private boolean openScale;
    private boolean isChangeScale;

    public void setRotateView(boolean rotateView) {
        this.rotateView = rotateView;

    }

    /**
     * The detector is only created when zoom is enabled. The touch listener checks openScale
     * before each use, so it never touches the null detector.
     */
    public void setOpenScale(boolean open) {
        this.openScale = open;;
        if(open)
            scaleDragDetector = ScaleDragDetector.getInstance(mContext,this);
        else
            scaleDragDetector = null;

    }

    /**
     * Of the three TYPE_ constants, only TYPE_DOODLE_PEN is tested in this class. It sends touches
     * to the pen and makes Dot input, undo and redo behave differently.
     */
    private int currentPenMode = TYPE_NORMAL_PEN;


    public DrawViewSmall(Context context) {
        this(context, null);
    }

    public DrawViewSmall(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public int getCurrentPenMode() {
        return currentPenMode;
    }

    private int mBgResourceId;
    private int imageDpi;

    /**
     * Order matters: setBgBitmap must fill PAPER_WIDTH and PAPER_HEIGHT before the first
     * onMeasure, and init must set mContext before setOpenScale.
     */
    public DrawViewSmall(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 获得自定义属性的集合
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DrawView);
        // Falls back to 300 dpi and a default drawable when the attributes are absent.
        imageDpi = typedArray.getInt(R.styleable.DrawView_resources_dpi, 300);
        mBgResourceId = typedArray.getResourceId(R.styleable.DrawView_background_resources, R.drawable.ic_bg_temp);
        setBgBitmap(mBgResourceId, imageDpi);
        init(context);
        // This must run after init(), because getInstance receives mContext, which init() assigns.
        setOpenScale(true);
    }


    private void init(Context context) {
        mContext = context;
        initSurface();
        initTextPaint();
        mPen = normalPen = new NormalPenV2(context);
        setOnTouchListener(mOnTouchListener);

    }

    private void initSurface() {
        // Puts the surface above the window with a translucent format, so pixels not covered by
        // the background show what lies behind.
        setZOrderOnTop(true);
        mHolder = getHolder();
        mHolder.addCallback(this);
        mHolder.setFormat(PixelFormat.TRANSLUCENT);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    private void initTextPaint() {
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(35);// px
        mTextPaint.setColor(Color.parseColor("#8ca2d1"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //设置此控件的长宽比为纸张的长宽比
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        int h = getBoardHeight(measuredWidth);
        if (h > measuredHeight) {
            int w = getBoardWidth(measuredHeight);
            setMeasuredDimension(w, measuredHeight);
        } else {
            setMeasuredDimension(measuredWidth, h);
        }
    }

    public boolean isChangeLayout() {

        // True only when both dimensions differ from the last snapshot; a change in just one of
        // them returns false.
        return LAST_PAPER_WIDTH != PAPER_WIDTH && LAST_PAPER_HEIGHT != PAPER_HEIGHT;
    }

    /**
     * Each new size discards strokes held in bgWrite, because both bitmaps are scaled afresh from
     * mBitmap and sCanvas is re-pointed at the new bgWrite.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        BG_WIDTH = w;
        BG_HEIGHT = h;
        // The paper size is snapshotted at each layout so isChangeLayout can compare against it
        // after a background is replaced.
        LAST_PAPER_WIDTH = PAPER_WIDTH;
        LAST_PAPER_HEIGHT = PAPER_HEIGHT;
        // Makes the render loop repaint once at the new size.
        mIsChangeSize = true;
        bgWrite = Bitmap.createScaledBitmap(mBitmap, w, h, true);
        bgWrite2 = Bitmap.createScaledBitmap(mBitmap, BG_WIDTH, BG_HEIGHT, true);

        initCanvas(bgWrite);
        if (null != mOnSizeChangeListener) {
            mOnSizeChangeListener.onSizeChanged(w, h, oldw, oldh);
            mOnSizeChangeListener = null;
        }
    }

    /**
     * Runs on the UI thread; the new thread paints until surfaceDestroyed ends it.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mIsDrawing = true;
        // A new thread starts with each surface. surfaceDestroyed clears mIsDrawing and waits for
        // the loop to end its current pass. mIsChangeSize forces the first frame.
        mIsChangeSize = true;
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
            // Blocks until the loop exits, so no lockCanvas call is made after the surface is
            // gone.
            mThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private ScaleDragDetector scaleDragDetector;

    /**
     * Zoom is kept between 1x and 8x, so the content is never smaller than the view.
     */
    private final Float minScale = 1.0f;
    private final Float maxScale = 8.0f;

    /**
     * Applied to the surface canvas each frame. Gestures post-multiply it, and checkMatrixBounds
     * keeps the content covering the view.
     */
    private Matrix canvasMatrix = new Matrix();
    private float lastResultScaleFactor = 1.0f;

    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Reads only the X scale; scaling here is always uniform, so X and Y match.
     */
    private float getCurScaleFactor() {
        float[] values = new float[9];

        canvasMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Always returns false, even after it scales.
     */
    private boolean onScaleAction(Float scaleFactor, Float focusX, Float focusY) {
        boolean handled = false;
        float curScaleFactor = getCurScaleFactor();
        // isChangeScale compares with the scale saved after the last step. whileDraw reads the
        // saved scale to choose the background bitmap.
        isChangeScale = lastResultScaleFactor != curScaleFactor;
        //保存当前图片缩放的比例
        lastResultScaleFactor = curScaleFactor;
        // Applies only when growing below 8x or shrinking above 1x. The factor is then cut so the
        // result lands on the limit, e.g. at 7x a factor of 1.5 would give 10.5x and becomes 8/7,
        // ending exactly at 8x.
        if ((curScaleFactor < maxScale && scaleFactor > 1.0f) ||
                (curScaleFactor > minScale && scaleFactor < 1.0f)) {
            // Check that it hasn't been scaled too far out, if it has scale so it would be at min
            if (scaleFactor * curScaleFactor < minScale) {
                scaleFactor = minScale / curScaleFactor;
            }
            // Check that it hasn't been scaled too far in, if it has scale so it would be at max
            if (scaleFactor * curScaleFactor > maxScale) {
                scaleFactor = maxScale / curScaleFactor;
            }

            canvasMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
            checkMatrixBounds("Scale", canvasMatrix);
            // Refreshes the saved scale to the clamped and bounds-checked value, which whileDraw
            // then compares with 1.
            lastResultScaleFactor = getCurScaleFactor();
            handled = false;
        }

        return handled;
    }

    /**
     * Moves the content by the gesture delta, and checkMatrixBounds then pulls it back so no gap
     * shows at the edges.
     */
    private boolean onDragAction(Float dx, Float dy) {
        canvasMatrix.postTranslate(dx, dy);
        checkMatrixBounds("drag", canvasMatrix);

        return false;
    }

    @Override
    public void onDrag(Float dx, Float dy) {
        onDragAction(dx, dy);
    }

    @Override
    public void onFling(Float startX, Float startY, Float velocityX, Float velocityY) {

    }

    @Override
    public void onScale(Float scaleFactor, Float focusX, Float focusY) {
        onScaleAction(scaleFactor, focusX, focusY);
    }

    /**
     * Clears the pen's strokes, rebuilds bgWrite from the source image to wipe strokes drawn into
     * it, and returns to 1x with no pan. bgWrite is only rebuilt if the view has a size.
     */
    public void reset() {
        mPen.clear();
        if (BG_WIDTH > 0) {
            bgWrite = Bitmap.createScaledBitmap(mBitmap, BG_WIDTH, BG_HEIGHT, true);
        }
        mIsChangeSize = true;
        resetMatrix();
        lastResultScaleFactor = 1.0f;
        initCanvas(bgWrite);
    }

    /**
     * Resets only the matrix; lastResultScaleFactor, which chooses the background in whileDraw,
     * keeps its value, and reset sets it itself.
     */
    public void resetMatrix() {
        canvasMatrix = new Matrix();
    }
    /**
     * Handles a smart-pen sample. The missing canvas, pen and paint are created on demand, and the
     * canvas needs a non-zero BG_WIDTH and BG_HEIGHT, because createScaledBitmap throws on zero.
     */
    public void processDot(Dot dot) {
        if (sCanvas == null) {
            initCanvas(bgWrite = Bitmap.createScaledBitmap(mBitmap, BG_WIDTH, BG_HEIGHT, true));
        }
        if (mPen == null) {
             mPen = normalPen = new NormalPenV2(mContext);
        }
        if (mTextPaint == null) {
            initTextPaint();
        }
        // The mode is tested before setPenMode below runs, so a dot that switches to
        // TYPE_DOODLE_PEN is still drawn and only the dots after it are skipped.
        if(currentPenMode!=TYPE_DOODLE_PEN) {


                int bookID = dot.BookID;
                int pageID = dot.PageID;
                LogUtils.eTag("zvv", "BG_WIDTH = " + BG_WIDTH + "BG_HEIGHT = " + BG_HEIGHT
                        + "PAPER_WIDTH = " + PAPER_WIDTH + "PAPER_HEIGHT = " + PAPER_HEIGHT);
                // The raw ab_x and ab_y values are mapped onto the paper size by DotUtils together
                // with fixed per-axis values and its unit distance.
                pointX = DotUtils.getPoint(dot.ab_x, 684, PAPER_WIDTH, DotUtils.getDistPerunit());
                pointY = DotUtils.getPoint(dot.ab_y, 948, PAPER_HEIGHT, DotUtils.getDistPerunit());
                // Color, width and mode are pushed only when they differ from the last values, and
                // setPenColor and setPenWidth record the new ones. A width of 0 is drawn as 1.
                if (lastDotColor != dot.color) {
                    setPenColor(dot.color);
                }
                float dotWidth = dot.width == 0 ? 1 : dot.width;
                if (lastDotWidth != dotWidth) {
                    setPenWidth(dotWidth);
                }
                // setPenMode only stores currentPenMode and leaves lastDotModel unchanged, so the
                // test at pen-down still sees the difference and hands the new mode to the pen
                // there.
                if (lastDotModel != dot.penModel) {
                    setPenMode(dot.penModel);
                }
                switch (dot.type) {
                    case PEN_DOWN:
                        // A page change is only noticed on pen-down, so a stroke never switches
                        // pages partway through.
                        if (mBookId != bookID || mPageId != pageID) {
                            mBookId = bookID;
                            mPageId = pageID;
                            mPen.setCurrentPageID(bookID, pageID);
                        }
                        // Keeps the render loop painting each pass until PEN_UP clears it.
                        mIsChangeDrawing = true;
                        if (lastDotModel != dot.penModel) {
                            lastDotModel = currentPenMode;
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


        }

    }


    /**
     * 笔迹绘制接口
     *
     * @param x:绘制点x坐标
     * @param y：绘制点y坐标
     * @param force：绘制笔的宽度
     * @param STATETouch：0为按下，1为移动，2为抬起
     */
    public void processDot(float x, float y, int force, int STATETouch) {
        Log.i(TAG, "force:" + force);
        // Unlike the Dot variant, x and y are used as given, in bitmap pixels, and the page number
        // is drawn into bgWrite on each pen-down.
        if(currentPenMode!=TYPE_DOODLE_PEN){
            switch (STATETouch) {
                case 0:
                    mIsChangeDrawing = true;
                    drawPageNum(sCanvas);
                    // Compares with mLastBookId and mLastPageId, not with the current ids, because
                    // setNoteParameter changes mBookId and mPageId without telling the pen.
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
                default:
                    break;
            }
        }

    }

    /**
     * Lets callers start or stop continuous repainting, e.g. while feeding strokes from outside.
     */
    public void setChangeDrawing(boolean isDrawing){
        mIsChangeDrawing=isDrawing;
    }
    public void setOpenOriginal(boolean isOriginal) {
        mPen.setOpenOriginal(isOriginal);

    }

    /**
     * The size from the last onSizeChanged; it is 0 before the first layout.
     */
    public int getBG_WIDTH() {
        Log.i("zvv ", "getBG_WIDTH = " + BG_WIDTH);
        return BG_WIDTH;
    }

    public int getBG_HEIGHT() {
        Log.i("zvv ", "getBG_HEIGHT = " + BG_HEIGHT);
        return BG_HEIGHT;
    }

    public double getPAPER_WIDTH() {
        Log.i("zvv ", "getPAPER_WIDTH = " + PAPER_WIDTH);
        return PAPER_WIDTH;
    }

    public double getPAPER_HEIGHT() {
        Log.i("zvv ", "getPAPER_HEIGHT = " + PAPER_HEIGHT);
        return PAPER_HEIGHT;
    }

    /**
     * 设置背景图片
     *
     * @param id
     * @param dpi
     */
    private void setBgBitmap(int id, int dpi) {
        // Decodes the whole resource at full size. DotUtils derives the paper size from its pixel
        // size and the given dpi, and onMeasure uses that size for the aspect ratio.
        InputStream in = getResources().openRawResource(id);
        mBitmap = BitmapFactory.decodeStream(in);
        Double[] doubles = DotUtils.calculateBookSize(mBitmap, dpi);
        PAPER_WIDTH = doubles[0];
        PAPER_HEIGHT = doubles[1];
        try {
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * onSizeChanged rebuilds bgWrite and bgWrite2 only when the size changes; a new background at
     * the same size is scaled in here.
     */
    private void rebuildBackground() {
        if (BG_WIDTH > 0 && BG_HEIGHT > 0) {
            bgWrite = Bitmap.createScaledBitmap(mBitmap, BG_WIDTH, BG_HEIGHT, true);
            bgWrite2 = Bitmap.createScaledBitmap(mBitmap, BG_WIDTH, BG_HEIGHT, true);
            initCanvas(bgWrite);
            mIsChangeSize = true;
        }
    }

    /**
     * Replaces the source image and paper size. Strokes baked into the old bgWrite are lost,
     * because rebuildBackground scales new bitmaps from the new image.
     */
    public void replaceBackgroundImage(int resourceId, int dpi) {
        imageDpi = dpi;
        setBgBitmap(resourceId, dpi);
        rebuildBackground();
        // requestLayout remeasures with the new aspect.
        requestLayout();
    }

    public void replaceBackgroundImage(Bitmap bitmap, int dpi) {
        imageDpi = dpi;
        // The caller's bitmap becomes the source itself, and every later rebuild scales from it.
        mBitmap = bitmap;
        Double[] doubles = DotUtils.calculateBookSize(bitmap, dpi);
        PAPER_WIDTH = doubles[0];
        PAPER_HEIGHT = doubles[1];
        rebuildBackground();
        requestLayout();
    }

    /**
     * Updates only the book; the page is still compared in processDot on its own.
     */
    public void setLastBookId() {
        mLastBookId = mBookId;
    }

    /**
     * Takes effect on the next pen-down of the coordinate variant of processDot, and right away in
     * drawPageNum.
     */
    public void setNoteParameter(int bookId, int pageId) {
        mBookId = bookId;
        mPageId = pageId;
    }

    private void initCanvas(Bitmap bitmap) {
        if (sCanvas == null) {
            sCanvas = new Canvas();
        }
        // Sets anti-alias and bitmap filtering on every paint used through this canvas, clearing
        // no flags.
        sCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        sCanvas.setBitmap(bitmap);
    }

    /**
     * Background with every stroke drawn through sCanvas, at view size.
     */
    public Bitmap getScreenshot() {
        return bgWrite;
    }

    /**
     * Background at view size without the strokes drawn through sCanvas.
     */
    public Bitmap getScreenshot1() {
        return bgWrite2;
    }

    /**
     * 根据高度获取要显示的宽度
     *
     * @param viewH
     * @return
     */
    private int getBoardWidth(int viewH) {
        // Cast to float only affects viewH; the division is done in double and truncated, e.g.
        // 1200 / 297 * 210 gives 848.
        return (int) ((float) viewH / PAPER_HEIGHT * PAPER_WIDTH);
    }

    /**
     * 根据宽度获取要显示的高度
     *
     * @param viewW
     * @return
     */
    private int getBoardHeight(int viewW) {
        return (int) ((float) viewW / PAPER_WIDTH * PAPER_HEIGHT);
    }

    /**
     * Unlike the int variant, this does not update lastDotColor, so the next Dot always pushes its
     * own color again.
     */
    public void setPenColor(String colorStr) {
        mPen.setPenColor(colorStr);
    }

    public void setPenColor(int color) {
        lastDotColor = color;
        mPen.setPenColor(color);
    }

    public String getPenColor() {
        return mPen.getPenColor();
    }

    /**
     * 设置画笔的宽度
     *
     * @param penWidth
     */
    public void setPenWidth(float penWidth) {
        lastDotWidth = penWidth;
        mPen.setPenWidth(penWidth);
    }

    /**
     * 设置画笔的模型
     *
     * @param penModel，画笔的模型，如TYPE_STROKE_PEN
     */
    public void setPenMode(int penModel) {
        // Only stored; the pen receives it at the next pen-down.
        currentPenMode = penModel;
    }

    /**
     * 涂鸦笔重做
     */
    public void redo() {
        // Only has effect in doodle mode; in other modes nothing happens.
        if (currentPenMode == TYPE_DOODLE_PEN) normalPen.redo();
    }

    /**
     * 涂鸦笔撤销
     */
    public void undo() {
        if (currentPenMode == TYPE_DOODLE_PEN) normalPen.undo();
    }

    @Override
    public void run() {
        drawRunning();
    }

    /**
     * 循环绘制：尺寸或笔迹变化时持续绘制，否则最多再绘制5次
     */
    private void drawRunning() {
        // Spins for as long as the surface lives. A size or zoom change forces one frame, active
        // drawing forces one frame each pass, and when idle up to 5 more frames are drawn, then
        // nothing until a flag is set again.
        while (mIsDrawing) {
            System.currentTimeMillis();

            if (mIsChangeSize) {
                drawingFrequency = 0;
                mIsChangeSize = false;
                drawing();
            } else if(mIsChangeDrawing) {
                drawingFrequency = 0;
                drawing();
            } else {
                if(drawingFrequency<5) {
                    drawingFrequency++;
                    drawing();
                }
            }
        }
    }

    private void drawing() {
        try {
            // lockCanvas may return null before the surface is ready, and the frame is then
            // skipped. Unlocking in finally posts the frame even when drawing threw.
            mCanvas = mHolder.lockCanvas();
            // Skips a frame while bgWrite is missing or recycled, e.g. before the first layout.
            if (mCanvas != null && bgWrite != null && !bgWrite.isRecycled()) {
                mCanvas.setMatrix(canvasMatrix);
                //绘制背景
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
        // At 1x (within float rounding) the stroke bitmap is drawn. At any other zoom the clean
        // background is drawn with the pen's draws2 output.
        if(Math.abs(lastResultScaleFactor - 1) < 0.001f) {
            mCanvas.drawBitmap(bgWrite, 0, 0, paint);
            mPen.draws(mCanvas);
        }else{
            mCanvas.drawBitmap(bgWrite2, 0, 0, paint);
            mPen.draws2(mCanvas);
        }
        // The page number is drawn last so it sits above the strokes, under the same zoom matrix.
        drawPageNum(mCanvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

    /**
     * 绘制页码
     */
    private void drawPageNum(Canvas canvas) {
        // Nothing is drawn for book 0, that is before any book is known, or for book 168 or page
        // 212.
        if (mBookId == 0) {
            return;
        }
        if (mBookId == 168 || mPageId == 212) {
            return;
        }
        // Text size and positions scale with the view in integer math, e.g. at BG_WIDTH 1080 the
        // text is 35 px and an even page sits at x 945; at 540 the size truncates from 17.5 to 17.
        mTextPaint.setTextSize(BG_WIDTH * 35 / 1080);
        int currentCenterY = BG_HEIGHT * 72 / 1519;
        // The shown number is the page index plus one, padded to two digits, e.g. page 4 is shown
        // as 05 on the right and page 5 as 06 on the left.
        if (mPageId % 2 == 0) {
            String pageStr = String.format("%02d", mPageId + 1);
            int currentCenterX = BG_WIDTH - BG_WIDTH * 135 / 1080;
            canvas.drawText(pageStr, currentCenterX, BG_HEIGHT - currentCenterY, mTextPaint);
        } else {
            int currentCenterX = BG_WIDTH * 105 / 1080;
            String pageStr = String.format("%02d", mPageId + 1);
            canvas.drawText(pageStr, currentCenterX, BG_HEIGHT - currentCenterY, mTextPaint);
        }
    }

    /**
     * @param logTag
     * @param matrix
     * @return 是否改变
     */
    private boolean checkMatrixBounds(String logTag, Matrix matrix) {
        // The content is taken to be the view-sized rectangle mapped through the matrix, since
        // both backgrounds are scaled to exactly BG_WIDTH by BG_HEIGHT.
        RectF rect = getDisplayRect(matrix);
        final float height = rect.height(), width = rect.width(), viewHeight = getBG_HEIGHT(), viewWidth = getBG_WIDTH();



        float deltaX = 0;
        float deltaY = 0;



        // Closes a gap at the top or bottom, e.g. at 2x in a 1000 px tall view, dragging the top
        // to +40 gives deltaY of -40.
        if (rect.top > 0) {
            deltaY = -rect.top;
        } else if (rect.bottom < viewHeight) {
            deltaY = viewHeight - rect.bottom;
        }
        // Content no wider than the view is pinned to the left edge; wider content has gaps at the
        // left or right closed.
        if (width <= viewWidth) {
            deltaX = -rect.left;
        } else if (rect.left > 0) {
            deltaX = -rect.left;
        } else if (rect.right < viewWidth) {
            deltaX = viewWidth - rect.right;
        }

        matrix.postTranslate(deltaX, deltaY);
        rect = getDisplayRect(matrix);
        // Always returns true and forces a repaint of the moved content.
        mIsChangeSize = true;
        return true;
    }


    private RectF getDisplayRect(Matrix matrix) {
        RectF rect = new RectF();
        final float viewHeight = getBG_HEIGHT();
        final float viewWidth = getBG_WIDTH();
        rect.set(0f, 0f, viewWidth, viewHeight);
        matrix.mapRect(rect);
        return rect;
    }

    /**
     * In doodle mode, finger coordinates go to the pen unmapped by canvasMatrix; otherwise events
     * go to the zoom detector when zoom is on. Every MotionEvent has at least one pointer, so the
     * pointer-count tests reduce to openScale. All events are consumed.
     */
    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent e) {
            final float x = e.getX();
            final float y = e.getY();
            MotionEvent event = MotionEvent.obtain(e);
            System.currentTimeMillis();
            // The pressure is truncated to an int, so e.g. 0.6 becomes 0.
            int pressure = (int) event.getPressure();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    if (currentPenMode == TYPE_DOODLE_PEN) {
                        mIsChangeDrawing = true;
                        mPen.setCurrentPageID(mBookId, mPageId);
                        mPen.setCurrentPenModel(currentPenMode);
                        mPen.onDown(x, y, pressure, sCanvas);
                    }else if(openScale){
                        scaleDragDetector.onTouchEvent(e);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (currentPenMode == TYPE_DOODLE_PEN) {
                        mIsChangeDrawing = false;
                        mPen.onUp(x, y, pressure, sCanvas);
                    }else if (openScale &&(scaleDragDetector.isScaling() || scaleDragDetector.isDragging() || e.getPointerCount()>= 1)) {
                        //设置自己的可以拖动
                        scaleDragDetector.onTouchEvent(e);

                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (currentPenMode == TYPE_DOODLE_PEN) {
                        mPen.onMove(x, y, pressure, sCanvas);
                    }else if(openScale &&(scaleDragDetector.isScaling() || scaleDragDetector.isDragging() || e.getPointerCount()>= 1)){
                        scaleDragDetector.onTouchEvent(e);

                    }
                    break;
                default:
                    if(openScale &&(scaleDragDetector.isScaling() || scaleDragDetector.isDragging() || e.getPointerCount()>= 1))
                        scaleDragDetector.onTouchEvent(e);
                    break;
            }
            return true;
        }
    };

    /**
     * Works on the given view, not on this one: it measures the view at exactly width by height,
     * lays it out at the origin and draws it into a new ARGB_8888 bitmap.
     */
    public Bitmap snapshotView(View view, int width, int height) {
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
         view.layout(0, 0,width , height);
        view.draw(canvas);
        return bitmap;
    }

}
