package stubs.consumerserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

/**
 * Part of the stand-in consumer back end (see ConsumerServer): small readers and builders for the
 * loosely typed JSON the app sends (numbers may arrive as 12, 12.0 or "12").
 */
final class Json {
    private Json() {
    }

    /** A refused request: answered with success false and this message. */
    static final class Refusal extends RuntimeException {
        Refusal(String message) {
            super(message);
        }
    }

    static JsonObject obj(JsonElement e) {
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** The array itself, a lone object as a one-element array, else an empty array. */
    static JsonArray arr(JsonElement e) {
        if (e != null && e.isJsonArray()) {
            return e.getAsJsonArray();
        }
        JsonArray single = new JsonArray();
        if (e != null && e.isJsonObject()) {
            single.add(e);
        }
        return single;
    }

    static double d(JsonObject o, String key) {
        JsonElement e = o.get(key);
        try {
            return e == null || !e.isJsonPrimitive() ? 0 : ((JsonPrimitive) e).isBoolean() ? (e.getAsBoolean() ? 1 : 0) : Double.parseDouble(e.getAsString().trim());
        } catch (NumberFormatException notNumber) {
            return 0;
        }
    }

    static int i(JsonObject o, String key) {
        return (int) d(o, key);
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean b(JsonObject o, String key) {
        return "true".equals(s(o, key)) || d(o, key) != 0;
    }

    /** The row of the table whose id the body gives under key; refused when absent or unknown. */
    static JsonObject row(Table table, JsonObject body, String key, String what) {
        int id = i(body, key);
        JsonObject row = id == 0 ? null : table.get(id);
        if (row == null) {
            throw new Refusal(id == 0 ? key + " is required" : "No " + what + " with " + key + " " + id);
        }
        return row;
    }

    static String need(JsonObject o, String key) {
        String v = s(o, key);
        if (v == null || v.trim().isEmpty()) {
            throw new Refusal(key + " is required");
        }
        return v.trim();
    }

    /** Copies every key of from onto to, except the listed ones. */
    static JsonObject merge(JsonObject to, JsonObject from, String... except) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            if (!Arrays.asList(except).contains(e.getKey())) {
                to.add(e.getKey(), e.getValue());
            }
        }
        return to;
    }

    static JsonArray list(Collection<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    static boolean contains(JsonElement array, int value) {
        for (JsonElement e : arr(array)) {
            if (e.isJsonPrimitive() && (int) Double.parseDouble(e.getAsString()) == value) {
                return true;
            }
        }
        return false;
    }

    static String now() {
        return date(new Date());
    }

    static String date(Date when) {
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        return iso.format(when);
    }

    /** An object from alternating keys and values; null values are left out. */
    static JsonObject of(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int k = 0; k + 1 < keysAndValues.length; k += 2) {
            Object v = keysAndValues[k + 1];
            String key = (String) keysAndValues[k];
            if (v instanceof JsonElement) {
                o.add(key, (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty(key, (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty(key, (Boolean) v);
            } else if (v != null) {
                o.addProperty(key, v.toString());
            }
        }
        return o;
    }
}
