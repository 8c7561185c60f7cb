// Stand-in for MPAndroidChart (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.components;

/** The value scale of a radar chart: minimum at the centre, labelCount web rings up to the top. */
public class YAxis extends AxisBase {
}
