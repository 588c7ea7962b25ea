package alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.injection.LayoutIds;
import app.injection.ResourceIds;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.util.FragmentNavigator;

/**
 * Hosts the claim form. The extras are handed to ClaimRaiseFragment unchanged.
 */
public class ClaimRaiseActivity extends BaseActivity {

    /**
     * The keys must match the ones ClaimRaiseFragment reads from its arguments.
     */
    public static Intent newIntent(Context context, ConsumerProduct consumerProduct, ProductDetails productDetails,
                                   String serviceCategory, boolean isPushed) {
        Intent intent = new Intent(context, ClaimRaiseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("ConsumerProduct", consumerProduct);
        bundle.putParcelable("SelectedProductDetails", productDetails);
        bundle.putString("ServiceCategory", serviceCategory);
        bundle.putBoolean("isPushed", isPushed);
        intent.putExtras(bundle);
        return intent;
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
        return ResourceIds.container_claim_from;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.serv_activity_claim_raise);
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) return;
        isPushed = bundle.getBoolean("isPushed", false);
        if (savedInstanceState != null) return;
        ClaimRaiseFragment fragment = ClaimRaiseFragment.newInstance(bundle.getParcelable("ConsumerProduct"),
                bundle.getParcelable("SelectedProductDetails"), bundle.getString("ServiceCategory"));
        FragmentNavigator.addFragment(getSupportFragmentManager(), getContainerId(), fragment, false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (isPushed) {
            overridePendingTransition(R.anim.serv_stay, R.anim.serv_exit_to_right);
        } else {
            overridePendingTransition(R.anim.serv_stay, R.anim.serv_slide_down_bottom);
        }
    }
}
