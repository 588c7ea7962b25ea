package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's LineDataSet: the entries of one line, its label and how it is
 * drawn.
 */
public class LineDataSet implements ILineDataSet {

    public LineDataSet(List<Entry> entries, String label) {
    }

    public void setLineWidth(float width) {
    }

    public void setColor(int color) {
    }

    public void setCircleColor(int color) {
    }

    public void setFillColor(int color) {
    }
}
