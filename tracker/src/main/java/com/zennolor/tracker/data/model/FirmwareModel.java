/*
 * Records whether a firmware update is enabled, plus the file name and version string for it. The
 * flag starts false and both strings start null until set.
 */
package com.zennolor.tracker.data.model;

public class FirmwareModel {

    private boolean isFirmwareUpdateEnable;

    private String fileName;
    private String firmwareVersion;

    public String getFileName() {
        return fileName;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public boolean isFirmwareUpdateEnable() {
        return isFirmwareUpdateEnable;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFirmwareUpdateEnable(boolean firmwareUpdateEnable) {
        isFirmwareUpdateEnable = firmwareUpdateEnable;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }
}
