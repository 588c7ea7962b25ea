/*
 * Scan callback: one call when scanning starts, then batches of Nordic ScanResult lists.
 */
package com.zennolor.tracker.callback2;

import java.util.List;

import no.nordicsemi.android.support.v18.scanner.ScanResult;

public interface ScanResultListener {

    void onScanStart();

    void onScanResults(List<ScanResult> scanResults);

}
