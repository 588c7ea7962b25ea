/*
 * Handles the broadcasts sent by NotificationHelper's buttons and delete intents. The notification
 * action cancels the notification named by "notificationID" and, when "del" is set, hands the "st"
 * stream to startAlarmByType and then calls stopAlarm. Any other action is treated as a disconnect
 * carrying a serialized "tracker" extra and posts the plain disconnect notification.
 */
package com.zennolor.tracker.notification;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zennolor.tracker.MyApplication;
import com.zennolor.tracker.constants.ReceiverAction;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.log.LogFacade;

public class NotificationReceiver extends BroadcastReceiver {


    private static final String TAG = NotificationReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (intent.getAction() != null && mNotificationManager != null) {
            if (intent.getAction().equals(ReceiverAction.ACTION_NOTIFICATION.getAction())) {
                int notificationID = intent.getIntExtra("notificationID", -1);
                LogFacade.debug(TAG, "Closing notification whose id is " + notificationID);
                // Types 4 and 6 send no id, so the default -1 skips the cancel and only the alarm
                // handling runs.
                if (notificationID != -1) {
                    mNotificationManager.cancel(notificationID);
                }

                boolean delete = intent.getBooleanExtra("del", false);
                int streamType = intent.getIntExtra("st", -1);
                if (delete) {
                    MyApplication.getInstance().startAlarmByType(streamType);
                    MyApplication.getInstance().stopAlarm();
                }

            } else {
                TrackerModel trackerModel = (TrackerModel) intent.getSerializableExtra("tracker");

                NotificationHelper.notifyDeviceDisconnected(
                        context, trackerModel.getTrackerName(), "your device has been disconnected. Please mark lost to get notifications from server", trackerModel.getUUID());
            }
        }
    }
}
