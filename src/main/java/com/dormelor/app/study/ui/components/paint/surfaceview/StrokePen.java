/*
 * Turns pen samples into variable-width strokes drawn on an Android Canvas. onDown starts a stroke
 * and onMove queues samples, sending each one after a two-sample delay into move2, which extends a
 * Bezier curve and samples it into mHWPointList. onUp drains the queue, closes the curve with a
 * zero-width point, draws the stroke and moves its points into mHWPointListData. Drawing joins
 * consecutive points with rows of ovals whose diameter blends from one point's width to the next.
 * Widths come from calculatePressure, which smooths and buckets the force, then scales it by
 * penWidth.
 */
package com.dormelor.app.study.ui.components.paint.surfaceview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;

import com.midera.tqlpencomm.bean.PenStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * 最终书写成品笔锋效果
 **/
@Deprecated
public class StrokePen extends BasePen {

    private static final String TAG = "StrokePen";
    /**
     * Held in pixels; the constructor replaces 1.5 with transformWidth(1.5), so at density 2 it
     * becomes 1.5 px.
     */
    private float penWidth = 1.5f;

    /**
     * Points sampled for the stroke in progress; cleared by onDown and after onUp copies them out.
     */
    public List<ControllerPoint> mHWPointList = Collections.synchronizedList(new ArrayList<ControllerPoint>());
    /**
     * One copied point list per finished stroke, emptied by clear() and when the page id changes.
     */
    public List<List<ControllerPoint>> mHWPointListData =Collections.synchronizedList(new ArrayList<List<ControllerPoint>>());
    private ControllerPoint mCurPoint;
    // 保存书本id
    private int mBookID;
    // 保存当前第几页
    private int mPageID;

    /**
     * Start of the next curve segment; every move2 call replaces it.
     */
    public ControllerPoint mLastPoint = new ControllerPoint( 0, 0);
    public double mLastWidth;

    private Bezier mBezier = new Bezier();
    private String penColor = "#000000";
    private Paint mPaint;
    private int mPenModel;
    private boolean isOpenOriginal;
    private Context mContext;
    private Queue<Point> pointList = new LinkedList<Point>();
    /**
     * Divisor in the width rule press / 40 * penWidth, so a bucketed pressure of 40 gives exactly
     * penWidth.
     */
    private float TRANSFORM_SCALE=40;

    public StrokePen(final Context pContext){
        super();
        mContext = pContext;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        mPaint.setColor(Color.parseColor(penColor));
        // 设置笔的宽度
        penWidth = transformWidth(1.5f);
        mPaint.setStrokeWidth(penWidth);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // 设置此时的联合处为圆弧状
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setDither(true); // 抖动
        mPaint.setAlpha(255);
        mPaint.setAntiAlias(true); // 设置抗锯齿

    }

    public void onDown(float x, float y, int force,Canvas canvas) {

        // Runs before the null check, so lastForce is updated even if the paint is missing.
        float w2 = calculatePressure(force);
        if (mPaint == null) {
            throw new NullPointerException("paint 笔不可能为null哦");
        }
        mHWPointList.clear();
        ControllerPoint sp = new ControllerPoint( x, y);
        // For example, force 100 falls in the 51–160 bucket, so press is 100 and width is 2.5 ×
        // penWidth.
        sp.width = (float) (w2 / TRANSFORM_SCALE * penWidth);
        mLastWidth = sp.width;
        mHWPointList.add(sp);
        mLastPoint=sp;
    }

    public double calcNewWidth(double oldx, double oldy, double newx, double newy, double w) {
        double c = -1 * (0.6 * oldx + 0.4 * oldy);
        double width;
        // exp(log(2·newy)·c) equals (2·newy) raised to c, where c = −(0.6·oldx + 0.4·oldy); the
        // argument w plays no part.
        width = this.transformWidth(getPenWidth()) * Math.exp(Math.log(newy * 2) * c);

        return width;
    }

    public void onMove(float x, float y, int force, Canvas canvas) {
        // Once three samples are queued the oldest is processed: after A, B, C, A goes to move2
        // and B, C stay queued.
        pointList.offer(new Point(x, y, force));
        if (pointList.size() >= 3) {
            Point point = pointList.poll();
            move2(point.pointX, point.pointY,point.force);
        }
    }

    @Override
    public void onMove(float x, float y, int force, int width, Canvas canvas) {
        // The width argument is dropped.
        onMove(x,y,force,canvas);
    }

    private void move2(float x, float y,int force){
        double w2;
        ControllerPoint sp = new ControllerPoint( x, y);
        w2 = calculatePressure(force)/TRANSFORM_SCALE*penWidth;
        sp.width = (float) w2;
        double dis = Math.hypot(sp.x - mLastPoint.x, sp.y - mLastPoint.y);
        // Only the onDown point exists at this stage, so the curve starts from it; doMove then
        // adds at least one point, so later calls append nodes instead.
        if (mHWPointList.size() < 2) {
            mBezier.init(mLastPoint, sp);
        } else {
            mBezier.addNode(sp);
        }
        mLastWidth = w2;
        doMove(dis);
        mLastPoint = sp;
    }

