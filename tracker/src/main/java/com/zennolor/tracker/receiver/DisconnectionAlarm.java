/*
 * Schedules and cancels an exact wake-up broadcast with a custom action that carries a tracker's
 * address, name and UUID, fired a given number of seconds later. The PendingIntent's request code
 * is derived from the address through BleUtils.sumMacBytes. Setting an alarm again for the same
 * address therefore replaces the earlier one, and cancelAlarm can rebuild a matching PendingIntent
 * from the address alone. parseDuration turns text seconds into the int that setAlarm expects.
 */
package com.zennolor.tracker.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.zennolor.tracker.constants.AlertLevel;
import com.zennolor.tracker.ble.BleUtils;
import com.zennolor.tracker.log.LogFacade;

import java.util.Date;

public class DisconnectionAlarm {

    private static final String TAG = DisconnectionAlarm.class.getSimpleName();
    /**
     * Value in seconds, because setAlarm multiplies it by 1000.
     */
    public static final int DEFAULT_DURATION = AlertLevel.LEVEL_2.getDuration();

    public static void setAlarm(Context context, String address, String uuid, String name, int duration) {

        LogFacade.debug(TAG, "setAlarm: Setting disconnection alarm for address - " + address);

        // Only zero falls back to the default; a negative duration passes through and gives a
        // trigger time already in the past.
        if (duration == 0)
            duration = DEFAULT_DURATION;

        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent alarmIntent = new Intent("com.zennolor.action.DISCONNECTION_WAIT_COMPLETE");
        alarmIntent.putExtra("trackerAddress", address);
        alarmIntent.putExtra("trackerName", name);
        alarmIntent.putExtra("trackerUUID", uuid);

        // FLAG_UPDATE_CURRENT reuses any pending intent with the same action and request code and
        // replaces its extras, so each address keeps at most one pending alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, BleUtils.sumMacBytes(address), alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The product is int arithmetic before it is added to the long; for example, a duration of
        // 30 gives now plus 30000 ms.
        long triggerTime = System.currentTimeMillis() + (1000 * duration);

        LogFacade.debug(TAG, "setAlarm: Setting disconnection alarm for address - " + address + " for time - " + new Date(triggerTime));

        // From API 23 only the AllowWhileIdle variant still fires on time while the device is in
        // Doze.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmMgr.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
        } else {
            alarmMgr.setExact(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
        }
    }

    public static void cancelAlarm(Context context, String address) {
        LogFacade.debug(TAG, "cancelAlarm: Cancelling disconnection alarm for address - " + address);
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent("com.zennolor.action.DISCONNECTION_WAIT_COMPLETE");
        alarmIntent.putExtra("trackerAddress", address);
        // PendingIntent matching ignores extras, so this intent finds the alarm set in setAlarm
        // even though it carries only the address.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, BleUtils.sumMacBytes(address), alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmMgr.cancel(pendingIntent);
    }

    /**
     * "45" gives 45, while null, "", " 45" or "abc" throw inside valueOf and give DEFAULT_DURATION
     * instead.
     */
    public static int parseDuration(String seconds) {

        int duration;
        try {
            duration = Integer.valueOf(seconds);
        } catch (Exception e) {
            LogFacade.error(TAG, "setSeparationAlertDuration: Conversion failed. Reason - " + e.getMessage());
            duration = DEFAULT_DURATION;
        }
        return duration;
    }
}
