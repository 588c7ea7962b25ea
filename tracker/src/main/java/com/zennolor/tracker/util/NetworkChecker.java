/*
 * Reports whether any network on the device is connected, through an instance created on first
 * use.
 */
package com.zennolor.tracker.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zennolor.tracker.log.LogFacade;

public class NetworkChecker {
    private static final String logTag = "m";

    private static NetworkChecker instance;

    private NetworkChecker() {
    }

    /**
     * Not synchronized, unlike AlertSoundManager.getInstance.
     */
    public static NetworkChecker getInstance() {
        if (instance == null) {
            instance = new NetworkChecker();
        }
        return instance;
    }

    /**
     * Function for checking either we are online or not
     *
     * @return true if we are online otherwise false
     */
    public boolean isOnline(Context mContext) {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        // Any network in CONNECTED state counts, whatever its type, and the first one found ends
        // the scan; a missing service, a null array or no connected network all give false.
        NetworkInfo[] info = cm.getAllNetworkInfo();
        if (info != null) {
            for (NetworkInfo networkInfo : info) {
                if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    LogFacade.debug(logTag, "isOnline: internet is connected, type is " + networkInfo.getType() + "   availablity: " + networkInfo.isAvailable());
                    return true;
                }
            }
        }
        else {
            LogFacade.error(logTag, "isOnline: info is null");
        }
        return false;
    }
}
