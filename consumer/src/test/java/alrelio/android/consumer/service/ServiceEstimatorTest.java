package alrelio.android.consumer.service;

import static alrelio.android.consumer.TestBackEnd.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import alrelio.android.consumer.service.serviceEstimator.ServiceEstimatorActivity;

/**
 * The estimator prices a repair: it lists the issues the back end knows for the device and, once
 * an issue is picked, shows the estimated charge from the price card of the device's brand.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceEstimatorTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public final TestBackEnd backEnd = new TestBackEnd();

    @Test
    public void pickedIssueIsPriced() throws Exception {
        int consumerId = backEnd.signUp("9876543211");
        ConsumerProduct product = backEnd.addDevice(consumerId, LocalDate.now().minusYears(3));

        ServiceEstimatorActivity estimator = Robolectric.buildActivity(ServiceEstimatorActivity.class,
                ServiceEstimatorActivity.createIntent(app, product, false)).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView issues = estimator.findViewById(R.id.rvIssues);
        assertNotNull("no issues listed", issues.getAdapter());
        assertTrue("no issues listed", issues.getAdapter().getItemCount() > 0);
        issues.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        issues.layout(0, 0, 480, 800);
        tap(issues.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llIssue));
        ShadowLooper.idleMainLooper();

        assertEquals("no estimate shown", View.VISIBLE, estimator.findViewById(R.id.llPriceEstimate).getVisibility());
        String price = ((TextView) estimator.findViewById(R.id.tvPriceEstimate)).getText().toString();
        assertFalse("empty estimate", price.isEmpty());
    }
}
