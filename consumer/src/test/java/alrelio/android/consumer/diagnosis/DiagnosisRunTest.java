package alrelio.android.consumer.diagnosis;

import static alrelio.android.consumer.TestBackEnd.laidOut;
import static alrelio.android.consumer.TestBackEnd.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import alrelio.android.consumer.diagnosis.models.events.BatteryEvent;
import alrelio.android.consumer.home.HomeActivity;

/**
 * A custom diagnosis from home's Diagnose action, ticking three rows of the list by touch, on shadowed
 * hardware: a good battery passes, a phone without Bluetooth reports it as not available; the run
 * carries just those three, the result screen lists each under the group the back end's config names,
 * and the back end keeps the upload: Diagnose's history lists it, and the entry opens with the same groups.
 */
@RunWith(RobolectricTestRunner.class)
public class DiagnosisRunTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public final TestBackEnd backEnd = new TestBackEnd();

    @Test
    public void automaticChecksShowGroupedAndAreUploaded() throws Exception {
        HomeActivity home = backEnd.homeOnPhone("9876500061");
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_LEVEL, 76)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));

        DiagnosisSelectionActivity selection = diagnose(home);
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
        // The battery's capacity is the one the phone's power profile gives, not 0.
        assertEquals(1000.0, ((BatteryEvent) done.get(0).getEvent()).getCapacity(), 0.0);
        assertEquals(-1, done.get(1).getStatus());

        assertEquals(Arrays.asList("Connectivity", "Hardware"), groups(results));

        // Diagnose again: its history lists the run the back end kept, and the entry opens its groups.
        RecyclerView history = diagnose(home).findViewById(R.id.rvDiagnosisHistory);
        assertEquals(1, history.getAdapter().getItemCount());
        View entry = row(history, 0);
        assertTrue(((TextView) entry.findViewById(R.id.tvDiagnosisTypeAndDate)).getText().toString().startsWith("Custom Diagnosis"));
        TestBackEnd.tap(entry.findViewById(R.id.rlDiagnosisHistory));
        assertEquals(Arrays.asList("Connectivity", "Hardware"),
                groups(TestBackEnd.next((Activity) history.getContext(), DiagnosisResultActivity.class)));
    }

    /** Home's Diagnose action: the diagnosis screen, with its history loaded. */
    private static DiagnosisSelectionActivity diagnose(HomeActivity home) {
        shadowOf(home).clearNextStartedActivities();
        TestBackEnd.tap(row(home.findViewById(R.id.rvActions), 0).findViewById(R.id.rlActionHolder));
        DiagnosisSelectionActivity selection = Robolectric.buildActivity(DiagnosisSelectionActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        return selection;
    }

    /** The group names, sorted, that the result screen RESULTS opens on shows. */
    private static List<String> groups(Intent results) {
        DiagnosisResultActivity screen = Robolectric.buildActivity(DiagnosisResultActivity.class, results).setup().get();
        RecyclerView groups = screen.findViewById(R.id.rvDiagnosisGroupResult);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < groups.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(groups, i).findViewById(R.id.tvGroupName)).getText().toString());
        }
        names.sort(null);
        return names;
    }

    /** Taps the middle of the row of CHECK as a finger would, on the list. */
    private static void tap(RecyclerView list, String check) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.tvFeatureName);
            if (name.getText().toString().equals(check)) {
                TestBackEnd.touch(list, name);
                assertTrue(check + " was not ticked", ((CheckBox) row.findViewById(R.id.cbFeatureSelect)).isChecked());
                return;
            }
        }
        throw new AssertionError("the list shows no " + check);
    }
}
