package stubs.trackerserver;

import static stubs.trackerserver.Http.any;
import static stubs.trackerserver.Http.arr;
import static stubs.trackerserver.Http.decode;
import static stubs.trackerserver.Http.list;
import static stubs.trackerserver.Http.merge;
import static stubs.trackerserver.Http.need;
import static stubs.trackerserver.Http.same;
import static stubs.trackerserver.Http.without;
import static stubs.LooseJson.b;
import static stubs.LooseJson.d;
import static stubs.LooseJson.i;
import static stubs.LooseJson.obj;
import static stubs.LooseJson.of;
import static stubs.LooseJson.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import stubs.trackerserver.Http.Refused;
import stubs.trackerserver.Http.Reply;
import stubs.trackerserver.Http.Req;
import stubs.trackerserver.Http.Table;

/**
 * A stand-in for the tracker app's back ends: a plain JDK HTTP server on the loopback address,
 * answering under two prefixes the endpoints the app's Retrofit interfaces call, in the JSON
 * shapes the app's Gson models read:
 * <ul>
 * <li>{@code /api/}: the main API (IAuthenticationApi, ITrackerApi, IAssetApi, ICrmApi... in
 * com.zennolor.tracker), every answer in the app's envelope {"errCode", "errMessage", "data",
 * "items"} with errCode 0 for success;</li>
 * <li>{@code /store/}: the shop API (estore.service.StoreApi), see {@link StoreRoutes};</li>
 * <li>at the root, the paths the app calls by absolute URL: {@code rest/api/2/issue} (IJiraApi),
 * {@code maps/api/directions/json} (IGoogleDirectionApi), {@code assetlocation} (the enterprise
 * asset page), and {@code files/} for uploaded and generated files and the pictures the data
 * names (trackerserver/files/ beside it).</li>
 * </ul>
 * Every answer comes from the request and from what earlier requests stored in memory (users,
 * sessions, trackers, shares, locations, contacts, tickets, baskets, orders...). App version,
 * firmware, ringtones, the sleep time of a user who saved none, enterprise accounts, the catalogue
 * (with the serial prefixes that give a tracker its model and hardware revision) and pin codes come
 * from trackerserver/data.json beside this class. OTPs are issued here, printed, and kept for
 * {@link #lastOtp(String)}; a profile's new e-mail or phone waits for its OTP. It takes no
 * payments: every payment answers unpaid.
 */
public final class TrackerServer {
    static final String API = "/api/";
    static final String STORE = "/store/";

    interface Handler {
        Reply handle(Req r) throws IOException;
    }

