// Stand-in for MPAndroidChart (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.components;

/** The axes of a radar chart; each label is the formatter's text for the axis index. */
public class XAxis extends AxisBase {
}
