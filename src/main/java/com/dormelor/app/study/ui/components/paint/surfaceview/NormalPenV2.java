package com.dormelor.app.study.ui.components.paint.surfaceview;

import android.content.Context;

/** The regular pen of DrawViewSmall. */
public class NormalPenV2 extends NormalPen {

    public NormalPenV2(Context context) {
        super(context);
    }
}
