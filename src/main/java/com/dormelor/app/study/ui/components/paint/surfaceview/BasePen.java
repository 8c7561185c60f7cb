package com.dormelor.app.study.ui.components.paint.surfaceview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * A pen turns the points it is given into strokes. Points are joined by quadratic curves through
 * their midpoints, or by straight lines while original handwriting is on. A finished stroke is
 * painted into the canvas handed to onUp (the view's stroke bitmap) and kept for draws2. In doodle
 * mode it is kept apart instead, so undo/redo can take it back, and draws paints it on every frame.
 * Strokes belong to one page and are forgotten when the page changes.
 */
public abstract class BasePen {

    /** The pen model of the views' TYPE_DOODLE_PEN (涂改). */
    public static final int PEN_MODEL_DOODLE = 2;

    protected static final class Stroke {
        final Path path = new Path();
        final Paint paint;

        Stroke(Paint paint) {
            this.paint = new Paint(paint);
        }
    }

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Screen density, used to turn the pen width (mm) into pixels. */
    protected float density = 1f;
    protected final List<Stroke> strokes = new ArrayList<>();
    protected final List<Stroke> doodles = new ArrayList<>();
    protected final List<Stroke> undone = new ArrayList<>();
    private Stroke current;
    private float lastX, lastY;
    private String penColor = "#000000";
    private float penWidth = 1.5f;
    private boolean openOriginal;
    private int bookID, pageID, penModel;

    public BasePen() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(penWidth * density * 0.5f);
    }

    public synchronized void onDown(float x, float y, int force, Canvas canvas) {
        current = new Stroke(paint);
        current.path.moveTo(x, y);
        lastX = x;
        lastY = y;
    }

    public synchronized void onMove(float x, float y, int force, Canvas canvas) {
        if (current == null) {
            return;
        }
        // The curve ends halfway to the new point, with the previous point as control, so
        // consecutive pieces join without corners.
        if (openOriginal) {
            current.path.lineTo(x, y);
        } else {
            current.path.quadTo(lastX, lastY, (lastX + x) / 2, (lastY + y) / 2);
        }
        lastX = x;
        lastY = y;
    }

    /** The extra value (a width, 0 when unknown) does not change this pen's constant width. */
    public void onMove(float x, float y, int force, int width, Canvas canvas) {
        onMove(x, y, force, canvas);
    }

    public synchronized void onUp(float x, float y, int force, Canvas canvas) {
        if (current == null) {
            return;
        }
        current.path.lineTo(x, y);
        if (penModel == PEN_MODEL_DOODLE) {
            doodles.add(current);
            undone.clear();
        } else {
            strokes.add(current);
            if (canvas != null) {
                canvas.drawPath(current.path, current.paint);
            }
        }
        current = null;
    }

    /** Paints the doodle strokes and the stroke being written over a frame of the stroke bitmap. */
    public synchronized void draws(Canvas canvas) {
        for (Stroke s : doodles) {
            canvas.drawPath(s.path, s.paint);
        }
        if (current != null) {
            canvas.drawPath(current.path, current.paint);
        }
    }

    /** Paints every stroke of the page, for a frame drawn over the clean background. */
    public synchronized void draws2(Canvas canvas) {
        for (Stroke s : strokes) {
            canvas.drawPath(s.path, s.paint);
        }
        draws(canvas);
    }

    public synchronized void clear() {
        strokes.clear();
        doodles.clear();
        undone.clear();
        current = null;
    }

    public void setPenColor(String color) {
        setPenColor(Color.parseColor(color));
    }

    public void setPenColor(int color) {
        paint.setColor(color);
        penColor = String.format("#%08X", color);
    }

    public String getPenColor() {
        return penColor;
    }

    /** Width in mm, drawn as mm × density × 0.5 px (1.5 at density 2 gives 1.5 px). */
    public void setPenWidth(float width) {
        penWidth = width;
        paint.setStrokeWidth(width * density * 0.5f);
    }

    public float getPenWidth() {
        return penWidth;
    }

    public void setOpenOriginal(boolean flag) {
        openOriginal = flag;
    }

    public boolean isOpenOriginal() {
        return openOriginal;
    }

    public synchronized void setCurrentPageID(int bookID, int pageID) {
        if (this.bookID != bookID || this.pageID != pageID) {
            clear();
        }
        this.bookID = bookID;
        this.pageID = pageID;
    }

    public void setCurrentPenModel(int penModel) {
        this.penModel = penModel;
    }
}
