/*
 * Hosts the device-list screen. The static builders put the listener type, service category,
 * source and, optionally, a claim-only flag into the launch intent. onCreate reads those extras
 * back and places a MyDevicesFragment in the fragment container, with the base toolbar hidden.
 */
package alrelio.android.consumer.ownership.mydevices;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.injection.LayoutIds;
import app.injection.ResourceIds;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.util.FragmentNavigator;

public class MyDevicesActivity extends BaseActivity {

    @Override
    protected int getContainerId() {
        return ResourceIds.fragment_container;
    }

    @Override
    protected void injectComponent(ActivityInjector activityScopeInjector) {
        activityScopeInjector.inject(this);
    }

    @Override
    protected SessionCallback createConfig() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.serv_activity_my_devices);
        showDevicesFragment();
    }

    /**
     * This builder leaves out "isOnlyClaim", so showDevicesFragment reads the flag as false for
     * intents built here.
     */
    public static Intent newIntent(Context context, String serviceCategory, int listener, String source) {
        Intent intent = new Intent(context, MyDevicesActivity.class);
        intent.putExtra("listener", listener);
        intent.putExtra("ServiceCategory", serviceCategory);
        intent.putExtra("Source", source);
        return intent;
    }

    public static Intent newIntentOnlyClaim(Context context,String serviceCategory,
                                            int listener, String source, boolean isOnlyClaim) {
        Intent intent = new Intent(context, MyDevicesActivity.class);
        intent.putExtra("listener", listener);
        intent.putExtra("ServiceCategory", serviceCategory);
        intent.putExtra("isOnlyClaim",isOnlyClaim);
        intent.putExtra("Source", source);
        return intent;
    }

    private void showDevicesFragment() {
        Intent intent = getIntent();
        // An intent with no extras at all only gets the error toast and no fragment, which leaves
        // the container empty.
        if (intent.getExtras() != null) {
            // Defaults to 2 when the key is missing, while the fragment's own default is 3; both
            // builders here always put the key, so this default only matters for intents built
            // some other way.
            int listenerType = intent.getIntExtra("listener", 2);
            String serviceCategory = intent.getStringExtra("ServiceCategory");
            String source = intent.getStringExtra("Source");

            boolean isOnlyClaim = intent.getBooleanExtra("isOnlyClaim",false);
            baseToolbar.setVisibility(View.GONE);
            int stayAnimation = R.anim.serv_stay;
            // The fragment is added only when the container is empty, so a recreated activity
            // whose fragment manager already restored the fragment does not stack a second copy.
            if (getSupportFragmentManager().findFragmentById(getContainerId()) == null)
            FragmentNavigator.addFragment(getSupportFragmentManager(), getContainerId(),
                    MyDevicesFragment.newInstanceOnlyClaim(serviceCategory, listenerType, source,isOnlyClaim),
                    false, stayAnimation, stayAnimation);
        } else
            showToast(getString(R.string.serv_something_went_wrong),Toast.LENGTH_SHORT,true);
    }

    /**
     * Target of the back-icon click wired in MyDevicesActivity_ViewBinding.
     */
    public void clickedBack() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
