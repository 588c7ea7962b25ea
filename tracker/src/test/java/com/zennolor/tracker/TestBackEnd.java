package com.zennolor.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.internal.FacebookInitProvider;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zennolor.tracker.Setting.DeviceDetailActivity;
import com.zennolor.tracker.Setting.Help;
import com.zennolor.tracker.ble.BleUuids;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.crm.activities.RaiseTicketActivity;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.data.model.UserModel;
import com.zennolor.tracker.data.services.impl.FirmwareServiceImpl;
import com.zennolor.tracker.data.services.impl.TrackerServiceImpl;
import com.zennolor.tracker.data.services.impl.UserRepositoryImpl;
import com.zennolor.tracker.diagnostic.views.activities.DiagnosticQuestionActivity;
import com.zennolor.tracker.diagnostic.views.activities.StartDiagnosisActivity;
import com.zennolor.tracker.notification.NotificationHelper;
import com.zennolor.tracker.service.BleService;
import com.zennolor.tracker.util.PreferenceHelper;
import com.zennolor.tracker.views.activities.AddDeviceActivity;
import com.zennolor.tracker.views.activities.AuthenticationActivity;
import com.zennolor.tracker.views.activities.SeekItIntroActivity;
import com.zennolor.tracker.views.activities.SplashActivity;
import com.zennolor.tracker.views.activities.TrackerActivity;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import stubs.trackerserver.TrackerServer;

/**
 * The tests' stand-in back end and the steps they share with it. As a rule it starts a
 * TrackerServer on a free port before each test, points the app's api, store, issue-tracker and
 * asset-locator URLs at it, and stops it after the test.
 */
public class TestBackEnd extends ExternalResource {

    private TrackerServer server;

    @Override
    protected void before() throws Throwable {
        server = TrackerServer.start(0);
        System.setProperty("tracker.api.base.url", server.baseUrl() + "api/");
        System.setProperty("tracker.store.base.url", server.baseUrl() + "store/");
        System.setProperty("tracker.jira.url", server.baseUrl());
        System.setProperty("tracker.asset.locator.url", server.baseUrl());
        Rows.ROWS.clear();
        // NotificationHelper keeps its store, and so the database of the test that made it, in a
        // static field; each test's phone starts without one.
        ReflectionHelpers.setStaticField(NotificationHelper.class, "notificationStore", null);
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** The server's root URL. */
    public String baseUrl() {
        return server.baseUrl();
    }

    /** Stops the server, so that the app finds its back end unreachable. */
    public void stop() {
        server.stop();
    }

    /**
     * Runs the main looper, its clock keeping pace with the wait, until the condition holds (the
     * app answers on worker threads and animates on the main one).
     */
    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Runs an app service call that answers through a ModelListener (on a worker thread or the main
     * one) and returns its answer: the model, or null when it reports an error.
     */
    public static <T> T answer(Consumer<ModelListener<T>> call) {
        AtomicReference<T> model = new AtomicReference<>();
        AtomicBoolean done = new AtomicBoolean();
        call.accept(new ModelListener<T>() {
            @Override
            public void onSuccess(T answer) {
                model.set(answer);
                done.set(true);
            }

            @Override
            public void onError(String error) {
                done.set(true);
            }
        });
        await(done::get);
        return model.get();
    }

    /** Runs the main looper (and its delayed tasks) until the activity starts another one. */
    public static Intent next(Activity activity) throws InterruptedException {
        for (int i = 0; i < 100 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Types the code into the OTP screen's six fields, submits it and waits for the screen to close. */
    public static void enterCode(Activity otp, String code) {
        int[] fields = {R.id.otp_verification_et_otp_1, R.id.otp_verification_et_otp_2, R.id.otp_verification_et_otp_3,
                R.id.otp_verification_et_otp_4, R.id.otp_verification_et_otp_5, R.id.otp_verification_et_otp_6};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) otp.findViewById(fields[i])).setText(code.substring(i, i + 1));
        }
        tap(otp.findViewById(R.id.otp_verification_btn_submit));
        await(otp::isFinishing);
    }

