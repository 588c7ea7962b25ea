// Stand-in for MPAndroidChart's ComponentBase, written from the app's calls; see the class comment.
package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's ComponentBase (MPAndroidChart is served by no registry): the settings every chart
 * part (axis, legend, description) shares.
 */
public abstract class ComponentBase {

    public void setEnabled(boolean enabled) {
    }

    public void setTextColor(int color) {
    }

    public void setTextSize(float size) {
    }
}