    public void onUp(float x, float y,final int force, Canvas canvas) {

        // The count is fixed from the starting size, since each poll shrinks the queue.
        for(int i=pointList.size()-1;i>=0;i--){
            Point point = pointList.poll();
            move2(point.pointX, point.pointY,point.force);
        }

        // Nothing was started, for example after clear() without onDown, so nothing is drawn or
        // saved.
        if (mHWPointList.size() == 0) {
            return;
        }

        mCurPoint = new ControllerPoint( x, y);
        double distance = Math.hypot(mCurPoint.x - mLastPoint.x,
                mCurPoint.y - mLastPoint.y);

        // A zero width makes the stroke taper to a point at its end.
        mCurPoint.width = 0;
        mBezier.addNode(mCurPoint);

        // 数组中插入Q点的参数值
        double u = 1.0 / ((int) distance / 10 + 1);
        for (double v = 0; v < 1f; v = v + u) {
            ControllerPoint point = mBezier.getPoint(v);
            mHWPointList.add(point);
        }
        // After end() the same step u samples the final curve segment.
        mBezier.end();
        // 将最后一段贝兹线段线加入数组
        for (double v = 0; v < 1f; v = v + u) {
            ControllerPoint point = mBezier.getPoint(v);
            mHWPointList.add(point);
        }

        // 绘制
        draws(canvas);


        // Copied so the clear below does not empty the saved stroke.
        List<ControllerPoint> list = new ArrayList<>();
        list.addAll(mHWPointList);
        mHWPointListData.add(list);
        mHWPointList.clear();

    }
    @Override
    public void draws(Canvas canvas) {

        if(mHWPointList!=null&&mHWPointList.size()>=1){
            doPreDraw(canvas);
        }

    }
    @Override
    public void draws2(Canvas canvas) {
        // Full redraw: every finished stroke first, then whatever is in progress.
        if( mHWPointListData!=null&& mHWPointListData.size()>0){
            for(List<ControllerPoint> data : mHWPointListData){
                doPreDraw(canvas,data);
            }
        }
        draws(canvas);
    }
    /**
     * mCurPoint is shared state that drawToPoint and doDraw read as the segment start, so it is
     * set before each segment and advanced after it.
     */
    private synchronized void doPreDraw(Canvas canvas) {
        if(mHWPointList==null||mHWPointList.size()==0){
            return;
        }
        mCurPoint=mHWPointList.get(0);
        for (int i = 1; i < mHWPointList.size(); i++) {

            ControllerPoint point = mHWPointList.get(i);

            drawToPoint(canvas, point, mPaint);
            mCurPoint = point;
        }

    }

    private synchronized void doPreDraw(Canvas canvas,List<ControllerPoint> hwPointList) {
        if(hwPointList==null||hwPointList.size()==0){
            return;
        }
        mCurPoint=hwPointList.get(0);
        for (int i = 1; i < hwPointList.size(); i++) {

            ControllerPoint point =hwPointList.get(i);

            drawToPoint(canvas, point, mPaint);
            mCurPoint = point;
        }

    }
    /**
     * 转化笔宽把毫米转换成像素,并调整宽度到合适的观察效果 >>mm * 像素密度 * 0.5
     */
    private float transformWidth(float pWidth) {
        // For example, 1.5 with density 3 gives 1.5 × 3 × 0.5 = 2.25 px.
        float density = mContext.getResources().getDisplayMetrics().density;
        Log.i(TAG, "transformWidth: width="+pWidth+"///density="+density);
        pWidth = pWidth * density * 0.5f;
        return pWidth;
    }

    @Override
    public void setPenColor(String color) {
        // An unparsable string is caught and the paint falls back to black.
        if(mPaint==null || this.penColor.equals(color)) {
            return;
        }
        try {
            mPaint.setColor(Color.parseColor(color));
            this.penColor = color;
        } catch (Exception e) {
            e.printStackTrace();
            mPaint.setColor(Color.BLACK);
            this.penColor = "#FF000000";
        }
    }

    @Override
    public void setPenColor(int color) {
        if(mPaint==null || this.penColor.equals(color)) {
            return;
        }
        try {
            mPaint.setColor(color);
            // Stored as 8-digit ARGB hex, so 0xFF112233 becomes "#FF112233" for getPenColor.
            this.penColor = String.format("#%08X",color);
        } catch (Exception e) {
            e.printStackTrace();
            mPaint.setColor(Color.BLACK);
        }
    }

