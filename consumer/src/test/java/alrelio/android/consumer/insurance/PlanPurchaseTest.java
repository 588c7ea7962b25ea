package alrelio.android.consumer.insurance;

import static alrelio.android.consumer.TestBackEnd.next;
import static alrelio.android.consumer.TestBackEnd.planOffer;
import static alrelio.android.consumer.TestBackEnd.row;
import static alrelio.android.consumer.TestBackEnd.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import alrelio.android.consumer.R;
import alrelio.android.consumer.TestBackEnd;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.planPurchase.PlanDetailsActivity;
import alrelio.android.consumer.insurance.planPurchase.PlansEligibilityActivity;
import alrelio.android.consumer.insurance.planPurchase.SelectLocationFragment;
import alrelio.android.consumer.insurance.planPurchase.SelectPlanActivity;
import alrelio.android.consumer.payment.makePayment.MakePaymentActivity;
import alrelio.android.consumer.payment.models.PaymentParams;
import alrelio.android.consumer.util.DateUtils;

/**
 * Buying a plan from home's offer: the plan's details take the terms, the eligibility screen asks
 * the phone's purchase date, finds the plan eligible for the phone's model, asks for the location and hands the payable
 * amount to the payment screen; the payment stand-in answers unpaid, so the payment screen closes
 * without reporting a purchase.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanPurchaseTest {

    @Rule
    public final TestBackEnd backEnd = new TestBackEnd();

    @Test
    public void eligiblePlanGoesToPaymentWhichStaysUnpaid() throws Exception {
        Intent plans = planOffer(backEnd.homeOnPhone("9876543210"), "Screen Protection");
        PlanDetail plan = ((PlanGroup) plans.getParcelableExtra("planGroup")).getPlanObject().get(0);
        SelectPlanActivity select = Robolectric.buildActivity(SelectPlanActivity.class, plans).setup().get();
        ShadowLooper.idleMainLooper();
        tap(row(select.findViewById(R.id.rvSelectPlan), 0).findViewById(R.id.rlPlanContainer));
        PlanDetailsActivity details = Robolectric.buildActivity(PlanDetailsActivity.class,
                next(select, PlanDetailsActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        tap(details.findViewById(R.id.btnNext));

        PlansEligibilityActivity eligibility = Robolectric.buildActivity(PlansEligibilityActivity.class,
                next(details, PlansEligibilityActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        tap(eligibility.findViewById(R.id.rlDevicePurchaseDate));
        ShadowLooper.idleMainLooper();
        DialogFragment picker = (DialogFragment) eligibility.getSupportFragmentManager().findFragmentByTag("selectDate");
        Calendar bought = Calendar.getInstance();
        bought.add(Calendar.DATE, -30);
        ((DatePicker) picker.getView().findViewById(R.id.dpDeviceDate)).updateDate(bought.get(Calendar.YEAR),
                bought.get(Calendar.MONTH), bought.get(Calendar.DAY_OF_MONTH));
        tap(picker.getView().findViewById(R.id.btnNext));
        ShadowLooper.idleMainLooper();
        assertEquals(DateUtils.formatDate(bought, "dd MMM yyyy", eligibility),
                ((TextView) eligibility.findViewById(R.id.tvDevicePurchaseDate)).getText().toString());

        assertEquals("Your Nimbus N5 is eligible for this plan",
                ((TextView) eligibility.findViewById(R.id.tvEligibilityText)).getText().toString());

        tap(eligibility.findViewById(R.id.btnNext));
        ShadowLooper.idleMainLooper();
        SelectLocationFragment location = (SelectLocationFragment)
                eligibility.getSupportFragmentManager().findFragmentByTag("select location");
        ((NumberPicker) location.getView().findViewById(R.id.pickerLocation)).setValue(1);
        tap(location.getView().findViewById(R.id.btnNext));
        ShadowLooper.idleMainLooper();

        Intent payment = next(eligibility, MakePaymentActivity.class);
        PaymentParams params = payment.getExtras().getParcelable("PaymentParams");
        assertEquals(plan.getPlanPrice(), Integer.parseInt(params.getAmount()));
        MakePaymentActivity pay = Robolectric.buildActivity(MakePaymentActivity.class, payment).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue("the unpaid payment screen stayed open", pay.isFinishing());
        assertNull("an unpaid plan was shown as bought", shadowOf(pay).getNextStartedActivity());
    }
}
