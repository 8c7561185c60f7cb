// Stand-in for the XPopup library (not served by any registry): only the members this app calls.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

/**
 * A full-size overlay added to the activity's content view, holding the inflated impl layout at
 * {@code gravity}. It takes every touch while shown, so the screen below stays inert.
 */
public abstract class BasePopupView extends FrameLayout {
    private final int gravity;
    private View impl;
    private boolean backDismiss = true, outsideDismiss = true;
    private final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            if (backDismiss) dismiss();
        }
    };

    protected BasePopupView(Context context, int gravity) {
        super(context);
        this.gravity = gravity;
        setBackgroundColor(0x80000000);
    }

    protected abstract int getImplLayoutId();

    /** Runs once, on the first show, after the impl layout is inflated into this view. */
    protected void onCreate() {
    }

    public void applyOptions(boolean shadowBg, boolean backDismiss, boolean outsideDismiss) {
        setBackgroundColor(shadowBg ? 0x80000000 : Color.TRANSPARENT);
        this.backDismiss = backDismiss;
        this.outsideDismiss = outsideDismiss;
    }

    public BasePopupView show() {
        if (getParent() != null) return this;
        Context c = getContext();
        while (!(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        Activity activity = (Activity) c;
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (activity instanceof ComponentActivity)
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        if (impl == null) {
            impl = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            ((LayoutParams) impl.getLayoutParams()).gravity = gravity;
            addView(impl);
            onCreate();
        }
        return this;
    }

    /** Runs after each dismissal, however it was asked for. */
    protected void onDismiss() {
    }

    public void dismiss() {
        backCallback.remove();
        if (getParent() == null) return;
        ((ViewGroup) getParent()).removeView(this);
        onDismiss();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && outsideDismiss && impl != null) {
            Rect r = new Rect();
            impl.getHitRect(r);
            if (!r.contains((int) event.getX(), (int) event.getY())) dismiss();
        }
        return true;
    }
}
