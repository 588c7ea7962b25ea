package com.zennolor.tracker.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.facebook.internal.FacebookInitProvider;
import com.zennolor.tracker.R;
import com.zennolor.tracker.account.EnterpriseLoginFragment;
import com.zennolor.tracker.dashboard.DashboardFragment;
import com.zennolor.tracker.dashboard.GameFragment;
import com.zennolor.tracker.dashboard.SettingFragment;
import com.zennolor.tracker.Setting.NotificationFragment;
import com.zennolor.tracker.TestBackEnd;
import com.zennolor.tracker.util.PreferenceHelper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * After sign-in: TrancelucentActivity waits for BleService and, with no trackers, leads on to
 * AddSeekItActivity; the main screen's bottom tabs each open their fragment.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Rule
    public final TestBackEnd backEnd = new TestBackEnd();

    @Before
    public void signedInUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        PreferenceHelper.setPreference("is_login", true);
        // On a device the system starts the manifest's providers with the app; Robolectric does not.
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        // Robolectric binds a service only to a binder it is given: the one of a created BleService.
        TestBackEnd.bindBleService(true);
    }

    @Test
    public void withNoTrackersTheStartLeadsToAddingOne() throws Exception {
        TrancelucentActivity start = Robolectric.buildActivity(TrancelucentActivity.class).setup().get();
        for (int i = 0; i < 100 && shadowOf(start).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
        assertEquals(AddSeekItActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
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

    private static Fragment shown(TrackerActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
