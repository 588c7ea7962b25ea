/*
 * Declares saved Wi-Fi operations: bulk insert and update, a one-shot read and an observable read.
 */
package com.zennolor.tracker.database.dao;

import androidx.lifecycle.LiveData;

import com.zennolor.tracker.data.model.wifi.WifiModel;

import java.util.List;

public interface WifiDao{

    LiveData<List<WifiModel>> getAllLive();

    void update(List<WifiModel> list);

    List<WifiModel> getAll();

    long[] insert(List<WifiModel> list);
}
