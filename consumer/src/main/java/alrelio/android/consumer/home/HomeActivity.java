package alrelio.android.consumer.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.orhanobut.hawk.Hawk;

import java.util.List;

import alrelio.android.consumer.R;
import app.di.providers.HomePresenterModule;
import app.injection.ActivityInjector;
import app.injection.LayoutIds;
import app.injection.ResourceIds;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.constants.FeatureFlags;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.home.inbox.InboxActivity;
import alrelio.android.consumer.ownership.mydevices.MyDevicesFragment;
import alrelio.android.consumer.service.services.ServicesFragment;
import alrelio.android.consumer.user.profile.ProfileFragment;
import alrelio.android.consumer.util.DefaultValue;

/**
 * The signed-in home: a bottom navigation (Home, My devices, Services, Inbox, Profile) whose tabs
 * swap fragments in home_container; Inbox opens InboxActivity. Injected through HomeComponent.
 */
public class HomeActivity extends BaseActivity implements HomeFragmentView {
    HomePresenter lifecycleHelper;

    LinearLayout llInbox;
    List<ImageView> navImageViews;
    List<TextView> navTextViews;
    Fragment homeFragment;

    @Override
    protected void injectComponent(ActivityInjector activityInjector) {
        HomeComponentImpl.builder()
                .setModule(new HomePresenterModule(this))
                .setActivityComponent(getComponent())
                .build()
                .inject(this);
    }

    @Override
    protected SessionCallback createConfig() {
        return this;
    }

    @Override
    protected int getContainerId() {
        return ResourceIds.home_container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.serv_activity_home);
        baseToolbar.setVisibility(View.GONE);
        setCallbacks(lifecycleHelper);
        if (savedInstanceState == null) {
            selectNavigationAction(findViewById(ResourceIds.llHome));
        }
    }

    /**
     * The tab order matches navImageViews and navTextViews.
     */
    void selectNavigationAction(View view) {
        int id = view.getId();
        if (id == ResourceIds.llInbox) {
            startActivity(new Intent(this, InboxActivity.class));
            overridePendingTransition(R.anim.serv_enter_from_right, R.anim.serv_stay);
            return;
        }
        int tab;
        Fragment fragment;
        if (id == ResourceIds.llMyDevices) {
            tab = 1;
            fragment = MyDevicesFragment.newInstance("", 3, "HomeActivity");
        } else if (id == ResourceIds.llServices) {
            tab = 2;
            // The services of the default device; without one, an empty product (ID 0) loads nothing.
            fragment = ServicesFragment.newInstance();
            fragment.getArguments().putParcelable("ConsumerProduct",
                    DefaultValue.of((ConsumerProduct) Hawk.get("defaultDeviceProduct"), new ConsumerProduct()).get());
        } else if (id == ResourceIds.llProfile) {
            tab = 4;
            fragment = ProfileFragment.newInstance();
        } else {
            tab = 0;
            // One home for the activity: a tap on Home while it shows replaces it with itself, which
            // changes nothing, and a sheet it left up reaches it again once it is back.
            if (homeFragment == null) {
                homeFragment = FeatureFlags.flagJ ? HomeFragmentMedion.newInstance() : HomeFragment.newInstance();
            }
            fragment = homeFragment;
        }
        for (int i = 0; i < navImageViews.size(); i++) {
            navImageViews.get(i).setSelected(i == tab);
            navTextViews.get(i).setSelected(i == tab);
        }
        getSupportFragmentManager().beginTransaction().replace(getContainerId(), fragment).commit();
    }

    @Override
    public void refresh() {
        showLoading(getString(R.string.serv_processing), false);
    }

    @Override
    protected void onDestroy() {
        if (lifecycleHelper != null)
            lifecycleHelper.dispose();
        super.onDestroy();
    }
}
