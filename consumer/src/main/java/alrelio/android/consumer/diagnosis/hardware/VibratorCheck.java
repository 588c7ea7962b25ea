/*
 * Runs a vibration count test: showReset picks a random pattern of one to five one-second pulses,
 * plays it, and after the pattern's total time reports the pulse count to the callback. showStop
 * cancels the vibration and the pending runnables and marks the check as skipped. That blocks a
 * late report and makes isReady return false until the next showReset.
 */
package alrelio.android.consumer.diagnosis.hardware;

import android.content.Context;
import android.os.Handler;
import android.os.Vibrator;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Random;

import alrelio.android.consumer.diagnosis.DiagnosisFeatureView;
import alrelio.android.consumer.diagnosis.DiagnosisStateView;
import alrelio.android.consumer.diagnosis.models.DiagnosisFeature;

public class VibratorCheck implements DiagnosisStateView {

  private final DiagnosisFeatureView callback;

  private final ArrayList<long[]> patterns;
  /**
   * Each pattern starts at once and alternates 1000 ms on with 1500 ms off, so pattern n has n
   * pulses.
   */
  private final long[] patternOne = { 0, 1 * 1000 };
  private final long[] patternTwo = { 0, 1 * 1000, 1500, 1 * 1000 };
  private final long[] patternThree = { 0, 1 * 1000, 1500, 1 * 1000, 1500, 1 * 1000 };
  private final long[] patternFour = { 0, 1 * 1000, 1500, 1 * 1000, 1500, 1 * 1000, 1500, 1 * 1000 };
  private final long[] patternFive =
      { 0, 1 * 1000, 1500, 1 * 1000, 1500, 1 * 1000, 1500, 1 * 1000, 1500, 1 * 1000 };

  private final Vibrator start;

  private boolean skipped;

  private final Handler handler;

  private Runnable vibrateRunnable;

  private Runnable finishRunnable;

  public VibratorCheck(DiagnosisFeatureView callback, DiagnosisFeature checklist, Context context) {
    this.callback = callback;
    this.patterns = new ArrayList<>();
    patterns.add(patternOne);
    patterns.add(patternTwo);
    patterns.add(patternThree);
    patterns.add(patternFour);
    patterns.add(patternFive);
    this.handler = new Handler();
    this.skipped = false;
    this.start = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
  }

  private void vibrate(long[] times) {
    if (start != null) {
      // A repeat index of -1 plays the pattern once.
      start.vibrate(times, -1);
    }
  }

  @Override public void showStart() {
    if (start == null || !start.hasVibrator()) {
      callback.onVibrationUnavailable();
    } else {
      callback.onVibrationReady();
    }
  }

  @Override public void showReset() {
    Logger.e("checkVibratorStatus");
    skipped = false;
    // The number of pulses (1..5) is what the user has to report back.
    int seed = new Random().nextInt(5) + 1;
    long[] selectedPattern = patterns.get(seed - 1);
    // For three pulses, 0+1000+1500+1000+1500+1000 = 6000 ms, so the result is posted 6 s after
    // the vibration starts.
    int duration = sumDuration(selectedPattern);
    vibrateRunnable = () -> vibrate(selectedPattern);
    finishRunnable = () -> finish(seed);
    handler.post(vibrateRunnable);
    handler.postDelayed(finishRunnable, duration);
  }

  private void finish(int seed) {
    if (!skipped) {
      callback.onVibrationFinished(seed);
      // Stopping after reporting cancels the vibrator and sets skipped, so isReady is false after
      // a finished run too.
      showStop();
    }
  }

  @Override public void showStop() {
    Logger.d("stopVibratorOnSkip");
    if (start != null) {
      start.cancel();
      // skipped is set only when a Vibrator service exists.
      skipped = true;
      if (handler != null && vibrateRunnable != null && finishRunnable != null) {
        handler.removeCallbacks(vibrateRunnable);
        handler.removeCallbacks(finishRunnable);
      }
    }
  }

  @Override public boolean isReady() {
    return !skipped;
  }

  private int sumDuration(long[] timings) {
    int duration = 0;
    int length = timings.length;
    for (int i = 0; i < length; i++) {
      duration += timings[i];
    }
    return duration;
  }
}
