package alrelio.android.consumer.ownership.deviceDetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import alrelio.android.consumer.R;
import app.injection.ActivityInjector;
import app.injection.DrawableIds;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.pager.TabFragmentAdapter;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.planPurchase.SelectPlanActivity;
import alrelio.android.consumer.ownership.deviceDetails.deviceBills.DeviceBillsFragment;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.DeviceInfoFragment;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.DynamicDeviceInfoFragment;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.DeviceIdentifiers;

/**
 * One device: its details page (DeviceInfoFragment for a registered product, DynamicDeviceInfoFragment
 * for an unregistered one) and its bills, in tabs. The pages read the product from here. The
 * product is reloaded from the back end, then the plans it may still buy are asked for.
 */
public class DeviceDetailsActivity extends BaseActivity implements DeviceDetailsView, DeviceDetailsListener,
        DynamicDeviceInfoFragment.ConsumerProductProvider {

    public DeviceDetailsPresenter presenter;
    public Picasso picasso;

    TabLayout tlDeviceDetails;
    ViewPager vpDeviceDetails;
    TextView tvEligiblePlans;

    private ConsumerProduct consumerProduct;
    private boolean editMode;
    private String source;
    private ArrayList<PlanGroup> planGroups;

    public static Intent createIntent(Context context, ConsumerProduct consumerProduct, boolean canAddIssue) {
        Intent intent = new Intent(context, DeviceDetailsActivity.class);
        intent.putExtra("ConsumerProduct", consumerProduct);
        return intent;
    }

    public static Intent createIntentWithTag(Context context, ConsumerProduct consumerProduct, String source) {
        Intent intent = createIntent(context, consumerProduct, false);
        intent.putExtra("Source", source);
        return intent;
    }

    public static Intent createIntentWithPlan(Context context, ConsumerProduct consumerProduct, String source,
                                              String planType, boolean multiplePlans) {
        return createIntentWithTag(context, consumerProduct, source);
    }

    @Override
    protected SessionCallback createConfig() {
        return this;
    }

    @Override
    protected void injectComponent(ActivityInjector activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        consumerProduct = intent.getParcelableExtra("ConsumerProduct");
        source = intent.getStringExtra("Source");
        setContentView(R.layout.serv_activity_my_device_screen);
        tlDeviceDetails = findViewById(R.id.tlDeviceDetails);
        vpDeviceDetails = findViewById(R.id.vpDeviceDetails);
        tvEligiblePlans = findViewById(R.id.tvEligiblePlans);
        tvEligiblePlans.setOnClickListener(this::openPlans);
        findViewById(R.id.rlDeleteDevice).setOnClickListener(v -> presenter.deleteProduct(consumerProduct));
        if (consumerProduct == null) {
            setStatus(getString(R.string.serv_something_went_wrong), true);
            finish();
            return;
        }
        setPresenter(presenter);
        showPages();
        if (consumerProduct.getConsumerProductID() > 0) {
            refresh();
            presenter.fetchProductDetails(consumerProduct.getConsumerProductID());
        }
    }

    private void setPresenter(BaseDeviceDetailsPresenter presenter) {
        setCallbacks(presenter);
    }

    private void showPages() {
        AppUtils.setupToolbar(this, consumerProduct.getConsumerProductName(), R.color.serv_toolbar_text,
                R.color.serv_toolbar, DrawableIds.serv_ic_back);
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager());
        if (consumerProduct.getConsumerProductID() != 0) {
            adapter.addFragment(new DeviceInfoFragment(), getString(R.string.serv_device_details));
        } else {
            adapter.addFragment(DynamicDeviceInfoFragment.newInstance(editMode, false, false, true, false),
                    getString(R.string.serv_device_details));
        }
        adapter.addFragment(DeviceBillsFragment.newInstance(), getString(R.string.serv_device_purchase_bills));
        vpDeviceDetails.setAdapter(adapter);
        tlDeviceDetails.setupWithViewPager(vpDeviceDetails);
    }

    public ConsumerProduct getConsumerProduct() {
        return consumerProduct;
    }

    /**
     * Whether the details page opens in edit mode.
     */
    public boolean isEditMode() {
        return editMode;
    }

    @Override
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public void onProductChanged(ConsumerProduct consumerProduct) {
        this.consumerProduct = consumerProduct;
        AppUtils.setupToolbar(this, consumerProduct.getConsumerProductName(), R.color.serv_toolbar_text,
                R.color.serv_toolbar, DrawableIds.serv_ic_back);
    }

    @Override
    public void showProduct(ConsumerProduct product) {
        onProductChanged(product);
        presenter.requestEligiblePlans(session.getConsumerId(), product, DeviceIdentifiers.getInstance(this));
    }

    /**
     * Only plan groups still for sale (GroupStatus -2) are offered.
     */
    @Override
    public void showEligiblePlans(ArrayList<PlanGroup> planGroups) {
        this.planGroups = new ArrayList<>();
        for (PlanGroup planGroup : planGroups) {
            if (planGroup.getGroupStatus() == -2) {
                this.planGroups.add(planGroup);
            }
        }
        if (this.planGroups.isEmpty()) {
            tvEligiblePlans.setVisibility(View.GONE);
        } else {
            tvEligiblePlans.setText(getString(R.string.serv_model_eligible, consumerProduct.getConsumerProductName()));
            tvEligiblePlans.setVisibility(View.VISIBLE);
        }
    }

    private void openPlans(View view) {
        if (planGroups != null && !planGroups.isEmpty()) {
            startActivity(SelectPlanActivity.createIntent(this, planGroups.get(0), source, true));
            overridePendingTransition(R.anim.serv_enter_from_right, R.anim.serv_stay);
        }
    }

    /**
     * The device was deleted: nothing is left to show.
     */
    @Override
    public void closeAfterDelete() {
        finish();
    }

    @Override
    public void setStatus(String message, boolean isError) {
        showToast(message, Toast.LENGTH_SHORT, true);
    }

    @Override
    public void refresh() {
        showLoading(getString(R.string.serv_processing), false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.dispose();
        }
    }
}
