package com.zennolor.tracker.Setting;

import com.zennolor.tracker.base2.BaseTrackerActivity;
import com.zennolor.tracker.data.model.NotificationModel;

class NotificationUpdateRunnable implements Runnable {
    final NotificationUpdateCallback callback;
    final NotificationModel result;
/*
 * Runs on the UI thread after a notification update; for action 0 it passes the
 * tracker to the BLE service, then refreshes the updated list item. */

    NotificationUpdateRunnable(NotificationUpdateCallback callback, NotificationModel notification) {
        this.callback = callback;
        this.result = notification;
    }
    @Override
    public void run() {
        // Status 0 hands the tracker's UUID to the shared static BLE service to connect.
        if (callback.action == 0) {
            BaseTrackerActivity.bleService.removeTracker(null, result.getUUID());
        }

        // Skipped once the adapter is gone. position must still point at the same notification;
        // only that row is replaced and redrawn, with its in-process flag cleared.
        if (callback.fragment.adapter != null) {
            result.setInProcess(false);
            callback.fragment.notifications.set(callback.position, result);
            callback.fragment.adapter.notifyItemChanged(callback.position);
        }
    }
}
