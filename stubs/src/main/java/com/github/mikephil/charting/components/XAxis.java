// Stand-in for MPAndroidChart's XAxis, written from the app's calls; see the class comment.
package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's XAxis (MPAndroidChart is served by no registry): the horizontal axis and the side
 * it is drawn on.
 */
public class XAxis extends AxisBase {

    public void setPosition(XAxisPosition position) {
    }

    public enum XAxisPosition {
        TOP, BOTTOM
    }
}
