/*
 * Hosts the add-issues screen: createIntent packs the product, service request and a pushed flag
 * into extras, and onCreate inflates the layout and places one IssuesFragment in the issues
 * container. The fragment is always created with its set-result flag false, so from this screen
 * the fragment submits the issues itself instead of forwarding them to a confirmation step.
 */
package alrelio.android.consumer.service.issues.addIssue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.injection.ActivityInjector;
import app.injection.LayoutIds;
import app.injection.ResourceIds;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.util.FragmentNavigator;

public class IssuesActivity extends BaseActivity {


    /**
     * The extra keys written here must match the ones showIssuesFragment reads back; Bundle keys
     * are case-sensitive.
     */
    public static Intent createIntent(Context context, ConsumerProduct consumerProduct, ConsumerServiceRequest consumerServiceRequest, boolean isPushed) {
        Intent intent = new Intent(context, IssuesActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("ConsumerProduct", consumerProduct);
        bundle.putParcelable("ConsumerServiceRequest", consumerServiceRequest);
        bundle.putBoolean("isPushed", isPushed);
        intent.putExtras(bundle);
        return intent;
    }

    private void showIssuesFragment() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // isPushed is not declared in this class, so this writes an inherited field; it
            // defaults to false when the extra is absent.
            isPushed = bundle.getBoolean("isPushed", false);
            ConsumerProduct consumerProduct = bundle.getParcelable("ConsumerProduct");
            ConsumerServiceRequest request = bundle.getParcelable("ConsumerServiceRequest");
            // The fragment is added only when the container is empty, so a recreated activity
            // whose fragment was restored does not get a second copy.
            if (getSupportFragmentManager().findFragmentById(getContainerId()) == null) {
                FragmentNavigator.addFragment(getSupportFragmentManager(), getContainerId(), IssuesFragment.newInstance(consumerProduct, request, false), true);
            }
        }
    }

    @Override
    protected int getContainerId() {
        return ResourceIds.issues_container;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.serv_activity_issues);
        showIssuesFragment();
    }

    @Override
    protected void injectComponent(ActivityInjector injector) {
        injector.inject(this);
    }

    @Override
    protected SessionCallback createConfig() {
        return null;
    }
}
