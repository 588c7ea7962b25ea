package com.zennolor.tracker.remote.api;

import com.zennolor.tracker.constants.ServiceType;
import com.zennolor.tracker.callback2.ConnectionListener;

/**
 * Starts a scan that reports to the given scan callback, with its connection listener, location
 * flag and service type.
 */
public interface DeviceScanListener {
    void startScan(no.nordicsemi.android.support.v18.scanner.ScanCallback scanCallback, ConnectionListener listener,
                      boolean deviceScanNeedLocation, ServiceType serviceType);
}