    private interface Api {
        JsonObject answer(Req r);
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.segments = trim(pattern).split("/");
            this.handler = handler;
        }
    }

    private final HttpServer http;
    final JsonObject seed;
    private final List<Route> routes = new ArrayList<>();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, String> otps = new ConcurrentHashMap<>();
    /** Profile e-mail and phone changes waiting for their OTP, by the name it went to, with the session that asked. */
    private final Map<String, JsonObject> contactChanges = new ConcurrentHashMap<>();
    private final Map<String, Integer> sessions = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> corporateSessions = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    private final Table users = new Table("userId", 1001);
    private final Table trackers = new Table("id", 1);
    private final Table shares = new Table("shareId", 1);
    private final Table locations = new Table("locationId", 1);
    private final Table contacts = new Table("id", 1);
    private final Table wifi = new Table("wifiId", 1);
    private final Table sleepTimes = new Table("id", 1);
    private final Table notifications = new Table("id", 1);
    private final Table tickets = new Table("ticketNo", 50001);
    private final Table logs = new Table("logId", 1);
    private final Table issues = new Table("issueId", 10001);
    private final List<JsonObject> enterpriseUsers = new ArrayList<>();
    private final List<JsonObject> assets = new ArrayList<>();

    private TrackerServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::exchange);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "tracker-server");
            t.setDaemon(true);
            return t;
        }));
        try (InputStream in = TrackerServer.class.getResourceAsStream("/trackerserver/data.json")) {
            if (in == null) {
                throw new IOException("trackerserver/data.json is not on the class path");
            }
            seed = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{BASE}", baseUrl())).getAsJsonObject();
        }
        for (JsonElement e : seed.getAsJsonArray("enterprises")) {
            JsonObject enterprise = e.getAsJsonObject();
            for (JsonElement u : enterprise.getAsJsonArray("users")) {
                enterpriseUsers.add(merge(of("enterpriseId", i(enterprise, "enterpriseId"), "isB2BUser", 1), u.getAsJsonObject()));
            }
            for (JsonElement a : enterprise.getAsJsonArray("assets")) {
                assets.add(merge(of("enterpriseId", i(enterprise, "enterpriseId"), "assetDistance", 0), a.getAsJsonObject()));
            }
        }
        mainApi();
        outsideApis();
        new StoreRoutes(this).register();
    }

    /** Starts the server on the loopback address; port 0 picks a free port. */
    public static TrackerServer start(int port) throws IOException {
        TrackerServer server = new TrackerServer(port);
        server.http.start();
        System.out.println("[tracker-server] listening at " + server.baseUrl() + " (api/, store/)");
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The root URL, e.g. http://127.0.0.1:PORT/; the app's base URLs are this plus api/ and store/. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The last OTP issued to this e-mail address or phone number and not yet used, or null. */
    public String lastOtp(String emailOrPhone) {
        return emailOrPhone == null ? null : otps.get(key(emailOrPhone));
    }

    /** The key under which OTPs and contact changes are kept for an e-mail address or phone number. */
    private static String key(String emailOrPhone) {
        return emailOrPhone.trim().toLowerCase();
    }

    public void stop() {
        http.stop(0);
    }

    /** The push token held for this registered user's e-mail address, or null. */
    public String pushToken(String email) {
        JsonObject user = userByName(email);
        return user == null ? null : s(user, "pushNotfToken");
    }

    private static String trim(String path) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        return p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    /** A main-API route: the answer is the app's envelope, a refusal an envelope with its errCode. */
    private void api(String method, String path, Api answer) {
        route(method, API + path, r -> {
            try {
                return Reply.json(200, answer.answer(r));
            } catch (Refused refused) {
                return Reply.json(200, of("errCode", refused.code, "errMessage", refused.getMessage()));
            }
        });
    }

    private void exchange(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String[] path = trim(ex.getRequestURI().getPath()).split("/");
            Req req = new Req(ex.getRequestMethod(), ex.getRequestURI().getPath(), ex.getRequestURI().getRawQuery(),
                    ex.getRequestHeaders(), ex.getRequestBody().readAllBytes());
            Route found = null;
            for (Route route : routes) {
                if (route.method.equals(req.method) && matches(route.segments, path, req.params)) {
                    found = route;
                    break;
                }
                req.params.clear();
            }
            if (found == null) {
                reply = Reply.json(404, of("errCode", 404, "errMessage", "No endpoint " + req.method + " " + req.path, "detail", "Not found."));
            } else {
                synchronized (this) {
                    try {
                        reply = found.handler.handle(req);
                    } catch (Refused refused) {
                        reply = Reply.text(refused.code >= 100 ? refused.code : refused.code == 2 ? 401 : 400, refused.getMessage());
                    }
                }
            }
        } catch (JsonParseException | IllegalStateException badJson) {
            reply = Reply.json(400, of("errCode", 400, "errMessage", "Malformed JSON: " + badJson.getMessage()));
        } catch (RuntimeException fault) {
            fault.printStackTrace();
            reply = Reply.json(500, of("errCode", 500, "errMessage", "Server error: " + fault));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        reply.headers.forEach((name, values) -> ex.getResponseHeaders().put(name, values));
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(reply.body);
        }
    }

    private static boolean matches(String[] pattern, String[] path, List<String> params) {
        if (pattern.length != path.length) {
            return false;
        }
        for (int k = 0; k < pattern.length; k++) {
            if (pattern[k].equals("*")) {
                params.add(decode(path[k]));
            } else if (!pattern[k].equals(path[k])) {
                return false;
            }
        }
        return true;
    }

    String newKey() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static long now() {
        return System.currentTimeMillis();
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject o = of("errCode", 0, "errMessage", "Success");
        o.add("data", data);
        return o;
    }

    private static JsonObject items(List<JsonObject> rows) {
        return of("errCode", 0, "errMessage", "Success", "items", list(rows));
    }

    private static JsonObject done(String message) {
        return of("errCode", 0, "errMessage", message);
    }

    /** Stores a file under files/ and answers its URL. */
    String saveFile(String folder, String name, byte[] bytes) {
        String key = folder + "/" + System.nanoTime() + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(key, bytes);
        return baseUrl() + "files/" + key;
    }

    /** Sends a new OTP to a registered user's e-mail; an unknown one is refused with this message. */
    private JsonObject sendOtp(String userName, String unknown) {
        if (userByName(userName) == null) {
            throw new Refused(1, unknown);
        }
        issueOtp(userName);
        return done("OTP sent to " + userName);
    }

    private String issueOtp(String to) {
        String otp = String.format("%06d", random.nextInt(1000000));
        otps.put(key(to), otp);
        System.out.println("[tracker-server] OTP for " + to + ": " + otp);
        return otp;
    }

    private JsonObject userByName(String name) {
        return name == null ? null : users.first(u -> same(s(u, "emailId"), name) || same(s(u, "phoneNumber"), name));
    }

    /** The user of the sessionKey header; refused when there is none. */
    private JsonObject user(Req r) {
        return user(r.header("sessionKey"));
    }

    private JsonObject user(String key) {
        Integer id = key == null ? null : sessions.get(key);
        if (id == null) {
            throw new Refused(2, "Your session has expired. Please sign in again.");
        }
        return users.get(id);
    }

    private JsonObject corporate(String key) {
        JsonObject b2b = key == null ? null : corporateSessions.get(key);
        if (b2b == null) {
            throw new Refused(2, "Your enterprise session has expired. Please sign in again.");
        }
        return b2b;
    }

    private JsonObject signIn(JsonObject user) {
        String key = newKey();
        sessions.put(key, i(user, "userId"));
        return merge(publicUser(user), of("sessionKey", key));
    }

    private static JsonObject publicUser(JsonObject user) {
        return without(user, "password", "verified", "ringtoneFile");
    }

    /**
     * Trackers the user owns (one with an open share: sharedState 1 once accepted, else 2, and that
     * friend's id and e-mail), then those shared with the user and accepted.
     */
    private List<JsonObject> visibleTrackers(JsonObject user) {
        int id = i(user, "userId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : trackers.where(t -> i(t, "ownerId") == id)) {
            JsonObject open = shares.where(sh -> same(s(sh, "UUID"), s(t, "UUID")) && i(sh, "state") <= 1).stream()
                    .max(Comparator.comparingInt(sh -> i(sh, "state"))).orElse(null);
            JsonObject friend = open == null ? new JsonObject() : users.get(i(open, "sharedWithId"));
            out.add(merge(without(t, "ownerId"), of("sharedState", open == null ? 0 : 2 - i(open, "state"), "isAccepted", true,
                    "sharedUserId", friend.get("userId"), "sharedUserEmail", friend.get("emailId"))));
        }
        for (JsonObject share : shares.where(sh -> i(sh, "sharedWithId") == id && i(sh, "state") == 1)) {
            JsonObject t = trackers.first(x -> same(s(x, "UUID"), s(share, "UUID")));
            if (t != null) {
                out.add(merge(without(t, "ownerId"), of("sharedState", 1, "isAccepted", true, "sharedUserId", id,
                        "sharedUserEmail", s(users.get(i(t, "ownerId")), "emailId"))));
            }
        }
        return out;
    }

    private JsonObject tracker(JsonObject user, String uuid, boolean mustOwn) {
        JsonObject t = trackers.first(x -> same(s(x, "UUID"), uuid));
        boolean owner = t != null && i(t, "ownerId") == i(user, "userId");
        if (t == null || (mustOwn && !owner) || (!owner && visibleTrackers(user).stream().noneMatch(x -> same(s(x, "UUID"), uuid)))) {
            throw new Refused(1, "No Seekit " + uuid + " on this account");
        }
        return t;
    }

    private JsonObject notify(int userId, String title, String description, String uuid, int type) {
        return notifications.insert(of("userId", userId, "title", title, "description", description, "UUID", uuid,
                "notificationType", type, "timestamp", now(), "isRead", false, "actionRequired", type == 1 ? "1" : "0"));
    }

    private void mainApi() {
        // sign-up, sign-in, OTP and passwords
        api("POST", "userRegisteration", r -> {
            JsonObject b = r.json();
            String email = need(b, "emailId", "E-mail is required");
            if (userByName(email) != null) {
                throw new Refused(1, "Email already exist.");
            }
            JsonObject user = merge(of("lastName", "", "isSubscribeAdmin", "0", "isSubscribeCommercial", "0"), b, "userId", "id", "sessionKey", "newPassword", "code", "code_verifier");
            user.addProperty("isPasswordSet", s(b, "password") != null ? 1 : 0);
            user.addProperty("otpRequired", 1);
            user.addProperty("isRegisterComplete", "1");
            user.addProperty("isFirmwareUpdateEnable", 1);
            user.addProperty("verified", false);
            users.insert(merge(user, of("locale", r.q("locale"))));
            issueOtp(email);
            return ok(publicUser(user));
        });
        api("GET", "checkEmail", r -> {
            JsonObject user = userByName(r.q("emailId"));
            if (user == null) {
                JsonObject free = of("errCode", 1, "errMessage", "Email is not registered");
                free.add("data", of("emailId", r.q("emailId")));
                return free;
            }
            return ok(publicUser(user));
        });
        api("PUT", "OTP", r -> {
            JsonObject b = r.json();
            String name = need(b, "userName", "User name is required");
            String otp = need(b, "otp", "Please enter the OTP");
            JsonObject user = userByName(name);
            String key = key(name);
            JsonObject change = contactChanges.get(key);
            boolean changing = change != null && sessions.containsKey(s(change, "sessionKey"));
            if ((user == null && !changing) || !otp.equals(lastOtp(name))) {
                throw new Refused(1, "Invalid OTP");
            }
            otps.remove(key);
            if (changing) {
                // A profile's e-mail or phone change is made now, under the session that asked for it.
                contactChanges.remove(key);
                JsonObject changed = merge(users.get(i(change, "userId")), change, "userId", "sessionKey");
                return ok(merge(publicUser(changed), of("sessionKey", s(change, "sessionKey"))));
            }
            user.addProperty("verified", true);
            return ok(signIn(user));
        });
        api("GET", "OTP", r -> {
            String name = r.q("userName");
            if (name != null && contactChanges.containsKey(key(name))) {
                issueOtp(name);
                return done("OTP sent to " + name);
            }
            return sendOtp(name, "This account is not registered");
        });
        api("POST", "resetPassword", r -> sendOtp(r.q("userName"), "This email is not registered"));
        api("POST", "userLogin", r -> {
            JsonObject b = r.json();
            JsonObject user = userByName(s(b, "userName"));
            if (user == null || s(user, "password") == null || !s(user, "password").equals(s(b, "password"))) {
                throw new Refused(1, "Invalid email or password");
            }
            if (!b(user, "verified")) {
                issueOtp(s(user, "emailId"));
                throw new Refused(1, "User not verified");
            }
            merge(user, of("pushNotfToken", s(b, "pushNotfToken"), "locale", r.q("locale")));
            return ok(signIn(user));
        });
        api("POST", "setPassword", r -> {
            JsonObject user = user(r);
            String password = any(r.json(), "password", "newPassword");
            if (password == null) {
                throw new Refused(1, "Password is required");
            }
            user.addProperty("password", password);
            user.addProperty("isPasswordSet", 1);
            return ok(merge(publicUser(user), of("sessionKey", r.header("sessionKey"))));
        });
        api("PUT", "userProfile", r -> {
            JsonObject user = user(r);
            JsonObject b = r.json();
            if (r.q("locale") != null) {
                user.addProperty("locale", r.q("locale"));
            }
            if (s(b, "newPassword") != null) {
                if (s(user, "password") != null && !s(user, "password").equals(s(b, "password"))) {
                    throw new Refused(1, "Old password is incorrect");
                }
                user.addProperty("password", s(b, "newPassword"));
                user.addProperty("isPasswordSet", 1);
                return done("Password changed");
            }
            // A new e-mail or phone comes with the password (the profile screen asks for it; a
            // profile saved without one, as the enterprise sign-in saves its own, keeps them); it is
            // kept until the OTP sent to the new e-mail (for a phone, to the e-mail the app checks it
            // under) comes back.
            JsonObject change = new JsonObject();
            for (String key : new String[]{"emailId", "phoneNumber", "countryCode"}) {
                if (s(b, "password") != null && s(b, key) != null && !s(b, key).equals(s(user, key))) {
                    change.addProperty(key, s(b, key));
                }
            }
            if (change.size() > 0 && !s(b, "password").equals(s(user, "password"))) {
                throw new Refused(1, "Incorrect password");
            }
            merge(user, b, "userId", "id", "sessionKey", "password", "emailId", "phoneNumber", "countryCode", "isPasswordSet", "code", "code_verifier", "platform");
            if (change.size() > 0) {
                String to = change.has("emailId") ? s(change, "emailId") : s(user, "emailId");
                contactChanges.put(key(to), merge(change, of("userId", i(user, "userId"), "sessionKey", r.header("sessionKey"))));
                issueOtp(to);
                return done("OTP sent to " + to);
            }
            return done(b.size() == 0 ? "Locale updated" : "Profile updated");
        });
        api("GET", "userProfile", r -> ok(merge(publicUser(user(r)), of("sessionKey", r.header("sessionKey")))));
        api("PUT", "fcmToken", r -> {
            user(r).addProperty("pushNotfToken", s(r.json(), "pushNotfToken"));
            return done("Token updated");
        });
        api("GET", "getSessionKey", r -> {
            user(r);
            return ok(new com.google.gson.JsonPrimitive(r.header("sessionKey")));
        });
        api("POST", "logout", r -> {
            // Unregisters the phone: its session ends and its push token is dropped.
            user(r).remove("pushNotfToken");
            sessions.remove(r.header("sessionKey"));
            return done("Signed out");
        });
        api("PUT", "isPassword", r -> {
            JsonObject user = user(r);
            if (s(user, "password") == null || !s(user, "password").equals(s(r.json(), "password"))) {
                throw new Refused(1, "Incorrect password");
            }
            return done("Password verified");
        });
        api("POST", "user/uploadFile", r -> {
            JsonObject user = user(r);
            String url = upload(r, "users");
            user.addProperty("imageUrl", url);
            return ok(of("filePath", url));
        });
        api("GET", "pickPocketMode", r -> ok(of("pickPocketMode", i(user(r), "pickPocketMode"))));
        api("PUT", "pickPocketMode", r -> {
            user(r).addProperty("pickPocketMode", i(r.json(), "pickPocketMode"));
            return done("Pickpocket mode updated");
        });
        // app version, firmware, ringtone
        api("GET", "versionInfo", r -> {
            String platform = r.q("platform") == null ? "android" : r.q("platform").toLowerCase();
            JsonObject latest = obj(seed.getAsJsonObject("appVersion").get(platform));
            if (latest.size() == 0) {
                throw new Refused(2, "Unknown platform " + platform);
            }
            String mine = r.q("appVersion") == null ? "0" : r.q("appVersion");
            if (compareVersions(mine, s(latest, "appVersion")) >= 0) {
                return of("errCode", 1, "errMessage", "App is up to date");
            }
            return ok(of("appVersion", s(latest, "appVersion"), "platform", platform, "firmwareCompVersion", s(latest, "firmwareCompVersion"),
                    "forceUpdate", compareVersions(mine, s(latest, "minimumVersion")) < 0 ? 1 : 0));
        });
        api("GET", "firmware", r -> ok(merge(of("isFirmwareUpdateEnable", i(user(r), "isFirmwareUpdateEnable") == 1),
                seed.getAsJsonObject("firmware"), "sizeBytes")));
        api("PUT", "firmwareUpdateNotifState", r -> {
            user(r).addProperty("isFirmwareUpdateEnable", b(r.json(), "isFirmwareUpdateEnable") ? 1 : 0);
            return done("Firmware notification state saved");
        });
        route("GET", API + "downloadFirmware", r -> {
            user(r);
            JsonObject fw = seed.getAsJsonObject("firmware");
            if (r.q("firmwareName") != null && !same(r.q("firmwareName"), s(fw, "fileName")) && !same(r.q("firmwareName"), s(fw, "firmwareVersion"))) {
                return Reply.text(404, "No firmware " + r.q("firmwareName"));
            }
            byte[] zip = firmwareZip(fw, r.q("major"), r.q("minor"));
            return new Reply(200, "application/zip", zip).header("Content-Md5", md5(zip));
        });
        route("GET", API + "downloadRingTone", r -> {
            JsonObject user = user(r);
            byte[] own = s(user, "ringtoneFile") == null ? null : files.get(s(user, "ringtoneFile"));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                for (JsonElement spec : seed.getAsJsonArray("ringtones")) {
                    zip.putNextEntry(new ZipEntry(s(obj(spec), "name") + ".mp3"));
                    zip.write(tone(obj(spec)));
                }
                if (own != null) {
                    String key = s(user, "ringtoneFile");
                    zip.putNextEntry(new ZipEntry(key.substring(key.indexOf('-', key.lastIndexOf('/')) + 1)));
                    zip.write(own);
                }
            }
            return new Reply(200, "application/zip", out.toByteArray());
        });

        // trackers
        api("POST", "tracker", r -> {
            JsonObject user = user(r);
            JsonObject b = r.json();
            String uuid = need(b, "UUID", "UUID is required");
            JsonObject t = trackers.first(x -> same(s(x, "UUID"), uuid));
            if (t != null && i(t, "ownerId") != i(user, "userId")) {
                throw new Refused(1, "This Seekit is already registered to another account");
            }
            if (t == null) {
                t = trackers.insert(of("ownerId", i(user, "userId"), "createdAt", now()));
            }
            merge(t, b, "id", "ownerId", "sharedState", "sharedUserId", "sharedUserEmail", "passKey");
            if (s(t, "serialNumber") == null) {
                t.addProperty("serialNumber", s(trackerProducts().get(0), "serialPrefix") + String.format("%06d", i(t, "id")));
            }
            JsonObject product = productOf(s(t, "serialNumber"));
            if (product != null && s(t, "warrantyDate") == null) {
                t.addProperty("warrantyDate", java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC).plusMonths(i(product, "warrantyMonths"))
                        .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")));
            }
            t.addProperty("modelNumber", product == null ? null : s(product, "productId"));
            // The pairing data the server holds for the tracker: a pass key of its own, the hardware
            // revision of its model, and the beacon major and minor of the advertisement sent as its UUID.
            if (i(t, "passKey") == 0) {
                t.addProperty("passKey", 100000 + random.nextInt(900000));
            }
            if (s(t, "hardwareVersion") == null && product != null) {
                t.addProperty("hardwareVersion", s(product, "hardwareVersion"));
            }
            int beacon = uuid.toUpperCase().indexOf("4C000215");
            if (s(t, "major") == null && beacon >= 0 && uuid.length() >= beacon + 48) {
                merge(t, of("major", uuid.substring(beacon + 40, beacon + 44), "minor", uuid.substring(beacon + 44, beacon + 48)));
            }
            return ok(merge(without(t, "ownerId"), of("sharedState", 0, "isAccepted", true)));
        });
        api("GET", "tracker", r -> {
            String uuid = r.q("UUID");
            return items(visibleTrackers(user(r)).stream().filter(t -> uuid == null || same(s(t, "UUID"), uuid)).collect(Collectors.toList()));
        });
        api("PUT", "tracker", r -> {
            JsonObject b = r.json();
            merge(tracker(user(r), need(b, "UUID", "UUID is required"), true), b, "id", "ownerId", "UUID", "sharedState", "sharedUserId", "sharedUserEmail", "passKey");
            return done("Seekit updated");
        });
        api("DELETE", "tracker", r -> {
            JsonObject user = user(r);
            String uuid = need(r.json(), "UUID", "UUID is required");
            JsonObject t = tracker(user, uuid, false);
            if (i(t, "ownerId") == i(user, "userId")) {
                trackers.rows.remove(t);
                shares.rows.removeIf(sh -> same(s(sh, "UUID"), uuid));
                locations.rows.removeIf(l -> same(s(l, "UUID"), uuid));
                return done("Seekit deleted");
            }
            shares.where(sh -> same(s(sh, "UUID"), uuid) && i(sh, "sharedWithId") == i(user, "userId"))
                    .forEach(sh -> merge(sh, of("state", 3, "unshareTime", now())));
            return done("Shared Seekit removed");
        });
        api("PUT", "lostMode", r -> {
            JsonObject b = r.json();
            merge(tracker(user(r), need(b, "UUID", "UUID is required"), false), b, "id", "ownerId", "UUID", "sharedState", "sharedUserId", "passKey");
            return done(b(b, "markTrackerLost") ? "Seekit marked lost" : "Lost mode updated");
        });
        api("POST", "fdsError", r -> {
            logs.insert(merge(of("kind", "fdsError", "userId", i(user(r), "userId"), "at", now()), r.json()));
            return done("Error reported");
        });
        api("PUT", "tracker/weight", r -> {
            JsonObject w = obj(r.json().get("data"));
            tracker(user(r), need(w, "UUID", "UUID is required"), false).addProperty("weight", i(w, "weight"));
            return done("Weight updated");
        });
        api("POST", "tracker/notification", r -> {
            JsonObject user = user(r);
            String uuid = need(r.json(), "UUID", "UUID is required");
            JsonObject t = tracker(user, uuid, false);
            String text = s(user, "emailId") + " changed " + (s(t, "trackerName") == null ? uuid : s(t, "trackerName"));
            JsonObject last = null;
            for (int to : sharers(t)) {
                if (to != i(user, "userId")) {
                    last = notify(to, "Shared Seekit", text, uuid, 2);
                }
            }
            return ok(last != null ? without(last, "userId") : of("title", "Shared Seekit", "description", "Nobody else shares this Seekit", "UUID", uuid, "timestamp", now()));
        });
        api("POST", "tracker/uploadFile", r -> {
            JsonObject user = user(r);
            String url = upload(r, "trackers");
            if (trackers.first(x -> same(s(x, "UUID"), r.q("md5"))) != null) {
                tracker(user, r.q("md5"), false).addProperty("imageUrl", url);
            }
            return ok(of("filePath", url));
        });
        api("POST", "tracker/RingTone", r -> {
            JsonObject user = user(r);
            String url = upload(r, "ringtones");
            user.addProperty("ringtoneFile", url.substring(url.indexOf("/files/") + 7));
            JsonObject t = trackers.first(x -> same(s(x, "UUID"), r.q("md5")));
            if (t != null) {
                merge(tracker(user, r.q("md5"), false), of("voiceCuePath", url, "ringToneUrl", url));
            }
            return ok(of("filePath", url));
        });

        // sharing
        api("PUT", "shareTracker", r -> {
            JsonObject user = user(r);
            JsonObject b = r.json();
            JsonObject t = tracker(user, need(b, "UUID", "UUID is required"), true);
            JsonObject to = userByName(need(b, "userName", "E-mail is required"));
            if (to == null) {
                throw new Refused(1, "No Seekit user with e-mail " + s(b, "userName"));
            }
            if (i(to, "userId") == i(user, "userId")) {
                throw new Refused(1, "You cannot share a Seekit with yourself");
            }
            if (shares.first(sh -> same(s(sh, "UUID"), s(t, "UUID")) && i(sh, "sharedWithId") == i(to, "userId") && i(sh, "state") <= 1) != null) {
                throw new Refused(1, "This Seekit is already shared with " + s(to, "emailId"));
            }
            JsonObject share = shares.insert(of("UUID", s(t, "UUID"), "ownerId", i(user, "userId"), "sharedWithId", i(to, "userId"), "state", 0, "shareTime", now()));
            notify(i(to, "userId"), "Seekit shared with you", s(user, "emailId") + " shared " + s(t, "trackerName") + " with you", s(t, "UUID"), 1)
                    .addProperty("shareId", i(share, "shareId"));
            return done("Seekit shared with " + s(to, "emailId"));
        });
        api("POST", "shareUser/acknowledgement", r -> {
            JsonObject user = user(r);
            JsonObject b = r.json();
            JsonObject share = shares.first(sh -> same(s(sh, "UUID"), s(b, "UUID")) && i(sh, "sharedWithId") == i(user, "userId") && i(sh, "state") == 0);
            if (share == null) {
                throw new Refused(1, "No pending share of " + s(b, "UUID"));
            }
            // The app sends 0 for accept and 1 for reject.
            boolean accepted = i(b, "response") == 0;
            merge(share, of("state", accepted ? 1 : 2, "shareTime", accepted ? now() : null));
            notify(i(share, "ownerId"), accepted ? "Share accepted" : "Share declined", s(user, "emailId") + (accepted ? " accepted " : " declined ") + s(b, "UUID"), s(b, "UUID"), 2);
            return done(accepted ? "Share accepted" : "Share declined");
        });
        api("DELETE", "shareTracker", r -> {
            JsonObject user = user(r);
            JsonObject b = r.json();
            String uuid = need(b, "UUID", "UUID is required");
            JsonObject t = tracker(user, uuid, false);
            JsonObject other = userByName(s(b, "userName"));
            boolean owner = i(t, "ownerId") == i(user, "userId");
            // The owner naming no user ends every open share of the tracker (the app sends only the UUID).
            boolean all = owner && s(b, "userName") == null;
            int with = owner ? (other == null ? -1 : i(other, "userId")) : i(user, "userId");
            List<JsonObject> ended = shares.where(sh -> same(s(sh, "UUID"), uuid) && (all || i(sh, "sharedWithId") == with) && i(sh, "state") <= 1);
            if (ended.isEmpty()) {
                throw new Refused(1, "This Seekit is not shared" + (all ? "" : " with " + s(b, "userName")));
            }
            ended.forEach(sh -> merge(sh, of("state", 3, "unshareTime", now())));
            return done("Sharing stopped");
        });
        api("GET", "shareTracker/history", r -> {
            JsonObject user = user(r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : trackers.where(x -> i(x, "ownerId") == i(user, "userId"))) {
                JsonArray with = new JsonArray();
                for (JsonObject sh : shares.where(x -> same(s(x, "UUID"), s(t, "UUID")))) {
                    with.add(merge(publicUser(users.get(i(sh, "sharedWithId"))), of("shareTime", (long) d(sh, "shareTime"), "unshareTime", (long) d(sh, "unshareTime"))));
                }
                if (with.size() > 0) {
                    out.add(of("tracker", without(t, "ownerId"), "users", with));
                }
            }
            return items(out);
        });

        // locations
        api("PUT", "trackerLocation", r -> {
            JsonObject b = r.json();
            String key = r.header("sessionKey");
            JsonObject reporter = key != null && sessions.containsKey(key) ? user(key) : corporateSessions.get(key);
            if (reporter == null) {
                user(key);
            }
            JsonObject where = obj(b.get("location"));
            need(where, "latitude", "Location is required");
            JsonObject row = merge(of("UUID", s(b, "UUID"), "timestamp", String.valueOf(now()), "userName", s(reporter, "emailId")), where);
            locations.insert(row);
            for (JsonObject asset : assets) {
                if (same(s(asset, "major"), s(b, "major")) && same(s(asset, "minor"), s(b, "minor"))) {
                    merge(asset, of("assetLatitude", s(where, "latitude"), "assetLongitude", s(where, "longitude"), "timeStamp", now(), "assetDistance", i(where, "distance")));
                }
            }
            return done("Location saved");
        });
        api("GET", "trackerLocation", r -> {
            JsonObject t = tracker(user(r), r.q("UUID"), false);
            List<JsonObject> found = locations.where(l -> same(s(l, "UUID"), s(t, "UUID")));
            found.sort(Comparator.comparingLong((JsonObject l) -> (long) d(l, "timestamp")).reversed());
            return items("true".equals(r.q("lastLocation")) && !found.isEmpty() ? found.subList(0, 1) : found);
        });

        // emergency contacts and SOS
        api("GET", "sosContact", r -> items(contacts.where(c -> i(c, "userId") == i(user(r), "userId"))));
        api("PUT", "sosContact", r -> {
            JsonObject user = user(r);
            JsonObject b = r.json();
            String number = need(b, "contactNumber", "Contact number is required");
            contacts.rows.removeIf(c -> i(c, "userId") == i(user, "userId") && number.equals(s(c, "contactNumber")));
            contacts.insert(merge(of("userId", i(user, "userId")), b, "id", "userId"));
            return done("Contact saved");
        });
        api("DELETE", "sosContact", r -> removeOwn(contacts, user(r), "contactNumber", r.q("contactNumber"), "Contact deleted"));
        api("POST", "v1/sos/message", r -> {
            JsonObject user = user(r);
            JsonArray to = arr(r.json().get("phoneNumbers"));
            if (to.size() == 0) {
                throw new Refused(1, "Add an emergency contact first");
            }
            logs.insert(merge(of("kind", "sos", "userId", i(user, "userId"), "at", now(), "locale", r.q("locale")), r.json()));
            return done("SOS sent to " + to.size() + " contact" + (to.size() == 1 ? "" : "s"));
        });

        // safe wi-fi and sleep time
        api("GET", "wifiZone", r -> items(wifi.where(w -> i(w, "userId") == i(user(r), "userId"))));
        api("PUT", "wifiZone", r -> {
            JsonObject user = user(r);
            JsonObject b = r.json();
            String bssid = need(b, "bssid", "BSSID is required");
            wifi.rows.removeIf(w -> i(w, "userId") == i(user, "userId") && same(s(w, "bssid"), bssid));
            wifi.insert(merge(of("userId", i(user, "userId")), b, "userId", "wifiId"));
            return done("Wi-Fi saved");
        });
        api("DELETE", "wifiZone", r -> removeOwn(wifi, user(r), "bssid", r.q("bssid"), "Wi-Fi removed"));
        api("GET", "dnd", r -> {
            JsonObject saved = sleepTimes.first(x -> i(x, "userId") == i(user(r), "userId"));
            return ok(saved == null ? seed.getAsJsonObject("sleepTime").deepCopy() : without(saved, "userId"));
        });
        api("PUT", "dnd", r -> {
            JsonObject user = user(r);
            JsonObject saved = sleepTimes.first(x -> i(x, "userId") == i(user, "userId"));
            if (saved == null) {
                saved = sleepTimes.insert(of("userId", i(user, "userId")));
            }
            return ok(without(merge(saved, r.json(), "id", "userId"), "userId"));
        });

        // keep-alive
        api("POST", "tracker/enterprise/keepalivestatus", r -> {
            String key = r.header("sessionKey");
            JsonObject who = corporateSessions.containsKey(key) ? corporateSessions.get(key) : user(key);
            int n = arr(r.json().get("appStatusData")).size();
            logs.insert(merge(of("kind", "keepAlive", "emailId", s(who, "emailId"), "at", now()), r.json()));
            return done("Keep-alive saved (" + n + ")");
        });

        // diagnosis
        api("GET", "tracker/checkSerialNumber", r -> {
            JsonObject user = user(r);
            String serial = r.q("serialNumber");
            JsonObject found = visibleTrackers(user).stream().filter(t -> same(s(t, "serialNumber"), serial)).findFirst()
                    .orElseGet(() -> trackers.first(t -> same(s(t, "serialNumber"), serial)));
            if (found == null) {
                throw new Refused(1, "Invalid serial number " + serial);
            }
            return ok(without(found, "ownerId"));
        });
        api("POST", "tracker/raiseTicket", r -> {
            JsonObject user = user(r);
            JsonObject ticket = tickets.insert(merge(of("kind", "diagnosis", "userId", i(user, "userId"), "EmailId", s(user, "emailId"),
                    "MobileNumber", s(user, "phoneNumber"), "CreatedOn", String.valueOf(now()), "LastStatus", "Open"), r.json()));
            ticket.addProperty("ticketId", "DG" + i(ticket, "ticketNo"));
            return ok(of("ticketId", s(ticket, "ticketId")));
        });

        // CRM
        api("POST", "tracker/v1/raiseTicket", r -> {
            JsonObject user = user(r);
            JsonObject b = r.json();
            String mobile = need(b, "MobileNumber", "Mobile number is required");
            need(b, "CustomerFullName", "Name is required");
            JsonObject ticket = tickets.insert(merge(of("kind", "crm", "userId", i(user, "userId")), b));
            String job = "SK" + i(ticket, "ticketNo");
            merge(ticket, of("JobId", job, "UniqueJobId", job, "UniQueJobId", job, "ASCJobId", job, "MobileNo", mobile, "CreatedOn", java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.MILLIS).toString(),
                    "LastStatus", "Open", "LastRemark", "Ticket raised", "IsSuccess", true, "CustomerName", s(b, "CustomerFullName"),
                    "SerialNumber", s(b, "SerialNo"), "Modelno", s(b, "ProductModelNo")));
            return ok(without(ticket, "kind", "userId", "ticketNo"));
        });
        api("GET", "tracker/v1/raiseTicket", r -> {
            user(r);
            return items(tickets.where(t -> "crm".equals(s(t, "kind")) && same(s(t, "MobileNo"), r.q("MobileNo"))).stream()
                    .map(t -> without(t, "kind", "userId", "ticketNo")).collect(Collectors.toList()));
        });
        api("GET", "serviceContact", r -> {
            user(r);
            JsonObject all = seed.getAsJsonObject("serviceContacts");
            String region = r.q("regionCode") == null ? "" : r.q("regionCode").toUpperCase();
            return ok(obj(all.has(region) ? all.get(region) : all.get("default")).deepCopy());
        });

        // enterprise
        api("POST", "tracker/enterprise/b2buser/login", r -> {
            JsonObject b = r.json();
            JsonObject b2b = enterpriseUsers.stream().filter(u -> same(s(u, "emailId"), s(b, "userName"))).findFirst().orElse(null);
            if (b2b == null || !s(b2b, "password").equals(s(b, "password"))) {
                throw new Refused(1, "Invalid enterprise email or password");
            }
            String key = newKey();
            corporateSessions.put(key, b2b);
            return ok(merge(without(b2b, "password"), of("sessionKey", key)));
        });
        api("POST", "tracker/enterprise/b2buser/forget/password", r -> {
            String email = need(r.json(), "corporateEmailId", "E-mail is required");
            JsonObject b2b = enterpriseUsers.stream().filter(u -> same(s(u, "emailId"), email)).findFirst().orElse(null);
            if (b2b == null) {
                throw new Refused(1, "No enterprise account for " + email);
            }
            String token = issueOtp(email);
            return ok(of("corporateEmailId", email, "message", "A password reset code was sent to " + email + " (" + token.length() + " digits)"));
        });
        api("POST", "tracker/enterprise/b2buser/logout", r -> {
            corporate(r.header("sessionKey"));
            corporateSessions.remove(r.header("sessionKey"));
            return done("Signed out");
        });
        api("GET", "tracker/enterprise/b2buser/searchasset", r -> {
            JsonObject b2b = corporate(r.header("sessionKey"));
            String key = r.q("key") == null ? "" : r.q("key").trim().toLowerCase();
            return items(assets.stream().filter(a -> i(a, "enterpriseId") == i(b2b, "enterpriseId"))
                    .filter(a -> key.isEmpty() || s(a, "serialNumber").toLowerCase().contains(key) || s(a, "trackerName").toLowerCase().contains(key))
                    .map(a -> without(a, "enterpriseId")).collect(Collectors.toList()));
        });
        api("GET", "tracker/enterprise/b2buser/majorminor", r -> {
            JsonObject b2b = corporate(r.header("sessionKey"));
            return ok(of("major", s(b2b, "major"), "minor", s(b2b, "minor"), "UUId", s(b2b, "UUId")));
        });
        api("POST", "tracker/enterprise/b2buser/closeproximity", r -> {
            JsonObject b2b = corporate(r.header("sessionKey"));
            int n = arr(r.json().get("closeProximity")).size();
            logs.insert(merge(of("kind", "closeProximity", "emailId", s(b2b, "emailId"), "at", now()), r.json()));
            return done("Proximity report saved (" + n + " violations)");
        });
    }

    private static JsonObject removeOwn(Table table, JsonObject user, String key, String value, String message) {
        if (!table.rows.removeIf(row -> i(row, "userId") == i(user, "userId") && same(s(row, key), value))) {
            throw new Refused(1, "Nothing saved with " + key + " " + value);
        }
        return done(message);
    }

    private List<Integer> sharers(JsonObject tracker) {
        List<Integer> out = new ArrayList<>();
        out.add(i(tracker, "ownerId"));
        shares.where(sh -> same(s(sh, "UUID"), s(tracker, "UUID")) && i(sh, "state") == 1).forEach(sh -> out.add(i(sh, "sharedWithId")));
        return out;
    }

    private String upload(Req r, String folder) {
        Map<String, byte[]> parts = r.parts();
        if (parts.isEmpty()) {
            throw new Refused(1, "No file was sent");
        }
        Map.Entry<String, byte[]> file = parts.entrySet().iterator().next();
        return saveFile(folder, file.getKey(), file.getValue());
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("[^0-9]+");
        String[] y = b.split("[^0-9]+");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int p = k < x.length && !x[k].isEmpty() ? Integer.parseInt(x[k]) : 0;
            int q = k < y.length && !y[k].isEmpty() ? Integer.parseInt(y[k]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    /** The catalogue's products that are trackers, each with the prefix of its serial numbers. */
    private List<JsonObject> trackerProducts() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement p : seed.getAsJsonArray("products")) {
            if (obj(p).has("serialPrefix")) {
                out.add(obj(p));
            }
        }
        return out;
    }

    /** The tracker product whose prefix starts the serial, or null; its productId is the tracker's model number. */
    private JsonObject productOf(String serial) {
        return trackerProducts().stream().filter(p -> serial.toUpperCase().startsWith(s(p, "serialPrefix"))).findFirst().orElse(null);
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A DFU-style package: a manifest naming the image, and the image itself. */
    private static byte[] firmwareZip(JsonObject fw, String major, String minor) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("manifest.json"));
            zip.write(of("manifest", of("application", of("bin_file", "application.bin", "dat_file", "application.dat",
                    "version", s(fw, "firmwareVersion"), "major", major, "minor", minor))).toString().getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("application.dat"));
            zip.write(s(fw, "firmwareVersion").getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("application.bin"));
            byte[] image = new byte[i(fw, "sizeBytes")];
            for (int k = 0; k < image.length; k++) {
                image[k] = (byte) (k * 31 + 7);
            }
            zip.write(image);
        }
        return out.toByteArray();
    }

    /** A mono 8 kHz 16-bit WAV sine tone of the seed's pitch and length. */
    private static byte[] tone(JsonObject spec) {
        int rate = 8000;
        int samples = rate * i(spec, "ms") / 1000;
        ByteBuffer wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        for (int k = 0; k < samples; k++) {
            wav.putShort((short) (Math.sin(2 * Math.PI * i(spec, "hz") * k / rate) * 12000));
        }
        return wav.array();
    }

    private void outsideApis() {
        route("POST", "rest/api/2/issue", r -> {
            JsonObject issue = issues.insert(of("body", r.raw(), "created", now()));
            String id = String.valueOf(i(issue, "issueId"));
            issue.addProperty("key", "SEEK-" + (i(issue, "issueId") - 10000));
            return Reply.json(201, of("identifier", id, "key", s(issue, "key"), "selfLink", baseUrl() + "rest/api/2/issue/" + id));
        });
        route("POST", "rest/api/2/issue/*/attachments", r -> {
            JsonObject issue = issues.first(x -> String.valueOf(i(x, "issueId")).equals(r.params.get(0)) || same(s(x, "key"), r.params.get(0)));
            if (issue == null) {
                return Reply.json(404, of("errorMessages", list(new ArrayList<>()), "identifier", r.params.get(0)));
            }
            JsonArray out = new JsonArray();
            for (Map.Entry<String, byte[]> part : r.parts().entrySet()) {
                String url = saveFile("issues/" + i(issue, "issueId"), part.getKey(), part.getValue());
                out.add(of("identifier", url.substring(url.lastIndexOf('/') + 1), "key", part.getKey(), "selfLink", url));
            }
            return Reply.json(200, out);
        });
        route("GET", "maps/api/directions/json", r -> {
            double[] from = latLng(r.q("origin"));
            double[] to = latLng(r.q("destination"));
            if (from == null || to == null) {
                return Reply.json(200, of("status", "INVALID_REQUEST", "routes", new JsonArray()));
            }
            String mode = r.q("mode") == null ? "DRIVING" : r.q("mode").toUpperCase();
            JsonArray steps = new JsonArray();
            steps.add(of("polyline", of("points", polyline(from, to)), "travel_mode", mode));
            JsonArray legs = new JsonArray();
            legs.add(of("start_address", r.q("origin"), "end_address", r.q("destination"), "steps", steps));
            JsonArray routesOut = new JsonArray();
            routesOut.add(of("copyrights", "Stand-in directions: a straight line", "legs", legs));
            return Reply.json(200, of("status", "OK", "routes", routesOut));
        });
        route("GET", "assetlocation", r -> {
            JsonObject b2b = corporateSessions.get(r.q("sessionkey") == null ? "" : r.q("sessionkey"));
            JsonObject asset = b2b == null ? null : assets.stream().filter(a -> i(a, "enterpriseId") == i(b2b, "enterpriseId")
                    && same(s(a, "serialNumber"), r.q("serialnumber"))).findFirst().orElse(null);
            String html = b2b == null ? "<p>Session expired</p>" : asset == null ? "<p>No asset " + r.q("serialnumber") + "</p>"
                    : "<h1>" + s(asset, "trackerName") + "</h1><p id=\"location\">" + s(asset, "assetLatitude") + "," + s(asset, "assetLongitude")
                    + "</p><p>" + (b(asset, "isIndoor") ? "Indoor, floor " + i(asset, "floorId") : "Outdoor") + "</p>";
            return new Reply(b2b == null || asset == null ? 404 : 200, "text/html; charset=utf-8",
                    ("<html><body>" + html + "</body></html>").getBytes(StandardCharsets.UTF_8));
        });
        Handler file = r -> {
            String name = r.path.substring("/files/".length());
            byte[] bytes = files.containsKey(name) ? files.get(name) : shipped(name);
            return bytes == null ? Reply.text(404, "No file " + r.path) : new Reply(200, "application/octet-stream", bytes);
        };
        for (int depth = 1; depth <= 4; depth++) {
            route("GET", "files" + String.join("", java.util.Collections.nCopies(depth, "/*")), file);
        }
    }

    /** A file that ships under trackerserver/files/ beside the data (the pictures it names), or null. */
    private static byte[] shipped(String name) throws IOException {
        try (InputStream in = TrackerServer.class.getResourceAsStream("/trackerserver/files/" + name)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    private static double[] latLng(String text) {
        try {
            String[] parts = text.split(",");
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (RuntimeException notLatLng) {
            return null;
        }
    }

    /** Google's encoded polyline of the given points. */
    private static String polyline(double[]... points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0;
        long lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5);
            long lng = Math.round(p[1] * 1e5);
            for (long delta : new long[]{lat - lastLat, lng - lastLng}) {
                long v = delta < 0 ? ~(delta << 1) : delta << 1;
                while (v >= 0x20) {
                    out.append((char) ((0x20 | (v & 0x1f)) + 63));
                    v >>= 5;
                }
                out.append((char) (v + 63));
            }
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }
}
