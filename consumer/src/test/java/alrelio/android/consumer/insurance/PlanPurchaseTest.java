package alrelio.android.consumer.insurance;

import static alrelio.android.consumer.TestBackEnd.tap;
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

import com.orhanobut.hawk.Hawk;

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
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.planPurchase.PlansEligibilityActivity;
import alrelio.android.consumer.insurance.planPurchase.SelectLocationFragment;
import alrelio.android.consumer.payment.makePayment.MakePaymentActivity;
import alrelio.android.consumer.payment.models.PaymentParams;

/**
 * Buying a plan: the eligibility screen finds the chosen plan eligible for the device, asks for the
 * location, and hands the payable amount to the payment screen; the payment stand-in answers unpaid,
 * so the payment screen closes without reporting a purchase.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanPurchaseTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public final TestBackEnd backEnd = new TestBackEnd();

    @Test
    public void eligiblePlanGoesToPaymentWhichStaysUnpaid() throws Exception {
        int consumerId = backEnd.signUp("9876543210");
        ConsumerProduct product = backEnd.addDevice(consumerId, LocalDate.now().minusDays(30));
        PlanGroup group = backEnd.firstEligiblePlanGroup(product);
        PlanDetail plan = group.getPlanObject().get(0);

        Hawk.put("defaultDeviceProduct", product);
        // The eligibility check reads the phone's storage, which asks for the phone-state permission.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);

        PlansEligibilityActivity eligibility = Robolectric.buildActivity(PlansEligibilityActivity.class,
                PlansEligibilityActivity.newIntent(app, group, plan, product)).setup().get();
        ShadowLooper.idleMainLooper();
        View next = eligibility.findViewById(R.id.btnNext);
        assertEquals("the plan was not found eligible", View.VISIBLE, next.getVisibility());

        tap(next);
        ShadowLooper.idleMainLooper();
        SelectLocationFragment location = (SelectLocationFragment)
                eligibility.getSupportFragmentManager().findFragmentByTag("select location");
        assertNotNull("no location asked for", location);
        ((NumberPicker) location.getView().findViewById(R.id.pickerLocation)).setValue(1);
        tap(location.getView().findViewById(R.id.btnNext));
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
}
