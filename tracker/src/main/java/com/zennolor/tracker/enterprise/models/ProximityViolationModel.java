/*
 * Request body for reportProximityViolation: a major and minor pair plus lists of close-proximity
 * entries, zones and assets. The three lists start empty. The getters return the live lists, so
 * callers can add entries in place, and the setters store the given list without copying it.
 */
package com.zennolor.tracker.enterprise.models;

import java.util.ArrayList;
import java.util.List;

public class ProximityViolationModel {

    private String major, minor;

    /**
     * The lists are package-private, unlike major and minor, so other classes in this package can
     * reach them directly.
     */
    List<CloseProximityModel> closeProximity = new ArrayList<>();
    List<BeaconModel> zones = new ArrayList<>();
    List<BeaconModel> assets = new ArrayList<>();


    public List<BeaconModel> getAssets() {
        return assets;
    }

    public List<CloseProximityModel> getCloseProximity() {
        return closeProximity;
    }

    public String getMajor() {
        return major;
    }

    public String getMinor() {
        return minor;
    }

    public List<BeaconModel> getZones() {
        return zones;
    }

    public void setAssets(List<BeaconModel> assets) {
        this.assets = assets;
    }

    public void setCloseProximity(List<CloseProximityModel> closeProximity) {
        this.closeProximity = closeProximity;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public void setMinor(String minor) {
        this.minor = minor;
    }

    public void setZones(List<BeaconModel> zones) {
        this.zones = zones;
    }

    @Override
    public String toString() {
        // Nested lists print through each element's own toString.
        return "ProximityViolationModel{" +
                "major='" + major + '\'' +
                ", minor='" + minor + '\'' +
                ", closeProximity=" + closeProximity +
                ", zones=" + zones +
                ", assets=" + assets +
                '}';
    }
}
