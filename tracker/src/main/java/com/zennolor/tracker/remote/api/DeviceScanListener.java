package com.zennolor.tracker.remote.api;

import com.zennolor.tracker.constants.ServiceType;
import com.zennolor.tracker.callback2.ConnectionListener;

/**
 * Handles one scan result, passed along with its connection listener, location flag and service
 * type.
 */
public interface DeviceScanListener {
    void onScanResult(no.nordicsemi.android.support.v18.scanner.ScanResult result, ConnectionListener listener,
                      boolean deviceScanNeedLocation, ServiceType serviceType);
}
