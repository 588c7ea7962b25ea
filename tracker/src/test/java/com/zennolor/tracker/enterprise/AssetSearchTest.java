package com.zennolor.tracker.enterprise;

import static com.zennolor.tracker.TestBackEnd.answer;
import static com.zennolor.tracker.TestBackEnd.await;
import static com.zennolor.tracker.TestBackEnd.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.zennolor.tracker.R;
import com.zennolor.tracker.TestBackEnd;
import com.zennolor.tracker.asset.impl.AssetLocalServiceImpl;
import com.zennolor.tracker.base2.BaseTrackerActivity;
import com.zennolor.tracker.data.model.LoginModel;
import com.zennolor.tracker.data.model.UserModel;
import com.zennolor.tracker.data.services.impl.UserRepositoryImpl;
import com.zennolor.tracker.enterprise.activities.MapActivity;
import com.zennolor.tracker.enterprise.activities.ProximityGraphActivity;
import com.zennolor.tracker.enterprise.activities.SearchAssetActivity;
import com.zennolor.tracker.enterprise.activities.SearchAssetHistoryActivity;
import com.zennolor.tracker.enterprise.models.ProximityGraphModel;

import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanRecord;
import no.nordicsemi.android.support.v18.scanner.ScanResult;

/**
 * An enterprise user signs in, finds an asset by serial number, opens its location page on the
 * asset locator, sees its proximity graph plot the asset's beacon that the app's own scan hears,
 * and finds it again in the search history.
 */
@RunWith(RobolectricTestRunner.class)
public class AssetSearchTest {

    @Rule
    public final TestBackEnd backEnd = new TestBackEnd();

    @Test
    public void signInSearchAssetAndHistory() throws Exception {
        // The main screen's enterprise tab is hidden for every country
        // (TrackerActivity.updateBottomMenu), so the search starts from the enterprise sign-in that
        // the tab's login form makes, by a signed-in user.
        backEnd.signUp("{\"emailId\":\"ops@tracker.example\",\"password\":\"Secret@123\",\"firstName\":\"Ops\"}");
        TestBackEnd.phoneReady();
        LoginModel credentials = new LoginModel();
        credentials.setUserName("ops@acme.example");
        credentials.setPassword("Acme@1234");
        UserModel enterpriseUser = answer(l -> new UserRepositoryImpl().login(credentials, l));
        assertNotNull(enterpriseUser);

        SearchAssetActivity search = Robolectric.buildActivity(SearchAssetActivity.class).setup().get();
        ((TextInputEditText) search.findViewById(R.id.text_input_et_serial_number)).setText("AS1001");
        tap(search.findViewById(R.id.iv_search_serial_number));
        RecyclerView found = search.findViewById(R.id.recycler_view);
        await(() -> found.getAdapter().getItemCount() == 1);
        found.measure(1080, 1920);
        found.layout(0, 0, 1080, 1920);
        tap(found.getChildAt(0).findViewById(R.id.ll_main));
        Intent map = shadowOf(search).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertTrue(map.getStringExtra("extra_url").startsWith(backEnd.baseUrl() + "assetlocation?sessionkey="));
        assertTrue(map.getStringExtra("extra_url").endsWith("&serialnumber=AS1001"));

        // The asset's beacon (major 00C8, minor 0001) is near: the app's scan hears it, the map
        // screen offers the proximity graph, and the graph plots the reading.
        MapActivity mapScreen = Robolectric.buildActivity(MapActivity.class, map).setup().get();
        byte[] record = {2, 1, 6, 26, (byte) 0xFF, 0x4C, 0x00, 2, 21, 1, 18, 35, 52, 69, 86, 103, 120, (byte) 137,
                (byte) 154, (byte) 171, (byte) 188, (byte) 205, (byte) 222, (byte) 239, (byte) 240, 0, (byte) 0xC8, 0, 1, (byte) 0xC5};
        ScanResult heard = new ScanResult(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:C8"),
                ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes", ReflectionHelpers.ClassParameter.from(byte[].class, record)),
                -58, 0L);
        // The service's periodic scan hands its batch of results to its scan callback.
        ScanCallback scan = ReflectionHelpers.getField(BaseTrackerActivity.bleService, "scanCallback");
        scan.onBatchScanResults(Collections.singletonList(heard));
        View proximity = mapScreen.findViewById(R.id.btn_proximity);
        await(proximity::isEnabled);
        tap(proximity);
        ShadowActivity.IntentForResult graph = shadowOf(mapScreen).getNextStartedActivityForResult();
        Activity graphScreen = Robolectric.buildActivity(ProximityGraphActivity.class, graph.intent).setup().get();
        // Back hands over the readings the graph plots.
        graphScreen.onBackPressed();
        List<ProximityGraphModel> plotted = (List<ProximityGraphModel>) shadowOf(graphScreen).getResultIntent().getSerializableExtra("extra_proximity_list");
        assertEquals("00C8", plotted.get(0).getMajor());
        assertEquals(-58, plotted.get(0).getRssi());

        // the chosen asset is saved to the local history in the background
        await(() -> Integer.valueOf(1).equals(answer(new AssetLocalServiceImpl()::count)));
        SearchAssetHistoryActivity history = Robolectric.buildActivity(SearchAssetHistoryActivity.class).setup().get();
        RecyclerView recent = history.findViewById(R.id.recycler_view);
        await(() -> recent.getAdapter().getItemCount() == 1);
        recent.measure(1080, 1920);
        recent.layout(0, 0, 1080, 1920);
        assertTrue(((TextView) recent.getChildAt(0).findViewById(R.id.tv_serial_no)).getText().toString().endsWith("AS1001"));
    }
}
