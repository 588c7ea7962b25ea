// Stand-in for MPAndroidChart's ILineDataSet, written from the app's calls; see the class comment.
package com.github.mikephil.charting.interfaces.datasets;

/**
 * Stand-in for MPAndroidChart's ILineDataSet (MPAndroidChart is served by no registry): a data set a line chart
 * can show.
 */
public interface ILineDataSet {
}
