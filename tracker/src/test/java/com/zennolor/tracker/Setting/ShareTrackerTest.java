package com.zennolor.tracker.Setting;

import static com.zennolor.tracker.TestBackEnd.await;
import static com.zennolor.tracker.TestBackEnd.next;
import static com.zennolor.tracker.TestBackEnd.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.zennolor.tracker.R;
import com.zennolor.tracker.TestBackEnd;
import com.zennolor.tracker.base2.BaseTrackerActivity;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.data.services.impl.TrackerServiceImpl;
import com.zennolor.tracker.service.BleService;
import com.zennolor.tracker.service.MyfirebaseMessagingService;
import com.zennolor.tracker.util.PreferenceHelper;
import com.zennolor.tracker.views.activities.AuthenticationActivity;
import com.zennolor.tracker.views.activities.ShareTrackerActivity;
import com.zennolor.tracker.views.activities.TrackerActivity;
import com.zennolor.tracker.views.activities.TrancelucentActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.IntStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Sharing: from a tracker's details the owner shares it with another user's e-mail, and the server
 * holds the share. The user it is shared with accepts it on her notifications tab; her phone lists
 * it and links to it. She stops sharing it from its details, and the phone lets the tracker go and
 * drops it from her list. The owner who stops sharing from the details, after signing in again,
 * ends every share of the tracker, accepted or pending, and is offered to share it again; its share
 * history lists everyone it was shared with.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTrackerTest {

    @Rule
    public final TestBackEnd backEnd = new TestBackEnd();

    /** A share the server refuses (no account for the e-mail) leaves the tracker shown as not shared. */
    @Test
    public void refusedShareDoesNotMarkTheTrackerShared() throws Exception {
        backEnd.signUp("{\"emailId\":\"own@tracker.example\",\"password\":\"Secret@123\",\"firstName\":\"Own\"}");
        TestBackEnd.phoneReady();
        TestBackEnd.addTracker("AA:BB:CC:DD:EE:06", "0123456789ABCDEF01", "Keys", "01");
        for (String seen : new String[]{"deviceDetailEdit", "deviceDetailCamera", "deviceDetailSharedBuzz",
                "deviceDetailMarkAsLost", "deviceDetailProximity", "deviceDetailShare"}) {
            PreferenceHelper.setToolTipPreference(seen, true);
        }
        Activity detail = TestBackEnd.trackerDetails(Robolectric.buildActivity(TrackerActivity.class).setup().get());
        tap(detail.findViewById(R.id.device_info_img_share));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.mTxtAutocompleteEmail)).setText("nobody@tracker.example");
        View ok = dialog.findViewById(R.id.dialog_password_button_ok);
        tap(ok);
        await(ok::isEnabled);
        assertEquals(View.GONE, detail.findViewById(R.id.mSharedDeviceIcon).getVisibility());
    }

    @Test
    public void trackerSharedWithAnotherUser() throws Exception {
        String owner = backEnd.signUp("{\"emailId\":\"own@tracker.example\",\"password\":\"Secret@123\",\"firstName\":\"Own\"}");
        String pal = backEnd.register("{\"emailId\":\"pal@tracker.example\",\"password\":\"Secret@123\",\"firstName\":\"Pal\"}")
                .get("sessionKey").getAsString();
        backEnd.call("POST", "userRegisteration", null,
                "{\"emailId\":\"kin@tracker.example\",\"password\":\"Secret@123\",\"firstName\":\"Kin\"}");
        TestBackEnd.phoneReady();
        TestBackEnd.addTracker("AA:BB:CC:DD:EE:06", "0123456789ABCDEF01", "Keys", "01");

        // The owner has seen the details' earlier tips; sliding the sheet up shows the tip on sharing.
        for (String seen : new String[]{"deviceDetailEdit", "deviceDetailCamera", "deviceDetailSharedBuzz",
                "deviceDetailMarkAsLost", "deviceDetailProximity"}) {
            PreferenceHelper.setToolTipPreference(seen, true);
        }
        TrackerActivity main = Robolectric.buildActivity(TrackerActivity.class).setup().get();
        Activity detail = TestBackEnd.trackerDetails(main);
        detail.findViewById(R.id.text_view).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        ViewGroup decor = (ViewGroup) detail.getWindow().getDecorView();
        await(() -> IntStream.range(0, decor.getChildCount()).anyMatch(i -> decor.getChildAt(i) instanceof TapTargetView));

        // The tracker's details offer to share it; once shared, they offer to stop sharing it.
        TextView share = detail.findViewById(R.id.device_info_img_share);
        tap(share);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.mTxtAutocompleteEmail)).setText("pal@tracker.example");
        tap(dialog.findViewById(R.id.dialog_password_button_ok));
        await(() -> detail.getString(R.string.unshare_device).equals(share.getText().toString()));

        // A second share of the same tracker with the same user is refused: the first one is held.
        assertTrue(backEnd.call("PUT", "shareTracker", owner, "{\"UUID\":\"0123456789ABCDEF01\",\"userName\":\"pal@tracker.example\"}")
                .get("errMessage").getAsString().contains("already shared"));
        assertEquals(1, backEnd.call("GET", "tracker", owner, null).getAsJsonArray("items").size());

        // Pal accepts; the owner also shares it with Kin from another phone, which stays pending.
        // She signs out and in again, and the details still offer to stop sharing. Stopping ends
        // both shares (the history holds when each ended), Pal's list drops it, and the details
        // offer to share it again.
        backEnd.call("POST", "shareUser/acknowledgement", pal, "{\"UUID\":\"0123456789ABCDEF01\",\"response\":0}");
        backEnd.call("PUT", "shareTracker", owner, "{\"UUID\":\"0123456789ABCDEF01\",\"userName\":\"kin@tracker.example\"}");
        assertEquals(1, backEnd.call("GET", "tracker", pal, null).getAsJsonArray("items").size());
        tap(main.findViewById(R.id.ll_menu));
        shadowOf(Looper.getMainLooper()).idle();
        tap(main.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.log_out_rl));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_action_info_button_ok));
        Activity auth = Robolectric.buildActivity(AuthenticationActivity.class, next(main)).setup().get();
        ((EditText) auth.findViewById(R.id.email_et)).setText("own@tracker.example");
        ((EditText) auth.findViewById(R.id.et_password)).setText("Secret@123");
        tap(auth.findViewById(R.id.btn_login));
        Activity start = Robolectric.buildActivity(TrancelucentActivity.class, next(auth)).setup().get();
        owner = PreferenceHelper.getBlePrefs().getString("sessionKey", null);
        Activity again = TestBackEnd.trackerDetails(Robolectric.buildActivity(TrackerActivity.class, next(start)).setup().get());
        TextView stop = again.findViewById(R.id.device_info_img_share);
        await(() -> again.getString(R.string.unshare_device).equals(stop.getText().toString()));
        tap(stop);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_action_info_button_ok));
        await(() -> again.getString(R.string.share_device).equals(stop.getText().toString()));
        JsonArray history = backEnd.call("GET", "shareTracker/history", owner, null).getAsJsonArray("items")
                .get(0).getAsJsonObject().getAsJsonArray("users");
        assertEquals(2, history.size());
        history.forEach(u -> assertTrue(u.getAsJsonObject().get("unshareTime").getAsLong() > 0));
        assertEquals(0, backEnd.call("GET", "tracker", pal, null).getAsJsonArray("items").size());

        // Its share history lists both friends, and a row's share button fills in that friend's e-mail.
        tap(again.findViewById(R.id.share_detail));
        RecyclerView users = Robolectric.buildActivity(ShareTrackerActivity.class, next(again)).setup().get()
                .findViewById(R.id.share_tracker_rv_users);
        await(() -> {
            users.measure(0, 0);
            users.layout(0, 0, 1080, 1000);
            return users.getChildCount() == 2;
        });
        String[] emails = IntStream.range(0, 2).mapToObj(i -> ((TextView) users.getChildAt(i)
                .findViewById(R.id.share_tracker_history_txt_user_email)).getText().toString()).sorted().toArray(String[]::new);
        assertArrayEquals(new String[]{"kin@tracker.example", "pal@tracker.example"}, emails);
        tap(users.getChildAt(0).findViewById(R.id.share));
        assertEquals(((TextView) users.getChildAt(0).findViewById(R.id.share_tracker_history_txt_user_email)).getText().toString(),
                ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.mTxtAutocompleteEmail)).getText().toString());
    }

    @Test
    public void sharedTrackerAcceptedThenLetGo() throws Exception {
        String owner = backEnd.register("{\"emailId\":\"own@tracker.example\",\"password\":\"Secret@123\",\"firstName\":\"Own\"}")
                .get("sessionKey").getAsString();
        backEnd.call("POST", "tracker", owner,
                "{\"UUID\":\"0123456789ABCDEF07\",\"trackerAddress\":\"AA:BB:CC:DD:EE:07\",\"trackerName\":\"Bag\",\"type\":\"01\",\"category\":\"Edge\"}");
        String pal = backEnd.signUp("{\"emailId\":\"pal@tracker.example\",\"password\":\"Secret@123\",\"firstName\":\"Pal\"}");
        TestBackEnd.phoneReady();
        TrackerActivity main = Robolectric.buildActivity(TrackerActivity.class).setup().get();

        // The owner shares the tracker with her from another phone; the server pushes the share to
        // her phone, and she accepts it on the main screen's notifications tab.
        backEnd.call("PUT", "shareTracker", owner, "{\"UUID\":\"0123456789ABCDEF07\",\"userName\":\"pal@tracker.example\"}");
        Map<String, String> push = new HashMap<>();
        push.put("title", "Seekit shared with you");
        push.put("body", "{\"notificationType\":1,\"UUID\":\"0123456789ABCDEF07\",\"timestamp\":" + System.currentTimeMillis() + "}");
        Robolectric.buildService(MyfirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage("server", push));
        tap(main.findViewById(R.id.ll_finance));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView notifications = main.getSupportFragmentManager().findFragmentById(R.id.container).getView()
                .findViewById(R.id.notification_recyclerView);
        // The share's row is the one that offers accept (the phone also notes that it may not
        // change Do not disturb).
        View[] accept = new View[1];
        await(() -> {
            notifications.measure(0, 0);
            notifications.layout(0, 0, 1080, 1000);
            for (int i = 0; i < notifications.getChildCount(); i++) {
                View button = notifications.getChildAt(i).findViewById(R.id.notification_item_textView_accept);
                accept[0] = button.getVisibility() == View.VISIBLE ? button : accept[0];
            }
            return accept[0] != null;
        });
        long accepted = System.currentTimeMillis();
        tap(accept[0]);
        TrackerServiceImpl trackers = new TrackerServiceImpl();
        await(() -> TestBackEnd.<TrackerModel>answer(l -> trackers.fetchTrackerInfo("0123456789ABCDEF07", l)) != null);

        // Accepting sets her phone scanning fast for it: the scan starts 10 s later, hears the
        // tracker's beacon and, when it ends 7 s on, the phone links to it.
        BleService service = BaseTrackerActivity.bleService;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice("AA:BB:CC:DD:EE:07");
        shadowOf(device).setName("Bag");
        byte[] advert = {2, 1, 6, 26, (byte) 0xFF, 0x4C, 0x00, 2, 21, 1, 18, 35, 52, 69, 86, 103, 120, (byte) 137,
                (byte) 154, (byte) 171, (byte) 188, (byte) 205, (byte) 222, (byte) 239, (byte) 240, 0, 0x70, 0, (byte) 0x80, 1};
        ScanRecord record = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes",
                ReflectionHelpers.ClassParameter.from(byte[].class, advert));
        Thread.sleep(Math.max(0, accepted + 10000 - System.currentTimeMillis()));
        await(() -> !shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty());
        long scanning = System.currentTimeMillis();
        for (ScanCallback scan : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device, record, -60, 0L));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Thread.sleep(Math.max(0, scanning + 7000 - System.currentTimeMillis()));
        await(() -> !shadowOf(device).getBluetoothGatts().isEmpty());
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        TestBackEnd.commandCharacteristic(gatt);
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        await(() -> service.resetUpdatingFlag().contains("AA:BB:CC:DD:EE:07"));

        // Her main screen lists it. From its details she stops sharing it: the server ends the
        // share and drops it from her list, the tracker is told to drop the link, and the details
        // close on her main screen, which no longer lists it.
        tap(main.findViewById(R.id.ll_sales));
        shadowOf(Looper.getMainLooper()).idle();
        Activity detail = TestBackEnd.trackerDetails(main);
        tap(detail.findViewById(R.id.device_info_img_share));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_action_info_button_ok));
        await(() -> Arrays.equals(new byte[]{(byte) 0xA6, 0x01}, shadowOf(gatt).getLatestWrittenBytes()));
        assertEquals(0, backEnd.call("GET", "tracker", pal, null).getAsJsonArray("items").size());
        await(detail::isFinishing);
        RecyclerView list = main.findViewById(R.id.rv_ble_devices);
        await(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1000);
            return list.getChildCount() == 0;
        });
    }
}
