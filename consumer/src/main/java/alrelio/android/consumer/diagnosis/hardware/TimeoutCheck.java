package alrelio.android.consumer.diagnosis.hardware;

import android.os.Handler;

import alrelio.android.consumer.diagnosis.DiagnosisFeatureView;
import alrelio.android.consumer.diagnosis.DiagnosisFlow;
import alrelio.android.consumer.diagnosis.models.DiagnosisFeature;

public class TimeoutCheck implements DiagnosisFlow {

  private final DiagnosisFeatureView callback;

  private Handler handler = null;

  private boolean cancelled = false;

  private Runnable timeoutRunnable;

  public TimeoutCheck(DiagnosisFeatureView callback, DiagnosisFeature checklist) {
    this.callback = callback;
  }

  private void onTimeout() {
    // cancelled is reset by onStart, so only a timeout that fires after onStop without a new start
    // removes itself without reporting the volume buttons as not detected.
    if (cancelled) {
      handler.removeCallbacks(timeoutRunnable);
    } else {
      handler.removeCallbacks(timeoutRunnable);
      callback.onVolumeButtonsNotDetected();
    }
  }

  /**
   * Any pending timeout is removed before a new one is posted, so only one 8000 ms timeout waits
   * at a time.
   */
  @Override public void onStart() {
    if (handler != null && timeoutRunnable != null) handler.removeCallbacks(timeoutRunnable);
    cancelled = false;
    handler = new Handler();
    timeoutRunnable = () -> onTimeout();
    handler.postDelayed(timeoutRunnable, 8000);
  }

  @Override public void onStop() {
    cancelled = true;
  }

  @Override public void onReset() {
    callback.onVolumeButtonsDetected();
  }
}
