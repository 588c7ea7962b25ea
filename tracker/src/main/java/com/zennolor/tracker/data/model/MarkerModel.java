/*
 * Links a UUID string to a LocationModel.
 */
package com.zennolor.tracker.data.model;

public class MarkerModel {

    private String uuid;
    private LocationModel location;

    public LocationModel getLocation() {
        return location;
    }

    public String getUuid() {
        return uuid;
    }

    public void setLocation(LocationModel location) {
        this.location = location;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        // location.toString() is called directly, so toString needs location set first; with a
        // null location it throws NullPointerException, while a null uuid just prints as null.
        return new StringBuffer("MarkerModel{")
                .append("uuid='").append(uuid).append('\'')
                .append(", location=").append(location.toString())
                .append('}').toString();
    }
}
