// Stand-in for GSYVideoPlayer (not served by any registry): only the members this app calls.
package com.shuyu.gsyvideoplayer.listener;

/** Told of every state change of the player it is set on. */
public class GSYSampleCallBack {
    public void onStateChanged(String url, int state) {
    }
}
