package stubs.trackerserver;

import static stubs.LooseJson.i;
import static stubs.LooseJson.obj;
import static stubs.LooseJson.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Part of the stand-in tracker back end (see TrackerServer): the request and reply of one exchange,
 * small readers and builders for loosely typed JSON, and one in-memory table of JSON rows.
 */
final class Http {
    private Http() {
    }

    /** A refused request. The main API answers it in its envelope with this errCode; the shop with this HTTP status. */
    static final class Refused extends RuntimeException {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request, its path made relative to the API prefix it came under. */
    static final class Req {
        final String method;
        final String path;
        final Map<String, String> query = new HashMap<>();
        final Headers headers;
        final byte[] body;
        final List<String> params = new ArrayList<>();
        private JsonElement json;

        Req(String method, String path, String rawQuery, Headers headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.body = body;
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                    }
                }
            }
        }

        String q(String key) {
            return query.get(key);
        }

        String header(String key) {
            return headers.getFirst(key);
        }

        JsonElement raw() {
            if (json == null) {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                json = text.isEmpty() || !(text.startsWith("{") || text.startsWith("[")) ? JsonNull.INSTANCE : JsonParser.parseString(text);
            }
            return json;
        }

        JsonObject json() {
            return obj(raw());
        }

        int param(int index) {
            try {
                return Integer.parseInt(params.get(index));
            } catch (NumberFormatException notNumber) {
                throw new Refused(404, "Not found: " + params.get(index));
            }
        }

        /** The parts of a multipart/form-data body: file name (or field name) to bytes. */
        Map<String, byte[]> parts() {
            Map<String, byte[]> parts = new LinkedHashMap<>();
            String type = header("Content-Type");
            int at = type == null ? -1 : type.indexOf("boundary=");
            if (at < 0) {
                return parts;
            }
            String boundary = "--" + type.substring(at + 9).replace("\"", "").trim();
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String head = part.substring(0, split);
                String content = part.substring(split + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                String key = file.find() ? file.group(1) : name.find() ? name.group(1) : "part" + parts.size();
                parts.put(key, content.getBytes(StandardCharsets.ISO_8859_1));
            }
            return parts;
        }
    }

    /** One answer: status, content type, bytes and extra headers. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, List<String>> headers = new LinkedHashMap<>();

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(int status, JsonElement json) {
            return new Reply(status, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
        }

        static Reply text(int status, String text) {
            return new Reply(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        Reply header(String name, String value) {
            headers.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
            return this;
        }
    }

    /** Rows of JSON keyed by a number the table hands out under idKey. */
    static final class Table {
        final String idKey;
        final List<JsonObject> rows = new ArrayList<>();
        private int lastId;

        Table(String idKey, int firstId) {
            this.idKey = idKey;
            this.lastId = firstId - 1;
        }

        JsonObject insert(JsonObject row) {
            row.addProperty(idKey, ++lastId);
            rows.add(row);
            return row;
        }

        JsonObject get(int id) {
            return first(r -> i(r, idKey) == id);
        }

        List<JsonObject> where(Predicate<JsonObject> test) {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject row : rows) {
                if (test.test(row)) {
                    found.add(row);
                }
            }
            return found;
        }

        JsonObject first(Predicate<JsonObject> test) {
            for (JsonObject row : rows) {
                if (test.test(row)) {
                    return row;
                }
            }
            return null;
        }
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException | IllegalArgumentException bad) {
            return s;
        }
    }

    static JsonArray arr(JsonElement e) {
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** The first of the keys that holds a non-blank value, or null. */
    static String any(JsonObject o, String... keys) {
        for (String key : keys) {
            String v = s(o, key);
            if (v != null && !v.trim().isEmpty()) {
                return v.trim();
            }
        }
        return null;
    }

    static String need(JsonObject o, String key, String message) {
        String v = s(o, key);
        if (v == null || v.trim().isEmpty()) {
            throw new Refused(1, message);
        }
        return v.trim();
    }

    static boolean same(String a, String b) {
        return a != null && b != null && a.trim().equalsIgnoreCase(b.trim());
    }

    /** Copies every non-null primitive of from onto to, except the listed keys. */
    static JsonObject merge(JsonObject to, JsonObject from, String... except) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            if (!e.getValue().isJsonNull() && !Arrays.asList(except).contains(e.getKey())) {
                to.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        return to;
    }

    /** A copy without the listed keys. */
    static JsonObject without(JsonObject o, String... keys) {
        JsonObject copy = o.deepCopy();
        for (String key : keys) {
            copy.remove(key);
        }
        return copy;
    }

    static JsonArray list(Collection<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(r -> a.add(r.deepCopy()));
        return a;
    }

}
