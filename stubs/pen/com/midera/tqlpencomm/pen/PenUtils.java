// Stand-in for the pen vendor's SDK (not served by any registry): only the members this app calls.
package com.midera.tqlpencomm.pen;

/** Pen-type globals that PenCommandNotify sets from the pen's replies. */
public final class PenUtils {
    public static int mPenType = -1;
    public static int penDotType;
    public static int mPenSensitivity;
    public static boolean is130GetPenAllStatus;

    /** Records the connected pen's type. Per-type distance and angle tables are not in the project. */
    public static void setPenDisTanceAndAngle(int penType) {
        mPenType = penType;
    }

    public static String getPenTypeString(int penType) {
        return "Type " + penType;
    }
}
