/*
 * Tracks one nearby beacon, keyed by its major and minor strings, together with its address, a
 * violation flag and violation start and stop counters. Identity rests only on major and minor.
 * Hash-based sets and maps therefore keep one entry per pair, and a lookup with a fresh instance
 * finds the stored one.
 */
package com.zennolor.tracker.enterprise.models;

import java.util.Objects;

public class CloseProximityModel {
    private boolean violationState = false;
    private int violationStopCounter = 0;
    private int violationStartCounter = 0;
    private String major;
    private String minor;
    private String address;

    @Override
    public boolean equals(Object obj) {
        if(this == obj){
            return true;
        }

        if(!(obj instanceof CloseProximityModel)){
            return false;
        }

        CloseProximityModel other = (CloseProximityModel)obj;

        // Counters, state and address are ignored. This object's major and minor must be non-null
        // because equals is called on them directly; if the other object's fields are null, the
        // two simply compare unequal.
        return (this.major.equals(other.major) && this.minor.equals(other.minor));
    }

    public String getAddress() {
        return address;
    }

    public String getMajor() {
        return major;
    }

    public String getMinor() {
        return minor;
    }

    public int getViolationStartCounter() {
        return violationStartCounter;
    }

    public int getViolationStopCounter() {
        return violationStopCounter;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal objects share a hash. Changing
        // major or minor while the object is in a HashSet, or is a HashMap key, leaves it in the
        // wrong bucket.
        return Objects.hash(this.major, this.minor);
    }

    public boolean isViolationState() {
        return violationState;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public void setMinor(String minor) {
        this.minor = minor;
    }

    public void setViolationStartCounter(int violationStartCounter) {
        this.violationStartCounter = violationStartCounter;
    }

    public void setViolationState(boolean violationState) {
        this.violationState = violationState;
    }

    public void setViolationStopCounter(int violationStopCounter) {
        this.violationStopCounter = violationStopCounter;
    }

    @Override
    public String toString() {
        // The printed form leaves out address.
        final StringBuffer sb = new StringBuffer("CloseProximityModel{");
        sb.append("major='").append(major).append('\'');
        sb.append(", minor='").append(minor).append('\'');
        sb.append(", violationState=").append(violationState);
        sb.append(", violationStopCounter=").append(violationStopCounter);
        sb.append(", violationStartCounter=").append(violationStartCounter);
        sb.append('}');
        return sb.toString();
    }
}
