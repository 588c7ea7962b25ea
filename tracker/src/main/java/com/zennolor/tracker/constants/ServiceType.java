/*
 * Four service kinds, each with a string name returned by getName, which differs from the enum's
 * constant identifier.
 */
package com.zennolor.tracker.constants;

public enum  ServiceType {
    LOCATION_SERVICE("locationService"), BLE_SERVICE("BleService"), DEVICE_LIST("deviceList"), DIAGNOSTIC_TOOL("diagnostic_tool");
    String name;

    ServiceType(String name){
        this.name=name;
    }

    public String getName() {
        return name;
    }
}
