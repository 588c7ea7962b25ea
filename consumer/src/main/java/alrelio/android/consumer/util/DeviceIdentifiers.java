/*
 * Collects device identifiers and build facts: the IMEI of the first and second SIM slot, the
 * serial number, storage and memory sizes, and model strings. Identifiers are stored both in Hawk
 * and in a local content provider. Each query method tries the Hawk cache first, then a
 * "sharedData" content provider under every application id from AppConfigHelper, and saves the
 * first non-empty value it finds. The resolve methods and instance getters then fall back to the
 * telephony or Build APIs, and the getters ask for READ_PHONE_STATE through PermissionUtils. One
 * TelephonyManager is kept in a static field, shared by the static and instance paths and filled
 * by whichever needs it first.
 */
package alrelio.android.consumer.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.RemoteException;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;

import alrelio.android.consumer.data.source.local.AlternateImeiColumns;
import alrelio.android.consumer.data.source.local.ImeiColumns;
import alrelio.android.consumer.data.source.local.SerialColumns;
import alrelio.android.consumer.diagnosis.hardware.MemoryInfoCollector;

/**
 * Instance getters act on the Activity bound by the latest getInstance call, while the static
 * methods work from any Context passed in.
 */
public class DeviceIdentifiers {

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static DeviceIdentifiers instance;

    /**
     * Static so readImei, readSecondImei and cacheDeviceIds can reuse it without an instance; it
     * is looked up once and never replaced.
     */
    private static TelephonyManager telephonyManager;
    private Activity activity;
    private String imei;
    private String storage;
    private String serial;
    private String alternateImei;

    public static DeviceIdentifiers getInstance(Activity activity) {
        if (instance == null) {
            instance = new DeviceIdentifiers();
            initialize();
        }
        // Runs on every call, not just the first, so later callers replace the Activity that
        // permission requests and getMemory use.
        instance.bindActivity(activity);
        return instance;
    }

    private static void initialize() {
    }

    private void bindActivity(Activity activity) {
        this.activity = activity;
        // The manager comes from the first Activity bound; later bindings keep it.
        if (telephonyManager == null) {
            telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        }
    }


    /**
     * Reads the first-slot IMEI straight from the telephony service, without looking in any cache.
     */
    private static String readImei(Context context) {
        String deviceID = "";
        TelephonyManager telephonyManager = DeviceIdentifiers.telephonyManager;

        if (telephonyManager == null)
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        // Returns "" when the service is missing, the permission is not granted, the call throws,
        // or the device gives null or empty.
        if (telephonyManager != null && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            // API 26+ uses getImei(0), API 23–25 uses getDeviceId(0), and older versions only have
            // the slotless getDeviceId().
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    deviceID = telephonyManager.getImei(0);
                } catch (SecurityException e) {
                    // From Android 10 only privileged apps may read the IMEI.
                    Logger.d((Object) e.getLocalizedMessage());
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                deviceID = telephonyManager.getDeviceId(0);
            } else {
                deviceID = telephonyManager.getDeviceId();
            }
        }

