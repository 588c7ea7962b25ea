/*
 * Runs the home screen: a pull-to-refresh page with a sideways list of products under repair, a
 * two-column grid of actions, an auto-scrolling banner pager and several bottom sheets for adding
 * a device and picking or activating plans. The fragment is the view for an injected
 * HomePresenter: refreshAll and refreshHomeData ask it for the profile, the default device,
 * eligible plans and repair data, and it answers through the show* callbacks. State is shared
 * through Hawk keys such as defaultDevice, defaultDeviceProduct and eligiblePlansLocal, and
 * through session flags that keep one-off screens from showing again. Static FeatureFlags choose
 * the toolbar look, the banner set and which sheets appear. onViewCreated calls refreshAll, which
 * stops the presenter, and onResume starts it again.
 */
package alrelio.android.consumer.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import com.flipboard.bottomsheet.BottomSheetLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

import alrelio.android.consumer.R;
import app.injection.ActivityInjector;
import app.injection.DrawableIds;
import app.injection.IntResources;
import app.injection.LayoutIds;
import app.injection.ResourceIds;
import app.state.ConnectionState;
import app.di.providers.HomePresenterModule;
import app.session.presenter.SessionCallback;
import app.ui.base.BaseFragment;

import alrelio.android.consumer.addDevice.selectSubcategory.SelectSubCategoryActivity;
import alrelio.android.consumer.base.activity.ActivityComponent;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.activity.SFConsumer;
import alrelio.android.consumer.common.analytics.FacebookEventLogger;
import alrelio.android.consumer.common.constants.FeatureFlags;
import alrelio.android.consumer.common.customViews.VerticalSwipeRefresh;
import alrelio.android.consumer.common.pager.CircleIndicatorAdapter;
import alrelio.android.consumer.data.models.Banner;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.diagnosis.DiagnosisSelectionActivity;
import alrelio.android.consumer.home.banner.BannerListener;
import alrelio.android.consumer.insurance.models.BottomSheetText;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.models.SoldPlan;
import alrelio.android.consumer.insurance.planActivation.ActivationIntroActivity;
import alrelio.android.consumer.insurance.planActivation.DevicePurchaseDateActivity;
import alrelio.android.consumer.insurance.planActivation.PlanActivatedActivity;
import alrelio.android.consumer.insurance.planActivation.PlanActivationActivity;
import alrelio.android.consumer.insurance.planPurchase.PlanAdapter;
import alrelio.android.consumer.insurance.planPurchase.PlanDetailsActivity;
import alrelio.android.consumer.insurance.planPurchase.PlanTypeFactoryImpl;
import alrelio.android.consumer.insurance.planPurchase.PurchaseSuccessfulActivity;
import alrelio.android.consumer.insurance.planPurchase.SelectPlanActivity;
import alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsActivity;
import alrelio.android.consumer.ownership.mydevices.MyDevicesActivity;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice.UploadInvoiceActivity;
import alrelio.android.consumer.service.rateService.RateUsActivity;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;
import alrelio.android.consumer.user.profile.AboutUsActivity;
import alrelio.android.consumer.user.profile.general.EditProfileActivity;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.DeviceIdentifiers;
import alrelio.android.consumer.util.PermissionUtils;
import alrelio.android.consumer.util.ProductActionsBuilder;
import alrelio.android.consumer.util.RxEventBus;
import alrelio.android.consumer.util.TextHelper;

/**
 * Serves as the pull-to-refresh listener, the banner click listener and the HomeView the presenter
 * calls back into. Views are bound by id constants from ResourceIds, and the presenter, image
 * loader, actions adapter, analytics logger and device helper are injected in injectDependencies.
 */
public class HomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BannerListener, HomeView {

    @BindView(ResourceIds.tvHomeToolbar)
    TextView tvHomeToolbar;
    @BindView(ResourceIds.llTrackService)
    LinearLayout llTrackService;

    @BindView(ResourceIds.nsvHomeFragment)
    NestedScrollView nsvHomeFragment;
    @BindView(ResourceIds.rvTrackService)
    RecyclerView rvTrackService;
    @BindView(ResourceIds.rvActions)
    RecyclerView rvActions;

    @BindView(ResourceIds.rlHomeBanner)
    RelativeLayout rlHomeBanner;

    @BindView(ResourceIds.vpHomeBanner)
    ViewPager vpHomebanner;
    @BindView(ResourceIds.srlGetHomePage)
    VerticalSwipeRefresh srlGetHomePage;
    @BindView(ResourceIds.ivAboutUs)
    ImageView ivAboutUs;
    /**
     * Injected with this fragment as its view, through HomePresenterModule. Callbacks such as
     * showProducts and showBannersAndPlans come back from it.
     */
    @Inject
    HomePresenter presenter;
    @Inject
    Picasso picasso;
    /**
     * Scroll state of the repair list, taken just before showProducts swaps in a new layout
     * manager and put back after the new adapter is set, so a refresh keeps the user's scroll
     * position.
     */
    private Parcelable savedLayoutState;
    @Inject
    ActionsAdapter actionsAdapter;
    /**
     * Created in onViewCreated before refreshAll runs, so showProducts has a delegate to hand to
     * each new HomeListAdapter. Its click callback is set again by setTrackListener after every
     * rebuild.
     */
    private HomeItemDelegateImpl trackClickHandler;
    /**
     * The banners the pager shows. It is reset in showBannersAndPlans, and fillBannerList appends
     * to it, so the reset is what keeps banners from piling up across refreshes. The auto-scroll
     * runnable reads its size to know when to wrap.
     */
    private ArrayList<Banner> banners;
    private CircleIndicatorAdapter circleIndicatorAdapter;
    @Inject
    FacebookEventLogger analyticsTracker;
    @Inject
    DeviceIdentifiers deviceHelper;
    /**
     * Handler and runnable for the banner auto-scroll loop. Both are created lazily, once, and
     * reused by later showBanners calls. onDestroyView removes any pending post.
     */
    private Handler bannerHandler;
    private Runnable bannerAutoScroll;
    /**
     * Plan groups ticked in the activation sheet, keyed by each group's group number. A second
     * group with the same number replaces the first. Cleared each time showAvailablePlans builds a
     * new sheet.
     */
    @SuppressLint("UseSparseArrays")
    private final HashMap<Integer, PlanGroup> selectedPlanGroups = new HashMap<>();

    /**
     * Paired with stopPresenter. refreshAll and refreshHomeData stop the presenter before asking
     * it for data, and onResume starts it.
     */
    private void startPresenter() {
        presenter.start();
    }

    private void stopPresenter() {
        presenter.stop();
    }

