/*
 * Declares Wi-Fi list access: a fetch whose flag picks server or local source, a LiveData view, a
 * local update and insert, and two uploads.
 */
package com.zennolor.tracker.repository2;

import androidx.lifecycle.LiveData;

import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.data.model.wifi.WifiModel;

import java.util.List;

public interface WifiRepository {


    void fetchWifiList(boolean isServer, ModelListener<List<WifiModel>> callback);

    LiveData<List<WifiModel>> getWifiListLive();

    void addWifiList(List<WifiModel> listWifi, ModelListener<List<WifiModel>> callback);

    void saveWifiListLocal(List<WifiModel> listWifi, ModelListener<List<WifiModel>> callback);

    void uploadWifiList(List<WifiModel> listWifi, ModelListener<Boolean> callback);

    /**
     * Same signature as uploadWifiList; in WifiRepositoryImpl both run the same per-item upload.
     */
    void uploadWifiListNow(List<WifiModel> listWifi, ModelListener<Boolean> callback);
}
