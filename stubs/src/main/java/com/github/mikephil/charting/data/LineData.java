package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's LineData: the data sets a line chart shows.
 */
public class LineData {

    public LineData(List<ILineDataSet> dataSets) {
    }
}
