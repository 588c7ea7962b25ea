/*
 * Carries the status and list position of one update from NotificationFragment.updateNotification
 * to the service's reply; failures are only logged.
 */
package com.zennolor.tracker.Setting;

import android.app.Activity;

import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.data.model.NotificationModel;
import com.zennolor.tracker.log.LogFacade;

class NotificationUpdateCallback implements ModelListener<NotificationModel> {
    final NotificationFragment fragment;
    /**
     * action is the status sent to the service; position indexes the fragment's notifications list
     * and is read back by NotificationUpdateRunnable.
     */
    final int action, position;

/*
 * Handles the result of a notification status update.
 * Deletes the tracker when the action is 1, then refreshes the list item. */
    NotificationUpdateCallback(NotificationFragment fragment, int action, int position) {
        this.fragment = fragment;
        this.action = action;
        this.position = position;
    }

    @Override
    public void onSuccess(NotificationModel result) {
        if (action == 1) {
            fragment.deleteTracker(result.getUUID());
        }

        LogFacade.debug(NotificationFragment.TAG, "update: Tracker and notification updated successfully");
        Activity activity = fragment.getActivity();
        // If the fragment has no activity by then, the list is not refreshed, although any tracker
        // deletion has already started.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new NotificationUpdateRunnable(NotificationUpdateCallback.this, result));
    }

    @Override
    public void onError(String reason) {
            LogFacade.debug(NotificationFragment.TAG, String.format("update: %s", reason));
    }
}
