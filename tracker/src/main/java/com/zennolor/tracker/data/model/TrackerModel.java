/*
 * Holds the state of one tracker as a mutable, serializable bean. It covers identity (UUID,
 * address, name), hardware and firmware details, alert, sharing and mode settings, and readings
 * such as battery level, RSSI and connection state. equals and hashCode rest only on the UUID
 * string, so the UUID must be set before a model is compared, hashed or put in a collection.
 * Sharing lives in one int, sharedState, which isShared, both setShared overloads and
 * setSharedState all read or write. Mode fields are plain ints checked against the public
 * constants, and clone makes a shallow field-by-field copy.
 */
package com.zennolor.tracker.data.model;

import com.zennolor.tracker.constants.ConnectionParameters;

import java.io.Serializable;
import java.util.Locale;

/**
 * Instances with the same UUID are equal even when every other field differs. For example, adding
 * a second model with an existing UUID to a HashSet is ignored and leaves the first one in place.
 */
public class TrackerModel implements Serializable,Cloneable {
    /**
     * trackerType starts as CONN_PARAM_LOW. These are two-character strings, so they are compared
     * with equals rather than ==.
     */
    public static final String CONN_PARAM_LOW       = "00";
    public static final String CONN_PARAM_MEDIUM    = "01";
    public static final String CONN_PARAM_HIGH      = "02";

    /**
     * The class never assigns NO_RSSI itself; rssi starts at 0 until setRssi is called.
     */
    public static final int NO_RSSI                 = -1000;

    /**
     * The numbers do not follow declaration order: ultra low is 2 and high is 3. Test alertMode
     * against these constants by equality, not by numeric order.
     */
    public static final int DEFAULT_ALERT_MODE      = -1;
    public static final int LOW_ALERT_MODE          = 0;
    public static final int HIGH_ALERT_MODE         = 3;
    public static final int ULTRA_LOW_ALERT_MODE    = 2;

    public static final int PICKPOCKET_MODE_DISABLE  = 0;
    public static final int PICKPOCKET_MODE_ENABLED  = 1;

    public static final int BLE_LOG_MODE_DISABLE       = 0;
    public static final int BLE_LOG_MODE_ENABLE        = 1;

    /**
     * Camera and adaptive modes use 1 and 2 rather than 0 and 1, so an int left at 0 matches
     * neither the enabled nor the disabled constant.
     */
    public static final int CAMERA_MODE_ENABLE = 1;
    public static final int CAMERA_MODE_DISABLE= 2;

    public static final int ADAPTIVE_MODE_ENABLED = 1;
    public static final int ADAPTIVE_MODE_DISABLE = 2;

    /**
     * Any value other than SHARE_STATE_UNSHARE counts as shared in isShared, including
     * SHARE_STATE_SHARE_AND_NOT_ACCEPTED.
     */
    public static final int SHARE_STATE_UNSHARE                 = 0;
    public static final int SHARE_STATE_SHARE_AND_ACCEPTED      = 1;
    public static final int SHARE_STATE_SHARE_AND_NOT_ACCEPTED  = 2;

