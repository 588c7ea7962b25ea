/*
 * Holds a single int mode value, 0 until set.
 */
package com.zennolor.tracker.data.model;

public class PickPocketMode {

    private int pickPocketMode;

    public int getPickPocketMode() {
        return pickPocketMode;
    }

    public void setPickPocketMode(int pickPocketMode) {
        this.pickPocketMode = pickPocketMode;
    }

    @Override
    public String toString() {
        // For a mode of 2 this gives "PickPocketMode - : 2".
        return "PickPocketMode - : " + pickPocketMode;
    }
}
