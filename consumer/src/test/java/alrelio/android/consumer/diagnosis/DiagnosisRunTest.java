package alrelio.android.consumer.diagnosis;

import static alrelio.android.consumer.TestBackEnd.laidOut;
import static alrelio.android.consumer.TestBackEnd.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowLooper;

import alrelio.android.consumer.R;
import alrelio.android.consumer.TestBackEnd;
import alrelio.android.consumer.diagnosis.models.DiagnosisFeature;
import alrelio.android.consumer.home.HomeActivity;
import app.preferences.AppPreferences;

/**
 * A custom diagnosis from home's Diagnose action, ticking three rows of the list by touch, on shadowed
 * hardware: a good battery passes, a phone without Bluetooth reports it as not available; the run
 * carries just those three, the result screen lists each under the group the back end's config names,
 * and the back end keeps the upload.
 */
@RunWith(RobolectricTestRunner.class)
public class DiagnosisRunTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public final TestBackEnd backEnd = new TestBackEnd();

    @Test
    public void automaticChecksShowGroupedAndAreUploaded() throws Exception {
        HomeActivity home = backEnd.homeOnPhone("9876500061");
        int consumerId = new AppPreferences(app).getInt("ConsumerID");
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_LEVEL, 76)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));

        shadowOf(home).clearNextStartedActivities();
        TestBackEnd.tap(row(home.findViewById(R.id.rvActions), 0).findViewById(R.id.rlActionHolder));
        DiagnosisSelectionActivity selection = Robolectric.buildActivity(DiagnosisSelectionActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        TestBackEnd.tap(selection.findViewById(R.id.rlCustomDiagnosis));
        ShadowLooper.idleMainLooper();
        // Every check of the list is laid out on the scrolling page, and a tap on a row's name ticks it.
        View page = selection.getWindow().getDecorView();
        laidOut(page);
        RecyclerView checks = selection.findViewById(R.id.rvDiagnosisCategory);
        assertTrue("the list shows " + checks.getChildCount() + " checks", checks.getChildCount() > 20);
        tap(checks, "Battery");
        tap(checks, "Memory");
        tap(checks, "Bluetooth");
        TestBackEnd.tap(selection.findViewById(R.id.btnDone));
        DiagnosisActivity run = Robolectric.buildActivity(DiagnosisActivity.class,
                shadowOf(selection).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);

        Intent results = shadowOf(run).getNextStartedActivity();
        assertNotNull("the run ends on the result screen", results);
        assertEquals(DiagnosisResultActivity.class.getName(), results.getComponent().getClassName());
        ArrayList<DiagnosisFeature> done = results.getParcelableArrayListExtra("selected_diagnosis_array");
        List<String> ran = new ArrayList<>();
        done.forEach(feature -> ran.add(feature.getName()));
        assertEquals(Arrays.asList("Battery", "Bluetooth", "RAM"), ran);
        assertEquals(1, done.get(0).getStatus());
        assertEquals(-1, done.get(1).getStatus());

        DiagnosisResultActivity screen = Robolectric.buildActivity(DiagnosisResultActivity.class, results).setup().get();
        RecyclerView groups = screen.findViewById(R.id.rvDiagnosisGroupResult);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < groups.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(groups, i).findViewById(R.id.tvGroupName)).getText().toString());
        }
        names.sort(null);
        assertEquals(Arrays.asList("Connectivity", "Hardware"), names);

        JsonObject query = new JsonObject();
        query.addProperty("ConsumerID", consumerId);
        JsonArray uploaded = backEnd.call("Diagnosis/fetchDiagnosisData", query).getAsJsonArray();
        assertEquals(1, uploaded.size());
        JsonObject diagnosis = uploaded.get(0).getAsJsonObject();
        assertTrue(diagnosis.has("Battery"));
        assertTrue(diagnosis.has("Bluetooth"));
        assertEquals("Custom Diagnosis", diagnosis.get("type").getAsString());
    }

    /** Taps the middle of the row of CHECK as a finger would, on the list. */
    private static void tap(RecyclerView list, String check) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.tvFeatureName);
            if (name.getText().toString().equals(check)) {
                float x = row.getLeft() + name.getLeft() + name.getWidth() / 2f;
                float y = row.getTop() + name.getTop() + name.getHeight() / 2f;
                long now = SystemClock.uptimeMillis();
                list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
                ShadowLooper.idleMainLooper();
                assertTrue(check + " was not ticked", ((CheckBox) row.findViewById(R.id.cbFeatureSelect)).isChecked());
                return;
            }
        }
        throw new AssertionError("the list shows no " + check);
    }
}