    /**
     * Sole identity key for equals and hashCode; it is null until setUUID is called.
     */
    private String UUID;
    private long passKey;
    private String trackerAddress;
    private String trackerName;
    private String hardwareVersion;
    private String type;
    private String ringtone;
    private int toneLength;
    private String category;
    private int weight;
    private String imageUrl;
    private int connectionState;
    private String fwVersion;
    private String modelNumber;
    private String serialNumber;
    private String firmwareVersion;
    private String major;
    private String minor;
    private int mode;
    private String currentAddress;
    private int id;
    private String voiceCuePath;
    private String pushNotfToken;
    /**
     * Starts at DEFAULT_ALERT_MODE (-1), which lies outside the other alert constants, so a model
     * whose alert mode was never set can be told apart.
     */
    private int alertMode = DEFAULT_ALERT_MODE;
    /**
     * Starts enabled, so isAdaptiveModeEnabled returns true for a fresh model.
     */
    private int adaptiveMode=ADAPTIVE_MODE_ENABLED;
    private int sharedUserId;
    private String pincode;
    private int lostTime;
    private boolean provisioningRequired;
    /**
     * Java serialization needs this referenced object's class to be serializable when the field is
     * non-null. clone copies only the reference, so the original and the copy share this object.
     */
    private ConnectionParameters recommendedConnParam;
    private int pickPocketMode=PICKPOCKET_MODE_DISABLE;
    /**
     * Starts at -1 until a battery value is set, which keeps it distinct from a real reading of 0.
     */
    private int batteryValue = -1;
    private String warrantyDate;
    private boolean isManualDisconnect;
    private boolean inSafeZone;
    private boolean inSleepTime;
    private int distanceToDisconnect;
    private boolean markTrackerLost,inDfu;
    /**
     * Starts true and is stored apart from sharedState; neither setShared overload changes it.
     */
    private boolean isAccepted=true;
    private String trackerType = CONN_PARAM_LOW;
    private int sharedState;
    private String sharedUserEmail;
    private int ringState;
    private String seprationAlertSensitivity;
    private String seprationAlertVolume;
    /**
     * Starts at 4, a value with no named constant in this class.
     */
    private int currentTrackerWriteStatus= 4;
    private int clickTrackerTag=-1;
    private String ringToneName;
    private String ringToneUrl;
    private boolean isSync=false;
    /**
     * Plain int starting at 0, not NO_RSSI.
     */
    private int rssi;


    public int getAdaptiveMode() {
        return adaptiveMode;
    }

    public void setAdaptiveMode(int adaptiveMode) {
        this.adaptiveMode = adaptiveMode;
    }

    public String getCurrentAddress() {
        return currentAddress;
    }

