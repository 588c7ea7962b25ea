package alrelio.android.consumer.service;

import static alrelio.android.consumer.TestBackEnd.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import java.time.LocalDate;

import org.junit.Before;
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
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.schedule.ScheduleActivity;
import alrelio.android.consumer.service.schedule.address.AddressFragment;
import alrelio.android.consumer.service.schedule.timeslot.TimeSlotFragment;

/**
 * The address step of a request's scheduling: the given address is saved and the step moves on to
 * the time slots.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleStepsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private int consumerId;
    private ConsumerProduct product;

    @Rule
    public final TestBackEnd backEnd = new TestBackEnd();

    @Before
    public void setUp() throws Exception {
        consumerId = backEnd.signUp("9876543210");
        product = backEnd.addDevice(consumerId, LocalDate.now().minusDays(30));
    }

    @Test
    public void theAddressStepSavesTheAddressAndMovesOnToTimeSlots() {
        ConsumerServiceRequest request = request(1);
        ScheduleActivity schedule = Robolectric.buildActivity(ScheduleActivity.class,
                new Intent(app, ScheduleActivity.class).putExtras(extras(request))).setup().get();
        ShadowLooper.idleMainLooper();
        Fragment step = current(schedule);
        assertTrue(step instanceof AddressFragment);

        View view = step.getView();
        ((EditText) view.findViewById(R.id.etCompleteAddress)).setText("Flat 4, 12 100 Feet Road");
        ((EditText) view.findViewById(R.id.etPinCode)).setText("560038");
        // The delivery box starts ticked: this address serves for delivery too, so slots come next.
        tap(view.findViewById(R.id.btnSaveAddress));
        ShadowLooper.idleMainLooper();

        Fragment slots = current(schedule);
        assertTrue("did not move on to time slots", slots instanceof TimeSlotFragment);
        ConsumerServiceRequest carried = slots.getArguments().getParcelable("ConsumerServiceRequest");
        assertEquals("Flat 4, 12 100 Feet Road", carried.getAddress());
        assertTrue("address not stored", carried.getConsumerFavouriteLocationID() != 0);
    }

    private ConsumerServiceRequest request(int serviceTypeId) {
        ConsumerServiceRequest request = new ConsumerServiceRequest();
        request.setServiceTypeID(serviceTypeId);
        request.setConsumerID(consumerId);
        request.setConsumerProductID(product.getConsumerProductID());
        request.setProductID(product.getProductID());
        request.setBrandID(product.getBrandID());
        request.setAddress("12 100 Feet Road, Indiranagar");
        request.setLat(12.9716);
        request.setLng(77.6411);
        request.setZipcode(560038);
        return request;
    }

    private Bundle extras(ConsumerServiceRequest request) {
        Bundle extras = new Bundle();
        extras.putParcelable("ConsumerProduct", product);
        extras.putParcelable("ConsumerServiceRequest", request);
        return extras;
    }

    private static Fragment current(ScheduleActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.schedule_container);
    }
}
