package com.zennolor.tracker.Setting;

import static com.zennolor.tracker.TestBackEnd.await;
import static com.zennolor.tracker.TestBackEnd.tap;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.zennolor.tracker.R;
import com.zennolor.tracker.TestBackEnd;
import com.zennolor.tracker.views.activities.TrackerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Sharing: from a tracker's details the owner shares it with another user's e-mail, and the server
 * holds the share.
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

        // The tracker's details offer to share it.
        Activity detail = TestBackEnd.trackerDetails(Robolectric.buildActivity(TrackerActivity.class).setup().get());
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
}
