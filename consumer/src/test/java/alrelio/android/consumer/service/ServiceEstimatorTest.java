package alrelio.android.consumer.service;

import static alrelio.android.consumer.TestBackEnd.next;
import static alrelio.android.consumer.TestBackEnd.row;
import static alrelio.android.consumer.TestBackEnd.tap;
import static alrelio.android.consumer.TestBackEnd.tapAction;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import alrelio.android.consumer.R;
import alrelio.android.consumer.TestBackEnd;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.ownership.mydevices.MyDevicesActivity;
import alrelio.android.consumer.service.serviceEstimator.ServiceEstimatorActivity;

/**
 * The estimator prices a repair: home's estimate action and the user's phone open it, it lists the
 * issues the back end knows for the phone and, once an issue is picked, shows the estimated charge
 * from the price card of the phone's brand.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceEstimatorTest {

    @Rule
    public final TestBackEnd backEnd = new TestBackEnd();

    @Test
    public void pickedIssueIsPriced() throws Exception {
        HomeActivity home = backEnd.homeOnPhone("9876543211");
        tapAction(home, home.getString(R.string.serv_estimate_action_util));
        MyDevicesActivity devices = Robolectric.buildActivity(MyDevicesActivity.class,
                next(home, MyDevicesActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        tap(row(devices.findViewById(R.id.rvMyDevices), 0).findViewById(R.id.cvConsumerProduct));
        ServiceEstimatorActivity estimator = Robolectric.buildActivity(ServiceEstimatorActivity.class,
                next(devices, ServiceEstimatorActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView issues = estimator.findViewById(R.id.rvIssues);
        assertTrue("no issues listed", issues.getAdapter().getItemCount() > 0);
        tap(row(issues, 0).findViewById(R.id.llIssue));
        ShadowLooper.idleMainLooper();

        assertEquals("no estimate shown", View.VISIBLE, estimator.findViewById(R.id.llPriceEstimate).getVisibility());
        // The first issue is a level-1 one: the phone's brand and kind price it at its card's Level1.
        JsonObject ask = new JsonObject();
        ask.addProperty("ProductSubCategoryID", 12);
        ask.addProperty("BrandID", 1);
        int level1 = backEnd.call("ProductPricechart/getPriceCard", ask).getAsJsonObject()
                .getAsJsonObject("PriceCard").get("Level1").getAsInt();
        String price = ((TextView) estimator.findViewById(R.id.tvPriceEstimate)).getText().toString();
        assertTrue(price, price.contains(String.format("%,d", level1)));
    }
}
