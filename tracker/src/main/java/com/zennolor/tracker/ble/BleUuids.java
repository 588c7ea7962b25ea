/*
 * Holds the fixed UUIDs that the BLE code matches services, characteristics and descriptors
 * against. The standard ones use the 16-bit Bluetooth base UUID form: battery service 0x180F with
 * level 0x2A19, the client characteristic configuration descriptor 0x2902, and device information
 * 0x180A with firmware revision 0x2A26, hardware revision 0x2A27 and model number 0x2A24. The
 * vendor UUIDs share one 128-bit base and differ only in their first group.
 */
package com.zennolor.tracker.ble;

import java.util.UUID;

public class BleUuids {


    public static final UUID BATTERY_SERVICE = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb");
    public static final UUID BATTERY_LEVEL = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");
    /**
     * CCCD_DESCRIPTOR below holds the same value, so the two constants compare equal.
     */
    public static final UUID CLIENT_CONFIG_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * The vendor constants share the suffix -1312-efde-1523-785fef13d123, and the four hex digits
     * after 0000 tell them apart.
     */
    private static final UUID SERVICE_CCCC = UUID.fromString("0000cccc-1312-efde-1523-785fef13d123");
    private static final UUID CHARACTERISTIC_CCC1 = UUID.fromString("0000ccc1-1312-efde-1523-785fef13d123");
    private static final UUID CHARACTERISTIC_CCC2 = UUID.fromString("0000ccc2-1312-efde-1523-785fef13d123");

    public static final UUID SERVICE_AAAA = UUID.fromString("0000aaaa-1312-efde-1523-785fef13d123");
    public static final UUID CHARACTERISTIC_AAA1 = UUID.fromString("0000aaa1-1312-efde-1523-785fef13d123");
    public static final UUID CHARACTERISTIC_AAA3 = UUID.fromString("0000aaa3-1312-efde-1523-785fef13d123");
    private static final UUID CHARACTERISTIC_AAA5 = UUID.fromString("0000aaaa-1312-efde-1523-785fef13d123");
    private static final UUID CHARACTERISTIC_AAA2 = UUID.fromString("0000aaa2-1312-efde-1523-785fef13d123");
    private static final UUID CHARACTERISTIC_AAA4 = UUID.fromString("0000aaa1-1312-efde-1523-785fef13d123");

    public static final UUID CCCD_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private static final UUID SERVICE_BBBB = UUID.fromString("0000bbbb-1312-efde-1523-785fef13d123");
    private static final UUID CHARACTERISTIC_BBB1 = UUID.fromString("0000bbb1-1312-efde-1523-785fef13d123");
    /**
     * UUID.fromString ignores case, so this equals SERVICE_ABCC, and CHARACTERISTIC_ABC_HIGH
     * equals 0000abc1 on the same base.
     */
    private static final UUID SERVICE_ABC_HIGH = UUID.fromString("0000aBCC-1312-efde-1523-785fef13d123");
    public static final UUID CHARACTERISTIC_ABC_HIGH = UUID.fromString("0000aBC1-1312-efde-1523-785fef13d123");

    private static final UUID SERVICE_ABCC = UUID.fromString("0000abcc-1312-efde-1523-785fef13d123");
    public static final UUID CHARACTERISTIC_ABC4 = UUID.fromString("0000abc4-1312-efde-1523-785fef13d123");
    public static final UUID CHARACTERISTIC_ABC3 = UUID.fromString("0000abc3-1312-efde-1523-785fef13d123");

    // Device Information Service
    public static final UUID DEVICE_INFORMATION_SERVICE = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");

    public static final UUID SERVICE_DDD1 = UUID.fromString("0000ddd1-0000-1000-8000-00805f9b34fb");
    private static final UUID CONTROL_POINT = UUID.fromString("00002ccc-0000-1000-8000-0805f9b34fb");
    private static final UUID CONTROL_POINT_READ = UUID.fromString("0000ddd2-0000-1000-8000-00805f9b34fb");

    public static final UUID FIRMWARE_REVISION = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb");
    public static final UUID HARDWARE_REVISION = UUID.fromString("00002a27-0000-1000-8000-00805f9b34fb");

    public static final UUID MODEL_NUMBER	= UUID.fromString("00002a24-0000-1000-8000-00805f9b34fb");

    /**
     * BleUtils.hasProvisionService matches advertised UUIDs against this one, so scan results that
     * list it are never treated as discoverable trackers.
     */
    public static final UUID DFU_SERVICE = UUID.fromString("0000fe59-0000-1000-8000-00805f9b34fb");

    public static final UUID SAMPLE_UUID = UUID.fromString("01122334-4556-6778-899a-abbccddeeff0");
}
