/*
 * Pairs a Nordic scanner ScanResult with a separate RSSI value that the caller sets, so a
 * processed signal figure can travel with the raw result.
 */
package com.zennolor.tracker.enterprise.models;

import no.nordicsemi.android.support.v18.scanner.ScanResult;

public class ExtendedScanResult {
    private ScanResult result;
    /**
     * Defaults to 0 until setRssi is called, and is independent of result.getRssi().
     */
    private int rssi;

    public ExtendedScanResult(ScanResult result) {
        this.result = result;
    }

    public int getRssi() {
        return rssi;
    }

    public ScanResult getResult() {
        return result;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("ExtendedScanResult{");
        sb.append("result=").append(result);
        sb.append(", rssi=").append(rssi);
        sb.append('}');
        return sb.toString();
    }
}
