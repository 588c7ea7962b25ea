/*
 * Pairs a device address with a distance in feet and an RSSI reading.
 */
package com.zennolor.tracker.data.model;

public class DistanceModel {

    private String address;
    private int rssi;
    private int distanceInFeet;

    /**
     * Only address and distance are set here; rssi stays 0 until setRssi is called.
     */
    public DistanceModel(String address, int distanceInFeet) {
        this.address = address;
        this.distanceInFeet = distanceInFeet;
    }

    public String getAddress() {
        return address;
    }

    public int getDistanceInFeet() {
        return distanceInFeet;
    }

    public int getRssi() {
        return rssi;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDistanceInFeet(int distanceInFeet) {
        this.distanceInFeet = distanceInFeet;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }
}
