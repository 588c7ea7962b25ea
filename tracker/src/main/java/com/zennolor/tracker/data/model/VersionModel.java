/*
 * Carries an app version string, a compatible firmware version string and an int forceUpdate
 * value, with platform set to "android". Every field has a setter, and toString prints all four.
 */
package com.zennolor.tracker.data.model;

public class VersionModel {

    private String appVersion, firmwareCompVersion;
    private int forceUpdate;
    private String platform;

    /**
     * Platform is set here rather than at declaration; it stays "android" unless setPlatform
     * replaces it.
     */
    public VersionModel() {
        this.platform = "android";
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getFirmwareCompVersion() {
        return firmwareCompVersion;
    }

    public void setFirmwareCompVersion(String firmwareCompVersion) {
        this.firmwareCompVersion = firmwareCompVersion;
    }

    @Override
    public String toString() {
        return "VersionModel - appVersion: " + appVersion + ", " + "platform: " + platform
                + ", " + "forceUpdate: " + forceUpdate + ", " + "CompatibleFirmware: " + firmwareCompVersion;
    }
}
