/*
 * Event types, each with a readable label and a numeric code from 1001 to 1008 in declaration
 * order.
 */
package com.zennolor.tracker.constants;

public enum EventCode {
    MANUAL_DISCONNECT("Manually Disconnected", 1001),
    MANUAL_CONNECT("Manually Connected",1002),
    AUTO_DISCONNECT("Automatically Disconnected",1003),
    AUTO_CONNECT("Automatically Connected",1004),
    TRACKER_BUZZ("Tracker Buzz", 1005),
    DEVICE_BUZZ("Device Buzz", 1006),
    BLE_SRV_CRT("Ble Service Created", 1007),
    BLE_SRV_DSTRY("Ble Service Destroyed", 1008);

    /**
     * getName returns this label, such as "Ble Service Created", while Enum.name() still returns
     * the identifier BLE_SRV_CRT.
     */
    private String name;
    private int code;

    EventCode(String name, int code){
        this.name = name;
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
