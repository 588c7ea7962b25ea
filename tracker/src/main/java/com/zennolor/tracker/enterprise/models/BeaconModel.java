package com.zennolor.tracker.enterprise.models;

/**
 * One beacon seen by a scan: its address, major and minor (hex strings) and signal strength.
 */
public class BeaconModel {
    private String address;
    private String major;
    private String minor;
    private int rssi;

    public String getAddress() {
        return address;
    }

    public String getMajor() {
        return major;
    }

    public String getMinor() {
        return minor;
    }

    public int getRssi() {
        return rssi;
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

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    @Override
    public String toString() {
        return "BeaconModel{" +
                "address='" + address + '\'' +
                ", major='" + major + '\'' +
                ", minor='" + minor + '\'' +
                ", rssi=" + rssi +
                '}';
    }
}
