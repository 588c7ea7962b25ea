/*
 * Declares firmware operations: storing and reading the current version, fetching the latest
 * firmware, changing its notification state and downloading a given version.
 */
package com.zennolor.tracker.remote.api;

import com.zennolor.tracker.data.model.FirmwareModel;
import com.zennolor.tracker.callback2.ModelListener;

/**
 * Firmware lookup and update. Only getFirmwareVersion answers synchronously; the rest report
 * through the listener.
 */
public interface FirmwareService {
    void saveFirmwareVersion(String firmwareVersion, ModelListener<String> listener);

    void fetchLatestFirmware(ModelListener<FirmwareModel> listener);

    void updateFirmwareNotificationState(FirmwareModel model, ModelListener<Boolean> listener);

    String getFirmwareVersion();

    void getLatestFirmwareVersion(ModelListener<String> listener);

    /**
     * The version, major and minor values are passed as separate strings, and the Boolean result
     * reports the download outcome.
     */
    void downloadFirmware(String firmwareVersion, String major,String minor, ModelListener<Boolean> listener);
}
