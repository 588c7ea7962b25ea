package com.zennolor.tracker.util;

import android.content.Context;
import android.media.MediaDrm;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;

import java.util.UUID;

public class DeviceIdProvider {

    private static DeviceIdProvider instance = null;

    /**
     * Cached after the first non-null lookup and reused for every later context.
     */
    private TelephonyManager telephonyManager;

    private DeviceIdProvider() {

    }

    public static DeviceIdProvider getInstance() {
        if (instance == null) {
            instance = new DeviceIdProvider();
        }

        return instance;
    }

    /**
     * Returns IMEI of the device
     * @param context Application context
     * @return IMEI of the device or null
     */
    private String getImeiFromTelephony(Context context) throws SecurityException {
        // Only a null manager is looked up again.
        if (telephonyManager == null) {
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        }
        if (telephonyManager == null) {
            return null;
        }

        // getImei is used on Android O (API 26) and above, getDeviceId below. Both throw
        // SecurityException without phone-state permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return telephonyManager.getImei();
        }
        return telephonyManager.getDeviceId();
    }

    /**
     * Returns DRM device id on Android Q and above, IMEI on older versions
     * @param context Application context
     * @return DRM device id on Android Q and above, IMEI on older versions
     * @throws SecurityException If the IMEI may not be read
     */
    public String getDeviceId( Context context) throws SecurityException {

        // On Android Q (API 29) and above the context is ignored and a Base64 DRM id is returned.
        // It never equals the IMEI that older versions return for the same device.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return getDrmDeviceId();
        }
        //Older version os should have IMEI number from telephony manager.
        return getImeiFromTelephony(context);
    }

    /**
     * Joins manufacturer and model with "-" and skips empty parts. "Maker" and "X1" give
     * "Maker-X1"; only "X1" gives "X1"; neither gives "".
     */
    public String getDeviceModelName(){
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;

        StringBuilder sb = new StringBuilder();

        boolean addDash = false;
        if(manufacturer != null && !manufacturer.isEmpty()){
            sb.append(manufacturer);
            addDash = true;
        }

        if(model != null && !model.isEmpty()){
            if(addDash){
                sb.append("-");
            }
            sb.append(model);
        }

        return sb.toString();
    }

    /**
     * Finds airplane mode status of device.
     *
     * @param context Application context.
     * @return Return airplane mode status of device.
     */
    public boolean isAirplaneModeOn(Context context) {
        // A missing setting reads as 0, which counts as off.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }


    /**
     * It will return DRM device id.
     * @return the device id from the drm instance
     */
    private String getDrmDeviceId() {
        // This UUID selects the DRM scheme whose unique id is read. Changing it changes every id
        // produced on API 29 and above.
        final UUID WV_UUID = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);
        MediaDrm drm = null;
        String widewineDeviceId = null;
        try {
            drm = new MediaDrm(WV_UUID);
            // Base64.DEFAULT ends with a line break, which trim removes on return.
            widewineDeviceId = Base64.encodeToString(drm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID), Base64.DEFAULT);
        } catch (Exception e) {
            // Any failure here, such as an unsupported scheme, makes the method return null.
            e.printStackTrace();
        } finally {
            // MediaDrm.close exists only from Android P (API 28), so it is called only there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (drm != null) {
                    drm.close();
                }
            }
        }
        return (widewineDeviceId != null) ? widewineDeviceId.trim() : null;
    }

}
