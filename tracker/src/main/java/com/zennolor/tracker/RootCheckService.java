package com.zennolor.tracker;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zennolor.tracker.constants.ReceiverAction;

import java.io.File;

/**
 * Looks for Magisk on the device and broadcasts ACTION_MAGISK_CHECK with the boolean extra
 * "is_magisk_present", which the splash screen receives. It stops itself once it has answered.
 */
public class RootCheckService extends Service {

    private static final String[] MAGISK_PATHS = {
            "/sbin/.magisk", "/data/adb/magisk", "/data/adb/magisk.db", "/cache/.disable_magisk",
            "/dev/.magisk.unblock", "/sbin/magisk", "/system/bin/magisk", "/system/xbin/magisk"
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Intent result = new Intent(ReceiverAction.ACTION_MAGISK_CHECK.getAction());
        result.putExtra("is_magisk_present", isMagiskPresent());
        sendBroadcast(result);
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    private boolean isMagiskPresent() {
        for (String path : MAGISK_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
