/*
 * Hosts plan selection: it sets its layout and, on first creation only, adds a
 * PlanSelectionFragment built from the intent's extras into the container that getContainerId
 * returns.
 */
package alrelio.android.consumer.service.claimFulfilment.planSelection;

import android.os.Bundle;

import app.injection.ActivityInjector;
import app.injection.LayoutIds;
import app.injection.ResourceIds;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.util.FragmentNavigator;

public class PlanSelectionActivity extends BaseActivity {

    @Override
    protected void injectComponent(ActivityInjector injector) {
        injector.inject(this);
    }

    @Override
    protected int getContainerId() {
        return ResourceIds.container_plan_selection;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.serv_activity_plan_selection);
        // Skipped when restoring from saved state, because the fragment manager then recreates the
        // fragment itself and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            FragmentNavigator.addFragment(getSupportFragmentManager(), getContainerId(), PlanSelectionFragment.newInstance(getIntent().getExtras()), true);
        }
    }

    @Override
    protected SessionCallback createConfig() {
        return null;
    }
}
