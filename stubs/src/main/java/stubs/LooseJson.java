package stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Shared by the stand-in servers (ConsumerServer, TrackerServer): readers and a builder for the
 * loosely typed JSON the apps send (numbers may arrive as 12, 12.0 or "12").
 */
public final class LooseJson {
    private LooseJson() {
    }

    public static JsonObject obj(JsonElement e) {
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    public static double d(JsonObject o, String key) {
        JsonElement e = o.get(key);
        try {
            return e == null || !e.isJsonPrimitive() ? 0 : ((JsonPrimitive) e).isBoolean() ? (e.getAsBoolean() ? 1 : 0) : Double.parseDouble(e.getAsString().trim());
        } catch (NumberFormatException notNumber) {
            return 0;
        }
    }

    public static int i(JsonObject o, String key) {
        return (int) d(o, key);
    }

    public static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static boolean b(JsonObject o, String key) {
        return "true".equals(s(o, key)) || d(o, key) != 0;
    }

    /** An object from alternating keys and values; null values are left out. */
    public static JsonObject of(Object... keysAndValues) {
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
