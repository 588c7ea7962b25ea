/*
 * Reads the last sticky battery broadcast when a permission result arrives and turns its level,
 * temperature, voltage, health and status into display strings. The numeric values go into the
 * feature's BatteryEvent. Health and status codes are mapped to localized text by two switch
 * helpers, and capacity comes from a reflective lookup. The check passes only when the health text
 * equals the localized "good" string, which sets both the feature status and the boolean sent to
 * the callback.
 */
package alrelio.android.consumer.diagnosis.hardware;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.orhanobut.logger.Logger;

import com.google.gson.Gson;

import alrelio.android.consumer.R;

import alrelio.android.consumer.diagnosis.DiagnosisFeatureView;
import alrelio.android.consumer.diagnosis.PermissionListener;
import alrelio.android.consumer.diagnosis.models.BatteryInfo;
import alrelio.android.consumer.diagnosis.models.DiagnosisFeature;
import alrelio.android.consumer.diagnosis.models.events.BatteryEvent;

public class BatteryCheck implements PermissionListener {

  /**
   * Display strings filled by onPermissionResult; they start empty, so they are never null before
   * the first read.
   */
  private String levelText;

  private String temperatureText;

  private String voltageText;

  private String capacityText;

  private String healthText;

  private String statusText;

  private final Context context;

  private final DiagnosisFeatureView callback;

  private final DiagnosisFeature feature;

  public BatteryCheck(DiagnosisFeatureView callback, DiagnosisFeature checklist, Context context) {
    this.context = context;
    this.callback = callback;
    this.feature = checklist;
    this.levelText = "";
    this.temperatureText = "";
    // The voltage text is read from the battery intent.
    this.voltageText = "";
    this.capacityText = "";
    this.healthText = "";
    this.statusText = "";
  }

  /**
   * Any status code without a case, such as the -1 default used when the extra is missing, yields
   * an empty string.
   */
  private String describeStatus(final int status) {
    String description = "";
    switch (status) {
      case BatteryManager.BATTERY_STATUS_CHARGING:
        description = context.getString(R.string.serv_charging);
        break;

      case BatteryManager.BATTERY_STATUS_DISCHARGING:
        description = context.getString(R.string.serv_discharging);
        break;

      case BatteryManager.BATTERY_STATUS_FULL:
        description = context.getString(R.string.serv_full_charged);
        break;

      case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
        description = context.getString(R.string.serv_not_charging);
        break;

      case BatteryManager.BATTERY_STATUS_UNKNOWN:
        description = context.getString(R.string.serv_unknown);
        break;
    }
    return description;
  }

  @Override public void onPermissionResult() {
    // Registering a null receiver registers nothing and just returns the sticky
    // ACTION_BATTERY_CHANGED intent, or null when there is none; in that case nothing is updated
    // and the callback is not called.
    Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

    if (intent != null) {
      // Missing extras fall back to 0; the level is shown as-is with a "%" suffix.
      int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
      levelText = String.valueOf(level);

      int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
      // Reported in millivolts.
      int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
      // For example, 4200 becomes 4.2 and is shown as "4.2 V".
      voltageText = String.valueOf(((float) voltage) / 1000) + " V";
      int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
      healthText = describeHealth(health);
      int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
      statusText = describeStatus(status);

      // Reported in tenths of a degree Celsius.
      float temp = ((float) temperature) / 10;
      // For example, 312 becomes 31.2 and is shown as "31.2 ℃".
      temperatureText = String.valueOf(temp) + " ℃";

      // A null capacity from readCapacity becomes the text "null" here; the lookup runs again for
      // the event below.
      capacityText = String.valueOf(readCapacity(context));
      BatteryEvent event;
      // An event already attached to the feature is updated in place, so fields from earlier runs
      // are kept.
      if (feature.getEvent() != null) {
        event = (BatteryEvent) feature.getEvent();
      } else {
        event = new BatteryEvent();
      }
      event.setLevel(level);
      event.setHealth(healthText);
      event.setBatteryState(statusText);
      event.setCapacity(readCapacity(context));
      event.setTemperature(temp);
      final BatteryInfo batteryInfo = new BatteryInfo(levelText + " %", temperatureText,
          voltageText, capacityText + " mAh", healthText, statusText);

      // Any other health, including an empty description for an unmapped code, gives status 2 and
      // a false result.
      if (healthText.equalsIgnoreCase(context.getString(R.string.serv_good))) {
        feature.setStatus(1);
        callback.onFeatureTwoChecked(true);
      } else {
        feature.setStatus(2);
        callback.onFeatureTwoChecked(false);
      }

      Logger.d(new Gson().toJson(batteryInfo));
      event.setStatus(feature.getStatus());
      feature.setEvent(event);
    }
  }

  /**
   * Unmapped codes, including the 0 default for a missing extra, give an empty string.
   */
  private String describeHealth(int healthStatus) {
    String healthDescription = "";
    switch (healthStatus) {
      case BatteryManager.BATTERY_HEALTH_COLD:
        healthDescription = context.getString(R.string.serv_cold);
        break;

      case BatteryManager.BATTERY_HEALTH_DEAD:
        healthDescription = context.getString(R.string.serv_dead);
        break;

      case BatteryManager.BATTERY_HEALTH_GOOD:
        healthDescription = context.getString(R.string.serv_good);
        break;

      case BatteryManager.BATTERY_HEALTH_OVERHEAT:
        healthDescription = context.getString(R.string.serv_over_heat);
        break;

      case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
        healthDescription = context.getString(R.string.serv_over_voltage);
        break;

      case BatteryManager.BATTERY_HEALTH_UNKNOWN:
        healthDescription = context.getString(R.string.serv_unknown);
        break;

      case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
        healthDescription = context.getString(R.string.serv_unspecified_failure);
        break;
    }
    return healthDescription;
  }

  // Reads the battery capacity through the hidden PowerProfile class via reflection.
  private Double readCapacity(Context context) {
    // Stays null when either reflective step fails; a failed construction leaves mPowerProfile
    // null, so the invoke also throws and is caught.
    Double batteryCapacity = null;
    Object mPowerProfile = null;
    try {
      mPowerProfile = Class.forName("com.android.internal.os.PowerProfile")
          .getConstructor(Context.class)
          .newInstance(context);
    } catch (Exception e) {
      Logger.d(e.getLocalizedMessage());
    }
    try {
      batteryCapacity = (Double) Class.forName("com.android.internal.os.PowerProfile")
          .getMethod("getAveragePower", String.class)
          .invoke(mPowerProfile, "battery.capacity");
    } catch (Exception e) {
      Logger.d(e.getLocalizedMessage());
    }

    return batteryCapacity;
  }
}
