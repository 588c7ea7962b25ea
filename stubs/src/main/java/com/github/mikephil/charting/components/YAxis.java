// Stand-in for MPAndroidChart's YAxis, written from the app's calls; see the class comment.
package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's YAxis (MPAndroidChart is served by no registry): a vertical axis, left or right.
 */
public class YAxis extends AxisBase {

    public void setDrawZeroLine(boolean enabled) {
    }
}
