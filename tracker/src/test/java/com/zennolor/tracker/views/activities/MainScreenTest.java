package com.zennolor.tracker.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.internal.FacebookInitProvider;
import com.zennolor.tracker.R;
import com.zennolor.tracker.account.EnterpriseLoginFragment;
import com.zennolor.tracker.dashboard.DashboardFragment;
import com.zennolor.tracker.dashboard.GameFragment;
import com.zennolor.tracker.dashboard.SettingFragment;
import com.zennolor.tracker.service.DeleteFCMTokenService;
import com.zennolor.tracker.Setting.DeviceDetailActivity;
import com.zennolor.tracker.Setting.NotificationFragment;
import com.zennolor.tracker.TestBackEnd;

import java.time.Duration;
import java.util.ConcurrentModificationException;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * After sign-in: TrancelucentActivity waits for BleService and, with no trackers, leads on to
 * AddSeekItActivity, or to the main screen with the trackers the server holds; the main screen's
 * bottom tabs each open their fragment, and logging out from settings deletes the push token.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Rule
    public final TestBackEnd backEnd = new TestBackEnd();

    private String sessionKey;

    @Before
    public void signedInUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        sessionKey = backEnd.signUp("{\"emailId\":\"main@tracker.example\",\"password\":\"Secret@123\",\"firstName\":\"Mia\"}");
        // On a device the system starts the manifest's providers with the app; Robolectric does not.
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        // Robolectric binds a service only to a binder it is given: the one of a created BleService.
        TestBackEnd.bindBleService(true);
    }

    /** Runs the main looper (and its delayed tasks) until the activity starts another one. */
    private static Intent next(Activity activity) throws InterruptedException {
        for (int i = 0; i < 100 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void withNoTrackersTheStartLeadsToAddingOne() throws Exception {
        TrancelucentActivity start = Robolectric.buildActivity(TrancelucentActivity.class).setup().get();
        assertEquals(AddSeekItActivity.class.getName(), next(start).getComponent().getClassName());
    }

    /**
     * On a fresh phone the server's trackers come down after sign-in and the main screen lists
     * them; a tracker's details lead on to its info, which shows its last address.
     */
    @Test
    public void trackersHeldAtTheServerReachAFreshPhone() throws Exception {
        backEnd.call("POST", "tracker", sessionKey, "{\"UUID\":\"0A0B0C0D0E0F1012\",\"trackerName\":\"Bag\","
                + "\"trackerType\":\"01\",\"category\":\"2\",\"type\":\"1\",\"trackerAddress\":\"AA:BB:CC:DD:EE:03\",\"currentAddress\":\"MG Road, Bengaluru\"}");

        TrancelucentActivity start = Robolectric.buildActivity(TrancelucentActivity.class).setup().get();
        Intent home = next(start);
        assertEquals(TrackerActivity.class.getName(), home.getComponent().getClassName());
        TrackerActivity main = Robolectric.buildActivity(TrackerActivity.class, home).setup().get();
        RecyclerView list = main.findViewById(R.id.rv_ble_devices);
        TestBackEnd.await(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1000);
            return list.getChildCount() == 1;
        });
        assertEquals("Bag", ((TextView) list.getChildAt(0).findViewById(R.id.dashboard_txt_tracker_name)).getText().toString());

        list.getChildAt(0).findViewById(R.id.dashboard_rl_list_view_cell).performClick();
        Intent details = next(main);
        assertEquals(DeviceDetailActivity.class.getName(), details.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(DeviceDetailActivity.class, details).setup().get();
        detail.findViewById(R.id.device_info_ll_info).performClick();
        Intent info = next(detail);
        assertEquals(DeviceInfoActivity.class.getName(), info.getComponent().getClassName());
        Activity infoScreen = Robolectric.buildActivity(DeviceInfoActivity.class, info).setup().get();
        TextView address = infoScreen.findViewById(R.id.device_info_txt_tracker_location);
        TestBackEnd.await(() -> "MG Road, Bengaluru".contentEquals(address.getText()));
    }

    @Test
    public void eachTabOpensItsScreen() {
        TrackerActivity main = Robolectric.buildActivity(TrackerActivity.class).setup().get();
        assertTrue(shown(main) instanceof DashboardFragment);
        main.findViewById(R.id.ll_chat).performClick();
        assertTrue(shown(main) instanceof GameFragment);
        main.findViewById(R.id.ll_schedule).performClick();
        assertTrue(shown(main) instanceof EnterpriseLoginFragment);
        main.findViewById(R.id.ll_finance).performClick();
        assertTrue(shown(main) instanceof NotificationFragment);
        main.findViewById(R.id.ll_menu).performClick();
        assertTrue(shown(main) instanceof SettingFragment);
    }

    @Test
    public void loggingOutDeletesThePushToken() throws Exception {
        TrackerActivity main = Robolectric.buildActivity(TrackerActivity.class).setup().get();
        main.findViewById(R.id.ll_menu).performClick();
        shown(main).getView().findViewById(R.id.log_out_rl).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_action_info_button_ok).performClick();
        Application app = RuntimeEnvironment.getApplication();
        TestBackEnd.await(() -> {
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
