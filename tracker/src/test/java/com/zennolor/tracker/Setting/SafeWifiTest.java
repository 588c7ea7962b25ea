package com.zennolor.tracker.Setting;

import static com.zennolor.tracker.TestBackEnd.await;
import static com.zennolor.tracker.TestBackEnd.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zennolor.tracker.R;
import com.zennolor.tracker.TestBackEnd;
import com.zennolor.tracker.data.model.wifi.WifiModel;
import com.zennolor.tracker.data.services.impl.WifiServiceImpl;
import com.zennolor.tracker.views.activities.TrackerActivity;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * Safe Wi-Fi: the phone's current network is listed, and switching it on makes it the safe zone.
 */
@RunWith(RobolectricTestRunner.class)
public class SafeWifiTest {

    @Rule
    public final TestBackEnd backEnd = new TestBackEnd();

    @Before
    public void freshWifiService() throws Exception {
        // WifiServiceImpl is a process-wide singleton: start from a fresh one bound to this server
        Field instance = WifiServiceImpl.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void currentNetworkMarkedSafe() throws Exception {
        backEnd.signUp("{\"emailId\":\"wes@tracker.example\",\"password\":\"Secret@123\",\"firstName\":\"Wes\"}");
        WifiManager wifiManager = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(true);
        WifiInfo home = ShadowWifiInfo.newInstance();
        shadowOf(home).setSSID("HomeNet");
        shadowOf(home).setBSSID("aa:bb:cc:dd:ee:01");
        shadowOf(wifiManager).setConnectionInfo(home);

        TestBackEnd.phoneReady();

        TrackerActivity main = Robolectric.buildActivity(TrackerActivity.class).setup().get();
        Activity screen = Robolectric.buildActivity(WifiListActivity.class, TestBackEnd.fromSettings(main, R.id.wifi_zone_rl)).setup().get();
        RecyclerView list = screen.findViewById(R.id.wifi_list_recyclerView);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.list_wifi_switchCompact));

        await(() -> {
            for (WifiModel wifi : WifiServiceImpl.getInstance().getWifiList()) {
                if ("HomeNet".equals(wifi.getSsid()) && wifi.getMarkAsSafe() == 1) {
                    return true;
                }
            }
            return false;
        });
    }
}
