/*
 * Carries one status record for an app on a device: a record id, whether it is working and uses
 * BLE, a device type, model and OS version strings, a long time value and a sent flag. Every field
 * has a plain getter and setter, and toString prints all eight fields.
 */
package com.zennolor.tracker.data.model;

public class AliveAppModel {

    private long id;
    /**
     * A new instance starts with isWorking true and isBle false, so a record built without setters
     * reports working and non-BLE.
     */
    private boolean isWorking = true, isBle;
    /**
     * Starts at 1 rather than the int default of 0.
     */
    private int deviceType = 1;
    private String deviceModel;
    private String osVersion;

    private long time;
    private boolean isSend;

    public String getDeviceModel() {
        return deviceModel;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public long getId() {
        return id;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public long getTime() {
        return time;
    }

    public boolean isBle() {
        return isBle;
    }

    public boolean isSend() {
        return isSend;
    }

    public boolean isWorking() {
        return isWorking;
    }

    public void setBle(boolean ble) {
        isBle = ble;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setSend(boolean send) {
        isSend = send;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setWorking(boolean working) {
        isWorking = working;
    }

    @Override
    public String toString() {
        // deviceModel and osVersion are wrapped in single quotes, so a null one prints as 'null'.
        return "AliveAppModel{" +
                "id=" + id +
                ", isWorking=" + isWorking +
                ", isBle=" + isBle +
                ", deviceType=" + deviceType +
                ", deviceModel='" + deviceModel + '\'' +
                ", osVersion='" + osVersion + '\'' +
                ", time=" + time +
                ", isSend=" + isSend +
                '}';
    }
}
