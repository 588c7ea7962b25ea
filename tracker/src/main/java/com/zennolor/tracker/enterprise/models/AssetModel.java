/*
 * Holds one tracked asset as the asset search endpoint returns it: identity, position, distance,
 * indoor floor, beacon major/minor, a time stamp and an image link. It is a plain mutable bean
 * with no validation. Because it implements Serializable, whole instances can travel through Java
 * serialization, for example inside an Intent or Bundle.
 */
package com.zennolor.tracker.enterprise.models;

import java.io.Serializable;

public class AssetModel implements Serializable {
    private int id;
    private String trackerName;
    private String serialNumber;
    /**
     * Coordinates are kept as strings, so code that needs numbers must parse them and must handle
     * null when no value was set.
     */
    private String assetLatitude;
    private String assetLongitude;
    /**
     * A double that starts at 0.0; nothing in this class computes or checks it.
     */
    private double assetDistance;
    /**
     * Exposed through isIndoor() and setIndoor(boolean), so the bean property is named "indoor"
     * rather than after the field.
     */
    private boolean isIndoor;
    /**
     * A primitive int, so a floor that was never set reads as 0 rather than null.
     */
    private int floorId;
    private String major;
    private String minor;
    /**
     * A primitive long, so a time that was never set reads as 0.
     */
    private long timeStamp;
    private String imageUrl;

    public double getAssetDistance() {
        return assetDistance;
    }

    public String getAssetLatitude() {
        return assetLatitude;
    }

    public String getAssetLongitude() {
        return assetLongitude;
    }

    public int getFloorId() {
        return floorId;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMajor() {
        return major;
    }

    public String getMinor() {
        return minor;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getTrackerName() {
        return trackerName;
    }

    public boolean isIndoor() {
        return isIndoor;
    }

    public void setAssetDistance(double assetDistance) {
        this.assetDistance = assetDistance;
    }

    public void setAssetLatitude(String assetLatitude) {
        this.assetLatitude = assetLatitude;
    }

    public void setAssetLongitude(String assetLongitude) {
        this.assetLongitude = assetLongitude;
    }

    public void setFloorId(int floorId) {
        this.floorId = floorId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIndoor(boolean indoor) {
        isIndoor = indoor;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public void setMinor(String minor) {
        this.minor = minor;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setTrackerName(String trackerName) {
        this.trackerName = trackerName;
    }

    /**
     * Prints every field, wraps string values in single quotes and shows null strings as "null".
     */
    @Override
    public String toString() {
        return "AssetModel{" +
                "id=" + id +
                ", trackerName='" + trackerName + '\'' +
                ", serialNumber='" + serialNumber + '\'' +
                ", assetLatitude='" + assetLatitude + '\'' +
                ", assetLongitude='" + assetLongitude + '\'' +
                ", assetDistance=" + assetDistance +
                ", isIndoor=" + isIndoor +
                ", floorId=" + floorId +
                ", major='" + major + '\'' +
                ", minor='" + minor + '\'' +
                ", timeStamp=" + timeStamp +
                ", imageUrl='" + imageUrl + '\'' +
                '}';
    }
}
