package com.dormelor.app.study.ui.components.paint.surfaceview;

/** Finger strokes drawn in doodle mode: type 0 down, 1 move, 2 up; time in milliseconds. */
public interface DoodleTouchEvent {

    void onDown(float x, float y, int type, long time);

    void onMove(float x, float y, int type, long time);

    void onUp(float x, float y, int type, long time);
}
