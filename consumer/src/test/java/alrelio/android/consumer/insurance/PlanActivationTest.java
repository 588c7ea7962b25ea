package alrelio.android.consumer.insurance;

import static alrelio.android.consumer.TestBackEnd.laidOut;
import static alrelio.android.consumer.TestBackEnd.next;
import static alrelio.android.consumer.TestBackEnd.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import alrelio.android.consumer.R;
import alrelio.android.consumer.TestBackEnd;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.insurance.planActivation.DevicePurchaseDateActivity;
import alrelio.android.consumer.insurance.planActivation.PlanActivationActivity;
import alrelio.android.consumer.util.DateUtils;

/**
 * Activating a plan bought elsewhere from home: right after sign-in, home offers the phone's plan
 * groups to activate; the purchase-date screen refuses a future date and keeps today; the activation
 * screen takes an 8-character code, which the back end, having issued no such code, refuses by name.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanActivationTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public final TestBackEnd backEnd = new TestBackEnd();

    @Test
    public void homeOffersToActivateAPlanAndAnUnknownCodeIsRefused() throws Exception {
        // Once the phone is added, home's sheet offers its plan groups to activate.
        HomeActivity home = backEnd.signInOnPhone("9876543211");
        shadowOf(home).clearNextStartedActivities();
        View sheet = home.findViewById(R.id.bottomsheet);
        TextView header = sheet.findViewById(R.id.tvHeader);
        assertNotNull("home offers no plan to activate", header);
        assertEquals(app.getString(R.string.serv_bought_activate_now), header.getText().toString());
        // A tap on Home, the tab shown, and a visit to My devices leave the sheet's Next working.
        tap(home.findViewById(R.id.llHome));
        tap(home.findViewById(R.id.llMyDevices));
        tap(home.findViewById(R.id.llHome));
        RecyclerView groups = laidOut(sheet.findViewById(R.id.rvBottomSheet));
        tap(groups.getChildAt(0).findViewById(R.id.cbPlanSelect));
        tap(sheet.findViewById(R.id.btnNext));
        ShadowLooper.idleMainLooper();
        Intent dateIntent = next(home, DevicePurchaseDateActivity.class);

        DevicePurchaseDateActivity screen = Robolectric.buildActivity(DevicePurchaseDateActivity.class, dateIntent).setup().get();
        ShadowLooper.idleMainLooper();
        tap(screen.findViewById(R.id.rlDevicePurchaseDate));
        ShadowLooper.idleMainLooper();
        DialogFragment picker = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("selectDate");
        assertNotNull("no date picker opened", picker);

        Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.YEAR, 1);
        DatePicker datePicker = picker.getView().findViewById(R.id.dpDeviceDate);
        datePicker.updateDate(nextYear.get(Calendar.YEAR), nextYear.get(Calendar.MONTH), nextYear.get(Calendar.DAY_OF_MONTH));
        Calendar shown = Calendar.getInstance();
        shown.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        assertTrue("the picker took a future date", !shown.after(Calendar.getInstance()));
        tap(picker.getView().findViewById(R.id.btnNext));
        ShadowLooper.idleMainLooper();

        String today = DateUtils.formatDate(Calendar.getInstance(), "dd MMM yyyy", app);
        assertEquals(today, ((TextView) screen.findViewById(R.id.tvDevicePurchaseDate)).getText().toString());

        // Next opens the activation screen, which asks for the plan's code for the device bought today.
        tap(screen.findViewById(R.id.btnNext));
        ShadowLooper.idleMainLooper();
        Intent next = next(screen, PlanActivationActivity.class);
        PlanActivationActivity activation = Robolectric.buildActivity(PlanActivationActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.serv_activate_plan), ((TextView) activation.findViewById(R.id.tvTitle)).getText().toString());
        RecyclerView rows = laidOut(activation.findViewById(R.id.rvActivationPlans));
        assertEquals(1, rows.getChildCount());
        assertTrue(((TextView) rows.getChildAt(0).findViewById(R.id.tvPlanUserMsg)).getText().toString()
                .endsWith(" for your Device Purchased on " + today));

        // No plan was sold with this code: it is refused, named as typed, and nothing is activated.
        ((EditText) rows.getChildAt(0).findViewById(R.id.etPlanActivationCode)).setText("ACT04242");
        ShadowLooper.idleMainLooper();
        TextView refusal = activation.findViewById(R.id.bottomsheet).findViewById(R.id.tvBottomSheetTitle);
        assertNotNull("the code got no answer", refusal);
        assertEquals("Unknown code ACT04242", refusal.getText().toString());
        assertNull("an unknown code activated a plan", shadowOf(activation).getNextStartedActivity());
    }
}
