/*
 * Bundles a latitude and a longitude, both kept as strings, with a list of ContactModel entries,
 * and prints all three in toString.
 */
package com.zennolor.tracker.data.model;

import java.util.List;

public class SosModel {

    /**
     * Coordinates are kept as text and are never parsed or range-checked here.
     */
    private String latitude;
    private String longitude;
    private List<ContactModel> phoneNumbers;

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public List<ContactModel> getPhoneNumbers() {
        return phoneNumbers;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setPhoneNumbers(List<ContactModel> phoneNumbers) {
        this.phoneNumbers = phoneNumbers;
    }

    @Override
    public String toString() {
        // Latitude and longitude are single-quoted; the list prints through its own toString, and
        // null fields print as null.
        return "SosModel{" +
                "latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", phoneNumbers=" + phoneNumbers +
                '}';
    }
}
