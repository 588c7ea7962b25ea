package alrelio.android.consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.concurrent.TimeUnit;

import org.junit.rules.ExternalResource;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;

import stubs.consumerserver.ConsumerServer;

import alrelio.android.consumer.common.ImageUtility.ImageUtilityActivity;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.insurance.planPurchase.SelectPlanActivity;
import alrelio.android.consumer.service.track.trackDetails.TrackDetailsActivity;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;
import alrelio.android.consumer.splash.SplashActivity;
import alrelio.android.consumer.user.login.LoginActivity;
import alrelio.android.consumer.user.loginOTP.OTPActivity;
import alrelio.android.consumer.util.AppUtils;
import app.preferences.AppPreferences;

/**
 * A stand-in back end for a test, and the steps the tests take on it. As a rule it starts a
 * ConsumerServer on a free port before each test, points the app at it through the system property
 * consumer.base.url (which ApiClientFactory reads when it builds the app's API client) and the JVM's
 * http proxy at it (the guide's article host, which the app names; local addresses go direct), and
 * stops it after the test, with the app's Rx work run inline meanwhile (RxTrampoline).
 */
public class TestBackEnd extends ExternalResource {
    private final RxTrampoline rx = new RxTrampoline();
    private ConsumerServer server;
    private String baseUrl;

    @Override
    public Statement apply(Statement base, Description description) {
        return rx.apply(super.apply(base, description), description);
    }

