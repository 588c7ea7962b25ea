package com.zennolor.tracker.util;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import com.google.android.material.snackbar.Snackbar;
import com.zennolor.tracker.MyApplication;
import com.zennolor.tracker.callback2.ModelListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Static helpers shared by the screens and services: messages, keyboard, session keys, input
 * checks, device state and runtime permissions. Permission requests use the request codes the
 * callers' onRequestPermissionsResult handle.
 */
public class AppUtils {

    /**
     * At least 8 characters with a lower-case letter, an upper-case letter, a digit and a symbol.
     */
    private static final Pattern STRONG_PASSWORD =
            Pattern.compile("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)(?=.*[^a-zA-Z\\d\\s]).{8,}$");

    /**
     * duration is a Snackbar length (LENGTH_SHORT -1, LENGTH_LONG 0, LENGTH_INDEFINITE -2). The
     * action is added only when both its text and its listener are given.
     */
    public static void showSnackbar(Context context, View view, String message, boolean isError, String actionText, View.OnClickListener actionListener, int duration) {
        if (view == null || message == null) {
            return;
        }
        Snackbar snackbar = Snackbar.make(view, message, duration);
        if (!TextUtils.isEmpty(actionText) && actionListener != null) {
            snackbar.setAction(actionText, actionListener);
        }
        snackbar.show();
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * An odd tap count shows the password, an even one hides it again; the toggle icon is selected
     * while the password shows.
     */
    public static void togglePasswordVisibility(int count, ImageView toggle, EditText field) {
        boolean show = count % 2 == 1;
        field.setTransformationMethod(show ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        field.setSelection(field.getText().length());
        toggle.setSelected(show);
    }

    public static String getSessionKey() {
        return PreferenceHelper.getBlePrefs().getString("sessionKey", "");
    }

    public static String getCorporateSessionKey() {
        return PreferenceHelper.getBlePrefs().getString("corporate_session_key", "");
    }

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    public static boolean isStrongPassword(String password) {
        return password != null && STRONG_PASSWORD.matcher(password).matches();
    }

    /**
     * True when the tracker's shared user id is not the signed-in user ("userId"), that is when
     * the tracker is shared with another user.
     */
    private static boolean isSharedWithOtherUser(int sharedUserId) {
        return sharedUserId != PreferenceHelper.getBlePrefs().getInt("userId", -1);
    }

    public static boolean isEmpty(int sharedUserId) {
        return isSharedWithOtherUser(sharedUserId);
    }

    public static boolean isListEmpty(int sharedUserId) {
        return isSharedWithOtherUser(sharedUserId);
    }

    public static boolean getRemainingTime(int sharedUserId) {
        return isSharedWithOtherUser(sharedUserId);
    }

    public static boolean isVersionMismatch(int sharedUserId) {
        return isSharedWithOtherUser(sharedUserId);
    }

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * Milliseconds until the lockout stored under the key (the server's "apiEnableTime") ends;
     * zero or less when it has ended.
     */
    public static long getRemainingTime(String key) {
        return PreferenceHelper.getBlePrefs().getLong(key, 0L) - System.currentTimeMillis();
    }

    /**
     * Disables the button and shows "label mm:ss" until the lockout under the key ends, then
     * restores the label, enables the button and reports success.
     */
    public static CountDownTimer startCountdown(Context context, final String label, String key, final TextView button, final ModelListener<Boolean> listener) {
        long remaining = Math.max(getRemainingTime(key), 0L);
        button.setEnabled(false);
        CountDownTimer timer = new CountDownTimer(remaining, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
                button.setText(String.format(Locale.getDefault(), "%s %02d:%02d", label, seconds / 60, seconds % 60));
            }

            @Override
            public void onFinish() {
                button.setText(label);
                button.setEnabled(true);
                if (listener != null) {
                    listener.onSuccess(true);
                }
            }
        };
        timer.start();
        return timer;
    }

    /**
     * "0A1F" gives {0x0A, 0x1F}. An odd-length string loses its last digit.
     */
    public static byte[] hexToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /**
     * Extracts the archive named zipName inside directory into that directory.
     */
    public static void unzip(String directory, String zipName) {
        File dir = new File(directory);
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(new File(dir, zipName)))) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(dir, entry.getName());
                if (!out.getCanonicalPath().startsWith(dir.getCanonicalPath())) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    int read;
                    while ((read = zip.read(buffer)) != -1) {
                        os.write(buffer, 0, read);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static int dpToPx(int dp, Context context) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static String getAppVersion() {
        MyApplication application = MyApplication.getInstance();
        try {
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getDeviceModel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * The name of the running API level in Build.VERSION_CODES, e.g. "Q" for 29.
     */
    public static String getAndroidCodename() {
        for (Field field : Build.VERSION_CODES.class.getFields()) {
            try {
                if (field.getInt(null) == Build.VERSION.SDK_INT) {
                    return field.getName();
                }
            } catch (Exception e) {
                // not an int constant
            }
        }
        return Build.VERSION.RELEASE;
    }

    public static String getNetworkOperatorName(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager == null ? "" : manager.getNetworkOperatorName();
    }

    public static int getBatteryLevel(Context context) {
        BatteryManager manager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        return manager == null ? 0 : manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    /**
     * False when the phone is silent or on vibrate.
     */
    public static boolean isSoundEnabled(Context context) {
        AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return manager != null && manager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
    }

    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = MyApplication.getBluetoothAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * The answer comes back to onActivityResult under request code 104.
     */
    public static void requestBluetoothEnable(Activity activity) {
        activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 104);
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * PermissionChecker's answer for fine location: PERMISSION_GRANTED (0), PERMISSION_DENIED (-1)
     * or PERMISSION_DENIED_APP_OP (-2).
     */
    public static int getLocationPermissionState(Context context) {
        return PermissionChecker.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static boolean isForegroundLocationGranted(Context context) {
        return isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static boolean isBackgroundLocationGranted(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || isGranted(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    }

    public static void requestFineLocationPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 101);
    }

    public static void requestBackgroundLocationPermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, 110);
        }
    }

    /**
     * Asks for background location only when foreground location is already held.
     */
    public static void requestBackgroundLocationIfNeeded(Activity activity) {
        if (isForegroundLocationGranted(activity) && !isBackgroundLocationGranted(activity)) {
            requestBackgroundLocationPermission(activity);
        }
    }

    /**
     * Fine and coarse location, plus background location from Q on, under request code 101.
     */
    public static boolean checkLocationPermission(Activity activity) {
        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION}
                : new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        return checkPermissions(activity, permissions, 101);
    }

    public static boolean checkCameraPermission(Activity activity) {
        return checkPermissions(activity, new String[]{Manifest.permission.CAMERA}, 110);
    }

    public static boolean checkStoragePermission(Activity activity) {
        return checkPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 115);
    }

    public static boolean checkContactsPermission(Activity activity) {
        return checkPermissions(activity, new String[]{Manifest.permission.READ_CONTACTS}, 122);
    }

    public static boolean checkPhoneStatePermission(Activity activity) {
        return checkPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, 124);
    }

    public static boolean checkRecordAudioPermission(Activity activity) {
        return checkPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, 126);
    }

    public static boolean checkCallPhonePermission(Activity activity) {
        return checkPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 135);
    }

    private static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True when every permission is held; otherwise asks for them under requestCode and returns
     * false.
     */
    private static boolean checkPermissions(Activity activity, String[] permissions, int requestCode) {
        for (String permission : permissions) {
            if (!isGranted(activity, permission)) {
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
                return false;
            }
        }
        return true;
    }
}
