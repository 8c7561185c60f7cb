package com.dormelor.app.study.ui.components.paint.surfaceview;

/** Gestures reported by ScaleDragDetector. Distances and focus points are in view pixels. */
public interface OnGestureListener {

    void onDrag(Float dx, Float dy);

    void onFling(Float startX, Float startY, Float velocityX, Float velocityY);

    void onScale(Float scaleFactor, Float focusX, Float focusY);
}
