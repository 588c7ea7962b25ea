package alrelio.android.consumer.diagnosis;

import static alrelio.android.consumer.TestBackEnd.next;
import static alrelio.android.consumer.TestBackEnd.row;
import static alrelio.android.consumer.TestBackEnd.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.util.DataSource;

import alrelio.android.consumer.R;
import alrelio.android.consumer.TestBackEnd;
import alrelio.android.consumer.diagnosis.models.DiagnosisFeature;
import alrelio.android.consumer.home.HomeActivity;
import app.preferences.AppPreferences;

/**
 * A custom diagnosis picked from home with the microphone, volume-button and touch checks: the
 * voice is recorded, played back and confirmed as heard, the volume keys are pressed up twice and
 * down twice, every box of the touch grid is swiped, and the run ends on its results, uploaded.
 */
@RunWith(RobolectricTestRunner.class)
public class ManualChecksTest {

    @Rule
    public final TestBackEnd backEnd = new TestBackEnd();

    @Test
    public void microphoneVolumeAndTouchChecksRunToTheUpload() throws Exception {
        HomeActivity home = backEnd.home("9811166677");
        int consumerId = new AppPreferences(home).getConsumerId();
        // The phone: the user allows the microphone, storage and phone state, and drawing over apps
        // for the grid; a recording plays back for one second.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        ShadowSettings.setCanDrawOverlays(true);
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        shadowOf(home).clearNextStartedActivities();

        Intent start = customRun(home, "Microphone", "Volume buttons", "Touch");
        ArrayList<DiagnosisFeature> picked = start.getParcelableArrayListExtra("selected_diagnosis_array");
        assertEquals(3, picked.size());

        DiagnosisActivity run = Robolectric.buildActivity(DiagnosisActivity.class, start).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        tap(done(run));
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        View playBack = done(run);
        assertEquals(run.getString(R.string.serv_play_voice), ((TextView) playBack).getText().toString());
        tap(playBack);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Dialog heard = ShadowDialog.getLatestDialog();
        assertTrue("no question after the play-back", heard != null && heard.isShowing());
        // The user heard the voice and answers the question as it reads.
        assertEquals("Did you hear your recorded voice?", ((TextView) heard.findViewById(R.id.tvBottomSheetTitle)).getText().toString());
        assertEquals("Yes", ((TextView) heard.findViewById(R.id.btnRight)).getText().toString());
        tap(heard.findViewById(R.id.btnRight));
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);

        for (int key : new int[]{KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_UP,
                KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN}) {
            run.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            run.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);

        tap(done(run));
        Intent open = shadowOf(run).getNextStartedActivityForResult().intent;
        assertEquals(TouchScreenCheckActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<TouchScreenCheckActivity> touch = Robolectric.buildActivity(TouchScreenCheckActivity.class, open).setup();
        TouchGridView grid = (TouchGridView) ((ViewGroup) touch.get().findViewById(android.R.id.content)).getChildAt(0);
        grid.layout(0, 0, 1100, 1500);
        long now = SystemClock.uptimeMillis();
        for (int x = 0; x < 11; x++) {
            for (int y = 0; y < 15; y++) {
                grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x * 100 + 50, y * 100 + 50, 0));
            }
        }
        grid.draw(new Canvas(Bitmap.createBitmap(1100, 1500, Bitmap.Config.ARGB_8888)));
        assertTrue("the grid did not finish", touch.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(touch.get()).getResultCode());
        assertEquals(1, shadowOf(touch.get()).getResultIntent().getIntExtra("result", 0));
        shadowOf(run).receiveResult(open, Activity.RESULT_OK, shadowOf(touch.get()).getResultIntent());
        touch.pause().stop().destroy();
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);

        Intent results = next(run, DiagnosisResultActivity.class);
        ArrayList<DiagnosisFeature> checked = results.getParcelableArrayListExtra("selected_diagnosis_array");
        assertEquals(3, checked.size());
        for (DiagnosisFeature feature : checked) {
            assertEquals(feature.getName() + " did not pass", 1, feature.getStatus());
        }
        JsonObject query = new JsonObject();
        query.addProperty("ConsumerID", consumerId);
        JsonArray uploaded = backEnd.call("Diagnosis/fetchDiagnosisData", query).getAsJsonArray();
        assertEquals(1, uploaded.size());
        JsonObject diagnosis = uploaded.get(0).getAsJsonObject().getAsJsonObject("StatusEvent");
        assertTrue(diagnosis.has("Microphone") && diagnosis.has("VolumeButton") && diagnosis.has("Touch"));
    }

    @Test
    public void backCameraClosedWithoutAPictureOffersTheCheckAgain() throws Exception {
        HomeActivity home = backEnd.home("9811166678");
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        shadowOf(home.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        shadowOf(home).clearNextStartedActivities();
        DiagnosisActivity run = Robolectric.buildActivity(DiagnosisActivity.class, customRun(home, "Back camera")).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        // The user opens the camera and comes back without taking a picture: Done is offered again.
        tap(done(run));
        Intent camera = shadowOf(run).getNextStartedActivityForResult().intent;
        assertEquals(Camera2TestActivity.class.getName(), camera.getComponent().getClassName());
        shadowOf(run).receiveResult(camera, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        tap(done(run));
        assertEquals(Camera2TestActivity.class.getName(),
                shadowOf(run).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /** Home's diagnosis action, Custom, the checks NAMES ticked and Done: the intent that starts the run. */
    private static Intent customRun(HomeActivity home, String... names) throws Exception {
        tap(row(home.findViewById(R.id.rvActions), 0).findViewById(R.id.rlActionHolder));
        DiagnosisSelectionActivity selection = Robolectric.buildActivity(DiagnosisSelectionActivity.class,
                next(home, DiagnosisSelectionActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        tap(selection.findViewById(R.id.rlCustomDiagnosis));
        ShadowLooper.idleMainLooper();
        RecyclerView features = selection.findViewById(R.id.rvDiagnosisCategory);
        for (int i = 0; i < features.getAdapter().getItemCount(); i++) {
            View feature = row(features, i);
            String name = ((TextView) feature.findViewById(R.id.tvFeatureName)).getText().toString();
            if (Arrays.asList(names).contains(name)) {
                tap(feature.findViewById(R.id.rlDiagnosisFeature));
            }
        }
        tap(selection.findViewById(R.id.btnDone));
        return next(selection, DiagnosisActivity.class);
    }

    /** The Done button of the check on screen. */
    private static View done(Activity run) {
        View shown = null;
        for (View view : allViews(run.getWindow().getDecorView())) {
            if (view.getId() == R.id.btnDone && view.isShown()) {
                shown = view;
            }
        }
        assertNotNull("no Done on screen", shown);
        return shown;
    }

    private static ArrayList<View> allViews(View root) {
        ArrayList<View> views = new ArrayList<>();
        views.add(root);
        for (int i = 0; i < views.size(); i++) {
            if (views.get(i) instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) views.get(i);
                for (int j = 0; j < group.getChildCount(); j++) {
                    views.add(group.getChildAt(j));
                }
            }
        }
        return views;
    }
}
