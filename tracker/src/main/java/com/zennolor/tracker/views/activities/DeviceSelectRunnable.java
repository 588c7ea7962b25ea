/*
 * Acts on the UUID check. A true answer either updates the matching loaded tracker with the new
 * address and provisioning flag and closes the screen, or shows a sharing prompt when no such
 * tracker is loaded. False opens AddDeviceActivity through launchAddDevice.
 */
package com.zennolor.tracker.views.activities;

import com.zennolor.tracker.R;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.util.DialogManager;

class DeviceSelectRunnable implements Runnable {
    final DeviceSelectCallback callback;
    final Boolean success;

    DeviceSelectRunnable(DeviceSelectCallback callback, Boolean success) {
        this.callback = callback;
        this.success = success;
    }

    @Override
    public void run() {
        LogFacade.debug(callback.activity.tag, "success: ondeviceselect");
        if (success) {
            // The lookup uses the manufacturer data, the same UUID that was sent to
            // hasTrackerWithUuid.
            int pos = callback.activity.findTrackerIndex(callback.manufactureData);

            if (pos != -1) {

                callback.activity.trackers.get(pos).setTrackerAddress(callback.address);
                callback.activity.trackers.get(pos).setProvisioningRequired(callback.provisioningMode);
                callback.activity.finish();

            } else {
                // The service knows the tracker but it is not loaded here; ShareResultCallback
                // only logs the prompt's result, and the screen stays open.
                DialogManager.getInstance().showSingleButtonPrompt(callback.activity,
                        callback.activity.getString(R.string.info_sharing_acceptReject), new ShareResultCallback(this));
            }
        } else {
            callback.activity.launchAddDevice(callback.address, callback.manufactureData, callback.deviceName,
                    callback.provisioningMode, callback.trackerType);
        }
    }
}
