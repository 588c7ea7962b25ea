package alrelio.android.consumer.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orhanobut.hawk.Hawk;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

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
import alrelio.android.consumer.insurance.planPurchase.PlansEligibilityActivity;
import alrelio.android.consumer.insurance.planPurchase.SelectLocationFragment;
import alrelio.android.consumer.payment.makePayment.MakePaymentActivity;
import alrelio.android.consumer.payment.models.PaymentParams;
import app.preferences.AppPreferences;

/**
 * Buying a plan: the eligibility screen finds the chosen plan eligible for the device, asks for the
 * location, and hands the payable amount to the payment screen; the payment stand-in answers unpaid,
 * so the payment screen closes without reporting a purchase.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanPurchaseTest {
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
  public void eligiblePlanGoesToPaymentWhichStaysUnpaid() throws Exception {
    JsonObject signUp = new JsonObject();
    signUp.addProperty("MobileNo", "9876543210");
    signUp.addProperty("CountryCode", "IN");
    signUp.addProperty("skipOtpCheck", true);
    int consumerId = call("TempConsumer/signup", signUp).getAsJsonObject().get("ConsumerID").getAsInt();

    JsonObject device = new JsonObject();
    device.addProperty("ConsumerID", consumerId);
    device.addProperty("ProductID", 1001);
    device.addProperty("ProductName", "Nimbus N5");
    device.addProperty("ProductSubCategoryID", 12);
    device.addProperty("BrandID", 1);
    device.addProperty("DateOfPurchase", LocalDate.now().minusDays(30).toString());
    Gson gson = new Gson();
    ConsumerProduct product = gson.fromJson(call("ConsumerProduct/addDevice", device), ConsumerProduct.class);

    JsonObject ask = new JsonObject();
    ask.addProperty("ConsumerProductID", product.getConsumerProductID());
    PlanGroup group = gson.fromJson(call("ConsumerProduct/fetchEligiblePlans", ask).getAsJsonArray().get(0), PlanGroup.class);
    PlanDetail plan = group.getPlanObject().get(0);

    new AppPreferences(app).putInt("ConsumerID", consumerId);
    Hawk.put("defaultDeviceProduct", product);
    // The eligibility check reads the phone's storage, which asks for the phone-state permission.
    shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);

    PlansEligibilityActivity eligibility = Robolectric.buildActivity(PlansEligibilityActivity.class,
        PlansEligibilityActivity.newIntent(app, group, plan, product)).setup().get();
    ShadowLooper.idleMainLooper();
    View next = eligibility.findViewById(R.id.btnNext);
    assertEquals("the plan was not found eligible", View.VISIBLE, next.getVisibility());

    next.performClick();
    ShadowLooper.idleMainLooper();
    SelectLocationFragment location = (SelectLocationFragment)
        eligibility.getSupportFragmentManager().findFragmentByTag("select location");
    assertNotNull("no location asked for", location);
    ((NumberPicker) location.getView().findViewById(R.id.pickerLocation)).setValue(1);
    location.getView().findViewById(R.id.btnNext).performClick();
    ShadowLooper.idleMainLooper();

    Intent payment = shadowOf(eligibility).getNextStartedActivity();
    assertEquals(MakePaymentActivity.class.getName(), payment.getComponent().getClassName());
    PaymentParams params = payment.getExtras().getParcelable("PaymentParams");
    assertEquals(plan.getPlanPrice(), Integer.parseInt(params.getAmount()));

    MakePaymentActivity pay = Robolectric.buildActivity(MakePaymentActivity.class, payment).setup().get();
    ShadowLooper.idleMainLooper();
    assertTrue("the unpaid payment screen stayed open", pay.isFinishing());
    assertNull("an unpaid plan was shown as bought", shadowOf(pay).getNextStartedActivity());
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
