package alrelio.android.consumer.payment;

import static alrelio.android.consumer.TestBackEnd.next;
import static alrelio.android.consumer.TestBackEnd.openRequest;
import static alrelio.android.consumer.TestBackEnd.row;
import static alrelio.android.consumer.TestBackEnd.shown;
import static alrelio.android.consumer.TestBackEnd.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import alrelio.android.consumer.R;
import alrelio.android.consumer.TestBackEnd;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.payment.invoice.InvoiceActivity;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;

/**
 * A completed request whose coupon the back end holds: its invoice, opened from the track screen,
 * lists the coupon as a deduction and the amount to pay is the bill less the discount.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoiceCouponTest {

    @Rule
    public final TestBackEnd backEnd = new TestBackEnd();

    @Test
    public void invoiceShowsTheCouponDiscount() throws Exception {
        HomeActivity home = backEnd.homeOnPhone("97" + (10000000 + (int) (Math.random() * 89999999)));
        // A carry-in repair of a damaged screen (2500 plus 18% tax), the coupon FLAT200 on it, then done.
        int requestId = backEnd.raise("ConsumerServicerequest/carryInRequest");
        JsonObject coupon = new JsonObject();
        coupon.addProperty("CouponCode", "FLAT200");
        coupon.addProperty("ConsumerServiceRequestID", requestId);
        backEnd.call("CouponCode/setActivationCodes", coupon);
        backEnd.moveRequest(requestId, "Service completed");
        TrackRequestActivity track = openRequest(home);
        tap(shown(track, R.id.btnInvoice));

        InvoiceActivity screen = Robolectric.buildActivity(InvoiceActivity.class, next(track, InvoiceActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView rows = screen.findViewById(R.id.rvInvoiceBreakdown);
        String discount = null;
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View row = row(rows, i);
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
