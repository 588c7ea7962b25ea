/*
 * Reacts to connectivity broadcasts, and only when NetworkChecker reports the device online. It
 * then sends a pending keep-alive status to the server if preference flags ask for it. It also
 * fetches the locally stored trackers and hands them to setLostModes. Both server calls are
 * asynchronous, and their results are only logged or ignored.
 */
package com.zennolor.tracker.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.data.services.impl.KeepAliveServiceImpl;
import com.zennolor.tracker.data.services.impl.TrackerServiceImpl;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.util.NetworkChecker;
import com.zennolor.tracker.util.PreferenceHelper;

import java.util.List;

public class InternetChangeReceiver extends BroadcastReceiver {

    private String TAG = InternetChangeReceiver.class.getSimpleName();

    /**
     * Field shared by onReceive and the anonymous listener, which calls setLostModes on the same
     * instance after the fetch.
     */
    final TrackerServiceImpl trackerService = new TrackerServiceImpl();

    public void onReceive(Context context, Intent baseIntent) {

        LogFacade.debug(TAG, "onReceive: InternetChangeConnectionReceiver");

        // Broadcasts that arrive while offline do nothing at all.
        if(NetworkChecker.getInstance().isOnline(context)) {
            syncPendingData();
            // Sends the lost mode of the trackers whose lost mode is not yet on the server, on each
            // reconnect. Errors are ignored.
            trackerService.fetchLocalTrackers(new ModelListener<List<TrackerModel>>() {
                @Override
                public void onSuccess(List<TrackerModel> model) {
                    trackerService.setLostModes(model);
                }

                @Override
                public void onError(String error) {

                }
            });
        }
    }

    private void syncPendingData() {

        // Both flags must be true; a missing key counts as false, so a fresh install never syncs
        // here.
        if (PreferenceHelper.getBlePrefs().getBoolean("is_login", false)
                && PreferenceHelper.getBlePrefs().getBoolean("adf", false)
        ) {
            // The flag is cleared before the request is sent, not after it succeeds, so a failed
            // sync is not attempted again on the next reconnect unless something sets "adf" back
            // to true.
            PreferenceHelper.setPreference("adf", Boolean.valueOf(false));

            KeepAliveServiceImpl keepAliveService = new KeepAliveServiceImpl();
            // A success or a failure is only logged; the cleared flag is not restored on error.
            keepAliveService.syncKeepAliveStatus(true, new ModelListener<Boolean>() {
                @Override
                public void onSuccess(Boolean model) {
                    LogFacade.debug(TAG, "InternetChangeConnectionReceiver: successfully data send on server");
                }

                @Override
                public void onError(String error) {
                    LogFacade.debug(TAG, "InternetChangeConnectionReceiver: Failed. Reason -" + error);
                }
            });
        }
    }
}
