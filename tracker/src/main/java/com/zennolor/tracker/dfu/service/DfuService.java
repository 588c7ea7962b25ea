/*
 * Nordic DfuBaseService subclass that FirmwareDfuStarter launches. Its notifications open
 * NotificationActivity, debug logging is on, and any exception from intent handling is printed and
 * swallowed.
 */
package com.zennolor.tracker.dfu.service;

import android.app.Activity;
import android.content.Intent;

import com.zennolor.tracker.views.activities.NotificationActivity;

import no.nordicsemi.android.dfu.DfuBaseService;

public class DfuService extends DfuBaseService {

    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        return NotificationActivity.class;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            super.onHandleIntent(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean isDebug() {
        return true;
    }
}
