package stubs.trackerserver;

import static stubs.trackerserver.Http.any;
import static stubs.trackerserver.Http.list;
import static stubs.trackerserver.Http.merge;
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
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import stubs.trackerserver.Http.Refused;
import stubs.trackerserver.Http.Reply;
import stubs.trackerserver.Http.Req;
import stubs.trackerserver.Http.Table;

/**
 * Part of the stand-in tracker back end (see TrackerServer): the shop API under /store/ that the
 * app's estore.service.StoreApi calls. Sign-in sets the cookies sessionid and csrftoken, which the
 * app sends back (as cookies and as headers); baskets, addresses and orders are kept per shop user.
 * Catalogue, stock and pin codes come from the seed. A checkout places an order that waits for
 * payment, and the payment calls answer unpaid: this stand-in takes no money.
 */
final class StoreRoutes {
    private static final String PREFIX = TrackerServer.STORE + "api/seekit/";

    private final TrackerServer server;
    private final Table shopUsers = new Table("user_id", 1);
    private final Table addresses = new Table("id", 1);
    private final Table baskets = new Table("id", 1);
    private final Table orders = new Table("orderId", 100001);
    private final Table payments = new Table("paymentId", 1);
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<Integer, Integer> stock = new HashMap<>();

    StoreRoutes(TrackerServer server) {
        this.server = server;
        for (JsonObject p : products()) {
            stock.put(i(p, "id"), i(p, "stock"));
        }
    }

    private String storeUrl() {
        return server.baseUrl() + "store/";
    }

