/*
 * Runs a visible brightness test on callback. It forces manual brightness mode, drops the screen
 * to 0 and ramps it back up in steps of 25 on a five-second CountDownTimer. It then restores the
 * saved brightness and mode and asks the callback whether a change was seen. The starting
 * brightness and mode are kept in fields so restore can put them back, whether the timer finishes
 * or restore is called from outside. On Android M and above, settings are written only when the
 * app may write system settings.
 */
package alrelio.android.consumer.diagnosis.hardware;

import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.provider.Settings;

import com.orhanobut.logger.Logger;

import alrelio.android.consumer.diagnosis.DiagnosisCallback;
import alrelio.android.consumer.diagnosis.DiagnosisFeatureView;
import alrelio.android.consumer.diagnosis.models.DiagnosisFeature;

public class ScreenBrightnessCheck implements DiagnosisCallback {

  private final Context context;

  private final DiagnosisFeatureView callback;

  /**
   * Mode to restore: 1 when automatic mode was on before the test, else 0.
   */
  private int brightnessMode = 1;

  private int rampBrightness;

  private CountDownTimer timer;

  private int initialBrightness;

  public ScreenBrightnessCheck(DiagnosisFeatureView callback, DiagnosisFeature checklist,
      Context context) {
    this.context = context;
    this.callback = callback;
    initialBrightness =
        Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
  }

  private int readBrightnessMode() {
    try {
      return Settings.System.getInt(context.getContentResolver(),
          Settings.System.SCREEN_BRIGHTNESS_MODE);
    } catch (Exception e) {
      Logger.d("tag", e.toString());
    }
    // A failed read counts as automatic mode, so the test still switches to manual and restore
    // later writes 1.
    return 1;
  }

  @Override public void onCallback() {

    brightnessMode = readBrightnessMode();
    Logger.d("brightnessmode " + brightnessMode);
    // Automatic brightness would override the ramp, so switch to manual for the test.
    if (brightnessMode == 1) {
      setBrightnessMode(0);
    } else {
      brightnessMode = 0;
    }

    // Re-read on each run so restore returns to the brightness at the start of this run, not at
    // construction.
    initialBrightness =
        Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
    Logger.d("initialBrightness " + initialBrightness);
    rampBrightness = initialBrightness;
    timer = new CountDownTimer(5 * 1000, 500) {
      @Override public void onTick(long millisLeft) {
        // Remaining time in 500 ms units; the tick that gives 9, normally the first, drops
        // brightness to 0, and later ticks climb 25, 50, 75 and so on, capped at 255.
        long counter = millisLeft / 500;
        Logger.d("Turn " + counter);

        if (counter == 9) {
          rampBrightness = 0;
          setBrightness(rampBrightness);
        } else if (rampBrightness > 255) {
          rampBrightness = 255;
        } else {
          rampBrightness = rampBrightness + 25;
          if (rampBrightness > 255) {
            rampBrightness = 255;
          }

          setBrightness(rampBrightness);
        }
      }

      @Override public void onFinish() {
        restore();
        callback.askBrightnessChanged();
      }
    };
    timer.start();
  }

  /**
   * The timer is cancelled first so that no later tick overwrites the restored value. Brightness
   * is restored here, and the mode too once a run has started.
   */
  public void restore() {
    if (timer != null) {
      timer.cancel();
    }
    setBrightness(initialBrightness);
    if (timer != null) {
      setBrightnessMode(brightnessMode);
    }
  }

  /**
   * Only modes 0 and 1 are written; any other value leaves the setting unchanged.
   */
  private void setBrightnessMode(int mode) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      Logger.d("setBrightness: M");
      if (Settings.System.canWrite(context)) {

        if (mode == 0) {
          Settings.System.putInt(context.getContentResolver(),
              Settings.System.SCREEN_BRIGHTNESS_MODE, 0);
        }

        if (mode == 1) {
          Settings.System.putInt(context.getContentResolver(),
              Settings.System.SCREEN_BRIGHTNESS_MODE, 1);
        }
      }
    } else {

      if (mode == 0) {
        Settings.System.putInt(context.getContentResolver(),
            Settings.System.SCREEN_BRIGHTNESS_MODE, 0);
      }

      if (mode == 1) {
        Settings.System.putInt(context.getContentResolver(),
            Settings.System.SCREEN_BRIGHTNESS_MODE, 1);
      }
    }
  }

  /**
   * Values are written as given; the ramp keeps them within 0 to 255.
   */
  private void setBrightness(int brightness) {
    Logger.d("brightness " + brightness);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      Logger.d("setBrightness: M");
      if (Settings.System.canWrite(context)) {
        Logger.d("setBrightness: CAN WRITE");
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS,
            brightness);
      }
    } else {
      Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS,
          brightness);
    }
  }
}
