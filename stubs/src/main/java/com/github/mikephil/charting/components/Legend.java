// Stand-in for MPAndroidChart's Legend, written from the app's calls; see the class comment.
package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Legend (MPAndroidChart is served by no registry): the chart's legend.
 */
public class Legend extends ComponentBase {
}