    /** A user's tap: the view is shown, with a size a finger can hit, and is clicked. */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        assertTrue(view + " is not shown", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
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

    /** The push token the server holds for the user of this e-mail address, or null. */
    public String pushToken(String email) {
        return server.pushToken(email);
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
     * Registers and verifies a user as register does and leaves the session stored on the phone as
     * the app's sign-in stores it: the sessionKey and is_login preferences, the profile the server
     * answers as the current user, and the latest firmware version cached. Returns the session key.
     */
    public String signUp(String user) throws Exception {
        String sessionKey = register(user).get("sessionKey").getAsString();
        PreferenceHelper.setPreference("sessionKey", sessionKey);
        PreferenceHelper.setPreference("is_login", true);
        UserModel profile = new Gson().fromJson(call("GET", "userProfile", sessionKey, null).getAsJsonObject("data"), UserModel.class);
        UserRepositoryImpl users = new UserRepositoryImpl();
        users.updateUser(profile, null);
        users.setUserId(profile.getUserId());
        await(() -> answer(users::fetchCurrentUser) != null);
        FirmwareServiceImpl firmware = new FirmwareServiceImpl();
        firmware.getLatestFirmwareVersion(null);
        await(() -> !firmware.getFirmwareVersion().isEmpty());
        return sessionKey;
    }

    /**
     * The phone as the app finds it running: location granted, Bluetooth on, the manifest's
     * providers started (the system starts them with the app; Robolectric does not) and the BLE
     * service running, its binder handed to the screens that bind it (Robolectric binds a service
     * only to a binder it is given).
     */
    public static void phoneReady() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        BleService service = Robolectric.buildService(BleService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BleService.class), service.onBind(new Intent()));
    }

    /**
     * Opens the sign-in screen as a user with no session reaches it, from the splash through the
     * intro's three pages, with the location permission already granted.
     */
    public static Activity signInScreen() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        Intent intro = next(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(SeekItIntroActivity.class.getName(), intro.getComponent().getClassName());
        Activity pages = Robolectric.buildActivity(SeekItIntroActivity.class, intro).setup().get();
        for (int i = 0; i < 3; i++) {
            tap(pages.findViewById(R.id.intro_btn_next));
        }
        Intent auth = next(pages);
        assertEquals(AuthenticationActivity.class.getName(), auth.getComponent().getClassName());
        return Robolectric.buildActivity(AuthenticationActivity.class, auth).setup().get();
    }

    /** Taps a row of the main screen's settings tab and returns the screen it opens. */
    public static Intent fromSettings(TrackerActivity main, int row) throws InterruptedException {
        tap(main.findViewById(R.id.ll_menu));
        shadowOf(Looper.getMainLooper()).idle();
        tap(main.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(row));
        return next(main);
    }

    /**
     * Opens the diagnosis from the settings tab's help and taps the issue at this position of its
     * list; returns the diagnosis screen.
     */
    public static Activity diagnose(TrackerActivity main, int issue) throws InterruptedException {
        Activity diagnosis = diagnosis(main);
        pickIssue(diagnosis, issue);
        return diagnosis;
    }

    /** Opens the diagnosis from the settings tab's help, once it has read the stored user and trackers. */
    public static Activity diagnosis(TrackerActivity main) throws InterruptedException {
        Activity help = Robolectric.buildActivity(Help.class, fromSettings(main, R.id.help_rl)).setup().get();
        tap(help.findViewById(R.id.dia));
        Activity diagnosis = Robolectric.buildActivity(DiagnosticQuestionActivity.class, next(help)).setup().get();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return diagnosis;
    }

    /** Taps the issue at this position of the diagnosis's list. */
    public static void pickIssue(Activity diagnosis, int issue) {
        RecyclerView issues = diagnosis.findViewById(R.id.wifi_list_recyclerView);
        issues.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        issues.layout(0, 0, 1080, 1920);
        tap(issues.findViewHolderForAdapterPosition(issue).itemView.findViewById(R.id.diagnosis_qus_txt_qus));
    }

