package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's Entry: one point of a data set.
 */
public class Entry {

    public Entry(float x, float y) {
    }
}
