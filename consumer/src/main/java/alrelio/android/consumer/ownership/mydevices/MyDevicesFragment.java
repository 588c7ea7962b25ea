/*
 * Shows the user's saved devices in a swipe-refreshable list and sends a tapped device to the flow
 * chosen by the listener type: device details, estimator, service request, service centers or
 * repair. The presenter does the fetching, filtering and tracking, and calls back through the view
 * methods. showDevices caches the full list that searches run against, and
 * showDevicesWithEmptyState pushes what the adapter actually displays. Event-bus updates patch the
 * adapter in place and flag a reload for the next resume, while an online event refreshes the
 * list. The online subscription is added in onResume and removed in onPause.
 */
package alrelio.android.consumer.ownership.mydevices;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.injection.IntResources;
import app.injection.LayoutIds;
import app.injection.ResourceIds;
import app.session.presenter.SessionCallback;
import app.ui.base.BaseFragment;
import app.claim.repair.RepairClaimHandler;
import app.state.ConnectionState;

import alrelio.android.consumer.addDevice.selectModel.SelectModelActivity;
import alrelio.android.consumer.addDevice.selectSubcategory.SelectSubCategoryActivity;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.constants.FeatureFlags;
import alrelio.android.consumer.common.customViews.VerticalSwipeRefresh;
import alrelio.android.consumer.data.models.Brand;
import alrelio.android.consumer.data.models.Config;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductSubCategory;
import alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsActivity;
import alrelio.android.consumer.ownership.mydevices.adapters.DeviceItem;
import alrelio.android.consumer.ownership.mydevices.adapters.DeviceListAdapter;
import alrelio.android.consumer.ownership.mydevices.adapters.DeviceViewHolderFactoryImpl;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseActivity;
import alrelio.android.consumer.service.rateService.RateUsActivity;
import alrelio.android.consumer.service.serviceEstimator.ServiceEstimatorActivity;
import alrelio.android.consumer.user.loginOTP.OTPActivity;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity;
import alrelio.android.consumer.util.RxEventBus;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class MyDevicesFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, MyDevicesView {

    /**
     * Not assigned anywhere in this class, yet updateEmptyState and loadDevices call it without a
     * null check, so it has to be set before onViewCreated runs.
     */
    MyDevicesPresenter presenter;
    /**
     * Only handed to the view holder factory in setupAdapter.
     */
    Picasso router;

    TextView tvEmptyState;
    RelativeLayout rlSearchArea;
    RecyclerView rvMyDevices;
    VerticalSwipeRefresh srlGetMyDevices;

    EditText etSearchView;
    RecyclerView rvActiveRequests;
    LinearLayout llActiveRequests;
    LinearLayout llLoading;
    LinearLayout llDevices;
    TextView tvTitle;
    RelativeLayout rlToolbar;
    TextView tvAddDevice;
    TextView tvMyDevicesTitle;

    // States
    private int listenerType = 3;
    /**
     * Passed to the presenter filter and to the selection, service-request and estimator flows;
     * readArguments keeps "" when the key is missing.
     */
    private String serviceCategory = "";
    /**
     * Read from the "tokenID" argument (0 when absent) and forwarded together with serviceToken to
     * the subcategory and model selection screens.
     */
    private int tokenId;
    private String serviceToken;

    // Misc
    private boolean isRefreshing;
    /**
     * Full list from the last showDevices call. It is null until the presenter first delivers one,
     * and it is the base for search filtering and for the empty-cache flag in loadDevices.
     */
    private List<DeviceItem> devices;
    private String source="";
    /**
     * Set by the device-update bus handlers. While it is true, every onResume reloads the devices.
     */
    private boolean hasPendingUpdate = false;
    /**
     * Built once in setupAdapter; the bus handlers skip their update while it is still null.
     */
    private DeviceListAdapter adapter;

    /**
     * Creates a new instance of the Fragment
     */
    public static MyDevicesFragment newInstance(String serviceCategory, int listenerType, String source) {
        MyDevicesFragment fragment = new MyDevicesFragment();
        Bundle bundle = new Bundle();
        // These keys must match the ones readArguments looks up, or the fragment falls back to its
        // defaults.
        bundle.putInt("listener", listenerType);
        bundle.putString("ServiceCategory", serviceCategory);
        bundle.putString("Source", source);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as newInstance plus the "isOnlyClaim" flag; MyDevicesActivity creates the fragment
     * through this factory.
     */
    public static MyDevicesFragment newInstanceOnlyClaim(String serviceCategory, int listenerType, String source, boolean isOnlyClaim) {
        MyDevicesFragment fragment = new MyDevicesFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("listener", listenerType);
        bundle.putString("ServiceCategory", serviceCategory);
        bundle.putBoolean("isOnlyClaim", isOnlyClaim);
        bundle.putString("Source", source);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void bindComponent(ActivityInjector activityScopeInjector) {
        activityScopeInjector.inject(this);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Arguments must be read before setupViews, which branches on listenerType and passes
        // serviceCategory into the presenter filter.
        readArguments();
        connected = true;

        setupViews();

        // Rx Bus Subscriptions
        RxEventBus.subscribe("deviceUpdatedWithConsumerProductID", this, this::onDeviceUpdatedWithProductId);
        RxEventBus.subscribe("deviceUpdatedWithDetails", this, this::onDeviceUpdatedWithDetails);
        // A delete event reloads products through the presenter rather than patching one adapter
        // row.
        RxEventBus.subscribe("deleteDevice", this, this::onDeleteDeviceEvent);

        this.setPresenter(presenter);
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Defaults: listener type 3 (the plain device list), empty category and source, null
            // serviceToken and tokenId 0.
            listenerType = bundle.getInt("listener", 3);
            serviceCategory = bundle.getString("ServiceCategory", "");
            source = bundle.getString("Source","");
            serviceToken = bundle.getString("serv_token");
            tokenId = bundle.getInt("tokenID");
            bundle.getBoolean("isOnlyClaim",false);
        }
    }

    /**
     * Sets up the views after the fragment's layout is generated
     */
    public void setupViews() {

        // Runs before loadDevices, so the presenter filter for selection modes is in place before
        // the first fetch.
        updateEmptyState();
        setupAdapter();

        srlGetMyDevices.setOnRefreshListener(this);
        // Starting as false lets refresh and reset toggle the llLoading overlay for the first load
        // instead of relying on the swipe spinner.
        isRefreshing = false;
        srlGetMyDevices.setSize(getResources().getInteger(IntResources.swipeRefreshSize));
        srlGetMyDevices.setProgressViewOffset(true, 0, getResources().getDimensionPixelSize(R.dimen.serv_swipe_refresh_height));

        // true marks this as the initial request; swipe refreshes and online events pass false.
        loadDevices(true);
        addSearchListener();
    }

    private void addSearchListener() {
        etSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text filters the cached list. Clearing the box, for example typing "a"
                // and deleting it, shows the full cache again, or an empty list if nothing has
                // loaded yet.
                if (s.length() > 0) {
                    presenter.filterDevices(etSearchView.getText().toString(), devices);
                } else {
                    presenter.showDeviceList(devices != null ? devices : new ArrayList<>());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        // onPause has already disposed the presenter by this point in the lifecycle; disposing
        // again here covers teardown paths that reach onDestroyView.
        if (presenter != null)
            presenter.dispose();

        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        // Setting this first makes refresh skip the llLoading overlay, because the swipe spinner
        // already shows progress; showOffline clears it again.
        isRefreshing = true;
        loadDevices(false);
    }

    @Override
    public void onPause() {
        // Stops presenter work while the fragment is not in the foreground.
        presenter.dispose();
        // Unsubscribe the event bus subscription
        RxEventBus.disposeKeyed("appOnline", this);

        super.onPause();
    }

    @Override
    public void onResume() {
        // The appOnline subscription below is paired with its removal in onPause, so
        // online-triggered reloads only happen while the fragment is resumed.
        super.onResume();
        // Start listening for online events.
        RxEventBus.subscribeKeyed("appOnline", this, this::onAppOnline);

        // Reload devices when an update is pending
        if (hasPendingUpdate)
            loadDevices(true);
        // A screen view is recorded on every resume, not just on first display.
        tracker.pushScreenView("My Devices", "");
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup c, Bundle savedInstance) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(LayoutIds.serv_fragment_my_devices, c, false);
    }

    public void onAddDeviceClicked() {
        runIfOnline(this::navigateToSubCategory, null);
    }

    private void updateEmptyState() {
        if (FeatureFlags.flagD) {
            tvTitle.setVisibility(View.GONE);
            rlSearchArea.setVisibility(View.GONE);
        }
        // Listener types 1, 2, 4 and 11 are selection modes: the toolbar is hidden, the presenter
        // is filtered by the service category (null becomes ""), and the empty message refers to
        // serviceable devices.
        if (listenerType == 1 || listenerType == 2) {
            rlToolbar.setVisibility(View.GONE);
            presenter.setFilter(1, serviceCategory == null ? "" : serviceCategory, listenerType);
            tvEmptyState.setText(R.string.serv_no_serviceable_devices_found);
        } else if (listenerType == 4 || listenerType == 11) {
            rlToolbar.setVisibility(View.GONE);
            presenter.setFilter(1, serviceCategory == null ? "" : serviceCategory, listenerType);
            tvEmptyState.setText(R.string.serv_no_serviceable_devices_found);
        }else if (listenerType == 3) {
            // These flags restyle the title, toolbar and search area with white backgrounds and
            // show the add-device link; flagJ alone only shows the link, and otherwise the link
            // keeps its layout visibility.
            if (FeatureFlags.flagA || FeatureFlags.flagB || FeatureFlags.flagF  || FeatureFlags.flagG|| FeatureFlags.flagH   || FeatureFlags.flagI
                    || FeatureFlags.flagN || FeatureFlags.flagO|| FeatureFlags.flagP   || FeatureFlags.flagQ || FeatureFlags.flagT
                    || FeatureFlags.flagR || FeatureFlags.flagS
            ) {
                tvTitle.setBackgroundColor(androidx.core.content.ContextCompat
                        .getColor(baseContext, R.color.serv_white));

                tvTitle.setTextColor(androidx.core.content.ContextCompat
                        .getColor(baseContext, R.color.serv_general_text));

                rlToolbar.setBackgroundColor(androidx.core.content.ContextCompat
                        .getColor(baseContext, R.color.serv_white));

                tvAddDevice.setVisibility(View.VISIBLE);

                tvAddDevice.setTextColor(androidx.core.content.ContextCompat
                        .getColor(baseContext, R.color.serv_clickable_text));

                rlSearchArea.setBackgroundColor(androidx.core.content.ContextCompat
                        .getColor(baseContext, R.color.serv_white));
            } else if (FeatureFlags.flagJ) {
                tvAddDevice.setVisibility(View.VISIBLE);
            }
            tvEmptyState.setText(R.string.serv_no_devices_found);
        }

    }

    private void setupAdapter() {
        // The host activity is cast to BaseActivity, so hosting this fragment anywhere else fails
        // here with a ClassCastException.
        DeviceViewHolderFactoryImpl factory = new DeviceViewHolderFactoryImpl((BaseActivity) getActivity(), router);
        factory.devicesListener(this::onAddDeviceItemClicked);
        factory.setProductListener(this::onDeviceCardCallback);
        // The adapter starts empty; rows only appear once the presenter calls
        // showDevicesWithEmptyState.
        adapter = new DeviceListAdapter(new ArrayList<>(), factory);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(baseContext);
        rvMyDevices.setLayoutManager(mLayoutManager);
        rvMyDevices.setAdapter(adapter);
        rvMyDevices.setHasFixedSize(false);

    }

    private void onAddDeviceItemClicked(View v, Object o) {
        onAddDeviceClicked();
    }

    private void onDeviceCardCallback(View v, Object o, int i) {
        // The factory's item object is cast to ConsumerProduct, so product cards must carry one.
        onDeviceCardClicked((ConsumerProduct) o, i, v);
    }

    private void onDeviceCardClicked(final ConsumerProduct product, final int index, View root) {
        // Only taps on the product card view act. Type 3 opens details straight away, while the
        // other types go through runIfOnline, and unknown types do nothing; for example, listener
        // type 4 leads to openServiceCenters.
        if (root.getId() == ResourceIds.cvConsumerProduct) {
            switch (listenerType) {
                case 3:
                    showDefaultDevice(product, true);
                    break;

                case 1:
                    runIfOnline(() -> onEstimatorClicked(product, index), null);
                    break;

                case 2:
                    runIfOnline(() -> onRequestServiceClicked(product, index), null);
                    break;

                case 4:
                    runIfOnline(() -> onServiceCentersClicked(product, index), null);
                    break;
                case 11:
                    runIfOnline(() -> openRepairFlow(product), null);
                    break;
                default:
                    break;
            }
        }
    }

    private void onRequestServiceClicked(ConsumerProduct model, int position) {
        openServiceRequest(model, position);
    }
    private void onServiceCentersClicked(ConsumerProduct model, int position) {
        openServiceCenters(model, position);
    }
    private void onEstimatorClicked(ConsumerProduct model, int position) {
        openEstimator(model, position);
    }

    private void openRepairFlow(ConsumerProduct product){
        if (getActivity() instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            // The repair flow passes the fixed category "repair" and true, whereas
            // openServiceRequest passes serviceCategory and false; nothing happens unless the host
            // is a BaseActivity.
            RepairClaimHandler repairClaimHandler = new RepairClaimHandler(product, baseActivity, "repair", tracker);
            repairClaimHandler.handleRepairRequestAsync(true);
        }
    }

    @Override
    public void showDevices(List<DeviceItem> devices) {
        // This only caches the list for searching and loadDevices; the adapter content changes
        // solely through showDevicesWithEmptyState.
        this.devices = devices;
    }

    @Override
    public void showDevicesWithEmptyState(List<DeviceItem> filteredList, boolean isEmpty) {
        // The layout manager state is saved before the data swap and restored after it, so the
        // scroll position survives setDevices.
        Parcelable state = null;
        if (rvMyDevices.getLayoutManager() != null) {
            state = rvMyDevices.getLayoutManager().onSaveInstanceState();
        }
        adapter.setDevices(filteredList);
        tvEmptyState.setVisibility(isEmpty ? View.VISIBLE : View.GONE);

        if (state != null) {
            rvMyDevices.getLayoutManager().onRestoreInstanceState(state);
        }
    }

    private void openSelectModel(boolean isOnlyClaim, int transitionTo) {
        // Fixed defaults, then flag overrides in order, so a later flag wins. With flagC and flagT
        // both on, the flagT brand is used.
        ProductSubCategory productSubCategory = new ProductSubCategory(12, "Mobile");
        Brand brand = new Brand(28, "Acme", "");
        if (FeatureFlags.flagC)
            brand = new Brand(98, "Globex", "");
        if (FeatureFlags.flagI)
            brand = new Brand(30, "Initech", "");
        if (FeatureFlags.flagB)
            brand = new Brand(28, "Acme", "");
        if (FeatureFlags.flagT)
            brand = new Brand(35, "Umbrella", "");
        Config config = (Config) Hawk.get("appConfig");
        // A stored app config overrides the defaults. Its first product subcategory replaces the
        // default subcategory, and that subcategory's first brand replaces the brand only when its
        // brand list is non-empty.
        if (config != null) {
            ArrayList<ProductSubCategory> subCategories = config.getProducts();
            if (subCategories != null && subCategories.size() > 0) {
                productSubCategory = subCategories.get(0);
                if (productSubCategory.getBrand() != null && productSubCategory.getBrand().size() > 0) {
                    brand = (Brand) productSubCategory.getBrand().get(0);
                }
            }
        }
        startActivity(SelectModelActivity.createTokenIntent(baseContext, productSubCategory, brand, serviceCategory, listenerType, source, isOnlyClaim,serviceToken,tokenId));

        overrideTransition(transitionTo, R.anim.serv_stay);

    }

    private void navigateToSubCategory() {

        int transitionTo, type;
        // Any type other than 3 counts as claim-only, and its listener type is passed on. Example:
        // type 2 gives claimonly true, type 2 and the slide-from-right transition, while type 3
        // slides up from the bottom.
        boolean claimonly = listenerType != 3;
        if (listenerType != 3) {
            type = listenerType;
            transitionTo = R.anim.serv_enter_from_right;
        } else {
            type = 3;
            transitionTo = R.anim.serv_slide_up_bottom;
        }
        // These flags skip subcategory selection and go straight to model selection.
        if (FeatureFlags.flagB || FeatureFlags.flagC
                || FeatureFlags.flagI || FeatureFlags.flagO || FeatureFlags.flagP || FeatureFlags.flagQ || FeatureFlags.flagT)
            openSelectModel(claimonly, transitionTo);
        else {
            Intent i = SelectSubCategoryActivity.newIntent(baseContext, serviceCategory, type, source, claimonly,serviceToken,tokenId);
            startActivity(i);
            overrideTransition(transitionTo, R.anim.serv_stay);
        }

    }

    private void openServiceCenters(ConsumerProduct product, int position) {
        // The selection is tracked with its list position before navigating.
        presenter.trackDeviceSelected(getActivity(), product, position, "Saved", "Service Centers");
        Intent addressIntent = SearchAreaActivity.createIntent(baseContext, product, "", 6, false, true, null, true);
        startActivity(addressIntent);
        overrideTransition(R.anim.serv_enter_from_right, R.anim.serv_stay);
    }

    private void openServiceRequest(ConsumerProduct product, int position) {
        presenter.trackDeviceSelected(getActivity(), product, position, "Saved", "Service Request");
        // The selection is tracked in every case, but the repair handler only runs when the host
        // is a BaseActivity.
        if (getActivity() instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            RepairClaimHandler repairClaimHandler = new RepairClaimHandler(product, baseActivity, serviceCategory, tracker);
            repairClaimHandler.handleRepairRequestAsync(false);
        }
    }

    private void openEstimator(ConsumerProduct product, int position) {
        presenter.trackDeviceSelected(getActivity(), product, position, "Saved", "Service Estimator");
        Intent i = ServiceEstimatorActivity.createIntent(baseContext, product, true);
        startActivity(i);
        overrideTransition(R.anim.serv_enter_from_right, R.anim.serv_stay);

    }

    private void onAppOnline(Object event) throws Exception {
        // Reload only when ConnectionState, given isResumed(), reports the app online and the
        // feature enabled; the reload is non-initial.
        if (ConnectionState.isOnlineAndFeatureEnabled(isResumed())) {
            Logger.i("App online. Refreshing my devices");
            this.loadDevices(false);
        }
    }

    private void onDeleteDeviceEvent(Object event) throws Exception {
        if (presenter != null)
            presenter.loadLocalProducts();
    }

    private void onDeviceUpdatedWithProductId(Object event) throws Exception {
        Logger.d((Object) "Update Bus Called Select Devices Fragment");
        // Events that are not a ConsumerProduct, or that arrive before the adapter exists, are
        // ignored. Otherwise the row is patched in place and a full reload is flagged for the next
        // resume.
        if (event instanceof ConsumerProduct) {
            ConsumerProduct product = (ConsumerProduct) event;
            if (adapter != null) {
                adapter.updateProduct(product);
                hasPendingUpdate = true;
            }
        }
    }

    private void onDeviceUpdatedWithDetails(Object event) throws Exception {
        Logger.d((Object) "Update Bus Called Device Details");
        // Handled the same way as onDeviceUpdatedWithProductId, only with a different log tag.
        if (event instanceof ConsumerProduct) {
            ConsumerProduct product = (ConsumerProduct) event;
            if (adapter != null) {
                adapter.updateProduct(product);
                hasPendingUpdate = true;
            }
        }
    }
    /**
     * Fetches and displays consumer products
     */
    private void loadDevices(boolean isInitialRequest) {
        // The third argument is true while no list is cached. The first call has devices null, so
        // it is true; after showDevices delivers three items, it is false.
        presenter.fetchConsumerProducts(true, isInitialRequest, devices == null || devices.isEmpty());
    }

    @Override
    public void refresh() {
        // During a swipe refresh the spinner already shows progress, so the overlay is only shown
        // for other loads.
        if (!isRefreshing) {
            llLoading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void reset() {
        // The isRefreshing check must come before showOffline, because showOffline clears that
        // flag; reset ends both the overlay and the spinner kinds of loading.
        if (!isRefreshing) {
            llLoading.setVisibility(View.GONE);
        }
        rvMyDevices.setVisibility(View.VISIBLE);
        showOffline();
    }

    @Override
    public void setStatus(String message, boolean error) {
        showToast(message, Toast.LENGTH_SHORT, error);
    }

    @Override
    public void showServiceRequest(ConsumerServiceRequest serviceRequest, ConsumerProduct consumerProduct) {
        // A null request is ignored. NEW_TASK with CLEAR_TASK replaces the whole task with the
        // response screen, so back does not return here.
        if (serviceRequest != null) {
            Intent intent;
            int transitionTo;
            intent = RaiseRequestResponseActivity.createReferenceIntent(baseContext, consumerProduct, serviceRequest, serviceRequest.getReferenceID(), 5);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            transitionTo = R.anim.serv_slide_up_bottom;

            startActivity(intent);
            overrideTransition(transitionTo, R.anim.serv_stay);
        }
    }

    @Override
    public void showOffline() {
        if(srlGetMyDevices.isRefreshing()){
            srlGetMyDevices.setRefreshing(false);
        }
        isRefreshing = false;
    }

    @Override
    public void showDefaultDevice(ConsumerProduct product, boolean animation) {
        // Nothing opens while the fragment is not visible. With animation false,
        // overrideTransition(0, 0) switches screens without animating.
        if (isVisible()) {
            startActivity(DeviceDetailsActivity.createIntentWithTag(baseContext, product, "My Devices"));
            if (animation)
                overrideTransition(R.anim.serv_enter_from_right, R.anim.serv_stay);
            else
                overrideTransition(0, 0);
        }
    }

    @Override
    public void showOtpSent() {
        Context c = baseContext;
        c.startActivity(new Intent(c, OTPActivity.class));
        overrideTransition(R.anim.serv_enter_from_right, R.anim.serv_stay);
    }

    @Override
    public void showProducts(ArrayList<ConsumerProduct> consumerProduct) {
        // Prompts for at most one product: the first one with showRating set and a rating of 0.
        // The loop stops only when isAdded() is true; otherwise it keeps checking later products.
        if (consumerProduct != null && consumerProduct.size() > 0) {
            for (final ConsumerProduct product : consumerProduct) {
                if (product.getConsumerServiceRequest() != null) {
                    if (product.getConsumerServiceRequest().getDisplayInfo() != null && product.getConsumerServiceRequest().getDisplayInfo().isShowRating()) {
                        if (product.getConsumerServiceRequest().getRating() == 0) {
                            if (isAdded()) {
                                // isOTPVerified reads as false when it was never stored. Verified
                                // users go straight to the rating screen; others get the dialog,
                                // whose confirm button requests an OTP.
                                boolean isOtpVerified = Hawk.get("isOTPVerified", Boolean.valueOf(false)).booleanValue();
                                if (isOtpVerified) {
                                    openRateUs(product);
                                } else {
                                    showRatingDialog();
                                }
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    private void openRateUs(ConsumerProduct product) {
        // Reached only from showProducts, which has already checked that the product's service
        // request is non-null.
        Intent intent = RateUsActivity.createIntent(baseContext,
                product.getConsumerServiceRequestID(),
                product.getBrandID(),
                product.getProduct().getProductName(),
                product.getConsumerServiceRequest().getCreatedDate(),
                product.getConsumerServiceRequest().getServiceTypeID(),
                false);
        Context c = baseContext;
        c.startActivity(intent);
    }

    private void showRatingDialog() {
        Context context = baseContext;
        final Dialog dialog = new Dialog(context, R.style.serv_DialogSlideAnim);

        Window window = dialog.getWindow();
        // Without a window the dialog is never shown, and the rating prompt is dropped silently.
        if (window == null) {
            return;
        }

        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(LayoutIds.serv_dailog_with_input_action);
        // The dialog cannot be cancelled, and the input field and No button are hidden, so the Yes
        // button is the only way out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        EditText etInput = dialog.findViewById(ResourceIds.etInput);
        etInput.setVisibility(View.GONE);
        TextView textView = dialog.findViewById(ResourceIds.tvTitle);
        View.OnClickListener listener = view -> {
            // The dialog is dismissed before onRatingConfirmed runs, so the OTP flow does not
            // start underneath an open dialog.
            dialog.dismiss();
            onRatingConfirmed(view);
        };
        textView.setText(getString(R.string.serv_please_rate_service_experience));

        Button btnYes = (Button) dialog.findViewById(ResourceIds.btnYes);
        btnYes.setText(getString(R.string.serv_lets_do_it));
        btnYes.setOnClickListener(listener);

        Button btnNo = (Button) dialog.findViewById(ResourceIds.btnNo);
        btnNo.setVisibility(View.GONE);
        dialog.show();

    }

    private void onRatingConfirmed(View v) {
        if (v.getId() == ResourceIds.btnYes) {

            // The stored "MobileNumber" is tried first, then the stored Consumer's number. If both
            // are empty or missing, no OTP is requested and the tap does nothing more.
            String userNo = Hawk.get("MobileNumber","");
            if (TextUtils.isEmpty(userNo)) {
                Consumer consumer = (Consumer) Hawk.get("Consumer");
                if (consumer != null) {
                    userNo = consumer.getMobileNo();
                }
            }

            if (!TextUtils.isEmpty(userNo))
                presenter.requestOtp(userNo, false);
        }
    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    @Override
    protected SessionCallback getCallbacks() {
        return this;
    }
}
