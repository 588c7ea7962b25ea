/*
 * Describes one Bluetooth GATT operation as an immutable request. Static factories choose the
 * operation kind and fill one of three shapes: a characteristic object (with its write type and a
 * copied byte range), a service and characteristic UUID pair, or nothing beyond the kind. Each
 * also carries a post-action that defaults to NONE. Every private constructor assigns each final
 * field and leaves the unused ones null or zero, so a consumer reads getOperation first and then
 * only the getters that apply to that kind.
 */
package com.zennolor.tracker.bluetooth;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.UUID;

public class GattRequest {
    /**
     * The kind decides which fields carry data for the factories here: WRITE uses characteristic,
     * writeType and value; READ uses only characteristic; ENABLE_NOTIFICATIONS uses the UUID pair;
     * the two battery factories carry nothing else.
     */
    public enum GattOperation {
        DISCONNECT, WRITE, READ, READ_SERVICE_CHAR,
        WRITE_DESCRIPTOR, READ_DESCRIPTOR,
        ENABLE_NOTIFICATIONS, ENABLE_INDICATIONS,
        READ_BATTERY_LEVEL, ENABLE_BATTERY_LEVEL_NOTIFICATIONS,
        DISABLE_BATTERY_LEVEL_NOTIFICATIONS, ENABLE_SERVICE_CHANGED_INDICATIONS
    }

    /**
     * Follow-up marker carried with the request; every factory except
     * writeCharacteristicWithCompletion sets NONE.
     */
    public enum PostAction {
        UNREGISTER, NONE
    }

    private final GattOperation operation;

    private final BluetoothGattCharacteristic characteristic;

    /**
     * Holds a new array produced by copyRange, so later changes to the caller's array do not reach
     * the request; null when no bytes were given.
     */
    private final byte[] value;

    /**
     * Read from the characteristic when a write is built; 0 for every other shape.
     */
    private final int writeType;

    /**
     * Set only by the UUID-based constructors; null for characteristic-based and bare requests, as
     * is characteristicUuid.
     */
    private final UUID serviceUuid;

    private final UUID characteristicUuid;

    private final PostAction postAction;

    private boolean enabled;

    /**
     * Returns a new array of at most len bytes starting at offset. Null input, or an offset past
     * the end, gives null; an offset equal to the length gives an empty array. For example, a
     * 5-byte array with offset 1 and len 10 yields min(5-1, 10) = 4 bytes.
     */
    private static byte[] copyRange(byte[] in, int offset, int len) {
        if (in == null || offset > in.length) {
            return null;
        }

        int actualLength = Math.min(in.length - offset, len);
        byte[] range = new byte[actualLength];
        System.arraycopy(in, offset, range, 0, actualLength);
        return range;
    }

    /**
     * A null value passes length 0, but copyRange returns null for null input, so getValue is null
     * rather than an empty array.
     */
    public static GattRequest write(BluetoothGattCharacteristic characteristic, byte[] value) {
        return new GattRequest(
                GattOperation.WRITE,
                characteristic,
                characteristic.getWriteType(),
                value,
                0,
                value != null ? value.length : 0
        );
    }

    /**
     * Same as write, except that the given postAction is stored instead of NONE.
     */
    public static GattRequest writeCharacteristicWithCompletion(BluetoothGattCharacteristic characteristic, byte[] value, PostAction postAction) {
        return new GattRequest(
                GattOperation.WRITE,
                characteristic,
                characteristic.getWriteType(),
                value,
                0,
                value != null ? value.length : 0,
                postAction
        );
    }

    public static GattRequest read(BluetoothGattCharacteristic characteristic) {
        return new GattRequest(GattOperation.READ, characteristic);
    }

    private GattRequest(GattOperation operation, BluetoothGattCharacteristic characteristic, int writeType, byte[] value, int offset, int length) {
        this(operation, characteristic, writeType, value, offset, length, PostAction.NONE);
    }

    /**
     * Full characteristic-and-bytes constructor; the six-argument form delegates here with NONE,
     * and the UUID fields stay null.
     */
    private GattRequest(GattOperation operation, BluetoothGattCharacteristic characteristic, int writeType, byte[] value, int offset, int length, PostAction postAction) {
        this.operation = operation;
        this.characteristic = characteristic;
        this.value = copyRange(value, offset, length);
        this.writeType = writeType;
        this.serviceUuid = null;
        this.characteristicUuid = null;
        this.postAction = postAction;
    }

    private GattRequest(GattOperation operation, UUID service, UUID characteristic) {
        this(operation, service, characteristic, PostAction.NONE);
    }

    private GattRequest(GattOperation operation, UUID service, UUID characteristic, PostAction postAction) {
        this.operation = operation;
        this.characteristic = null;
        this.value = null;
        this.writeType = 0;
        this.serviceUuid = service;
        this.characteristicUuid = characteristic;
        this.postAction = postAction;
    }

    public static GattRequest enableNotifications(UUID service, UUID characteristic) {
        return new GattRequest(GattOperation.ENABLE_NOTIFICATIONS, service, characteristic);
    }

    /**
     * Carries only the operation kind; no characteristic, UUIDs or bytes are set.
     */
    public static GattRequest readBatteryLevel() {
        return new GattRequest(GattOperation.READ_BATTERY_LEVEL);
    }

    public static GattRequest enableBatteryLevelNotifications() {
        return new GattRequest(GattOperation.ENABLE_BATTERY_LEVEL_NOTIFICATIONS);
    }

    private GattRequest(GattOperation operation, BluetoothGattCharacteristic characteristic) {
        this(operation, characteristic, PostAction.NONE);
    }

    private GattRequest(GattOperation operation, BluetoothGattCharacteristic characteristic, PostAction postAction) {
        this.operation = operation;
        this.characteristic = characteristic;
        this.value = null;
        this.writeType = 0;
        this.serviceUuid = null;
        this.characteristicUuid = null;
        this.postAction = postAction;
    }

    private GattRequest(GattOperation operation) {
        this(operation, PostAction.NONE);
    }

    private GattRequest(GattOperation operation, PostAction postAction) {
        this.operation = operation;
        this.characteristic = null;
        this.value = null;
        this.writeType = 0;
        this.serviceUuid = null;
        this.characteristicUuid = null;
        this.postAction = postAction;
    }

    public PostAction getPostAction() {
        return postAction;
    }

    public BluetoothGattCharacteristic getCharacteristic() {
        return characteristic;
    }

    public UUID getCharacteristicUuid() {
        return characteristicUuid;
    }

    public UUID getServiceUuid() {
        return serviceUuid;
    }

    public GattOperation getOperation() {
        return operation;
    }

    public byte[] getValue() {
        return value;
    }

    public int getWriteType() {
        return writeType;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
