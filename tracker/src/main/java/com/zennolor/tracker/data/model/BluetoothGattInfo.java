/*
 * Keeps per-device connection state: a BluetoothGatt handle, a long pass key, a retry counter, an
 * int state starting at 0, and a first-in, first-out queue of GattRequest. Requests go in through
 * addRequestToQueue and come back out of getRequestFromQueue in the same order.
 */
package com.zennolor.tracker.data.model;

import android.bluetooth.BluetoothGatt;

import com.zennolor.tracker.bluetooth.GattRequest;

import java.util.LinkedList;
import java.util.Queue;

public class BluetoothGattInfo {

    private BluetoothGatt bluetoothGatt;
    private long passKey;
    private Queue<GattRequest> queue;
    private int retryConnectCount;

    private int state = 0;

    public BluetoothGattInfo() {
        // The queue is built here and never replaced, so both queue methods can rely on it being
        // non-null.
        queue = new LinkedList<>();
    }

    public void addRequestToQueue(GattRequest request) {
        queue.add(request);
    }

    public BluetoothGatt getBluetoothGatt() {
        return bluetoothGatt;
    }

    public long getPassKey() {
        return passKey;
    }

    public GattRequest getRequestFromQueue() {
        // poll removes the head and returns null once the queue is empty, instead of throwing.
        return queue.poll();
    }

    public int getRetryConnectCount() {
        return retryConnectCount;
    }

    public int getState() {
        return state;
    }

    public void setBluetoothGatt(BluetoothGatt bluetoothGatt) {
        this.bluetoothGatt = bluetoothGatt;
    }

    public void setPassKey(long passKey) {
        this.passKey = passKey;
    }

    public void setRetryConnectCount(int retryConnectCount) {
        this.retryConnectCount = retryConnectCount;
    }

    public void setState(int state) {
        this.state = state;
    }
}
