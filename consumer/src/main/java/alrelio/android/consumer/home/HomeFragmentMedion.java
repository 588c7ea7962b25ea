/*
 * Runs the home screen. View creation sets up pull-to-refresh, asks the presenter for banners,
 * builds a two-column actions grid, and loads diagnosis data when the Hawk "defaultDevice" flag is
 * set. The presenter answers through showBanners, which falls back to three built-in banners when
 * none arrive; displayBanners then fills a ViewPager that advances every 3000 ms through one
 * reused Handler runnable, keeping a dot indicator in step. Banner taps map action strings to
 * activities. With phone-state permission, onResume and the "appOnline" event register the default
 * device while the flag is unset, and onDestroyView disposes the presenter and stops the
 * auto-advance.
 */
package alrelio.android.consumer.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.util.ArrayList;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.injection.DrawableIds;
import app.injection.IntResources;
import app.injection.LayoutIds;
import app.injection.ResourceIds;
import app.state.ConnectionState;
import app.di.providers.HomePresenterModule;
import app.ui.base.BaseFragment;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.addDevice.selectSubcategory.SelectSubCategoryActivity;
import alrelio.android.consumer.base.activity.ActivityComponent;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.adapter.OnItemClickListener;
import alrelio.android.consumer.common.analytics.FacebookEventLogger;
import alrelio.android.consumer.common.constants.FeatureFlags;
import alrelio.android.consumer.common.customViews.VerticalSwipeRefresh;
import alrelio.android.consumer.common.pager.CircleIndicatorAdapter;
import alrelio.android.consumer.data.models.Banner;
import alrelio.android.consumer.diagnosis.DiagnosisSelectionActivity;
import alrelio.android.consumer.home.banner.BannerListener;
import alrelio.android.consumer.ownership.mydevices.MyDevicesActivity;
import alrelio.android.consumer.user.profile.AboutUsActivity;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.DeviceIdentifiers;
import alrelio.android.consumer.util.PermissionUtils;
import alrelio.android.consumer.util.ProductActionsBuilder;
import alrelio.android.consumer.util.RxEventBus;

public class HomeFragmentMedion extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BannerListener, BannerView {
    /**
     * This class handles the scroller for the
     * banner view. Scroller affects the scrolling speed.
     */
    private class BannerScroller extends Scroller {
        /**
         * Scroll duration in milliseconds, applied to every page change by both startScroll
         * overloads, whatever duration the caller asks for.
         */
        private int duration;

