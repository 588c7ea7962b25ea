package com.zennolor.tracker.enterprise;

import static com.zennolor.tracker.TestBackEnd.answer;
import static com.zennolor.tracker.TestBackEnd.await;
import static com.zennolor.tracker.TestBackEnd.next;
import static com.zennolor.tracker.TestBackEnd.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.zennolor.tracker.R;
import com.zennolor.tracker.TestBackEnd;
import com.zennolor.tracker.account.B2bSettingsFragment;
import com.zennolor.tracker.account.EnterpriseLoginFragment;
import com.zennolor.tracker.asset.impl.AssetLocalServiceImpl;
import com.zennolor.tracker.base2.BaseTrackerActivity;
import com.zennolor.tracker.enterprise.activities.MapActivity;
import com.zennolor.tracker.enterprise.activities.ProximityGraphActivity;
import com.zennolor.tracker.enterprise.activities.SearchAssetActivity;
import com.zennolor.tracker.enterprise.activities.SearchAssetHistoryActivity;
import com.zennolor.tracker.enterprise.models.AssetModel;
import com.zennolor.tracker.enterprise.models.ProximityGraphModel;
import com.zennolor.tracker.views.activities.AddSeekItActivity;
import com.zennolor.tracker.views.activities.TrackerActivity;
import com.zennolor.tracker.views.activities.TrancelucentActivity;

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
 * From the start, a new user with no tracker taps "Buy now", signs in on the main screen's
 * enterprise form, finds an asset by serial number from the B2B settings, opens its location page
 * on the asset locator, sees its proximity graph plot the asset's beacon that the app's own scan
 * hears, and finds it again in the search history.
 */
@RunWith(RobolectricTestRunner.class)
public class AssetSearchTest {

    @Rule
    public final TestBackEnd backEnd = new TestBackEnd();

    @Test
    public void signInSearchAssetAndHistory() throws Exception {
        TrackerActivity main = signInToEnterprise();
        View b2b = shown(main, B2bSettingsFragment.class);
        SearchAssetActivity search = choose(main, b2b, "AS1001");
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
        tap(b2b.findViewById(R.id.ll_search_history));
        SearchAssetHistoryActivity history = Robolectric.buildActivity(SearchAssetHistoryActivity.class, next(main)).setup().get();
        RecyclerView recent = history.findViewById(R.id.recycler_view);
        await(() -> recent.getAdapter().getItemCount() == 1);
        recent.measure(1080, 1920);
        recent.layout(0, 0, 1080, 1920);
        assertTrue(((TextView) recent.getChildAt(0).findViewById(R.id.tv_serial_no)).getText().toString().endsWith("AS1001"));
    }

    @Test
    public void assetChosenAgainComesFirstInHistory() throws Exception {
        TrackerActivity main = signInToEnterprise();
        View b2b = shown(main, B2bSettingsFragment.class);
        // AS1001, then AS1002, then AS1001 again: the history then lists AS1001 first
        String[] chosen = {"AS1001", "AS1002", "AS1001"};
        for (int i = 0; i < chosen.length; i++) {
            choose(main, b2b, chosen[i]);
            String serial = chosen[i];
            await(() -> {
                List<AssetModel> history = answer(new AssetLocalServiceImpl()::getAssetsList);
                return !history.isEmpty() && serial.equals(history.get(0).getSerialNumber());
            });
        }
    }

    /**
     * Signs up; with no tracker yet the start leads to adding one, whose "Buy now" opens the main
     * screen's enterprise sign-in, which is filled in and sent.
     */
    private TrackerActivity signInToEnterprise() throws Exception {
        backEnd.signUp("{\"emailId\":\"ops@tracker.example\",\"password\":\"Secret@123\",\"firstName\":\"Ops\"}");
        TestBackEnd.phoneReady();
        Activity start = Robolectric.buildActivity(TrancelucentActivity.class).setup().get();
        Activity add = Robolectric.buildActivity(AddSeekItActivity.class, next(start)).setup().get();
        tap(add.findViewById(R.id.buy_now_tv));
        TrackerActivity main = Robolectric.buildActivity(TrackerActivity.class, next(add)).setup().get();
        View signIn = shown(main, EnterpriseLoginFragment.class);
        ((EditText) signIn.findViewById(R.id.et_email)).setText("ops@acme.example");
        ((EditText) signIn.findViewById(R.id.et_password)).setText("Acme@1234");
        tap(signIn.findViewById(R.id.btn_login));
        return main;
    }

    /** Searches the B2B settings for the serial number and picks the one asset found. */
    private static SearchAssetActivity choose(TrackerActivity main, View b2b, String serial) throws Exception {
        tap(b2b.findViewById(R.id.ll_search_asset));
        SearchAssetActivity search = Robolectric.buildActivity(SearchAssetActivity.class, next(main)).setup().get();
        ((TextInputEditText) search.findViewById(R.id.text_input_et_serial_number)).setText(serial);
        tap(search.findViewById(R.id.iv_search_serial_number));
        RecyclerView found = search.findViewById(R.id.recycler_view);
        await(() -> found.getAdapter().getItemCount() == 1);
        found.measure(1080, 1920);
        found.layout(0, 0, 1080, 1920);
        tap(found.getChildAt(0).findViewById(R.id.ll_main));
        return search;
    }

    /** Waits until the main screen shows a fragment of this class, and returns its view. */
    private static View shown(TrackerActivity main, Class<? extends Fragment> screen) {
        await(() -> screen.isInstance(main.getSupportFragmentManager().findFragmentById(R.id.container)));
        return main.getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }
}
