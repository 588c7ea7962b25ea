package com.zennolor.tracker.enterprise.models;

import java.io.Serializable;

/**
 * One sample of the proximity graph: a beacon's signal strength at a time. Serializable because
 * the list travels to the graph screens as an intent extra.
 */
public class ProximityGraphModel implements Serializable {
    private long timeStamp;
    private int rssi;
    private String address;
    private String major;
    private String minor;

    public long getTimeStamp() {
        return timeStamp;
    }

    public int getRssi() {
        return rssi;
    }

    public String getAddress() {
        return address;
    }

    public String getMajor() {
        return major;
    }

    public String getMinor() {
        return minor;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public void setMinor(String minor) {
        this.minor = minor;
    }
}
