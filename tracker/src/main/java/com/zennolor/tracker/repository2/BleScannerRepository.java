/*
 * Declares a BLE scanner store whose writes and lookups answer asynchronously through
 * ModelListener callbacks, alongside a callback-free clear and a LiveData view.
 */
package com.zennolor.tracker.repository2;

import androidx.lifecycle.LiveData;

import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.data.model.BaseResponseModel;
import com.zennolor.tracker.data.model.BleScanner;

/**
 * BLE scanner contract. Save and unbind report a BaseResponseModel; the other writes hand back the
 * scanner.
 */
public interface BleScannerRepository {


    void updateBleScanner(BleScanner bleScanner, ModelListener<BleScanner> callback);

    void saveBleScanner(BleScanner bleScanner, ModelListener<BaseResponseModel> callback);

    void insertBleScanner(BleScanner bleScanner, ModelListener<BleScanner> callback);

    void fetchBleScanner(String bleAddress, ModelListener<BleScanner> callback);

    /**
     * Both a BLE code and a MAC are passed to identify the scanner.
     */
    void fetchBleScannerByCode(String ble, String mac, ModelListener<BleScanner> callback);

    void unbindBleScanner(BleScanner bleScanner, ModelListener<BaseResponseModel> callback);

    /**
     * Takes no callback, so callers get no completion signal.
     */
    void clearBleScanners();

    /**
     * Keyed by MAC, whereas fetchBleScanner takes a BLE address.
     */
    LiveData<BleScanner> getBleScannerLive(String mac);
}
