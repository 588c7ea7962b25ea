/*
 * Receives the repository's reply to a status update made by NotificationActivity.applyAction,
 * keeping the action code and list position for the follow-up steps.
 */
package com.zennolor.tracker.views.activities;

import com.zennolor.tracker.data.model.NotificationModel;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.log.LogFacade;

class UpdateCallback implements ModelListener<NotificationModel> {

    final NotificationActivity activity;
    final int action;
    final int position;


    UpdateCallback(NotificationActivity activity, int action, int position) {
        this.activity = activity;
        this.action = action;
        this.position = position;
    }

    @Override
    public void onSuccess(final NotificationModel notification) {

        // Action 1 also deletes the tracker with the notification's UUID. For both actions, the
        // row refresh is then posted to the main thread.
        if (action == 1) {
            activity.deleteTracker(notification.getUUID());
        }
        LogFacade.debug(NotificationActivity.TAG, "update: Tracker and notification updated successfully");
        activity.runOnUiThread(new UpdateRunnable(this, notification));
    }

    @Override
    public void onError(String msg) {
        // A failure is only logged; the list entry keeps the action flag that was cleared locally
        // and is not refreshed.
        LogFacade.debug(NotificationActivity.TAG, String.format("update: %s",msg));
    }
}
