// Stand-in for MPAndroidChart's LineData, written from the app's calls; see the class comment.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's LineData (MPAndroidChart is served by no registry): the data sets a line chart
 * shows.
 */
public class LineData {

    public LineData(List<ILineDataSet> dataSets) {
    }
}
