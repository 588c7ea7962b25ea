/*
 * Shows the user profile as swipeable tabs. onViewCreated builds a TabFragmentAdapter, attaches it
 * to the ViewPager, then links the TabLayout and styles the tabs. When a header flag is set, it
 * also turns the toolbar white. Tabs come in a fixed order: General, Places and Documents,
 * Settings unless a flag hides it, an optional brand-about tab read from the stored app config,
 * and the standard About tab unless that config asks for the brand tab only. Screen-view analytics
 * go through the injected tracker, once for the first page and then on every page change.
 */
package alrelio.android.consumer.user.profile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.injection.LayoutIds;
import app.ui.base.BaseFragment;
import app.session.presenter.SessionCallback;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;

import alrelio.android.consumer.common.pager.TabFragmentAdapter;
import alrelio.android.consumer.common.constants.FeatureFlags;
import alrelio.android.consumer.data.models.Config;
import alrelio.android.consumer.user.profile.about.ProfileFragmentAbout;
import alrelio.android.consumer.user.profile.documents.ProfileFragmentDocuments;
import alrelio.android.consumer.user.profile.general.ProfileFragmentGeneral;
import alrelio.android.consumer.user.profile.places.ProfileFragmentPlaces;
import alrelio.android.consumer.user.profile.settings.ProfileFragmentSettings;
import alrelio.android.consumer.util.AppUtils;

public class ProfileFragment extends BaseFragment {

    ViewPager viewPager;
    TabLayout tabLayout;
    Toolbar toolbar;
    TextView tvNameToolbar;

    public ProfileFragment() {
        Logger.d("Profile Fragment");
    }

    public static ProfileFragment newInstance() {
        ProfileFragment fragment = new ProfileFragment();
        // An empty bundle, so getArguments() is never null for fragments made here.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.serv_fragment_profile, container, false);
    }

    private void setupTabs() {
        TabFragmentAdapter adapter = new TabFragmentAdapter(getChildFragmentManager());
        adapter.addFragment(new ProfileFragmentGeneral(), getString(R.string.serv_general_tab));
        adapter.addFragment(new ProfileFragmentPlaces(), getString(R.string.serv_places_tab));
        adapter.addFragment(new ProfileFragmentDocuments(), getString(R.string.serv_documents_tab));
        // Settings is added only when both flags are false; either one alone removes the tab.
        if (!FeatureFlags.hideSettingsTab && !FeatureFlags.settingsUnavailable)
            adapter.addFragment(new ProfileFragmentSettings(), getString(R.string.serv_settings_tab));


        // Stays false when there is no stored config or no brand section, so in that case the
        // standard About tab is always added.
        boolean showOnlyAboutBrand = false;
        // Hawk hands back the supplied default, null, when nothing is stored under this key.
        Config appConfig = Hawk.get("appConfig", null);
        if (appConfig != null && appConfig.getBrandConnect() != null) {
            String aboutBrand = appConfig.getBrandConnect().getAboutBrandTitle();
            showOnlyAboutBrand = appConfig.getBrandConnect().isShowOnlyAboutBrand();
            // The brand tab needs a non-empty title. showOnlyAboutBrand is passed as the
            // fragment's showVersion argument, so the brand tab shows the version row only when it
            // is the sole about tab.
            if (!TextUtils.isEmpty(aboutBrand))
                adapter.addFragment(ProfileFragmentAbout.newInstance(appConfig.getBrandConnect().getAboutBrand(),appConfig.getBrandConnect().getInfo(),showOnlyAboutBrand), aboutBrand);
        }

        // Example: with brand title "About Brand" and showOnlyAboutBrand true, the tabs end with
        // About Brand and the standard About tab is left out. With the flag false, both appear.
        // With the flag true but an empty title, neither about tab is added.
        if (!showOnlyAboutBrand)
            adapter.addFragment(new ProfileFragmentAbout(), getString(R.string.serv_about_alrelio_tab));

        viewPager.setAdapter(adapter);
        // A fresh pager starts at item 0, and the page listener fires only on later changes, so
        // this line logs the first screen view.
        if (viewPager.getCurrentItem() == 0)
            tracker.pushScreenView("User Details", "");
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Switching pages dismisses any keyboard left open by an input on the previous
                // tab.
                hideKeyboard();
                // The screen name is chosen by comparing the page title with the tab label
                // strings. A brand tab with its own title matches none of them, so no screen view
                // is pushed for it.
                String eventName = adapter.getPageTitle(position).toString();
                if (eventName.equals(getString(R.string.serv_general_tab))) {
                    tracker.pushScreenView("User Details", "");
                } else if (eventName.equals(getString(R.string.serv_places_tab)))
                    tracker.pushScreenView("View Places", "");
                else if (eventName.equals(getString(R.string.serv_documents_tab)))
                    tracker.pushScreenView("Documents", "");
                else if (eventName.equals(getString(R.string.serv_settings_tab)))
                    tracker.pushScreenView("ProfileSettings", "");
                else if (eventName.equals(getString(R.string.serv_about_alrelio_tab)))
                    tracker.pushScreenView("About Acme", "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void bindComponent(ActivityInjector injector) {
        injector.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupTabs();
        // Runs after setupTabs, so the tabs are built from the page titles of the adapter that is
        // already set.
        tabLayout.setupWithViewPager(viewPager);
        AppUtils.applyTabTypeface(baseContext,tabLayout);
        AppUtils.setTabMargins(tabLayout, 30);

        if (FeatureFlags.lightToolbar || FeatureFlags.whiteHeader) {
            toolbar.setBackgroundColor(ContextCompat.getColor(baseContext, R.color.serv_white));
            tvNameToolbar.setBackgroundColor(ContextCompat.getColor(baseContext, R.color.serv_white));
            tvNameToolbar.setTextColor(ContextCompat.getColor(baseContext, R.color.serv_general_text));
        }

        connected = true;

    }

    @Override
    protected SessionCallback getCallbacks() {
        return null;
    }

}
