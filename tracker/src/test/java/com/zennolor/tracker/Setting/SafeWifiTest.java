package com.zennolor.tracker.Setting;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.zennolor.tracker.R;
import com.zennolor.tracker.data.model.wifi.WifiModel;
import com.zennolor.tracker.data.services.impl.WifiServiceImpl;
import com.zennolor.tracker.service.BleService;
import com.zennolor.tracker.util.PreferenceHelper;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import stubs.trackerserver.TrackerServer;

/**
 * Safe Wi-Fi: the phone's current network is listed, and switching it on makes it the safe zone.
 */
@RunWith(RobolectricTestRunner.class)
public class SafeWifiTest {

    private TrackerServer server;

    @Before
    public void startServer() throws Exception {
        server = TrackerServer.start(0);
        System.setProperty("tracker.api.base.url", server.baseUrl() + "api/");
        System.setProperty("tracker.node.base.url", server.baseUrl() + "node/");
        System.setProperty("tracker.store.base.url", server.baseUrl() + "store/");
        // WifiServiceImpl is a process-wide singleton: start from a fresh one bound to this server
        Field instance = WifiServiceImpl.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void currentNetworkMarkedSafe() throws Exception {
        HttpURLConnection register = (HttpURLConnection) new URL(server.baseUrl() + "api/userRegisteration").openConnection();
        register.setRequestMethod("POST");
        register.setDoOutput(true);
        register.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = register.getOutputStream()) {
            out.write("{\"emailId\":\"wes@tracker.example\",\"password\":\"Secret@123\",\"firstName\":\"Wes\"}".getBytes("UTF-8"));
        }
        PreferenceHelper.setPreference("sessionKey", JsonParser.parseReader(new InputStreamReader(register.getInputStream(), "UTF-8"))
                .getAsJsonObject().getAsJsonObject("data").get("sessionKey").getAsString());
        PreferenceHelper.setPreference("is_login", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);

        WifiManager wifiManager = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(true);
        WifiInfo home = ShadowWifiInfo.newInstance();
        shadowOf(home).setSSID("HomeNet");
        shadowOf(home).setBSSID("aa:bb:cc:dd:ee:01");
        shadowOf(wifiManager).setConnectionInfo(home);

        // The screen binds the BLE service; its binder is handed over without starting the radio.
        BleService service = Robolectric.buildService(BleService.class).get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), BleService.class), service.onBind(new Intent()));

        Activity screen = Robolectric.buildActivity(WifiListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.wifi_list_recyclerView);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.list_wifi_switchCompact).performClick();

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
