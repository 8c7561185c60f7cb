// Stand-in for GSYVideoPlayer (not served by any registry): only the members this app calls.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

/**
 * A player that holds its URL, title, cover and play state; it decodes nothing. The subclass's
 * layout supplies the views with the ids {@code start}, {@code back}, {@code fullscreen},
 * {@code title} and the cover container {@code thumb}, looked up by name.
 */
public abstract class StandardGSYVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 1;
    public static final int CURRENT_STATE_PAUSE = 2;
    public static final int CURRENT_STATE_ERROR = 3;

    /** The player now filling its activity's content, if any. */
    private static StandardGSYVideoPlayer fullWindow;
    private ViewGroup homeParent;
    private int homeIndex;
    private ViewGroup.LayoutParams homeParams;

    protected View mStartButton;
    protected int mCurrentState = CURRENT_STATE_NORMAL;
    private String url;
    private View thumb;
    private GSYSampleCallBack callBack;

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    protected void init(Context context) {
        inflate(context, getLayoutId(), this);
        mStartButton = byName("start");
        mStartButton.setOnClickListener(v -> setState(mCurrentState == CURRENT_STATE_PLAYING
                ? CURRENT_STATE_PAUSE
                : url == null || url.isEmpty() ? CURRENT_STATE_ERROR : CURRENT_STATE_PLAYING));
        updateStartImage();
    }

    /** Subclasses show the current state on the start button. */
    protected void updateStartImage() {
    }

    private <T extends View> T byName(String name) {
        return findViewById(getResources().getIdentifier(name, "id", getContext().getPackageName()));
    }

    private void setState(int state) {
        mCurrentState = state;
        updateStartImage();
        if (callBack != null) callBack.onStateChanged(url, state);
    }

    public void setUp(String url, String title) {
        this.url = url;
        TextView titleView = byName("title");
        if (titleView != null) titleView.setText(title);
        setState(CURRENT_STATE_NORMAL);
    }

    public void setThumbImageView(View view) {
        ViewGroup box = byName("thumb");
        if (box == null) box = this;
        if (thumb != null) box.removeView(thumb);
        thumb = view;
        box.addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        this.callBack = callBack;
    }

    public String getUrl() {
        return url;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public ImageView getBackButton() {
        return byName("back");
    }

    public ImageView getFullscreenButton() {
        return byName("fullscreen");
    }

    /** Moves this player over the whole content of {@code context}, an Activity, until backFromWindowFull. */
    public void startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        if (fullWindow != null) return;
        homeParent = (ViewGroup) getParent();
        homeIndex = homeParent.indexOfChild(this);
        homeParams = getLayoutParams();
        homeParent.removeView(this);
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        fullWindow = this;
    }

    /** Puts the full-window player back where it was; false when no player is full-window. */
    public static boolean backFromWindowFull() {
        StandardGSYVideoPlayer p = fullWindow;
        if (p == null) return false;
        fullWindow = null;
        ((ViewGroup) p.getParent()).removeView(p);
        p.homeParent.addView(p, p.homeIndex, p.homeParams);
        return true;
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) setState(CURRENT_STATE_PAUSE);
    }

    public void onVideoReset() {
        if (fullWindow == this) fullWindow = null;
        setState(CURRENT_STATE_NORMAL);
    }

    public void release() {
        onVideoReset();
    }
}
