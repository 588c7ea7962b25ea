/*
 * Handles one tracker's lookup at the start of a normal DFU run and decides whether it needs an
 * update. A tracker with no version, or already on the repository's version, counts down at once.
 * Other trackers are queued and set to connection state 5, and ConnectionModeCallback counts them
 * down when that returns.
 */
package com.zennolor.tracker.dfu.service;

import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.log.LogFacade;

class TrackerLookupCallback implements ModelListener<TrackerModel> {

    final int[] pendingCount;
    final DfuManager dfuManager;
    final String mac;

    TrackerLookupCallback(DfuManager dfuManager, int[] pendingCount, String mac) {
        this.dfuManager = dfuManager;
        this.pendingCount = pendingCount;
        this.mac = mac;
    }

    @Override
    public void onSuccess(TrackerModel value) {
        LogFacade.info(DfuManager.TAG, "StartDfu:getTracker: Current model - " + value.toString());

        // A null version can't be compared, so the tracker is skipped without being queued.
        if (value.getFirmwareVersion() == null) {
            pendingCount[0]--;
            dfuManager.onPendingCountChanged(pendingCount[0]);
            return;
        }

        // Uses exact, case-sensitive equals, unlike the equalsIgnoreCase check in recovery.
        if (value.getFirmwareVersion().equals(dfuManager.firmwareRepository.getFirmwareVersion())) {
            LogFacade.debug(DfuManager.TAG, String.format("StartDfu: %s is already have the latest firmware", value.getTrackerName()));
            pendingCount[0]--;
            dfuManager.onPendingCountChanged(pendingCount[0]);
        } else {
            LogFacade.debug(DfuManager.TAG, String.format("StartDfu: %s is having firmware version - %s", value.getTrackerName(), value.getFirmwareVersion()));
            // Queued before the state change, so the address is in the queue by the time the count
            // can reach zero.
            dfuManager.pendingTrackers.add(mac);
            dfuManager.trackerService.updateConnectionState(mac, 5,
                    new ConnectionModeCallback(this));
        }
    }

    @Override
    public void onError(String message) {
        LogFacade.error(DfuManager.TAG, "StartDfu:getTracker:Failed. Reason - " + message);
        // A failed lookup still counts down, so the other trackers' updates can start.
        pendingCount[0]--;
        dfuManager.onPendingCountChanged(pendingCount[0]);
    }
}
