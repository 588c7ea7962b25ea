package alrelio.android.consumer.service;

import static alrelio.android.consumer.TestBackEnd.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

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
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseActivity;
import alrelio.android.consumer.service.issues.addIssue.IssuesFragment;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.schedule.ScheduleActivity;
import alrelio.android.consumer.service.schedule.confirm.ConfirmRequestFragment;
import alrelio.android.consumer.service.servicemodes.ServiceModesActivity;
import alrelio.android.consumer.util.FragmentNavigator;

/**
 * Raising a carry-in request for a user's device: the modes screen lists what the back end offers
 * near the user, the issues step refuses to go on with no issue chosen, and confirming raises the
 * request at the chosen centre and opens the "request raised" screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RaiseServiceRequestTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public final TestBackEnd backEnd = new TestBackEnd();

    @Test
    public void carryInRequestIsRaisedAtTheChosenCentre() throws Exception {
        int consumerId = backEnd.signUp("9876543210");
        ConsumerProduct product = backEnd.addDevice(consumerId, LocalDate.now().minusDays(30));

        ConsumerAddress address = new ConsumerAddress();
        address.setAddress("12 100 Feet Road, Indiranagar");
        address.setLat("12.9716");
        address.setLng("77.6411");
        address.setZipcode(560038);
        ServiceModesActivity modes = Robolectric.buildActivity(ServiceModesActivity.class,
                ServiceModesActivity.createIntent(app, product, address, null, "repair", true, null, null)).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView modeList = modes.findViewById(R.id.rvServiceModes);
        assertNotNull("no service modes shown", modeList.getAdapter());
        assertTrue("no service modes shown", modeList.getAdapter().getItemCount() > 0);

        ConsumerServiceRequest request = new ConsumerServiceRequest();
        request.setServiceTypeID(2);
        request.setConsumerID(consumerId);
        request.setConsumerProductID(product.getConsumerProductID());
        request.setPartnerID(31);
        request.setPartnerServiceLocationID(301);
        request.setAddress(address.getAddress());
        request.setScheduledDateTime(LocalDate.now().plusDays(1) + "T00:00:00.000+0000");
        request.setScheduledFromTime("10:00:00");
        request.setScheduledToTime("12:00:00");
        Bundle extras = new Bundle();
        extras.putParcelable("ConsumerProduct", product);
        extras.putParcelable("ConsumerServiceRequest", request);
        extras.putString("ServiceModeType", "Carry in");
        ScheduleActivity schedule = Robolectric.buildActivity(ScheduleActivity.class,
                new Intent(app, ScheduleActivity.class).putExtras(extras)).setup().get();
        ShadowLooper.idleMainLooper();

        Bundle issueArgs = new Bundle(extras);
        issueArgs.putBoolean("IsSetResult", true);
        IssuesFragment issues = IssuesFragment.newInstance(issueArgs);
        FragmentNavigator.addFragment(schedule.getSupportFragmentManager(), R.id.schedule_container, issues, true);
        ShadowLooper.idleMainLooper();
        assertFalse("Add issues offered with no issue chosen", issues.getView().findViewById(R.id.btnAddIssues).isShown());

        ConfirmRequestFragment confirm = ConfirmRequestFragment.newInstance(new Bundle(extras));
        FragmentNavigator.addFragment(schedule.getSupportFragmentManager(), R.id.schedule_container, confirm, true);
        ShadowLooper.idleMainLooper();
        tap(confirm.getView().findViewById(R.id.btnConfirmRequest));
        ShadowLooper.idleMainLooper();

        JsonObject ask = new JsonObject();
        ask.addProperty("ConsumerID", consumerId);
        JsonArray open = backEnd.call("ConsumerServicerequest/getConsumerServiceRequestDetails", ask).getAsJsonArray();
        assertEquals("no request raised", 1, open.size());
        JsonObject raised = open.get(0).getAsJsonObject().getAsJsonObject("ConsumerServiceRequest");
        assertEquals(301, raised.get("PartnerServiceLocationID").getAsInt());
        Intent next = shadowOf(schedule).getNextStartedActivity();
        assertNotNull("the raised request was not shown", next);
        assertEquals(RaiseRequestResponseActivity.class.getName(), next.getComponent().getClassName());
    }
}
