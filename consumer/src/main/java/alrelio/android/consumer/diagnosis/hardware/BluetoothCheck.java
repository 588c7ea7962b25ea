/*
 * Checks the Bluetooth radio when an item is selected. An adapter that is already on passes;
 * otherwise the check tries to switch it on and, on success, schedules it to be switched off
 * again. The outcome is written as a numeric status into the feature and its StatusEvent, then
 * reported to the callback as a boolean.
 */
package alrelio.android.consumer.diagnosis.hardware;

import android.bluetooth.BluetoothAdapter;
import android.os.AsyncTask;

import com.orhanobut.logger.Logger;

import java.util.Timer;
import java.util.TimerTask;

import alrelio.android.consumer.common.constants.FeatureFlags;
import alrelio.android.consumer.diagnosis.DiagnosisFeatureView;
import alrelio.android.consumer.diagnosis.ItemSelectionListener;
import alrelio.android.consumer.diagnosis.models.DiagnosisFeature;
import alrelio.android.consumer.diagnosis.models.events.StatusEvent;

public class BluetoothCheck implements ItemSelectionListener {

  private final DiagnosisFeatureView callback;

  private final DiagnosisFeature feature;

  StatusEvent event;

  public BluetoothCheck(DiagnosisFeatureView callback, DiagnosisFeature checklist) {
    this.callback = callback;
    this.feature = checklist;
  }

  // Switches Bluetooth back off three seconds after the check turned it on.
  private static class BluetoothDisableTask extends AsyncTask<Void, Void, Void> {
    /**
     * Returns at once after scheduling; the disable runs later on the Timer's own thread.
     */
    protected Void doInBackground(Void... voids) {
      Timer timer = new Timer();
      TimerTask scheduleTask = new TimerTask() {
        @Override public void run() {
          Logger.d("Came to handler Bluetooth");
          if (BluetoothAdapter.getDefaultAdapter() != null) {
            Logger.d("Came to handler Bluetooth not null");
            BluetoothAdapter.getDefaultAdapter().disable();
          }
        }
      };
      timer.schedule(scheduleTask, 3000);
      return null;
    }

    protected void onPostExecute(Void aVoid) {
      onResult(aVoid);
    }

    protected void onResult(Void aVoid) {

    }
  }

  @Override public void onSelected(int status) {
    Logger.i("wow", "checkBluetoothStatus: ");

    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    boolean enabled = true;
    if (feature.getEvent() != null) {
      event = (StatusEvent) feature.getEvent();
    } else {
      event = new StatusEvent();
    }

    if (bluetoothAdapter != null) {
      if (bluetoothAdapter.isEnabled()) {
        enabled = true;
        feature.setStatus(1);
      } else if (FeatureFlags.rebooted && (status == 4 || status == 3)) {
        enabled = false;
        feature.setStatus(3);
      } else {
        // A false return from enable() gives status 2, and no disable task is scheduled.
        enabled = bluetoothAdapter.enable();
        if (enabled) {
          feature.setStatus(1);
          new BluetoothDisableTask().execute();
        } else {
          feature.setStatus(2);
        }
      }
    } else {
      // A null default adapter means the device has no Bluetooth, so the status is -1 and the
      // result false.
      feature.setStatus(-1);
      enabled = false;
    }

    event.setStatus(feature.getStatus());
    feature.setEvent(event);
    callback.onCheckFinished(enabled);
  }
}
