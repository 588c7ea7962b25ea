package com.github.mikephil.charting.interfaces.datasets;

/**
 * Stand-in for MPAndroidChart's ILineDataSet: a data set a line chart can show.
 */
public interface ILineDataSet {
}
