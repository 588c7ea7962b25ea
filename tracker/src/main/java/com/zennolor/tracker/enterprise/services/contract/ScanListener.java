/*
 * Callback that receives one batch of extended scan results together with a Location.
 */
package com.zennolor.tracker.enterprise.services.contract;

import android.location.Location;

import com.zennolor.tracker.enterprise.models.ExtendedScanResult;

import java.util.List;

public interface ScanListener {
    void onScanResults(List<ExtendedScanResult> results, Location location);
}
