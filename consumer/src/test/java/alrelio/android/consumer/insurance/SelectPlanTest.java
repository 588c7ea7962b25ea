package alrelio.android.consumer.insurance;

import static alrelio.android.consumer.TestBackEnd.laidOut;
import static alrelio.android.consumer.TestBackEnd.next;
import static alrelio.android.consumer.TestBackEnd.planOffer;
import static alrelio.android.consumer.TestBackEnd.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import alrelio.android.consumer.R;
import alrelio.android.consumer.TestBackEnd;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.planPurchase.PlanDetailsActivity;
import alrelio.android.consumer.insurance.planPurchase.SelectPlanActivity;

/**
 * Plans on sale for the phone: home offers each group the back end has on sale, the group's
 * action lists its plans, and a tapped plan opens its details screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectPlanTest {

    @Rule
    public final TestBackEnd backEnd = new TestBackEnd();

    @Test
    public void homeOffersThePhonesPlansAndOpensTheTappedOne() throws Exception {
        Intent plans = planOffer(backEnd.homeOnPhone("9876543211"), "Screen Protection");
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
    }
}
