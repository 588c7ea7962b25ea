package app.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The user's session and settings, kept in the app's SharedPreferences. Numbers, flags and text are
 * stored as themselves; any other object is stored as JSON.
 */
public class AppPreferences {

    private static final String PREFERENCES_NAME = "AlrelioUserPreferences";

    private final Context context;
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();
    private String localPath;

    public AppPreferences(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The signed-in consumer's id, or 0 when nobody is signed in.
     */
    public int getConsumerId() {
        return getInt("ConsumerID");
    }

    public int getFileId() {
        return getInt("FileID");
    }

    public int getInt(String key) {
        return getNumber(key);
    }

    /**
     * Reads a whole number whichever way put stored it; 0 when unset.
     */
    public int getNumber(String key) {
        Object value = preferences.getAll().get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt((String) value);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    public String getString(String key) {
        Object value = preferences.getAll().get(key);
        return value != null ? String.valueOf(value) : null;
    }

    public boolean getBoolean(String key) {
        Object value = preferences.getAll().get(key);
        return value instanceof Boolean ? (Boolean) value : false;
    }

    public boolean isStepDone(String key) {
        return getBoolean(key);
    }

    public Object get(String key) {
        return preferences.getAll().get(key);
    }

    public <T> T getObject(String key, Class<T> type) {
        String json = getString(key);
        return json != null ? gson.fromJson(json, type) : null;
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else {
            editor.putString(key, gson.toJson(value));
        }
        editor.apply();
    }

    public void putBoolean(String key, boolean value) {
        put(key, value);
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public void putInt(String key, int value) {
        put(key, value);
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    /**
     * Writes the bitmap as a JPEG to the app's files under folder/fileName; getLocalPath then gives
     * the file's path.
     */
    public void saveImage(String folder, String fileName, Bitmap bitmap) {
        File directory = new File(context.getFilesDir(), folder);
        directory.mkdirs();
        File file = new File(directory, fileName + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            localPath = file.getAbsolutePath();
        } catch (IOException e) {
            localPath = null;
        }
    }

    public String getLocalPath() {
        return localPath;
    }
}