    private List<JsonObject> products() {
        List<JsonObject> out = new ArrayList<>();
        server.seed.getAsJsonArray("products").forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    private JsonObject product(int id) {
        return products().stream().filter(p -> i(p, "id") == id).findFirst().orElse(null);
    }

    private double tax() {
        return d(server.seed, "taxRate");
    }

    private String currency() {
        return s(server.seed, "currency");
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** A catalogue product in the shape of the app's Product. */
    private JsonObject productJson(JsonObject p) {
        double amount = d(p, "amount");
        JsonArray images = new JsonArray();
        images.add(of("id", i(p, "id"), "type", "original", "original", s(p, "image"), "display_order", 0, "caption", s(p, "title")));
        int left = stock.get(i(p, "id"));
        return of("id", i(p, "id"), "productId", s(p, "productId"), "upc", s(p, "upc"), "url", storeUrl() + "api/seekit/products/" + i(p, "id"),
                "title", s(p, "title"), "name", s(p, "title"), "description", s(p, "description"), "productCategory", s(p, "productCategory"),
                "price", of("amount", amount, "currency", currency(), "incl_tax", amount, "excl_tax", round(amount / (1 + tax())), "tax", round(amount - amount / (1 + tax()))),
                "availability", of("stock", left, "num_available", left, "is_available_to_buy", left > 0), "images", images);
    }

    private Reply json(int status, JsonElement body) {
        return Reply.json(status, body);
    }

    private String sessionId(Req r) {
        if (r.header("sessionid") != null) {
            return r.header("sessionid");
        }
        String cookies = r.header("Cookie");
        if (cookies != null) {
            for (String cookie : cookies.split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals("sessionid")) {
                    return pair[1];
                }
            }
        }
        return null;
    }

    private JsonObject shopUser(Req r) {
        Integer id = sessions.get(String.valueOf(sessionId(r)));
        if (id == null) {
            throw new Refused(401, "Authentication credentials were not provided.");
        }
        return shopUsers.get(id);
    }

    private JsonObject openBasket(JsonObject user) {
        JsonObject basket = baskets.first(b -> i(b, "owner") == i(user, "user_id") && "Open".equals(s(b, "status")));
        if (basket == null) {
            basket = baskets.insert(of("owner", i(user, "user_id"), "status", "Open", "lines", new JsonArray()));
        }
        return basket;
    }

    /** A basket line in the shape of the app's LineItem; prices are line totals. */
    private JsonObject lineJson(JsonObject basket, JsonObject line) {
        JsonObject p = product(i(line, "productId"));
        double incl = d(p, "amount") * i(line, "quantity");
        double excl = round(incl / (1 + tax()));
        return of("lineRef", s(line, "lineRef"), "basketRef", String.valueOf(i(basket, "id")), "url", storeUrl() + "api/seekit/baskets/" + i(basket, "id") + "/lines/" + s(line, "lineRef"),
                "product", storeUrl() + "api/seekit/products/" + i(p, "id"), "quantity", String.valueOf(i(line, "quantity")),
                "price_incl_tax", incl, "price_excl_tax", excl, "price_incl_tax_excl_discounts", incl, "price_excl_tax_excl_discounts", excl,
                "price_currency", currency(), "date_created", s(line, "date_created"));
    }

    /** A basket in the shape of the app's Cart. */
    private JsonObject basketJson(JsonObject basket) {
        JsonArray lines = new JsonArray();
        double incl = 0;
        for (JsonElement e : basket.getAsJsonArray("lines")) {
            JsonObject line = lineJson(basket, e.getAsJsonObject());
            lines.add(line);
            incl += d(line, "price_incl_tax");
        }
        double excl = round(incl / (1 + tax()));
        return of("id", i(basket, "id"), "url", storeUrl() + "api/seekit/baskets/" + i(basket, "id") + "/", "status", s(basket, "status"),
                "items", lines, "total_incl_tax", round(incl), "total_excl_tax", excl, "total_incl_tax_excl_discounts", round(incl),
                "total_excl_tax_excl_discounts", excl, "total_tax", round(incl - excl), "voucher_discounts", new JsonArray(),
                "offer_discounts", new JsonArray(), "taxKnown", true, "currency", currency());
    }

    private JsonObject checkedAddress(JsonObject b) {
        for (String[] field : new String[][]{{"first_name", "Please enter first name!"}, {"phone_number", "Please enter valid phone number!"},
                {"line1", "Please enter flat number!"}, {"postcode", "Please enter pin code!"}}) {
            if (any(b, field[0]) == null) {
                throw new Refused(400, field[1]);
            }
        }
        JsonObject place = pinCode(s(b, "postcode"));
        if (place == null) {
            throw new Refused(400, "Invalid pin code!");
        }
        JsonObject address = merge(new JsonObject(), b, "owner");
        if (any(b, "state") == null) {
            address.addProperty("state", s(place, "state"));
        }
        if (any(b, "line4") == null) {
            address.addProperty("line4", s(place, "city"));
        }
        return address;
    }

    private JsonObject pinCode(String pin) {
        JsonObject all = server.seed.getAsJsonObject("pincodes");
        return pin != null && pin.trim().matches("[0-9]{6}") && all.has(pin.trim()) ? all.getAsJsonObject(pin.trim()) : null;
    }

    private void keepOneDefault(JsonObject saved) {
        for (String flag : new String[]{"is_default_for_shipping", "is_default_for_billing"}) {
            if (b(saved, flag)) {
                addresses.where(a -> i(a, "owner") == i(saved, "owner") && a != saved).forEach(a -> a.addProperty(flag, false));
            }
        }
    }

    private JsonObject order(Req r, String number) {
        JsonObject user = shopUser(r);
        JsonObject order = orders.first(o -> same(s(o, "number"), number) && i(o, "owner") == i(user, "user_id"));
        if (order == null) {
            throw new Refused(404, "No order " + number);
        }
        return order;
    }

    private JsonObject orderJson(JsonObject order) {
        return without(order, "owner", "orderId", "basketId", "basketLines");
    }

    private static String sha512(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-512").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", x));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException impossible) {
            throw new IllegalStateException(impossible);
        }
    }

    void register() {
        server.route("POST", TrackerServer.STORE + "user/core/register", r -> {
            JsonObject b = r.json();
            String username = any(b, "username", "email");
            String password = any(b, "user_password", "password");
            if (username == null || password == null) {
                throw new Refused(400, "username and user_password are required");
            }
            if (shopUsers.first(u -> same(s(u, "username"), username) || same(s(u, "email"), any(b, "email"))) != null) {
                throw new Refused(400, "A user with that username already exists.");
            }
            JsonObject user = shopUsers.insert(merge(of("password", password), b, "user_id", "user_password"));
            user.addProperty("username", username);
            return json(201, of("success", true, "data", without(user, "password")));
        });
        server.route("POST", PREFIX + "login", r -> {
            JsonObject b = r.json();
            String name = any(b, "username", "email");
            JsonObject user = shopUsers.first(u -> same(s(u, "username"), name) || same(s(u, "email"), name));
            if (user == null || !s(user, "password").equals(any(b, "password", "user_password"))) {
                return json(401, of("detail", "Invalid username or password."));
            }
            String session = server.newKey();
            sessions.put(session, i(user, "user_id"));
            openBasket(user);
            return json(200, without(user, "password")).header("Set-Cookie", "sessionid=" + session + "; Path=/; HttpOnly")
                    .header("Set-Cookie", "csrftoken=" + server.newKey() + "; Path=/");
        });
        server.route("DELETE", PREFIX + "login", r -> {
            shopUser(r);
            sessions.remove(sessionId(r));
            return new Reply(204, "application/json", new byte[0]);
        });

        // catalogue and plans
        server.route("GET", PREFIX + "productsList", r -> json(200, list(products().stream().map(this::productJson).collect(Collectors.toList()))));
        server.route("GET", PREFIX + "products/*", r -> {
            JsonObject p = product(r.param(0));
            return p == null ? json(404, of("detail", "Not found.")) : json(200, productJson(p));
        });
        server.route("GET", PREFIX + "get_one_assist_record", r -> json(200, of("data", server.seed.get("plans").deepCopy())));

        // basket
        server.route("GET", PREFIX + "basket", r -> json(200, basketJson(openBasket(shopUser(r)))));
        server.route("POST", PREFIX + "basket/add-product", r -> {
            JsonObject basket = openBasket(shopUser(r));
            JsonObject b = r.json();
            String url = any(b, "url");
            JsonObject p = url == null ? null : product(Integer.parseInt("0" + url.replaceAll("/+$", "").replaceAll(".*/", "").replaceAll("[^0-9]", "")));
            if (p == null) {
                throw new Refused(400, "Invalid product " + url);
            }
            JsonArray lines = basket.getAsJsonArray("lines");
            JsonObject line = null;
            for (JsonElement e : lines) {
                if (i(e.getAsJsonObject(), "productId") == i(p, "id")) {
                    line = e.getAsJsonObject();
                }
            }
            int quantity = (line == null ? 0 : i(line, "quantity")) + (b.has("quantity") ? i(b, "quantity") : 1);
            if (quantity > stock.get(i(p, "id"))) {
                throw new Refused(400, stock.get(i(p, "id")) == 0 ? s(p, "title") + " is out of stock" : "Only " + stock.get(i(p, "id")) + " of " + s(p, "title") + " left in stock");
            }
            if (line == null && quantity > 0) {
                lines.add(of("lineRef", "line-" + i(p, "id"), "productId", i(p, "id"), "quantity", quantity, "date_created", Instant.now().truncatedTo(java.time.temporal.ChronoUnit.MILLIS).toString()));
            } else if (line != null && quantity > 0) {
                line.addProperty("quantity", quantity);
            } else if (line != null) {
                lines.remove(line);
            }
            return json(200, basketJson(basket));
        });
        server.route("GET", PREFIX + "baskets/*/lines", r -> {
            JsonObject user = shopUser(r);
            JsonObject basket = baskets.first(x -> i(x, "id") == r.param(0) && i(x, "owner") == i(user, "user_id"));
            return basket == null ? json(404, of("detail", "Not found.")) : json(200, basketJson(basket).get("items"));
        });

        // addresses
        server.route("GET", PREFIX + "useraddresses", r -> {
            JsonObject user = shopUser(r);
            return json(200, list(addresses.where(a -> i(a, "owner") == i(user, "user_id")).stream().map(a -> without(a, "owner")).collect(Collectors.toList())));
        });
        server.route("POST", PREFIX + "useraddresses", r -> {
            JsonObject user = shopUser(r);
            JsonObject saved = addresses.insert(merge(without(checkedAddress(r.json()), "id"), of("owner", i(user, "user_id"))));
            keepOneDefault(saved);
            return json(201, without(saved, "owner"));
        });
        server.route("PUT", PREFIX + "useraddresses/*", r -> {
            JsonObject user = shopUser(r);
            JsonObject saved = addresses.first(a -> i(a, "id") == r.param(0) && i(a, "owner") == i(user, "user_id"));
            if (saved == null) {
                return json(404, of("detail", "Not found."));
            }
            merge(saved, without(checkedAddress(r.json()), "id"));
            keepOneDefault(saved);
            return json(200, without(saved, "owner"));
        });
        server.route("POST", PREFIX + "postcodeDetail", r -> {
            String pin = any(r.json(), "pincode", "postcode", "pin_code", "pinCode", "pin");
            JsonObject place = pinCode(pin);
            return json(200, place == null ? JsonNull.INSTANCE : of("pincode", pin, "city_name", s(place, "city"), "state_name", s(place, "state")));
        });

        // checkout, orders and payment
        server.route("POST", PREFIX + "checkout", r -> {
            JsonObject user = shopUser(r);
            JsonObject basket = openBasket(user);
            if (basket.getAsJsonArray("lines").size() == 0) {
                throw new Refused(400, "Your basket is empty");
            }
            JsonObject b = r.json();
            JsonObject shipping = obj(b.has("shipping_address") ? b.get("shipping_address") : b.get("shippingAddress"));
            if (shipping.size() == 0) {
                shipping = addresses.where(a -> i(a, "owner") == i(user, "user_id")).stream().filter(a -> b(a, "is_default_for_shipping"))
                        .findFirst().orElseThrow(() -> new Refused(400, "A shipping address is required"));
            }
            shipping = checkedAddress(without(shipping, "owner"));
            JsonObject billing = obj(b.has("billing_address") ? b.get("billing_address") : b.get("billingAddress"));
            JsonObject cart = basketJson(basket);
            JsonArray lines = new JsonArray();
            for (JsonElement e : basket.getAsJsonArray("lines")) {
                JsonObject line = e.getAsJsonObject();
                JsonObject p = productJson(product(i(line, "productId")));
                lines.add(of("product", p, "quantity", i(line, "quantity"), "price_incl_tax", String.valueOf(round(d(p.getAsJsonObject("price"), "amount") * i(line, "quantity")))));
                stock.merge(i(line, "productId"), -i(line, "quantity"), Integer::sum);
            }
            JsonObject order = orders.insert(of("owner", i(user, "user_id"), "basket", s(cart, "url"), "shipping_address", shipping,
                    "billing_address", billing.size() == 0 ? shipping.deepCopy() : checkedAddress(billing), "shipping_method", "Free shipping",
                    "status", "Pending payment", "payment_status", "unpaid", "date_placed", Instant.now().truncatedTo(java.time.temporal.ChronoUnit.MILLIS).toString(), "lines", lines,
                    "total_incl_tax", d(cart, "total_incl_tax"), "total_excl_tax", d(cart, "total_excl_tax"), "currency", currency(),
                    "email", any(b, "guest_email", "email"), "phone_number", any(b, "phone_number", "phone"), "comment", any(b, "comment"),
                    "basketId", i(basket, "id"), "basketLines", basket.get("lines").deepCopy()));
            order.addProperty("number", String.valueOf(i(order, "orderId")));
            basket.addProperty("status", "Submitted");
            return json(200, orderJson(order));
        });
        server.route("GET", PREFIX + "orders", r -> {
            JsonObject user = shopUser(r);
            return json(200, list(orders.where(o -> i(o, "owner") == i(user, "user_id")).stream().map(this::orderJson).collect(Collectors.toList())));
        });
        server.route("GET", PREFIX + "orders/*/lines", r -> {
            JsonObject order = order(r, r.params.get(0));
            JsonObject frozen = of("id", i(order, "basketId"), "lines", order.get("basketLines").deepCopy());
            return json(200, basketJson(frozen).get("items"));
        });
        server.route("GET", TrackerServer.STORE + "api/orders/*/cancel", r -> {
            JsonObject order = order(r, r.params.get(0));
            if (!"unpaid".equals(s(order, "payment_status")) || "Cancelled".equals(s(order, "status"))) {
                throw new Refused(400, "Order " + s(order, "number") + " cannot be cancelled");
            }
            for (JsonElement e : order.getAsJsonArray("basketLines")) {
                stock.merge(i(e.getAsJsonObject(), "productId"), i(e.getAsJsonObject(), "quantity"), Integer::sum);
            }
            order.addProperty("status", "Cancelled");
            return json(200, orderJson(order));
        });
        server.route("POST", PREFIX + "get_hash_for_payu", r -> {
            JsonObject b = r.json();
            JsonObject order = order(r, any(b, "number", "order_number", "txnid", "orderId"));
            String txn = s(order, "number") + "-" + (payments.rows.size() + 1);
            payments.insert(of("number", s(order, "number"), "txnid", txn, "status", "initiated"));
            String hash = sha512(String.join("|", "stand-in", txn, s(order, "total_incl_tax"), "seekit-order", String.valueOf(any(b, "firstname", "first_name")),
                    String.valueOf(any(b, "email")), server.newKey()));
            return json(200, of("value", hash, "txnid", txn, "amount", s(order, "total_incl_tax")));
        });
        server.route("POST", PREFIX + "payment-status", r -> {
            JsonObject b = r.json();
            JsonObject order = order(r, any(b, "number", "order_number", "orderId", "txnid") == null ? null
                    : any(b, "number", "order_number", "orderId", "txnid").replaceAll("-\\d+$", ""));
            payments.insert(of("number", s(order, "number"), "txnid", any(b, "txnid"), "status", "unpaid", "reported", any(b, "status")));
            return json(200, of("number", s(order, "number"), "status", s(order, "status"), "payment_status", "unpaid", "paid", false,
                    "amount", d(order, "total_incl_tax"), "message", "No payment was received for order " + s(order, "number")));
        });
    }
}
