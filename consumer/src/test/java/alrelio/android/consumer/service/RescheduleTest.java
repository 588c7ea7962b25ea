package alrelio.android.consumer.service;

import static alrelio.android.consumer.TestBackEnd.laidOut;
import static alrelio.android.consumer.TestBackEnd.next;
import static alrelio.android.consumer.TestBackEnd.reloadHome;
import static alrelio.android.consumer.TestBackEnd.requestDetails;
import static alrelio.android.consumer.TestBackEnd.row;
import static alrelio.android.consumer.TestBackEnd.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.time.LocalDate;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import alrelio.android.consumer.R;
import alrelio.android.consumer.TestBackEnd;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.service.schedule.ScheduleActivity;
import alrelio.android.consumer.service.schedule.timeslot.TimeSlotFragment;
import alrelio.android.consumer.service.track.trackDetails.TrackDetailsActivity;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;
import app.preferences.AppPreferences;

/**
 * Rescheduling a booked carry-in repair: home lists the request, its tracking leads to the request
 * details, Reschedule opens the centre's time slots, and a slot moves the request there.
 */
@RunWith(RobolectricTestRunner.class)
public class RescheduleTest {

    @Rule
    public final TestBackEnd backEnd = new TestBackEnd();

    @Test
    public void rescheduleFromTheRequestDetailsMovesTheRequestToAnotherSlot() throws Exception {
        HomeActivity home = backEnd.home("9811144455");
        int consumerId = new AppPreferences(home).getConsumerId();
        ConsumerProduct phone = backEnd.addDevice(consumerId, LocalDate.now().minusDays(30));
        JsonObject booking = new JsonObject();
        booking.addProperty("ConsumerID", consumerId);
        booking.addProperty("ConsumerProductID", phone.getConsumerProductID());
        booking.addProperty("PartnerServiceLocationID", 301);
        booking.addProperty("ScheduledDateTime", LocalDate.now().plusDays(1) + "T00:00:00.000+0000");
        booking.addProperty("ScheduledFromTime", "10:00:00");
        booking.addProperty("ScheduledToTime", "13:00:00");
        backEnd.call("ConsumerServicerequest/carryInRequest", booking);

        reloadHome(home);
        shadowOf(home).clearNextStartedActivities();
        RecyclerView requests = home.findViewById(R.id.rvTrackService);
        assertTrue("home's open request is off the screen", requests.getGlobalVisibleRect(new Rect()));
        laidOut(requests);
        assertEquals("home does not list the booked request", 1, requests.getChildCount());
        tap(requests.getChildAt(0).findViewById(R.id.rlTrackRepairHolder));

        TrackRequestActivity track = Robolectric.buildActivity(TrackRequestActivity.class,
                next(home, TrackRequestActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        // With the app's requests run inline, the first answer lands before the screen hides its
        // menu; a pull to refresh fetches the request again, as it would arrive on a phone.
        track.onRefresh();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, track.findViewById(R.id.ivPopUpMenu).getVisibility());
        TrackDetailsActivity details = requestDetails(track);
        View reschedule = details.findViewById(R.id.btnReschedule);
        assertEquals("no Reschedule for a booked request", View.VISIBLE, reschedule.getVisibility());
        tap(reschedule);

        ScheduleActivity schedule = Robolectric.buildActivity(ScheduleActivity.class,
                next(details, ScheduleActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        Fragment slots = schedule.getSupportFragmentManager().findFragmentById(R.id.schedule_container);
        assertTrue("the reschedule did not reach the time slots", slots instanceof TimeSlotFragment);

        // A slot, Reschedule and a reason: the result sheet shows the back end's message and its one
        // button, which closes the time slots.
        tap(row(slots.getView().findViewById(R.id.rvSlotSelect), 1));
        tap(slots.getView().findViewById(R.id.btnSchedule));
        Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.etInput)).setText("Away that day");
        tap(reason.findViewById(R.id.btnYes));
        ShadowLooper.idleMainLooper();
        TextView message = schedule.findViewById(R.id.tvDescription);
        assertTrue("no result message", message.isShown() && message.getText().length() > 0);
        ViewGroup result = (ViewGroup) message.getParent();
        assertEquals("the sheet holds more than its message and button", 2, result.getChildCount());
        tap(result.findViewById(R.id.btnYes));
        assertTrue("the sheet's button did not close the time slots", schedule.isFinishing());
    }
}
