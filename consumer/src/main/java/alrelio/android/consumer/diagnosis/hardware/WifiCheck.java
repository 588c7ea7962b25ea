/*
 * Checks the Wi-Fi radio when progress is reported. An active hotspot either fails the check with
 * a message or hands off to the callback. Otherwise Wi-Fi that is off is switched on and straight
 * back off to show that it responds, and connection details are copied into the feature's
 * WifiEvent. Results reach the callback through onWifiChecked, except in the hotspot hand-off
 * case.
 */
package alrelio.android.consumer.diagnosis.hardware;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import alrelio.android.consumer.R;

import alrelio.android.consumer.common.constants.FeatureFlags;
import alrelio.android.consumer.diagnosis.DiagnosisFeatureView;
import alrelio.android.consumer.diagnosis.ProgressListener;
import alrelio.android.consumer.diagnosis.models.DiagnosisFeature;
import alrelio.android.consumer.diagnosis.models.events.WifiEvent;
import alrelio.android.consumer.util.AppUtils;

public class WifiCheck implements ProgressListener {

  private final DiagnosisFeatureView callback;

  private final DiagnosisFeature feature;

  private boolean enabled;

  private WifiEvent wifiEvent;

  private final Context context;

  public WifiCheck(DiagnosisFeatureView callback, DiagnosisFeature checklist, Context context) {
    this.context = context;
    this.callback = callback;
    this.feature = checklist;
  }

  @Override public void onProgress(boolean wifiHotSpotOn, int offState) {
    if (feature.getEvent() != null) {
      wifiEvent = (WifiEvent) feature.getEvent();
    } else {
      wifiEvent = new WifiEvent();
    }

    // This branch does not touch the radio; with wifiHotSpotOn true, the status and event are left
    // as they were.
    if (AppUtils.isWifiHotspotEnabled(context)) {
      if (!wifiHotSpotOn) {
        String wasOn = context.getString(R.string.serv_hotspot_was_on);
        failWithMessage(wasOn);
      } else {
        callback.onHotspotEnabled();
      }
    } else {

      enabled = false;
      WifiInfo currentStatus;
      try {
        WifiManager wifiManager =
            ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE));
        currentStatus = wifiManager.getConnectionInfo();
        enabled = wifiManager.isWifiEnabled();

        if (!enabled) {
          // With the rebooted flag and an off state of 3 or 4, Wi-Fi stays off and the status is 3
          // with a message.
          if (FeatureFlags.rebooted && (offState == 4 || offState == 3)) {
            feature.setStatus(3);
            wifiEvent.setMessage(context.getString(R.string.serv_wifi_was_off));
          } else {
            // Switch Wi-Fi on to verify the radio responds, then switch it back off.
            boolean enableStatus = wifiManager.setWifiEnabled(true);
            if (enableStatus) {
              wifiManager.setWifiEnabled(false);
              enabled = true;
              feature.setStatus(1);
            } else {
              feature.setStatus(3);
            }
          }
        } else {
          feature.setStatus(1);
        }

        // Returning here still runs the finally block, so the event is saved and the callback is
        // called.
        if (currentStatus == null) return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          wifiEvent.setFrequency(currentStatus.getFrequency());
          wifiEvent.setIs5GHz(wifiManager.is5GHzBandSupported());
        }

        wifiEvent.setMACAddress(currentStatus.getMacAddress());
        wifiEvent.setSignalStrength(currentStatus.getRssi());
        wifiEvent.setMaxWifiSpeed(currentStatus.getLinkSpeed());
        wifiEvent.setSSID(currentStatus.getSSID());
        wifiEvent.setBSSID(currentStatus.getBSSID());
      } catch (Exception e) {
        feature.setStatus(2);
      } finally {
        wifiEvent.setStatus(feature.getStatus());
        feature.setEvent(wifiEvent);
        callback.onWifiChecked(enabled);
      }
    }
  }

  /**
   * Uses the wifiEvent field set by onProgress, so onProgress must have run first.
   */
  public void failWithMessage(String message) {
    enabled = false;
    feature.setStatus(3);
    wifiEvent.setMessage(message);
    feature.setEvent(wifiEvent);
    callback.onWifiChecked(enabled);
  }
}
