/*
 * Intent action strings, mostly app-specific names plus platform actions for Bluetooth state,
 * volume and ringer mode. getReceiverAction maps an incoming action string back to its constant.
 */
package com.zennolor.tracker.constants;

public enum ReceiverAction {
    ACTION_UI("com.zennolor.ui"),
    ACTION_CONNECTION_UPDATE("com.zennolor.connection.update"),
    ACTION_DISCONNECT_TRACKER("com.zennolor.disconnect_tracker"),
    ACTION_UPDATE_TRACKER_MODEL("com.zennolor.update_tracker_model"),
    ACTION_DELETE_TRACKER("com.zennolor.delete_tracker"),

    CHANGE_SHARE_STATE("com.zennolor.change_share_state"),
    ACTION_SHARE_TRACKER_CONNECTION("com.zennolor.share.tracker.connection"),
    ACTION_SHARE_TRACKER_DISCONNECTION("com.zennolor.share.tracker.disconnection"),
    ACTION_SHARE_TRACKER_UNSHARE("com.zennolor.share.tracker.unshare"),
    ACTION_NOTIFICATION("com.zennolor.notification"),

    UPDATE_BATTERY_VALUE("com.zennolor.update_battery_value"),
    ACTION_UPDATE_ALERT_MODE("com.zennolor.update_alert_mode"),

    ACTION_CONNECT("com.zennolor.connect"),
    ACTION_LOCATION_UPDATE("com.zennolor.locationUpdate"),
    /**
     * This reuses the platform's Bluetooth adapter state-change action, so the constant matches
     * the system broadcast rather than an app-defined name.
     */
    ACTION_BLUETOOTH(android.bluetooth.BluetoothAdapter.ACTION_STATE_CHANGED),
    ACTION_WIFI_SCAN("com.zennolor.wifiScan"),
    ACTION_LOGOUT("com.zennolor.logout_dialog"),
    ACTION_DIAGNOSIS_CONNECTION_UPDATE("com.zennolor.diagnosis_connection_update"),
    ACTION_DIAGNOSIS_SERVICE_DISCOVER("com.zennolor.diagnosis_service_discover"),
    ADD_TRACKER("com.zennolor.add_tracker"),
    /**
     * These two are literal strings rather than library constants, so they must match the
     * platform's action text character for character.
     */
    ACTION_VOLUME_CHANGE("android.media.VOLUME_CHANGED_ACTION"),
    ACTION_RINGERMODE_CHANGE("android.media.RINGER_MODE_CHANGED"),
    ACTION_MAGISK_CHECK("com.zennolor.magisk_check"),
    ACTION_KEEP_ALIVE_TIMER("com.zennolor.alive_timer");


    /**
     * The field is package-private, so code in this package can read it directly.
     */
    String action;
    ReceiverAction(String action){
        this.action = action;
    }

    /**
     * Linear search over all constants. It returns null for an unknown or null action, so callers
     * must check the result before using it.
     */
    public static ReceiverAction getReceiverAction(String action){
        for (ReceiverAction receiverAction: ReceiverAction.values()) {
            if(receiverAction.getAction().equals(action))
                return receiverAction;
        }
        return null;
    }

    public String getAction() {
        return action;
    }
}
