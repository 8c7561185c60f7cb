// Stand-in for GSYVideoPlayer (not served by any registry): only the members this app calls.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    /** Picks how decoded frames are scaled; this stand-in decodes nothing, so it changes nothing. */
    public static void setShowType(int type) {
    }
}
