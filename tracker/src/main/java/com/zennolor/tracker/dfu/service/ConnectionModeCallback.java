/*
 * Finishes one tracker's part of the lookup countdown once its connection-state change returns.
 * Success and failure both decrement the counter it shares with its TrackerLookupCallback and
 * report the new count to DfuManager. DfuManager starts the update queue when the count reaches
 * zero.
 */
package com.zennolor.tracker.dfu.service;

import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.log.LogFacade;

class ConnectionModeCallback implements ModelListener<TrackerModel> {


    final TrackerLookupCallback lookupCallback;

    ConnectionModeCallback(TrackerLookupCallback lookupCallback) {
        this.lookupCallback = lookupCallback;
    }

    @Override
    public void onSuccess(TrackerModel value) {
        lookupCallback.pendingCount[0]--;
        lookupCallback.dfuManager.onPendingCountChanged(lookupCallback.pendingCount[0]);
    }

    @Override
    public void onError(String message) {
        // A failure still counts down, so the queue starts even when one tracker's state change
        // fails.
        LogFacade.error(DfuManager.TAG, "StartDfu:updateTrackerConnectionMode:Failed. Reason - " + message);
        lookupCallback.pendingCount[0]--;
        lookupCallback.dfuManager.onPendingCountChanged(lookupCallback.pendingCount[0]);
    }
}
