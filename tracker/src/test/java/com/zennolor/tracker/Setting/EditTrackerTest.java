package com.zennolor.tracker.Setting;

import static com.zennolor.tracker.TestBackEnd.await;
import static com.zennolor.tracker.TestBackEnd.next;
import static com.zennolor.tracker.TestBackEnd.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.zennolor.tracker.R;
import com.zennolor.tracker.TestBackEnd;
import com.zennolor.tracker.views.activities.TrackerActivity;
import com.zennolor.tracker.views.activities.UpdateTrackerActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Editing a tracker: from the tracker's details, a new name and a picture picked from the gallery
 * are sent to the server when the form is submitted.
 */
@RunWith(RobolectricTestRunner.class)
public class EditTrackerTest {

    @Rule
    public final TestBackEnd backEnd = new TestBackEnd();

    @Test
    public void newNameAndPictureReachTheServer() throws Exception {
        String sessionKey = backEnd.signUp("{\"emailId\":\"ed@tracker.example\",\"password\":\"Secret@123\",\"firstName\":\"Ed\"}");
        Activity screen = editScreen("AA:BB:CC:DD:EE:04", "0123456789ABCDEF01", "Keys");
        EditText name = screen.findViewById(R.id.update_tracker_editText_device_name);
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        name.setText("House keys");

        // The picture is picked from the gallery; the media store answers the picked item's file.
        File picture = File.createTempFile("keys", ".png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", picture);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        TestBackEnd.Rows.answer("content://media", new String[]{MediaStore.Images.Media.DATA}, picture.getAbsolutePath());
        Robolectric.setupContentProvider(TestBackEnd.Rows.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(screen.findViewById(R.id.image));
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));
        await(() -> screen.findViewById(R.id.update_tracker_imageView_delete).getVisibility() == View.VISIBLE);
        tap(screen.findViewById(R.id.update_tracker_button_submit));

        await(() -> {
            try {
                JsonObject saved = backEnd.call("GET", "tracker", sessionKey, null).getAsJsonArray("items").get(0).getAsJsonObject();
                return "House keys".equals(saved.get("trackerName").getAsString())
                        && saved.get("imageUrl").getAsString().contains("/files/trackers/");
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void pickedHandbagShowsTheHandbagIcon() throws Exception {
        backEnd.signUp("{\"emailId\":\"bag@tracker.example\",\"password\":\"Secret@123\",\"firstName\":\"Bag\"}");
        Activity screen = editScreen("AA:BB:CC:DD:EE:06", "0123456789ABCDEF03", "Bag");
        tap(screen.findViewById(R.id.update_tracker_spinner_mode));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.hand_bag_radio_btn));
        ImageView picture = screen.findViewById(R.id.update_tracker_imageView_pic);
        assertEquals(R.mipmap.handbag, shadowOf(picture.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void recordingAgainAfterStoppingThePreview() throws Exception {
        backEnd.signUp("{\"emailId\":\"rec@tracker.example\",\"password\":\"Secret@123\",\"firstName\":\"Rec\"}");
        Activity screen = editScreen("AA:BB:CC:DD:EE:05", "0123456789ABCDEF02", "Bag");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The player answers every file, and a call in a wrong state fails as on a device.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));

        // Record a ringtone up to the 15-second cap, play it back, stop the preview, record again.
        tap(screen.findViewById(R.id.update_tracker_spinner_ringtone));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.record_own_rl));
        Dialog record = ShadowDialog.getLatestDialog();
        tap(record.findViewById(R.id.record_btn));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        tap(record.findViewById(R.id.record_play_iv));
        tap(record.findViewById(R.id.stop_play));
        tap(record.findViewById(R.id.record_again_btn));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        tap(record.findViewById(R.id.record_done_btn));
        await(() -> !record.isShowing());
    }

    /** Adds the tracker NAME and opens its edit screen from its details, once the form shows the name. */
    private static Activity editScreen(String address, String uuid, String name) throws Exception {
        TestBackEnd.phoneReady();
        TestBackEnd.addTracker(address, uuid, name, "01");
        Activity detail = TestBackEnd.trackerDetails(Robolectric.buildActivity(TrackerActivity.class).setup().get());
        tap(detail.findViewById(R.id.device_info_img_edit_set));
        Activity screen = Robolectric.buildActivity(UpdateTrackerActivity.class, next(detail)).setup().get();
        await(() -> name.contentEquals(((EditText) screen.findViewById(R.id.update_tracker_editText_device_name)).getText()));
        return screen;
    }
}
