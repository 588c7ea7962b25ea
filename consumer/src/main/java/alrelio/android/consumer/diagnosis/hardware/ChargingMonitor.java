/*
 * Polls whether the device has power connected every 200 ms, for up to 12 seconds, once
 * startMonitoring starts the timer that the constructor builds. Each poll, isMonitoring reads the
 * current sticky battery and USB broadcasts, writes any recognised charger kind into the shared
 * ChargingEvent, and returns whether power is connected. A poll that sees power posts a cancel of
 * the timer and calls the controller's onChargingDetected. If no poll sees power, the timer runs
 * out and the controller gets onUsbNotDetected.
 */
package alrelio.android.consumer.diagnosis.hardware;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;

import alrelio.android.consumer.R;


import alrelio.android.consumer.diagnosis.DiagnosisFeatureView;
import alrelio.android.consumer.diagnosis.models.DiagnosisFeature;
import alrelio.android.consumer.diagnosis.models.events.ChargingEvent;

/**
 * Waits up to 12 seconds for a charger. It reports onChargingDetected as soon as charging is seen, or
 * onUsbNotDetected on timeout.
 */
public class ChargingMonitor implements alrelio.android.consumer.diagnosis.ChargingMonitor {
    private final Context context;
    private final ChargingEvent chargingEvent;
    private final DiagnosisFeatureView controller;
    private CountDownTimer timer;

    public ChargingMonitor(DiagnosisFeatureView controller, DiagnosisFeature feature, Context context) {

        this.context = context;
        this.controller = controller;
        createTimer();
        chargingEvent = new ChargingEvent();
    }

    private void createTimer() {
        // 12000 ms in total with a 200 ms interval, so onTick runs about every 200 ms until power
        // is seen or the time ends.
        timer = new CountDownTimer(12000, 200) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (isMonitoring()) {
                    // The cancel goes through a Handler on the current thread's Looper, so it runs
                    // after this tick returns rather than inside the timer's own callback.
                    new Handler().post(() -> cancelTimer());
                    controller.onChargingDetected();
                }
            }

            private void cancelTimer() {
                timer.cancel();
            }

            @Override
            public void onFinish() {
                controller.onUsbNotDetected();
            }

        };
    }

    @Override
    public void stopMonitoring() {

        if (timer != null)
            timer.cancel();

    }

    @Override
    public boolean isMonitoring() {
        boolean isCharging = false;
        // A null receiver registers nothing; the call just returns the last sticky broadcast for
        // the action, or null if none exists.
        Intent intent = context.registerReceiver(null, new IntentFilter("android.hardware.usb.action.USB_STATE"));

        Intent intentBattery = context.getApplicationContext().registerReceiver(null, new
                IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        String chargingType = "";

        if (intentBattery != null) {
            // EXTRA_PLUGGED is 0 on battery and falls back to -1 when missing; both skip every
            // branch below and leave isCharging false.
            int chargeType = intentBattery.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);


            if (chargeType == BatteryManager.BATTERY_PLUGGED_USB) {
                chargingType = context.getString(R.string.serv_usb_charging);
                isCharging = true;
            } else if (chargeType == BatteryManager.BATTERY_PLUGGED_AC) {
                chargingType = context.getString(R.string.serv_ac_charging);
                isCharging = true;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                if (chargeType == BatteryManager.BATTERY_PLUGGED_WIRELESS) {
                    chargingType = context.getString(R.string.serv_wireless_charging);
                    isCharging = true;
                }
            }
            // Only a recognised charger kind overwrites the event, so a poll on battery leaves the
            // previous type in place.
            if (!TextUtils.isEmpty(chargingType))
                chargingEvent.setChargingType(chargingType);
        }

        // A connected USB state counts as charging even when the battery extra showed no plug; no
        // charging type is recorded then.
        if (intent != null && intent.getExtras() != null && intent.getExtras().getBoolean("connected")) {
            isCharging = true;
        }
        return isCharging;
    }

    @Override
    public void startMonitoring() {
        if (timer != null) {
            timer.start();
        } else {
            createTimer();
        }
    }

    @Override
    public ChargingEvent getLastEvent() {
        return chargingEvent;
    }
}
