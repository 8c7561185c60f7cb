package com.dormelor.app.study.ui.components.paint.surfaceview;

import android.content.Context;

/**
 * 常规笔: constant-width strokes; in doodle mode its strokes can be undone and redone.
 */
public class NormalPen extends BasePen {

    public NormalPen(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        setPenWidth(getPenWidth());
    }

    public void switchDoodle() {
        setCurrentPenModel(PEN_MODEL_DOODLE);
    }

    /** Takes back the last doodle stroke; redo puts it back until a new stroke is drawn. */
    public synchronized void undo() {
        if (!doodles.isEmpty()) {
            undone.add(doodles.remove(doodles.size() - 1));
        }
    }

    public synchronized void redo() {
        if (!undone.isEmpty()) {
            doodles.add(undone.remove(undone.size() - 1));
        }
    }
}
