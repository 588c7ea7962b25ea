/*
 * Process-wide static connection status made of an online flag and an integer state code.
 * setOnline and refreshState map online to 1 and offline to 3, while setState stores any code,
 * including 2. getStateMessage and getStateWarningRes turn the code into a message and a drawable,
 * falling back to an empty string or 0 for codes other than 2 and 3.
 */
package app.state;

import android.content.Context;

import app.injection.DrawableIds;
import alrelio.android.consumer.R;

import com.orhanobut.logger.Logger;

import alrelio.android.consumer.common.constants.FeatureFlags;

public class ConnectionState {
    /**
     * Starts online with code 1, so before any update the message is empty and no warning drawable
     * is returned.
     */
    private static boolean online = true;
    private static int state = 1;

    public static boolean isOnline() {
        return online;
    }

    public static int getState() {
        return state;
    }

    public static void refreshState() {
        if (online) {
            state = 1;
        } else {
            state = 3;
        }
    }

    public static boolean isAnyFeatureEnabled() {
        // Short-circuits at the first enabled flag.
        return FeatureFlags.flagA ||
                FeatureFlags.flagB ||
                FeatureFlags.flagJ ||
                FeatureFlags.flagH ||
                FeatureFlags.flagN ||
                FeatureFlags.flagG;
    }

    public static int getStateWarningRes() {
        switch (state) {
            case 2:
                return 0;
            case 3:
                return DrawableIds.serv_warning;
            default:
                return 0; // Nothing
        }
    }
    public static void setOnline(boolean online) {
        ConnectionState.online = online;
        if (online) {
            state = 1;
        } else {
            state = 3;
        }
    }

    /**
     * Tests the argument, not the stored online flag.
     */
    public static boolean isOnlineAndFeatureEnabled(boolean isOnline) {
        return ConnectionState.isAnyFeatureEnabled() && isOnline;
    }

    /**
     * Logs the given code and returns true for anything except 1; for example, 3 yields true and 1
     * yields false.
     */
    public static boolean logStateChange(int oldState) {
        Logger.i("Previous State: " + oldState);
        if (oldState != 1) {
            return true;
        } else {
            return false;
        }
    }

    public static void setState(int state) {
        // Leaves the online flag untouched, so isOnline and getState can disagree until setOnline
        // or refreshState runs.
        ConnectionState.state = state;
    }

    public static String getStateMessage(Context context) {
        switch (state) {
            case 2:
                return context.getString(R.string.serv_refreshing_data);
            case 3:
                return context.getString(R.string.serv_you_seem_to_be_offline);
            default:
                return "";
        }
    }
}