    /**
     * Attaches an empty arguments bundle, so getArguments is non-null for the new fragment.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle arguments = new Bundle();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Appends to the first list each group of the second list that both allows purchase and can be
     * purchased. Groups that fail either check are dropped. showPlanGroups calls it with an empty
     * first list, which becomes the set of plan actions.
     */
    private void addPurchasablePlans(ArrayList<PlanGroup> activatedPlans, ArrayList<PlanGroup> purchasedGroups) {

        for (PlanGroup purchasedGroup : purchasedGroups) {
            if (purchasedGroup.isPurchaseAllowed() && purchasedGroup.canBePurchased()) {
                activatedPlans.add(purchasedGroup);
            }
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.serv_fragment_home, container, false);
    }

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        HomeComponentImpl.builder()
                .setModule(new HomePresenterModule(this))
                .setActivityComponent(activityComponent)
                .build()
                .inject(this);
    }

    @Override
    protected void bindComponent(ActivityInjector injector) {
    }

    @Override
    protected SessionCallback getCallbacks() {
        return this;
    }

    /**
     * Shows a "device added" bottom sheet rather than a spinner. It logs the add-device event,
     * builds the sheet text from the cached default device product (an empty name if none is
     * cached) and wires the button to onDeviceAddedDone.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void showProgress() {
        presenter.trackAddDevice(activity);
        analyticsTracker.logDeviceProductViewed(session.getConsumerId());
        ConsumerProduct consumerProduct = Hawk.get("defaultDeviceProduct");
        Logger.i("Showing bottom sheet");
        View bottomSheetView = LayoutInflater.from(baseContext)
                .inflate(LayoutIds.serv_bottomsheet_single_action, bottomSheetLayout, false);
        ((TextView) bottomSheetView.findViewById(ResourceIds.tvBottomSheetTitle)).setText(R.string.serv_great);
        ((TextView) bottomSheetView.findViewById(ResourceIds.tvBottomSheetDescription))
                .setText(String.format(getString(R.string.serv_device_added),
                        consumerProduct != null ? consumerProduct.getConsumerProductName() : ""));
        Button btnDone = (Button) bottomSheetView.findViewById(ResourceIds.btnDone);
        btnDone.setText(R.string.serv_awesome_next);
        btnDone.setOnClickListener(v -> onDeviceAddedDone(v));
        ArrayList<Integer> supportedBrandIds = AppConfigHelper.getBrandIdsFromProducts();
        // With no variant flag on, the sheet is shown unconditionally. With any of the four flags
        // on, it is shown only when a cached product exists and its brand id is in the configured
        // list. For example, brandSheetVariant on with brand 7 cached and a list of [3, 7] shows
        // it, while an empty list or no cached product shows nothing.
        if (!FeatureFlags.brandSheetVariant && !FeatureFlags.activatedPlanVariant
                && !FeatureFlags.retailSheetVariant && !FeatureFlags.partnerSheetVariant) {
            bottomSheetLayout.showWithSheetView(bottomSheetView);
        } else if (consumerProduct != null && supportedBrandIds.contains(consumerProduct.getBrandID())) {
            bottomSheetLayout.showWithSheetView(bottomSheetView);
        }
    }

    /**
     * Closes the sheet and, outside lite mode, asks the presenter for eligible plans for this
     * device.
     */
    private void onDeviceAddedDone(View view) {
        bottomSheetLayout.dismissSheet();
        if (!FeatureFlags.liteMode) {
            presenter.fetchEligiblePlans(deviceHelper);
        }
    }

    /**
     * Disposes the presenter and cancels any queued banner scroll before the view goes away, so
     * the runnable does not post again against a destroyed pager.
     */
    @Override
    public void onDestroyView() {
        if (presenter != null)
            presenter.dispose();
        if (bannerHandler != null && bannerAutoScroll != null)
            bannerHandler.removeCallbacks(bannerAutoScroll);
        super.onDestroyView();
    }

    /**
     * Rebuilds the repair list each time it is called. A null or empty list hides the whole
     * section. Otherwise a new horizontal layout manager and adapter replace the old ones, and the
     * scroll state saved first is restored afterwards.
     */
    @Override
    public void showProducts(ArrayList<ConsumerProduct> listItems) {
        Logger.d((Object) "Set Up Track repair");
        if (rvTrackService.getLayoutManager() != null)
            savedLayoutState = rvTrackService.getLayoutManager().onSaveInstanceState();
        if (listItems != null && !listItems.isEmpty()) {
            llTrackService.setVisibility(View.VISIBLE);
            HomeListAdapter adapter = new HomeListAdapter(listItems,
                    trackClickHandler);
            rvTrackService.setVisibility(View.VISIBLE);
            LinearLayoutManager mLayoutManagerLastSeenItems =
                    new LinearLayoutManager(baseContext, LinearLayoutManager.HORIZONTAL, false);
            rvTrackService.setHasFixedSize(false);
            rvTrackService.setLayoutManager(mLayoutManagerLastSeenItems);
            // A RecyclerView accepts only one fling listener, and LinearSnapHelper throws if one
            // is already set. The check makes sure the snap helper is attached on the first
            // rebuild only.
            if (rvTrackService.getOnFlingListener() == null) {
                LinearSnapHelper snapHelper = new LinearSnapHelper();
                snapHelper.attachToRecyclerView(rvTrackService);
            }
            rvTrackService.setAdapter(adapter);
            if (savedLayoutState != null) {
                rvTrackService.getLayoutManager().onRestoreInstanceState(savedLayoutState);
            }
            // Runs after the adapter is built so the delegate's click callback points at
            // onTrackItemClicked for the new list.
            setTrackListener();
        } else {
            llTrackService.setVisibility(View.GONE);
        }
    }

    private void setTrackListener() {
        trackClickHandler.setAdapter((view1, data, position) -> onTrackItemClicked(view1, data, position));
    }

    /**
     * Opens the request tracker for the tapped product, only when online, passing the product's
     * current service request and "HomeFragment" as the source. The data object is cast to
     * ConsumerProduct, so the delegate must hand products here.
     */
    private void onTrackItemClicked(View view, Object data, int position) {
        runIfOnline(() -> {
            ConsumerProduct consumerProduct = (ConsumerProduct) data;
            startActivity(TrackRequestActivity.createIntentWithRequest(baseContext, consumerProduct,
                    consumerProduct.getConsumerServiceRequest(), "HomeFragment",
                    0));
            activity.overridePendingTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
            presenter.trackRequestEvent(consumerProduct, position, activity);
        }, null);
    }

    /**
     * Either event refreshes the repair data with progress shown. Subscriptions are tied to this
     * fragment as their owner.
     */
    private void registerBusEvents() {
        RxEventBus.subscribe("serviceRequestUpdatedFromTrack", this, this::onServiceRequestUpdatedFromTrack);
        RxEventBus.subscribe("serviceRequestUpdatedFromDeviceService", this, this::onServiceRequestUpdatedFromDeviceService);
    }

    /**
     * Order matters here. The refresh listener and track delegate are set up before refreshAll,
     * because the presenter's answers use them. The appOnline subscription refreshes home data
     * only when ConnectionState.logStateChange reports a change in the network state.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        srlGetHomePage.setOnRefreshListener(this);
        trackClickHandler = new HomeItemDelegateImpl(this.picasso);
        connected = true;
        nsvHomeFragment.setVerticalScrollBarEnabled(false);
        updateToolbar();
        refreshAll();

        registerBusEvents();
        setPresenter(presenter);

        RxEventBus.subscribeKeyed("appOnline", this, event -> {
            if (ConnectionState.logStateChange(getNetworkState())) {
                Logger.i("App is online. Refreshing home");
                refreshHomeData();
            }
        });
    }

    /**
     * Lite mode turns off pull-to-refresh. Otherwise one branch may recolour the toolbar to a
     * white background with general text colour, or set HTML app-name text. The branches exclude
     * each other, so with lite mode on the toolbar keeps its layout colours.
     */
    private void updateToolbar() {
        if (FeatureFlags.liteMode) {
            srlGetHomePage.setEnabled(false);
        } else if (FeatureFlags.accountVariant || FeatureFlags.whiteToolbarVariant) {
            tvHomeToolbar.setBackgroundColor(androidx.core.content.ContextCompat.getColor(baseContext, R.color.serv_white));
            tvHomeToolbar.setTextColor(androidx.core.content.ContextCompat.getColor(baseContext, R.color.serv_general_text));
        } else if (FeatureFlags.appNameVariant) {
            tvHomeToolbar.setText(TextHelper.toHtmlText(getString(R.string.serv_home_app_name)));
        }
    }

    /**
     * Used when the app comes back online. It saves the default device first if phone-state
     * permission is granted and no device is stored yet, then repeats the core of refreshAll
     * (profile, default device, repair data) without the swipe spinner setup, branding or
     * cached-plan reload.
     */
    private void refreshHomeData() {
        if (androidx.core.content.ContextCompat.checkSelfPermission(baseContext, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED &&
                !Hawk.get("defaultDevice", Boolean.valueOf(false))) {
            Logger.i("Saving device");
            saveDefaultDevice(true);
        }

        stopPresenter();
        checkConsumerProfile();
        checkDefaultDevice();
        if (!FeatureFlags.liteMode) {
            refreshPlans(false);
        }
    }

    /**
     * Requests the profile from the server when nothing is cached under "Consumer", or when the
     * cached profile lacks a name or mobile number. A complete cached profile causes no request.
     */
    private void checkConsumerProfile() {
        Consumer consumer = Hawk.get("Consumer", null);

        if (consumer == null) {
            presenter.loadConsumerProfile(session.getConsumerId());
        } else if (TextUtils.isEmpty(consumer.getName()) || TextUtils.isEmpty(consumer.getMobileNo())) {
            presenter.loadConsumerProfile(session.getConsumerId());
        }
    }

    /**
     * True only when a default device product is cached and AppUtils reports at least one active
     * plan on it. A cached product with no active plans counts as false.
     */
    private boolean hasDefaultDeviceProduct() {
        ConsumerProduct consumerProduct = Hawk.get("defaultDeviceProduct");
        return consumerProduct != null && !AppUtils.getActivePlans(consumerProduct).isEmpty();
    }

    /**
     * If phone-state permission is granted but the default device was never saved, it saves now,
     * or falls to handleNoInternet when offline. The presenter is then started, which matches
     * refreshAll stopping it during onViewCreated.
     */
    @Override
    public void onResume() {
        super.onResume();
        Logger.i("Inside on resume home");
        if (PermissionUtils.hasPermissions(getActivity(), Manifest.permission.READ_PHONE_STATE)) {
            if (!Hawk.get("defaultDevice", Boolean.valueOf(false))) {
                if (!ConnectionState.isOnline()) {
                    handleNoInternet();
                } else {
                    Logger.i("Saving device");
                    saveDefaultDevice(true);
                }
            }
        }

        startPresenter();
        tracker.pushScreenView("Home", "");
    }

    /**
     * Stops the spinner and clears its cached drawing and animation, so a refresh left running
     * does not show on return.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (srlGetHomePage != null) {
            srlGetHomePage.setRefreshing(false);
            srlGetHomePage.destroyDrawingCache();
            srlGetHomePage.clearAnimation();
        }
    }

    @Override
    public void onRefresh() {
        refreshAll();
    }

    /**
     * Sorts the plan groups with collectActivatablePlans, which may itself start an activation or
     * creation and return early. When no group is left for the user to choose, only the "No"
     * drawer event is tracked. Otherwise a selection sheet lists the groups, with the real Next
     * button hidden until a group is ticked.
     */
    @Override
    public void showAvailablePlans(ArrayList<PlanGroup> planGroups) {
        ArrayList<PlanGroup> purchasablePlanGroups = new ArrayList<>();
        collectActivatablePlans(planGroups, purchasablePlanGroups);

        if (purchasablePlanGroups.size() == 0) {
            presenter.trackBottomDrawer("No", false, activity);
            return;
        }

        presenter.trackBottomDrawer("Yes", true, activity);
        selectedPlanGroups.clear();
        View bottomSheetView = LayoutInflater.from(baseContext)
                .inflate(LayoutIds.serv_bottomsheet_select_plans, bottomSheetLayout, false);
        TextView tvBottomSheetDescription = (TextView) bottomSheetView.findViewById(ResourceIds.tvHeader);

        tvBottomSheetDescription.setText(R.string.serv_bought_activate_now);

        Button btnNextDisabled = (Button) bottomSheetView.findViewById(ResourceIds.btnNextDisabled);
        Button btnNext = (Button) bottomSheetView.findViewById(ResourceIds.btnNext);
        btnNext.setVisibility(View.GONE);
        btnNext.setText(R.string.serv_activate_now);
        PlanTypeFactoryImpl planTypeFactory = new PlanTypeFactoryImpl(picasso);
        // Item clicks go to onPlanItemClicked with both buttons, so ticking or unticking a box can
        // swap the enabled and disabled Next buttons.
        planTypeFactory.setListener((v, item) -> onPlanItemClicked(btnNext, btnNextDisabled, v, item));
        btnNext.setOnClickListener(v -> onNextClicked(v));

        RecyclerView myRecyclerView = (RecyclerView) bottomSheetView.findViewById(ResourceIds.rvBottomSheet);
        myRecyclerView.setLayoutManager(new LinearLayoutManager(baseContext));
        PlanAdapter myListAdapter = new PlanAdapter(purchasablePlanGroups, planTypeFactory);
        myRecyclerView.setAdapter(myListAdapter);

        bottomSheetLayout.showWithSheetView(bottomSheetView);
    }

    /**
     * Reacts only to clicks on the plan checkbox. Checking adds the group under its group number
     * and shows the real Next button. Unchecking removes it, and when the map becomes empty the
     * disabled button returns. For example, ticking groups 4 and 5 then unticking 4 keeps Next
     * visible with one entry.
     */
    private void onPlanItemClicked(Button btnNext, Button btnNextDisabled, View view, Object item) {
        int id = view.getId();
        int planSelectId = ResourceIds.cbPlanSelect;
        if (id == planSelectId) {
            PlanGroup planGroup = (PlanGroup) item;
            if (!((CheckBox) view.findViewById(planSelectId)).isChecked()) {
                if (selectedPlanGroups.containsKey(planGroup.getGroup())) {
                    selectedPlanGroups.remove(Integer.valueOf(planGroup.getGroup()));
                }
                if (selectedPlanGroups.size() == 0) {
                    btnNext.setVisibility(View.GONE);
                    btnNextDisabled.setVisibility(View.VISIBLE);
                }
            } else {
                selectedPlanGroups.put(planGroup.getGroup(), planGroup);
                if (selectedPlanGroups.size() > 0) {
                    btnNext.setVisibility(View.VISIBLE);
                    btnNextDisabled.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Flattens every selected group's plan list into one list and starts activation with
     * auto-activate off, so startPlanActivation gets a verify value of 0. The order follows the
     * HashMap's iteration, not the order of ticking. The isAdded check keeps getString and the
     * sheet from running on a detached fragment.
     */
    private void onNextClicked(View v) {

        if (v.getId() == ResourceIds.btnNext) {

            if (isAdded()) {

                if (selectedPlanGroups.size() == 0) {
                    setStatus(getString(R.string.serv_please_select_plan), false);
                    return;
                }


                presenter.trackBottomDrawerActivated("Yes", true, activity);
                ArrayList<PlanDetail> planDetails = new ArrayList<>();

                for (PlanGroup selectedPlanGroup : selectedPlanGroups.values()) {

                    if(selectedPlanGroup.getPlanObject().size() > 0) {
                        planDetails.addAll(selectedPlanGroup.getPlanObject());
                    }
                }

                bottomSheetLayout.dismissSheet();
                activatePlans(false, planDetails);
            }
        }
    }

    /**
     * Walks the groups that can be activated and have a first plan detail with a config. The first
     * group whose first plan allows auto-activation and is purchased, or can be created without a
     * purchase date, or is complimentary, triggers that action and ends the scan at once. The rest
     * land in purchasablePlans. Groups added before an early return stay in the list.
     */
    private void collectActivatablePlans(ArrayList<PlanGroup> planGroups,
                                         ArrayList<PlanGroup> purchasablePlans) {
        for (PlanGroup planGroup : planGroups) {
            if (planGroup.canBeActivated()) {
                if (planGroup.getPlanObject() != null && planGroup.getPlanObject().size() > 0) {
                    PlanDetail planDetail = planGroup.getPlanObject().get(0);

                    if (planDetail.getPlanConfig() != null) {
                        // Precedence: auto-activation is checked before plan creation, and
                        // creation before complimentary. For a purchased complimentary group whose
                        // config allows auto-activation, only autoActivatePlan runs.
                        if (planDetail.getPlanConfig().isAllowAutoActivation() && planGroup.isPurchased()) {
                            autoActivatePlan(planDetail, Hawk.get("defaultDeviceProduct"));
                            return;
                        } else if (planGroup.canBePurchased() && planDetail.isAllowPlanCreation() && !planDetail.getPlanConfig().getRequiresDateOfPurchase()) {
                            Logger.i("Plan creation allowed");
                            createPlan(Hawk.get("defaultDeviceProduct"), planGroup.getPlanObject().get(0));
                            return;
                        } else if (planDetail.getPlanConfig().isComplimentary()) {
                            Logger.i("Complimentary plan");
                            showPlanGroupDetail(planGroup, null);
                            Hawk.put("showActivation", Boolean.valueOf(false));
                            return;
                        } else {
                            purchasablePlans.add(planGroup);
                        }
                    }
                }
            }
        }

        // Reached only when no early return fired. The auto-activate and create branches return
        // without writing this flag.
        Hawk.put("showActivation", Boolean.valueOf(false));
    }

    /**
     * Sizes the banner card to the full width and AppUtils.getCardHeight, binds a fresh adapter
     * with this fragment as click listener, then rebuilds the page listener so only one listener
     * drives the indicator and the auto-scroll timer.
     */
    private void showBanners(ArrayList<Banner> banners) {
        rlHomeBanner.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, AppUtils.getCardHeight()
        );

        rlHomeBanner.setLayoutParams(layoutParams);
        ImagePagerAdapter adapter = new ImagePagerAdapter(baseContext, banners, picasso);
        adapter.setBannerClickListener(this);
        vpHomebanner.setAdapter(adapter);
        setupCircleIndicator(banners.size());

        if (bannerHandler == null) {
            bannerHandler = new Handler();
        }
        if (bannerAutoScroll == null) {
            // Moves one page forward every 3000 ms and wraps after the last. With 3 banners at
            // item 2, currentItem becomes -1, so the pager goes to item 0.
            bannerAutoScroll = new Runnable() {
                @Override
                public void run() {
                    int currentItem = vpHomebanner.getCurrentItem();
                    if (currentItem == HomeFragment.this.banners.size() - 1) {
                        currentItem = -1;
                    }
                    vpHomebanner.setCurrentItem(currentItem + 1, true);
                    bannerHandler.postDelayed(this, 3000);
                }
            };
        }


        vpHomebanner.clearOnPageChangeListeners();
        // Any queued tick is cancelled here, and nothing in this method posts a new one. The loop
        // restarts from onPageScrolled, which also resets the 3-second countdown on each scroll
        // callback, so a manual swipe delays the next automatic move.
        bannerHandler.removeCallbacks(bannerAutoScroll);
        vpHomebanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                updateCircleIndicator(position);
                bannerHandler.removeCallbacks(bannerAutoScroll);
                bannerHandler.postDelayed(bannerAutoScroll, 3000);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int state) {

            }
        });
        setSlowScroller();

    }

    /**
     * Uses reflection to set the ViewPager field declared as "o" to a FixedDurationScroller of 800
     * ms. Any exception, including a missing field, is only logged, and the pager goes on without
     * the custom scroller.
     */
    private void setSlowScroller() {

        try {
            Field mScroller;
            mScroller = ViewPager.class.getDeclaredField("o");
            mScroller.setAccessible(true);
            FixedDurationScroller scroller = new FixedDurationScroller(baseContext, 800);
            mScroller.set(vpHomebanner, scroller);
        } catch (Exception e) {
            Logger.d((Object) "error of change scroller ");
        }
    }

    /**
     * Builds a horizontal dot indicator with dot 0 selected. The list is looked up in the
     * activity, not in the fragment's view. It is hidden only when there is exactly one banner.
     */
    private void setupCircleIndicator(int listSize) {
        if (isAdded()) {
            circleIndicatorAdapter = new CircleIndicatorAdapter(listSize, 0);
            RecyclerView list = (RecyclerView) activity.findViewById(ResourceIds.rvCircleIndicator);
            LinearLayoutManager layoutManager = new LinearLayoutManager(baseContext, LinearLayoutManager.HORIZONTAL, false);
            list.setLayoutManager(layoutManager);
            list.setAdapter(circleIndicatorAdapter);
            list.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
            list.setHasFixedSize(false);
            list.setVisibility(listSize == 1 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Runs from onPageScrolled, so it guards against a detached or hidden fragment and against an
     * indicator that was never set up.
     */
    private void updateCircleIndicator(int newPosition) {
        if (isAdded()) {
            if (isVisible() && circleIndicatorAdapter != null) {
                circleIndicatorAdapter.setSelectedPosition(newPosition);
            }
        }
    }

    /**
     * Scans the cached eligible plans. The last Protect group and the last Secure group found are
     * the ones used, and canActivatePlan comes from that last Protect group. isProtectPlan and
     * pickSecurePlanGroup skip groups with an empty plan list.
     */
    @Override
    public void onBannerSelected(Banner banner) {

        // Reads the plans cached under eligiblePlansLocal. When nothing is cached, both groups
        // stay null and the plan-related banner actions below do nothing.
        ArrayList<PlanGroup> planGroups = Hawk.get("eligiblePlansLocal");
        boolean canActivatePlan = false;
        PlanGroup protectPlanGroup = null;
        PlanGroup securePlanGroup = null;

        if (planGroups != null) {
            for (PlanGroup planGroup : planGroups) {

                if (isProtectPlan(planGroup)) {
                    for (PlanDetail planDetail : planGroup.getPlanObject()) {
                        if (planDetail.getPlanConfig() != null && planDetail.getPlanConfig().isComplimentary()) {
                            planDetail.isAllowPlanCreation();
                        }
                    }

                    canActivatePlan = canAutoActivate(planGroup);
                    protectPlanGroup = planGroup;
                }

                securePlanGroup = pickSecurePlanGroup(planGroup, securePlanGroup);
            }
        }

        Intent intent = null;
        boolean startAsSibling = false;

        // Actions build an intent here or act directly. Only the diagnosis intent starts at once.
        // Every other intent is started through runIfOnline. The account-creation action returns
        // early when no Protect group exists, which ends the method the same way break would.
        if (banner != null) {
            switch (banner.getAction()) {
                case "diagnosis":
                    intent = DiagnosisSelectionActivity.createIntent(baseContext);
                    startAsSibling = true;
                    break;
                case "bookRepair":
                    intent = MyDevicesActivity.newIntent(baseContext, "repair", 2, "Banner");
                    break;
                case "addDevice":
                    intent = SelectSubCategoryActivity.newIntent(baseContext,
                            "",
                            3,
                            "Banner",
                            false);
                    break;
                // Several plans open the plan picker; a single plan goes straight to the plan
                // details screen. The same split is used in openPlanGroupFromBanner and
                // openPlanFromAction.
                case "buyProtect":
                    if (protectPlanGroup != null) {
                        if (protectPlanGroup.getPlanObject().size() > 1) {
                            intent = SelectPlanActivity.createIntent(baseContext, protectPlanGroup, "Banner", false);
                        } else {
                            intent = PlanDetailsActivity.newIntent(baseContext, protectPlanGroup, null, "Banner", false);
                        }
                    }
                    break;
                case "activateProtect":
                    if (protectPlanGroup != null) {
                        // Auto-activate is taken from canAutoActivate on the last Protect group,
                        // so a complimentary, code-free plan with status 0 takes the auto path in
                        // activatePlans.
                        activatePlans(canActivatePlan, protectPlanGroup.getPlanObject());
                    }
                    break;
                case "buySecure":
                    if (securePlanGroup != null) {
                        PlanGroup selectedSecureGroup = securePlanGroup;
                        runIfOnline(() -> openPlanGroupFromBanner(selectedSecureGroup), null);
                    }
                    break;
                case "activateSecure":
                    if (securePlanGroup != null) {
                        activatePlans(false, securePlanGroup.getPlanObject());
                    }
                    break;
                case "createKotakAccount":
                    if (protectPlanGroup == null) {
                        return;
                    } else {
                        openAccountCreation(protectPlanGroup);
                    }
                    break;
                case "activatedPlan":
                    if (presenter != null) {
                        presenter.loadDefaultDevice();
                    }
                    break;
                case "contact":
                    if (getActivity() != null && getActivity() instanceof BaseActivity) {
                        showContactSheet(((BaseActivity) getActivity()));
                    }
                    break;
                // Only with device enrollment on: opens a web view on the configured action link,
                // formatted with the device serial from DeviceIdentifiers. It starts without the
                // online check.
                case "registerDefaultDevice":
                    if (FeatureFlags.deviceEnrollment) {
                        String enrollUrl = String.format(AppConfigHelper.getActionLink(18),
                                deviceHelper.getSerial());
                        baseContext.startActivity(ProductActionsBuilder.createWebViewIntent(baseContext, enrollUrl));
                        activity.overridePendingTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
                    }
                    break;
                default:
                    break;
            }

            if (intent != null) {

                if (startAsSibling) {
                    baseContext.startActivity(intent);
                    activity.overridePendingTransition(R.anim.serv_slide_up_bottom,
                            R.anim.serv_stay);
                } else {
                    Intent finalIntent1 = intent;
                    runIfOnline(() -> startFromContext(finalIntent1), null);

                }
            }
        }
    }

    /**
     * Picker for more than one plan, otherwise plan details with no preselected plan, both tagged
     * "Banner".
     */
    private void openPlanGroupFromBanner(PlanGroup planGroup) {
        if (planGroup.getPlanObject().size() > 1) {
            baseContext.startActivity(SelectPlanActivity.createIntent(baseContext, planGroup, "Banner", false));
        } else {
            baseContext.startActivity(PlanDetailsActivity.newIntent(baseContext, planGroup, null, "Banner", false));
        }
        overrideTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
    }

    /**
     * Builds a two-button contact sheet on the activity's own bottom sheet. The no button reads
     * "email us" and the yes button "call us", and both go to one handler that tells them apart by
     * view id.
     */
    private void showContactSheet(BaseActivity activity) {
        View bottomSheetView = LayoutInflater.from(activity).inflate(LayoutIds.serv_bottomsheet_with_actions,
                activity.getBottomSheet(),
                false);
        ((TextView) bottomSheetView.findViewById(ResourceIds.tvBottomSheetTitle)).setText(AppConfigHelper.getContactTitle(activity));
        bottomSheetView.findViewById(ResourceIds.tvBottomSheetDescription).setVisibility(View.GONE);
        View.OnClickListener clickHandler = view -> onContactOptionClicked(activity, view);

        Button bttnNo = (Button) bottomSheetView.findViewById(ResourceIds.btnNo);
        bttnNo.setText(R.string.serv_email_us);
        Button bttnYes = (Button) bottomSheetView.findViewById(ResourceIds.btnYes);
        bttnYes.setText(R.string.serv_call_us);
        bttnNo.setOnClickListener(clickHandler);
        bttnYes.setOnClickListener(clickHandler);
        activity.getBottomSheet().showWithSheetView(bottomSheetView);
    }

    /**
     * When several emails or phone numbers are configured, a list sheet lets the user choose;
     * otherwise the single address or the primary number is used directly.
     */
    private static void onContactOptionClicked(BaseActivity activity, View v) {

        if (v.getId() == ResourceIds.btnNo) {

            if (AppConfigHelper.hasMultipleEmails()) {
                AppUtils.showListBottomSheet(activity, activity.getString(R.string.serv_email_us),
                        AppConfigHelper.getBrandConnectEmails(), "email");
            } else {
                AppUtils.sendEmail(activity, AppConfigHelper.getContactEmail(activity));
            }
        } else if (v.getId() == ResourceIds.btnYes) {
            if (AppConfigHelper.hasMultiplePhones()) {
                AppUtils.showListBottomSheet(activity, activity.getString(R.string.serv_call_us),
                        AppConfigHelper.getBrandConnectPhones(), "phone");
            } else {
                AppUtils.callNumber(activity, AppConfigHelper.getPrimaryContactNumber());
            }
        }
    }

    /**
     * Returns the current group if its first plan's type is "Secure", otherwise the previous pick.
     * Called across the whole list, it leaves the last Secure group found. An empty plan list
     * keeps the previous pick.
     */
    private PlanGroup pickSecurePlanGroup(PlanGroup currentPlanGroup, PlanGroup securePlanGroup) {
        if (!currentPlanGroup.getPlanObject().isEmpty()
                && ((PlanDetail) currentPlanGroup.getPlanObject().get(0)).getPlanType().equals("Secure")) {
            securePlanGroup = currentPlanGroup;
        }
        return securePlanGroup;
    }

    /**
     * True if any plan in the group is complimentary, needs no activation code and has status 0. A
     * null plan list or plans without a config give false.
     */
    private boolean canAutoActivate(PlanGroup planGroup) {
        if (planGroup.getPlanObject() == null) {
            return false;
        }
        for (PlanDetail planDetail : planGroup.getPlanObject()) {
            if (planDetail.getPlanConfig() != null) {
                if (planDetail.getPlanConfig().isComplimentary() && !planDetail.getPlanConfig().getRequiresActivationCode()) {
                    if (planDetail.getStatus() == 0) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Starts the activity from the base context and plays the slide-up transition on the host
     * activity.
     */
    private void startFromContext(Intent intent) {
        baseContext.startActivity(intent);
        activity.overridePendingTransition(R.anim.serv_slide_up_bottom,
                R.anim.serv_stay);
    }

    /**
     * A group counts as Protect when its first plan's type equals "Protect". An empty list gives
     * false before get(0) is reached, so no exception is thrown.
     */
    private boolean isProtectPlan(PlanGroup protectPlanGroup) {
        return !protectPlanGroup.getPlanObject().isEmpty()
                && ((PlanDetail) protectPlanGroup.getPlanObject().get(0)).getPlanType().equals("Protect");
    }

    /**
     * Shows the message as a short toast. isError is passed through to the base showToast.
     */
    @Override
    public void setStatus(String message, boolean isError) {
        showToast(message, Toast.LENGTH_SHORT, isError);
    }

    /**
     * Logs the eligible plans to analytics once per install. The Hawk flag "Eligible Plans" is set
     * after the first non-null list, and later calls skip logging.
     */
    @Override
    public void showPlanGroupOptions(ArrayList<PlanGroup> eligiblePlans) {
        if (eligiblePlans != null && !Hawk.get("Eligible Plans", Boolean.valueOf(false))) {
            analyticsTracker.logEligiblePlans(session.getConsumerId(), eligiblePlans);
            Hawk.put("Eligible Plans", Boolean.valueOf(true));
        }
    }

    /**
     * Opens the rating screen for the first owned product whose service request asks for a rating
     * and has rating 0. The loop stops at that product even when the fragment is detached and
     * nothing is started.
     */
    @Override
    public void showOwnedProducts(ArrayList<ConsumerProduct> ownedProducts) {
        for (ConsumerProduct consumerProduct : ownedProducts) {
            if (shouldShowRating(consumerProduct)) {
                if (isAdded()) {
                    baseContext.startActivity(RateUsActivity.createIntent(baseContext,
                            consumerProduct.getConsumerServiceRequestID(),
                            consumerProduct.getBrandID(), consumerProduct.getProduct().getProductName(),
                            consumerProduct
                                    .getConsumerServiceRequest()
                                    .getCreatedDate(),
                            consumerProduct.getConsumerServiceRequest().getServiceTypeID(),
                            false));
                }
                break;
            }
        }
    }

    /**
     * Rebuilds the action grid: the builder's base actions first, then one action per group that
     * allows purchase and can be purchased. A null list leaves only the base actions.
     */
    @Override
    public void showPlanGroups(ArrayList<PlanGroup> planGroups) {


        ProductActionsBuilder actionsBuilder = new ProductActionsBuilder(null,
                (BaseActivity) activity, tracker, null);


        actionsAdapter.setItems(actionsBuilder.getActions());
        if (planGroups != null) {
            ArrayList<PlanGroup> purchasableGroups = new ArrayList<>();
            addPurchasablePlans(purchasableGroups, planGroups);
            for (PlanGroup planGroup : purchasableGroups) {
                addPlanAction(planGroup, actionsAdapter);
            }
        }
        // Two columns, with vertical scrolling off so the grid does not scroll on its own inside
        // the outer NestedScrollView.
        GridLayoutManager mLayoutManager = new GridLayoutManager(baseContext, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // With no item animator, setting the items again does not animate the grid cells.
        rvActions.setItemAnimator(null);
        rvActions.setLayoutManager(mLayoutManager);
        rvActions.setAdapter(actionsAdapter);
    }

    /**
     * All four conditions must hold: a service request exists, it has display info, the info asks
     * for a rating, and the rating is still 0. Any null along the chain gives false.
     */
    private boolean shouldShowRating(ConsumerProduct consumerProduct) {
        return consumerProduct.getConsumerServiceRequest() != null &&
                consumerProduct.getConsumerServiceRequest().getDisplayInfo() != null &&
                consumerProduct.getConsumerServiceRequest().getDisplayInfo().isShowRating() &&
                consumerProduct.getConsumerServiceRequest().getRating() == 0;
    }

    /**
     * Adds a plan action built from the group's first plan, skipping groups with no plans and
     * plans whose label resolves to null. The true argument is passed to addAction as given.
     */
    private void addPlanAction(PlanGroup planGroup, ActionsAdapter actionsAdapter) {
        if (planGroup.getPlanObject() == null || planGroup.getPlanObject().size() <= 0) {
            return;
        }

        PlanDetail currentPlan = planGroup.getPlanObject().get(0);
        String action = getPlanActionText(currentPlan);

        if (action != null)
            actionsAdapter.addAction(createActionItem(currentPlan, planGroup, action), true);

    }

    /**
     * The label is the config's action text when a config has one, otherwise the plan header. The
     * result can still be null if the header is null.
     */
    private String getPlanActionText(PlanDetail plan) {
        if (plan.getPlanConfig() != null) {
            if (plan.getPlanConfig().getPlanActionText() != null) {
                return plan.getPlanConfig().getPlanActionText();
            } else {
                return plan.getPlanHeader();
            }
        } else {
            return plan.getPlanHeader();
        }

    }

    /**
     * Each action shows the plan's group thumbnail and label. Its click is routed through
     * onPlanActionClicked, so the screen opens only when online.
     */
    private ActionItem createActionItem(PlanDetail plan, PlanGroup planGroup, String action) {
        return new ActionItem(plan.getGroupThumbNailImage(), action, () -> onPlanActionClicked(planGroup, plan));
    }

    private void onPlanActionClicked(PlanGroup planGroup, PlanDetail planDetail) {
        runIfOnline(() -> openPlanFromAction(planGroup, planDetail), null);
    }

    /**
     * Picker for groups with several plans, otherwise plan details with this plan preselected,
     * both tagged "Action".
     */
    private void openPlanFromAction(PlanGroup planGroup, PlanDetail planDetail) {
        if (planGroup.getPlanObject().size() > 1) {
            Intent intent = SelectPlanActivity.createIntent(baseContext, planGroup, "Action",
                    false);
            startActivity(intent);
        } else {
            Intent intent = PlanDetailsActivity.newIntent(baseContext, planGroup, planDetail,
                    "Action", false);
            startActivity(intent);
        }
        activity.overridePendingTransition(R.anim.serv_slide_up_bottom,
                R.anim.serv_stay);
    }

    /**
     * Stops the spinner if it is running, so a failed load does not leave it spinning.
     */
    @Override
    public void showRetry() {
        if (srlGetHomePage.isRefreshing()) {
            srlGetHomePage.setRefreshing(false);
        }
    }

    @Override
    public void reset() {
        hideLoading();
    }

    /**
     * Turns the pull-to-refresh spinner on rather than showing an empty view.
     */
    @Override
    public void showEmptyState() {
        srlGetHomePage.setRefreshing(true);
    }

    /**
     * Shows a blocking "processing" loader. reset hides it again through hideLoading.
     */
    @Override
    public void refresh() {
        showLoading(getString(R.string.serv_processing), false);
    }

    /**
     * Works in three passes. The first derives five flags from each group's first plan. The second
     * may open a one-time success screen for active complimentary plans. The third picks banners,
     * building a local set when the server sends none, or filtering the server list by the flags
     * otherwise.
     */
    @Override
    public void showBannersAndPlans(ArrayList<Banner> banners, ArrayList<PlanGroup> planGroups) {

        boolean canBuyPlan = false;
        boolean canActivatePlan = false;
        boolean canBuySecurePlan = false;
        boolean canActivateSecure = false;
        boolean canCreateAccount = false;

        this.banners = new ArrayList<>();
        if (planGroups != null) {

            for (PlanGroup planGroup : planGroups) {

                if (planGroup.getPlanObject() != null && planGroup.getPlanObject().size() > 0) {
                    PlanDetail currentDetail = planGroup.getPlanObject().get(0);


                    // A Protect group allows buying when it is purchase-allowed and purchasable.
                    // When it can be activated, it either enables activation or, if its config
                    // needs account creation and the group status is -2, enables account creation.
                    // That branch also sets canActivatePlan to false, so a later group of this
                    // kind cancels an earlier activation flag.
                    if (currentDetail.getPlanType().equals("Protect")) {
                        if ((planGroup.isPurchaseAllowed() && planGroup.canBePurchased())) {
                            canBuyPlan = true;
                        }


                        if (planGroup.canBeActivated()) {
                            if (currentDetail.getPlanConfig() != null && currentDetail.getPlanConfig().isRequiresAccountCreation()) {
                                if (planGroup.getGroupStatus() == -2) {
                                    canCreateAccount = true;
                                    canActivatePlan = false;
                                } else {
                                    canActivatePlan = true;
                                }
                            } else {
                                canActivatePlan = true;
                            }
                        }

                    }


                    // Secure flags only move from false to true. Any purchasable, purchase-allowed
                    // Secure group or any activatable one turns them on.
                    if (((PlanDetail) planGroup.getPlanObject().get(0)).getPlanType().equals("Secure")) {
                        if ((planGroup.isPurchaseAllowed() && planGroup.canBePurchased()) || canBuySecurePlan) {
                            canBuySecurePlan = true;
                        }

                        if (planGroup.canBeActivated() || canActivateSecure) {
                            canActivateSecure = true;
                        }
                    }

                }
            }
        }


        if (planGroups != null) {
            for (PlanGroup planGroup : planGroups) {
                // Only groups with status 1 and a first plan with a config are checked. The two
                // session flags each let their success screen open once, and a complimentary plan
                // that both needs an account and allows creation opens both screens in turn.
                if (planGroup.getPlanObject() != null && planGroup.getPlanObject().size() > 0 && planGroup.getGroupStatus() == 1) {
                    PlanDetail planDetail = planGroup.getPlanObject().get(0);

                    if (planDetail.getPlanConfig() != null) {
                        if (planDetail.getPlanConfig().isComplimentary()) {
                            if (planDetail.getPlanConfig().isRequiresAccountCreation()) {
                                Logger.d((Object) "Activated plan Acme");
                                if (!session.getBoolean("kotakActivationShown")) {
                                    startActivity(PurchaseSuccessfulActivity
                                            .newIntent(baseContext, planGroup, planDetail,
                                                    null, null, planDetail.getCountryID()));
                                    overrideTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
                                    session.putBoolean("kotakActivationShown", true);
                                }
                            }
                        }
                        if (planDetail.getPlanConfig().isComplimentary() && planDetail.isAllowPlanCreation()) {
                            if (!session.getBoolean("createdPlanActivation")) {
                                startActivity(PurchaseSuccessfulActivity
                                        .newIntent(baseContext, planGroup, planDetail,
                                                null, null, planDetail.getCountryID()));
                                overrideTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
                                session.putBoolean("createdPlanActivation", true);
                            }
                        }
                        Logger.d((Object) "Activated plan");
                    }
                }
            }
        }

        // A null or empty server list falls back to buildBannerList. Otherwise fillBannerList
        // appends the permitted server banners to the list reset at the start of this method.
        if (banners == null || banners.size() == 0) {
            this.banners = buildBannerList(canBuyPlan, canActivatePlan, canBuySecurePlan,
                    canActivateSecure, canCreateAccount);

        } else {
            Logger.d((Object) ("Banners size : " + banners.size()));
            Logger.d((Object) String.format("ShowPB : %s ShowPA : %s  ShowSB : %s ShowSA : %s",
                    canBuyPlan, canActivatePlan, canBuySecurePlan, canActivateSecure));
            fillBannerList(banners, canBuyPlan, canActivatePlan, canBuySecurePlan, canActivateSecure,
                    canCreateAccount);

        }

        showBanners(this.banners);
    }

    /**
     * Filters server banners into this.banners in their given order. Banners with an empty action
     * are dropped, unknown actions are kept, and each known action shows only when its flag
     * allows. The default device product check runs only with activatedPlanVariant on, so without
     * it activatedPlan banners are dropped.
     */
    private void fillBannerList(ArrayList<Banner> banners, boolean canBuyPlan, boolean canActivatePlan,
                                boolean canBuySecurePlan, boolean canActivateSecurePlan, boolean canCreateAccount) {

        boolean hasDefaultDeviceProduct = false;
        if (FeatureFlags.activatedPlanVariant) {
            hasDefaultDeviceProduct = hasDefaultDeviceProduct();
        }
        for (Banner banner : banners) {
            if (!TextUtils.isEmpty(banner.getAction())) {
                switch (banner.getAction()) {
                    case "bookRepair":
                        // The repair banner shows only when no Protect or Secure plan can be
                        // bought or activated. For example, canBuyPlan alone hides it.
                        if (!canBuyPlan && !canActivatePlan && !canBuySecurePlan && !canActivateSecurePlan) {
                            this.banners.add(banner);
                            Logger.d((Object) "Showing book repair");
                        }
                        break;
                    case "buyProtect":
                        if (canBuyPlan) {
                            this.banners.add(banner);
                            Logger.d((Object) "Showing buy serv_protect");
                        }
                        break;
                    case "activateProtect":
                        // With activatedPlanVariant on, a default device with active plans hides
                        // the activate banner even when activation is possible, since the
                        // activatedPlan banner takes its place.
                        if (FeatureFlags.activatedPlanVariant) {
                            if (hasDefaultDeviceProduct) {
                                break;
                            }

                            if (canActivatePlan) {

                                this.banners.add(banner);
                                Logger.d((Object) "Showing activate serv_protect");
                            }

                        } else if (canActivatePlan) {
                            this.banners.add(banner);
                            Logger.d((Object) "Showing activate serv_protect");
                        }
                        break;
                    case "buySecure":
                        if (canBuySecurePlan) {
                            this.banners.add(banner);
                            Logger.d((Object) "Showing buy serv_secure");
                        }
                        break;
                    case "activateSecure":
                        if (canActivateSecurePlan) {
                            this.banners.add(banner);
                            Logger.d((Object) "Showing activate serv_secure");
                        }
                        break;
                    case "createKotakAccount":
                        if (canCreateAccount) {
                            this.banners.add(banner);
                            Logger.d((Object) "Showing create account");
                        }
                        break;
                    case "addDevice":
                        // Always show add device banner
                        this.banners.add(banner);
                        break;
                    case "diagnosis":
                        this.banners.add(banner);
                        break;
                    case "activatedPlan":
                        if (hasDefaultDeviceProduct) {
                            this.banners.add(banner);
                        }
                        break;
                    case "contact":
                        // Contact shows only when there is nothing to activate and no default
                        // device with active plans.
                        if (!canActivatePlan && !hasDefaultDeviceProduct) {
                            this.banners.add(banner);
                        }
                        break;
                    default:
                        this.banners.add(banner);
                        Logger.d((Object) ("Showing " + banner.getAction()));
                        break;
                }
            }
        }
    }

    /**
     * The count view belongs to the activity's layout. Any count above zero shows the number; zero
     * or negative hides it.
     */
    @Override
    public void showUnreadCount(int unreadCount) {
        TextView countView =
                (TextView) activity.findViewById(ResourceIds.tvNotificationCount);
        if (unreadCount > 0) {
            countView.setVisibility(View.VISIBLE);
            countView.setText(String.valueOf(unreadCount));
        } else {
            countView.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the presenter to activate one plan for the current consumer on the given product.
     * collectActivatablePlans passes the cached default device product.
     */
    private void autoActivatePlan(PlanDetail plan, ConsumerProduct consumerProduct) {
        presenter.activatePlans(plan, session.getConsumerId(), consumerProduct);
    }

    /**
     * Asks the presenter to create a sold plan for the product. collectActivatablePlans uses it
     * when a purchasable plan allows creation and needs no purchase date.
     */
    private void createPlan(ConsumerProduct consumerProduct, PlanDetail planDetail) {
        presenter.createSoldPlan(consumerProduct, baseContext, planDetail);
    }

    /**
     * Does nothing for a null or empty list. Otherwise it ORs three config flags across all plans,
     * with plans lacking a config counting only toward self-serve, then picks the verify value.
     * The loop exits early once all three flags are set, which can skip later plans' self-serve
     * check.
     */
    private void activatePlans(boolean autoActivate, ArrayList<PlanDetail> planDetails) {

        if (planDetails == null || planDetails.size() == 0) {
            return;
        }

        boolean requiresProductCost = false;
        boolean shouldSkipEligibilityCheck = false;
        boolean requiredInvoice = false;
        boolean isSelfServe = false;
        for (PlanDetail planDetail : planDetails) {
            if (planDetail.isAllowPlanCreation()) {
                isSelfServe = true;
            }
            if (planDetail.getPlanConfig() == null) {
                continue;
            }


            if (planDetail.getPlanConfig().isRequiresProductPurchaseCost()) {
                requiresProductCost = true;
            }

            if (planDetail.getPlanConfig().isSkipEligibilityCheck()) {
                shouldSkipEligibilityCheck = true;
            }

            if (planDetail.getPlanConfig().isRequiresInvoiceForActivation()) {
                requiredInvoice = true;
            }

            if (requiresProductCost && shouldSkipEligibilityCheck && requiredInvoice) {
                break;
            }
        }

        // Only auto-activation can give a verify value of 1: when the first plan needs account
        // creation, when it has no config, or when it needs no activation code and no plan allows
        // creation. For example, a first plan with an activation code gives 0, and the same plan
        // with account creation gives 1.
        if (autoActivate) {

            if (planDetails.get(0).getPlanConfig() != null) {
                if (planDetails.get(0).getPlanConfig().isRequiresAccountCreation()) {
                    startPlanActivation(baseContext, planDetails, 1, requiresProductCost, requiredInvoice);
                } else if (planDetails.get(0).getPlanConfig().getRequiresActivationCode() || isSelfServe) {
                    startPlanActivation(baseContext, planDetails, 0, requiresProductCost, requiredInvoice);

                } else {
                    startPlanActivation(baseContext, planDetails, 1, requiresProductCost, requiredInvoice);
                }
            } else {
                startPlanActivation(baseContext, planDetails, 1, requiresProductCost, requiredInvoice);
            }

        } else {
            startPlanActivation(baseContext, planDetails, 0, requiresProductCost, requiredInvoice);
        }
    }

    /**
     * Routes to the next screen from the cached default device. With no device, no purchase date,
     * or a first plan that does not hide the date, the purchase date screen opens. Otherwise
     * verify 1 activates directly through the presenter unless a product cost is needed, and
     * verify 0 picks the cost, invoice or activation screen in that order.
     */
    private void startPlanActivation(Context context, ArrayList<PlanDetail> planDetails, int verifyPlans,
                                     boolean requiresProductCost, boolean requiredInvoice) {

        Object defaultDeviceProduct = Hawk.get("defaultDeviceProduct");

        if (defaultDeviceProduct != null) {
            ConsumerProduct consumerProduct = (ConsumerProduct) defaultDeviceProduct;

            // For example, a device with a stored date and a first plan that hides the date skips
            // this screen. A cleared date brings it back whatever the flags say.
            if (TextUtils.isEmpty(consumerProduct.getDateOfPurchase()) || !planDetails.get(0).isHideDevicePurchaseDate()) {
                startActivity(DevicePurchaseDateActivity.createIntent(context, planDetails, verifyPlans));
            } else {
                if (verifyPlans == 1) {
                    if (requiresProductCost) {
                        startActivity(DevicePurchaseDateActivity.createIntent(context, planDetails, verifyPlans));
                        overrideTransition(R.anim.serv_enter_from_right, R.anim.serv_stay);
                    } else {
                        presenter.verifyAndActivatePlans(session.getConsumerId(), consumerProduct.getConsumerProductID(),
                                consumerProduct.getDateOfPurchase(),
                                planDetails);
                    }

                } else {
                    if (requiresProductCost) {
                        startActivity(DevicePurchaseDateActivity.createIntent(context, planDetails, verifyPlans));
                    } else if (requiredInvoice) {
                        startActivity(UploadInvoiceActivity.createPlanIntent(context, consumerProduct, planDetails, consumerProduct.getDateOfPurchase(), false, 0));
                    } else {
                        startActivity(PlanActivationActivity.createIntent(context, consumerProduct, planDetails, consumerProduct.getDateOfPurchase(), true, 0));
                    }
                    // The activation screens started here use an enter-from-right transition. The
                    // getActivity check keeps it from running after detachment.
                    if (getActivity() != null) {
                        getActivity().overridePendingTransition(R.anim.serv_enter_from_right, R.anim.serv_stay);
                    }
                }
            }
        } else {
            startActivity(DevicePurchaseDateActivity.createIntent(context, planDetails, verifyPlans));
        }
    }

    /**
     * Shows a one-button message sheet on the activity's bottom sheet, which this local variable
     * takes over from the field of the same name. Nothing happens when the fragment has no
     * activity.
     */
    @Override
    public void showMessage(String message) {

        if (getActivity() == null) {
            return;
        }

        BottomSheetLayout bottomSheetLayout = (BottomSheetLayout) getActivity().findViewById(ResourceIds.bottomsheet);
        View messageSheetView = LayoutInflater.from(baseContext).inflate(LayoutIds.serv_bottomsheet_single_action, bottomSheetLayout, false);
        TextView tvMessageBottomSheetTitle = (TextView) messageSheetView.findViewById(ResourceIds.tvBottomSheetTitle);
        tvMessageBottomSheetTitle.setText(message);
        messageSheetView.findViewById(ResourceIds.tvBottomSheetDescription).setVisibility(View.GONE);
        Button btnMsgDrawerActivate = (Button) messageSheetView.findViewById(ResourceIds.btnDone);
        btnMsgDrawerActivate.setText(getString(R.string.serv_okay));
        btnMsgDrawerActivate.setOnClickListener(v -> dismissSheet(bottomSheetLayout, v));
        bottomSheetLayout.showWithSheetView(messageSheetView);
    }

    private static void dismissSheet(BottomSheetLayout bottomSheetLayout, View v) {
        bottomSheetLayout.dismissSheet();
    }

    /**
     * Marks the success screen as shown in the session before opening it, so showBannersAndPlans
     * does not open it a second time. A null plan does nothing.
     */
    @Override
    public void showPlanDetail(PlanDetail planDetail) {
        if (planDetail != null) {
            session.putBoolean("kotakActivationShown", true);
            startActivity(PurchaseSuccessfulActivity.newIntent(baseContext, null, planDetail, null,
                    null, planDetail.getCountryID()));
            overrideTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
        }
    }

    /**
     * Opens device details for the product with the Protect view, only while the fragment is
     * attached.
     */
    @Override
    public void showProduct(ConsumerProduct consumerProduct) {
        if (isAdded()) {
            startActivity(DeviceDetailsActivity.createIntentWithPlan(baseContext,
                    consumerProduct, "Home", "Protect", false));
            overrideTransition(R.anim.serv_enter_from_right, R.anim.serv_stay);
        }
    }


    /**
     * Builds the local banner list from fixed templates, used only when the server sends none. The
     * variant flags are checked in a fixed order, and flags that overlap can add the same banner
     * more than once. For example, appNameVariant alone with canBuyPlan true gives buyProtect then
     * diagnosis, because the earlier diagnosis check excludes appNameVariant.
     */
    private ArrayList<Banner> buildBannerList(boolean canBuyPlan, boolean canActivatePlan,
                                              boolean canBuySecure, boolean canActivateSecure, boolean canCreateAccount) {
        ArrayList<Banner> banners = new ArrayList<>();

        Banner banner1 = new Banner();
        banner1.setPostId(1);
        banner1.setLocalImage("banner_diagnose");
        banner1.setAction("diagnosis");

        Banner banner2 = new Banner();
        banner2.setPostId(2);
        banner2.setLocalImage("banner_buy_protect");
        banner2.setAction("buyProtect");

        Banner banner3 = new Banner();
        banner3.setPostId(3);
        banner3.setLocalImage("banner_activate_protect");
        banner3.setAction("activateProtect");

        Banner banner4 = new Banner();
        banner4.setPostId(4);
        banner4.setLocalImage("banner_buy_secure");
        banner4.setAction("buySecure");

        Banner banner5 = new Banner();
        banner5.setPostId(5);
        banner5.setLocalImage("banner_activate_secure");
        banner5.setAction("activateSecure");

        Banner banner6 = new Banner();
        banner6.setPostId(6);
        banner6.setLocalImage("banner_premium_service");
        banner6.setAction("bookRepair");

        Banner banner7 = new Banner();
        banner7.setPostId(7);
        banner7.setLocalImage("banner_add_device");
        banner7.setAction("addDevice");

        Banner banner8 = new Banner();
        banner8.setPostId(8);
        banner8.setLocalImage("banner_create_account");
        banner8.setAction("createKotakAccount");

        Banner banner9 = new Banner();
        banner9.setPostId(9);
        banner9.setLocalImage("banner_plan_activated");
        banner9.setAction("activatedPlan");

        Banner banner10 = new Banner();
        banner10.setPostId(10);
        banner10.setLocalImage("banner_contact");
        banner10.setAction("contact");


        if (FeatureFlags.accountVariant) {
            if (canActivatePlan) {
                banners.add(banner3);
            }
            if (canCreateAccount) {
                banners.add(banner8);
            }
        }

        if (FeatureFlags.whiteToolbarVariant) {
            banners.add(banner7);
        }

        // Adds diagnosis first for variants not named here. appNameVariant adds diagnosis after
        // its plan banners instead.
        if (!FeatureFlags.oemVariant && !FeatureFlags.activatedPlanVariant && !FeatureFlags.appNameVariant) {
            banners.add(banner1);
        }

        if (FeatureFlags.appNameVariant) {
            if (canBuyPlan) {
                banners.add(banner2);
            }
            if (canActivatePlan) {
                banners.add(banner3);
            }
            if (canBuySecure) {
                banners.add(banner4);
            }
            if (canActivateSecure) {
                banners.add(banner5);
            }
            banners.add(banner1);
        }

        if (FeatureFlags.poweredByVariant) {
            if (canBuyPlan) {
                banners.add(banner2);
            }
            if (canActivatePlan) {
                banners.add(banner3);
            }
            if (canBuySecure) {
                banners.add(banner4);
            }
            if (canActivateSecure) {
                banners.add(banner5);
            }
            if (!canBuyPlan && !canActivatePlan && !canBuySecure && !canActivateSecure) {
                banners.add(banner6);
            }
            if (canCreateAccount) {
                banners.add(banner8);
            }
        }

        if (FeatureFlags.accountVariant || FeatureFlags.oemVariant) {
            banners.add(banner7);
        }

        // Exactly one of activate, activated or contact is added. Activation wins over a default
        // device with active plans, and contact is the fallback.
        if (FeatureFlags.activatedPlanVariant) {

            if (canActivatePlan) {
                banners.add(banner3);
            } else if (hasDefaultDeviceProduct()) {
                banners.add(banner9);
            } else {
                banners.add(banner10);
            }
        }

        return banners;
    }

    /**
     * Does nothing until the default device is saved. After that it refreshes eligible plans
     * outside lite mode, saves the device again without update if the cached product has no
     * storage capacity, and checks warranty registration when the flags allow it.
     */
    private void checkDefaultDevice() {
        boolean isDefaultDeviceSet = Hawk.get("defaultDevice", Boolean.valueOf(false));

        if (isDefaultDeviceSet) {
            if (!FeatureFlags.liteMode) {
                presenter.fetchEligiblePlans(deviceHelper);
            }

            ConsumerProduct defaultDeviceProduct = Hawk.get("defaultDeviceProduct");
            if (defaultDeviceProduct != null) {
                if (defaultDeviceProduct.getStorageCapacity() == null || defaultDeviceProduct.getStorageCapacity().isEmpty()) {
                    Logger.i("Adding storage capacity to device");
                    saveDefaultDevice(false);
                } else {
                    Logger.i("Storage Capacity : " + defaultDeviceProduct.getStorageCapacity());
                }
            }

            // warrantyRegistration checks unconditionally. The oem or system-warranty variants
            // check only when the app runs as a system app.
            if (FeatureFlags.warrantyRegistration) {
                checkWarrantyRegistration();
            } else if (FeatureFlags.oemVariant || FeatureFlags.systemWarrantyVariant) {
                if (AppUtils.isSystemApp(baseContext)) {
                    checkWarrantyRegistration();
                }
            }
        }
    }

    /**
     * Sends first boot data only while the session says warranty registration has not reached the
     * server. That flag is not set anywhere shown here.
     */
    private void checkWarrantyRegistration() {
        boolean isWarrantyRegisteredOnServer = session.getBoolean("WarrantyRegisteredOnServer");
        Logger.i("Warranty registration on server " + isWarrantyRegisteredOnServer);
        if (!isWarrantyRegisteredOnServer) {
            presenter.submitFirstBootData();
        }
    }

    /**
     * allowUpdate is true when the device is saved for the first time from refresh or resume, and
     * false when it is saved again to add storage capacity.
     */
    private void saveDefaultDevice(boolean allowUpdate) {
        Logger.i("Saving device");
        presenter.addDefaultDevice(activity, allowUpdate);
    }


    /**
     * With a group, the sheet lists every plan with status 0 or that allows creation, and shows
     * only if at least one qualifies. Its text comes from the first plan's config entry matching
     * that plan's status, the last match winning. The first plan's config must be non-null here,
     * which holds for the call from collectActivatablePlans. Without a group, only the oem variant
     * shows a sheet for the given plan.
     */
    @Override
    public void showPlanGroupDetail(PlanGroup planGroup, PlanDetail planDetail) {
        if (!isAdded()) return;

        View messageSheetView = LayoutInflater.from(baseContext).inflate(LayoutIds.serv_bottomsheet_image_with_action, bottomSheetLayout, false);

        ImageView tvMessageBottomSheetTitle = (ImageView) messageSheetView.findViewById(ResourceIds.ivBottomSheetImage);
        tvMessageBottomSheetTitle.setImageResource(DrawableIds.serv_protect);

        TextView tvBottomSheetTitle = (TextView) messageSheetView.findViewById(ResourceIds.tvBottomSheetTitle);
        TextView tvBottomSheetDescription = (TextView) messageSheetView.findViewById(ResourceIds.tvBottomSheetDescription);

        Button btnMsgDrawerActivate = (Button) messageSheetView.findViewById(ResourceIds.btnNext);

        final ArrayList<PlanDetail> planDetails = new ArrayList<>();

        if (planGroup != null) {

            PlanDetail currentPlan = planGroup.getPlanObject().get(0);
            ArrayList<BottomSheetText> sheetText = currentPlan.getPlanConfig().getBottomSheetText();

            if (sheetText != null) {
                for (BottomSheetText bottomSheetText : sheetText) {
                    if (currentPlan.getStatus() == bottomSheetText.getStatus()) {
                        tvBottomSheetTitle.setText(bottomSheetText.getHeader());
                        tvBottomSheetDescription.setText(bottomSheetText.getDescription());
                        btnMsgDrawerActivate.setText(bottomSheetText.getButton());
                    }

                }

            }


            for (PlanDetail detail : planGroup.getPlanObject()) {

                if (detail.getStatus() != 0 && !(detail.isAllowPlanCreation())) {
                    continue;
                }

                Logger.i("Adding plan");
                planDetails.add(detail);
            }

            // The button dismisses the sheet and starts activation with auto-activate on, so
            // startPlanActivation may get a verify value of 1.
            btnMsgDrawerActivate.setOnClickListener(v -> onActivatePlansClicked(planDetails, v));

            if (planDetails.size() > 0) {
                bottomSheetLayout.showWithSheetView(messageSheetView);
            }
            return;
        }

        if(planDetail == null) {
            return;
        }

        // Falls back to the plan name when the header is empty.
        String planName = TextUtils.isEmpty(planDetail.getPlanHeader()) ? planDetail.getPlanName() : planDetail.getPlanHeader();

        if (FeatureFlags.oemVariant) {
            tvBottomSheetTitle.setText(planName);
            tvBottomSheetDescription.setText(String.format(getString(R.string.serv_congrats_compli_micromax_protect),
                    planName));
            btnMsgDrawerActivate.setText(getString(R.string.serv_ok));
            btnMsgDrawerActivate.setOnClickListener(v -> dismissBottomSheet(v));

            Logger.d((Object) "2");
            adjustPeekHeight(messageSheetView, bottomSheetLayout);
            bottomSheetLayout.showWithSheetView(messageSheetView);
        }

    }

    private void dismissBottomSheet(View view) {
        bottomSheetLayout.dismissSheet();
    }

    /**
     * Dismisses first, so any screen that activation opens is not covered by the sheet.
     */
    private void onActivatePlansClicked(ArrayList<PlanDetail> planDetails, View v) {
        bottomSheetLayout.dismissSheet();
        activatePlans(true, planDetails);
    }

    /**
     * Sets the sheet's peek translation from the view's measured height, passed through
     * AppUtils.dpToPx. The listener removes itself on the first pre-draw, so it runs once per
     * sheet, and returning true lets that frame draw. The one-element array holds the value inside
     * the anonymous class.
     */
    private void adjustPeekHeight(final View view, final BottomSheetLayout bottomSheetLayout) {
        final int[] bottomSheetPeekHeight = {0};
        ViewTreeObserver bottomSheetTreeObserver = view.getViewTreeObserver();
        bottomSheetTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                bottomSheetPeekHeight[0] = AppUtils.dpToPx((float) view.getMeasuredHeight(), baseContext);
                bottomSheetLayout.setPeekSheetTranslation(bottomSheetPeekHeight[0]);
                return true;
            }
        });
    }

    /**
     * Opens an account-creation path only when the first plan's config requires account creation.
     * If any plan has status 0, those plans go to the purchase date screen with verify 1.
     * Otherwise all plans go to the activation intro with mode 2. Either way it starts only when
     * online.
     */
    private void openAccountCreation(PlanGroup planGroup) {

        Intent intent = null;

        ArrayList<PlanDetail> planDetails = new ArrayList<>();
        boolean isAccountCreationRequired = false;
        for (PlanDetail detail : planGroup.getPlanObject()) {

            if (detail.getStatus() == 0) {
                Logger.i("Adding plan");
                planDetails.add(detail);
                isAccountCreationRequired = true;
            }
        }

        if (planGroup.getPlanObject().get(0).getPlanConfig() != null
                && planGroup.getPlanObject().get(0).getPlanConfig().isRequiresAccountCreation()) {
            if (isAccountCreationRequired) {
                intent = DevicePurchaseDateActivity.createIntent(baseContext, planDetails,
                        1);
            } else {
                Logger.d((Object) "1");
                intent = ActivationIntroActivity.createIntent(baseContext,
                        planGroup.getPlanObject(), 2);
            }
        }
        if (intent == null) {
            return;
        }
        Intent finalIntent = intent;
        runIfOnline(() -> startWithTransition(finalIntent), null);
    }

    private void startWithTransition(Intent intent) {
        startActivity(intent);
        overrideTransition(R.anim.serv_slide_up_bottom,
                R.anim.serv_stay);
    }

    @Override
    public void showConsumerProfile(Consumer consumer) {
        tracker.pushProfile(consumer);
    }

    /**
     * Opens the profile editor only when no bottom sheet is showing, so it does not cover a sheet
     * already open. With the stored consumer variant flags and a cached value, its name, mobile
     * and email replace those of the received consumer before the editor opens.
     */
    @Override
    public void showConsumer(Consumer consumer) {
        if (bottomSheetLayout == null || !bottomSheetLayout.isSheetShowing()) {
            if (FeatureFlags.sfConsumerVariant || FeatureFlags.sfConsumerFallback) {
                SFConsumer sfConsumer = Hawk.get("SFConsumer");

                if (sfConsumer != null) {
                    consumer.setName(sfConsumer.getConsumerName());
                    consumer.setMobileNo(sfConsumer.getMobileNo());
                    consumer.setEmailID(sfConsumer.getEmailId());
                }
            }

            Intent intent = new Intent(baseContext, EditProfileActivity.class);
            intent.putExtra("Consumer", consumer);
            intent.putExtra("FROM", 1);
            startActivity(intent);
            activity.overridePendingTransition(R.anim.serv_slide_up_bottom,
                    R.anim.serv_stay);
        }
    }

    /**
     * Hands the sold plans to the activated-plans screen as a parcelable list under
     * "activatedPlans".
     */
    @Override
    public void showSoldPlans(ArrayList<SoldPlan> soldPlans) {
        Intent intent = new Intent(baseContext, PlanActivatedActivity.class);
        intent.putParcelableArrayListExtra("activatedPlans", soldPlans);
        startActivity(intent);
    }


    public void navigateToAboutUsActivity() {
        startActivity(new Intent(baseContext, AboutUsActivity.class));
        activity.overridePendingTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
    }


    /**
     * Full refresh, used on view creation and pull-to-refresh. It sizes and places the spinner,
     * stops the presenter, reloads the profile, default device and repair data, shows the cached
     * eligible plans as actions at once, applies branding and caches device ids from the activity.
     */
    public void refreshAll() {
        srlGetHomePage.setSize(getResources().getInteger(IntResources.swipeRefreshSize));
        srlGetHomePage.setProgressViewOffset(true, 0,
                getResources().getDimensionPixelSize(R.dimen.serv_swipe_refresh_height));

        stopPresenter();
        checkConsumerProfile();
        checkDefaultDevice();
        if (!FeatureFlags.liteMode) {
            refreshPlans(false);
        }
        loadEligiblePlansLocal();
        applyBrandingVisibility();
        DeviceIdentifiers.cacheDeviceIds(getActivity());
    }

    /**
     * accountVariant hides the about icon. poweredByVariant keeps it but swaps in the powered-by
     * image, clears its padding and adds a 32dp bottom margin when its parent is a LinearLayout.
     */
    private void applyBrandingVisibility() {
        if (FeatureFlags.accountVariant) {
            ivAboutUs.setVisibility(View.GONE);
        }

        if (FeatureFlags.poweredByVariant) {
            ivAboutUs.setPadding(0, 0, 0, 0);

            if (ivAboutUs.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivAboutUs.getLayoutParams();
                params.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen._32dp));
            }

            ivAboutUs.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(baseContext, DrawableIds.serv_powered_by_alrelio));
        }
    }

    /**
     * Shows whatever plans were cached under eligiblePlansLocal, or only the base actions if none
     * were, so the grid is filled before the network answers.
     */
    private void loadEligiblePlansLocal() {

        ArrayList<PlanGroup> eligiblePlans = Hawk.get("eligiblePlansLocal");

        showPlanGroups(eligiblePlans);
    }


    private void onServiceRequestUpdatedFromDeviceService(Object busEvent) throws Exception {
        Logger.d((Object) "Update Bus Called Home Fragment");
        refreshPlans(true);
    }

    private void onServiceRequestUpdatedFromTrack(Object busEvent) throws Exception {
        Logger.d((Object) "Update Bus Called Home Fragment");
        refreshPlans(true);
    }

    /**
     * Asks the presenter for devices under repair. showProgress is true for bus events and false
     * for the refresh paths.
     */
    private void refreshPlans(boolean showProgress) {
        presenter.loadDevicesUnderRepair(showProgress);
    }

    /**
     * Scroller that uses its own fixed duration for every scroll. Both startScroll overloads drop
     * the requested duration. setSlowScroller sets the duration to 800 ms, which replaces the 600
     * default.
     */
    private class FixedDurationScroller extends Scroller {

        private int duration = 600;

        FixedDurationScroller(Context context, int duration) {
            super(context);
            this.duration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx,
                                int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, this.duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, this.duration);
        }
    }
}
