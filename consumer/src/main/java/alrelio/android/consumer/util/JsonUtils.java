package alrelio.android.consumer.util;

import android.content.Context;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON text to objects with Gson: a given text, or the text of a resource shipped with the app.
 */
public final class JsonUtils {

    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static <T> T fromJson(String json, Type type) {
        return json == null ? null : GSON.<T>fromJson(json, type);
    }

    public static <T> T readRawJson(Context context, int resId, Type type) {
        return fromJson(context.getResources().getString(resId), type);
    }
}
