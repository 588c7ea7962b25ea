/*
 * Callbacks for Bluetooth and location-service availability, each given the new on or off state.
 */
package com.zennolor.tracker.callbacks;

public interface ConnectionStateListener {
    void onBluetoothChanged(boolean isConnected);
    void onLocationServicesChanged(boolean isConnected);
}
