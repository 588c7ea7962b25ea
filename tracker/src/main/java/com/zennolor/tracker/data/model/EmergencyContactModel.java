package com.zennolor.tracker.data.model;

import java.io.Serializable;

/**
 * One emergency contact, stored in the myEmergencyContact table and sent to the server.
 */
public class EmergencyContactModel implements Serializable {

    private long id;
    private String contactName;
    private String contactNumber;
    private String countryCode;

    public long getId() {
        return id;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
