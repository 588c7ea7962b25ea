/*
 * Declares asset history storage: list all, insert, update, delete by serial number, check
 * existence by serial, clear and count.
 */
package com.zennolor.tracker.database2;

import com.zennolor.tracker.enterprise.models.AssetModel;

import java.util.List;

public interface AssetHistoryDao {

    List<AssetModel> getAll();

    void update(AssetModel asset);

    boolean existsBySerial(String serialNumber);

    long insert(AssetModel asset);

    void clearAll();

    void deleteBySerial(String serial);

    int count();
}
