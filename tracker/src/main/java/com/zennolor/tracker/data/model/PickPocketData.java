package com.zennolor.tracker.data.model;

/**
 * The signal figures of one tracker, stored in the pickpocketSync table keyed by address.
 */
public class PickPocketData {

    private String address;
    private long timeStamp;
    private int mode;
    private int median;
    private int mean;
    private int range;

    public String getAddress() {
        return address;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public int getMode() {
        return mode;
    }

    public int getMedian() {
        return median;
    }

    public int getMean() {
        return mean;
    }

    public int getRange() {
        return range;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setMedian(int median) {
        this.median = median;
    }

    public void setMean(int mean) {
        this.mean = mean;
    }

    public void setRange(int range) {
        this.range = range;
    }
}