    @Override
    public void setPenWidth(float width) {
        // A width of 1 is treated as 1.5 before conversion; the comparison uses the converted
        // pixel value.
        if(width==1f){
            width=1.5f;
        }
        if(mPaint==null||this.penWidth==transformWidth(width) ) {
            return;
        }
        Log.i(TAG, "setPenWidth: "+width);
        this.penWidth = transformWidth(width);
        mPaint.setStrokeWidth(this.penWidth);
    }

    @Override
    public String getPenColor() {
        return this.penColor;
    }

    @Override
    public float getPenWidth() {
        return this.penWidth;
    }

    @Override
    public void clear() {
        mHWPointList.clear();
        mHWPointListData.clear();
    }

    @Override
    public void setOpenOriginal(boolean flag) {
        isOpenOriginal = flag;
    }

    @Override
    public boolean isOpenOriginal() {
        return isOpenOriginal;
    }

    @Override
    public void setCurrentPageID(int bookID, int pageID) {
        // Only the page id is compared, so a new book with the same page id keeps earlier strokes.
        if(this.mPageID!=pageID){
            mHWPointListData.clear();
        }
        // 保存当前bookid
        mBookID = bookID;
        // 保存当前PageID
        mPageID = pageID;
    }

    @Override
    public void setCurrentPenModel(int pen_model) {
        mPenModel = pen_model;
    }

    private void doMove(double dis) {
        // Same step rule as in onUp: dis 9 gives u = 1, a single sample at v = 0.
        double u = 1.0 / ((int) dis / 10 + 1);
        for (double v = 0; v < 1f; v = v + u) {

            ControllerPoint point = mBezier.getPoint(v);
            mHWPointList.add(point);

        }
    }

     private void drawToPoint(Canvas canvas, ControllerPoint p, Paint paint) {
        // A repeated point is skipped, so no segment has zero length.
        if (mCurPoint.x == p.x && mCurPoint.y == p.y) {
            return;
        }
        doDraw(canvas, p, paint);
    }

    private void doDraw(Canvas canvas, ControllerPoint p, Paint paint) {
        double x = mCurPoint.x;
        double y = mCurPoint.y;
        double w = mCurPoint.width;

        drawLine(canvas, x, y, w, p.x, p.y, p.width, paint);
    }

    private void drawLine(Canvas canvas, double x1, double y1, double w1,
                          double x2, double y2, double w2, Paint pPaint) {


        double distance = Math.hypot(x1 - x2, y1 - y2);
        int count;
        // Dab spacing grows with pen width: up to 6 px one oval per pixel, up to 60 px one per 3
        // px, above that one per 4 px; distance 10 at width 8 gives 4 ovals.
        if (this.penWidth <= 6) {
            count = (int) distance + 1;
        } else {
            if (this.penWidth > 60) {
                count = (int) (distance / 4) + 1;
            } else {
                count = (int) (distance / 3) + 1;
            }
        }

        double dx = (x2 - x1) / (double) count;
        double dy = (y2 - y1) / (double) count;
        double dw = (w2 - w1) / (double) count;
        for (int j = 0; j < count; j++) {
            RectF rect = new RectF();
            // An oval of diameter w1 spans the current centre; the loop stops one step short of
            // (x2, y2), which the next segment begins at.
            rect.set((float) (x1 + w1 / 2), (float) (y1 + w1 / 2), (float) (x1 - w1 / 2),
                    (float) (y1 - w1 / 2));
            canvas.drawOval(rect, pPaint);
            x1 = x1 + dx;
            y1 = y1 + dy;
            w1 = w1 + dw;
        }
    }

    private int lastForce =0;
    private int calculatePressure(int force) {
        Log.i(TAG, "calculatePressure: "+force);
        // A jump of more than 200 from the last force is halved toward it: last 300 and new 600
        // give 450. A lastForce of 0 skips this.
        if(lastForce !=0){
            if(lastForce -200>force||lastForce +200<force){
                force = (force + lastForce)/2;
            }
        }
        lastForce = force;
       int press = 22;

        // For these pen mold values the force is divided by 12 before bucketing.
        if(PenStatus.getInstance().mPenMold==22||PenStatus.getInstance().mPenMold==23||PenStatus.getInstance().mPenMold==24)
            force/=12;

        // Buckets: up to 25 gives 22, 26–35 gives 28, 36–40 gives 35, 41–50 gives 40, 51–160
        // passes through, above 160 gives 180.
        if (force > 25 && force <= 35) {
            press = 28;
        } else if (force > 35 && force <= 40) {
                press = 35;
        } else if (force > 40 && force <= 50) {
                press = 40;
            }else if (force > 50 && force <= 160) {
            press = force;
        }else if (force > 160) {
            press = 180;
            }

        return press;
    }

    /**
     * A queued sample, replayed into move2 once it leaves the queue.
     */
    private class Point{
        public float pointX;
        public float pointY;
        public int force;
        public Point(float pointX,float pointY,int force){
            this.pointX = pointX;
            this.pointY = pointY;
            this.force = force;
        }
    }
}
