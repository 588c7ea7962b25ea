/*
 * Declares BleScanner storage: lookups by uuid or uuid plus address, a LiveData view by uuid,
 * insert, update and clear-all.
 */
package com.zennolor.tracker.database.dao;

import androidx.lifecycle.LiveData;

import com.zennolor.tracker.data.model.BleScanner;

public interface BleScannerDao {

    LiveData<BleScanner> observeByUuid(String uuid);

    BleScanner findByUuid(String uuid);

    BleScanner findByUuidAndAddress(String uuid, String address);

    long insert(BleScanner bleScanner);

    void update(BleScanner bleScanner);

    void deleteAll();

}
