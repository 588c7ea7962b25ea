/*
 * Starts or cancels a one-minute sync-stop alarm for a tracker address through a lazily created
 * SyncStopAlarm. It also holds an active flag and a list of pending ids, which are cleared when
 * sync is turned off.
 */
package com.zennolor.tracker.bluetooth;

import android.content.Context;

import java.util.Date;
import java.util.List;

public class PickPocketSyncController {
    List<Integer> pendingIds;

    private SyncStopAlarm syncStopAlarm;

    private boolean active = false;

    public void setActive(boolean active) {
        this.active = active;
    }

    boolean isActive() {
        return this.active;
    }

    public void configureSync(final Context context, final String trackerAddress, boolean startSync) {
        // Reused across calls so that cancelStop acts on the PendingIntent this same instance
        // stored in scheduleStop.
        if (syncStopAlarm == null) syncStopAlarm = new SyncStopAlarm();

        if (startSync) {
            long now = new Date().getTime();
            // 1 * 60 * 1000 = 60000 ms, so the stop fires one minute after now, in wall-clock time
            // as the RTC_WAKEUP alarm expects.
            long syncStopTime = now + 1 * 60 * 1000;
            syncStopAlarm.scheduleStop(context, trackerAddress, syncStopTime);
        }
        else {
            // pendingIds is never assigned in this class, so it may still be null here.
            if(pendingIds!=null)
                pendingIds.clear();
            syncStopAlarm.cancelStop();
        }
    }

    public void setRetryCount(int retryCount) {
    }

    public void setRetryDelay(int retryDelay) {
    }
}
