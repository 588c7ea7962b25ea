/*
 * Collects what is known about one tracker's position: its UUID, major and minor strings and RSSI,
 * a B2bUserModel, a LocationModel, and lists of cell towers and Wi-Fi access points. Every field
 * has a plain getter and setter, and toString prints them all.
 */
package com.zennolor.tracker.data.model;

import com.zennolor.tracker.data.model.wifi.WifiAccessPointModel;
import com.zennolor.tracker.enterprise.models.B2bUserModel;

import java.util.List;

public class TrackerLocationModel {

    /* tracker details */
    private String UUID;
    /**
     * Major and minor are held as strings, so no numeric range is enforced here.
     */
    private String major;
    private String minor;
    /**
     * Stays 0 until setRssi is called.
     */
    private int rssi;

    /**
     * Stays null until set. toString prints it as null while it is unset.
     */
    private B2bUserModel b2bUser;

    /* Object for location */
    private LocationModel location;

    /* cell tower details */
    private List<CellTowerModel> cellTowers;

    /* wifi details */
    private List<WifiAccessPointModel> wifiAccessPoints;

    public B2bUserModel getB2bUser() {
        return b2bUser;
    }

    /**
     * Returns the stored list itself, so changes through it affect this model; it is null until
     * setCellTowers is called.
     */
    public List<CellTowerModel> getCellTowers() {
        return cellTowers;
    }

    public LocationModel getLocation() {
        return location;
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

    public String getUUID() {
        return UUID;
    }

    public List<WifiAccessPointModel> getWifiAccessPoints() {
        return wifiAccessPoints;
    }

    public void setB2bUser(B2bUserModel b2bUser) {
        this.b2bUser = b2bUser;
    }

    /**
     * Keeps the caller's list reference without copying; setWifiAccessPoints works the same way.
     */
    public void setCellTowers(List<CellTowerModel> cellTowers) {
        this.cellTowers = cellTowers;
    }

    public void setLocation(LocationModel location) {
        this.location = location;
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

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public void setWifiAccessPoints(List<WifiAccessPointModel> wifiAccessPoints) {
        this.wifiAccessPoints = wifiAccessPoints;
    }

    /**
     * UUID, major and minor are single-quoted in the output, rssi prints as a bare number, and
     * each list prints through its own toString, which prints each element.
     */
    @Override
    public String toString() {
        // No field is dereferenced directly here. A null b2bUser, location or list prints as
        // "null".
        return "TrackerLocationModel{" +
                "UUID='" + UUID + '\'' +
                ", major='" + major + '\'' +
                ", minor='" + minor + '\'' +
                ", rssi=" + rssi +
                ", b2bUser=" + b2bUser +
                ", location=" + location +
                ", cellTowers=" + cellTowers +
                ", wifiAccessPoints=" + wifiAccessPoints +
                '}';
    }
}