    public void setCurrentAddress(String currentAddress) {
        this.currentAddress = currentAddress;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getMinor() {
        return minor;
    }

    public void setMinor(String minor) {
        this.minor = minor;
    }

    public int getSharedUserId() {
        return sharedUserId;
    }

    public void setSharedUserId(int sharedUserId) {
        this.sharedUserId = sharedUserId;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    @Override
    public int hashCode() {

        // Delegates to the UUID string's hash, so a null UUID throws NullPointerException here.
        return this.getUUID().hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o==null || TrackerModel.class != o.getClass()) {
            return false;
        } else if (!((TrackerModel) o).getUUID().equals(this.getUUID())) {
            return false;
        }
        return true;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
    public String getTrackerAddress() {
        return trackerAddress;
    }

    public void setTrackerAddress(String trackerAddress) {
        this.trackerAddress = trackerAddress;
    }

    public String getTrackerName() {
        return trackerName;
    }

    public void setTrackerName(String trackerName) {
        this.trackerName = trackerName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRingtone() {
        return ringtone;
    }

    public void setRingtone(String ringtone) {
        this.ringtone = ringtone;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }


    public long getPassKey() {
        return passKey;
    }

    public void setPassKey(long passKey) {
        this.passKey = passKey;
    }

    public String getUUID() {
        return UUID;
    }

    /**
     * Changing the UUID while the model is a HashMap key or sits in a HashSet changes its hash,
     * and later lookups stop finding it.
     */
    public void setUUID(String UUID) {
        this.UUID = UUID;
    }


    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public int getConnectionState() {
        return connectionState;
    }

    public void setConnectionState(int connectionState) {
        this.connectionState = connectionState;
    }

    public int getToneLength() {
        return toneLength;
    }

    public void setToneLength(int toneLength) {
        this.toneLength = toneLength;
    }

    public int getAlertMode() {
        return alertMode;
    }

    public void setAlertMode(int alertMode) {
        this.alertMode = alertMode;
    }


    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public boolean isShared() {
        // Example: with sharedState 2 (shared, not accepted) this returns true, the same as with
        // 1.
        return sharedState!=SHARE_STATE_UNSHARE;
    }

    /**
     * Writes only 1 or 0. Calling this with true on a model in state 2 overwrites the not-accepted
     * state with accepted.
     */
    public void setShared(boolean shared) {
        if(shared)
            sharedState = SHARE_STATE_SHARE_AND_ACCEPTED;
        else sharedState = SHARE_STATE_UNSHARE;
    }

    public String getVoiceCuePath() {
        return voiceCuePath;
    }

    public void setVoiceCuePath(String voiceCuePath) {
        this.voiceCuePath = voiceCuePath;
    }

    public String getPushNotfToken() {
        return pushNotfToken;
    }

    public void setPushNotfToken(String pushNotfToken) {
        this.pushNotfToken = pushNotfToken;
    }

    public int getLostTime() {
        return lostTime;
    }

    public void setLostTime(int lostTime) {
        this.lostTime = lostTime;
    }

    public boolean isProvisioningRequired() {
        return provisioningRequired;
    }

    public void setProvisioningRequired(boolean provisioningRequired) {
        this.provisioningRequired = provisioningRequired;
    }

    public int getPickPocketMode() {
        return pickPocketMode;
    }

    public void setPickPocketMode(int pickPocketMode) {
        this.pickPocketMode = pickPocketMode;
    }
    public boolean isAdaptiveModeEnabled() {
        // True only for exactly ADAPTIVE_MODE_ENABLED (1); both 2 and an unset 0 read as disabled.
        return adaptiveMode== ADAPTIVE_MODE_ENABLED;
    }
    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public int getBatteryValue() {
        return batteryValue;
    }

    public void setBatteryValue(int batteryValue) {
        this.batteryValue = batteryValue;
    }

    public boolean isManualDisconnect() {
        return isManualDisconnect;
    }

    public void setManualDisconnect(boolean manualDisconnect) {
        isManualDisconnect = manualDisconnect;
    }

    public boolean isInSafeZone() {
        return inSafeZone;
    }

    public void setInSafeZone(boolean inSafeZone) {
        this.inSafeZone = inSafeZone;
    }

    public boolean isInSleepTime() {
        return inSleepTime;
    }

    public void setInSleepTime(boolean inSleepTime) {
        this.inSleepTime = inSleepTime;
    }

    public int getDistanceToDisconnect() {
        return distanceToDisconnect;
    }

    public void setDistanceToDisconnect(int distanceToDisconnect) {
        this.distanceToDisconnect = distanceToDisconnect;
    }

    public boolean isInDfu() {
        return inDfu;
    }

    public void setInDfu(boolean inDfu) {
        this.inDfu = inDfu;
    }
    public boolean isMarkTrackerLost() {
        return markTrackerLost;
    }

    public void setMarkTrackerLost(boolean markTrackerLost) {
        this.markTrackerLost = markTrackerLost;
    }

    public String getWarrantyDate() {
        return warrantyDate;
    }

    public void setWarrantyDate(String warrantyDate) {
        this.warrantyDate = warrantyDate;
    }
    @Override
    public String toString() {
        // The default locale also shapes the %d fields, so digits can follow that locale's
        // numbering. Only the listed fields appear; rssi, pincode and pushNotfToken, for example,
        // are not printed. passKey is turned into a String first so that it fits the %s slot.
        return String.format(Locale.getDefault(),"Tracker name: %s, Tracker address: %s, Tracker UUID: %s, Tracker passkey: %s, " +
                        "Shared state: %d, picUrl: %s, Connection state: %d, Alert Mode: %d, Battery level:%d, Shared userId: %d," +
                        " Manual Disconnect: %s, DistanceToDisconnect: %d, Adaptive mode: %d, provisioningRequired: %s," +
                        " trackerType: %s, ringState: %d, serialNumber: %s, weight: %d, firmwareVersion: %s, major: %s, minor: %s," +
                        " seprationAlertVolume: %s, seprationAlertSensitivity: %s , warrantyDate: %s",
                                trackerName, trackerAddress, UUID, String.valueOf(passKey), sharedState, imageUrl,
                                connectionState,alertMode, batteryValue, sharedUserId, isManualDisconnect,
                                distanceToDisconnect,adaptiveMode, provisioningRequired, trackerType, ringState,serialNumber,
                                weight,firmwareVersion,major,minor,seprationAlertVolume,seprationAlertSensitivity, warrantyDate);
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public ConnectionParameters getRecommendedConnParam() {
        return recommendedConnParam;
    }

    public void setRecommendedConnParam(ConnectionParameters recommendedConnParam) {
        this.recommendedConnParam = recommendedConnParam;
    }

    /**
     * fwVersion and firmwareVersion are separate fields. Neither setter updates the other, and
     * toString prints only firmwareVersion.
     */
    public String getFwVersion() {
        return fwVersion;
    }

    public void setFwVersion(String fwVersion) {
        this.fwVersion = fwVersion;
    }

    public boolean isAccepted() {
        return isAccepted;
    }

    public void setAccepted(boolean accepted) {
        isAccepted = accepted;
    }

    public String getTrackerType() {
        return trackerType;
    }

    public void setTrackerType(String trackerType) {
        this.trackerType = trackerType;
    }

    public int getSharedState() {
        return sharedState;
    }

    /**
     * Stores any int unchecked, so values outside the three SHARE_STATE constants are kept as
     * given, and isShared treats them as shared.
     */
    public void setSharedState(int shared) {
        this.sharedState = shared;
    }

    public int getRingState() {
        return ringState;
    }

    public void setRingState(int ringState) {
        this.ringState = ringState;
    }

    public String getSeprationAlertVolume() {
        return seprationAlertVolume;
    }

    public void setSeprationAlertVolume(String seprationAlertVolume) {
        this.seprationAlertVolume = seprationAlertVolume;
    }

    public String getSeprationAlertSensitivity() {
        return seprationAlertSensitivity;
    }

    public void setSeprationAlertSensitivity(String seprationAlertSensitivity) {
        this.seprationAlertSensitivity = seprationAlertSensitivity;
    }

    public int getCurrentTrackerWriteStatus() {
        return currentTrackerWriteStatus;
    }

    public void setCurrentTrackerWriteStatus(int currentTrackerWriteStatus) {
        this.currentTrackerWriteStatus = currentTrackerWriteStatus;
    }

    public String getSharedUserEmail() {
        return sharedUserEmail;
    }

    public void setSharedUserEmail(String sharedUserEmail) {
        this.sharedUserEmail = sharedUserEmail;
    }

    public int getClickTrackerTag() {
        return clickTrackerTag;
    }

    public void setClickTrackerTag(int clickTrackerTag) {
        this.clickTrackerTag = clickTrackerTag;
    }

    public String getRingToneName() {
        return ringToneName;
    }

    public void setRingToneName(String ringToneName) {
        this.ringToneName = ringToneName;
    }

    public String getRingToneUrl() {
        return ringToneUrl;
    }

    public void setRingToneUrl(String ringToneUrl) {
        this.ringToneUrl = ringToneUrl;
    }

    public void setSync(boolean isSyncedWithCloud) {
        this.isSync = isSyncedWithCloud;
    }

    public boolean isSync() {
        return isSync;
    }


    @Override
    public TrackerModel clone() {
        // The class implements Cloneable, so Object.clone makes a shallow copy: int, long and
        // boolean fields are duplicated, while String and ConnectionParameters references are
        // shared.
        try {
            return (TrackerModel) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Same effect as setSharedState. Unlike setShared(boolean), it can store
     * SHARE_STATE_SHARE_AND_NOT_ACCEPTED.
     */
    public void setShared(int sharedState) {
        this.sharedState = sharedState;
    }
}
