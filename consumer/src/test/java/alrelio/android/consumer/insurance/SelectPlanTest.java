package alrelio.android.consumer.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import alrelio.android.consumer.insurance.planPurchase.PlanDetailsActivity;
import alrelio.android.consumer.insurance.planPurchase.SelectPlanActivity;
import app.preferences.AppPreferences;

/**
 * Comparing plans: the plan list shows the plans the back end offers for the device, and a tapped
 * plan opens its details screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectPlanTest {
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
  public void planListShowsDevicePlansAndOpensTheTappedOne() throws Exception {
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
    device.addProperty("DateOfPurchase", LocalDate.now().minusDays(30).toString());
    Gson gson = new Gson();
    ConsumerProduct product = gson.fromJson(call("ConsumerProduct/addDevice", device), ConsumerProduct.class);

    JsonObject ask = new JsonObject();
    ask.addProperty("ConsumerProductID", product.getConsumerProductID());
    PlanGroup group = gson.fromJson(call("ConsumerProduct/fetchEligiblePlans", ask).getAsJsonArray().get(0), PlanGroup.class);
    new AppPreferences(app).putInt("ConsumerID", consumerId);

    SelectPlanActivity select = Robolectric.buildActivity(SelectPlanActivity.class,
        SelectPlanActivity.createIntent(app, group, "MyDevices", true)).setup().get();
    ShadowLooper.idleMainLooper();
    RecyclerView list = select.findViewById(R.id.rvSelectPlan);
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1920);
    assertEquals("plans listed", group.getPlanObject().size(), list.getAdapter().getItemCount());
    assertTrue("the back end offered no choice of plans", group.getPlanObject().size() > 1);
    for (int i = 0; i < group.getPlanObject().size(); i++) {
      TextView name = list.getChildAt(i).findViewById(R.id.tvPlanName);
      assertEquals(group.getPlanObject().get(i).getPlanHeader(), name.getText().toString());
    }

    PlanDetail chosen = group.getPlanObject().get(1);
    list.getChildAt(1).findViewById(R.id.rlPlanContainer).performClick();
    Intent details = shadowOf(select).getNextStartedActivity();
    assertEquals(PlanDetailsActivity.class.getName(), details.getComponent().getClassName());

    PlanDetailsActivity detailsScreen = Robolectric.buildActivity(PlanDetailsActivity.class, details).setup().get();
    ShadowLooper.idleMainLooper();
    TextView planName = detailsScreen.findViewById(R.id.tvPlanName);
    assertEquals(chosen.getAlternatePlanDisplayName(), planName.getText().toString());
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
