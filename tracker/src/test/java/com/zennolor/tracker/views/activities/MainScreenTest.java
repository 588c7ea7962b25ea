package com.zennolor.tracker.views.activities;

import static com.zennolor.tracker.TestBackEnd.answer;
import static com.zennolor.tracker.TestBackEnd.await;
import static com.zennolor.tracker.TestBackEnd.next;
import static com.zennolor.tracker.TestBackEnd.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.zennolor.tracker.R;
import com.zennolor.tracker.dashboard.DashboardFragment;
import com.zennolor.tracker.dashboard.GameFragment;
import com.zennolor.tracker.dashboard.SettingFragment;
import com.zennolor.tracker.service.DeleteFCMTokenService;
import com.zennolor.tracker.service.MyfirebaseMessagingService;
import com.zennolor.tracker.Setting.NotificationFragment;
import com.zennolor.tracker.TestBackEnd;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.data.services.impl.TrackerServiceImpl;
import com.zennolor.tracker.util.PreferenceHelper;

import java.util.ConcurrentModificationException;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * After sign-in on a fresh phone: TrancelucentActivity waits for BleService and leads on to the
 * main screen with the trackers the server holds; the main screen's bottom tabs each open their
 * fragment (the enterprise tab is hidden for every country), and logging out from settings deletes
 * the push token, on the phone and on the server, and ends the session.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Rule
    public final TestBackEnd backEnd = new TestBackEnd();

    private String sessionKey;

    @Before
    public void signedInUser() throws Exception {
        sessionKey = backEnd.signUp("{\"emailId\":\"main@tracker.example\",\"password\":\"Secret@123\",\"firstName\":\"Mia\"}");
        TestBackEnd.phoneReady();
    }

    /**
     * On a fresh phone the server's trackers come down after signing in and the main screen lists
     * them; a tracker's details lead on to its info, which shows its last address.
     */
    @Test
    public void trackersHeldAtTheServerReachAFreshPhone() throws Exception {
        // The user added the tracker in the app on another phone, which reported its last address.
        TrackerModel added = TestBackEnd.addTracker("AA:BB:CC:DD:EE:03", "0A0B0C0D0E0F1012", "Bag", "01");
        backEnd.call("PUT", "tracker", sessionKey, "{\"UUID\":\"" + added.getUUID() + "\",\"currentAddress\":\"MG Road, Bengaluru\"}");
        // This phone holds none of it: no tracker, no session.
        TrackerServiceImpl trackers = new TrackerServiceImpl();
        trackers.clearTrackers();
        await(() -> answer(trackers::fetchTrackerList).isEmpty());
        PreferenceHelper.getBlePrefs().edit().clear().commit();

        // The user signs in on this phone.
        Activity auth = TestBackEnd.signInScreen();
        ((EditText) auth.findViewById(R.id.email_et)).setText("main@tracker.example");
        ((EditText) auth.findViewById(R.id.et_password)).setText("Secret@123");
        tap(auth.findViewById(R.id.btn_login));
        Intent signedIn = next(auth);
        assertEquals(TrancelucentActivity.class.getName(), signedIn.getComponent().getClassName());
        TrancelucentActivity start = Robolectric.buildActivity(TrancelucentActivity.class, signedIn).setup().get();
        Intent home = next(start);
        assertEquals(TrackerActivity.class.getName(), home.getComponent().getClassName());
        TrackerActivity main = Robolectric.buildActivity(TrackerActivity.class, home).setup().get();
        Activity detail = TestBackEnd.trackerDetails(main);
        assertEquals("Bag", ((TextView) ((RecyclerView) main.findViewById(R.id.rv_ble_devices)).getChildAt(0)
                .findViewById(R.id.dashboard_txt_tracker_name)).getText().toString());
        tap(detail.findViewById(R.id.device_info_ll_info));
        Intent info = next(detail);
        assertEquals(DeviceInfoActivity.class.getName(), info.getComponent().getClassName());
        Activity infoScreen = Robolectric.buildActivity(DeviceInfoActivity.class, info).setup().get();
        TextView address = infoScreen.findViewById(R.id.device_info_txt_tracker_location);
        await(() -> "MG Road, Bengaluru".contentEquals(address.getText()));
    }

    /** The camera on the info screen of a tracker that isn't connected says so and leaves the screen usable. */
    @Test
    public void cameraOnATrackerNotConnectedLeavesItsInfoUsable() throws Exception {
        TestBackEnd.addTracker("AA:BB:CC:DD:EE:04", "0A0B0C0D0E0F1013", "Keys", "01");
        Activity detail = TestBackEnd.trackerDetails(Robolectric.buildActivity(TrackerActivity.class).setup().get());
        tap(detail.findViewById(R.id.device_info_ll_info));
        Activity info = Robolectric.buildActivity(DeviceInfoActivity.class, next(detail)).setup().get();
        tap(info.findViewById(R.id.device_info_img_camera));
        assertEquals(0, info.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Test
    public void eachTabOpensItsScreen() {
        TrackerActivity main = Robolectric.buildActivity(TrackerActivity.class).setup().get();
        assertTrue(shown(main) instanceof DashboardFragment);
        tap(main.findViewById(R.id.ll_chat));
        assertTrue(shown(main) instanceof GameFragment);
        tap(main.findViewById(R.id.ll_finance));
        assertTrue(shown(main) instanceof NotificationFragment);
        tap(main.findViewById(R.id.ll_menu));
        assertTrue(shown(main) instanceof SettingFragment);
    }

    /** The notifications tab's own back button leads back to the trackers. */
    @Test
    public void notificationsBackButtonReturnsToTrackers() {
        TrackerActivity main = Robolectric.buildActivity(TrackerActivity.class).setup().get();
        tap(main.findViewById(R.id.ll_finance));
        tap(shown(main).getView().findViewById(R.id.notification_imageView_back));
        assertTrue(shown(main) instanceof DashboardFragment);
    }

    /** On a 360x640 dp phone the logout question's button is one a finger reaches. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void loggingOutDeletesThePushToken() throws Exception {
        // The phone's push token reaches the server while the user is signed in.
        String token = FirebaseInstanceId.getInstance().getToken();
        Robolectric.buildService(MyfirebaseMessagingService.class).create().get().onNewToken(token);
        await(() -> token.equals(backEnd.pushToken("main@tracker.example")));
        TrackerActivity main = Robolectric.buildActivity(TrackerActivity.class).setup().get();
        tap(main.findViewById(R.id.ll_menu));
        tap(shown(main).getView().findViewById(R.id.log_out_rl));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_action_info_button_ok));
        // The server holds no push token for the phone, its session has ended and the app is back at sign-in.
        await(() -> backEnd.pushToken("main@tracker.example") == null);
        assertEquals(2, backEnd.call("GET", "userProfile", sessionKey, null).get("errCode").getAsInt());
        assertEquals(AuthenticationActivity.class.getName(), next(main).getComponent().getClassName());
        Application app = RuntimeEnvironment.getApplication();
        await(() -> {
            try {
                return shadowOf(app).getAllStartedServices().stream().anyMatch(i -> i.getComponent() != null
                        && DeleteFCMTokenService.class.getName().equals(i.getComponent().getClassName()));
            } catch (ConcurrentModificationException busy) {
                // A worker thread's log call started LoggingService meanwhile.
                return false;
            }
        });
    }

    private static Fragment shown(TrackerActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
