/*
 * Listener for the sharing prompt shown by DeviceSelectRunnable; both outcomes only write a debug
 * log under the activity's tag, and a success response is first cast to String.
 */
package com.zennolor.tracker.views.activities;

import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.log.LogFacade;

class ShareResultCallback implements ModelListener {
    final DeviceSelectRunnable runnable;

    ShareResultCallback(DeviceSelectRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onSuccess(Object response) {
        onShareAccepted((String) response);
    }

    public void onShareAccepted(String response) {
        LogFacade.debug(runnable.callback.activity.tag, "HandleShareTracker: success");
    }

    @Override
    public void onError(String error) {
        LogFacade.debug(runnable.callback.activity.tag, "HandleShareTracker: fail");
    }
}
