// Stand-in for the pen vendor's SDK (not served by any registry): only the members this app calls.
package com.midera.tqlpencomm.util;

import android.util.Log;

/** The pen's packet trail, kept in the Android log under the tag "BTLog". */
public final class SaveBTLogUtils {
    private static final SaveBTLogUtils INSTANCE = new SaveBTLogUtils();

    public static SaveBTLogUtils getInstance() {
        return INSTANCE;
    }

    public void addLog(String line) {
        Log.v("BTLog", line);
    }
}
