package alrelio.android.consumer.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubs.consumerserver.ConsumerServer;

import alrelio.android.consumer.R;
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
  private ConsumerServer backEnd;
  private String baseUrl;

  @Before
  public void setUp() throws Exception {
    backEnd = ConsumerServer.start(0);
    baseUrl = System.getProperty("consumer.base.url");
    System.setProperty("consumer.base.url", backEnd.baseUrl());
    RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
  }

  @After
  public void tearDown() {
    RxJavaPlugins.reset();
    RxAndroidPlugins.reset();
    if (baseUrl != null) {
      System.setProperty("consumer.base.url", baseUrl);
    } else {
      System.clearProperty("consumer.base.url");
    }
    backEnd.stop();
  }

  @Test
  public void futurePurchaseDateIsRefused() throws Exception {
    JsonObject signUp = new JsonObject();
    signUp.addProperty("MobileNo", "9876543211");
    signUp.addProperty("CountryCode", "IN");
    signUp.addProperty("skipOtpCheck", true);
    int consumerId = call("TempConsumer/signup", signUp).getAsJsonObject().get("ConsumerID").getAsInt();
    JsonObject device = new JsonObject();
    device.addProperty("ConsumerID", consumerId);
    device.addProperty("ProductID", 1001);
    device.addProperty("ProductName", "Nimbus N5");
    device.addProperty("ProductSubCategoryID", 12);
    device.addProperty("BrandID", 1);
    Gson gson = new Gson();
    ConsumerProduct product = gson.fromJson(call("ConsumerProduct/addDevice", device), ConsumerProduct.class);
    JsonObject ask = new JsonObject();
    ask.addProperty("ConsumerProductID", product.getConsumerProductID());
    PlanGroup group = gson.fromJson(call("ConsumerProduct/fetchEligiblePlans", ask).getAsJsonArray().get(0), PlanGroup.class);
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

  /** Posts BODY to the stand-in back end and answers the reply's data. */
  private JsonElement call(String path, JsonObject body) throws IOException {
    HttpURLConnection connection = (HttpURLConnection) new URL(backEnd.baseUrl() + path).openConnection();
    connection.setRequestMethod("POST");
    connection.setDoOutput(true);
    connection.setRequestProperty("Content-Type", "application/json");
    try (OutputStream out = connection.getOutputStream()) {
      out.write(body.toString().getBytes(StandardCharsets.UTF_8));
    }
    try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
      JsonObject reply = JsonParser.parseReader(in).getAsJsonObject();
      assertTrue(path + ": " + reply.get("msg"), reply.get("success").getAsBoolean());
      return reply.get("data");
    }
  }
}
