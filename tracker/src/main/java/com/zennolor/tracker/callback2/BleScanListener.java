package com.zennolor.tracker.callback2;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;

import com.zennolor.tracker.bluetooth.GattRequest;

/**
 * Device events are keyed by BluetoothDevice; onPair and onMessage take plain strings, and
 * onServiceResult also passes a post action and an RSSI.
 */
public interface BleScanListener {

    void onDeviceReady(BluetoothDevice device);

    void onCharacteristicChanged(BluetoothDevice device, BluetoothGattCharacteristic characteristic);

    void onCharacteristicRead(BluetoothDevice device,
                              BluetoothGattCharacteristic characteristic);

    void onDeviceDisconnected(BluetoothDevice device);

    void onMessage(String message);

    void onDescriptorWrite(BluetoothDevice device,
                           BluetoothGattCharacteristic characteristic);

    void onRssiRead(BluetoothDevice device, int rssi);

    void onServiceResult(BluetoothDevice device, GattRequest.PostAction postAction, int rssi);

    void onPair(String address, String name);

    void onMtuChanged(BluetoothDevice device, int newMtu);

    void onDeviceConnected(BluetoothDevice device);

}
