package com.zennolor.tracker.data.model;

/**
 * A lost tracker seen by a scan, stored in the lostTrackers table keyed by uuid; its location
 * fills the longitude, latitude, distance and timestamp columns.
 */
public class BleScanner {

    private String name;
    private String address;
    private String uuid;
    private long createdAt;
    private long updatedAt;
    private LocationModel location;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getUuid() {
        return uuid;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public LocationModel getLocation() {
        return location;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setLocation(LocationModel location) {
        this.location = location;
    }
}
