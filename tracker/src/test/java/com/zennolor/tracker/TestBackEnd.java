package com.zennolor.tracker;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zennolor.tracker.service.BleService;
import com.zennolor.tracker.util.PreferenceHelper;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import stubs.trackerserver.TrackerServer;

/**
 * The tests' stand-in back end and the steps they share with it. As a rule it starts a
 * TrackerServer on a free port before each test, points the app's api and store base URLs at it,
 * and stops it after the test.
 */
public class TestBackEnd extends ExternalResource {

    private TrackerServer server;

    @Override
    protected void before() throws Throwable {
        server = TrackerServer.start(0);
        System.setProperty("tracker.api.base.url", server.baseUrl() + "api/");
        System.setProperty("tracker.store.base.url", server.baseUrl() + "store/");
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (the app answers on worker threads). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Sends a JSON request to the server's api (with the session key, if any) and opens its answer. */
    public HttpURLConnection send(String method, String path, String sessionKey, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "api/" + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Content-Type", "application/json");
        if (sessionKey != null) {
            c.setRequestProperty("sessionKey", sessionKey);
        }
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes("UTF-8"));
            }
        }
        return c;
    }

    /** Sends a JSON request to the server's api and reads its JSON answer. */
    public JsonObject call(String method, String path, String sessionKey, String body) throws Exception {
        HttpURLConnection c = send(method, path, sessionKey, body);
        return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), "UTF-8")).getAsJsonObject();
    }

    /** The last OTP the server issued to this e-mail address and not yet used. */
    public String lastOtp(String email) {
        return server.lastOtp(email);
    }

    /**
     * Registers a user (the JSON body of userRegisteration) and verifies the account with its OTP.
     * Returns the verification's data, with a session key.
     */
    public JsonObject register(String user) throws Exception {
        String email = JsonParser.parseString(user).getAsJsonObject().get("emailId").getAsString();
        call("POST", "userRegisteration", null, user);
        return call("PUT", "OTP", null, "{\"userName\":\"" + email + "\",\"otp\":\"" + lastOtp(email) + "\"}").getAsJsonObject("data");
    }

    /**
     * Registers and verifies a user as register does and signs the app in with the new session:
     * the sessionKey and is_login preferences. Returns the verification's data.
     */
    public JsonObject signUpData(String user) throws Exception {
        JsonObject data = register(user);
        PreferenceHelper.setPreference("sessionKey", data.get("sessionKey").getAsString());
        PreferenceHelper.setPreference("is_login", true);
        return data;
    }

    /** Signs a user up as signUpData does and returns the session key. */
    public String signUp(String user) throws Exception {
        return signUpData(user).get("sessionKey").getAsString();
    }

    /**
     * Hands a BleService's binder to the screens that bind the service: Robolectric binds a service
     * only to a binder it is given. A created service is running; one not created is handed over
     * without starting the radio.
     */
    public static void bindBleService(boolean created) {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<BleService> controller = Robolectric.buildService(BleService.class);
        BleService service = created ? controller.create().get() : controller.get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BleService.class), service.onBind(new Intent()));
    }
}
