/*
 * Receives the tracker list fetched after a new-firmware message and turns it into firmware
 * download requests for the version that was passed in. Pairs already requested are recorded in
 * the list the caller supplies. Each request reports to a FirmwareDownloadCallback, which reads
 * this object's firmwareVersion for its log lines.
 */
package com.zennolor.tracker.service;

import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.remote.api.FirmwareService;
import com.zennolor.tracker.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends one downloadFirmware request for each distinct major/minor pair in the fetched tracker
 * list.
 */
class TrackerFirmwareCallback implements ModelListener<List<TrackerModel>> {

    /**
     * Raw list of "major,minor" keys; a tracker with major 3 and minor 12 is stored as "3,12", and
     * lookups scan the whole list.
     */
    final ArrayList list;
    final FirmwareService firmwareService;
    final String firmwareVersion;

    /**
     * The outer service argument is accepted but not stored.
     */
    TrackerFirmwareCallback(MyfirebaseMessagingService outer, ArrayList arrayList, FirmwareService firmwareService, String firmwareVersion) {
        this.list = arrayList;
        this.firmwareService = firmwareService;
        this.firmwareVersion = firmwareVersion;
    }

    @Override
    public void onSuccess(List<TrackerModel> trailerList) {

        for (TrackerModel model : trailerList) {
            String value = model.getMajor() + "," + model.getMinor();
            // request each major/minor pair only once
            if (!list.contains(value)) {
                list.add(value);
                firmwareService.downloadFirmware(firmwareVersion, model.getMajor(), model.getMinor(), new FirmwareDownloadCallback(this));
            }
        }
    }

    @Override
    public void onError(String errorMessage) {
        // A failed tracker fetch only logs the reason, so no download is requested.
        LogFacade.error(MyfirebaseMessagingService.TAG, "GetTracker Details failed -Reason: " + errorMessage);
    }
}
