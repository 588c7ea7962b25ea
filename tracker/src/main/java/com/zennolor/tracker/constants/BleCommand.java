/*
 * Names BLE command codes, each held as a two-digit hex string, which getByte turns into a byte
 * array through AppUtils.hexToBytes.
 */
package com.zennolor.tracker.constants;

import com.zennolor.tracker.util.AppUtils;

public enum BleCommand {
    TRACKER("A1"),
    ALERT("A2"),
    CAMERA("A3"),
    RING_FROM_TRACKER("A4"),
    DEREGISTER("A5"),
    DISCONNECT("A6"),
    PASSKEY("A7"),
    DEVICE_NAME("A8"),
    CONNECTION_UPDATE("AA"),
    BUZZ_TIMEOUT("AB"),
    LED_TIMEOUT("AE"),
    BEACON_RSSI("AD"),
    TX_POWER("C2"),
    DYNAMIC_CONNECTION_UPDATE("C3"),
    ADAPTIVE_MODE("CB"),
    ADAPTIVE_NOTIFICATION("CD"),
    ADJUST_RSSI("CE"),
    DISCONNECT_BUFFER("E1"),
    MAJOR_MINOR("E3");

    /**
     * The field is package-private, so code in this package can read it without getValue.
     */
    String value;
    BleCommand(String value){
        this.value = value;
    }

    public byte[] getByte(){
        return AppUtils.hexToBytes(value);
    }

    public String getValue() {
        return value;
    }
}
