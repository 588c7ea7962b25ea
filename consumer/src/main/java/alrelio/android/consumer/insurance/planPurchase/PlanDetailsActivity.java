/*
 * Hosts the plan-details screen. newIntent packs a plan group, a plan, a screen tag and a pushed
 * flag into extras. onCreate reads them back, adds a PlanDetailsFragment into the container frame,
 * sets the toolbar title and picks the back icon. A ProductDetails extra under "ProductDetail"
 * takes priority over the plan group; when neither is usable no fragment is added and the title
 * stays empty. The toolbar fields are filled by the matching view binding, which also sends ivBack
 * taps to dismissView.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.util.DefaultValue;
import alrelio.android.consumer.util.FragmentNavigator;

public class PlanDetailsActivity extends BaseActivity {

    TextView tvTitleToolbar;
    RelativeLayout toolbar;
    ImageView ivBack;

    /**
     * The extra keys must match the ones onCreate reads: "PlanDetails" for a plan but
     * "ProductDetail" for a product. This builder never sets "ProductDetail", so intents built
     * here never take the product branch.
     */
    public static Intent newIntent(Context context, PlanGroup planGroup, PlanDetail planDetail,
                                   String screenTag,boolean isPushed) {

        Intent intent = new Intent(context, PlanDetailsActivity.class);
        intent.putExtra("planGroup", planGroup);
        intent.putExtra("PlanDetails", planDetail);
        intent.putExtra("screenTag",screenTag);
        intent.putExtra("isPushed",isPushed);
        return intent;
    }

    /**
     * Bound to the ivBack click, so both the arrow and the cross act as the normal back action.
     */
    public void dismissView() {
        onBackPressed();
    }

    @Override
    protected int getContainerId() {
        // FragmentNavigator adds the fragment into this frame from onCreate.
        return R.id.flContainer;
    }

    @Override
    protected SessionCallback createConfig() {
        return null;
    }

    @Override
    protected void injectComponent(ActivityInjector activityInjector) {
        activityInjector.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.serv_activity_plan_details);
        // The inherited toolbar is hidden because this layout has its own toolbar, bound to
        // tvTitleToolbar and ivBack.
        baseToolbar.setVisibility(View.GONE);
        Intent intent = getIntent();
        boolean isPushed = intent.getBooleanExtra("isPushed", false);
        ProductDetails productDetails = intent.getParcelableExtra("ProductDetail");
        PlanGroup planGroup = intent.getParcelableExtra("planGroup");
        String screenTag = intent.getStringExtra("screenTag");
        String planTitle = "";
        // Product path: the title comes from the product's plan header, and a null screen tag is
        // turned into an empty string before it reaches the fragment.
        if (productDetails != null) {
            planTitle = productDetails.getPlanHeader();
            FragmentNavigator.addFragment(getSupportFragmentManager(), getContainerId(), PlanDetailsFragment.newInstanceFromProduct(productDetails,
                    DefaultValue.of(screenTag, "").get()), false);
        } else if (planGroup != null && planGroup.getPlanObject() != null && !planGroup.getPlanObject().isEmpty()) {
            // The plan path needs a non-empty plan list because the title comes from the first
            // plan. For example, a group with plans [A, B] shows A's header even when the
            // "PlanDetails" extra is B.
            planTitle = planGroup.getPlanObject().get(0).getPlanHeader();
            PlanGroup plans = intent.getParcelableExtra("planGroup");
            PlanDetail planDetail = intent.getParcelableExtra("PlanDetails");
            // Here the tag is passed as is and may be null; the fragment's readArguments turns a
            // null tag into an empty string.
            FragmentNavigator.addFragment(getSupportFragmentManager(), getContainerId(), PlanDetailsFragment.newInstanceFromPlan(plans, planDetail, intent.getStringExtra("screenTag")), false);
        }
        // The title stays empty when neither branch ran.
        tvTitleToolbar.setText(DefaultValue.of(planTitle,"").get());

        // A pushed screen shows a back arrow, otherwise a close cross
        if (isPushed) {
            ivBack.setImageResource(R.drawable.serv_ic_back);
            ivBack.setColorFilter(ContextCompat.getColor(context, R.color.serv_toolbar_back));
        } else {
            ivBack.setImageResource(R.drawable.serv_ic_back_cross);
            ivBack.setColorFilter(ContextCompat.getColor(context, R.color.serv_toolbar_cross));
        }
    }
}
