/*
 * Known firmware versions with their dotted strings. getFirmware looks up a string and falls back
 * to v0, and getCode turns the version into an int.
 */
package com.zennolor.tracker.constants;

public enum FirmwareVersion {
    v0("0.0.0"),
    v440("4.4.0"),
    v441("4.4.1"),
    v445("4.4.5"),
    v446("4.4.6"),
    v447("4.4.7"),
    v448("4.4.8"),
    v449("4.4.9");

    String firmwareVersion;
    FirmwareVersion(String firmwareVersion){
        this.firmwareVersion = firmwareVersion;
    }

    /**
     * Matching is exact and case-sensitive, so null or an unlisted string such as "4.4.2" returns
     * v0.
     */
    public static FirmwareVersion getFirmware(String version){
        for (FirmwareVersion firmwareVersion: FirmwareVersion.values()){
            if(firmwareVersion.firmwareVersion.equals(version))
                return firmwareVersion;
        }
        return FirmwareVersion.v0;
    }

    /**
     * Dots are removed and the digits parsed, so "4.4.7" gives 447 and v0 gives 0. These codes
     * order correctly only while every part stays a single digit.
     */
    public int getCode(){
        String stringCode = firmwareVersion.replace(".", "");
        try {
            return Integer.valueOf(stringCode);
        } catch (Exception e){
            return 0;
        }
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }
}
