package com.zennolor.tracker.data.model;

import java.io.Serializable;

/**
 * A location of a tracker as the server and the BLE service report it. Coordinates travel as
 * text. Two locations are equal when they have the same coordinates and time.
 */
public class LocationModel implements Serializable {

    private String latitude;

    private String longitude;

    private String timestamp;

    private int distance;

    private String UUID;

    private String userName;

    private String trackerAddress;

    private int action;

    private int sharedUserId;

    private int shared;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTrackerAddress() {
        return trackerAddress;
    }

    public int getAction() {
        return action;
    }

    public int getSharedUserId() {
        return sharedUserId;
    }

    public void setShared(int shared) {
        this.shared = shared;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LocationModel)) return false;
        LocationModel that = (LocationModel) o;
        return java.util.Objects.equals(latitude, that.latitude)
                && java.util.Objects.equals(longitude, that.longitude)
                && java.util.Objects.equals(timestamp, that.timestamp);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(latitude, longitude, timestamp);
    }
}
