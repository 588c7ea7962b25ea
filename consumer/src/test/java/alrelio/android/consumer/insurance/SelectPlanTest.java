package alrelio.android.consumer.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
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
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.planPurchase.PlanDetailsActivity;
import alrelio.android.consumer.insurance.planPurchase.SelectPlanActivity;
import app.preferences.AppPreferences;

/**
 * Comparing plans: the plan list shows the plans the back end offers for the device, and a tapped
 * plan opens its details screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectPlanTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private TestBackEnd backEnd;

  @Rule
  public final RxTrampoline rx = new RxTrampoline();

  @Before
  public void setUp() throws Exception {
    backEnd = TestBackEnd.start();
  }

  @After
  public void tearDown() {
    backEnd.stop();
  }

  @Test
  public void planListShowsDevicePlansAndOpensTheTappedOne() throws Exception {
    int consumerId = backEnd.signUp("9876543211");
    ConsumerProduct product = backEnd.addDevice(consumerId, LocalDate.now().minusDays(30));
    Gson gson = new Gson();

    JsonObject ask = new JsonObject();
    ask.addProperty("ConsumerProductID", product.getConsumerProductID());
    PlanGroup group = gson.fromJson(backEnd.call("ConsumerProduct/fetchEligiblePlans", ask).getAsJsonArray().get(0), PlanGroup.class);
    new AppPreferences(app).putInt("ConsumerID", consumerId);

    SelectPlanActivity select = Robolectric.buildActivity(SelectPlanActivity.class,
        SelectPlanActivity.createIntent(app, group, "MyDevices", true)).setup().get();
    ShadowLooper.idleMainLooper();
    RecyclerView list = select.findViewById(R.id.rvSelectPlan);
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1920);
    assertEquals("plans listed", group.getPlanObject().size(), list.getAdapter().getItemCount());
    assertTrue("the back end offered no choice of plans", group.getPlanObject().size() > 1);
    for (int i = 0; i < group.getPlanObject().size(); i++) {
      TextView name = list.getChildAt(i).findViewById(R.id.tvPlanName);
      assertEquals(group.getPlanObject().get(i).getPlanHeader(), name.getText().toString());
    }

    PlanDetail chosen = group.getPlanObject().get(1);
    list.getChildAt(1).findViewById(R.id.rlPlanContainer).performClick();
    Intent details = shadowOf(select).getNextStartedActivity();
    assertEquals(PlanDetailsActivity.class.getName(), details.getComponent().getClassName());

    PlanDetailsActivity detailsScreen = Robolectric.buildActivity(PlanDetailsActivity.class, details).setup().get();
    ShadowLooper.idleMainLooper();
    TextView planName = detailsScreen.findViewById(R.id.tvPlanName);
    assertEquals(chosen.getAlternatePlanDisplayName(), planName.getText().toString());
  }
}
