package alrelio.android.consumer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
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
import alrelio.android.consumer.service.serviceEstimator.ServiceEstimatorActivity;
import app.preferences.AppPreferences;

/**
 * The estimator prices a repair: it lists the issues the back end knows for the device and, once
 * an issue is picked, shows the estimated charge from the price card of the device's brand.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceEstimatorTest {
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
  public void pickedIssueIsPriced() throws Exception {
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
    device.addProperty("DateOfPurchase", LocalDate.now().minusYears(3).toString());
    ConsumerProduct product = new Gson().fromJson(call("ConsumerProduct/addDevice", device), ConsumerProduct.class);
    new AppPreferences(app).putInt("ConsumerID", consumerId);

    ServiceEstimatorActivity estimator = Robolectric.buildActivity(ServiceEstimatorActivity.class,
        ServiceEstimatorActivity.createIntent(app, product, false)).setup().get();
    ShadowLooper.idleMainLooper();
    RecyclerView issues = estimator.findViewById(R.id.rvIssues);
    assertNotNull("no issues listed", issues.getAdapter());
    assertTrue("no issues listed", issues.getAdapter().getItemCount() > 0);
    issues.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
    issues.layout(0, 0, 480, 800);
    issues.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llIssue).performClick();
    ShadowLooper.idleMainLooper();

    assertEquals("no estimate shown", View.VISIBLE, estimator.findViewById(R.id.llPriceEstimate).getVisibility());
    String price = ((TextView) estimator.findViewById(R.id.tvPriceEstimate)).getText().toString();
    assertFalse("empty estimate", price.isEmpty());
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
