package com.zennolor.tracker.bluetooth;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.zennolor.tracker.log.LogFacade;

import java.util.Date;

public class SyncStopAlarm {
    private final String tag = SyncStopAlarm.class.getSimpleName();

    /**
     * To schedule the pickpocket sync stop
     */
    private PendingIntent stopIntent = null;
    AlarmManager alarmManager = null;

    /**
     * @param context: Android context
     * @param pairedTrackersAddress: tracker address, also used to derive the request code
     * @param syncStopTime: Stop time stamp
     */
    public void scheduleStop(final Context context, String pairedTrackersAddress, long syncStopTime) {
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The request code packs the address parts into an int, keeping the last four, e.g. "0A:FF" gives 0x0AFF = 2815.
        int requestCode = requestCodeFor(pairedTrackersAddress); // Alarms sent for different requestCodes will not override each other.
        if (alarmManager == null) {
            LogFacade.debug(tag,"runPickPocketSyncTimer: Alarm Manager is null.");
            return;
        }

        // Drops this instance's previous stop so only one is pending at a time.
        if (stopIntent != null) alarmManager.cancel(stopIntent);

        Log.e(tag,"configPickPocketSyncStop: request code: "+requestCode);
        Intent intent = new Intent("com.zennolor.pickpocket_sync_stop");
        intent.putExtra("trackerAddress", pairedTrackersAddress);

        // FLAG_UPDATE_CURRENT reuses a matching PendingIntent with the same code and replaces its
        // extras with this address.
        stopIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // From Android M on, setExactAndAllowWhileIdle lets the stop fire during Doze. Older
        // versions use plain setExact.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, syncStopTime, stopIntent);
        }
        else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, syncStopTime, stopIntent);
        }

        LogFacade.debug(tag,"configPickPocketSyncStop: Pickpocket sync will be stopped at: " + new Date(syncStopTime));
    }

    /**
     * Does nothing until scheduleStop has run on this instance, since both fields are set there.
     */
    public void cancelStop() {
        if (alarmManager == null) {
            LogFacade.error(tag, "cancel: Alarm manager is null");
            return;
        }

        if (stopIntent == null) {
            LogFacade.error(tag, "cancel: PendingIntent is null");
            return;
        }

        alarmManager.cancel(stopIntent);
    }

    /**
     * Derives the request code by packing the hexadecimal parts of the address, keeping the last four.
     */
    private int requestCodeFor(String pairedTrackersAddress) {
        int total = 0;
        String[] octets = pairedTrackersAddress.split(":");

        for (String octet : octets) {
            total = (total << 8) | Integer.valueOf(octet, 16);
        }

        return total;
    }
}
