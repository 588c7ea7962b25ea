package stubs.consumerserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import stubs.LooseJson;

/**
 * Part of the stand-in consumer back end (see ConsumerServer): one in-memory table of JSON rows,
 * keyed by a numeric id that the table hands out under the name the app's models read.
 */
final class Table {
    final String idKey;
    private final Map<Integer, JsonObject> rows = new LinkedHashMap<>();
    private int lastId;

    Table(String idKey, int firstId) {
        this.idKey = idKey;
        this.lastId = firstId - 1;
    }

    JsonObject insert(JsonObject row) {
        int id = ++lastId;
        row.addProperty(idKey, id);
        rows.put(id, row);
        return row;
    }

    JsonObject get(int id) {
        return rows.get(id);
    }

    JsonObject remove(int id) {
        return rows.remove(id);
    }

    List<JsonObject> where(Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : rows.values()) {
            if (test.test(row)) {
                found.add(row);
            }
        }
        return found;
    }

    /** Rows whose key holds the given number (ids, foreign keys). */
    List<JsonObject> where(String key, int value) {
        return where(row -> LooseJson.i(row, key) == value);
    }

    JsonObject first(String key, String value) {
        for (JsonObject row : rows.values()) {
            JsonElement e = row.get(key);
            if (e != null && e.isJsonPrimitive() && e.getAsString().equals(value)) {
                return row;
            }
        }
        return null;
    }
}
