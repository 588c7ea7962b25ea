/*
 * Shows a device's action grid and its service history, which combines service requests and
 * purchased plans, for one ConsumerProduct. onViewCreated first resolves the product, then builds
 * the actions and history list and starts the loads, then subscribes to event-bus updates. The
 * presenter answers through showProducts, showPlanDetails and showGuideTopics. The first two each
 * set their own loaded flag, and updateHistoryVisibility changes nothing until both flags are
 * true. Bus events either reload service requests or rebuild the actions, and that rebuild is
 * deferred to onResume when the fragment is not attached. Tapping a history item opens tracking
 * screens or an invoice.
 */
package alrelio.android.consumer.service.services;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.ui.base.BaseFragment;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.constants.FeatureFlags;
import alrelio.android.consumer.common.customViews.VerticalSwipeRefresh;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.faqs.models.GuideTopic;
import alrelio.android.consumer.home.ActionItem;
import alrelio.android.consumer.home.ActionsAdapter;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsActivity;
import alrelio.android.consumer.payment.invoice.InvoiceActivity;
import alrelio.android.consumer.service.services.factory.ServiceItemFactory;
import alrelio.android.consumer.service.services.factory.TypeResolver;
import alrelio.android.consumer.service.track.trackDetails.TrackDetailsActivity;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;
import alrelio.android.consumer.util.ProductActionsBuilder;
import alrelio.android.consumer.util.RxEventBus;

public class ServicesFragment extends BaseFragment implements ServicesView, SwipeRefreshLayout.OnRefreshListener {
    ServicesPresenter presenter;
    Picasso requestManager;

    TextView tvServicesTitle;
    LinearLayout llServiceActions;
    LinearLayout llServiceHistory;
    LinearLayout llLoading;
    TextView tvNoHistory;
    RecyclerView rvServiceHistory;
    VerticalSwipeRefresh srlGetServices;
    RecyclerView rvServiceActions;
    TextView tvServiceHistoryTitle;

    /**
     * The number of filtered service entries plus plan entries. Zero shows the no-history text.
     */
    private int historyCount = 0;
    private ConsumerProduct consumerProduct;
    private ArrayList<ConsumerProduct> products = new ArrayList<>();
    private ArrayList<PlanDetail> planDetails = new ArrayList<>();
    private ArrayList<GuideTopic> guideTopics = new ArrayList<>();
    private ServicesAdapter historyAdapter;
    /**
     * Both flags are cleared when their load starts and set when the result arrives, so the
     * history section only updates once both loads have answered.
     */
    private boolean productsLoaded;
    private boolean historyLoaded;
    /**
     * Marks a product change whose actions have not been rebuilt yet. onResume rebuilds them when
     * it is set.
     */
    private boolean pendingProductUpdate = false;

    public static ServicesFragment newInstance() {
        ServicesFragment serviceFragment = new ServicesFragment();
        Bundle bundle = new Bundle();
        serviceFragment.setArguments(bundle);

        return serviceFragment;
    }

    /**
     * Swaps in the new product but only defers the action rebuild. The history already loaded is
     * not reloaded here.
     */
    private void onDeviceUpdatedWithConsumerProductId(Object object) throws Exception {
        if (object instanceof ConsumerProduct) {
            consumerProduct = (ConsumerProduct) object;
            pendingProductUpdate = true;
        }
    }

    /**
     * Both request-update events force a reload of service requests only; plan history is left as
     * it is.
     */
    private void onServiceRequestUpdatedFromTrack(Object pushObject) throws Exception {
        loadServices(true);
    }

    private void onServiceRequestUpdatedFromHome(Object pushObject) throws Exception {
        loadServices(true);
    }

    private void onDeviceUpdatedWithDetails(Object object) throws Exception {
        if (object instanceof ConsumerProduct) {
            consumerProduct = (ConsumerProduct) object;
            // Rebuilds at once when the fragment is attached, otherwise waits for onResume.
            if (isAdded()) {
                showActions();
            } else {
                pendingProductUpdate = true;
            }
        }
    }

    private void initHistoryAdapter() {
        historyAdapter = new ServicesAdapter(createHistoryAdapter());
    }

    /**
     * Builds the item factory that the history adapter uses. Plan rows open an invoice and service
     * rows open tracking.
     */
    private ServiceItemFactory createHistoryAdapter() {
        ServiceItemFactory factory = new ServiceItemFactory(requestManager);
        factory.setPlanListener(this::onPlanDetailClicked);
        factory.setHistoryListener(this::onProductClicked);
        return factory;
    }

    private void onPlanDetailClicked(View view, Object object) {
        openInvoice((PlanDetail) object);
    }

    /**
     * Copies into a new list typed as TypeResolver, so the adapter gets a combined-type list that
     * is separate from the fragment's own lists.
     */
    private ArrayList<TypeResolver> copyList(ArrayList<? extends TypeResolver> input) {
        return new ArrayList<>(input);
    }

