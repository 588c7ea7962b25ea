package com.zennolor.tracker.data.model.wifi;

/**
 * One Wi-Fi access point in a TrackerLocationModel.
 */
public class WifiAccessPointModel {
}
