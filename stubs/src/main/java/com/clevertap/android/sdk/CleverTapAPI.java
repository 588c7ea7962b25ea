package com.clevertap.android.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.clevertap.android.sdk.exceptions.CleverTapMetaDataNotFoundException;
import com.clevertap.android.sdk.exceptions.CleverTapPermissionsNotSatisfied;
import com.clevertap.android.sdk.exceptions.InvalidEventNameException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the CleverTap analytics SDK's CleverTapAPI, old getInstance API. Nothing goes over
 * the network and nothing is kept: profile updates and events are dropped. No push message ever
 * comes from this stand-in.
 */
public class CleverTapAPI {

    private static String accountId;
    private static CleverTapAPI instance;

    public final ProfileHandler profile = new ProfileHandler();
    public final EventHandler event = new EventHandler();

    private CleverTapAPI() {
    }

    public static synchronized void changeCredentials(String accountId, String token) {
        CleverTapAPI.accountId = accountId;
    }

    /**
     * Needs an account id (manifest meta-data CLEVERTAP_ACCOUNT_ID or changeCredentials). This
     * stand-in uses no network, so it needs no permission and never throws
     * CleverTapPermissionsNotSatisfied.
     */
    public static synchronized CleverTapAPI getInstance(Context context)
            throws CleverTapMetaDataNotFoundException, CleverTapPermissionsNotSatisfied {
        if (instance != null) {
            return instance;
        }
        if (TextUtils.isEmpty(accountId) && TextUtils.isEmpty(manifestAccountId(context))) {
            throw new CleverTapMetaDataNotFoundException("No CLEVERTAP_ACCOUNT_ID in the manifest and no credentials given");
        }
        instance = new CleverTapAPI();
        return instance;
    }

    /** This stand-in sends no pushes, so no message is ever from CleverTap. */
    public static NotificationInfo getNotificationInfo(Bundle extras) {
        return new NotificationInfo(false);
    }

    /** Renders a CleverTap push; none reaches this stand-in (see getNotificationInfo). */
    public static void createNotification(Context context, Bundle extras) {
    }

    private static String manifestAccountId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData != null ? info.metaData.getString("CLEVERTAP_ACCOUNT_ID") : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The user's profile: each update is dropped. */
    public static class ProfileHandler {

        public void push(Map<String, Object> profileUpdate) {
        }
    }

    /** Events: each one is dropped. */
    public static class EventHandler {

        public void push(String eventName, Map<String, Object> eventProperties) {
        }

        /** A purchase: only the "Charged" event takes item details. */
        public void push(String eventName, Map<String, Object> chargeDetails,
                ArrayList<HashMap<String, Object>> items) throws InvalidEventNameException {
            if (!"Charged".equals(eventName)) {
                throw new InvalidEventNameException("Item details go only with the Charged event, not " + eventName);
            }
        }
    }
}