    private void onProductClicked(View view, Object object) {
        ConsumerProduct product = (ConsumerProduct) object;
        // The product is captured now and opened through runIfOnline.
        runIfOnline(() -> onProductReady(product), null);
    }

    private void onProductReady(ConsumerProduct output) {
        openServiceRequest(output);
    }

    @Override
    protected void bindComponent(ActivityInjector injector) {
        injector.inject(this);
    }

    @Override
    protected SessionCallback getCallbacks() {
        return this;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.serv_fragment_services, container, false);
    }

    private void initViews() {
        srlGetServices.setOnRefreshListener(this);
        srlGetServices.setSize(getResources().getInteger(R.integer.swipeRefreshSize));
        srlGetServices.setProgressViewOffset(true, 0,
                getResources().getDimensionPixelSize(R.dimen.serv_swipe_refresh_height));

        // newInstance stores an empty bundle, so this returns null unless a caller put a product
        // under "ConsumerProduct". The fallback then casts the host activity, which must be a
        // DeviceDetailsActivity or the cast throws.
        Bundle bundle = getArguments();
        if (bundle != null) {
            consumerProduct = bundle.getParcelable("ConsumerProduct");
        }
        if (consumerProduct == null && getActivity() != null) {
            consumerProduct = ((DeviceDetailsActivity) getActivity())
                    .getConsumerProduct();
        }
    }

    public void setupHistoryList() {
        srlGetServices.setOnRefreshListener(this);
        tvServicesTitle.setVisibility(View.GONE);
        // Without a product nothing is set up: no actions, no adapter and no loads.
        if (consumerProduct != null) {
            showActions();

            initHistoryAdapter();
            // Vertical scrolling is turned off, so the list does not scroll by itself and all its
            // rows are laid out.
            LinearLayoutManager layoutManager = new LinearLayoutManager(baseContext) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            rvServiceHistory.setHasFixedSize(false);
            rvServiceHistory.setLayoutManager(layoutManager);
            rvServiceHistory.setAdapter(historyAdapter);
            rvServiceHistory.setItemAnimator(new DefaultItemAnimator());
            // When the flag is on, pull-to-refresh and the whole history section are disabled, and
            // no data is requested.
            if (!FeatureFlags.serviceHistoryDisabled) {
                loadServiceData();
            } else {
                srlGetServices.setEnabled(false);
                llServiceHistory.setVisibility(View.GONE);
                llLoading.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Guide topics, service requests and plan history are requested together. A pull-to-refresh
     * repeats all three without forcing the service reload.
     */
    private void loadServiceData() {
        showAlrelioGuide();
        loadServices(false);
        loadServiceHistory();
    }

    private void showAlrelioGuide() {
        // Topics are only requested when the product asks for the guide. The answer arrives in
        // showGuideTopics, which rebuilds the actions.
        if (consumerProduct.isShowAlrelioGuide()) {
            presenter.requestGuideTopics(session.getConsumerId(), consumerProduct);
        }
    }

    private void showActions() {
        // The first build uses the initial empty topic list. Later builds use whatever
        // showGuideTopics stored.
        ProductActionsBuilder builder = new ProductActionsBuilder(consumerProduct, (BaseActivity) getActivity(), tracker, guideTopics);
        ArrayList<ActionItem> actions = builder.getActions();
        if (actions != null && actions.size() > 0) {
            ActionsAdapter adapter = new ActionsAdapter(requestManager);
            adapter.setItems(actions);
            // A non-scrolling grid with two columns. An empty or null action list hides the whole
            // actions block.
            GridLayoutManager manager = new GridLayoutManager(baseContext, 2) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            rvServiceActions.setLayoutManager(manager);
            rvServiceActions.setAdapter(adapter);
            llServiceActions.setVisibility(View.VISIBLE);
        } else {
            llServiceActions.setVisibility(View.GONE);
        }
    }

    public void loadServices(boolean force) {
        // A product ID of 0 means there is nothing to request, so only the spinner is stopped and
        // the loaded flag is left as it was.
        if (consumerProduct.getConsumerProductID() != 0) {
            productsLoaded = false;
            presenter.loadServicesHistory(session.getConsumerId(), consumerProduct.getConsumerProductID(), force);
        } else {
            stopRefreshing();
        }
    }

    public void loadServiceHistory() {
        if (consumerProduct.getConsumerProductID() != 0) {
            historyLoaded = false;
            presenter.loadTransactionsHistory(session.getConsumerId(), consumerProduct.getConsumerProductID());
        } else {
            stopRefreshing();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        connected = true;
        // initViews must run before setupHistoryList, because setupHistoryList needs
        // consumerProduct, which initViews resolves.
        initViews();
        setupHistoryList();
        registerListeners();
    }

    private void registerListeners() {
        RxEventBus.subscribe("serviceRequestUpdatedFromTrack", this,
                this::onServiceRequestUpdatedFromTrack);
        RxEventBus.subscribe("serviceRequestUpdatedFromHome", this,
                this::onServiceRequestUpdatedFromHome);
        RxEventBus.subscribe("deviceUpdatedWithConsumerProductID", this,
                this::onDeviceUpdatedWithConsumerProductId);
        RxEventBus.subscribe("deviceUpdatedWithDetails", this,
                this::onDeviceUpdatedWithDetails);
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            // Disposes the presenter's work when the view goes away, before the base class tears
            // down the view.
            presenter.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        if (consumerProduct != null) {
            loadServiceData();
        } else {
            stopRefreshing();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingProductUpdate) showActions();
    }

    public void stopRefreshing() {
        // Only turns the spinner off when it is actually running.
        if (srlGetServices.isRefreshing())
            srlGetServices.setRefreshing(false);
    }

    public void startRefreshing() {
        srlGetServices.setRefreshing(true);
    }

    @Override
    public void showProducts(ArrayList<ConsumerProduct> products) {
        productsLoaded = true;
        if (products != null) {
            // Keeps only the entries for the current product. With incoming IDs 5, 7, 5 and
            // current product 5, two entries remain, and with three plans historyCount becomes 5.
            this.products = consumerProduct != null ? filterByProductId(products, consumerProduct.getConsumerProductID()) : products;
            historyCount = this.products.size() + planDetails.size();
            historyAdapter.setItems(copyList(this.products), copyList(planDetails));
        }
        // Runs even when the list is null, so that the loaded flag just set can still complete the
        // pair.
        updateHistoryVisibility();
    }

    @Override
    public void showPlanDetails(ArrayList<PlanDetail> planDetails) {
        historyLoaded = true;
        if (planDetails != null) {
            this.planDetails = planDetails;
            historyCount = this.products.size() + this.planDetails.size();
            historyAdapter.setItems(copyList(this.products), copyList(this.planDetails));
        }
        updateHistoryVisibility();
    }

    @Override
    public void refresh() {
        startRefreshing();
    }

    @Override
    public void setStatus(String message, boolean error) {
        showToast(message, 0, error);
    }

    @Override
    public void reset() {
        stopRefreshing();
    }

    public void updateHistoryVisibility() {
        // Example: if showProducts arrives first, nothing changes. When showPlanDetails then
        // arrives, the spinner stops and either the list or the no-history text is shown.
        if (historyLoaded && productsLoaded) {
            reset();
            tvServiceHistoryTitle.setVisibility(View.VISIBLE);
            if (historyCount == 0) {
                tvNoHistory.setVisibility(View.VISIBLE);
                rvServiceHistory.setVisibility(View.GONE);
            } else {
                tvNoHistory.setVisibility(View.GONE);
                rvServiceHistory.setVisibility(View.VISIBLE);
            }
        }
    }

    private void openServiceRequest(ConsumerProduct product) {
        if (product != null) {
            // A service request ID of 0 opens the details screen; any other ID opens the request
            // tracking screen.
            if (product.getConsumerServiceRequestID() == 0)
                openTrackDetails(product);
            else
                openTrackRequest(product);
        }
    }

    /**
     * A null input gives an empty list rather than null.
     */
    private ArrayList<ConsumerProduct> filterByProductId(ArrayList<ConsumerProduct> products, int productId) {
        ArrayList<ConsumerProduct> output = new ArrayList<>();
        if (products != null) {
            for (ConsumerProduct product : products) {
                if (product.getConsumerProductID() == productId) {
                    output.add(product);
                }
            }
        }
        return output;
    }

    private void openTrackRequest(ConsumerProduct product) {
        startActivity(TrackRequestActivity.createIntentWithRequest(baseContext, product,
                product.getConsumerServiceRequest(), "ServiceFragment", 0));
        overrideTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
    }

    private void openTrackDetails(ConsumerProduct product) {
        startActivity(TrackDetailsActivity.newIntent(baseContext, product,
                product.getConsumerServiceRequest(),
                false,
                false,
                false,
                null));
        overrideTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
    }

    private void openInvoice(PlanDetail planDetail) {
        // Only plans with a price above zero open an invoice, so tapping a free plan does nothing.
        if (planDetail != null && planDetail.getPlanPrice() > 0) {
            startActivity(InvoiceActivity.createPlanIntent(baseContext, planDetail,
                    true, false));
            overrideTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
        }
    }

    @Override
    public void showGuideTopics(ArrayList<GuideTopic> guideTopics) {
        // Stores the topics before rebuilding, because showActions reads guideTopics from the
        // field.
        this.guideTopics = guideTopics;
        showActions();
    }

}
