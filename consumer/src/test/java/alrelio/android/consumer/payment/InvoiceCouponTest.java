package alrelio.android.consumer.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import alrelio.android.consumer.R;
import alrelio.android.consumer.TestBackEnd;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.payment.invoice.InvoiceActivity;

/**
 * A request whose coupon the back end holds: the invoice screen lists the coupon as a deduction
 * and the amount to pay is the bill less the discount.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoiceCouponTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public final TestBackEnd backEnd = new TestBackEnd();

    @Test
    public void invoiceShowsTheCouponDiscount() throws Exception {
        int consumerId = backEnd.signUp("97" + (10000000 + (int) (Math.random() * 89999999)));
        ConsumerProduct product = backEnd.addDevice(consumerId, LocalDate.now().minusDays(30));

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
        int requestId = backEnd.call("ConsumerServicerequest/carryInRequest", request).getAsJsonObject().get("ConsumerServiceRequestID").getAsInt();
        JsonObject coupon = new JsonObject();
        coupon.addProperty("CouponCode", "FLAT200");
        coupon.addProperty("ConsumerServiceRequestID", requestId);
        backEnd.call("CouponCode/setActivationCodes", coupon);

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
}
