package com.zennolor.tracker.mapper;

import com.zennolor.tracker.ble.BleUtils;
import com.zennolor.tracker.data.model.BleScanner;

import no.nordicsemi.android.support.v18.scanner.ScanResult;

public class BleScannerMapper {

    /**
     * Address and name both come from getDevice(); the uuid is the hex form of getScanRecord().getBytes() with
     * BleUtils.trimLastByte applied.
     */
    public BleScanner toBleScanner(ScanResult scanResult) {
        BleScanner scanner = new BleScanner();
        scanner.setAddress(scanResult.getDevice().getAddress());
        scanner.setUuid(BleUtils.trimLastByte(BleUtils.toHexString(scanResult.getScanRecord().getBytes())));
        scanner.setName(scanResult.getDevice().getName());
        return scanner;
    }

}
