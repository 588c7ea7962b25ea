package com.clevertap.android.sdk;

/**
 * Stand-in for the CleverTap SDK's NotificationInfo: what CleverTapAPI.getNotificationInfo found
 * out about a push message.
 */
public class NotificationInfo {

    public final boolean fromCleverTap;

    NotificationInfo(boolean fromCleverTap) {
        this.fromCleverTap = fromCleverTap;
    }

    @Override
    public String toString() {
        return "NotificationInfo{fromCleverTap=" + fromCleverTap + "}";
    }
}
