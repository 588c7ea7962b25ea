/*
 * Key strings kept as public static fields that other classes refer to by name.
 */
package com.zennolor.tracker.util;

public class PrefKeys {
    public static String logoutInProgressKey="is_logout_process_start";
    public static String ringtoneDownloadTimeKey="ringtone_download_time";
    public static String fcmTokenEmptyKey="fcm_token_empty";

}