    /**
     * Runs the test screen that the diagnosis started: it asks the user to press the tracker's
     * button, nothing arrives, and the user answers that the button does not work. Returns the
     * ticket form this opens.
     */
    public static Activity ticketForm(Intent test) throws InterruptedException {
        assertEquals(StartDiagnosisActivity.class.getName(), test.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(StartDiagnosisActivity.class, test).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.no_tv));
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent ticket = shadowOf(screen).getNextStartedActivity();
        assertEquals(RaiseTicketActivity.class.getName(), ticket.getComponent().getClassName());
        return Robolectric.buildActivity(RaiseTicketActivity.class, ticket).setup().get();
    }

    /** Fills the ticket form's pages (alternate contact 9876543211, address 12B, Park Rd, Pune, MH) and taps finish. */
    public static void raiseTicket(Activity form) {
        ((EditText) form.findViewById(R.id.user_detail_textView_alternate_contact_value)).setText("9876543211");
        tap(form.findViewById(R.id.raise_ticket_button_next));
        ((EditText) form.findViewById(R.id.user_address_editText_flat_value)).setText("12B");
        ((EditText) form.findViewById(R.id.user_address_editText_street_value)).setText("Park Rd");
        ((EditText) form.findViewById(R.id.user_address_editText_city_value)).setText("Pune");
        ((EditText) form.findViewById(R.id.user_address_editText_pincode_value)).setText("411001");
        ((EditText) form.findViewById(R.id.user_address_editText_state_value)).setText("MH");
        tap(form.findViewById(R.id.raise_ticket_button_next));
        // The form shows its finish button once its pager settles on the last page (the pager
        // scrolls as the screen draws, which Robolectric leaves to the test).
        ViewPager pager = form.findViewById(R.id.raise_ticket_viewpager);
        View finish = form.findViewById(R.id.raise_ticket_button_finish);
        await(() -> {
            pager.computeScroll();
            return finish.isShown();
        });
        tap(finish);
    }

    /** Taps the first tracker listed on the main screen and opens its details. */
    public static Activity trackerDetails(TrackerActivity main) throws InterruptedException {
        RecyclerView list = main.findViewById(R.id.rv_ble_devices);
        await(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1000);
            return list.getChildCount() == 1;
        });
        tap(list.getChildAt(0).findViewById(R.id.dashboard_rl_list_view_cell));
        return Robolectric.buildActivity(DeviceDetailActivity.class, next(main)).setup().get();
    }

    /**
     * Adds a tracker that a scan found on the app's add form (the address, advertisement data, name
     * and type code the add screen hands on): the app registers it on the server and stores it on
     * the phone. Returns the tracker as stored.
     */
    public static TrackerModel addTracker(String address, String uuid, String name, String trackerType) {
        Intent form = new Intent(RuntimeEnvironment.getApplication(), AddDeviceActivity.class)
                .putExtra("device_address", address).putExtra("manufacture_specific_data", uuid)
                .putExtra("device_name", name).putExtra("trackerType", trackerType);
        Activity add = Robolectric.buildActivity(AddDeviceActivity.class, form).setup().get();
        tap(add.findViewById(R.id.add_device_button_submit));
        TrackerServiceImpl trackers = new TrackerServiceImpl();
        AtomicReference<TrackerModel> stored = new AtomicReference<>();
        await(() -> {
            stored.set(answer(l -> trackers.fetchTrackerInfo(uuid, l)));
            return stored.get() != null;
        });
        return stored.get();
    }

    /** Stores the changes made to a stored tracker on the phone, as the app's own updates do. */
    public static void update(TrackerModel tracker) {
        assertTrue(TestBackEnd.<Boolean>answer(l -> new TrackerServiceImpl().updateTrackers(Collections.singletonList(tracker), l)));
    }

    /** A content provider (the phone book, the media store) that answers a query with the row set for the start of its URI. */
    /** The tracker's command characteristic, offered to discovery on GATT. */
    public static BluetoothGattCharacteristic commandCharacteristic(BluetoothGatt gatt) {
        BluetoothGattService commandService = new BluetoothGattService(BleUuids.SERVICE_AAAA, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic command = new BluetoothGattCharacteristic(BleUuids.CHARACTERISTIC_AAA1,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        commandService.addCharacteristic(command);
        shadowOf(gatt).addDiscoverableService(commandService);
        return command;
    }

    public static class Rows extends ContentProvider {
        static final Map<String, Object[][]> ROWS = new LinkedHashMap<>();

        /** Sets the columns and the one row that a query for a URI starting with this prefix answers. */
        public static void answer(String uriPrefix, String[] columns, Object... row) {
            ROWS.put(uriPrefix, new Object[][]{columns, row});
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            for (Map.Entry<String, Object[][]> rows : ROWS.entrySet()) {
                if (uri.toString().startsWith(rows.getKey())) {
                    MatrixCursor cursor = new MatrixCursor((String[]) rows.getValue()[0]);
                    cursor.addRow(rows.getValue()[1]);
                    return cursor;
                }
            }
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