    @Override
    protected void before() throws IOException {
        server = ConsumerServer.start(0);
        baseUrl = System.getProperty("consumer.base.url");
        System.setProperty("consumer.base.url", server.baseUrl());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    /** Points the app back at the back end it was set to before, and stops this one. */
    @Override
    protected void after() {
        if (baseUrl != null) {
            System.setProperty("consumer.base.url", baseUrl);
        } else {
            System.clearProperty("consumer.base.url");
        }
        System.clearProperty("http.proxyHost");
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

    /**
     * Signs MOBILE up with the OTP the back end sends it, as its user reads the SMS, and stores the
     * session as sign-in leaves it (AppUtils.saveConsumerSession); answers the new ConsumerID.
     */
    public int signUp(String mobile) throws IOException {
        JsonObject signUp = new JsonObject();
        signUp.addProperty("MobileNo", mobile);
        call("TempConsumer/getOTP", signUp);
        signUp.addProperty("CountryCode", "IN");
        signUp.addProperty("Otp", lastOtp(mobile));
        Consumer consumer = new Gson().fromJson(call("TempConsumer/signup", signUp), Consumer.class);
        AppUtils.saveConsumerSession(consumer, new AppPreferences(RuntimeEnvironment.getApplication()));
        return consumer.getConsumerID();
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
     * The start with MOBILE's stored session (see signUp), onboarding seen: the splash opens home.
     * Answers home.
     */
    public HomeActivity home(String mobile) throws IOException {
        signUp(mobile);
        Hawk.put("isOnboardingShown", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next(splash, HomeActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        return home;
    }

    /**
     * The start on a phone the catalogue knows (a Nimbus N5, IMEI 356938035643809) that lets the app
     * read its identity, with MOBILE's stored session: home adds the phone, and the user closes the
     * "device added" sheet, upon which home asks for the phone's plans. Answers home.
     */
    public HomeActivity homeOnPhone(String mobile) throws IOException {
        onKnownPhone();
        return deviceAddedClosed(home(mobile));
    }

    /** As homeOnPhone, with MOBILE signed in through the login screens. */
    public HomeActivity signInOnPhone(String mobile) {
        onKnownPhone();
        return deviceAddedClosed(signIn(mobile));
    }

    private static void onKnownPhone() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ShadowBuild.setBrand("Nimbus");
        ShadowBuild.setManufacturer("Nimbus");
        ShadowBuild.setModel("Nimbus N5");
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setImei("356938035643809");
    }

    private static HomeActivity deviceAddedClosed(HomeActivity home) {
        assertEquals("Nimbus N5 has been added to your devices.",
                ((TextView) home.findViewById(R.id.tvBottomSheetDescription)).getText().toString());
        tap(home.findViewById(R.id.btnDone));
        ShadowLooper.idleMainLooper();
        return home;
    }

    /** MOBILE typed on the LOGIN screen and Login tapped: the OTP screen it opens. */
    public static OTPActivity otpScreen(LoginActivity login, String mobile) {
        ((EditText) login.findViewById(R.id.etMobileNumber)).setText(mobile);
        tap(login.findViewById(R.id.btnLogin));
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult otpRequest = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(OTPActivity.class.getName(), otpRequest.intent.getComponent().getClassName());
        return Robolectric.buildActivity(OTPActivity.class, otpRequest.intent).setup().get();
    }

    /** Mobile number on the login screen, the OTP the back end sent on the OTP screen, then home. */
    public HomeActivity signIn(String mobile) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        OTPActivity otp = otpScreen(login, mobile);
        String code = server.lastOtp(mobile);
        int[] boxes = {R.id.etOTP1, R.id.etOTP2, R.id.etOTP3, R.id.etOTP4};
        for (int i = 0; i < boxes.length; i++) {
            ((EditText) otp.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        }
        ((EditText) otp.findViewById(R.id.etOTP4)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        ShadowLooper.idleMainLooper();
        assertTrue("the OTP screen stayed open", otp.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(otp).getResultCode());
        shadowOf(login).receiveResult(otp.getIntent(), shadowOf(otp).getResultCode(), shadowOf(otp).getResultIntent());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next(login, HomeActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        return home;
    }

    /** The screen FROM started next, which must be EXPECTED. */
    public static Intent next(Activity from, Class<?> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(expected.getSimpleName() + " not opened", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * The photo picker that HOST opened for its result: the user picks a photo from the gallery
     * that the picker offers beside the camera, and the picker hands it back to HOST.
     */
    public static void pickFromGallery(Activity host) throws IOException {
        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(ImageUtilityActivity.class.getName(), pick.intent.getComponent().getClassName());
        ImageUtilityActivity picker = Robolectric.buildActivity(ImageUtilityActivity.class, pick.intent).setup().get();
        assertTrue("the picker offers no camera", picker.findViewById(R.id.tvCameraClick).isShown());
        tap(picker.findViewById(R.id.tvGallery));
        ShadowLooper.idleMainLooper();
        Intent chooser = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        File photo = new File(host.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(picker).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowLooper.idleMainLooper();
        assertTrue("the picker did not hand the photo back", picker.isFinishing());
        shadowOf(host).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ShadowLooper.idleMainLooper();
        shadowOf(host).clearNextStartedActivities();
    }

    /** The notification ID that the app posted, which must be on a channel it created and open OPENS. */
    public static void assertPosted(int id, Class<?> opens) {
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(notifications).getNotification(id);
        assertNotNull("no notification " + id + " was posted", posted);
        assertNotNull("posted on a channel the app did not create", notifications.getNotificationChannel(posted.getChannelId()));
        assertEquals(opens.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /** A user's tap: the view is shown, laid out with a size a finger can hit, and is clicked. */
    public static void tap(View view) {
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        assertTrue(view + " is not shown", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
    }

    /** A finger down and up at the middle of VIEW, sent to ON, which holds it: the view that takes the touch there acts. */
    public static void touch(ViewGroup on, View view) {
        int[] outer = new int[2], inner = new int[2];
        on.getLocationInWindow(outer);
        view.getLocationInWindow(inner);
        float x = inner[0] - outer[0] + view.getWidth() / 2f, y = inner[1] - outer[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        on.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        on.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** VIEW measured and laid out on a 1080 x 1920 screen. */
    public static <T extends View> T laidOut(T view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    /** LIST laid out around its row at POSITION, and that row. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** A user's tap on home's action named NAME. */
    public static void tapAction(HomeActivity home, String name) {
        RecyclerView actions = home.findViewById(R.id.rvActions);
        for (int i = 0; i < actions.getAdapter().getItemCount(); i++) {
            View action = row(actions, i);
            if (name.equals(((TextView) action.findViewById(R.id.tvActionName)).getText().toString())) {
                // The user scrolls the actions until this one shows.
                actions.scrollToPosition(i);
                ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
                tap(actions.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.rlActionHolder));
                return;
            }
        }
        throw new AssertionError("no " + name + " on home");
    }

    /** Home's offer of the plan group named GROUP, tapped: answers the plan list it opens. */
    public static Intent planOffer(HomeActivity home, String group) {
        shadowOf(home).clearNextStartedActivities();
        tapAction(home, group);
        ShadowLooper.idleMainLooper();
        return next(home, SelectPlanActivity.class);
    }

    /** Raises a request at PATH for the phone home added, as the user's other device would, with one issue. */
    public int raise(String path) throws IOException {
        ConsumerProduct phone = Hawk.get("defaultDeviceProduct");
        JsonObject request = new JsonObject();
        request.addProperty("ConsumerID", phone.getConsumerID());
        request.addProperty("ConsumerProductID", phone.getConsumerProductID());
        request.addProperty("PartnerServiceLocationID", 301);
        request.addProperty("Address", "12 100 Feet Road, Indiranagar");
        request.addProperty("ScheduledDateTime", LocalDate.now().plusDays(1) + "T00:00:00.000+0000");
        JsonObject issue = new JsonObject();
        issue.addProperty("ProductSubCategoryIssueID", 1);
        JsonArray issues = new JsonArray();
        issues.add(issue);
        request.add("Issues", issues);
        return call(path, request).getAsJsonObject().get("ConsumerServiceRequestID").getAsInt();
    }

    /** Home, left for My devices and shown again, which reloads it (a tap on Home while it shows changes nothing). */
    public static void reloadHome(HomeActivity home) {
        tap(home.findViewById(R.id.llMyDevices));
        tap(home.findViewById(R.id.llHome));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Home reloads its requests; the first request's card opens the track screen. The inline answer
     * lands before the screen hides its content; a pull to refresh shows it, as on a phone.
     */
    public static TrackRequestActivity openRequest(HomeActivity home) {
        reloadHome(home);
        shadowOf(home).clearNextStartedActivities();
        tap(row(home.findViewById(R.id.rvTrackService), 0).findViewById(R.id.rlTrackRepairHolder));
        TrackRequestActivity track = Robolectric.buildActivity(TrackRequestActivity.class,
                next(home, TrackRequestActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        track.onRefresh();
        ShadowLooper.idleMainLooper();
        return track;
    }

    /** The track screen's menu, then its "Request details": the details screen. */
    public static TrackDetailsActivity requestDetails(TrackRequestActivity track) {
        tap(track.findViewById(R.id.ivPopUpMenu));
        ShadowLooper.idleMainLooper();
        // The sheet shows over the screen's content, as the bottom sheet's last child.
        ViewGroup sheet = track.bottomSheet;
        tap(sheet.getChildAt(sheet.getChildCount() - 1).findViewById(R.id.tvRequestDetails));
        ShadowLooper.idleMainLooper();
        TrackDetailsActivity details = Robolectric.buildActivity(TrackDetailsActivity.class,
                next(track, TrackDetailsActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        return details;
    }

    /** Lets the pictures being loaded arrive: Picasso reports each one after a short delay. */
    public static void awaitPictures() throws InterruptedException {
        for (int wait = 0; wait < 20; wait++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        }
    }

    /** The button ID that the track screen's log boxes show. */
    public static View shown(TrackRequestActivity track, int id) {
        RecyclerView boxes = track.findViewById(R.id.rvTrackBox);
        for (int i = 0; i < boxes.getAdapter().getItemCount(); i++) {
            View button = row(boxes, i).findViewById(id);
            if (button != null && button.getVisibility() == View.VISIBLE) {
                return button;
            }
        }
        throw new AssertionError("the track screen does not offer " + track.getResources().getResourceEntryName(id));
    }
}
