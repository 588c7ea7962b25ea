package alrelio.android.consumer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import alrelio.android.consumer.R;
import alrelio.android.consumer.RxTrampoline;
import alrelio.android.consumer.TestBackEnd;
import alrelio.android.consumer.addDevice.presenter.SerialIMEIActivity;
import alrelio.android.consumer.addDevice.selectModel.SelectModelActivity;
import alrelio.android.consumer.addDevice.selectSubcategory.SelectSubCategoryActivity;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.ownership.mydevices.MyDevicesActivity;
import alrelio.android.consumer.service.issues.addIssue.IssuesFragment;
import alrelio.android.consumer.service.schedule.ScheduleActivity;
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
    private static TestBackEnd backEnd;

    @BeforeClass
    public static void startBackEnd() throws Exception {
        backEnd = TestBackEnd.start();
    }

    @Rule
    public final RxTrampoline rx = new RxTrampoline();

    @Test
    public void bookRepairReachesTheIssuesStep() throws Exception {
        HomeActivity home = backEnd.signIn("9811188899");
        addPhoneByImei(home, "490154203237518");
        home.findViewById(R.id.llHome).performClick();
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
        bookRepair.performClick();
        MyDevicesActivity devices = Robolectric.buildActivity(MyDevicesActivity.class,
                next(home, MyDevicesActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = devices.findViewById(R.id.rvMyDevices);
        row(list, 0).findViewById(R.id.cvConsumerProduct).performClick();
        ShadowLooper.idleMainLooper();
        SearchAreaActivity area = Robolectric.buildActivity(SearchAreaActivity.class,
                next(devices, SearchAreaActivity.class)).setup().get();
        // The phone's last GPS fix is on MG Road: "detect my location" gives the repair's address.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(12.9756);
        fix.setLongitude(77.6066);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        area.findViewById(R.id.tvAutoDetect).performClick();
        ShadowLooper.idleMainLooper();
        ServiceModesActivity modes = Robolectric.buildActivity(ServiceModesActivity.class,
                next(area, ServiceModesActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        // The second mode is the carry-in to a service centre.
        row(modes.findViewById(R.id.rvServiceModes), 1).findViewById(R.id.llServiceMode).performClick();
        ServiceLocationsActivity centres = Robolectric.buildActivity(ServiceLocationsActivity.class,
                next(modes, ServiceLocationsActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        row(centres.findViewById(R.id.rvServiceCenters), 0).findViewById(R.id.rlServiceCenter).performClick();
        ScheduleActivity schedule = Robolectric.buildActivity(ScheduleActivity.class,
                next(centres, ScheduleActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        View slots = current(schedule).getView();
        row(slots.findViewById(R.id.rvSlotSelect), 0).performClick();
        slots.findViewById(R.id.btnSchedule).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue("the booking did not reach the issues step", current(schedule) instanceof IssuesFragment);
        RecyclerView issues = current(schedule).getView().findViewById(R.id.rvIssues);
        assertEquals("Screen damaged", ((TextView) row(issues, 0).findViewById(R.id.tvIssue)).getText().toString());
    }

    /** My devices' add-device link, the phone category, Nimbus, "add by IMEI" and IMEI: the phone is added. */
    private static void addPhoneByImei(HomeActivity home, String imei) {
        home.findViewById(R.id.llMyDevices).performClick();
        ShadowLooper.idleMainLooper();
        home.findViewById(R.id.tvAddDevice).performClick();
        SelectSubCategoryActivity categories = Robolectric.buildActivity(SelectSubCategoryActivity.class,
                next(home, SelectSubCategoryActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        row(categories.findViewById(R.id.rvSubCategories), 0).findViewById(R.id.rlSubcategory).performClick();
        SelectModelActivity brands = Robolectric.buildActivity(SelectModelActivity.class,
                next(categories, SelectModelActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = brands.findViewById(R.id.rvModels);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if ("Nimbus".equals(((TextView) row(list, i).findViewById(R.id.tvBrandName)).getText().toString())) {
                row(list, i).findViewById(R.id.rlBrandHolder).performClick();
            }
        }
        SelectModelActivity models = Robolectric.buildActivity(SelectModelActivity.class,
                next(brands, SelectModelActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        models.findViewById(R.id.tvAddDeviceBySerialOrIMEI).performClick();
        SerialIMEIActivity entry = Robolectric.buildActivity(SerialIMEIActivity.class,
                next(models, SerialIMEIActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        ((EditText) entry.findViewById(R.id.etSerialNo)).setText(imei);
        entry.findViewById(R.id.btnSaveIMEI).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue("the IMEI was not taken", entry.isFinishing());
    }

    private static Fragment current(ScheduleActivity schedule) {
        return schedule.getSupportFragmentManager().findFragmentById(R.id.schedule_container);
    }

    private static View row(RecyclerView list, int position) {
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
