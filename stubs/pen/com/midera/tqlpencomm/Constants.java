// Stand-in for the pen vendor's SDK (not served by any registry): only the members this app calls.
package com.midera.tqlpencomm;

public final class Constants {
    /** Set by PenCommandNotify from the pen's dot-type reply (the large X unit per dot). */
    public static boolean isLargeXdistPerunit;
}
