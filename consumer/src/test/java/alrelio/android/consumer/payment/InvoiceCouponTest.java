package alrelio.android.consumer.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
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
import alrelio.android.consumer.payment.invoice.InvoiceActivity;
import app.preferences.AppPreferences;

/**
 * A request whose coupon the back end holds: the invoice screen lists the coupon as a deduction
 * and the amount to pay is the bill less the discount.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoiceCouponTest {
  private static ConsumerServer backEnd;
  private final Application app = RuntimeEnvironment.getApplication();

  @Before
  public void setUp() throws Exception {
    if (backEnd == null) {
      backEnd = ConsumerServer.start(Integer.getInteger("consumer.server.port", 0));
    }
    System.setProperty("consumer.base.url", backEnd.baseUrl());
    RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
  }

  @After
  public void tearDown() {
    RxJavaPlugins.reset();
    RxAndroidPlugins.reset();
  }

  @Test
  public void invoiceShowsTheCouponDiscount() throws Exception {
    JsonObject signUp = new JsonObject();
    signUp.addProperty("MobileNo", "97" + (10000000 + (int) (Math.random() * 89999999)));
    signUp.addProperty("CountryCode", "IN");
    signUp.addProperty("skipOtpCheck", true);
    int consumerId = call("TempConsumer/signup", signUp).getAsJsonObject().get("ConsumerID").getAsInt();
    new AppPreferences(app).putInt("ConsumerID", consumerId);
    JsonObject device = new JsonObject();
    device.addProperty("ConsumerID", consumerId);
    device.addProperty("ProductID", 1001);
    device.addProperty("ProductName", "Nimbus N5");
    device.addProperty("ProductSubCategoryID", 12);
    device.addProperty("BrandID", 1);
    device.addProperty("DateOfPurchase", LocalDate.now().minusDays(30).toString());
    ConsumerProduct product = new Gson().fromJson(call("ConsumerProduct/addDevice", device), ConsumerProduct.class);

    // A carry-in repair of a damaged screen (2500 plus 18% tax), then the coupon FLAT200 on it.
    JsonObject request = new JsonObject();
    request.addProperty("ConsumerID", consumerId);
    request.addProperty("ConsumerProductID", product.getConsumerProductID());
    request.addProperty("PartnerServiceLocationID", 301);
    JsonObject issue = new JsonObject();
    issue.addProperty("ProductSubCategoryIssueID", 1);
    JsonArray issues = new JsonArray();
    issues.add(issue);
    request.add("Issues", issues);
    int requestId = call("ConsumerServicerequest/carryInRequest", request).getAsJsonObject().get("ConsumerServiceRequestID").getAsInt();
    JsonObject coupon = new JsonObject();
    coupon.addProperty("CouponCode", "FLAT200");
    coupon.addProperty("ConsumerServiceRequestID", requestId);
    call("CouponCode/setActivationCodes", coupon);

    InvoiceActivity screen = Robolectric.buildActivity(InvoiceActivity.class,
        InvoiceActivity.createIntent(app, product, requestId, 1, false)).setup().get();
    ShadowLooper.idleMainLooper();

    RecyclerView rows = screen.findViewById(R.id.rvInvoiceBreakdown);
    rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
    rows.layout(0, 0, 480, 4000);
    String discount = null;
    for (int i = 0; i < rows.getChildCount(); i++) {
      View row = rows.getChildAt(i);
      if ("Coupon FLAT200".equals(((TextView) row.findViewById(R.id.tvItemName)).getText().toString())) {
        discount = ((TextView) row.findViewById(R.id.tvItemValue)).getText().toString();
      }
    }
    assertTrue("no coupon row in the invoice", discount != null);
    assertTrue("the coupon is not a deduction: " + discount, discount.startsWith("-") && discount.contains("200"));
    String payable = ((TextView) screen.findViewById(R.id.tvYouPayAmount)).getText().toString();
    assertTrue("amount to pay: " + payable, payable.replace(",", "").contains("2750"));
    assertEquals("Amount payable", ((TextView) screen.findViewById(R.id.tvYouPay)).getText().toString());
  }

  /** Posts BODY to the stand-in back end and answers the reply's data. */
  private static JsonElement call(String path, JsonObject body) throws IOException {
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
