package alrelio.android.consumer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import alrelio.android.consumer.R;
import alrelio.android.consumer.RxTrampoline;
import alrelio.android.consumer.TestBackEnd;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.service.issues.addIssue.IssuesFragment;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.schedule.ScheduleActivity;
import alrelio.android.consumer.service.schedule.address.AddressFragment;
import alrelio.android.consumer.service.schedule.timeslot.TimeSlotFragment;
import alrelio.android.consumer.service.serviceCenters.ServiceLocationsActivity;
import alrelio.android.consumer.service.servicemodes.ServiceModesActivity;
import app.preferences.AppPreferences;

/**
 * The scheduling steps of a request: picking a service centre from the list, giving the address
 * and picking a time slot, each moving on to the screen the app opens next.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleStepsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private TestBackEnd backEnd;
    private int consumerId;
    private ConsumerProduct product;

    @Rule
    public final RxTrampoline rx = new RxTrampoline();

    @Before
    public void setUp() throws Exception {
        backEnd = TestBackEnd.start();
        consumerId = backEnd.signUp("9876543210");
        product = backEnd.addDevice(consumerId, LocalDate.now().minusDays(30));
        new AppPreferences(app).putInt("ConsumerID", consumerId);
    }

    @After
    public void tearDown() {
        backEnd.stop();
    }

    @Test
    public void pickingAServiceCentreOpensItsTimeSlots() {
        ConsumerAddress address = new ConsumerAddress();
        address.setAddress("12 100 Feet Road, Indiranagar");
        address.setLat("12.9716");
        address.setLng("77.6411");
        address.setZipcode(560038);
        ServiceModesActivity modes = Robolectric.buildActivity(ServiceModesActivity.class,
                ServiceModesActivity.createIntent(app, product, address, null, "repair", true, null, null)).setup().get();
        ShadowLooper.idleMainLooper();
        // The stand-in lists pick-up (1), carry-in (2) and self courier (25): carry-in lists the centres.
        View carryIn = holder(modes.findViewById(R.id.rvServiceModes), 1);
        assertEquals("Carry in", ((TextView) carryIn.findViewById(R.id.tvServiceModeTitle)).getText().toString());
        carryIn.findViewById(R.id.llServiceMode).performClick();
        ServiceLocationsActivity centres = Robolectric.buildActivity(ServiceLocationsActivity.class,
                next(modes, ServiceLocationsActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();

        RecyclerView list = centres.findViewById(R.id.rvServiceCenters);
        assertNotNull("no centres shown", list.getAdapter());
        assertEquals("centres for this brand near the user", 2, list.getAdapter().getItemCount());
        View first = holder(list, 0);
        assertEquals("Nimbus Care Indiranagar", ((TextView) first.findViewById(R.id.tvServiceCenterName)).getText().toString());
        first.findViewById(R.id.rlServiceCenter).performClick();

        Intent schedule = next(centres, ScheduleActivity.class);
        ServiceCenter picked = schedule.getParcelableExtra("ServiceCenter");
        assertEquals(301, picked.getPartnerServiceLocationID());
        ConsumerServiceRequest request = schedule.getParcelableExtra("ConsumerServiceRequest");
        assertEquals(301, request.getPartnerServiceLocationID());
        assertEquals(31, request.getPartnerID());
        ScheduleActivity scheduled = Robolectric.buildActivity(ScheduleActivity.class, schedule).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(current(scheduled) instanceof TimeSlotFragment);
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
        view.findViewById(R.id.btnSaveAddress).performClick();
        ShadowLooper.idleMainLooper();

        Fragment slots = current(schedule);
        assertTrue("did not move on to time slots", slots instanceof TimeSlotFragment);
        ConsumerServiceRequest carried = slots.getArguments().getParcelable("ConsumerServiceRequest");
        assertEquals("Flat 4, 12 100 Feet Road", carried.getAddress());
        assertTrue("address not stored", carried.getConsumerFavouriteLocationID() != 0);
    }

    @Test
    public void theTimeSlotStepListsTheCentresSlotsAndMovesOnToIssues() throws Exception {
        ConsumerServiceRequest request = request(2);
        request.setPartnerID(31);
        request.setPartnerServiceLocationID(301);
        ScheduleActivity schedule = Robolectric.buildActivity(ScheduleActivity.class,
                new Intent(app, ScheduleActivity.class).putExtras(extras(request))).setup().get();
        ShadowLooper.idleMainLooper();
        Fragment step = current(schedule);
        assertTrue(step instanceof TimeSlotFragment);

        JsonObject ask = new JsonObject();
        ask.addProperty("PartnerServiceLocationID", 301);
        JsonArray days = backEnd.call("ConsumerServicerequest/getSlot", ask).getAsJsonArray();
        JsonArray firstDay = days.get(0).getAsJsonObject().getAsJsonArray("slots");
        RecyclerView dates = step.getView().findViewById(R.id.rvDateSelect);
        RecyclerView slots = step.getView().findViewById(R.id.rvSlotSelect);
        assertEquals(days.size(), dates.getAdapter().getItemCount());
        assertEquals(firstDay.size(), slots.getAdapter().getItemCount());

        holder(slots, 1).performClick();
        step.getView().findViewById(R.id.btnSchedule).performClick();
        ShadowLooper.idleMainLooper();

        Fragment issues = current(schedule);
        assertTrue("did not move on to issues", issues instanceof IssuesFragment);
        ConsumerServiceRequest carried = issues.getArguments().getParcelable("ConsumerServiceRequest");
        JsonObject slot = firstDay.get(1).getAsJsonObject();
        assertEquals(slot.get("StartTimeVal").getAsString(), carried.getScheduledFromTime());
        assertEquals(slot.get("EndTimeVal").getAsString(), carried.getScheduledToTime());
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

    /** Lays LIST out and answers the row view at POSITION. */
    private static View holder(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    private static Intent next(Activity from, Class<?> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(expected.getSimpleName() + " not opened", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }
}
