package alrelio.android.consumer.service;

import static alrelio.android.consumer.TestBackEnd.assertPosted;
import static alrelio.android.consumer.TestBackEnd.next;
import static alrelio.android.consumer.TestBackEnd.requestDetails;
import static alrelio.android.consumer.TestBackEnd.row;
import static alrelio.android.consumer.TestBackEnd.tap;
import static alrelio.android.consumer.TestBackEnd.tapAction;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import alrelio.android.consumer.R;
import alrelio.android.consumer.TestBackEnd;
import alrelio.android.consumer.addDevice.presenter.SerialIMEIActivity;
import alrelio.android.consumer.addDevice.selectModel.SelectModelActivity;
import alrelio.android.consumer.addDevice.selectSubcategory.SelectSubCategoryActivity;
import alrelio.android.consumer.common.instruction.InstructionsActivity;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.localNotification.LocalNotificationReceiver;
import alrelio.android.consumer.ownership.mydevices.MyDevicesActivity;
import alrelio.android.consumer.service.issues.addIssue.IssuesFragment;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseActivity;
import alrelio.android.consumer.service.schedule.ScheduleActivity;
import alrelio.android.consumer.service.schedule.address.AddressFragment;
import alrelio.android.consumer.service.schedule.confirm.ConfirmRequestFragment;
import alrelio.android.consumer.service.schedule.timeslot.TimeSlotFragment;
import alrelio.android.consumer.service.serviceCenters.ServiceLocationsActivity;
import alrelio.android.consumer.service.serviceCenters.adapter.ServiceCenterAdapter;
import alrelio.android.consumer.service.servicemodes.ServiceModesActivity;
import alrelio.android.consumer.service.track.trackDetails.TrackDetailsActivity;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;
import alrelio.android.consumer.user.AddPlaceTest;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity;
import app.preferences.AppPreferences;

