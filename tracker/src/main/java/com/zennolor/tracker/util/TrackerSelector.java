/*
 * Picks the first tracker of type "3" with a 15-character UUID, but only on platform versions
 * above Android P. Whether selection is allowed at all is decided by the boolean flags "cb" and
 * "cd" in the BLE preferences.
 */
package com.zennolor.tracker.util;

import android.content.SharedPreferences;
import android.os.Build;

import com.zennolor.tracker.data.model.TrackerModel;

import java.util.List;

public class TrackerSelector {

    private boolean isValidImei(String uuid) {
        String imeiPlaceHolder = "000000000000000";
        // Only the length is compared, so any 15-character string passes whatever its characters.
        return uuid.length() == imeiPlaceHolder.length();
    }

    private boolean isTypeCompatible(TrackerModel tracker) {
        // equals is called on the type, so a null type throws NullPointerException.
        return tracker.getType().equals("3");
    }

    private boolean isCbPrefEnabled() {
        SharedPreferences blePrefs = PreferenceHelper.getBlePrefs();
        return blePrefs.getBoolean("cb", false);
    }

    private boolean isCdPrefEnabled() {
        SharedPreferences blePrefs = PreferenceHelper.getBlePrefs();
        return blePrefs.getBoolean("cd", false);
    }

    private boolean isUuidMissing(TrackerModel tracker) {
        return !isValidImei(tracker.getUUID());
    }

    public boolean isSelectionAllowed() {
        // Allowed only when both flags are false; missing keys default to false.
        return !(isCdPrefEnabled() || isCbPrefEnabled());
    }

    public TrackerModel findSelectableTracker(List<TrackerModel> trackers) {
        // Returns null on API 28 and below; an empty list or a list with no match also gives null.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) return null;

        for (TrackerModel tracker : trackers) {
            if (!(isTypeCompatible(tracker) && !isUuidMissing(tracker)))
                continue;
            return tracker;
        }
        return null;
    }

    public void resetCdFlag() {
        // Stores false under "cd" in the BLE preferences, after which isSelectionAllowed depends
        // only on "cb".
        PreferenceHelper.setPreference("cd", false);
    }
}
