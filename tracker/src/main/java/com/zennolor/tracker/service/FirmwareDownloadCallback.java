package com.zennolor.tracker.service;

import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.log.LogFacade;

/**
 * Logs the outcome of one downloadFirmware request. A false result and an error are both
 * logged as failures, using the owner's version.
 */
class FirmwareDownloadCallback implements ModelListener<Boolean> {

    final TrackerFirmwareCallback owner;

    FirmwareDownloadCallback(TrackerFirmwareCallback trackerFirmwareCallback) {
        this.owner = trackerFirmwareCallback;
    }

    @Override
    public void onSuccess(Boolean value) {
        if (!value) {
            LogFacade.error(MyfirebaseMessagingService.TAG, "FirmwareDownload v" + owner.firmwareVersion + " - failed");
            return;
        }
        LogFacade.debug(MyfirebaseMessagingService.TAG, "FirmwareDownload v" + owner.firmwareVersion + "- success");
    }

    @Override
    public void onError(String errorMessage) {
        LogFacade.error(MyfirebaseMessagingService.TAG, "FirmwareDownload v" + owner.firmwareVersion + "- failed. Error: " + errorMessage);
    }
}
