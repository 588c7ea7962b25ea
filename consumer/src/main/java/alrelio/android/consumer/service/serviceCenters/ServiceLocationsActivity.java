/*
 * Hosts the service-locations screen by inflating its layout and adding one
 * ServiceLocationsFragment to the container, passing the whole intent extras bundle as that
 * fragment's arguments. Callers build the launching intent in one of two ways: createIntent packs
 * a product, an address and a flow value, while createIntentWithExtras copies an existing bundle
 * so that any further keys reach the fragment.
 */
package alrelio.android.consumer.service.serviceCenters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.orhanobut.logger.Logger;

import app.injection.ActivityInjector;
import app.injection.LayoutIds;
import app.injection.ResourceIds;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.util.FragmentNavigator;

public class ServiceLocationsActivity extends BaseActivity {

    private Bundle extras;

    public ServiceLocationsActivity() {
    }
    /**
     * The keys "ConsumerProduct", "ConsumerAddress" and "flow" must match the ones
     * ServiceLocationsFragment.readArguments reads back. No service request is stored here, so
     * that fragment's header and selection logic fall back to their no-request paths.
     */
    public static Intent createIntent(Context context, ConsumerProduct consumerProduct, ConsumerAddress consumerAddress, int flow) {
        Intent intent = new Intent(context, ServiceLocationsActivity.class);
        intent.putExtra("ConsumerProduct", consumerProduct);
        intent.putExtra("ConsumerAddress", consumerAddress);
        intent.putExtra("flow", flow);
        return intent;
    }

    private void showServiceLocations(){
        extras = getIntent().getExtras();
        if (extras != null) {
            // createIntent never sets "isPushed", so intents built by it always yield the default
            // true.
            isPushed = extras.getBoolean("isPushed", true);
            // On recreation the fragment manager restores the earlier fragment, and this check
            // keeps a second copy from being stacked on top.
            if (getSupportFragmentManager().findFragmentById(getContainerId()) == null) {
                FragmentNavigator.addFragment(getSupportFragmentManager(), getContainerId(), ServiceLocationsFragment.newInstance(extras), true);
            }
        } else {
            Logger.d("Data not found in intent");
        }
    }
    @Override
    protected int getContainerId() {
        return ResourceIds.service_centers_container;
    }

    @Override
    protected void injectComponent(ActivityInjector activityInjector) {
        activityInjector.inject(this);
    }

    @Override
    protected SessionCallback createConfig() {
        return null;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.serv_activity_service_centers);
        // Runs after setContentView because the fragment container must exist before the fragment
        // is added.
        showServiceLocations();
    }
    /**
     * All keys in the bundle are copied. This lets a caller supply "ConsumerServiceRequest",
     * "DropOffInstructions" or "DropOffCenters", which createIntent cannot set.
     */
    public static Intent createIntentWithExtras(Context context, Bundle extras) {
        Intent intent = new Intent(context, ServiceLocationsActivity.class);
        intent.putExtras(extras);
        return intent;
    }
}
