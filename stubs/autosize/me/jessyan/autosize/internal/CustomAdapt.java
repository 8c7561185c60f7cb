// Stand-in for AndroidAutoSize (not served by any registry): only the members this app calls.
package me.jessyan.autosize.internal;

/** An activity that sets the design size its layouts are scaled against. */
public interface CustomAdapt {
    /** True to scale against the design width, false against the design height. */
    boolean isBaseOnWidth();

    /** The design width or height in dp. */
    float getSizeInDp();
}