        /**
         * Sets the duration for the transition
         */
        BannerScroller(Context context, int duration) {
            super(context);
            this.duration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, this.duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, duration);
        }
    }


    /**
     * The view fields up to nsvHomeFragment are assigned by HomeFragmentMedion_ViewBinding and set
     * back to null by its unbind.
     */
    VerticalSwipeRefresh srlGetHomePage;
    RelativeLayout rlHomeBanner;
    ViewPager vpHomebanner;
    RecyclerView rvActions;
    LinearLayout llTrackService;
    RecyclerView rvTrackService;
    ImageView ivAboutUs;
    TextView tvHomeToolbar;
    TextView tvAppVersion;
    NestedScrollView nsvHomeFragment;
    HomeDataPresenter presenter;
    Picasso imageLoader;
    ActionsAdapter actionsAdapter;

    FacebookEventLogger commonHelper;

    DeviceIdentifiers deviceUtils;

    /**
     * Banners currently shown. showBanners replaces this with a new list on each call, and the
     * auto-advance runnable reads its size to find the last page.
     */
    private ArrayList<Banner> banners;

    private CircleIndicatorAdapter indicatorAdapter;
    /**
     * Created on the first displayBanners call and reused afterwards, so there is a single
     * runnable that removeCallbacks can cancel.
     */
    private Handler handler;
    private Runnable bannerRunnable;
    private ProductActionsBuilder navigationHelper;


    public HomeFragmentMedion() {
    }

    public static HomeFragmentMedion newInstance() {
        HomeFragmentMedion fragment = new HomeFragmentMedion();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Initializes the action card view.
     */
    private void initActions() {
        setupActionsGrid();
    }

    private void saveDefaultDevice() {
        presenter.addDefaultDevice(activity);
    }

    /**
     * To change the speed of sliding viewpager
     */
    private void changeBannerScroller() {
        // Swaps ViewPager's scroller by reflection, looking up the declared field by its name, for
        // a BannerScroller with an 800 ms duration. Any failure, such as the field not existing in
        // the ViewPager in use, is only logged, and the default scroll speed stays.
        try {
            Field mScroller;
            mScroller = ViewPager.class.getDeclaredField("o");
            mScroller.setAccessible(true);
            Scroller scroller = new BannerScroller(baseContext, 800);
            mScroller.set(vpHomebanner, scroller);

        } catch (Exception e) {
            Logger.d("error of change scroller ");
        }
    }

    private void applyPoweredByBranding() {
        // The two flags are checked independently: with both set, the icon stays hidden but still
        // gets the powered-by image.
        if (FeatureFlags.hideAboutUs) {
            ivAboutUs.setVisibility(View.GONE);
        }
        if (FeatureFlags.showPoweredBy) {
            ivAboutUs.setPadding(0, 0, 0, 0);
            // The bottom margin is set only when the icon's layout params are LinearLayout ones;
            // for other parents only the padding is cleared.
            if (ivAboutUs.getLayoutParams() instanceof LinearLayout.LayoutParams){
                ((LinearLayout.LayoutParams) ivAboutUs.getLayoutParams()).setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen._32dp));
            }
            ivAboutUs.setImageDrawable(ContextCompat.getDrawable(baseContext, DrawableIds.serv_powered_by_alrelio));
        }
    }

    /**
     * Creates the default banners if banners are not
     * available while calling API
     *
     * @return ArrayList of {@link alrelio.android.consumer.data.models.Banner}
     */
    private ArrayList<Banner> createDefaultBanners() {
        // Post ids 1 to 3 and the actions "diagnosis", "bookRepair" and "addDevice" each match a
        // case in onBannerSelected, so every default banner has a navigation target.
        ArrayList<Banner> banners = new ArrayList<>();

        Banner serviceBanner = new Banner();
        serviceBanner.setPostId(1);
        serviceBanner.setLocalImage("serv_banner_diagnose");
        serviceBanner.setAction("diagnosis");

        Banner bookRepair = new Banner();
        bookRepair.setPostId(2);
        bookRepair.setLocalImage("banner_premium_service");
        bookRepair.setAction("bookRepair");

        Banner addDevice = new Banner();
        addDevice.setPostId(3);
        addDevice.setLocalImage("serv_banner_add_device");
        addDevice.setAction("addDevice");

        banners.add(serviceBanner);
        banners.add(bookRepair);
        banners.add(addDevice);

        return banners;
    }

    private void fetchHomeData() {
        presenter.loadBanners();
    }

    private void refreshHome() {
        // Without READ_PHONE_STATE nothing device-related happens. With it, the default device is
        // registered while the Hawk flag is unset (an absent flag counts as false); otherwise
        // diagnosis data is loaded. Banners are fetched in every case.
        if (ContextCompat.checkSelfPermission(baseContext, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            if (!Hawk.get("defaultDevice", Boolean.FALSE)) {
                Logger.i("Saving device");
                Logger.d(" onResume onAppOnline");
                saveDefaultDevice();
            } else {
                presenter.loadDiagnosisData(activity);
            }
        }
        fetchHomeData();
    }

    /**
     * Called from onViewCreated and again from onRefresh, so a pull-to-refresh rebuilds the
     * actions grid and refetches banners as well.
     */
    public void setupView() {
        srlGetHomePage.setSize(getResources().getInteger(IntResources.swipeRefreshSize));
        srlGetHomePage.setProgressViewOffset(true, 0, getResources().getDimensionPixelSize(R.dimen.serv_swipe_refresh_height));
        tvAppVersion.setText(AppUtils.getAppVersionName(getActivity()));

        fetchHomeData();
        initActions();
        applyPoweredByBranding();

        DeviceIdentifiers.cacheDeviceIds(getContext());

        // Unlike refreshHome, this path checks no permission and never registers the device; it
        // only loads diagnosis data once the flag is already set.
        if (Hawk.get("defaultDevice", Boolean.FALSE)){
            presenter.loadDiagnosisData(activity);
        }
    }

    @Override
    public void onDestroyView() {
        // Removing the pending runnable matters because it reposts itself every 3000 ms and would
        // keep moving vpHomebanner after the view is gone.
        if (presenter != null) {
            presenter.dispose();
        }
        if (handler != null && bannerRunnable != null) {
            handler.removeCallbacks(bannerRunnable);
        }
        super.onDestroyView();
    }

    @Override
    protected void bindComponent(ActivityInjector component) {

    }

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        // Builds a component whose HomePresenterModule is given this fragment, combines it with
        // the activity component, and injects this fragment's fields from it.
        HomeComponentImpl.Builder injectorBuilder = HomeComponentImpl.builder();

        injectorBuilder.setModule(new HomePresenterModule(this));
        injectorBuilder.setActivityComponent(activityComponent);
        injectorBuilder.build().inject(this);
    }

    public void navigateToAboutUsActivity() {
        startActivity(new Intent(baseContext, AboutUsActivity.class));
        activity.overridePendingTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.serv_fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        srlGetHomePage.setOnRefreshListener(this);
        connected = true;
        nsvHomeFragment.setVerticalScrollBarEnabled(true);
        // setupView already calls presenter.loadBanners, so the presenter must be injected before
        // onViewCreated runs; setPresenter is only called afterwards.
        setupView();
        setPresenter(presenter);
        RxEventBus.subscribeKeyed("appOnline", this, this::onAppOnline);
        // The track-service section is hidden here, and nothing in this class shows it again.
        llTrackService.setVisibility(View.GONE);
    }

    public void setupActionsGrid() {
        // The hosting context is cast to OnItemClickListener and the activity to BaseActivity, so
        // a host that is not both throws a ClassCastException here. The builder is kept so that
        // setBannerVisibility can later look up labels and create the diagnosis action.
        navigationHelper = new ProductActionsBuilder(null, (BaseActivity) activity, tracker, null, (OnItemClickListener) getContext());
        // Create the list of actions
        ArrayList<ActionItem> serviceActions = navigationHelper.getActions();
        actionsAdapter.setItems(serviceActions);
        actionsAdapter.setMinLines(ActionsAdapter.maxLineCount(serviceActions, baseContext));
        // Setup the recycler
        GridLayoutManager layoutManager = new GridLayoutManager(baseContext, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        // With no item animator, the remove and add done by setBannerVisibility swap the card
        // without animation.
        rvActions.setItemAnimator(null);
        rvActions.setLayoutManager(layoutManager);
        rvActions.setAdapter(actionsAdapter);
    }

    @Override
    public void reset() {
        hideLoading();
    }

    @Override
    public void refresh() {
        showLoading(getString(R.string.serv_processing), false);
    }

    private void addBannersToList(ArrayList<Banner> refinedBanners) {
        // Appends, in input order, every banner whose action is non-empty, and skips null or empty
        // actions. All four branches add the banner and differ only in logging, so unknown actions
        // are kept. For example, four banners with one blank action leave three.
        for (Banner banner : refinedBanners) {
            if (!TextUtils.isEmpty(banner.getAction())) {
                String action = banner.getAction();
                switch (action) {
                    case "bookRepair":
                        banners.add(banner);
                        Logger.d("Showing book repair");
                        break;
                    case "diagnosis":
                        banners.add(banner);
                        break;
                    case "addDevice":
                        banners.add(banner);

                        break;
                    default:
                        banners.add(banner);
                        Logger.d("Showing " + banner.getAction());
                        break;
                }
            }
        }
    }

    private void displayBanners(final ArrayList<Banner> bannerList) {
        rlHomeBanner.setVisibility(View.VISIBLE);
        rlHomeBanner.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.getCardHeight()));
        ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(baseContext, bannerList, imageLoader);
        imagePagerAdapter.setBannerClickListener(this);
        vpHomebanner.setAdapter(imagePagerAdapter);
        setupIndicator(bannerList.size());

        if (handler == null) {
            handler = new Handler();
        }

        if (bannerRunnable == null) {
            bannerRunnable = new Runnable() {
                @Override
                public void run() {
                    // Advances one page and wraps from the last page to the first: with three
                    // banners on page 2, currentPage becomes -1 and page 0 is shown. The runnable
                    // reposts itself after 3000 ms, so once started it runs until it is removed.
                    int currentPage = vpHomebanner.getCurrentItem();

                    if (currentPage == banners.size() - 1) {
                        currentPage = -1;
                    }
                    vpHomebanner.setCurrentItem(currentPage + 1, true);
                    handler.postDelayed(this, 3000);
                }
            };
        }

        // Clearing old listeners and any pending run first keeps repeated showBanners calls, such
        // as after a pull-to-refresh, from stacking listeners or running several advance loops.
        vpHomebanner.clearOnPageChangeListeners();
        handler.removeCallbacks(bannerRunnable);
        // Only onPageScrolled posts the runnable, so auto-advance starts with the first scroll
        // callback. Each callback, including those from user swipes and from the runnable's own
        // animated moves, restarts the 3000 ms countdown.
        vpHomebanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                updateIndicator(position);
                handler.removeCallbacks(bannerRunnable);
                handler.postDelayed(bannerRunnable, 3000);
            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageSelected(int state) {

            }
        });

        changeBannerScroller();
    }

    private void setupIndicator(int size) {
        // Returns early when the fragment is detached, since the indicator RecyclerView is found
        // through the activity rather than the fragment's own view.
        if (!isAdded()) {
            return;
        }

        indicatorAdapter = new CircleIndicatorAdapter(size, 0);
        RecyclerView rvCircleIndicator = activity.findViewById(ResourceIds.rvCircleIndicator);
        rvCircleIndicator.setLayoutManager(new LinearLayoutManager(baseContext, LinearLayoutManager.HORIZONTAL, false));
        rvCircleIndicator.setAdapter(indicatorAdapter);
        rvCircleIndicator.setItemAnimator(new DefaultItemAnimator());
        rvCircleIndicator.setHasFixedSize(false);
        // A single banner hides the dots; any other count, including zero, shows them.
        rvCircleIndicator.setVisibility(size == 1 ? View.GONE : View.VISIBLE);
    }

    private void updateIndicator(int position) {
        // Skips updates while the fragment is detached or hidden, and before setupIndicator has
        // created the adapter.
        if (isAdded() && isVisible() && indicatorAdapter != null) {
            indicatorAdapter.setSelectedPosition(position);
        }
    }

    @Override
    public void onRefresh() {
        setupView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any running refresh spinner and its animation on pause; the null check covers a
        // field already cleared by unbind.
        if (srlGetHomePage != null) {
            srlGetHomePage.setRefreshing(false);
            srlGetHomePage.destroyDrawingCache();
            srlGetHomePage.clearAnimation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.i("Inside on resume home");
        // Acts only with READ_PHONE_STATE and an unset flag: offline calls handleNoInternet, and
        // online registers the default device. Unlike refreshHome, an already-set flag triggers no
        // diagnosis load here.
        if (PermissionUtils.hasPermissions(getContext(), Manifest.permission.READ_PHONE_STATE)) {
            boolean isDefaultDeviceAdded = Hawk.get("defaultDevice", Boolean.FALSE);
            Logger.i("isDefaultDeviceAdded : " + isDefaultDeviceAdded);
            if (!isDefaultDeviceAdded) {
                if (!ConnectionState.isOnline()) {
                    handleNoInternet();
                } else {
                    Logger.d(" onResume saveDefaultDevice");
                    saveDefaultDevice();
                }
            }
        }

        tracker.pushScreenView("Home", "");
    }

    private void onAppOnline(Object event) throws Exception {
        // Ignores the event unless the app is online and the feature check on isResumed() passes.
        if (ConnectionState.isOnlineAndFeatureEnabled(isResumed())) {
            Logger.i("App is online. Refreshing home");
            refreshHome();
        }
    }

    @Override
    protected SessionCallback getCallbacks() {
        return this;
    }

    @Override
    public void setStatus(String textContent, boolean isError) {
        showToast(textContent, Toast.LENGTH_SHORT, isError);
    }

    @Override
    public void showBanners(ArrayList<Banner> mBanners) {
        // A fresh list is created on each call, so banners from an earlier load are not kept. A
        // null or empty response falls back to the three built-in banners; otherwise only banners
        // with a non-empty action are copied.
        banners = new ArrayList<>();
        if (mBanners == null || mBanners.size() == 0) {
            banners = createDefaultBanners();
        } else {
            Logger.d("Banners size : " + mBanners.size());
            addBannersToList(mBanners);
        }
        displayBanners(banners);
    }

    @Override
    public void setBannerVisibility(boolean visible, int tag) {
        // removeAction is attempted only when visible is true. The diagnosis action, built from
        // visible and tag, is added only when an action with the label returned by
        // getActionLabel(1) was actually removed. With visible false, the grid is untouched.
        if (visible && actionsAdapter.removeAction(navigationHelper.getActionLabel(1))) {
            actionsAdapter.addAction(navigationHelper.createDiagnosisAction(visible, tag), true);
        }
    }

    @Override
    public void showLoading() {
        // Only stops the pull-to-refresh spinner when it is running; no progress view is shown
        // here.
        if (srlGetHomePage.isRefreshing()) {
            srlGetHomePage.setRefreshing(false);
        }
    }

    @Override
    public void onBannerSelected(Banner banner) {

        if (banner != null) {

            // The action string is first mapped to a target id. An action matching no case keeps
            // -1, matches no target below and leaves the intent null, so the tap does nothing.
            String action = banner.getAction();
            int activityId = -1;
            boolean navigate = false;
            switch (action) {
                case "diagnosis":
                    activityId = 0;
                    navigate = true;
                    break;
                case "addDevice":
                    activityId = 2;
                    navigate = false;
                    break;
                case "bookRepair":
                    activityId = 1;
                    navigate = false;
                    break;
                case "registerDefaultDevice":
                    activityId = 3;
                    navigate = false;
                    break;
            }
            Intent intentNavigate = null;
            switch (activityId) {
                case 0:
                    intentNavigate = DiagnosisSelectionActivity.createIntent(baseContext);
                    navigate = true;
                    break;
                case 1:
                    intentNavigate = MyDevicesActivity.newIntent(baseContext, "repair", 2, "Banner");
                    break;
                case 2:
                    intentNavigate = SelectSubCategoryActivity.newIntent(baseContext, "", 3, "Banner", false);
                    break;
                case 3:
                    // Device registration opens a web view at action link 18, formatted with the
                    // device serial, only when webDeviceRegistration is on. It returns in either
                    // case, since it builds no intent.
                    if (FeatureFlags.webDeviceRegistration) {
                        String deviceUrl = String.format(AppConfigHelper.getActionLink(18), deviceUtils.getSerial());
                        baseContext.startActivity(ProductActionsBuilder.createWebViewIntent(baseContext, deviceUrl));
                        activity.overridePendingTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
                    }
                    return;
            }
            // A final copy is needed for the lambda below to capture the intent.
            final Intent finalIntent = intentNavigate;
            if (finalIntent != null) {
                // Only diagnosis starts at once; the repair and add-device intents are handed to
                // runIfOnline.
                if (navigate) {
                    baseContext.startActivity(finalIntent);
                    activity.overridePendingTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
                } else {
                    runIfOnline(() -> startActivityWithTransition(finalIntent), null);
                }
            }
        }
    }

    private void startActivityWithTransition(Intent finalIntent) {
        // Uses the same slide-up transition as the direct path, for intents started through
        // runIfOnline.
        baseContext.startActivity(finalIntent);
        activity.overridePendingTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
    }

    private void setupIndicatorPlaceholder() {
    }
}
