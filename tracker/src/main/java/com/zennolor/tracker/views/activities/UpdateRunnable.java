/*
 * Runs on the main thread after a successful status update. For action 0 it removes the tracker
 * through the static BLE service; it then replaces the list entry at the recorded position and
 * refreshes only that row.
 */
package com.zennolor.tracker.views.activities;

import com.zennolor.tracker.base2.BaseTrackerActivity;
import com.zennolor.tracker.data.model.NotificationModel;

class UpdateRunnable implements Runnable {

    final UpdateCallback callback;
    final NotificationModel model;

    UpdateRunnable(UpdateCallback callback, NotificationModel notificationModel) {
        this.callback = callback;
        this.model = notificationModel;
    }

    @Override
    public void run() {
        if (callback.action == 0) {
            BaseTrackerActivity.bleService.removeTracker(null, model.getUUID());
        }
        // With no adapter, the list update is skipped, but the action-0 tracker removal above has
        // already run.
        if(callback.activity.adapter != null) {
            model.setInProcess(false);
            callback.activity.notifications.set(callback.position, model);
            callback.activity.adapter.notifyItemChanged(callback.position);
        }
    }
}
