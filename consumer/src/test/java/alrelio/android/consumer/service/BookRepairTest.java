package alrelio.android.consumer.service;

import static alrelio.android.consumer.TestBackEnd.next;
import static alrelio.android.consumer.TestBackEnd.row;
import static alrelio.android.consumer.TestBackEnd.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import alrelio.android.consumer.R;
import alrelio.android.consumer.TestBackEnd;
import alrelio.android.consumer.addDevice.presenter.SerialIMEIActivity;
import alrelio.android.consumer.addDevice.selectModel.SelectModelActivity;
import alrelio.android.consumer.addDevice.selectSubcategory.SelectSubCategoryActivity;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.ownership.mydevices.MyDevicesActivity;
import alrelio.android.consumer.service.issues.addIssue.IssuesFragment;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.schedule.ScheduleActivity;
import alrelio.android.consumer.service.schedule.timeslot.TimeSlotFragment;
import alrelio.android.consumer.service.serviceCenters.ServiceLocationsActivity;
import alrelio.android.consumer.service.servicemodes.ServiceModesActivity;
import alrelio.android.consumer.user.AddPlaceTest;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity;

/**
 * Booking a repair from home for a phone added by its IMEI: "Book repair" lists the phone (no paid
 * plan needed), and picking it leads through the detected address, the carry-in mode, a centre and
 * a time slot to the issues step, which lists the phone's issues.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AddPlaceTest.MgRoadGeocoder.class)
public class BookRepairTest {

    @Rule
    public final TestBackEnd backEnd = new TestBackEnd();

    @Test
    public void bookRepairReachesTheIssuesStep() throws Exception {
        HomeActivity home = backEnd.home("9811188899");
        addPhoneByImei(home, "490154203237518");
        tap(home.findViewById(R.id.llHome));
        ShadowLooper.idleMainLooper();
        shadowOf(home).clearNextStartedActivities();

        RecyclerView actions = home.findViewById(R.id.rvActions);
        View bookRepair = null;
        for (int i = 0; i < actions.getAdapter().getItemCount(); i++) {
            View action = row(actions, i);
            if (home.getString(R.string.serv_book_repair_action_util)
                    .equals(((TextView) action.findViewById(R.id.tvActionName)).getText().toString())) {
                bookRepair = action.findViewById(R.id.rlActionHolder);
            }
        }
        assertNotNull("no Book repair on home", bookRepair);
        tap(bookRepair);
        MyDevicesActivity devices = Robolectric.buildActivity(MyDevicesActivity.class,
                next(home, MyDevicesActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = devices.findViewById(R.id.rvMyDevices);
        tap(row(list, 0).findViewById(R.id.cvConsumerProduct));
        ShadowLooper.idleMainLooper();
        SearchAreaActivity area = Robolectric.buildActivity(SearchAreaActivity.class,
                next(devices, SearchAreaActivity.class)).setup().get();
        // The phone's last GPS fix is on MG Road: "detect my location" gives the repair's address.
        AddPlaceTest.fixOnMgRoad(home);
        tap(area.findViewById(R.id.tvAutoDetect));
        ShadowLooper.idleMainLooper();
        ServiceModesActivity modes = Robolectric.buildActivity(ServiceModesActivity.class,
                next(area, ServiceModesActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        // The stand-in lists pick-up (1), carry-in (2) and self courier (25): carry-in lists the centres.
        View carryIn = row(modes.findViewById(R.id.rvServiceModes), 1);
        assertEquals("Carry in", ((TextView) carryIn.findViewById(R.id.tvServiceModeTitle)).getText().toString());
        tap(carryIn.findViewById(R.id.llServiceMode));
        ServiceLocationsActivity centres = Robolectric.buildActivity(ServiceLocationsActivity.class,
                next(modes, ServiceLocationsActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView centreList = centres.findViewById(R.id.rvServiceCenters);
        assertEquals("centres for this brand near the user", 2, centreList.getAdapter().getItemCount());
        View first = row(centreList, 0);
        assertEquals("Nimbus Care Indiranagar", ((TextView) first.findViewById(R.id.tvServiceCenterName)).getText().toString());
        tap(first.findViewById(R.id.rlServiceCenter));
        Intent picked = next(centres, ScheduleActivity.class);
        assertEquals(301, ((ServiceCenter) picked.getParcelableExtra("ServiceCenter")).getPartnerServiceLocationID());
        ConsumerServiceRequest request = picked.getParcelableExtra("ConsumerServiceRequest");
        assertEquals(301, request.getPartnerServiceLocationID());
        assertEquals(31, request.getPartnerID());
        ScheduleActivity schedule = Robolectric.buildActivity(ScheduleActivity.class, picked).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(current(schedule) instanceof TimeSlotFragment);

        // The time slots are the centre's: the back end's days, and the first day's slots.
        JsonObject ask = new JsonObject();
        ask.addProperty("PartnerServiceLocationID", 301);
        JsonArray days = backEnd.call("ConsumerServicerequest/getSlot", ask).getAsJsonArray();
        JsonArray firstDay = days.get(0).getAsJsonObject().getAsJsonArray("slots");
        View slots = current(schedule).getView();
        assertEquals(days.size(), ((RecyclerView) slots.findViewById(R.id.rvDateSelect)).getAdapter().getItemCount());
        assertEquals(firstDay.size(), ((RecyclerView) slots.findViewById(R.id.rvSlotSelect)).getAdapter().getItemCount());
        tap(row(slots.findViewById(R.id.rvSlotSelect), 1));
        tap(slots.findViewById(R.id.btnSchedule));
        ShadowLooper.idleMainLooper();
        assertTrue("the booking did not reach the issues step", current(schedule) instanceof IssuesFragment);
        ConsumerServiceRequest carried = current(schedule).getArguments().getParcelable("ConsumerServiceRequest");
        JsonObject slot = firstDay.get(1).getAsJsonObject();
        assertEquals(slot.get("StartTimeVal").getAsString(), carried.getScheduledFromTime());
        assertEquals(slot.get("EndTimeVal").getAsString(), carried.getScheduledToTime());
        RecyclerView issues = current(schedule).getView().findViewById(R.id.rvIssues);
        assertEquals("Screen damaged", ((TextView) row(issues, 0).findViewById(R.id.tvIssue)).getText().toString());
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
