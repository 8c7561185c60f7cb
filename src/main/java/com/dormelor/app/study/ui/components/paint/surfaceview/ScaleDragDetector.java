/*
 * Every event goes to the ScaleGestureDetector first and then through a small state machine.
 * ACTION_DOWN starts a VelocityTracker and resets the anchor point, ACTION_MOVE reports deltas
 * from lastX/lastY once dragging has begun, and ACTION_UP or ACTION_CANCEL releases the tracker.
 * lastX, lastY and dragging are shared by all branches, so one detector follows one gesture at a
 * time, and callers must pass it the whole event stream, including DOWN.
 */
package com.dormelor.app.study.ui.components.paint.surfaceview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * Turns touch events into pinch-zoom (onScale), drag (onDrag, once the finger has moved past the
 * touch slop) and fling (onFling, when a drag ends fast enough) callbacks. No drag is reported
 * while a pinch is in progress.
 */
public class ScaleDragDetector {

    private final OnGestureListener listener;
    private final ScaleGestureDetector scaleDetector;
    private final float touchSlop;
    private final float minFlingVelocity;
    private VelocityTracker velocityTracker;
    private float lastX, lastY;
    private boolean dragging;

    public static ScaleDragDetector getInstance(Context context, OnGestureListener listener) {
        return new ScaleDragDetector(context, listener);
    }

    public ScaleDragDetector(Context context, OnGestureListener listener) {
        this.listener = listener;
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Non-finite factors are dropped so the listener never scales by NaN or infinity.
                if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                    return false;
                }
                ScaleDragDetector.this.listener.onScale(factor, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public boolean isScaling() {
        return scaleDetector.isInProgress();
    }

    public boolean isDragging() {
        return dragging;
    }

    /**
     * Returns true for every event, whatever was recognised.
     */
    public boolean onTouchEvent(MotionEvent ev) {
        scaleDetector.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(ev);
                lastX = ev.getX();
                lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Track the finger that stays down, so the drag does not jump when the first one lifts.
                int remaining = ev.getActionIndex() == 0 ? 1 : 0;
                lastX = ev.getX(remaining);
                lastY = ev.getY(remaining);
                break;
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX(), y = ev.getY();
                float dx = x - lastX, dy = y - lastY;
                // During a pinch the anchor still follows the finger, so the first drag delta
                // after the pinch ends does not include the whole pinch motion.
                if (isScaling()) {
                    lastX = x;
                    lastY = y;
                    break;
                }
                if (!dragging) {
                    // Once the slop is crossed, dragging stays true until up or cancel. The first
                    // delta is measured from the down point, so with a slop of 8 px, a 5 px move
                    // reports nothing and a following move to 10 px yields onDrag(10, 0).
                    dragging = Math.hypot(dx, dy) >= touchSlop;
                }
                if (dragging) {
                    listener.onDrag(dx, dy);
                    lastX = x;
                    lastY = y;
                    if (velocityTracker != null) {
                        velocityTracker.addMovement(ev);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging && velocityTracker != null) {
                    velocityTracker.addMovement(ev);
                    velocityTracker.computeCurrentVelocity(1000);
                    float vx = velocityTracker.getXVelocity(), vy = velocityTracker.getYVelocity();
                    // computeCurrentVelocity(1000) gives pixels per second, and the signs are
                    // flipped for onFling. A leftward swipe at -2000 px/s arrives as velocityX
                    // 2000, starting from the last drag point.
                    if (Math.max(Math.abs(vx), Math.abs(vy)) >= minFlingVelocity) {
                        listener.onFling(lastX, lastY, -vx, -vy);
                    }
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                // UP falls into this branch, so the tracker is released after both up and cancel.
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                dragging = false;
                break;
            default:
                break;
        }
        return true;
    }
}
