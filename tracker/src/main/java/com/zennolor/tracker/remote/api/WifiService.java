/*
 * Declares storage and scanning of Wi-Fi networks. Save and update take a geofence flag, a scan is
 * started separately, and getCurrentWifi and getWifiList answer directly without a listener.
 */
package com.zennolor.tracker.remote.api;

import com.zennolor.tracker.data.model.wifi.WifiModel;
import com.zennolor.tracker.data.services.impl.WifiServiceImpl;
import com.zennolor.tracker.callback2.ModelListener;

import java.util.List;

public interface WifiService {

    void saveWifi(WifiModel wifiModel, boolean enableGeofence, ModelListener<WifiModel> listener);

    void updateWifi(WifiModel wifiModel, boolean enableGeofence, ModelListener<WifiModel> listener);

    void fetchWifiList(ModelListener<List<WifiModel>> listener);

    void setSafeZoneListener(WifiServiceImpl.SafeWifiListener listener);

    void startWifiScan();

    boolean isWifiEnabled();

    WifiModel getCurrentWifi();

    List<WifiModel> getWifiList();
}
