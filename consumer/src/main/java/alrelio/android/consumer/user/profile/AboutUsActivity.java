/*
 * Sets up the about screen. On creation it sets the about layout and hides the inherited toolbar.
 * It adds a ProfileFragmentAbout to the content frame only when none is there yet, so a recreated
 * activity keeps the fragment the manager restored. exitActivity is bound to the back icon by
 * AboutUsActivity_ViewBinding.
 */
package alrelio.android.consumer.user.profile;

import android.os.Bundle;
import android.view.View;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.injection.LayoutIds;
import app.injection.ResourceIds;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.user.profile.about.ProfileFragmentAbout;
import alrelio.android.consumer.util.FragmentNavigator;

public class AboutUsActivity extends BaseActivity {

    @Override
    protected void injectComponent(ActivityInjector injector) {
        injector.inject(this);
    }

    @Override
    protected int getContainerId() {
        return ResourceIds.contentFrame;
    }

    public void exitActivity(){
        finish();
        // This must follow finish() so the animation applies to this closing transition: the
        // screen slides down while the one below stays put.
        overridePendingTransition(R.anim.serv_stay, R.anim.serv_slide_down_bottom);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.serv_activity_about_us);

        baseToolbar.setVisibility(View.GONE);

        ProfileFragmentAbout profileFragmentAbout = (ProfileFragmentAbout) getSupportFragmentManager().findFragmentById(ResourceIds.contentFrame);
        // The fragment is added without arguments, so it falls back to the app-config about text
        // and items and shows the version row.
        if (profileFragmentAbout == null) {
            FragmentNavigator.addFragment(getSupportFragmentManager(), getContainerId(), new ProfileFragmentAbout(), false);
        }
    }

    @Override
    protected SessionCallback createConfig() {
        return null;
    }


}
