package com.zennolor.tracker.data.model;

/**
 * The rssi window written to a tracker in adaptive mode.
 */
public class AdaptiveModel {

    private int maxRssi;
    private int minRssi;

    public int getMaxRssi() {
        return maxRssi;
    }

    public int getMinRssi() {
        return minRssi;
    }

    public void setMaxRssi(int maxRssi) {
        this.maxRssi = maxRssi;
    }

    public void setMinRssi(int minRssi) {
        this.minRssi = minRssi;
    }

    @Override
    public String toString() {
        return "AdaptiveModel{" +
                "maxRssi=" + maxRssi +
                ", minRssi=" + minRssi +
                '}';
    }
}
