// Stand-in for MPAndroidChart's Entry, written from the app's calls; see the class comment.
package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's Entry (MPAndroidChart is served by no registry): one point of a data set.
 */
public class Entry {

    public Entry(float x, float y) {
    }
}
