package alrelio.android.consumer.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import alrelio.android.consumer.R;
import alrelio.android.consumer.RxTrampoline;
import alrelio.android.consumer.TestBackEnd;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.planActivation.DevicePurchaseDateActivity;
import alrelio.android.consumer.insurance.planActivation.PlanActivationActivity;
import alrelio.android.consumer.util.DateUtils2;
import app.preferences.AppPreferences;

/**
 * Plan activation asks for the device's purchase date: a date in the future cannot be given, the
 * picker keeps it at today; Next then opens the activation screen with the plan for that date.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanActivationTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private TestBackEnd backEnd;

    @Rule
    public final RxTrampoline rx = new RxTrampoline();

    @Before
    public void setUp() throws Exception {
        backEnd = TestBackEnd.start();
    }

    @After
    public void tearDown() {
        backEnd.stop();
    }

    @Test
    public void futurePurchaseDateIsRefused() throws Exception {
        int consumerId = backEnd.signUp("9876543211");
        ConsumerProduct product = backEnd.addDevice(consumerId, null);
        Gson gson = new Gson();
        JsonObject ask = new JsonObject();
        ask.addProperty("ConsumerProductID", product.getConsumerProductID());
        PlanGroup group = gson.fromJson(backEnd.call("ConsumerProduct/fetchEligiblePlans", ask).getAsJsonArray().get(0), PlanGroup.class);
        ArrayList<PlanDetail> plans = new ArrayList<>();
        plans.add(group.getPlanObject().get(0));
        new AppPreferences(app).putInt("ConsumerID", consumerId);

        Hawk.put("defaultDeviceProduct", product);

        // Home opens the purchase-date screen this way for a plan that is activated with a code.
        DevicePurchaseDateActivity screen = Robolectric.buildActivity(DevicePurchaseDateActivity.class,
                DevicePurchaseDateActivity.createIntent(app, plans, 0)).setup().get();
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.rlDevicePurchaseDate).performClick();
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
        picker.getView().findViewById(R.id.btnNext).performClick();
        ShadowLooper.idleMainLooper();

        String today = DateUtils2.formatDate(Calendar.getInstance(), "dd MMM yyyy", app);
        assertEquals(today, ((TextView) screen.findViewById(R.id.tvDevicePurchaseDate)).getText().toString());

        // Next opens the activation screen, which asks for the plan's code for the device bought today.
        screen.findViewById(R.id.btnNext).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PlanActivationActivity.class.getName(), next.getComponent().getClassName());
        PlanActivationActivity activation = Robolectric.buildActivity(PlanActivationActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.serv_activate_plan), ((TextView) activation.findViewById(R.id.tvTitle)).getText().toString());
        RecyclerView rows = activation.findViewById(R.id.rvActivationPlans);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        assertEquals(1, rows.getChildCount());
        assertEquals(plans.get(0).getPlanHeader() + " for your Device Purchased on " + today,
                ((TextView) rows.getChildAt(0).findViewById(R.id.tvPlanUserMsg)).getText().toString());
    }
}
