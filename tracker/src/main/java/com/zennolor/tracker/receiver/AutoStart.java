/*
 * Starts the BLE service whenever this receiver gets any broadcast, since onReceive never checks
 * the intent's action. After that it fetches the stored diagnosis record and sets its reboot-phone
 * field to 2. The fetch and the update run after onReceive has already returned, and a failed
 * fetch is ignored.
 */
package com.zennolor.tracker.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.diagnosis.data.service.impl.DiagnosisServiceImpl;
import com.zennolor.tracker.diagnosis.model.DiagnosisRecord;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.service.BleService;

public class AutoStart extends BroadcastReceiver {

    private static final String TAG = AutoStart.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        LogFacade.info(TAG, "onReceive: Starting the bleService.");
        Intent serviceIntent = new Intent(context, BleService.class);
        // From API 26 a background start must go through startForegroundService, and the platform
        // then requires the started service to call startForeground shortly afterwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(serviceIntent);
        } else {
            context.startService(serviceIntent);
        }
        DiagnosisServiceImpl diagnosisService = new DiagnosisServiceImpl();
        // A null record leaves the stored diagnosis unchanged, and onError does nothing, so a
        // failed fetch skips the update without notice.
        diagnosisService.fetchDiagnosis(new ModelListener<DiagnosisRecord>() {
            @Override
            public void onSuccess(DiagnosisRecord model) {
                if (model != null) {
                    model.setRebootPhone(2);
                    diagnosisService.updateDiagnosis(model);
                }
            }

            @Override
            public void onError(String error) {

            }
        });

    }

}
