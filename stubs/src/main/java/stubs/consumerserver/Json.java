package stubs.consumerserver;

import static stubs.LooseJson.i;
import static stubs.LooseJson.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

/**
 * Part of the stand-in consumer back end (see ConsumerServer): the consumer's own helpers for the
 * loosely typed JSON the app sends, beside the shared readers of LooseJson.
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
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        return iso.format(when);
    }

}
