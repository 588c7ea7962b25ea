/*
 * Sets up the inbox screen. onCreate applies the inbox layout, hides the base toolbar and passes a
 * new InboxFragment to FragmentNavigator.addFragment for the flContainer view, which
 * getContainerId also reports to the base class. createConfig returns null, so the activity
 * supplies no session callback of its own.
 */
package alrelio.android.consumer.home.inbox;

import android.os.Bundle;
import android.view.View;

import app.injection.ActivityInjector;
import app.injection.LayoutIds;
import app.injection.ResourceIds;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.util.FragmentNavigator;

public class InboxActivity extends BaseActivity {

    @Override
    protected void injectComponent(ActivityInjector activityInjector) {
        activityInjector.inject(this);
    }

    @Override
    protected int getContainerId() {
        return ResourceIds.flContainer;
    }

    @Override
    protected SessionCallback createConfig() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.serv_activity_inbox);
        baseToolbar.setVisibility(View.GONE);
        FragmentNavigator.addFragment(getSupportFragmentManager(), getContainerId(), new InboxFragment(), false);
    }
}
