package alrelio.android.consumer.insurance;

import static alrelio.android.consumer.TestBackEnd.laidOut;
import static alrelio.android.consumer.TestBackEnd.next;
import static alrelio.android.consumer.TestBackEnd.planOffer;
import static alrelio.android.consumer.TestBackEnd.row;
import static alrelio.android.consumer.TestBackEnd.tap;
import static alrelio.android.consumer.TestBackEnd.tapAction;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import alrelio.android.consumer.R;
import alrelio.android.consumer.TestBackEnd;
import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.planPurchase.PlanDetailsActivity;
import alrelio.android.consumer.insurance.planPurchase.SelectPlanActivity;
import alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsActivity;
import app.preferences.AppPreferences;

/**
 * Plans on sale for the phone: after three home loads home still offers each group the back end
 * has on sale, and the phone's details its plans, with no plan sold by itself; the group's action
 * lists its plans, a tapped plan opens its details screen, and its terms open the plan's terms page.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectPlanTest {

    @Rule
    public final TestBackEnd backEnd = new TestBackEnd();

    @Test
    public void homeOffersThePhonesPlansAndOpensTheTappedOne() throws Exception {
        HomeActivity home = backEnd.signInOnPhone("9876543211");
        for (int load = 2; load <= 3; load++) {
            tap(home.findViewById(R.id.llHome));
            ShadowLooper.idleMainLooper();
        }
        // The one plan of the warranty group opens its details at once.
        shadowOf(home).clearNextStartedActivities();
        tapAction(home, "Extended Warranty");
        next(home, PlanDetailsActivity.class);
        JsonObject mine = new JsonObject();
        mine.addProperty("ConsumerID", new AppPreferences(home).getConsumerId());
        assertEquals("a plan was sold by itself", 0, backEnd.call("ConsumerProduct/getPurchaseHistory", mine).getAsJsonArray().size());
        DeviceDetailsActivity phone = firstDevice(home);
        assertEquals("the phone's details offer no plan on sale", View.VISIBLE, phone.findViewById(R.id.tvEligiblePlans).getVisibility());

        tap(home.findViewById(R.id.llHome));
        ShadowLooper.idleMainLooper();
        Intent plans = planOffer(home, "Screen Protection");
        PlanGroup group = plans.getParcelableExtra("planGroup");
        assertEquals(-2, group.getGroupStatus());
        SelectPlanActivity select = Robolectric.buildActivity(SelectPlanActivity.class, plans).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = select.findViewById(R.id.rvSelectPlan);
        laidOut(list);
        assertEquals("plans listed", group.getPlanObject().size(), list.getAdapter().getItemCount());
        assertTrue("the back end offered no choice of plans", group.getPlanObject().size() > 1);
        for (int i = 0; i < group.getPlanObject().size(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tvPlanName);
            assertEquals(group.getPlanObject().get(i).getPlanHeader(), name.getText().toString());
        }

        PlanDetail chosen = group.getPlanObject().get(1);
        tap(list.getChildAt(1).findViewById(R.id.rlPlanContainer));
        Intent details = next(select, PlanDetailsActivity.class);

        PlanDetailsActivity detailsScreen = Robolectric.buildActivity(PlanDetailsActivity.class, details).setup().get();
        ShadowLooper.idleMainLooper();
        TextView planName = detailsScreen.findViewById(R.id.tvPlanName);
        assertEquals(chosen.getAlternatePlanDisplayName(), planName.getText().toString());

        tap(detailsScreen.findViewById(R.id.tvTerms));
        WebViewActivity terms = Robolectric.buildActivity(WebViewActivity.class,
                next(detailsScreen, WebViewActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        String page = shadowOf((WebView) terms.findViewById(R.id.wvBrowseUrl)).getLastLoadedUrl();
        assertEquals(chosen.getTermsAndConditionsLink(), page);
        try (InputStream in = new URL(page).openStream()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(text, text.contains(chosen.getPlanHeader()));
        }
    }

    @Test
    public void aOnePlanGroupOpensItsDetailsOnceAfterTheScreenTurns() throws Exception {
        HomeActivity home = backEnd.home("9876543212");
        JsonObject laptop = new JsonObject();
        laptop.addProperty("ConsumerID", new AppPreferences(home).getConsumerId());
        laptop.addProperty("ProductID", 2101);
        laptop.addProperty("ProductName", "Orbit Book 14");
        laptop.addProperty("ProductSubCategoryID", 15);
        laptop.addProperty("BrandID", 2);
        backEnd.call("ConsumerProduct/addDevice", laptop);
        DeviceDetailsActivity device = firstDevice(home);
        // The laptop's first group on sale holds one plan, whose details open at once.
        tap(device.findViewById(R.id.tvEligiblePlans));
        ActivityController<SelectPlanActivity> select = Robolectric.buildActivity(SelectPlanActivity.class,
                next(device, SelectPlanActivity.class)).setup();
        ShadowLooper.idleMainLooper();
        next(select.get(), PlanDetailsActivity.class);
        select.recreate();
        ShadowLooper.idleMainLooper();
        next(select.get(), PlanDetailsActivity.class);
        assertNull("the plan's details opened twice", shadowOf(select.get()).getNextStartedActivity());
    }

    /** My devices and its first card: the device's details screen. */
    private static DeviceDetailsActivity firstDevice(HomeActivity home) {
        tap(home.findViewById(R.id.llMyDevices));
        ShadowLooper.idleMainLooper();
        shadowOf(home).clearNextStartedActivities();
        tap(row(home.findViewById(R.id.rvMyDevices), 0).findViewById(R.id.cvConsumerProduct));
        DeviceDetailsActivity device = Robolectric.buildActivity(DeviceDetailsActivity.class,
                next(home, DeviceDetailsActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        return device;
    }
}
