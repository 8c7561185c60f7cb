package com.dormelor.app.study.ui.components.paint.surfaceview;

/** A stroke point with the pen width at that point. */
public class ControllerPoint {

    public float x;
    public float y;
    public float width;

    public ControllerPoint() {
    }

    public ControllerPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
