package com.zennolor.tracker.Setting;

import static com.zennolor.tracker.TestBackEnd.await;
import static com.zennolor.tracker.TestBackEnd.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.getkeepsafe.taptargetview.TapTargetView;
import com.zennolor.tracker.R;
import com.zennolor.tracker.TestBackEnd;
import com.zennolor.tracker.base2.BaseTrackerActivity;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.data.services.impl.TrackerServiceImpl;
import com.zennolor.tracker.service.BleService;
import com.zennolor.tracker.util.PreferenceHelper;
import com.zennolor.tracker.views.activities.TrackerActivity;

import java.util.Arrays;
import java.util.stream.IntStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Sharing: from a tracker's details the owner shares it with another user's e-mail, and the server
 * holds the share. The user it is shared with stops sharing it from its details, and the phone lets
 * the tracker go.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTrackerTest {

    @Rule
    public final TestBackEnd backEnd = new TestBackEnd();

    @Test
    public void trackerSharedWithAnotherUser() throws Exception {
        String owner = backEnd.signUp("{\"emailId\":\"own@tracker.example\",\"password\":\"Secret@123\",\"firstName\":\"Own\"}");
        backEnd.call("POST", "userRegisteration", null,
                "{\"emailId\":\"pal@tracker.example\",\"password\":\"Secret@123\",\"firstName\":\"Pal\"}");
        TestBackEnd.phoneReady();
        TestBackEnd.addTracker("AA:BB:CC:DD:EE:06", "0123456789ABCDEF01", "Keys", "01");

        // The owner has seen the details' earlier tips; sliding the sheet up shows the tip on sharing.
        for (String seen : new String[]{"deviceDetailEdit", "deviceDetailCamera", "deviceDetailSharedBuzz",
                "deviceDetailMarkAsLost", "deviceDetailProximity"}) {
            PreferenceHelper.setToolTipPreference(seen, true);
        }
        Activity detail = TestBackEnd.trackerDetails(Robolectric.buildActivity(TrackerActivity.class).setup().get());
        detail.findViewById(R.id.text_view).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        ViewGroup decor = (ViewGroup) detail.getWindow().getDecorView();
        await(() -> IntStream.range(0, decor.getChildCount()).anyMatch(i -> decor.getChildAt(i) instanceof TapTargetView));

        // The tracker's details offer to share it.
        tap(detail.findViewById(R.id.device_info_img_share));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.mTxtAutocompleteEmail)).setText("pal@tracker.example");
        tap(dialog.findViewById(R.id.dialog_password_button_ok));

        // A second share of the same tracker with the same user is refused: the first one is held.
        await(() -> {
            try {
                return backEnd.call("PUT", "shareTracker", owner, "{\"UUID\":\"0123456789ABCDEF01\",\"userName\":\"pal@tracker.example\"}")
                        .get("errMessage").getAsString().contains("already shared");
            } catch (Exception e) {
                return false;
            }
        });
        assertEquals(1, backEnd.call("GET", "tracker", owner, null).getAsJsonArray("items").size());
    }

    @Test
    public void sharedTrackerLetGoWhenUnshared() throws Exception {
        String owner = backEnd.register("{\"emailId\":\"own@tracker.example\",\"password\":\"Secret@123\",\"firstName\":\"Own\"}")
                .get("sessionKey").getAsString();
        backEnd.call("POST", "tracker", owner,
                "{\"UUID\":\"0123456789ABCDEF07\",\"trackerAddress\":\"AA:BB:CC:DD:EE:07\",\"trackerName\":\"Bag\",\"type\":\"01\",\"category\":\"Edge\"}");
        String pal = backEnd.signUp("{\"emailId\":\"pal@tracker.example\",\"password\":\"Secret@123\",\"firstName\":\"Pal\"}");
        backEnd.call("PUT", "shareTracker", owner, "{\"UUID\":\"0123456789ABCDEF07\",\"userName\":\"pal@tracker.example\"}");
        backEnd.call("POST", "shareUser/acknowledgement", pal, "{\"UUID\":\"0123456789ABCDEF07\",\"response\":1}");

        // The phone takes the shared tracker from the server, and the main screen's service links to it.
        TestBackEnd.phoneReady();
        TrackerServiceImpl trackers = new TrackerServiceImpl();
        await(() -> TestBackEnd.<TrackerModel>answer(l -> trackers.fetchTrackerInfo("0123456789ABCDEF07", l)) != null);
        TrackerActivity main = Robolectric.buildActivity(TrackerActivity.class).setup().get();
        BleService service = BaseTrackerActivity.bleService;
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:07");
        shadowOf(device).setName("Bag");
        service.connectTracker(TestBackEnd.<TrackerModel>answer(l -> trackers.fetchTrackerInfo("0123456789ABCDEF07", l)));
        await(() -> !shadowOf(device).getBluetoothGatts().isEmpty());
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        TestBackEnd.commandCharacteristic(gatt);
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        await(() -> service.resetUpdatingFlag().contains("AA:BB:CC:DD:EE:07"));

        // From the tracker's details the user stops sharing it: the server ends the share, and the
        // tracker is told to drop the link.
        Activity detail = TestBackEnd.trackerDetails(main);
        tap(detail.findViewById(R.id.device_info_img_share));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_action_info_button_ok));
        await(() -> Arrays.equals(new byte[]{(byte) 0xA6, 0x01}, shadowOf(gatt).getLatestWrittenBytes()));
        assertEquals(0, backEnd.call("GET", "tracker", pal, null).getAsJsonArray("items").size());
    }
}
