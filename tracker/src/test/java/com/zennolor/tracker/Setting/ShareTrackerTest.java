package com.zennolor.tracker.Setting;

import static com.zennolor.tracker.TestBackEnd.await;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.zennolor.tracker.R;
import com.zennolor.tracker.TestBackEnd;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.views.activities.ShareTrackerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Sharing: the owner shares a tracker with another user's e-mail, and the server holds the share.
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
        backEnd.call("POST", "tracker", owner, "{\"UUID\":\"0123456789ABCDEF01\",\"trackerName\":\"Keys\"}");

        // The screen binds the running BLE service.
        TestBackEnd.bindBleService(true);

        TrackerModel tracker = new TrackerModel();
        tracker.setUUID("0123456789ABCDEF01");
        tracker.setTrackerName("Keys");
        tracker.setTrackerType("01");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareTrackerActivity.class);
        intent.putExtra("TrackerModel", tracker);
        Activity screen = Robolectric.buildActivity(ShareTrackerActivity.class, intent).setup().get();
        screen.findViewById(R.id.share_tracker_btn_share).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.mTxtAutocompleteEmail)).setText("pal@tracker.example");
        dialog.findViewById(R.id.dialog_password_button_ok).performClick();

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
