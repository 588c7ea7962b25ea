/*
 * A plain bean for one search-history entry: tracker name, serial number, a map link string and a
 * long time stamp, with no validation.
 */
package com.zennolor.tracker.enterprise.models;

public class SearchHistoryModel {
    private String trackerName;
    private String serialNumber;
    /**
     * Stored as a plain string; nothing here checks that it is a well-formed link.
     */
    private String mapLink;
    /**
     * A primitive long, so an entry whose time was never set reads as 0.
     */
    private long timeStamp;

    public String getMapLink() {
        return mapLink;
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

    public void setMapLink(String mapLink) {
        this.mapLink = mapLink;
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

    @Override
    public String toString() {
        // Prints the four fields and quotes the three string values.
        return "AssetModel{" +
                ", trackerName='" + trackerName + '\'' +
                ", serialNumber='" + serialNumber + '\'' +
                ", mapLink='" + mapLink + '\'' +
                ", timeStamp=" + timeStamp +
                '}';
    }
}
