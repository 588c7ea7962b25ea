package com.zennolor.tracker.callback2;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;

import com.zennolor.tracker.bluetooth.GattRequest;

/**
 * Device events are keyed by BluetoothDevice; onSerialNumberRead and onFdsError take plain
 * strings, and onDisconnected also passes a post action and a GATT status.
 */
public interface BleScanListener {

    void onCameraCapture(BluetoothDevice device);

    void onCharacteristicChanged(BluetoothDevice device, BluetoothGattCharacteristic characteristic);

    void onCharacteristicRead(BluetoothDevice device,
                              BluetoothGattCharacteristic characteristic);

    void onDisconnecting(BluetoothDevice device);

    void onFdsError(String address);

    void onCharacteristicWrite(BluetoothDevice device,
                               BluetoothGattCharacteristic characteristic);

    void onRssiRead(BluetoothDevice device, int rssi);

    void onDisconnected(BluetoothDevice device, GattRequest.PostAction postAction, int status);

    void onSerialNumberRead(String address, String serialNum);

    void onConnecting(BluetoothDevice device, int status);

    void onConnected(BluetoothDevice device);

}
