/*
 * Describes one Wi-Fi network by SSID and BSSID, plus a location label, a safe mark kept as an int
 * and a selection flag; toString prints every field except the selection flag.
 */
package com.zennolor.tracker.data.model.wifi;

public class WifiModel {

    /**
     * A new instance starts with location HOME, markAsSafe 0 and isSelected false; the setters
     * overwrite these without checking, so null or any int is accepted.
     */
    private String location = "HOME";
    private int markAsSafe = 0;
    private boolean isSelected;
    private String ssid;
    private String bssid;

    public String getBssid() {
        return bssid;
    }

    public String getLocation() {
        return location;
    }

    public int getMarkAsSafe() {
        return markAsSafe;
    }

    public String getSsid() {
        return ssid;
    }

    public boolean isSelected() {
        return isSelected;
    }


    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMarkAsSafe(int markAsSafe) {
        this.markAsSafe = markAsSafe;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    @Override
    public String toString() {
        return "{WifiModel: ssid - " + ssid + ", bssid - " + bssid + ", location - " + location + ", markAsSafe - "
                + String.valueOf(markAsSafe) + "}";
    }
}
