package alrelio.android.consumer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;

import stubs.consumerserver.ConsumerServer;

import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.user.login.LoginActivity;
import alrelio.android.consumer.user.loginOTP.OTPActivity;

/**
 * A stand-in back end for a test, and the steps the tests take on it. Each test class starts its own
 * (per test or per class) on a free port and points the app at it through the system property
 * consumer.base.url, which ApiClientFactory reads when it builds the app's API client.
 */
public final class TestBackEnd {
    private final ConsumerServer server;
    private final String baseUrl;

    private TestBackEnd(ConsumerServer server, String baseUrl) {
        this.server = server;
        this.baseUrl = baseUrl;
    }

    /** Starts a stand-in back end on a free port and points the app at it. */
    public static TestBackEnd start() throws IOException {
        ConsumerServer server = ConsumerServer.start(0);
        String baseUrl = System.getProperty("consumer.base.url");
        System.setProperty("consumer.base.url", server.baseUrl());
        return new TestBackEnd(server, baseUrl);
    }

    /** Points the app back at the back end it was set to before start, and stops this one. */
    public void stop() {
        if (baseUrl != null) {
            System.setProperty("consumer.base.url", baseUrl);
        } else {
            System.clearProperty("consumer.base.url");
        }
        server.stop();
    }

    /** The last OTP the back end issued to MOBILE and that is not yet used, or null. */
    public String lastOtp(String mobile) {
        return server.lastOtp(mobile);
    }

    /** Posts BODY to the stand-in back end and answers the reply's data. */
    public JsonElement call(String path, JsonObject body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            JsonObject reply = JsonParser.parseReader(in).getAsJsonObject();
            assertTrue(path + ": " + reply.get("msg"), reply.get("success").getAsBoolean());
            return reply.get("data");
        }
    }

    /** Stores TEXT on the back end as the file it serves under files/PATH. */
    public void putFile(String path, String text) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/files/" + path).openConnection();
        connection.setRequestMethod("PUT");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        assertTrue(path + " was not stored", connection.getResponseCode() == 200);
    }

    /** Signs MOBILE up with the OTP the back end sends it, as its user reads the SMS; answers the new ConsumerID. */
    public int signUp(String mobile) throws IOException {
        JsonObject signUp = new JsonObject();
        signUp.addProperty("MobileNo", mobile);
        call("TempConsumer/getOTP", signUp);
        signUp.addProperty("CountryCode", "IN");
        signUp.addProperty("Otp", lastOtp(mobile));
        return call("TempConsumer/signup", signUp).getAsJsonObject().get("ConsumerID").getAsInt();
    }

    /** The operator call: moves request REQUESTID to STATUS, as its service centre would. */
    public void moveRequest(int requestId, String status) {
        server.moveRequest(requestId, status);
    }

    /**
     * Adds a Nimbus N5 phone to the consumer's devices, bought on PURCHASED (null gives no purchase
     * date), and answers it.
     */
    public ConsumerProduct addDevice(int consumerId, LocalDate purchased) throws IOException {
        JsonObject device = new JsonObject();
        device.addProperty("ConsumerID", consumerId);
        device.addProperty("ProductID", 1001);
        device.addProperty("ProductName", "Nimbus N5");
        device.addProperty("ProductSubCategoryID", 12);
        device.addProperty("BrandID", 1);
        if (purchased != null) {
            device.addProperty("DateOfPurchase", purchased.toString());
        }
        return new Gson().fromJson(call("ConsumerProduct/addDevice", device), ConsumerProduct.class);
    }

    /**
     * The start on a phone the catalogue knows (a Nimbus N5, IMEI 356938035643809) that lets the app
     * read its identity: MOBILE signs in, home adds the phone, and the user closes the "device added"
     * sheet, upon which home asks for the phone's plans. Answers home.
     */
    public HomeActivity signInOnPhone(String mobile) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ShadowBuild.setBrand("Nimbus");
        ShadowBuild.setManufacturer("Nimbus");
        ShadowBuild.setModel("Nimbus N5");
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setImei("356938035643809");
        HomeActivity home = signIn(mobile);
        home.findViewById(R.id.btnDone).performClick();
        ShadowLooper.idleMainLooper();
        return home;
    }

    /** Mobile number on the login screen, the OTP the back end sent on the OTP screen, then home. */
    public HomeActivity signIn(String mobile) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etMobileNumber)).setText(mobile);
        login.findViewById(R.id.btnLogin).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult otpRequest = shadowOf(login).getNextStartedActivityForResult();
        OTPActivity otp = Robolectric.buildActivity(OTPActivity.class, otpRequest.intent).setup().get();
        String code = server.lastOtp(mobile);
        int[] boxes = {R.id.etOTP1, R.id.etOTP2, R.id.etOTP3, R.id.etOTP4};
        for (int i = 0; i < boxes.length; i++) {
            ((EditText) otp.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        }
        ((EditText) otp.findViewById(R.id.etOTP4)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        ShadowLooper.idleMainLooper();
        shadowOf(login).receiveResult(otpRequest.intent, shadowOf(otp).getResultCode(), shadowOf(otp).getResultIntent());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        return home;
    }
}
