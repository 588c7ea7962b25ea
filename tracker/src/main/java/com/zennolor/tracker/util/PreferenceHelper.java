/*
 * Wraps two private SharedPreferences files, "ble_pref" and "toolTip", and writes single key/value
 * pairs into them. Each setter logs the pair, picks the typed put method from the value's runtime
 * type, and saves with apply(). The two setters share the same type dispatch and differ only in
 * the target file and the name in their error log.
 */
package com.zennolor.tracker.util;

import android.content.SharedPreferences;

import com.zennolor.tracker.MyApplication;
import com.zennolor.tracker.log.LogFacade;

public class PreferenceHelper {

    private static final String logTag = "s";

    /**
     * Return instance of ble preference
     * @return ble preference
     */
    public static SharedPreferences getBlePrefs() {
        // Mode 0 is Context.MODE_PRIVATE, so only this app's uid can read the file; both getters
        // open their file through the application instance.
        return MyApplication.getInstance().getSharedPreferences("ble_pref", 0);
    }

    /**
     * Return instance of tool tip preference
     * @return tool tip preference
     */
    public static SharedPreferences getToolTipPrefs() {
        return MyApplication.getInstance().getSharedPreferences("toolTip", 0);
    }

    /**
     * Set ble preference
     * @param key Preference key.
     * @param value Preference value.
     */
    public static void setPreference(String key, Object value) {
        // The pair is logged before the type check, so unsupported values are still logged through
        // their toString(), and a null value prints as "null".
        LogFacade.debug(logTag, "setPrefrences: key is" + key + "   value is: " + value);
        SharedPreferences.Editor editor = getBlePrefs().edit();
        try {
            // A null value fails every instanceof test and reaches the error branch. Doubles have
            // no SharedPreferences setter, so they are stored as raw IEEE-754 bits through
            // putLong. 1.0 is stored as 4607182418800017408, and a reader must call getLong and
            // then Double.longBitsToDouble to get it back.
            if (value instanceof String)
                editor.putString(key, (String) value);
            else if (value instanceof Boolean)
                editor.putBoolean(key, (Boolean) value);
            else if (value instanceof Long)
                editor.putLong(key, (Long) value);
            else if (value instanceof Integer)
                editor.putInt(key, (Integer) value);
            else if (value instanceof Double)
                editor.putLong(key, Double.doubleToLongBits((Double) value));
            else if (value instanceof Float)
                editor.putFloat(key, (Float) value);
            else
                LogFacade.error(logTag, String.format("%s : doesnt handle this object", "setPreferences"));

            // apply() runs even after the error branch, which commits an empty edit and leaves the
            // key unchanged. It writes in the background and reports no failure.
            editor.apply();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Set tool tip preference
     * @param key Preference key.
     * @param value Preference value.
     */
    public static void setToolTipPreference(String key, Object value) {
        // Same logging and type dispatch as setPreference, but the write goes to the "toolTip"
        // file.
        LogFacade.debug(logTag, "setPrefrences: key is" + key + "   value is: " + value);
        SharedPreferences.Editor editor = getToolTipPrefs().edit();
        try {
            if (value instanceof String)
                editor.putString(key, (String) value);
            else if (value instanceof Boolean)
                editor.putBoolean(key, (Boolean) value);
            else if (value instanceof Long)
                editor.putLong(key, (Long) value);
            else if (value instanceof Integer)
                editor.putInt(key, (Integer) value);
            else if (value instanceof Double)
                editor.putLong(key, Double.doubleToLongBits((Double) value));
            else if (value instanceof Float)
                editor.putFloat(key, (Float) value);
            else
                LogFacade.error(logTag, String.format("%s : doesnt handle this object", "setToolTipPreferences"));

            editor.apply();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
