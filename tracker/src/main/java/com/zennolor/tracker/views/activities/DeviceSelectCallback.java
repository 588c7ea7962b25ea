/*
 * Receives the tracker service's answer to whether a tracker with the given UUID exists and keeps
 * the original connect arguments for the next step. The answer runs on the UI thread through
 * DeviceSelectRunnable; an error only shows a snackbar on the activity's main layout.
 */
package com.zennolor.tracker.views.activities;

import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.util.AppUtils;

class DeviceSelectCallback implements ModelListener<Boolean> {
    final AddSeekItActivity activity;
    final String manufactureData;
    final String address;
    final boolean provisioningMode;
    final String deviceName;
    final String trackerType;

    DeviceSelectCallback(AddSeekItActivity activity, String manufactureData, String address,
                         boolean provisioningMode, String deviceName, String trackerType) {
        this.activity = activity;
        this.manufactureData = manufactureData;
        this.address = address;
        this.provisioningMode = provisioningMode;
        this.deviceName = deviceName;
        this.trackerType = trackerType;
    }

    @Override
    public void onSuccess(Boolean response) {
        // runOnUiThread runs the step at once when already on the UI thread and posts it
        // otherwise.
        activity.runOnUiThread(new DeviceSelectRunnable(this, response));
    }

    @Override
    public void onError(final String error) {
        AppUtils.showSnackbar(activity.getApplicationContext(), activity.mainLayout, error, false, null, null, 0);
    }
}
