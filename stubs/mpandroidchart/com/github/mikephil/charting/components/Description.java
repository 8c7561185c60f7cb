// Stand-in for MPAndroidChart (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.components;

/** The chart's description text; this app only switches it off, and no text is ever set. */
public class Description extends ComponentBase {
}
