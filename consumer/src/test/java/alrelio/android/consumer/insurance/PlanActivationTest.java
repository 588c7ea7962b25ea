package alrelio.android.consumer.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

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
import alrelio.android.consumer.util.DateUtils2;
import app.preferences.AppPreferences;

/**
 * Plan activation asks for the device's purchase date: a date in the future cannot be given, the
 * picker keeps it at today.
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

    DevicePurchaseDateActivity screen = Robolectric.buildActivity(DevicePurchaseDateActivity.class,
        DevicePurchaseDateActivity.createIntentWithProduct(app, product, plans, 1)).setup().get();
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
  }
}
