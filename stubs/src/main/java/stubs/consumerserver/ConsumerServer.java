package stubs.consumerserver;

import static stubs.consumerserver.Json.arr;
import static stubs.consumerserver.Json.contains;
import static stubs.consumerserver.Json.list;
import static stubs.consumerserver.Json.merge;
import static stubs.consumerserver.Json.need;
import static stubs.consumerserver.Json.now;
import static stubs.consumerserver.Json.row;
import static stubs.LooseJson.b;
import static stubs.LooseJson.d;
import static stubs.LooseJson.i;
import static stubs.LooseJson.obj;
import static stubs.LooseJson.of;
import static stubs.LooseJson.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * A stand-in for the consumer app's back end (the Retrofit interface
 * alrelio.android.consumer.webservice.consumer.ApiService): a plain JDK HTTP server on the loopback
 * address that answers the endpoints the app's jobs call, in the JSON shapes the app's Gson models
 * read, wrapped in the app's AlrelioResponse envelope ({"success", "msg", "data"}). Every answer
 * comes from the request and from what earlier requests stored in memory (consumers, devices,
 * documents, addresses, service requests, sold plans, notifications...). App config, countries and
 * the catalogue come from consumerserver/data.json beside this class. Sign-in by OTP: the server
 * issues the code, prints it and keeps it for {@link #lastOtp(String)}. It takes no payments: every
 * payment answers unpaid, so plans bought here stay inactive. Unknown endpoints answer 404 with a
 * JSON error. Uploaded files are kept on a file store that a second server serves over TLS.
 */
public final class ConsumerServer {
    /** The path under which ApiService's relative URLs resolve. */
    public static final String API_PATH = "/sdkApi/api/";
    private static final String FILES_PATH = "/files/";
    /**
     * The guide's article host (the app's fixed http://articles.example, which the start's and the
     * tests' http proxy setting points here): GET of a post's ID answers the post's page.
     */
    private static final String GUIDE_POST_PATH = "/wp-json/guide/v1/post/";
    /** The operator's path: a POST of {ConsumerServiceRequestID, Status} runs {@link #moveRequest}. */
    public static final String OPERATOR_PATH = "/operator/moveRequest";

    private interface Route {
        JsonElement answer(JsonObject body, JsonElement raw);
    }

    private final HttpServer http;
    /** The file store: uploaded files over TLS, as the app's image viewer opens only https addresses. */
    private final HttpsServer fileStore;
    private final JsonObject seed;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, String> otps = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    /** The message of the answer being built; handlers may replace it. */
    private String msg;
    /** Whether the request being answered comes from a host app (it carries the sdkAuth header). */
    private boolean hostApp;

    private final Table tempConsumers = new Table("TempConsumerID", 1);
    private final Table consumers = new Table("ConsumerID", 1001);
    private final Table devices = new Table("ConsumerProductID", 5001);
    private final Table addresses = new Table("ConsumerFavouriteLocationID", 1);
    private final Table requests = new Table("ConsumerServiceRequestID", 7001);
    private final Table logs = new Table("LogID", 1);
    private final Table soldPlans = new Table("SoldPlanID", 9001);
    private final Table productDocs = new Table("ConsumerProductDocumentID", 1);
    private final Table userDocs = new Table("UserDocumentID", 1);
    private final Table requestDocs = new Table("ConsumerServiceRequestDocumentID", 1);
    private final Table notifications = new Table("NotificationID", 1);
    private final Table events = new Table("EventID", 1);
    private final Table diagnoses = new Table("DiagnosisID", 1);
    private final Table qrCodes = new Table("QrCodeID", 1);
    private final Table postFeedback = new Table("FeedbackID", 1);
    private final Table payments = new Table("PaymentProcessID", 1);

    private ConsumerServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::exchange);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "consumer-server");
            t.setDaemon(true);
            return t;
        }));
        fileStore = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        fileStore.setHttpsConfigurator(new HttpsConfigurator(tls()));
        fileStore.createContext(FILES_PATH, this::exchange);
        fileStore.setExecutor(http.getExecutor());
        seed = loadSeed(rootUrl());
        for (Map.Entry<String, JsonElement> page : seed.getAsJsonObject("pages").entrySet()) {
            files.put(page.getKey(), page.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
        }
        for (JsonObject jobsheet : seedList("qrCodes")) {
            qrCodes.insert(merge(of("DiagnosisStatus", 0, "Active", true, "CreatedDate", now()), jobsheet));
        }
        routes();
    }

    /** Starts the server on the loopback address; port 0 picks a free port. */
    public static ConsumerServer start(int port) throws IOException {
        ConsumerServer server = new ConsumerServer(port);
        server.http.start();
        server.fileStore.start();
        System.out.println("[consumer-server] listening at " + server.baseUrl());
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app's Retrofit must use, e.g. http://127.0.0.1:PORT/sdkApi/api/ */
    public String baseUrl() {
        return rootUrl() + API_PATH.substring(1);
    }

    /** The last OTP issued to this mobile number and not yet used, or null. */
    public String lastOtp(String mobileNo) {
        return otps.get(mobileNo);
    }

    /**
     * The operator call: moves request requestId to status (one of the seed's trackGroups statuses),
     * as its service centre would, and tells the consumer. Answers the request.
     */
    public synchronized JsonObject moveRequest(int requestId, String status) {
        return moveRequest(request(of("ConsumerServiceRequestID", requestId)), status);
    }

    private JsonObject moveRequest(JsonObject r, String status) {
        if (i(trackGroup(status), "groupId") == 0 || !isOpen(s(r, "Status"))) {
            throw new Json.Refusal("Request " + s(r, "ReferenceID") + " (" + s(r, "Status") + ") cannot move to " + status);
        }
        // A device found beyond economic repair makes the request a BER request (type 14).
        if (status.equals("BER identified")) {
            r.addProperty("ServiceTypeID", 14);
        }
        log(r, status, "Service centre: " + status);
        JsonObject d = devices.get(i(r, "ConsumerProductID"));
        if (!isOpen(status) && d != null) {
            d.addProperty("IsRequestActive", false);
        }
        notify(i(r, "ConsumerID"), "Service request", "Request " + s(r, "ReferenceID") + ": " + status,
                of("ConsumerServiceRequestID", i(r, "ConsumerServiceRequestID"), "ConsumerProductID", i(r, "ConsumerProductID")));
        return requestWithProduct(r);
    }

    public void stop() {
        http.stop(0);
        fileStore.stop(0);
    }

    private String rootUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Where the file store keeps FilePath. */
    private String storeUrl(String filePath) {
        return "https://127.0.0.1:" + fileStore.getAddress().getPort() + FILES_PATH + filePath;
    }

    /**
     * The file store's TLS context, with its self-signed certificate for 127.0.0.1
     * (consumerserver/files.p12); this JVM, the phone the app runs on, is set to trust that certificate.
     */
    private static SSLContext tls() throws IOException {
        char[] password = "standin".toCharArray();
        try (InputStream in = ConsumerServer.class.getResourceAsStream("/consumerserver/files.p12")) {
            byte[] store = in.readAllBytes();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(new ByteArrayInputStream(store), password);
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, password);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(keyManagers.getKeyManagers(), null, null);
            Path trusted = Files.createTempFile("consumerserver", ".p12");
            trusted.toFile().deleteOnExit();
            Files.write(trusted, store);
            System.setProperty("javax.net.ssl.trustStore", trusted.toString());
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            System.setProperty("javax.net.ssl.trustStorePassword", new String(password));
            return tls;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private static JsonObject loadSeed(String root) throws IOException {
        try (InputStream in = ConsumerServer.class.getResourceAsStream("/consumerserver/data.json")) {
            if (in == null) {
                throw new IOException("consumerserver/data.json is not on the class path");
            }
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{BASE}", root);
            return JsonParser.parseString(text).getAsJsonObject();
        }
    }

    private void exchange(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        try {
            byte[] in = ex.getRequestBody().readAllBytes();
            if (path.startsWith(FILES_PATH)) {
                file(ex, method, path.substring(FILES_PATH.length()), in);
                return;
            }
            if (path.startsWith(GUIDE_POST_PATH) && method.equals("GET")) {
                String id = path.substring(GUIDE_POST_PATH.length());
                JsonObject post = seedList("guidePosts").stream().filter(p -> id.equals(s(p, "ID"))).findFirst().orElse(of("guid", ""));
                file(ex, method, s(post, "guid").replace(rootUrl() + FILES_PATH.substring(1), ""), in);
                return;
            }
            Route route = path.startsWith(API_PATH) ? routes.get(method + " " + path.substring(API_PATH.length()))
                    : path.equals(OPERATOR_PATH) && method.equals("POST") ? (b, raw) -> moveRequest(request(b), need(b, "Status")) : null;
            if (route == null) {
                send(ex, 404, envelope(false, "No endpoint " + method + " " + path, null));
                return;
            }
            String text = new String(in, StandardCharsets.UTF_8).trim();
            JsonElement raw = text.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(text);
            JsonObject reply;
            synchronized (this) {
                msg = "Success";
                hostApp = ex.getRequestHeaders().containsKey("sdkAuth");
                try {
                    JsonElement data = route.answer(obj(raw), raw);
                    reply = envelope(true, msg, data);
                } catch (Json.Refusal refusal) {
                    reply = envelope(false, refusal.getMessage(), null);
                }
            }
            send(ex, 200, reply);
        } catch (JsonParseException | IllegalStateException badJson) {
            send(ex, 400, envelope(false, "Malformed JSON: " + badJson.getMessage(), null));
        } catch (RuntimeException fault) {
            fault.printStackTrace();
            send(ex, 500, envelope(false, "Server error: " + fault, null));
        }
    }

    private static JsonObject envelope(boolean success, String message, JsonElement data) {
        JsonObject o = of("success", success, "msg", message);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    private static void send(HttpExchange ex, int status, JsonObject body) throws IOException {
        byte[] out = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Files: the seed's pages, and uploads: PUT stores the bytes at the path FileUpload/getUrl handed out, GET reads them. */
    private void file(HttpExchange ex, String method, String key, byte[] in) throws IOException {
        if (method.equals("PUT") || method.equals("POST")) {
            files.put(key, in);
            ex.sendResponseHeaders(200, -1);
            ex.close();
        } else if (method.equals("GET") && files.containsKey(key)) {
            byte[] out = files.get(key);
            ex.sendResponseHeaders(200, out.length == 0 ? -1 : out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } else {
            send(ex, 404, envelope(false, "No file " + key, null));
        }
    }

    private void post(String path, Route route) {
        routes.put("POST " + path, route);
    }

    /** A route on the stored service request the body names by ConsumerServiceRequestID. */
    private void onRequest(String path, java.util.function.BiFunction<JsonObject, JsonObject, JsonElement> answer) {
        post(path, (b, raw) -> answer.apply(request(b), b));
    }

    private List<JsonObject> seedList(JsonArray array) {
        List<JsonObject> rows = new ArrayList<>();
        array.forEach(e -> rows.add(e.getAsJsonObject()));
        return rows;
    }

    private List<JsonObject> seedList(String key) {
        return seedList(seed.getAsJsonArray(key));
    }

    /** A copy of the seed row whose key holds id (or, given a name, whose nameKey holds it), or null. */
    private JsonObject seedRow(List<JsonObject> rows, String key, int id) {
        return rows.stream().filter(r -> i(r, key) == id).findFirst().map(JsonObject::deepCopy).orElse(null);
    }

    private JsonObject seedRow(List<JsonObject> rows, String nameKey, String name) {
        return rows.stream().filter(r -> r.get(nameKey).getAsString().equalsIgnoreCase(name)).findFirst().map(JsonObject::deepCopy).orElse(null);
    }

    private JsonObject config() {
        return seed.getAsJsonObject("config");
    }

    private JsonObject country(int countryId) {
        JsonObject found = seedRow(seedList(config().getAsJsonArray("Countries")), "CountryID", countryId);
        return found != null ? found : seedList(config().getAsJsonArray("Countries")).get(0).deepCopy();
    }

    private JsonObject subCategory(int id) {
        return seedRow(seedList(config().getAsJsonArray("Products")), "ProductSubCategoryID", id);
    }

    private JsonObject consumer(JsonObject body) {
        return row(consumers, body, "ConsumerID", "consumer");
    }

    private JsonObject device(JsonObject body) {
        return row(devices, body, "ConsumerProductID", "device");
    }

    private JsonObject request(JsonObject body) {
        return row(requests, body, "ConsumerServiceRequestID", "service request");
    }

    private String otp() {
        return String.format("%04d", random.nextInt(10000));
    }

    private JsonObject session(JsonObject consumer) {
        return of("id", UUID.randomUUID().toString(), "ttl", 1209600, "created", now(), "eId", i(consumer, "ConsumerID"));
    }

    private void notify(int consumerId, String type, String text, JsonObject parameters) {
        notifications.insert(of("UserID", consumerId, "UserType", "Consumer", "NotificationType", type, "title", type,
                "Notification", text, "message", text, "Parameters", parameters.toString(), "IsRead", 0, "CreatedDate", now()));
    }

    /** Fills a device's catalogue parts from its ids (or its brand/model names). */
    private JsonObject describeDevice(JsonObject d) {
        JsonObject product = seedRow(seedList("products"), "ProductID", i(d, "ProductID"));
        if (product == null && s(d, "ProductName") != null) {
            product = seedRow(seedList("products"), "ProductName", s(d, "ProductName"));
        }
        if (product != null) {
            d.add("product", product);
            d.addProperty("ProductID", i(product, "ProductID"));
            d.addProperty("BrandID", i(product, "BrandID"));
            d.addProperty("ProductSubCategoryID", i(product, "ProductSubCategoryID"));
            if (s(d, "ProductName") == null) {
                d.addProperty("ProductName", s(product, "ProductName"));
            }
        }
        JsonObject brand = i(d, "BrandID") == 0 && s(d, "Brand") != null ? seedRow(seedList("brands"), "BrandName", s(d, "Brand"))
                : seedRow(seedList("brands"), "BrandID", i(d, "BrandID"));
        JsonObject sub = subCategory(i(d, "ProductSubCategoryID"));
        if (brand != null) {
            d.add("brand", brand);
            d.addProperty("BrandID", i(brand, "BrandID"));
        }
        if (sub != null) {
            sub.remove("Brand");
            d.add("ProductSubcategory", sub);
        }
        d.addProperty("Supported", product != null && b(product, "IsSupported"));
        if (s(d, "ModelNo") == null) {
            d.addProperty("ModelNo", s(d, "ProductName"));
        }
        return d;
    }

    private JsonObject addDevice(JsonObject body, int consumerId) {
        JsonObject d = new JsonObject();
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (e.getValue().isJsonPrimitive()) {
                d.add(e.getKey(), e.getValue());
            }
        }
        d.addProperty("ConsumerID", consumerId);
        // Adding by serial/IMEI sends the entered ID as imeiOrSerial.
        if (s(body, "ProductUniqueID") == null && s(body, "imeiOrSerial") != null) {
            d.addProperty("ProductUniqueID", s(body, "imeiOrSerial"));
        }
        String unique = s(d, "ProductUniqueID");
        // An IMEI's first eight digits (its TAC) name the model where the catalogue lists them.
        if (i(d, "ProductID") == 0 && unique != null && unique.length() >= 8) {
            seedList("products").stream().filter(p -> (i(d, "BrandID") <= 0 || i(p, "BrandID") == i(d, "BrandID"))
                    && arr(p.get("TACs")).contains(new JsonPrimitive(unique.substring(0, 8))))
                    .findFirst().ifPresent(p -> d.addProperty("ProductID", i(p, "ProductID")));
        }
        if (unique != null && !unique.isEmpty()) {
            for (JsonObject old : devices.where("ConsumerID", consumerId)) {
                if (unique.equals(s(old, "ProductUniqueID")) && b(old, "IsActive")) {
                    return describeDevice(merge(old, d));
                }
            }
        }
        if (!d.has("IsActive")) {
            d.addProperty("IsActive", true);
        }
        d.addProperty("IsVerified", false);
        d.addProperty("IsRequestActive", false);
        d.addProperty("CreatedDate", now());
        devices.insert(describeDevice(d));
        notify(consumerId, "Device added", "Your " + s(d, "ProductName") + " was added to your devices.",
                of("ConsumerProductID", i(d, "ConsumerProductID")));
        return d;
    }

    private JsonObject deviceWithRequest(JsonObject device) {
        JsonObject out = device.deepCopy();
        JsonObject request = requests.get(i(device, "ConsumerServiceRequestID"));
        if (request != null) {
            out.add("ConsumerServiceRequest", request.deepCopy());
        }
        out.add("consumerProductDocument", list(productDocs.where("ConsumerProductID", i(device, "ConsumerProductID"))));
        return out;
    }

    private JsonObject requestWithProduct(JsonObject request) {
        JsonObject out = request.deepCopy();
        JsonObject device = devices.get(i(request, "ConsumerProductID"));
        if (device != null) {
            out.add("consumerProduct", device.deepCopy());
        }
        out.add("Logs", list(logs.where("ConsumerServiceRequestID", i(request, "ConsumerServiceRequestID"))));
        return out;
    }

    private void log(JsonObject request, String status, String remarks) {
        request.addProperty("Status", status);
        request.add("lastDisplayInfo", displayInfo(request, status));
        logs.insert(of("ConsumerServiceRequestID", i(request, "ConsumerServiceRequestID"), "Status", status,
                "Remarks", remarks, "CreatedDate", now(), "DisplayInfo", displayInfo(request, status)));
    }

    /**
     * What the track screen offers at this status: documents while some are pending, courier details
     * on a self-courier request (type 25) not yet sent, the courier's documents for a pick-up (type 1)
     * and a pick-up instead of a carry-in (type 2) while the centre has not received the device, BER
     * options once a BER request (type 14) is found so, and an open carry-in's centre (its ServiceLocation).
     */
    private JsonObject displayInfo(JsonObject request, String status) {
        boolean open = isOpen(status);
        int type = i(request, "ServiceTypeID");
        boolean completed = status.equals("Service completed");
        int group = i(trackGroup(status), "groupId");
        return of("Status", status, "DisplayText", status, "HeaderText", "Request " + s(request, "ReferenceID"),
                "isCancelable", open, "isReschedulable", open && s(request, "ScheduledDateTime") != null,
                "ShowInvoice", completed, "ShowRating", completed,
                "ShowPay", completed && value(invoice(request), "ConsumerAmount") > 0, "ShowEstimation", status.equals("Estimation generated"),
                "ShowDocument", open && pendingDocuments(request).stream().anyMatch(d -> i(d, "IsPendingDocument") == 1),
                "UpdateCourierDetails", open && type == 25 && s(request, "WayBillNumber") == null,
                "ShowLogisticsInstruction", type == 1 && group == 1,
                "ShowSchedulePickup", type == 2 && group == 1, "ShowServiceCentreDetail", open && type == 2,
                "ShowBER", type == 14 && status.equals("BER identified"),
                "GroupId", group, "Hidden", false);
    }

    /** The track group (seed trackGroups) whose statuses hold status; an empty object if none. */
    private JsonObject trackGroup(String status) {
        return seedList("trackGroups").stream().filter(g -> g.getAsJsonArray("Statuses").contains(new JsonPrimitive(status)))
                .findFirst().orElse(new JsonObject());
    }

    private static boolean isOpen(String status) {
        return !"Service cancelled".equals(status) && !"Service completed".equals(status);
    }

    private double distance(JsonObject centre, JsonObject body) {
        double lat = d(body, "Lat"), lng = d(body, "Lng");
        if (lat == 0 && lng == 0) {
            return 0;
        }
        return kilometres(lat, lng, d(centre, "Lat"), d(centre, "Lng"));
    }

    private static double kilometres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return Math.round(6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)) * 100) / 100.0;
    }

    /** Service centres that serve the brand/subcategory/mode asked for, nearest first. */
    private List<JsonObject> centres(JsonObject body, int serviceType) {
        List<JsonObject> found = new ArrayList<>();
        int brandId = i(body, "BrandID"), subId = i(body, "ProductSubCategoryID");
        double radius = d(body, "Radius");
        JsonObject device = devices.get(i(body, "ConsumerProductID"));
        if (device != null) {
            brandId = brandId == 0 ? i(device, "BrandID") : brandId;
            subId = subId == 0 ? i(device, "ProductSubCategoryID") : subId;
        }
        for (JsonObject c : seedList("serviceCenters")) {
            if ((brandId == 0 || contains(c.get("BrandIDs"), brandId)) && (subId == 0 || contains(c.get("ProductSubCategoryIDs"), subId))
                    && (serviceType == 0 || contains(c.get("ServiceTypeIDs"), serviceType))) {
                JsonObject centre = c.deepCopy();
                centre.addProperty("distance", distance(c, body));
                if (radius <= 0 || d(centre, "distance") <= radius) {
                    found.add(centre);
                }
            }
        }
        found.sort(Comparator.comparingDouble(c -> d(c, "distance")));
        return found;
    }

    /** Five days' slots at a centre from today; a slot an open request holds there is inactive. */
    private JsonArray slots(JsonObject body) {
        JsonArray days = new JsonArray();
        for (int n = 0; n < 5; n++) {
            LocalDate day = LocalDate.now(ZoneOffset.UTC).plusDays(n);
            JsonArray slots = new JsonArray();
            for (JsonElement hours : seed.getAsJsonArray("slotHours")) {
                String from = hours.getAsJsonArray().get(0).getAsString(), to = hours.getAsJsonArray().get(1).getAsString();
                String fromVal = from + ":00";
                boolean booked = !requests.where(r -> i(r, "PartnerServiceLocationID") == i(body, "PartnerServiceLocationID") && isOpen(s(r, "Status"))
                        && String.valueOf(s(r, "ScheduledDateTime")).startsWith(day.toString()) && fromVal.equals(s(r, "ScheduledFromTime"))).isEmpty();
                slots.add(of("StartTime", from, "StartTimeVal", fromVal, "EndTime", to, "EndTimeVal", to + ":00", "IsActive", !booked, "IsPremium", false));
            }
            days.add(of("date", day + "T00:00:00.000+0000", "Day", day.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH),
                    "day", String.valueOf(day.getDayOfMonth()), "month", String.valueOf(day.getMonthValue()), "isActive", true, "slots", slots));
        }
        return days;
    }

    private JsonObject raise(JsonObject body, int serviceType, String kind) {
        JsonObject consumer = consumer(body);
        JsonObject device = device(body);
        if (i(device, "ConsumerID") != i(consumer, "ConsumerID")) {
            throw new Json.Refusal("Device " + i(device, "ConsumerProductID") + " is not this consumer's");
        }
        if (b(device, "IsRequestActive")) {
            throw new Json.Refusal("Device already has an open service request " + i(device, "ConsumerServiceRequestID"));
        }
        JsonObject r = merge(new JsonObject(), body, "consumerProduct", "lastDisplayInfo");
        if (i(r, "ServiceTypeID") == 0) {
            r.addProperty("ServiceTypeID", serviceType);
        }
        requests.insert(merge(r, of("RequestType", kind, "ServiceRequestType", kind, "ProductID", i(device, "ProductID"), "BrandID", i(device, "BrandID"),
                "ProductSubCategoryID", i(device, "ProductSubCategoryID"), "ProductUniqueID", s(device, "ProductUniqueID"), "Name", s(consumer, "Name"), "CreatedDate", now())));
        r.addProperty("ReferenceID", "SR" + i(r, "ConsumerServiceRequestID"));
        JsonObject centre = seedRow(seedList("serviceCenters"), "PartnerServiceLocationID", i(r, "PartnerServiceLocationID"));
        if (centre != null) {
            r.add("DropOffCenter", centre);
            r.addProperty("PartnerID", i(centre, "PartnerID"));
        }
        device.addProperty("IsRequestActive", true);
        device.addProperty("ConsumerServiceRequestID", i(r, "ConsumerServiceRequestID"));
        log(r, "Service request created", kind + " request raised");
        notify(i(consumer, "ConsumerID"), "Service request", "Request " + s(r, "ReferenceID") + " raised for your " + s(device, "ProductName"),
                of("ConsumerServiceRequestID", i(r, "ConsumerServiceRequestID")));
        return requestWithProduct(r);
    }

    private JsonObject planDetail(JsonObject plan, JsonObject device) {
        JsonObject p = plan.deepCopy();
        p.addProperty("consumerProductID", i(device, "ConsumerProductID"));
        p.addProperty("DateOfPurchase", s(device, "DateOfPurchase"));
        // AllowPlanCreation (the app creates the sold plan itself) only where the seed plan says so.
        return p;
    }

    private List<JsonObject> eligiblePlans(JsonObject device, String dateOfPurchase) {
        List<JsonObject> plans = new ArrayList<>();
        long days = daysSince(dateOfPurchase != null ? dateOfPurchase : s(device, "DateOfPurchase"));
        for (JsonObject plan : seedList("plans")) {
            boolean held = !soldPlans.where(sp -> i(sp, "ConsumerProductID") == i(device, "ConsumerProductID")
                    && i(sp, "PlanID") == i(plan, "PlanID")).isEmpty();
            if (contains(plan.get("ProductSubCategoryIDs"), i(device, "ProductSubCategoryID")) && !held
                    && days <= i(plan, "MaxDaysSincePurchase")) {
                plans.add(planDetail(plan, device));
            }
        }
        return plans;
    }

    private static long daysSince(String date) {
        try {
            return ChronoUnit.DAYS.between(LocalDate.parse(date.substring(0, 10)), LocalDate.now(ZoneOffset.UTC));
        } catch (RuntimeException noDate) {
            return 0;
        }
    }

    /** Plans grouped as the app reads them: GroupStatus 0 for a group the device holds a paid (active) plan of, -2 (on sale) otherwise. */
    private JsonArray groups(List<JsonObject> plans, JsonObject device) {
        Map<Integer, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject p : plans) {
            groups.computeIfAbsent(i(p, "Group"), g -> of("Group", g, "GroupStatus", soldPlans.where(sp -> i(sp, "ConsumerProductID") == i(device, "ConsumerProductID")
                    && i(sp, "Group") == g && i(sp, "Status") == 1).isEmpty() ? -2 : 0, "PlanObject", new JsonArray()))
                    .getAsJsonArray("PlanObject").add(p);
        }
        return list(groups.values());
    }

    /**
     * A stored upload as the app's DiagnosisData reads it: each check the config knows, kept under its
     * config entry's ModelType ({"BatteryEvent": {"Battery": {...}}, ...}), with the run's status, type and date.
     */
    private JsonObject diagnosisData(JsonObject upload) {
        JsonObject out = of("DiagnosisID", i(upload, "DiagnosisID"), "status", i(upload, "status"), "type", s(upload, "type"),
                "CreatedDate", s(upload, "CreatedDate"), "IMEI", s(upload, "ProductUniqueID"));
        JsonObject checks = config().getAsJsonObject("DiagnosisConfig");
        for (Map.Entry<String, JsonElement> e : upload.entrySet()) {
            String kind = checks.has(e.getKey()) ? s(checks.getAsJsonObject(e.getKey()), "ModelType") : null;
            if (kind != null && e.getValue().isJsonObject()) {
                if (!out.has(kind)) {
                    out.add(kind, new JsonObject());
                }
                out.getAsJsonObject(kind).add(e.getKey(), e.getValue().deepCopy());
            }
        }
        return out;
    }

    private JsonObject soldPlanDetail(JsonObject sold) {
        JsonObject p = seedRow(seedList("plans"), "PlanID", i(sold, "PlanID"));
        p = merge(p == null ? new JsonObject() : p, sold, "plan");
        p.addProperty("consumerProductID", i(sold, "ConsumerProductID"));
        return p;
    }

    /** Plan ids asked for: PlanID, planDetail{PlanID} or PlanArray[{PlanID}|id]. */
    private List<Integer> planIds(JsonObject body) {
        List<Integer> ids = new ArrayList<>();
        if (i(body, "PlanID") != 0) {
            ids.add(i(body, "PlanID"));
        }
        for (String key : new String[]{"planDetail", "PlanArray", "PlanObject"}) {
            for (JsonElement e : arr(body.get(key))) {
                ids.add(e.isJsonObject() ? i(e.getAsJsonObject(), "PlanID") : e.getAsInt());
            }
        }
        return ids;
    }

    private JsonObject payable(JsonObject body) {
        int amount = 0;
        for (int id : planIds(body)) {
            JsonObject plan = seedRow(seedList("plans"), "PlanID", id);
            amount += plan == null ? 0 : i(plan, "PlanPrice");
        }
        JsonObject request = requests.get(i(body, "ConsumerServiceRequestID"));
        if (request != null) {
            amount += value(invoice(request), "ConsumerAmount");
        }
        JsonObject country = country(i(body, "CountryID"));
        String currency = country.getAsJsonArray("Regions").get(0).getAsJsonObject().get("CurrencyCode").getAsString();
        JsonObject payment = payments.insert(of("amount", amount, "CurrencyCode", currency, "CurrencyID", 1,
                "CountryID", i(country, "CountryID"), "status", "unpaid", "Status", "unpaid", "gateway", "none", "CreatedDate", now()));
        payment.addProperty("id", String.valueOf(i(payment, "PaymentProcessID")));
        return payment;
    }

    private JsonObject invoice(JsonObject request) {
        int charge = 0;
        JsonArray parts = new JsonArray();
        for (JsonElement e : arr(request.get("Issues"))) {
            int issueId = i(e.getAsJsonObject(), "ProductSubCategoryIssueID");
            JsonObject issue = seedRow(seedList("issues"), "ProductSubCategoryIssueID", issueId);
            if (issue != null) {
                charge += i(issue, "Price");
                parts.add(of(s(issue, "Issue"), i(issue, "Price")));
            }
        }
        int tax = Math.round(charge * 0.18f);
        JsonArray taxes = new JsonArray();
        taxes.add(of("CGST 9%", tax / 2));
        taxes.add(of("SGST 9%", tax - tax / 2));
        boolean warranty = b(request, "IsWarrantyApplicable") || b(request, "IsUnderWarranty");
        int concession = warranty ? charge + tax : 0;
        String code = s(request, "CouponCode");
        int discount = code == null ? 0 : discount(coupon(code), charge + tax - concession);
        JsonObject inv = of("ConsumerServiceRequestID", i(request, "ConsumerServiceRequestID"), "ServiceCharge", amount("Service charge", charge),
                "Part", section(1, parts), "ServiceTax", section(1, taxes), "Tax", amount("Tax", tax),
                "WarrantyConcession", amount("Warranty concession", concession), "TotalBilledAmount", amount("Total billed", charge + tax),
                "ConsumerAmount", amount("Amount payable", charge + tax - concession - discount), "CurrencyCode", "INR", "CurrencyID", 1, "CountryID", 105);
        if (discount > 0) {
            JsonArray coupons = new JsonArray();
            coupons.add(of("Coupon " + code, discount));
            inv.add("Discount", section(0, coupons));
        }
        return inv;
    }

    /** One invoice amount as the app's InvoiceParam reads it. */
    private static JsonObject amount(String displayName, int value) {
        return of("displayName", displayName, "value", value);
    }

    /** An invoice section as the app's InvoiceValue reads it: sign 1 adds, 0 deducts; values hold {name: amount}. */
    private static JsonObject section(int sign, JsonArray values) {
        return of("sign", sign, "values", values);
    }

    private static int value(JsonObject invoice, String key) {
        return i(obj(invoice.get(key)), "value");
    }

    private JsonObject coupon(String code) {
        return seedList("coupons").stream().filter(c -> c.get("CouponCode").getAsString().equalsIgnoreCase(code)).findFirst()
                .orElseThrow(() -> new Json.Refusal("Invalid coupon code " + code));
    }

    private static int discount(JsonObject coupon, int amount) {
        return coupon.has("DiscountPercent") ? amount * i(coupon, "DiscountPercent") / 100 : Math.min(amount, i(coupon, "DiscountAmount"));
    }

    private JsonObject checkClaim(JsonObject sold) {
        boolean active = i(sold, "Status") == 1;
        boolean left = i(sold, "NoOfRepairsUsed") < i(sold, "NoOfRepairsAllowed");
        String why = !active ? "The plan is not active: its payment has not been received." : !left ? "No repairs left under this plan." : "You can raise a claim.";
        return of("CanRaiseClaim", active && left, "Title", active && left ? "Eligible" : "Not eligible", "Description", why,
                "StatusText", why, "ButtonText", "OK", "skipDialog", active && left);
    }

    private JsonObject productDoc(JsonObject doc) {
        JsonObject row = merge(new JsonObject(), doc);
        JsonObject device = device(row);
        row.addProperty("ConsumerID", i(device, "ConsumerID"));
        addressed(row);
        row.addProperty("IsActive", true);
        row.addProperty("CreatedDate", now());
        return productDocs.insert(row);
    }

    /** ROW with its FilePath, and FileUrl, as the file store's address where the app sent a bare storage key. */
    private JsonObject addressed(JsonObject row) {
        String path = s(row, "FilePath");
        String url = path == null ? null : path.startsWith("http") ? path : storeUrl(path);
        row.addProperty("FilePath", url);
        row.addProperty("FileUrl", url);
        return row;
    }

    /** Marks a stored row inactive (its flag false, or 0 for the numeric "Active") and answers a copy. */
    private static JsonObject retire(JsonObject row, String flag) {
        if (flag.equals("Active")) {
            row.addProperty("Active", 0);
            row.addProperty("Archived", 1);
        } else {
            row.addProperty(flag, false);
        }
        return row.deepCopy();
    }

    /** The documents a request asks for, each pending until an active one is given. */
    private List<JsonObject> pendingDocuments(JsonObject r) {
        List<JsonObject> pending = new ArrayList<>();
        for (JsonObject type : seedList("documentTypes")) {
            List<JsonObject> given = requestDocs.where(x -> i(x, "ConsumerServiceRequestID") == i(r, "ConsumerServiceRequestID")
                    && i(x, "DocumentID") == i(type, "DocumentID") && b(x, "IsActive"));
            pending.add(of("PendingDocID", i(type, "DocumentID"), "ConsumerServiceRequestID", i(r, "ConsumerServiceRequestID"),
                    "DocumentID", i(type, "DocumentID"), "IsPendingDocument", given.isEmpty() ? 1 : 0, "SubmitBy", "Consumer",
                    "consumerServicerequestDocuments", list(given), "document", type.deepCopy()));
        }
        return pending;
    }

    private JsonArray requestStates(JsonObject device) {
        JsonArray states = new JsonArray();
        for (JsonObject r : requests.where("ConsumerProductID", i(device, "ConsumerProductID"))) {
            states.add(of("ConsumerServiceRequestID", i(r, "ConsumerServiceRequestID"), "ReferenceID", s(r, "ReferenceID"),
                    "Status", s(r, "Status"), "IsActive", isOpen(s(r, "Status"))));
        }
        return states;
    }

    private void routes() {
        // app start and sign-in
        routes.put("GET Consumer/appConfig", (b, raw) -> config().deepCopy());
        post("TempConsumer/initialize", (b, raw) -> tempConsumers.insert(of("DeviceType", s(b, "DeviceType"),
                "FirstRegisteredFrom", s(b, "FirstRegisteredFrom"), "UniqueIdentity", UUID.randomUUID().toString(), "CreatedDate", now())));
        post("TempConsumer/getOTP", (b, raw) -> {
            String mobile = need(b, "MobileNo");
            JsonObject country = country(i(b, "CountryID"));
            if (!mobile.matches("\\d+") || !contains(country.get("PhoneDigits"), mobile.length())) {
                throw new Json.Refusal("Invalid mobile number " + mobile);
            }
            String code = otp();
            otps.put(mobile, code);
            System.out.println("[consumer-server] OTP for " + mobile + " is " + code);
            msg = (b(b, "voiceOtp") ? "Calling " : "OTP sent to ") + s(country, "CountryDialCode") + mobile;
            return of("MobileNo", mobile, "voiceOtp", b(b, "voiceOtp"));
        });
        post("TempConsumer/signup", (b, raw) -> {
            String mobile = need(b, "MobileNo");
            // A host app signs its own users up (SDKInitRepository): it sends skipOtpCheck with its sdkAuth header.
            if (!(hostApp && b(b, "skipOtpCheck"))) {
                String code = otps.get(mobile);
                if (code == null || !code.equals(need(b, "Otp"))) {
                    throw new Json.Refusal("The OTP is not valid");
                }
                otps.remove(mobile);
            }
            JsonObject consumer = consumers.first("MobileNo", mobile);
            boolean isNew = consumer == null;
            if (isNew) {
                JsonObject temp = tempConsumers.get(i(b, "TempConsumerID"));
                consumer = consumers.insert(of("MobileNo", mobile, "CountryCode", s(b, "CountryCode"), "DeviceType", "android",
                        "FirstRegisteredFrom", temp == null ? null : s(temp, "FirstRegisteredFrom"), "RegisteredFrom", "app", "CreatedDate", now()));
            }
            JsonObject out = consumer.deepCopy();
            out.addProperty("isNew", isNew);
            out.add("accessToken", session(consumer));
            return out;
        });
        post("TempConsumer/addDefaultDevice", (b, raw) -> {
            JsonObject temp = row(tempConsumers, b, "TempConsumerID", "temporary consumer");
            temp.add("DefaultDevice", merge(new JsonObject(), b));
            return temp;
        });
        post("Consumer/findConsumerAndConsumerProduct", (b, raw) -> {
            JsonObject given = obj(b.get("consumer"));
            String mobile = need(given, "MobileNo");
            JsonObject consumer = consumers.first("MobileNo", mobile);
            if (consumer == null) {
                consumer = consumers.insert(merge(of("CreatedDate", now(), "RegisteredFrom", s(b, "CustomerType")), given));
            }
            JsonObject out = of("consumer", consumer.deepCopy(), "accessToken", session(consumer), "countryData", country(i(given, "CountryID")));
            if (b.has("product")) {
                out.add("consumerProduct", addDevice(obj(b.get("product")), i(consumer, "ConsumerID")).deepCopy());
            }
            return out;
        });

        // consumer profile
        post("Consumer/getProfile", (b, raw) -> consumer(b).deepCopy());
        post("Consumer/updateProfile", (b, raw) -> {
            JsonObject consumer = consumer(b);
            JsonObject changes = b.has("updateObj") ? obj(b.get("updateObj")) : b;
            String email = s(changes, "EmailID");
            if (email != null && !email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new Json.Refusal("Invalid email " + email);
            }
            merge(consumer, changes, "ConsumerID", "MobileNo", "updateObj", "consumerServiceRequestDetails", "fetchPlanSpecificData");
            return consumer.deepCopy();
        });
        post("Consumer/setDeviceToken", (b, raw) -> {
            JsonObject consumer = consumer(b);
            consumer.addProperty("DeviceToken", need(b, "DeviceToken"));
            consumer.addProperty("DeviceType", s(b, "DeviceType"));
            return of("ConsumerID", i(consumer, "ConsumerID"), "DeviceToken", s(consumer, "DeviceToken"));
        });
        post("Consumer/getNotifications", (b, raw) -> {
            List<JsonObject> mine = notifications.where("UserID", i(consumer(b), "ConsumerID"));
            mine.sort(Comparator.comparingInt(n -> -i(n, "NotificationID")));
            return list(mine);
        });
        post("Notification/editNotification", (b, raw) -> {
            int consumerId = i(consumer(b), "ConsumerID");
            int changed = 0;
            for (JsonObject n : notifications.where("UserID", consumerId)) {
                if (contains(b.get("Deleted"), i(n, "NotificationID"))) {
                    notifications.remove(i(n, "NotificationID"));
                    changed++;
                } else if (contains(b.get("Read"), i(n, "NotificationID"))) {
                    n.addProperty("IsRead", 1);
                    changed++;
                }
            }
            return of("Updated", changed);
        });
        post("Consumer/getPostBanners", (b, raw) -> {
            JsonArray banners = new JsonArray();
            for (JsonObject d : devices.where("ConsumerID", i(consumer(b), "ConsumerID"))) {
                if (b(d, "IsActive") && soldPlans.where("ConsumerProductID", i(d, "ConsumerProductID")).isEmpty()
                        && !eligiblePlans(d, null).isEmpty()) {
                    banners.add(of("postId", i(d, "ConsumerProductID"), "postImage", rootUrl() + "files/banners/plans.png",
                            "action", "plans:" + i(d, "ConsumerProductID")));
                }
            }
            return banners;
        });
        onRequest("Consumer/emailInvoice", (r, b) -> {
            notify(i(r, "ConsumerID"), "Invoice", "Invoice of " + s(r, "ReferenceID") + " sent to " + need(b, "Email"), of("ConsumerServiceRequestID", i(r, "ConsumerServiceRequestID")));
            return of("Email", s(b, "Email"));
        });
        post("Consumer/emailPlanPurchaseInvoice", (b, raw) -> {
            for (JsonElement e : arr(b.get("SoldPlanArray"))) {
                JsonObject plan = row(soldPlans, e.isJsonObject() ? e.getAsJsonObject() : of("SoldPlanID", e), "SoldPlanID", "sold plan");
                notify(i(plan, "ConsumerID"), "Invoice", "Plan invoice " + s(plan, "InvoiceNo") + " sent to " + need(b, "Email"), of("SoldPlanID", i(plan, "SoldPlanID")));
            }
            return of("Email", s(b, "Email"));
        });

        // addresses
        post("ConsumerFavouritelocation/getUserLocations", (b, raw) ->
                list(addresses.where(a -> i(a, "ConsumerID") == i(consumer(b), "ConsumerID") && b(a, "isActive"))));
        post("ConsumerFavouritelocation/addLocation", (b, raw) -> {
            consumer(b);
            need(b, "Address");
            // The app's address model also sends its own isActive (false for a new one): a new location is active.
            return addresses.insert(merge(of("isActive", true, "CreatedDate", now()), b, "ConsumerFavouriteLocationID", "isActive")).deepCopy();
        });
        post("ConsumerFavouritelocation/updateLocation", (b, raw) ->
                merge(row(addresses, b, "ConsumerFavouriteLocationID", "address"), b, "ConsumerFavouriteLocationID", "ConsumerID").deepCopy());
        post("ConsumerFavouritelocation/deleteAddress", (b, raw) -> retire(row(addresses, b, "ConsumerFavouriteLocationID", "address"), "isActive"));
        post("Billing/validateZipcode", (b, raw) -> {
            String zip = need(b, "Zipcode");
            if (!contains(country(i(b, "CountryID")).get("PhoneLengths"), zip.length()) || !zip.matches("[0-9A-Za-z ]+")) {
                throw new Json.Refusal("Invalid zip code " + zip);
            }
            return of("Zipcode", zip);
        });
        post("ConsumerServicerequest/getStateCodes", (b, raw) -> seed.getAsJsonArray("states").deepCopy());
        post("Billing/getRequiredPaymentParams", (b, raw) -> {
            JsonObject country = country(i(b, "CountryID"));
            return of("CountryID", i(country, "CountryID"), "RequiredParameter", "Zipcode", "ParameterValidationType", "length",
                    "allowedLength", country.get("PhoneLengths"), "StateList", seed.getAsJsonArray("states").deepCopy());
        });

        // catalogue and devices
        post("Product/fetchProductsByBrand", (b, raw) -> {
            int brandId = i(b, "BrandID"), subId = i(b, "ProductSubCategoryID");
            JsonArray products = new JsonArray(), checked = new JsonArray();
            for (JsonObject p : seedList("products")) {
                if (i(p, "BrandID") == brandId && (subId == 0 || i(p, "ProductSubCategoryID") == subId)) {
                    products.add(p.deepCopy());
                    if (b(p, "WarrantyCheckValid")) {
                        checked.add(i(p, "ProductID"));
                    }
                }
            }
            return of("BrandID", brandId, "ProductList", products, "WarrantyCheckDetails",
                    of("BrandID", brandId, "ValidForEntireBrand", checked.size() == products.size() && products.size() > 0, "ProductList", checked));
        });
        post("ConsumerProduct/getModelName", (b, raw) -> {
            JsonArray models = new JsonArray();
            for (JsonObject p : seedList("products")) {
                if (i(p, "ProductID") == i(b, "ProductID") || p.get("ProductName").getAsString().equalsIgnoreCase(String.valueOf(s(b, "ModelNo")))) {
                    models.add(of("ProductID", i(p, "ProductID"), "ProductName", s(p, "ProductName"), "ModelName", s(p, "ProductName"), "BrandID", i(p, "BrandID")));
                }
            }
            return models;
        });
        Route add = (b, raw) -> addDevice(b, i(consumer(b), "ConsumerID")).deepCopy();
        post("ConsumerProduct/addDevice", add);
        post("ConsumerProduct/addOrUpdateDevice", add);
        post("Consumer/addDefaultDevice", add);
        post("ConsumerProduct/addUnsupportedDevice", add);
        post("ConsumerProduct/setProductDetailsForUnregisteredProducts", add);
        post("ConsumerProduct/updateConsumerProduct", (b, raw) -> {
            JsonObject d = device(b);
            merge(d, b.has("updateObj") ? obj(b.get("updateObj")) : b, "ConsumerProductID", "ConsumerID", "updateObj");
            return describeDevice(d).deepCopy();
        });
        post("ConsumerProduct/deleteConsumerProduct", (b, raw) -> {
            JsonObject d = device(b);
            if (b(d, "IsRequestActive")) {
                throw new Json.Refusal("The device has an open service request");
            }
            d.addProperty("IsActive", false);
            return d.deepCopy();
        });
        post("ConsumerProduct/getDevices", (b, raw) -> {
            List<JsonObject> supported = new ArrayList<>(), unsupported = new ArrayList<>();
            for (JsonObject d : devices.where("ConsumerID", i(consumer(b), "ConsumerID"))) {
                if (b(d, "IsActive")) {
                    (b(d, "Supported") ? supported : unsupported).add(deviceWithRequest(d));
                }
            }
            JsonArray subs = new JsonArray();
            for (JsonObject sub : seedList(config().getAsJsonArray("Products"))) {
                int id = i(sub, "ProductSubCategoryID");
                boolean added = supported.stream().anyMatch(d -> i(d, "ProductSubCategoryID") == id);
                subs.add(of("ProductSubCategoryID", id, "subcategoryID", id, "ProductCategoryID", i(sub, "ProductCategoryID"),
                        "ImageUrl", s(sub, "ImageUrl"), "ProductSubCategory", s(sub, "ProductSubCategory"),
                        "productSubCategoryName", s(sub, "DisplayName"), "isAdded", added));
            }
            return of("supportedDevices", list(supported), "unSupportedDevices", list(unsupported), "uniqueSubCategory", subs,
                    "servicibleConsumerProducts", list(supported));
        });
        post("ConsumerProduct/getConsumerProductDetails", (b, raw) -> deviceWithRequest(device(b)));
        post("ConsumerProduct/getDeviceDetails", (b, raw) -> deviceWithRequest(row(devices, request(b), "ConsumerProductID", "device")));
        post("ConsumerProduct/defaultDeviceDetail", (b, raw) -> {
            JsonObject d = devices.get(i(b, "ConsumerProductID"));
            if (d == null && s(b, "ProductUniqueID") != null) {
                d = devices.first("ProductUniqueID", s(b, "ProductUniqueID"));
            }
            if (d == null) {
                throw new Json.Refusal("No device with that ConsumerProductID or ProductUniqueID");
            }
            return deviceWithRequest(d);
        });
        post("WarrantyCheckDetails/fetchDeviceDetails", (b, raw) -> {
            JsonObject p = seedRow(seedList("products"), "ProductID", i(b, "ProductID"));
            if (p == null) {
                throw new Json.Refusal("No product " + i(b, "ProductID"));
            }
            JsonObject d = devices.where(x -> i(x, "ConsumerID") == i(b, "ConsumerID") && i(x, "ProductID") == i(p, "ProductID") && b(x, "IsActive"))
                    .stream().findFirst().orElse(new JsonObject());
            return merge(merge(d.deepCopy(), p), of("ModelNo", s(p, "ProductName"), "active", true, "ProductSubCategory",
                    s(subCategory(i(p, "ProductSubCategoryID")), "ProductSubCategory"), "status_message", d.size() == 0 ? "Not registered yet" : "Registered"));
        });
        post("ConsumerProduct/getRequestStates", (b, raw) -> {
            JsonObject d = device(b);
            return of("ConsumerProductID", i(d, "ConsumerProductID"), "IsRequestActive", b(d, "IsRequestActive"), "RequestStates", requestStates(d));
        });
        Route event = (b, raw) -> events.insert(merge(of("CreatedDate", now()), b));
        post("ConsumerProduct/addDeviceEventLog", event);
        post("ConsumerProduct/captureBootData", event);

        // documents and uploads
        // The upload address of the path the app names; the file is then served from there.
        post("FileUpload/getUrl", (b, raw) -> new JsonPrimitive(storeUrl(need(b, "FilePath"))));
        post("FileUpload/getBucketDetails", (b, raw) -> {
            String prefix = need(b, "Bucket") + "/" + (s(b, "Prefix") == null ? "" : s(b, "Prefix"));
            JsonArray contents = new JsonArray();
            for (String key : files.keySet()) {
                if (key.startsWith(prefix)) {
                    contents.add(of("Key", key.substring(s(b, "Bucket").length() + 1), "Size", files.get(key).length));
                }
            }
            return of("Name", s(b, "Bucket"), "Prefix", s(b, "Prefix"), "Delimiter", "/", "Contents", contents);
        });
        Route addProductDocs = (b, raw) -> {
            JsonArray saved = new JsonArray();
            for (JsonElement e : arr(raw)) {
                saved.add(productDoc(e.getAsJsonObject()));
            }
            return saved;
        };
        post("ConsumerProductDocument/addProductDocs", addProductDocs);
        post("ConsumerProductDocument/retrieveProductDocs", (b, raw) -> list(productDocs.where(x -> i(x, "ConsumerProductID") == i(device(b), "ConsumerProductID") && b(x, "IsActive"))));
        post("ConsumerProductDocument/deleteProductDocs", (b, raw) -> retire(row(productDocs, b, "ConsumerProductDocumentID", "document"), "IsActive"));
        post("Documents/addDocs", (b, raw) -> {
            JsonArray saved = new JsonArray();
            for (JsonElement e : arr(raw)) {
                JsonObject doc = e.getAsJsonObject();
                int consumerId = i(consumer(doc), "ConsumerID");
                String path = s(doc, "FilePath") != null ? s(doc, "FilePath") : s(doc, "FileName");
                String url = path != null && path.startsWith("http") ? path : storeUrl(path);
                saved.add(userDocs.insert(of("DocumentID", i(doc, "DocumentID"), "UserReferenceID", consumerId, "UserReferenceType", "Consumer",
                        "FileName", s(doc, "FileName"), "FilePath", url, "ContentType", s(doc, "Type"),
                        "Url", url, "Active", 1, "Archived", 0, "CreatedDate", now())));
            }
            return saved;
        });
        post("Documents/retrieveDocs", (b, raw) -> {
            int consumerId = i(consumer(b), "ConsumerID");
            JsonArray groups = new JsonArray();
            for (JsonObject type : seedList("documentTypes")) {
                JsonObject group = type.deepCopy();
                JsonArray docs = list(userDocs.where(x -> i(x, "UserReferenceID") == consumerId && i(x, "DocumentID") == i(type, "DocumentID") && i(x, "Active") == 1));
                // The entry with UserDocumentID 0 is the slot the profile adds a document through.
                if (b(type, "AllowMoreAddition") || docs.size() == 0) {
                    docs.add(of("DocumentID", i(type, "DocumentID"), "UserDocumentID", 0, "ButtonText", "Add " + s(type, "DocumentType")));
                }
                group.add("Documents", docs);
                groups.add(group);
            }
            return groups;
        });
        post("Documents/deleteDocs", (b, raw) -> retire(row(userDocs, b, "UserDocumentID", "document"), "Active"));

        // service: modes, centres, slots, issues
        post("Issuemaster/getIssuesList", (b, raw) -> list(seedList("issues").stream()
                .filter(x -> contains(x.get("ProductSubCategoryIDs"), i(b, "ProductSubCategoryID"))).map(JsonObject::deepCopy).collect(Collectors.toList())));
        post("ConsumerServicerequest/getServiceAvailabilityWithLocations", (b, raw) -> {
            List<JsonObject> all = centres(b, 0);
            JsonArray modes = new JsonArray();
            for (JsonObject mode : seedList("serviceModes")) {
                int type = i(mode, "ServiceTypeID");
                boolean available = all.stream().anyMatch(c -> contains(c.get("ServiceTypeIDs"), type));
                if (available) {
                    modes.add(merge(mode.deepCopy(), of("IsAvailable", true)));
                }
            }
            JsonObject brand = seedRow(seedList("brands"), "BrandID", i(b, "BrandID"));
            // Drop-off (type 17) centres, with the drop-off instructions of the first one that gives any;
            // a pick-up goes with the first vendor (DeliveryMode), whose own instructions show first.
            List<JsonObject> dropOff = centres(b, 17);
            JsonElement dropOffInstructions = dropOff.stream().filter(c -> c.has("DropOffInstructions")).findFirst()
                    .map(c -> c.get("DropOffInstructions")).orElse(null);
            return of("modes", modes, "DefaultMode", modes.size() > 0 ? i(modes.get(0).getAsJsonObject(), "ServiceTypeID") : 0,
                    "serviceLocations", list(centres(b, 2)), "dropOffLocations", list(dropOff), "dropOffInstructions", dropOffInstructions,
                    "DeliveryMode", centres(b, 1).isEmpty() ? 0 : i(seedList("vendors").get(0), "VendorID"), "serviceLocationCount", all.size(),
                    "selfCourierServiceLocations", list(centres(b, 25)),
                    "isServiceable", modes.size() > 0, "NoServiceMessage", modes.size() > 0 ? null : "No service centre serves this device near you",
                    "brand", brand, "VendorList", seed.getAsJsonArray("vendors").deepCopy(),
                    "PartnerID", all.isEmpty() ? 0 : i(all.get(0), "PartnerID"),
                    "PartnerServiceLocationID", all.isEmpty() ? 0 : i(all.get(0), "PartnerServiceLocationID"));
        });
        post("ConsumerServicerequest/getServiceLocationsForCarryIn", (b, raw) -> list(centres(b, 2)));
        post("CarryIn/getServiceLocationsForAPR", (b, raw) -> {
            List<JsonObject> all = centres(b, 0);
            JsonArray retail = new JsonArray(), service = new JsonArray();
            for (JsonObject c : all) {
                (b(c, "IsRetailLocation") ? retail : service).add(b(c, "IsRetailLocation") ? merge(c, of("PartnerRetailLocationID", i(c, "PartnerServiceLocationID"),
                        "ShopName", s(c, "ServiceLocationName"), "Address", s(c, "address"), "ZipCode", i(c, "Zipcode"), "IsActive", 1)) : c);
            }
            return of("retailLocation", retail, "serviceCenter", service);
        });
        post("ConsumerServicerequest/serviceAvailability", (b, raw) -> {
            List<JsonObject> pickup = centres(b, 1);
            return of("PartnerID", pickup.isEmpty() ? 0 : i(pickup.get(0), "PartnerID"),
                    "PartnerServiceLocationID", pickup.isEmpty() ? 0 : i(pickup.get(0), "PartnerServiceLocationID"), "DeliveryMode", pickup.isEmpty() ? 0 : 1,
                    "VendorList", seed.getAsJsonArray("vendors").deepCopy(), "isChooseLogisticsPartner", false, "isShowLPS", !pickup.isEmpty());
        });
        post("ConsumerServicerequest/getSlot", (b, raw) -> slots(b));
        onRequest("ConsumerServicerequest/rescheduleSlots", (r, b) -> slots(merge(merge(new JsonObject(), r), b)));
        post("Logistics/getCourierVendorList", (b, raw) -> seed.getAsJsonArray("vendors").deepCopy());
        routes.put("GET Logistics/getCourierVendorList", routes.get("POST Logistics/getCourierVendorList"));
        post("ConsumerServicerequestDetails/getTypesOfDamages", (b, raw) -> seed.getAsJsonArray("damageTypes").deepCopy());
        post("ProductPricechart/getPriceCard", (b, raw) -> of("PriceCard", seedList("priceCards").stream()
                .filter(c -> i(c, "ProductSubCategoryID") == i(b, "ProductSubCategoryID") && i(c, "BrandID") == i(b, "BrandID")).findFirst()
                .map(JsonObject::deepCopy).orElseThrow(() -> new Json.Refusal("No price card for subcategory " + i(b, "ProductSubCategoryID") + " and brand " + i(b, "BrandID")))));

        // service requests
        post("ConsumerServicerequest/carryInRequest", (b, raw) -> raise(b, 2, "Carry in"));
        post("ConsumerServicerequest/pickupdropRequest", (b, raw) -> raise(b, 1, "Pick up"));
        post("ConsumerServicerequest/scheduleRequest", (b, raw) -> raise(b, 3, "On site"));
        post("ConsumerServicerequest/raiseNormalRepair", (b, raw) -> raise(b, 1, "Normal repair"));
        post("ConsumerServicerequest/scheduleRepair", (b, raw) -> raise(b, 1, "Under claim"));
        post("ConsumerServicerequest/createRequest", (b, raw) -> raise(b, 1, "Under claim"));
        post("SelfCourier/raiseSelfCourierRequest", (b, raw) -> raise(b, 25, "Self courier"));
        Route reschedule = (b, raw) -> {
            JsonObject r = request(b);
            if (!isOpen(s(r, "Status"))) {
                throw new Json.Refusal("Request " + s(r, "ReferenceID") + " is closed");
            }
            merge(r, b, "ConsumerServiceRequestID", "ConsumerID", "DateRank", "TimeRank");
            JsonObject centre = seedRow(seedList("serviceCenters"), "PartnerServiceLocationID", i(r, "PartnerServiceLocationID"));
            if (centre != null) {
                r.add("DropOffCenter", centre);
            }
            log(r, "Request rescheduled", "Scheduled " + s(r, "ScheduledDateTime") + " " + s(r, "ScheduledFromTime") + "-" + s(r, "ScheduledToTime"));
            return requestWithProduct(r);
        };
        post("ConsumerServicerequest/rescheduleRequest", reschedule);
        post("ConsumerServicerequest/updateServiceLocation", reschedule);
        post("ConsumerServicerequest/convertDropOffToPickup", (b, raw) -> {
            JsonObject r = request(b);
            r.addProperty("ServiceTypeID", 1);
            r.addProperty("RequestType", "Pick up");
            return reschedule.answer(b, raw);
        });
        onRequest("ConsumerServicerequest/cancelRequest", (r, b) -> {
            if (!isOpen(s(r, "Status"))) {
                throw new Json.Refusal("Request " + s(r, "ReferenceID") + " is already closed");
            }
            log(r, "Service cancelled", s(b, "Remarks"));
            JsonObject d = devices.get(i(r, "ConsumerProductID"));
            if (d != null) {
                d.addProperty("IsRequestActive", false);
            }
            return requestWithProduct(r);
        });
        onRequest("ConsumerServicerequest/addMoreIssues", (r, b) -> {
            JsonArray issues = arr(r.get("Issues"));
            issues.addAll(arr(b.get("Issues")));
            r.add("Issues", issues);
            if (s(b, "Description") != null) {
                r.addProperty("Description", s(b, "Description"));
            }
            log(r, s(r, "Status"), arr(b.get("Issues")).size() + " issues added");
            return requestWithProduct(r);
        });
        post("ConsumerServicerequest/requestDocs", (b, raw) -> {
            JsonArray saved = new JsonArray();
            for (JsonElement e : arr(raw)) {
                JsonObject doc = e.getAsJsonObject();
                request(doc);
                saved.add(requestDocs.insert(addressed(merge(of("CreatedDate", now(), "IsActive", true), doc))));
            }
            return saved;
        });
        Route addRequestDocs = (b, raw) -> {
            JsonArray docs = b.has("requestDocs") ? arr(b.get("requestDocs")) : arr(b);
            // The upload screen names the request only inside each entry.
            JsonObject r = request(b.has("ConsumerServiceRequestID") || docs.size() == 0 ? b : docs.get(0).getAsJsonObject());
            JsonArray saved = new JsonArray();
            for (JsonElement e : docs) {
                saved.add(requestDocs.insert(addressed(merge(of("ConsumerServiceRequestID", i(r, "ConsumerServiceRequestID"), "CreatedDate", now(), "IsActive", true),
                        e.getAsJsonObject(), "ConsumerServiceRequestDocumentID"))));
            }
            log(r, s(r, "Status"), saved.size() + " documents received");
            return saved;
        };
        post("RequestDocument/createRequestDocuments", addRequestDocs);
        post("ConsumerServicerequest/setDocumentStatus", addRequestDocs);
        post("ConsumerServicerequestDocument/deleteServiceDocs", (b, raw) -> retire(row(requestDocs, b, "ConsumerServiceRequestDocumentID", "document"), "IsActive"));
        onRequest("RequestDocument/getDocumentDetails", (r, b) -> list(pendingDocuments(r)));
        post("ConsumerServicerequest/getConsumerServiceRequestDetails", (b, raw) -> {
            int consumerId = i(consumer(b), "ConsumerID");
            JsonArray out = new JsonArray();
            int productId = i(b, "ConsumerProductID");
            if (!b(b, "getActiveRequests") && productId != 0) {
                // A device's history: each of its requests, open or closed, within a copy of the device.
                JsonObject device = devices.get(productId);
                for (JsonObject r : requests.where(q -> i(q, "ConsumerID") == consumerId && i(q, "ConsumerProductID") == productId)) {
                    out.add(deviceWithRequest(merge(device.deepCopy(), of("ConsumerServiceRequestID", i(r, "ConsumerServiceRequestID")))));
                }
                return out;
            }
            // Devices with an open request, or with a completed one that waits for its rating.
            for (JsonObject d : devices.where("ConsumerID", consumerId)) {
                JsonObject r = requests.get(i(d, "ConsumerServiceRequestID"));
                boolean toRate = r != null && b(obj(r.get("lastDisplayInfo")), "ShowRating") && i(r, "Rating") == 0;
                if ((b(d, "IsRequestActive") || toRate) && (productId == 0 || productId == i(d, "ConsumerProductID"))) {
                    out.add(deviceWithRequest(d));
                }
            }
            return out;
        });
        onRequest("ConsumerServicerequest/trackRequest", (r, b) -> {
            JsonObject info = displayInfo(r, s(r, "Status"));
            // Newest first: the first visible log marks the active group.
            List<JsonObject> newestFirst = new ArrayList<>(logs.where("ConsumerServiceRequestID", i(r, "ConsumerServiceRequestID")));
            Collections.reverse(newestFirst);
            JsonArray groups = new JsonArray();
            for (JsonObject g : seedList("trackGroups")) {
                groups.add(merge(new JsonObject(), g, "Statuses"));
            }
            return of("consumerServiceRequest", r.deepCopy(), "consumerProduct", devices.get(i(r, "ConsumerProductID")).deepCopy(),
                    "groupDetail", groups, "Logs", list(newestFirst), "DropOffCenter", r.get("DropOffCenter"),
                    "ServiceLocation", r.get("DropOffCenter"), "ReferenceID", s(r, "ReferenceID"), "Status", s(r, "Status"), "ServiceTypeID", i(r, "ServiceTypeID"), "Address", s(r, "Address"),
                    "Lat", s(r, "Lat"), "Lng", s(r, "Lng"), "Zipcode", s(r, "Zipcode"), "WayBillNumber", s(r, "WayBillNumber"), "rating", i(r, "Rating"),
                    "IsRatedByConsumer", i(r, "Rating") > 0 ? 1 : 0, "isCancelable", info.get("isCancelable"), "isReschedulable", info.get("isReschedulable"));
        });
        onRequest("ConsumerServicerequest/requestDetails", (r, b) -> merge(requestWithProduct(r), of("product", devices.get(i(r, "ConsumerProductID")).deepCopy(),
                "documents", list(requestDocs.where("ConsumerServiceRequestID", i(r, "ConsumerServiceRequestID"))),
                "Invoice", s(r, "Status").equals("Service completed"), "DeliveryAddressDetails", r.get("deliveryAddress"))));
        post("ConsumerServicerequest/getConsumerDetails", (b, raw) -> {
            JsonObject r = requests.first("ReferenceID", need(b, "ReferenceID"));
            if (r == null) {
                throw new Json.Refusal("No request " + s(b, "ReferenceID"));
            }
            JsonObject consumer = consumers.get(i(r, "ConsumerID"));
            return of("ConsumerServiceRequestID", i(r, "ConsumerServiceRequestID"), "consumer", consumer.deepCopy(), "accessToken", session(consumer),
                    "consumerProduct", devices.get(i(r, "ConsumerProductID")).deepCopy(), "countryData", country(0));
        });
        onRequest("ConsumerServicerequest/getLogisticsRequestDetails", (r, b) -> {
            if (i(r, "ServiceTypeID") != 1) {
                throw new Json.Refusal("Request " + s(r, "ReferenceID") + " has no pick up");
            }
            // The courier's packing slip and the pick-up receipt, written from the request and kept as files.
            JsonArray docs = new JsonArray();
            for (String name : new String[]{"Packing slip", "Pick-up receipt"}) {
                String key = "logistics/" + s(r, "ReferenceID") + "-" + name.replace(' ', '-') + ".txt";
                files.put(key, (name + " of request " + s(r, "ReferenceID") + "\nPick up from: " + s(r, "Address") + "\nOn: "
                        + s(r, "ScheduledDateTime") + " " + s(r, "ScheduledFromTime") + "-" + s(r, "ScheduledToTime") + "\n").getBytes(StandardCharsets.UTF_8));
                docs.add(of("ImageText", name, "ImageUrl", rootUrl() + FILES_PATH.substring(1) + key));
            }
            return of("LogisticsRequestID", i(r, "ConsumerServiceRequestID"), "Vendor", "BlueDart", "WaybillNumber", "WB" + s(r, "ReferenceID"),
                    "PickUpAddress", s(r, "Address"), "PickUpPincode", s(r, "PinCode"), "PickUpTime", s(r, "ScheduledDateTime"),
                    "ScheduledPickUpFromTime", s(r, "ScheduledFromTime"), "ScheduledPickUpToTime", s(r, "ScheduledToTime"),
                    "Status", s(r, "Status"), "Active", 1, "logisticsDocs", docs);
        });
        onRequest("ConsumerServicerequest/sendLogisticsDoc", (r, b) -> {
            notify(i(r, "ConsumerID"), "Logistics", "Pick up documents of " + s(r, "ReferenceID") + " sent to " + need(b, "EmailID"), of("ConsumerServiceRequestID", i(r, "ConsumerServiceRequestID")));
            return of("EmailID", s(b, "EmailID"));
        });
        onRequest("ConsumerServicerequestFeedback/rateServiceRequest", (r, b) -> {
            if (d(b, "Rating") < 1 || d(b, "Rating") > 5 || !"Service completed".equals(s(r, "Status"))) {
                throw new Json.Refusal("Only a completed request is rated, 1 to 5");
            }
            r.addProperty("Rating", (int) Math.round(d(b, "Rating")));
            r.addProperty("UserProblems", s(b, "UserProblems"));
            log(r, s(r, "Status"), "Rated " + s(b, "Rating") + (s(b, "Feedback") == null ? "" : ": " + s(b, "Feedback")));
            return r.deepCopy();
        });
        onRequest("ConsumerServicerequest/updateEstimation", (r, b) -> {
            log(r, b(b, "IsApproved") ? "Estimation approved" : "Estimation rejected", null);
            return r.deepCopy();
        });
        post("ConsumerServicerequest/getCurrentStatusScreenDisplayconfig", (b, raw) -> {
            request(b);
            return seed.getAsJsonArray("berOptions").deepCopy();
        });
        // A BER choice sends the option's NextAction as Status; it becomes the request's status.
        onRequest("ConsumerServicerequest/BERClaimRequest", (r, b) -> {
            JsonObject option = seedRow(seedList("berOptions"), "NextAction", need(b, "Status"));
            if (option == null || !"BER identified".equals(s(r, "Status"))) {
                throw new Json.Refusal("Request " + s(r, "ReferenceID") + " has no BER option " + s(b, "Status"));
            }
            log(r, s(option, "NextAction"), "Consumer chose: " + s(option, "Title"));
            return r.deepCopy();
        });
        onRequest("ConsumerServicerequest/updateAccessoriesStatus", (r, b) -> {
            log(r, s(r, "Status"), "Accessories: " + need(b, "AccessoriesStatus"));
            return r.deepCopy();
        });
        post("PartnerServicelocation/checkInVicinity", (b, raw) -> {
            double km = kilometres(d(b, "ConsumerLat"), d(b, "ConsumerLng"), d(b, "LocationLat"), d(b, "LocationLng"));
            boolean near = km <= 0.5;
            return of("CanRaiseClaim", near, "skipDialog", near, "Title", near ? "You are at the service centre" : "You are " + km + " km away",
                    "Description", near ? "Check in to get your token." : "Check in when you reach the service centre.");
        });
        onRequest("CarryIn/generateToken", (r, b) -> {
            r.addProperty("Token", "T" + (100 + requests.where(x -> x.has("Token")).size()));
            log(r, "Checked in", "Token " + s(r, "Token"));
            return of("Token", s(r, "Token"), "ConsumerServiceRequestID", i(r, "ConsumerServiceRequestID"));
        });
        post("SelfCourier/getMaximumAllowedCourierAmount", (b, raw) -> merge(seed.getAsJsonObject("courierCharge").deepCopy(), of("BrandID", i(device(b), "BrandID"), "ProductID", i(device(b), "ProductID"),
                "CountryID", 105, "CurrencyCode", "INR", "CurrencySymbol", "\u20b9", "Active", true)));
        onRequest("SelfCourier/updateCourierDetails", (r, b) -> {
            r.addProperty("WayBillNumber", need(b, "WaybillNumber"));
            r.addProperty("VendorName", s(b, "VendorName"));
            log(r, "Device dispatched", "Sent by " + s(b, "VendorName") + " waybill " + s(b, "WaybillNumber"));
            return r.deepCopy();
        });

        // invoices and payments (nothing is ever paid here)
        post("ConsumerServicerequest/getInvoice", (b, raw) -> invoice(request(b)));
        post("ConsumerServicerequest/getAmountPayableToConsumer", (b, raw) -> {
            JsonObject inv = invoice(request(b));
            int covered = value(inv, "WarrantyConcession");
            inv.add("CoveredValue", amount("Covered value", covered));
            inv.add("RefundAmount", amount("Refund amount", covered));
            return inv;
        });
        post("OnlinePayment/getPayableAmount", (b, raw) -> payable(b));
        post("OnlinePayment/getPay", (b, raw) -> {
            // A request's bill is paid on a page the link opens: here a page of this server that reports the payment not made.
            JsonObject p = payable(b);
            String page = "pay/" + s(p, "id") + ".html";
            p.addProperty("paymentUrl", rootUrl() + FILES_PATH.substring(1) + page);
            p.addProperty("redirectUrl", rootUrl() + FILES_PATH.substring(1) + "pay/" + s(p, "id") + "-return");
            files.put(page, ("<html><body><p>Payment " + s(p, "id") + " of " + s(p, "amount") + " " + s(p, "CurrencyCode")
                    + ": not made. This server takes no payments.</p><a href=\"" + s(p, "redirectUrl") + "\">Back to the app</a></body></html>")
                    .getBytes(StandardCharsets.UTF_8));
            return p;
        });
        post("OnlinePayment/getConsumerServicePaymentStatus", (b, raw) -> {
            JsonObject p = payments.get(i(b, "PaymentProcessID") != 0 ? i(b, "PaymentProcessID") : i(b, "id"));
            return p != null ? p.deepCopy() : payable(b);
        });
        post("OnlinePayment/postPaymentAction", (b, raw) -> {
            throw new Json.Refusal("Payment not received: this stand-in takes no payments");
        });
        post("StripePayment/addSource", (b, raw) -> {
            JsonObject p = row(payments, b, "PaymentProcessID", "payment");
            p.addProperty("SourceID", need(b, "SourceID"));
            return p.deepCopy();
        });
        post("StripePayment/charge", (b, raw) -> {
            row(payments, b, "PaymentProcessID", "payment");
            throw new Json.Refusal("Payment not received: this stand-in takes no payments");
        });
        post("StripePayment/pollPaymentStatus", (b, raw) -> new JsonPrimitive("paid".equals(s(row(payments, b, "PaymentProcessID", "payment"), "status"))));
        post("CouponCode/setActivationCodes", (b, raw) -> {
            JsonObject coupon = coupon(need(b, b.has("CouponCode") ? "CouponCode" : "Code"));
            // Given a service request, the coupon is stored on it and its invoice shows the discount.
            JsonObject r = b.has("ConsumerServiceRequestID") ? request(b) : null;
            if (r != null) {
                r.remove("CouponCode");
            }
            int amount = i(b, "Amount") != 0 ? i(b, "Amount") : r != null ? value(invoice(r), "ConsumerAmount") : i(payable(b), "amount");
            if (r != null) {
                r.addProperty("CouponCode", s(coupon, "CouponCode"));
            }
            int discount = discount(coupon, amount);
            return merge(coupon.deepCopy(), of("Discount", discount, "PayableAmount", amount - discount, "IsValid", true));
        });

        // plans
        post("ConsumerProduct/fetchEligiblePlans", (b, raw) -> groups(eligiblePlans(device(b), s(b, "DateOfPurchase")), device(b)));
        // Activation sends only PlanID and DateOfPurchase: the plan's time limit decides.
        post("ConsumerProduct/checkPurchaseEligibility", (b, raw) -> {
            JsonObject plan = seedRow(seedList("plans"), "PlanID", i(b, "PlanID"));
            if (plan == null) {
                throw new Json.Refusal("No plan with PlanID " + i(b, "PlanID"));
            }
            long days = daysSince(need(b, "DateOfPurchase"));
            boolean allowed = days >= 0 && days <= i(plan, "MaxDaysSincePurchase");
            String why = allowed ? "Eligible" : days < 0 ? "The date of purchase cannot be in the future"
                    : "This plan can be bought only within " + i(plan, "MaxDaysSincePurchase") + " days of the device's purchase";
            return of("IsPurchasedAllowed", allowed, "EligiblePlans", list(allowed ? Collections.singletonList(plan) : Collections.emptyList()),
                    "Message", why, "status_message", why);
        });
        post("ConsumerProduct/createSoldPlan", (b, raw) -> {
            JsonObject d = device(b);
            List<JsonObject> eligible = eligiblePlans(d, null);
            JsonArray sold = new JsonArray();
            for (int planId : planIds(b)) {
                JsonObject plan = eligible.stream().filter(p -> i(p, "PlanID") == planId).findFirst()
                        .orElseThrow(() -> new Json.Refusal("Plan " + planId + " is not available for this device"));
                JsonObject consumer = consumers.get(i(d, "ConsumerID"));
                JsonObject row = soldPlans.insert(of("PlanID", planId, "ConsumerProductID", i(d, "ConsumerProductID"), "ConsumerID", i(d, "ConsumerID"),
                        "MobileNo", s(consumer, "MobileNo"), "EmailID", s(consumer, "EmailID"), "PlanAmount", i(plan, "PlanPrice"),
                        "DateOfPurchase", s(d, "DateOfPurchase"), "NoOfRepairsAllowed", i(plan, "NoOfRepairsAllowed"), "NoOfRepairsUsed", 0,
                        "Status", 0, "Remarks", "Payment pending", "Group", i(plan, "Group"), "PlanType", s(plan, "PlanType"), "CreatedDate", now()));
                row.addProperty("PlanActivationCode", String.format("ACT%05d", i(row, "SoldPlanID")));
                row.addProperty("InvoiceNo", "INV" + i(row, "SoldPlanID"));
                sold.add(row.deepCopy());
            }
            if (sold.size() == 0) {
                throw new Json.Refusal("No plan given");
            }
            return of("IsNewPlan", true, "SoldPlan", sold.get(0), "ConsumerProductID", i(d, "ConsumerProductID"), "SoldPlans", sold, "SoldPlanID", i(sold.get(0).getAsJsonObject(), "SoldPlanID"),
                    "PaymentStatus", "unpaid", "payable", payable(b));
        });
        Route activate = (b, raw) -> {
            JsonArray out = new JsonArray();
            JsonArray codes = arr(b.has("ActivationCodes") ? b.get("ActivationCodes") : b.get("VoucherCodes"));
            List<JsonObject> wanted = new ArrayList<>();
            for (JsonElement code : codes) {
                String typed = code.isJsonObject() ? s(code.getAsJsonObject(), "ActivationCode") : code.getAsString();
                JsonObject sold = soldPlans.first("PlanActivationCode", typed);
                wanted.add(sold == null ? of("code", typed) : sold);
            }
            if (codes.size() == 0) {
                wanted.addAll(soldPlans.where(sp -> i(sp, "ConsumerProductID") == i(b, "ConsumerProductID") && planIds(b).contains(i(sp, "PlanID"))));
            }
            for (JsonObject sold : wanted) {
                String why = !sold.has("SoldPlanID") ? "Unknown code " + s(sold, "code")
                        : i(sold, "Status") == 1 ? "Already active" : "Plan " + s(sold, "PlanActivationCode") + " is not paid";
                // The app shows the answer's message when a code is refused.
                msg = why;
                out.add(merge(envelope(false, why, null), of("data", sold.has("SoldPlanID") ? sold.deepCopy() : null)));
            }
            return out;
        };
        post("ConsumerProduct/verifyAndUpdateSoldPlan", activate);
        post("ConsumerProduct/activatePlan", activate);
        post("Voucher/redeemVoucher", activate);
        post("ConsumerProduct/getPurchaseHistory", (b, raw) -> list(soldPlans.where(sp -> i(b, "ConsumerProductID") != 0
                ? i(sp, "ConsumerProductID") == i(b, "ConsumerProductID") : i(sp, "ConsumerID") == i(b, "ConsumerID"))
                .stream().map(this::soldPlanDetail).collect(Collectors.toList())));
        post("ConsumerProduct/fetchCustomerPlans", (b, raw) -> groups(soldPlans.where("ConsumerProductID", i(device(b), "ConsumerProductID"))
                .stream().map(this::soldPlanDetail).collect(Collectors.toList()), device(b)));

        // claims
        post("Claim/checkClaimEligibility", (b, raw) -> checkClaim(row(soldPlans, b, "SoldPlanID", "sold plan")));
        post("ConsumerServicerequest/raiseNewClaim", (b, raw) -> {
            JsonObject sold = row(soldPlans, b, "SoldPlanID", "sold plan");
            JsonObject check = checkClaim(sold);
            if (!b(check, "CanRaiseClaim")) {
                throw new Json.Refusal(s(check, "Description"));
            }
            JsonObject claim = merge(new JsonObject(), b);
            claim.addProperty("ConsumerProductID", i(sold, "ConsumerProductID"));
            claim.addProperty("ConsumerID", i(sold, "ConsumerID"));
            claim.addProperty("IsUnderWarranty", true);
            JsonObject r = raise(claim, 1, "Claim");
            sold.addProperty("NoOfRepairsUsed", i(sold, "NoOfRepairsUsed") + 1);
            return r;
        });

        // inbox, FAQ and guides
        post("Product/getFAQCategoryList", (b, raw) -> seed.getAsJsonArray("faqTopics").deepCopy());
        post("GuidePosts/getPosts", (b, raw) -> {
            JsonObject topic = obj(b.get("PostTopic"));
            // The chosen category: the device's sub-category, or (without a device) the category's own posts.
            JsonObject device = devices.get(i(b, "ConsumerProductID"));
            String category = device == null ? null : s(obj(device.get("ProductSubcategory")), "ProductSubCategory");
            List<Integer> chosen = new ArrayList<>();
            arr(b.get("posts")).forEach(e -> chosen.add(i(e.getAsJsonObject(), "ID")));
            List<JsonObject> posts = new ArrayList<>();
            for (JsonObject p : seedList("guidePosts")) {
                if ((topic.size() == 0 || p.get("PostTopic").getAsString().equals(s(topic, "Name")))
                        && (category == null || category.equals(s(p, "SubCategory"))) && (chosen.isEmpty() || chosen.contains(i(p, "ID")))) {
                    JsonObject post = p.deepCopy();
                    post.addProperty("Likes", postFeedback.where(f -> i(f, "post_id") == i(p, "ID") && i(f, "PostStatusID") == 1).size());
                    posts.add(post);
                }
            }
            Map<String, JsonObject> grouped = new LinkedHashMap<>();
            for (JsonObject p : posts) {
                String key = i(b, "GuideItemType") == 1 ? s(p, "PostTopic") : s(p, "SubCategory");
                JsonObject g = grouped.computeIfAbsent(key, k -> of("Name", k, "SubCategory", k, "ImageUrl", rootUrl() + "files/guide/" + k + ".png",
                        "subcategoryURL", rootUrl() + "files/guide/" + k + ".png", "Posts", new JsonArray()));
                g.getAsJsonArray("Posts").add(p);
                g.addProperty("PostCount", g.getAsJsonArray("Posts").size());
            }
            return i(b, "GuideItemType") == 3 ? list(posts) : list(grouped.values());
        });
        post("GuidePosts/consumerFeedbackOnPost", (b, raw) -> {
            consumer(b);
            int post = i(b, "post_id");
            if (seedRow(seedList("guidePosts"), "ID", post) == null) {
                throw new Json.Refusal("No post " + post);
            }
            for (JsonObject old : postFeedback.where(f -> i(f, "post_id") == post && i(f, "ConsumerID") == i(b, "ConsumerID"))) {
                postFeedback.remove(i(old, "FeedbackID"));
            }
            postFeedback.insert(of("post_id", post, "ConsumerID", i(b, "ConsumerID"), "PostStatusID", i(b, "PostStatusID")));
            return of("post_id", post, "PostStatusID", i(b, "PostStatusID"),
                    "Likes", postFeedback.where(f -> i(f, "post_id") == post && i(f, "PostStatusID") == 1).size(),
                    "Dislikes", postFeedback.where(f -> i(f, "post_id") == post && i(f, "PostStatusID") == 2).size());
        });

        // diagnosis
        post("Diagnosis/addDiagnosisData", (b, raw) -> diagnoses.insert(merge(of("CreatedDate", now(), "status", 1), b)));
        post("Diagnosis/fetchDiagnosisData", (b, raw) -> list(diagnoses.where(x -> (s(b, "ProductUniqueID") != null && s(b, "ProductUniqueID").equals(s(x, "ProductUniqueID")))
                || (s(b, "DownloadedDeviceUniqueKey") != null && s(b, "DownloadedDeviceUniqueKey").equals(s(x, "DownloadedDeviceUniqueKey")))
                || (i(b, "ConsumerID") != 0 && i(x, "ConsumerID") == i(b, "ConsumerID"))).stream().map(this::diagnosisData).collect(Collectors.toList())));
        post("QrCode/fetchQrCodeData", (b, raw) -> {
            String code = need(b, "QrCode");
            JsonObject qr = qrCodes.first("QrCode", code);
            if (qr == null) {
                throw new Json.Refusal("No jobsheet with code " + code);
            }
            qr.addProperty("ProductUniqueID", s(b, "ProductUniqueID"));
            qr.addProperty("SerialNo", s(b, "SerialNo"));
            return qr.deepCopy();
        });
        post("Diagnosis/initiateDiagnosisProcess", (b, raw) -> {
            JsonObject qr = row(qrCodes, b, "QrCodeID", "QR code");
            qr.addProperty("DiagnosisStatus", 1);
            return qr.deepCopy();
        });
        post("QrCode/addDiagnosis", (b, raw) -> {
            JsonObject qr = row(qrCodes, b, "QrCodeID", "QR code");
            qr.addProperty("DiagnosisStatus", 2);
            qr.add("Result", merge(new JsonObject(), b));
            return qr.deepCopy();
        });
    }
}