/**
 * Booking a repair from home for a phone added by its IMEI: "Book repair" lists the phone (no paid
 * plan needed), and picking it leads through the detected address, the carry-in mode, a centre and
 * a time slot to the issues step, which lists the phone's issues and goes on only once one is
 * chosen; confirming raises the request at the chosen centre, shows its reference and sets a
 * reminder for its slot. The fired reminder opens the request's tracking, from where the user
 * cancels the request in its details, which drops the reminder. The slot the request holds is
 * shown taken (no Schedule) when a second phone picks the same centre, whose next slot books.
 * Pick-up shows its courier's instructions, asks for the pick-up address, stores it, and goes on
 * to the time slots. Drop-off asks for the address, lists the drop-off centre and shows its
 * instructions before its slots. Home's service centres lists the centres near the detected address,
 * and a centre's directions open in Maps. A centre's row, reused for another centre, marks only that
 * centre's working days.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AddPlaceTest.MgRoadGeocoder.class)
public class BookRepairTest {

    @Rule
    public final TestBackEnd backEnd = new TestBackEnd();

    @Test
    public void bookRepairRaisesACarryInRequest() throws Exception {
        HomeActivity home = backEnd.home("9811188899");
        RaiseRequestResponseActivity raised = raiseCarryIn(home);
        JsonObject stored = openRequest(home);
        assertEquals(301, stored.get("PartnerServiceLocationID").getAsInt());
        assertEquals("Screen damaged", stored.getAsJsonArray("Issues").get(0).getAsJsonObject().get("Issue").getAsString());
        // The centre's second slot on its first day.
        JsonObject centre = new JsonObject();
        centre.addProperty("PartnerServiceLocationID", 301);
        JsonObject day = backEnd.call("ConsumerServicerequest/getSlot", centre).getAsJsonArray().get(0).getAsJsonObject();
        JsonObject slot = day.getAsJsonArray("slots").get(1).getAsJsonObject();
        assertEquals(slot.get("StartTimeVal").getAsString(), stored.get("ScheduledFromTime").getAsString());
        assertEquals("the Today row booked another day", LocalDate.now(ZoneOffset.UTC).toString(),
                stored.get("ScheduledDateTime").getAsString().substring(0, 10));
        TextView reference = raised.findViewById(R.id.tvExtraText);
        assertTrue("the raised request is not shown", reference.isShown()
                && reference.getText().toString().contains(stored.get("ReferenceID").getAsString()));

        // A reminder is set for the slot's start, the phone's time.
        assertEquals(LocalDate.parse(day.get("date").getAsString().substring(0, 10)).atTime(LocalTime.parse(slot.get("StartTimeVal").getAsString()))
                .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), reminder(home).triggerAtTime);
    }

    @Test
    public void aSlotTheFirstDeviceHoldsIsTakenForTheSecond() throws Exception {
        HomeActivity home = backEnd.home("9811188897");
        raiseCarryIn(home);
        // A second phone, an N5, at the same centre on the same day.
        addPhoneByImei(home, "356938035643809");
        ScheduleActivity schedule = carryInAtFirstCentre(home, 1);
        assertEquals("Nimbus N5", ((ConsumerProduct) current(schedule).getArguments().getParcelable("ConsumerProduct")).getProductName());
        View slots = current(schedule).getView();
        tap(row(slots.findViewById(R.id.rvDateSelect), 0));
        tap(row(slots.findViewById(R.id.rvSlotSelect), 1));
        assertFalse("the slot the first device holds is offered again", slots.findViewById(R.id.btnSchedule).isShown());
        tap(row(slots.findViewById(R.id.rvSlotSelect), 2));
        tap(slots.findViewById(R.id.btnSchedule));
        ShadowLooper.idleMainLooper();
        assertTrue("another slot did not book", current(schedule) instanceof IssuesFragment);
    }

    @Test
    public void requestCancelledFromItsReminderDropsTheReminder() throws Exception {
        HomeActivity home = backEnd.home("9811188898");
        raiseCarryIn(home);
        int id = openRequest(home).get("ConsumerServiceRequestID").getAsInt();

        // The reminder fires on the app's channel; its tap opens the request's tracking, whose menu
        // leads to the request details.
        new LocalNotificationReceiver().onReceive(home, shadowOf(reminder(home).operation).getSavedIntent());
        assertPosted(id, TrackRequestActivity.class);
        ShadowNotificationManager notifications = shadowOf((NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE));
        TrackRequestActivity track = Robolectric.buildActivity(TrackRequestActivity.class,
                shadowOf(notifications.getNotification(id).contentIntent).getSavedIntent()).setup().get();
        ShadowLooper.idleMainLooper();
        // The inline answer lands before the screen hides its menu; a pull to refresh shows it (see RescheduleTest).
        track.onRefresh();
        ShadowLooper.idleMainLooper();
        TextView centre = track.findViewById(R.id.tvServiceCenterName);
        TextView address = track.findViewById(R.id.tvServiceCenterAddress);
        assertTrue("the track screen does not show the carry-in's centre", centre.isShown()
                && "Nimbus Care Indiranagar".equals(centre.getText().toString()) && address.getText().toString().contains("12 100 Feet Road"));
        TrackDetailsActivity details = requestDetails(track);
        tap(details.findViewById(R.id.btnCancel));
        Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.etInput)).setText("Repaired it myself");
        tap(reason.findViewById(R.id.btnYes));
        ShadowLooper.idleMainLooper();

        JsonObject ask = new JsonObject();
        ask.addProperty("ConsumerServiceRequestID", id);
        assertEquals("Service cancelled", backEnd.call("ConsumerServicerequest/trackRequest", ask).getAsJsonObject().get("Status").getAsString());
        next(details, HomeActivity.class);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE));
        await(() -> alarms.peekNextScheduledAlarm() == null && notifications.getNotification(id) == null);
        assertNull("the cancelled request's alarm is still set", alarms.peekNextScheduledAlarm());
        assertNull("the cancelled request's reminder is still shown", notifications.getNotification(id));
    }

    @Test
    public void theRaisedRequestShowsOnceAfterThePhoneTurns() throws Exception {
        HomeActivity home = backEnd.home("9811188855");
        RaiseRequestResponseActivity raised = raiseCarryIn(home);
        ActivityController<RaiseRequestResponseActivity> turned = Robolectric.buildActivity(
                RaiseRequestResponseActivity.class, raised.getIntent()).setup();
        turned.recreate();
        ShadowLooper.idleMainLooper();
        FragmentManager fragments = turned.get().getSupportFragmentManager();
        assertEquals("the raised screen is shown twice", 1, fragments.getFragments().size());
        assertEquals(1, fragments.getBackStackEntryCount());
    }

    /** The one request the consumer holds open, as the back end stores it. */
    private JsonObject openRequest(HomeActivity home) throws IOException {
        JsonObject mine = new JsonObject();
        mine.addProperty("ConsumerID", new AppPreferences(home).getConsumerId());
        JsonArray open = backEnd.call("ConsumerServicerequest/getConsumerServiceRequestDetails", mine).getAsJsonArray();
        assertEquals("no request raised", 1, open.size());
        return open.get(0).getAsJsonObject().getAsJsonObject("ConsumerServiceRequest");
    }

    /** The reminder's alarm, once the app has set it. */
    private static ShadowAlarmManager.ScheduledAlarm reminder(HomeActivity home) throws InterruptedException {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE));
        await(() -> alarms.peekNextScheduledAlarm() != null);
        assertNotNull("no reminder was set", alarms.peekNextScheduledAlarm());
        return alarms.peekNextScheduledAlarm();
    }

    /** Waits up to 5 s for DONE, as the app sets and clears its reminders off the main thread. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int wait = 0; wait < 50 && !done.getAsBoolean(); wait++) {
            Thread.sleep(100);
        }
    }

    /**
     * Adds a phone by its IMEI, then home's "Book repair" for it at the first centre's second slot
     * today (the "Today" row) by carry-in, with its first issue, confirmed: the raised screen.
     */
    private static RaiseRequestResponseActivity raiseCarryIn(HomeActivity home) {
        addPhoneByImei(home, "490154203237518");
        ScheduleActivity schedule = carryInAtFirstCentre(home, 0);
        View slots = current(schedule).getView();
        tap(row(slots.findViewById(R.id.rvDateSelect), 0));
        tap(row(slots.findViewById(R.id.rvSlotSelect), 1));
        tap(slots.findViewById(R.id.btnSchedule));
        ShadowLooper.idleMainLooper();
        assertTrue("the booking did not reach the issues step", current(schedule) instanceof IssuesFragment);
        View issuesStep = current(schedule).getView();
        RecyclerView issues = issuesStep.findViewById(R.id.rvIssues);
        assertEquals("Screen damaged", ((TextView) row(issues, 0).findViewById(R.id.tvIssue)).getText().toString());
        assertFalse("Add issues offered with no issue chosen", issuesStep.findViewById(R.id.btnAddIssues).isShown());
        tap(row(issues, 0).findViewById(R.id.llIssue));
        TextView chosen = row(issues, 0).findViewById(R.id.tvIssue);
        assertNotEquals("the chosen issue looks like the others",
                ((TextView) row(issues, 1).findViewById(R.id.tvIssue)).getCurrentTextColor(), chosen.getCurrentTextColor());
        tap(issuesStep.findViewById(R.id.btnAddIssues));
        ShadowLooper.idleMainLooper();
        assertTrue("the issues step did not go on to the confirmation", current(schedule) instanceof ConfirmRequestFragment);
        tap(current(schedule).getView().findViewById(R.id.btnConfirmRequest));
        ShadowLooper.idleMainLooper();

        RaiseRequestResponseActivity raised = Robolectric.buildActivity(RaiseRequestResponseActivity.class,
                next(schedule, RaiseRequestResponseActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        return raised;
    }

    /** Home's "Book repair" for the device listed at DEVICE, by carry-in at the first centre: its slots. */
    private static ScheduleActivity carryInAtFirstCentre(HomeActivity home, int device) {
        ServiceModesActivity modes = modes(home, device);
        // The stand-in lists pick-up (1), carry-in (2) and self courier (25): carry-in lists the centres.
        View carryIn = row(modes.findViewById(R.id.rvServiceModes), 1);
        assertEquals("Carry in", ((TextView) carryIn.findViewById(R.id.tvServiceModeTitle)).getText().toString());
        tap(carryIn.findViewById(R.id.llServiceMode));
        ServiceLocationsActivity centres = Robolectric.buildActivity(ServiceLocationsActivity.class,
                next(modes, ServiceLocationsActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        View first = row(centres.findViewById(R.id.rvServiceCenters), 0);
        assertEquals("Nimbus Care Indiranagar", ((TextView) first.findViewById(R.id.tvServiceCenterName)).getText().toString());
        tap(first.findViewById(R.id.rlServiceCenter));
        ScheduleActivity schedule = Robolectric.buildActivity(ScheduleActivity.class,
                next(centres, ScheduleActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        return schedule;
    }

    @Test
    public void pickUpAsksForTheAddressThenTheTimeSlots() throws Exception {
        HomeActivity home = backEnd.homeOnPhone("9811188877");
        ServiceModesActivity modes = modes(home, 0);
        View pickUp = row(modes.findViewById(R.id.rvServiceModes), 0);
        assertEquals("Pick up", ((TextView) pickUp.findViewById(R.id.tvServiceModeTitle)).getText().toString());
        tap(pickUp.findViewById(R.id.llServiceMode));
        ShadowLooper.idleMainLooper();
        readInstructions(modes, "Before the pick-up");
        ScheduleActivity schedule = Robolectric.buildActivity(ScheduleActivity.class,
                next(modes, ScheduleActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue("pick-up did not ask for the address", current(schedule) instanceof AddressFragment);

        View address = current(schedule).getView();
        ((EditText) address.findViewById(R.id.etCompleteAddress)).setText("Flat 4, 12 100 Feet Road");
        // The delivery box starts ticked: this address serves for delivery too, so slots come next.
        tap(address.findViewById(R.id.btnSaveAddress));
        ShadowLooper.idleMainLooper();
        assertTrue("did not move on to time slots", current(schedule) instanceof TimeSlotFragment);
        ConsumerServiceRequest carried = current(schedule).getArguments().getParcelable("ConsumerServiceRequest");
        assertEquals("Flat 4, 12 100 Feet Road", carried.getAddress());
        JsonObject mine = new JsonObject();
        mine.addProperty("ConsumerID", new AppPreferences(home).getConsumerId());
        JsonArray places = backEnd.call("ConsumerFavouritelocation/getUserLocations", mine).getAsJsonArray();
        JsonObject place = places.get(places.size() - 1).getAsJsonObject();
        assertEquals("address not stored", carried.getConsumerFavouriteLocationID(), place.get("ConsumerFavouriteLocationID").getAsInt());
        assertEquals("Flat 4, 12 100 Feet Road", place.get("Address").getAsString());
    }

    @Test
    public void pickUpKeepsThePinCodeTheUserCorrected() throws Exception {
        HomeActivity home = backEnd.homeOnPhone("9811188855");
        ServiceModesActivity modes = modes(home, 0);
        tap(row(modes.findViewById(R.id.rvServiceModes), 0).findViewById(R.id.llServiceMode));
        ShadowLooper.idleMainLooper();
        readInstructions(modes, "Before the pick-up");
        ScheduleActivity schedule = Robolectric.buildActivity(ScheduleActivity.class,
                next(modes, ScheduleActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        View address = current(schedule).getView();
        ((EditText) address.findViewById(R.id.etCompleteAddress)).setText("Flat 4, 12 100 Feet Road");
        // The detected MG Road pin is corrected to the flat's own.
        ((EditText) address.findViewById(R.id.etPinCode)).setText("560008");
        tap(address.findViewById(R.id.btnSaveAddress));
        ShadowLooper.idleMainLooper();
        ConsumerServiceRequest carried = current(schedule).getArguments().getParcelable("ConsumerServiceRequest");
        assertEquals("the pick-up keeps the detected pin code", "560008", carried.getPostcode());
        JsonObject mine = new JsonObject();
        mine.addProperty("ConsumerID", new AppPreferences(home).getConsumerId());
        JsonArray places = backEnd.call("ConsumerFavouritelocation/getUserLocations", mine).getAsJsonArray();
        assertEquals("560008", places.get(places.size() - 1).getAsJsonObject().get("PinCode").getAsString());
    }

    @Test
    public void dropOffShowsTheCentresInstructionsBeforeItsSlots() throws Exception {
        ServiceModesActivity modes = modes(backEnd.homeOnPhone("9811188866"), 0);
        RecyclerView list = modes.findViewById(R.id.rvServiceModes);
        assertEquals("Drop off", ((TextView) row(list, 3).findViewById(R.id.tvServiceModeTitle)).getText().toString());
        // The user scrolls the modes until drop-off shows.
        list.scrollToPosition(3);
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        tap(list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.llServiceMode));
        ShadowLooper.idleMainLooper();
        ScheduleActivity schedule = Robolectric.buildActivity(ScheduleActivity.class,
                next(modes, ScheduleActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        View address = current(schedule).getView();
        ((EditText) address.findViewById(R.id.etCompleteAddress)).setText("Flat 4, 12 100 Feet Road");
        tap(address.findViewById(R.id.btnSaveAddress));
        ShadowLooper.idleMainLooper();

        ServiceLocationsActivity centres = Robolectric.buildActivity(ServiceLocationsActivity.class,
                next(schedule, ServiceLocationsActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        View centre = row(centres.findViewById(R.id.rvServiceCenters), 0);
        assertEquals("FixIt Multibrand Whitefield", ((TextView) centre.findViewById(R.id.tvServiceCenterName)).getText().toString());
        tap(centre.findViewById(R.id.rlServiceCenter));
        ShadowLooper.idleMainLooper();
        readInstructions(centres, "Before you drop off");
        ScheduleActivity slots = Robolectric.buildActivity(ScheduleActivity.class,
                next(centres, ScheduleActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue("the centre's slots did not follow its instructions", current(slots) instanceof TimeSlotFragment);
    }

    @Test
    public void aCentreNearTheUserOpensItsDirectionsInMaps() throws Exception {
        HomeActivity home = backEnd.homeOnPhone("9811188844");
        PackageInfo maps = new PackageInfo();
        maps.packageName = "com.google.android.apps.maps";
        shadowOf(home.getPackageManager()).installPackage(maps);
        shadowOf(home).clearNextStartedActivities();
        tapAction(home, home.getString(R.string.serv_service_center_util));
        SearchAreaActivity area = Robolectric.buildActivity(SearchAreaActivity.class,
                next(home, SearchAreaActivity.class)).setup().get();
        AddPlaceTest.fixOnMgRoad(home);
        tap(area.findViewById(R.id.tvAutoDetect));
        ShadowLooper.idleMainLooper();
        ServiceLocationsActivity centres = Robolectric.buildActivity(ServiceLocationsActivity.class,
                next(area, ServiceLocationsActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        tap(row(centres.findViewById(R.id.rvServiceCenters), 0).findViewById(R.id.tvGetDirection));
        assertEquals(maps.packageName, shadowOf(centres).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void aCentreRowReusedForAnotherCentreMarksOnlyItsDays() {
        ServiceCenter weekStart = new ServiceCenter();
        weekStart.setWorkingDays("Mon,Tue");
        ServiceCenter midweek = new ServiceCenter();
        midweek.setWorkingDays("Wed");
        ServiceCenterAdapter adapter = new ServiceCenterAdapter(new ArrayList<>(Arrays.asList(weekStart, midweek)), true, null, null);
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        assertNotNull(row.itemView.findViewById(R.id.tvWednesday).getBackground());
        assertNull("Monday stays marked from the row's previous centre", row.itemView.findViewById(R.id.tvMonday).getBackground());
    }

    /**
     * The instructions HOST opened for its result, under TITLE, each step with its words: the user
     * reads them, taps OK, and HOST goes on.
     */
    private static void readInstructions(Activity host, String title) {
        ShadowActivity.IntentForResult opened = shadowOf(host).getNextStartedActivityForResult();
        assertNotNull("no instructions shown", opened);
        assertEquals(InstructionsActivity.class.getName(), opened.intent.getComponent().getClassName());
        InstructionsActivity instructions = Robolectric.buildActivity(InstructionsActivity.class, opened.intent).setup().get();
        assertEquals(title, ((TextView) instructions.findViewById(R.id.tvTitle)).getText().toString());
        RecyclerView steps = instructions.findViewById(R.id.rvInstructions);
        assertTrue("the instructions list no steps", steps.getAdapter().getItemCount() > 1);
        for (int i = 0; i < steps.getAdapter().getItemCount(); i++) {
            assertFalse(((TextView) row(steps, i).findViewById(R.id.tvInstruction)).getText().toString().isEmpty());
        }
        tap(instructions.findViewById(R.id.btnOk));
        assertTrue("the instructions stayed open", instructions.isFinishing());
        shadowOf(host).receiveResult(opened.intent, shadowOf(instructions).getResultCode(), null);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Home's "Book repair", the device listed at DEVICE, and "detect my location" (the phone's last
     * GPS fix is on MG Road) for the repair's address: the service modes for it.
     */
    private static ServiceModesActivity modes(HomeActivity home, int device) {
        tap(home.findViewById(R.id.llHome));
        ShadowLooper.idleMainLooper();
        shadowOf(home).clearNextStartedActivities();

        tapAction(home, home.getString(R.string.serv_book_repair_action_util));
        MyDevicesActivity devices = Robolectric.buildActivity(MyDevicesActivity.class,
                next(home, MyDevicesActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = devices.findViewById(R.id.rvMyDevices);
        tap(row(list, device).findViewById(R.id.cvConsumerProduct));
        ShadowLooper.idleMainLooper();
        SearchAreaActivity area = Robolectric.buildActivity(SearchAreaActivity.class,
                next(devices, SearchAreaActivity.class)).setup().get();
        AddPlaceTest.fixOnMgRoad(home);
        tap(area.findViewById(R.id.tvAutoDetect));
        ShadowLooper.idleMainLooper();
        ServiceModesActivity modes = Robolectric.buildActivity(ServiceModesActivity.class,
                next(area, ServiceModesActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        return modes;
    }

    /** My devices' add-device link, the phone category, Nimbus, "add by IMEI" and IMEI: the phone is added. */
    private static void addPhoneByImei(HomeActivity home, String imei) {
        tap(home.findViewById(R.id.llMyDevices));
        ShadowLooper.idleMainLooper();
        tap(home.findViewById(R.id.tvAddDevice));
        SelectSubCategoryActivity categories = Robolectric.buildActivity(SelectSubCategoryActivity.class,
                next(home, SelectSubCategoryActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        tap(row(categories.findViewById(R.id.rvSubCategories), 0).findViewById(R.id.rlSubcategory));
        SelectModelActivity brands = Robolectric.buildActivity(SelectModelActivity.class,
                next(categories, SelectModelActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = brands.findViewById(R.id.rvModels);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if ("Nimbus".equals(((TextView) row(list, i).findViewById(R.id.tvBrandName)).getText().toString())) {
                tap(row(list, i).findViewById(R.id.rlBrandHolder));
            }
        }
        SelectModelActivity models = Robolectric.buildActivity(SelectModelActivity.class,
                next(brands, SelectModelActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        tap(models.findViewById(R.id.tvAddDeviceBySerialOrIMEI));
        SerialIMEIActivity entry = Robolectric.buildActivity(SerialIMEIActivity.class,
                next(models, SerialIMEIActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        ((EditText) entry.findViewById(R.id.etSerialNo)).setText(imei);
        tap(entry.findViewById(R.id.btnSaveIMEI));
        ShadowLooper.idleMainLooper();
        assertTrue("the IMEI was not taken", entry.isFinishing());
    }

    private static Fragment current(ScheduleActivity schedule) {
        return schedule.getSupportFragmentManager().findFragmentById(R.id.schedule_container);
    }
}