        return TextUtils.isEmpty(deviceID) ? "" : deviceID;
    }

    /**
     * Used as a permission callback; the value lands only in the field and is not written to Hawk
     * or the provider.
     */
    private void loadSecondImei() {
        alternateImei = readSecondImei(activity);
    }

    /**
     * Also handed to PermissionUtils; on a SecurityException the serial field keeps its old value.
     */
    private void loadSerial() {
        try {
            serial = Build.getSerial();
        } catch (SecurityException e) {
            // From Android 10 only privileged apps may read the serial.
            Logger.d((Object) e.getLocalizedMessage());
        }
    }

    /**
     * Converts the floored GB count from getStorageGb into a label made of a power of two.
     */
    private void loadStorage() {
        int gb = (int) getStorageGb();

        // Round up to the next power of two, starting at 2 GB
        int size = 2;
        // Each halving that stays above zero doubles size. For 100 GB the halvings give 50, 25,
        // 12, 6, 3, 1 and then 0, so size goes 2→4→8→16→32→64→128 and the label is "128GB". Inputs
        // of 0 or 1 give "2GB".
        while (true) {
            gb /= 2;

            if (gb <= 0) {
                break;
            } else {
                size *= 2;
            }
        }

        // Cached for good, so a later change in storage is not seen by getStorage.
        storage = size + "GB";
    }

    private void loadImei() {
        imei = readImei(activity);
    }

    /**
     * storage is computed on first use; it needs no permission.
     */
    public String getStorage() {

        if (storage == null) {
            loadStorage();
        }

        return storage;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getBrand() {
        return Build.BRAND;
    }

    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * Returns what queryAlternateImei found right now. A value that loadSecondImei fetches after
     * the permission request only reaches the alternateImei field.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getAlternateImei() {
        alternateImei = queryAlternateImei(activity);
        if (TextUtils.isEmpty(alternateImei)) {
            PermissionUtils.setShowRationale(false);
            PermissionUtils.requestPermissions(activity, Manifest.permission.READ_PHONE_STATE, this::loadSecondImei);
        }
        return !TextUtils.isEmpty(alternateImei) ? alternateImei : "";
    }


    /**
     * Total size, not free space, of the data partition.
     */
    public long getStorageGb() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        // On API 18 and lower only the int getters exist, so each is widened to long before
        // multiplying to avoid int overflow.
        long totalBytes = Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2 ? (long) statFs.getBlockSize() * (long) statFs.getBlockCount() : statFs.getBlockSizeLong() * statFs.getBlockCountLong();
        // Divides by 2^30 bytes with integer division, so 127.9 GiB becomes 127.
        return (totalBytes / 1073741824L);
    }

    /**
     * Reads total RAM through ActivityManager, scales it to GiB, passes it through
     * MemoryInfoCollector.roundUpTo, rounds to the nearest integer and appends "GB".
     */
    public String getMemory() {

        ActivityManager activityManager = (ActivityManager) this.activity.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();

        if (activityManager != null)
            activityManager.getMemoryInfo(memoryInfo);

        float memoryInGb = memoryInfo.totalMem / ((float) (1024 * 1024 * 1024));

        return Math.round(MemoryInfoCollector.roundUpTo(memoryInGb, 2)) + "GB";
    }

    /**
     * Hawk first, then the provider of each application id in order. Only a non-empty value from a
     * provider is saved again, which also stops the loop.
     */
    public static String queryAlternateImei(Context context) {
        String alternateImei = Hawk.get("AlternateIMEI", "");

        if (!alternateImei.equals(""))
            return alternateImei;

        // Each authority is "<application id>.provider.sharedData" with path "alternateImei". Ids
        // without such a provider give a null client and are skipped.
        for (String alternateImeiAuthority : AppConfigHelper.getApplicationIds()) {
            Uri uri = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT)
                    .authority(alternateImeiAuthority + ".provider.sharedData")
                    .path("alternateImei").build();
            ContentProviderClient contentProviderClient = context.getContentResolver().acquireContentProviderClient(uri);

            if (contentProviderClient != null) {
                try {
                    Cursor cursor = contentProviderClient.query(uri, null, null, null, null);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            // Only the first row is read. A missing column or SQL NULL leaves the
                            // value "" so the next application id is tried.
                            int imeiIndex = cursor.getColumnIndex("alternateImei");

                            if (imeiIndex != -1 && !cursor.isNull(imeiIndex)) {
                                alternateImei = cursor.getString(imeiIndex);
                            }
                        }

                        cursor.close();
                    }
                } catch (RemoteException e) {
                    Logger.d((Object) e.getLocalizedMessage());
                } finally {
                    if (contentProviderClient != null) {
                        // ContentProviderClient.close() exists only from API 24, so older versions
                        // use release().
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
                            contentProviderClient.release();
                        else
                            contentProviderClient.close();
                    }
                }
            }

            if (!alternateImei.equals("")) {
                saveAlternateImei(alternateImei, context);
                break;
            }
        }

        return alternateImei;
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context){
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Refreshes the cached serial, IMEI and second IMEI from the hardware where it can, and keeps
     * the old Hawk values where it cannot.
     */
    @SuppressLint("HardwareIds")
    public static void cacheDeviceIds(Context context) {
        // Hawk.get without a default can yield null for absent keys, which the checks at the end
        // allow for.
        String serial = (String) Hawk.get("Serial");
        String imei = (String) Hawk.get("IMEI");
        String alternateImei = (String) Hawk.get("AlternateIMEI");


        // Without READ_PHONE_STATE only the serial can be refreshed, and only below API 26, where
        // Build.SERIAL still holds it.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                serial = Build.SERIAL;
            }
        } else {
            if (telephonyManager == null) {
                telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            }

            // Goes through the cache and provider chain first, so a value found there is saved
            // here and again at the end.
            alternateImei = resolveAlternateImei(context);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Both reads share one try, so if getSerial throws then getImei is skipped too and
                // both keep their cached values.
                try {
                    serial = Build.getSerial();
                    imei = telephonyManager.getImei();
                } catch (SecurityException e) {
                    // From Android 10 only privileged apps may read these; the cached values stay.
                    Logger.d((Object) e.getLocalizedMessage());
                }
            } else {
                serial = Build.SERIAL;

                if (telephonyManager != null) {
                    imei = telephonyManager.getDeviceId();
                }
            }
        }

        // Only non-empty values are saved, so a failed read never overwrites a stored identifier
        // with "".
        if (serial != null && !serial.equals("")) {
            saveSerial(serial, context);
        }

        if (imei != null && !imei.equals("")) {
            saveImei(imei, context);
        }

        if (alternateImei != null && !alternateImei.equals("")) {
            saveAlternateImei(alternateImei, context);
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getImei() {
        imei = queryImei(activity);
        if (TextUtils.isEmpty(imei)) {
            PermissionUtils.setShowRationale(false);
            // When the cache and providers are empty, loadImei goes to PermissionUtils so the
            // hardware read can run under READ_PHONE_STATE; this call still returns "".
            PermissionUtils.requestPermissions(activity, Manifest.permission.READ_PHONE_STATE, this::loadImei);
        }
        return !TextUtils.isEmpty(imei) ? imei : "";
    }

    /**
     * Below API 26 Build.SERIAL takes priority over the cache; otherwise it works like
     * queryAlternateImei but with path and column "serial".
     */
    @SuppressLint("HardwareIds")
    public static String querySerial(Context context) {
        String serial = Hawk.get("Serial", "");

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            serial = Build.SERIAL;
        }

        if (!serial.equals("")) {
            return serial;
        }

        for (String alternateImeiAuthority : AppConfigHelper.getApplicationIds()) {
            Uri uri = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT)
                    .authority(alternateImeiAuthority + ".provider.sharedData")
                    .path("serial").build();
            ContentProviderClient contentProviderClient = context.getContentResolver().acquireContentProviderClient(uri);

            if (contentProviderClient != null) {
                try {
                    Cursor cursor = contentProviderClient.query(uri, null, null, null, null);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            int serialIndex = cursor.getColumnIndex("serial");

                            // A NULL column is not skipped here, so getString may give null. The
                            // null check below handles that, and the method can return null.
                            if (serialIndex != -1) {
                                serial = cursor.getString(serialIndex);
                            }
                        }

                        cursor.close();
                    }
                } catch (RemoteException e) {
                    Logger.d((Object) e.getLocalizedMessage());
                } finally {
                    if (contentProviderClient != null) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
                            contentProviderClient.release();
                        else
                            contentProviderClient.close();
                    }
                }
            }

            if (serial != null && !serial.equals("")) {
                saveSerial(serial, context);
                break;
            }
        }
        return serial;
    }

    /**
     * Reads the second-slot IMEI, and only when the modem reports more than one phone.
     */
    private static String readSecondImei(Context context) {
        String deviceID = "";
        TelephonyManager telephonyManager = DeviceIdentifiers.telephonyManager;

        if (telephonyManager == null)
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        if (telephonyManager != null && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int phoneCount = telephonyManager.getPhoneCount();

                // On a single-SIM device, or below API 23 where no slot API is used, the result
                // stays "".
                if (phoneCount > 1) {
                    try {
                        deviceID = telephonyManager.getImei(1);
                    } catch (SecurityException e) {
                        // From Android 10 only privileged apps may read the IMEI.
                        Logger.d((Object) e.getLocalizedMessage());
                    }
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int phoneCount = telephonyManager.getPhoneCount();

                if (phoneCount > 1) {
                    deviceID = telephonyManager.getDeviceId(1);
                }
            }
        }

        return TextUtils.isEmpty(deviceID) ? "" : deviceID;
    }

    public String getDevice() {
        return Build.DEVICE;
    }

    /**
     * Falls back to a direct hardware read, whose result is not saved to the cache.
     */
    public static String resolveImei(Context context) {
        String imei = queryImei(context);
        return TextUtils.isEmpty(imei) ? readImei(context) : imei;
    }

    /**
     * Unlike getImei, the result is returned as is, so it may be "" or null when nothing is found
     * yet.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getSerial() {
        serial = querySerial(activity);
        if (TextUtils.isEmpty(serial)) {
            // Below API 26 Build.SERIAL is readable without a permission prompt; from API 26 the
            // serial needs READ_PHONE_STATE, so loadSerial is handed to PermissionUtils.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                serial = Build.SERIAL;
            } else {
                PermissionUtils.setShowRationale(false);
                PermissionUtils.requestPermissions(activity, Manifest.permission.READ_PHONE_STATE, this::loadSerial);
            }
        }
        return serial;
    }

    /**
     * Writes Hawk first, then inserts into the local serial provider; a null context skips both.
     */
    private static void saveSerial(String serial, Context context) {
        if (context != null) {
            Hawk.put("Serial", serial);
            ContentValues contentValues = new ContentValues();
            contentValues.put("serial", serial);
            // Any failure of the insert is logged and ignored, so the Hawk copy may exist without
            // a provider row.
            try {
                context.getContentResolver().
                        insert(SerialColumns.serialUri, contentValues);
            } catch (Exception e) {
                Logger.d((Object) e.getLocalizedMessage());
            }
        }
    }

    /**
     * Same as resolveImei but for the second slot, through readSecondImei.
     */
    public static String resolveAlternateImei(Context context) {
        String alternateImei = queryAlternateImei(context);
        return TextUtils.isEmpty(alternateImei) ? readSecondImei(context) : alternateImei;
    }

    /**
     * Same chain as queryAlternateImei with path and column "imei"; it never touches the hardware.
     */
    private static String queryImei(Context context) {
        String imei = Hawk.get("IMEI", "");

        if (!imei.equals(""))
            return imei;

        for (String imeiAuthority : AppConfigHelper.getApplicationIds()) {
            Uri uri = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT)
                    .authority(imeiAuthority + ".provider.sharedData")
                    .path("imei").build();
            ContentProviderClient contentProviderClient = context.getContentResolver().acquireContentProviderClient(uri);

            if (contentProviderClient != null) {
                try {
                    Cursor cursor = contentProviderClient.query(uri, null, null, null, null);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            int imeiIndex = cursor.getColumnIndex("imei");

                            if (imeiIndex != -1 && !cursor.isNull(imeiIndex)) {
                                imei = cursor.getString(imeiIndex);
                            }
                        }

                        cursor.close();
                    }
                } catch (RemoteException e) {
                    Logger.d((Object) e.getLocalizedMessage());
                } finally {
                    if (contentProviderClient != null) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
                            contentProviderClient.release();
                        else
                            contentProviderClient.close();
                    }
                }
            }

            if (!imei.equals("")) {
                saveImei(imei, context);
                break;
            }
        }

        return imei;
    }

    /**
     * Mirror of saveSerial for the first-slot IMEI and ImeiColumns.imeiUri.
     */
    private static void saveImei(String imei, Context context) {
        if (context != null) {
            Hawk.put("IMEI", imei);
            ContentValues contentValues = new ContentValues();
            contentValues.put("imei", imei);
            try {
                context.getContentResolver().
                        insert(ImeiColumns.imeiUri, contentValues);
            } catch (Exception e) {
                Logger.d((Object) e.getLocalizedMessage());
            }
        }
    }

    /**
     * Mirror of saveSerial for the second-slot IMEI under the "AlternateIMEI" key and
     * AlternateImeiColumns.alternateUri.
     */
    private static void saveAlternateImei(String imei2, Context context) {
        if (context != null) {
            Hawk.put("AlternateIMEI", imei2);
            ContentValues contentValues = new ContentValues();
            contentValues.put("alternateImei", imei2);
            try {
                context.getContentResolver().
                        insert(AlternateImeiColumns.alternateUri, contentValues);
            } catch (Exception e) {
                Logger.d((Object) e.getLocalizedMessage());
            }
        }
    }

}
