package com.zennolor.tracker.enterprise.models;

/**
 * The beacon identity (UUID, major, minor) this phone advertises for its enterprise user.
 */
public class MajorMinorModel {
    private String major;
    private String minor;
    private String UUId;

    public String getMajor() {
        return major;
    }

    public String getMinor() {
        return minor;
    }

    public String getUUId() {
        return UUId;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public void setMinor(String minor) {
        this.minor = minor;
    }

    public void setUUId(String UUId) {
        this.UUId = UUId;
    }

    @Override
    public String toString() {
        return "MajorMinorModel{" +
                "major='" + major + '\'' +
                ", minor='" + minor + '\'' +
                ", UUId='" + UUId + '\'' +
                '}';
    }
}
