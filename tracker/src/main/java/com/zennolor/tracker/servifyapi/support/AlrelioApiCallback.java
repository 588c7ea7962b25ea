package com.zennolor.tracker.servifyapi.support;

/**
 * Request body of AlrelioManager.getAlrelioApiKey: the caller's app and device, sent to ask for an API key.
 */
public class AlrelioApiCallback {
    private String AppName;
    private String DeviceId;

    public AlrelioApiCallback(String appName, String deviceId) {
        this.AppName = appName;
        this.DeviceId = deviceId;
    }
}
