package com.zennolor.tracker.Setting;

import static com.zennolor.tracker.TestBackEnd.await;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zennolor.tracker.R;
import com.zennolor.tracker.TestBackEnd;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.data.services.impl.TrackerServiceImpl;
import com.zennolor.tracker.views.activities.UpdateTrackerActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Editing a tracker: a new name and a picture picked from the gallery are sent to the server when the
 * form is submitted.
 */
@RunWith(RobolectricTestRunner.class)
public class EditTrackerTest {

    @Rule
    public final TestBackEnd backEnd = new TestBackEnd();

    /** The media store, holding the one picture the user picks. */
    public static class Gallery extends ContentProvider {
        static String picture;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor images = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            images.addRow(new Object[]{picture});
            return images;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void newNameAndPictureReachTheServer() throws Exception {
        String sessionKey = backEnd.signUp("{\"emailId\":\"ed@tracker.example\",\"password\":\"Secret@123\",\"firstName\":\"Ed\"}");
        TrackerModel tracker = new Gson().fromJson(backEnd.call("POST", "tracker", sessionKey,
                "{\"UUID\":\"0123456789ABCDEF01\",\"trackerName\":\"Keys\",\"trackerType\":\"01\",\"category\":\"2\",\"type\":\"1\"}")
                .getAsJsonObject("data"), TrackerModel.class);
        List<TrackerModel> stored = new ArrayList<>();
        new TrackerServiceImpl().saveTrackerToDb(tracker, new ModelListener<TrackerModel>() {
            @Override
            public void onSuccess(TrackerModel model) {
                stored.add(model);
            }

            @Override
            public void onError(String error) {
            }
        });
        await(() -> !stored.isEmpty());

        // The screen binds the running BLE service.
        TestBackEnd.bindBleService(true);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateTrackerActivity.class);
        intent.putExtra("TrackerModel", tracker);
        Activity screen = Robolectric.buildActivity(UpdateTrackerActivity.class, intent).setup().get();
        EditText name = screen.findViewById(R.id.update_tracker_editText_device_name);
        await(() -> "Keys".contentEquals(name.getText()));
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        name.setText("House keys");

        // The picture is picked from the gallery; the media store answers the picked item's file.
        File picture = File.createTempFile("keys", ".png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", picture);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        Robolectric.setupContentProvider(Gallery.class, "media");
        Gallery.picture = picture.getAbsolutePath();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen.findViewById(R.id.image).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));
        await(() -> screen.findViewById(R.id.update_tracker_imageView_delete).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.update_tracker_button_submit).performClick();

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
}
