/*
 * Hosts the upload-invoice screen: the static factories put everything into intent extras, and
 * onCreate reads them back to pick and add the fragment. The "listener" extra sets the screen
 * type: 10 for the claim flow from createIntent, and 12 for the plan flows, which createPlanIntent
 * always sets. Only a result with request code 62 is passed on to the fragment in the container,
 * and a "closeActivationScreens" event on the RxEventBus finishes the activity.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import app.injection.ActivityInjector;
import app.injection.LayoutIds;
import app.injection.ResourceIds;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.constants.FeatureFlags;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.util.FragmentNavigator;
import alrelio.android.consumer.util.RxEventBus;
import alrelio.android.consumer.util.AppUtils;

public class UploadInvoiceActivity extends BaseActivity {

    /**
     * Read from the "listener" extra; it decides both which fragment is added and whether back
     * press runs the activation hook.
     */
    private int screenType;

    /**
     * The screen type is stored under the "listener" key that showUploadFragment reads.
     */
    public static Intent createIntent(Context context, ConsumerProduct consumerProduct, String serviceCategory, int screenType, boolean isPushed) {
        Intent intent = new Intent(context, UploadInvoiceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isPushed", isPushed);
        bundle.putInt("listener", screenType);
        bundle.putParcelable("ConsumerProduct", consumerProduct);
        bundle.putString("ServiceCategory", serviceCategory);
        intent.putExtras(bundle);
        return intent;
    }

    private void showUploadFragment() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) return;
        isPushed = bundle.getBoolean("isPushed", false);
        // A missing "listener" falls back to 11, which matches neither branch below, so no
        // fragment is added.
        screenType = bundle.getInt("listener", 11);
        // A fragment restored by the system is already in the container.
        if (getSupportFragmentManager().findFragmentById(getContainerId()) != null) return;
        ConsumerProduct consumerProduct = bundle.getParcelable("ConsumerProduct");
        String serviceCategory = bundle.getString("ServiceCategory");
        // Type 10 builds the fragment from the individual extras, while type 12 hands over the
        // whole bundle so plan details, purchase date, tag and cost reach the fragment.
        if (screenType == 10) {
            UploadInvoiceFragment fragment = UploadInvoiceFragment.newInstanceWithListener(screenType, consumerProduct, serviceCategory, isPushed);
            FragmentNavigator.addFragment(getSupportFragmentManager(), getContainerId(), fragment, true);
        } else if (screenType == 12) {
            FragmentNavigator.addFragment(getSupportFragmentManager(), getContainerId(), UploadInvoiceFragment.newInstance(bundle), true);
        }
    }

    @Override
    protected void injectComponent(ActivityInjector injector) {
        injector.inject(this);
    }

    @Override
    protected SessionCallback createConfig() {
        return null;
    }

    @Override
    protected int getContainerId() {
        return ResourceIds.container_upload_invoice;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 62) {
            // The fragment in the container receives the result directly; this expects a fragment
            // to be present when code 62 comes back.
            getSupportFragmentManager()
                    .findFragmentById(getContainerId())
                    .onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The activation back-press hook runs only in the activation flow for type 10, before the
        // normal back handling.
        if (FeatureFlags.isActivationFlow && screenType == 10)
            AppUtils.onActivationBackPressed(context, commonComponent);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before showUploadFragment, because that method looks up and
        // adds to the container it defines.
        setContentView(LayoutIds.serv_activity_upload_invoice);
        showUploadFragment();
        RxEventBus.subscribe("closeActivationScreens", this, o -> {
            finish();
        });
    }

    /**
     * Always sets type 12 and isPushed true, so showUploadFragment takes the plan branch.
     */
    public static Intent createPlanIntent(Context context, ConsumerProduct consumerProduct,
                                          ArrayList<PlanDetail> planDetails, String purchaseDate, boolean hasSkippedDOP, int tag) {
        Intent intent = new Intent(context, UploadInvoiceActivity.class);

        Bundle bundle = new Bundle();
        bundle.putParcelable("ConsumerProduct", consumerProduct);
        bundle.putParcelableArrayList("PlanDetails", planDetails);
        bundle.putString("DateOfPurchase", purchaseDate);
        bundle.putInt("listener", 12);
        bundle.putInt("screenTag", tag);
        bundle.putBoolean("isPushed", true);
        bundle.putBoolean("HasSkippedDOP", hasSkippedDOP);

        intent.putExtras(bundle);
        return intent;
    }

    public static Intent createPlanIntentWithCost(Context context, ConsumerProduct consumerProduct, ArrayList<PlanDetail> planDetails, String purchaseDate, int cost, boolean hasSkippedDOP, int tag) {
        Intent intent = createPlanIntent(context, consumerProduct, planDetails, purchaseDate, hasSkippedDOP, tag);
        // The cost is added to the same intent extras, so getIntent().getExtras() in
        // showUploadFragment also carries it into the fragment's bundle.
        intent.putExtra("ProductPurchaseCost", cost);
        return intent;
    }
}
