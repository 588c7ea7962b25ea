/*
 * Shows the live status of one repair request: which stage it is at, who or where to contact, and,
 * when the current stage asks for it, a map with a route. The launching intent supplies either the
 * product and request objects or just their IDs. The injected presenter is asked for product,
 * track and service-mode data, and the results come back through the TrackRequestView callbacks,
 * which cache them in fields. Those fields decide which contact panel (engineer, service centre or
 * drop-off centre) fills the bottom sheet, whether the map shows, and which markers and route are
 * drawn. Track-box buttons open other screens for a result, and an OK result triggers a fresh
 * track fetch, as do swipe-to-refresh, a push broadcast while resumed and an "appOnline" bus
 * event. showTrackDetails and the map callbacks only show what showTrackRequest has already
 * cached.
 */
package alrelio.android.consumer.service.track.trackRequest;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Address;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

import app.injection.ActivityInjector;
import app.injection.DrawableIds;
import app.injection.IntResources;
import app.injection.LayoutIds;
import app.injection.ResourceIds;
import alrelio.android.consumer.R;
import app.session.presenter.SessionCallback;
import app.state.ConnectionState;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import alrelio.android.consumer.base.activity.LocationMapActivity;
import alrelio.android.consumer.common.bottomSheet.BottomSheetBehavior;
import alrelio.android.consumer.common.constants.FeatureFlags;
import alrelio.android.consumer.common.customViews.RoundedCornersTransformation;
import alrelio.android.consumer.common.customViews.VerticalScrollView;
import alrelio.android.consumer.common.customViews.VerticalSwipeRefresh;
import alrelio.android.consumer.common.location.PlaceSuggestion;
import alrelio.android.consumer.data.models.CheckEligibility;
import alrelio.android.consumer.data.models.Config;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.Vendor;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.payment.invoice.InvoiceActivity;
import alrelio.android.consumer.service.ber.BERActivity;
import alrelio.android.consumer.service.models.serviceLocations.LogisticsPartnerResponse;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;
import alrelio.android.consumer.service.models.serviceMode.ServiceMode;
import alrelio.android.consumer.service.models.serviceMode.ServiceModesResponse;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.models.track.EngineerDetails;
import alrelio.android.consumer.service.models.track.ServiceLocation;
import alrelio.android.consumer.service.models.track.TrackLogs;
import alrelio.android.consumer.service.models.track.TrackRequestResponse;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseActivity;
import alrelio.android.consumer.service.rateService.RateUsActivity;
import alrelio.android.consumer.service.schedule.ScheduleActivity;
import alrelio.android.consumer.service.serviceCenters.ServiceLocationsActivity;
import alrelio.android.consumer.service.servicemodes.adapters.VendorAdapter;
import alrelio.android.consumer.service.track.courierDetails.CourierDetailActivity;
import alrelio.android.consumer.service.track.document.DocumentUploadActivity;
import alrelio.android.consumer.service.track.trackDetails.TrackDetailsActivity;
import alrelio.android.consumer.service.track.trackRequest.adapter.DefaultTrackViewFactory;
import alrelio.android.consumer.service.track.trackRequest.adapter.TrackItem;
import alrelio.android.consumer.service.track.trackRequest.adapter.TrackItemAdapter;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.DefaultValue;
import alrelio.android.consumer.util.RxEventBus;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/*
 * <p>Shows the current status of a repair request.</p>
 */
public class TrackRequestActivity extends LocationMapActivity implements SwipeRefreshLayout.OnRefreshListener, TrackRequestView {

    /**
     * Loads the engineer's profile photo into ivEngineerPic in setupEngineerDetails.
     */
    @Inject
    Picasso picasso;

    /**
     * Receives every fetch and action request made by this screen; it is disposed in onDestroy
     * before the superclass teardown.
     */
    @Inject
    TrackRequestPresenter presenter;

    /**
     * Header widgets: tvHeader shows the product's tag name or product name, and tvReferenceID
     * shows the integration or reference ID from the track response.
     */
    TextView tvHeader;
    TextView tvReferenceID;
    TextView tvLastUpdatedDate;

    /**
     * Contact panel widgets. llCenterDetails and rlEngineerDetails are switched against each
     * other, so only the centre block or only the engineer block is visible at a time.
     */
    TextView tvServiceCenterName;
    TextView tvServiceCenterAddress;
    LinearLayout llCenterDetails;
    RelativeLayout rlEngineerDetails;

    /**
     * tvBottomActionHeader titles the contact panel. flTouchContainer is an overlay whose alpha
     * follows the bottom sheet's slide offset and that is hidden when the sheet collapses.
     */
    TextView tvBottomActionHeader;
    ImageView ivEngineerPic;
    ImageView ivPopUpMenu;
    TextView tvEngineerName;
    FrameLayout flTouchContainer;

    /**
     * rlCall's click listener is replaced on every panel setup, so it always dials the number of
     * the panel shown last.
     */
    RelativeLayout rlEmail;
    RelativeLayout rlCall;

    /**
     * rvTrackBox holds the horizontal, snapping status boxes; srlGetTrackDetails is the
     * pull-to-refresh wrapper that calls onRefresh.
     */
    RecyclerView rvTrackBox;
    VerticalSwipeRefresh srlGetTrackDetails;

    /**
     * rlMapContainer is resized to half the screen height and shown only when the expanded log's
     * display info asks for a map.
     */
    RelativeLayout rlMapContainer;
    MapView mvLocation;

    /**
     * llBottomActions is the view driven by bottomSheetBehavior; verticalScroller stays hidden
     * until a track response arrives.
     */
    LinearLayout llBottomActions;
    VerticalScrollView verticalScroller;

    /**
     * rlMoreCenters is shown by showMoreCenters and hidden again on every refresh, so it only
     * reflects the latest service-mode response.
     */
    RelativeLayout rlGoogleMaps;
    RelativeLayout rlMoreCenters;
    TextView tvMoreCenters;
    TextView tvMoreCentersNumber;

    /**
     * llEstimatedTime is hidden whenever the engineer panel is set up; rvTrackTimeline lists the
     * timeline entries with its own vertical scrolling turned off.
     */
    TextView tvEstimatedTime;
    LinearLayout llEstimatedTime;
    LinearLayout llTrackActivity;
    RecyclerView rvTrackTimeline;

    /**
     * Identity of the tracked request. The integer IDs use 0 to mean "unknown", and each 0 check
     * below skips a fetch or a call rather than sending 0.
     */
    private ConsumerProduct consumerProduct;
    private ConsumerServiceRequest consumerServiceRequest;
    private int consumerProductId = 0;
    private int consumerServiceRequestId = 0;
    /**
     * Taken from the intent's request object, or from the first response's service location while
     * still 0; sendServiceLocation does nothing while it is 0.
     */
    private int partnerServiceLocationId = 0;
    /**
     * Caller tag read from the extras, defaulting to ""; onBackPressed compares it
     * case-insensitively to choose between finishing and going home.
     */
    private String screenTag = "";

    /**
     * Latest track response. The reference ID line, the support email subject, the contact name
     * and the raise-request screen read from it.
     */
    private TrackRequestResponse trackResponse;
    private ServiceLocation serviceLocation;
    private EngineerDetails engineerDetails;
    private ServiceCenter dropOffCenter;
    /**
     * Recomputed in showTrackDetails from the expanded log. Each flag is true only when the
     * matching object was cached, and the map drawing and bounds code read them.
     */
    private boolean showServiceCenterDetails;
    private boolean showDropOffCenterDetails;
    private boolean showEngineerDetails;
    /**
     * Set through setDropOffConfirmed. When serviceTypeId is 15 and this is false, an OK result
     * from the 2328 invoice screen calls completeBer instead of refreshing.
     */
    private boolean dropOffConfirmed = false;
    /**
     * Both are passed to TrackDetailsActivity. isReschedulable starts from the response and can
     * then be forced false or true by the drop-off centre checks.
     */
    private boolean isCancelable;
    private boolean isReschedulable;
    /**
     * Copied from the response; it chooses the panel title, the drop-off update in
     * showServiceModes and the branch on invoice results, and it is forwarded to several screens.
     */
    private int serviceTypeId = 0;
    /**
     * Created in showTrackDetails; collapseSheet and expandSheet dereference it, so they can only
     * run after track details have been shown.
     */
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * Assigned only by storeLogisticsPartner when every partner field is valid; schedulePickup
     * does nothing while it is null.
     */
    private LogisticsPartnerResponse logisticsPartnerResponse;
    /**
     * Coordinates parsed by updateLocations. Each stays null until valid data arrives, and the
     * marker methods return early on null.
     */
    private LatLng serviceLocationLatLng;
    private LatLng customerLatLng;
    private LatLng engineerLatLng;
    private LatLng dropOffLatLng;
    /**
     * Built by showTrackBoxes and reused by refreshTrackBox, which only acts once both exist.
     */
    private DefaultTrackViewFactory trackBoxListener;
    private TrackItemAdapter trackBoxAdapter;

    /**
     * Registered in onResume and unregistered in onPause (KitKat and later), so incoming
     * broadcasts refresh the track only while the screen is in the foreground.
     */
    private final BroadcastReceiver trackRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshTrackDetails();
        }
    };

    /**
     * Builds a launch intent that carries IDs only, so setUpViews has to fetch the product. A
     * flags value of 0 adds no flags.
     */
    public static Intent createIntent(Context context, int serviceRequestId,
                                      int consumerProductId, String screenTag, int flags) {
        Intent i = new Intent(context, TrackRequestActivity.class);
        Bundle extras = new Bundle();
        extras.putInt("ConsumerServiceRequestID", serviceRequestId);
        extras.putInt("ConsumerProductID", consumerProductId);
        extras.putString("screenTag", screenTag);
        i.putExtras(extras);
        if (flags != 0) {
            i.addFlags(flags);
        }
        return i;
    }

    /**
     * Builds a launch intent that carries the parcelled product and request. No ConsumerProductID
     * extra is set, so readIntentExtras takes the request ID from the request object and leaves
     * consumerProductId at 0.
     */
    public static Intent createIntentWithRequest(Context context, ConsumerProduct consumerProduct, ConsumerServiceRequest consumerServiceRequest,
                                                 String screenTag, int flags) {
        Intent i = new Intent(context, TrackRequestActivity.class);
        Bundle extras = new Bundle();
        extras.putParcelable("ConsumerServiceRequest", consumerServiceRequest);
        extras.putParcelable("ConsumerProduct", consumerProduct);
        extras.putString("screenTag", screenTag);
        i.putExtras(extras);
        if (flags != 0) {
            i.addFlags(flags);
        }
        return i;
    }

    @Override
    protected void injectComponent(ActivityInjector activityInjector) {
        activityInjector.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.serv_activity_track;
    }

    /**
     * Extras must be read before setUpViews, because setUpViews branches on the request ID and on
     * whether a product arrived.
     */
    @Override
    public void onRestoreBundle(Bundle savedInstanceState)
    {
        readIntentExtras();
        setUpViews();
    }

    /**
     * The request codes are the ones this class passes to startActivityForResult: 2323 estimation
     * invoice, 2324 document upload, 2325 schedule or service locations, 2326 track details, 2327
     * BERActivity, 2328 non-repair invoice, 2329 rate or courier details. Results other than
     * RESULT_OK are ignored, and the superclass is always called afterwards.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2323:
                case 2324:
                case 2325:
                case 2326:
                case 2327:
                case 2329:
                    refreshTrackDetails();
                    break;
                // Example: with serviceTypeId 15 and no confirmed drop-off, returning OK from the
                // 2328 invoice completes the request through the presenter. Any other combination
                // just refetches the track.
                case 2328:
                    if (serviceTypeId == 15 && !dropOffConfirmed) {
                        presenter.completeBer(consumerServiceRequestId);
                    } else {
                        refreshTrackDetails();
                    }
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Collapses only from the expanded state and hides the overlay with it; any other state is
     * left as is. The return value is true in every case.
     */
    public boolean collapseSheet() {

        // 3: expanded, 4: collapsed
        if (bottomSheetBehavior.getState() == 3) {

            bottomSheetBehavior.setState(4);
            flTouchContainer.setVisibility(View.GONE);
        }
        return true;
    }

    /**
     * Toggles the sheet between collapsed and expanded; a sheet in any other state is left
     * unchanged.
     */
    public void expandSheet() {
        if (bottomSheetBehavior.getState() == 4) {
            bottomSheetBehavior.setState(3);

        } else if (bottomSheetBehavior.getState() == 3) {
            bottomSheetBehavior.setState(4);
        }
    }

    /**
     * Wires pull-to-refresh, loads data for whatever the intent supplied, and hides the widgets
     * that depend on a track response until one arrives.
     */
    public void setUpViews() {

        srlGetTrackDetails.setOnRefreshListener(this);
        srlGetTrackDetails.setSize(getResources().getInteger(IntResources.swipeRefreshSize));
        // Offsets the refresh spinner by the swipe-refresh height dimension so it appears below
        // the top edge rather than at it.
        srlGetTrackDetails.setProgressViewOffset(true, 0,
                getResources().getDimensionPixelSize(R.dimen.serv_swipe_refresh_height));

        if (consumerServiceRequestId != 0) {
            // A request that has only its ID is created here because showTrackRequest later calls
            // setters on consumerServiceRequest and needs a non-null object.
            if (consumerServiceRequest == null) {
                consumerServiceRequest = new ConsumerServiceRequest();
                consumerServiceRequest.setConsumerServiceRequestID(consumerServiceRequestId);
            }
            refreshTrackDetails();
        }

        // With a product in hand the header is filled at once; otherwise the product is fetched by
        // product ID or request ID.
        if (consumerProduct != null) {
            showConsumerProduct(consumerProduct);
        } else {
            loadTrackDetails();
        }

        // These stay hidden until showTrackRequest and showTrackDetails decide what to show.
        flTouchContainer.setVisibility(View.GONE);
        llBottomActions.setVisibility(View.GONE);
        ivPopUpMenu.setVisibility(View.INVISIBLE);
        verticalScroller.setVisibility(View.GONE);

        // The base toolbar is hidden on this screen; the pop-up menu icon is wired instead.
        baseToolbar.setVisibility(View.GONE);
        bindPopUpMenu();
    }

    private void bindPopUpMenu() {
        ivPopUpMenu.setOnClickListener((view) -> showPopUpMenu(view));
    }

    /**
     * Prefers the product ID and falls back to the request ID; when both are 0 nothing is fetched.
     */
    private void loadTrackDetails() {
        if (consumerProductId != 0) {
            presenter.fetchConsumerProductDetails(consumerProductId);
        } else if (consumerServiceRequestId != 0) {
            presenter.fetchConsumerProductFromCsrid(consumerServiceRequestId);
        }
    }

    /**
     * Clears any swipe spinner, requests track data for the current request ID, and hides the
     * more-centres row until a new service-mode response shows it again.
     */
    private void refreshTrackDetails() {

        if (srlGetTrackDetails.isRefreshing()) {
            srlGetTrackDetails.setRefreshing(false);
        }
        presenter.fetchTrackDetails(consumerServiceRequestId);
        rvTrackBox.requestFocus();
        rlMoreCenters.setVisibility(View.GONE);
    }

    /**
     * Inflates a fresh details/escalate sheet on every tap and shows it in the inherited
     * bottomSheet layout.
     */
    private void showPopUpMenu(View view) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(LayoutIds.serv_bottomsheet_request_details, bottomSheet, false);

        TextView tvRequestDetails = (TextView) v.findViewById(ResourceIds.tvRequestDetails);
        TextView tvEscalate = (TextView) v.findViewById(ResourceIds.tvEscalate);
        tvRequestDetails.setOnClickListener(this::onPopUpMenuClick);
        tvEscalate.setOnClickListener(this::onPopUpMenuClick);

        bottomSheet.showWithSheetView(v);
    }

    /**
     * Escalation first opens the support email flow and then reports the escalation to the
     * presenter with the request ID.
     */
    private void onPopUpMenuClick(View view) {
        int id = view.getId();
        if (id == ResourceIds.tvRequestDetails) {
            bottomSheet.dismissSheet();
            openTrackDetails();
        } else if (id == ResourceIds.tvEscalate) {
            bottomSheet.dismissSheet();
            escalateToAlrelio();
            presenter.trackEscalation(this, consumerServiceRequestId);
        }
    }

    /**
     * Needs both the product and the request; dropOffCenter may be null. Result code 2326 leads to
     * a refresh.
     */
    private void openTrackDetails() {
        if (consumerProduct != null && consumerServiceRequest != null) {
            startActivityForResult(TrackDetailsActivity.newIntent(context, consumerProduct, consumerServiceRequest,
                    isCancelable, isReschedulable, true, dropOffCenter), 2326);
            overridePendingTransition(R.anim.serv_enter_from_right, R.anim.serv_stay);
        }
    }

    /**
     * Opens rating only when the product is known, because its brand ID and name are passed;
     * result code 2329 leads to a refresh.
     */
    private void openRateUs() {

        if (consumerProduct != null) {
            startActivityForResult(RateUsActivity.createIntent(context, consumerServiceRequestId,
                    consumerProduct.getBrandID(), consumerProduct.getProductName(), "",
                    serviceTypeId, true), 2329);
        }
    }

    public void ignoreClick() {

    }

    @Override
    public void reloadTrackDetails() {
        refreshTrackDetails();
    }

    public void backPress() {
        onBackPressed();
    }

    public void refreshTrack() {
        refreshTrackDetails();
    }

    public void onLocationTimeout() {

    }

    /**
     * Decision: no partner data means nothing happens; an empty or missing vendor list goes
     * straight to scheduling; vendors plus either the choose-partner or the dedicated-dialog flag
     * show the partner chooser; otherwise scheduling opens directly.
     */
    public void schedulePickup() {

        if (logisticsPartnerResponse != null) {
            if (logisticsPartnerResponse.getVendorList() != null
                    && logisticsPartnerResponse.getVendorList().size() > 0) {
                if (logisticsPartnerResponse.isChooseLogisticsPartner() ||
                        logisticsPartnerResponse.isDedicatedDialog()) {
                    showLogisticsPartners();
                } else {
                    openSchedule(consumerServiceRequest);
                }
            } else {
                openSchedule(consumerServiceRequest);
            }
        }
    }

    /**
     * Lists the vendors in a bottom sheet whose title is formatted with the app name; a vendor tap
     * goes to onVendorClicked.
     */
    public void showLogisticsPartners() {

        ArrayList<Vendor> vendorList = logisticsPartnerResponse.getVendorList();
        VendorAdapter vendorAdapter = new VendorAdapter(vendorList, this::onVendorClicked);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(LayoutIds.serv_bottomsheet_logistics_partner, bottomSheet, false);
        RecyclerView rvLogisticsPartners = (RecyclerView) v.findViewById(ResourceIds.rvLogisticsPartners);
        TextView tvTitle = (TextView) v.findViewById(ResourceIds.tvLogisticsTitle);
        tvTitle.setText(String.format(getString(R.string.serv_alrelio_assisted_pick_up),
                AppConfigHelper.getAppName(context)));
        rvLogisticsPartners.setVisibility(View.VISIBLE);
        rvLogisticsPartners.setLayoutManager(new LinearLayoutManager(context));
        rvLogisticsPartners.setAdapter(vendorAdapter);

        bottomSheet.showWithSheetView(v);
    }

    /**
     * The adapter argument carries the clicked Vendor. Its ID replaces the stored delivery mode
     * before scheduling, and the sheet is dismissed afterwards.
     */
    private void onVendorClicked(View view, Object adapter, int position) {
        Vendor vendor = (Vendor) adapter;
        logisticsPartnerResponse.setDeliveryMode(vendor.getVendorID());
        openSchedule(consumerServiceRequest);
        bottomSheet.dismissSheet();
    }

    /**
     * Bound to the eligibility sheet's create-token button; asks for a token with the request,
     * consumer and partner service location IDs.
     */
    private void confirmCourierPickup(BottomSheetLayout bottomSheet, View v) {
        bottomSheet.dismissSheet();
        presenter.requestToken(consumerServiceRequestId, session.getConsumerId(), partnerServiceLocationId);
    }

    /**
     * Callers pass the shared consumerServiceRequest field, so the partner, location, delivery
     * mode and service type 1 written here stay on that object. logisticsPartnerResponse must be
     * non-null, which schedulePickup ensures.
     */
    private void openSchedule(ConsumerServiceRequest serviceRequest) {
        if (consumerProduct != null) {
            serviceRequest.setPartnerID(logisticsPartnerResponse.getPartnerID());
            serviceRequest.setPartnerServiceLocationID(logisticsPartnerResponse.getPartnerServiceLocationID());
            serviceRequest.setDeliveryMode(logisticsPartnerResponse.getDeliveryMode());
            serviceRequest.setServiceTypeID(1);

            Intent i = new Intent(context, ScheduleActivity.class);
            // CLEAR_TOP makes an existing ScheduleActivity above this screen be reused instead of
            // a second one being stacked; result code 2325 leads to a refresh.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle bundle = new Bundle();
            bundle.putParcelable("ConsumerProduct", consumerProduct);
            bundle.putParcelable("ConsumerServiceRequest", serviceRequest);
            bundle.putBoolean("isSchedulePickup", true);
            bundle.putParcelable("DropOffCenter", dropOffCenter);
            bundle.putBoolean("isPushed", true);
            i.putExtras(bundle);
            startActivityForResult(i, 2325);
            overridePendingTransition(R.anim.serv_enter_from_right, R.anim.serv_stay);
        }
    }

    /**
     * An open sheet is closed first. Otherwise the screen goes back, and then either the session
     * is cleared or an update event is posted and the screen finishes or opens home, depending on
     * screenTag.
     */
    @Override
    public void onBackPressed() {
        if (bottomSheet != null && bottomSheet.isSheetShowing()) {
            bottomSheet.dismissSheet();
        } else {
            super.onBackPressed();
            if (FeatureFlags.clearSessionOnExit) {
                AppUtils.clearSession(session, context);
            } else {
                RxEventBus.post("serviceRequestUpdatedFromTrack", "serviceRequestUpdatedFromTrack");
                // Tags from these three callers just finish with a slide-down; every other tag,
                // including the two named below, opens home as a fresh task.
                if (screenTag.equalsIgnoreCase("ServiceFragment") || screenTag.equalsIgnoreCase("ActionUtils") || screenTag.equalsIgnoreCase("HomeFragment")) {
                    this.finish();
                    overridePendingTransition(R.anim.serv_stay, R.anim.serv_slide_down_bottom);
                } else if (screenTag.equalsIgnoreCase("RequestSubmittedScreen")
                        || screenTag.equalsIgnoreCase("TrackNotifications")) {
                    openHome();
                } else {
                    openHome();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {

        if (presenter != null) {
            presenter.dispose();
        }

        super.onDestroy();
    }

    /**
     * Unregistering here matches the registration in onResume under the same version check, so the
     * receiver is never registered twice.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            unregisterReceiver(trackRefreshReceiver);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            registerReceiver(trackRefreshReceiver, new IntentFilter("com.google.android.c2dm.intent.RECEIVE"));
        }
        // Subscribes on every resume, so coming back online triggers onAppOnline while this screen
        // is active.
        RxEventBus.subscribe("appOnline", this, this::onAppOnline);
        commonComponent.pushScreenView("Track Request", "");
    }

    /**
     * Resolves the request ID in this order: the parcelled request's ID, then the
     * ConsumerServiceRequestID extra, then the product's request ID if still 0. Example: a request
     * parcel with ID 0 and a product carrying 77 gives consumerServiceRequestId 77.
     */
    private void readIntentExtras()
 {
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            screenTag = extras.getString("screenTag", "");
            consumerProduct = extras.getParcelable("ConsumerProduct");
            consumerProductId = extras.getInt("ConsumerProductID", 0);
            consumerServiceRequest = extras.getParcelable("ConsumerServiceRequest");
            if (consumerServiceRequest != null) {
                consumerServiceRequestId = consumerServiceRequest.getConsumerServiceRequestID();
                // The partner location is only read from a parcelled request; the ID-only intent
                // leaves it at 0 until showTrackRequest fills it.
                partnerServiceLocationId = consumerServiceRequest.getPartnerServiceLocationID() ;
            } else {
                consumerServiceRequestId = extras.getInt("ConsumerServiceRequestID", 0);
            }
            if (consumerServiceRequestId == 0 && consumerProduct != null
                    && consumerProduct.getConsumerServiceRequestID() != 0) {
                consumerServiceRequestId = consumerProduct.getConsumerServiceRequestID();
            }
        }
    }

    @Override
    public void hideRefreshing() {
        srlGetTrackDetails.setRefreshing(false);
    }

    @Override
    public void showRefreshing() {
        srlGetTrackDetails.setRefreshing(true);
    }

    /**
     * Shows the message as a toast, with isError passed through to choose its styling.
     */
    @Override
    public void setStatus(String status, boolean isError) {
        showToast(status, 0, isError);
    }

    /**
     * refresh shows a blocking "processing" dialog and reset hides it; showStatus ignores its text
     * and just shows the same dialog.
     */
    @Override
    public void refresh() {
        showLoading(getString(R.string.serv_processing), false);
    }

    @Override
    public void reset() {
        hideLoadingDialog();
    }

    @Override
    public void showStatus(String status) {
        refresh();
    }

    /**
     * Needs trackResponse to be set already. A non-null integration ID wins even when it is empty;
     * after that the header product is shown again or fetched.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void showReferenceId() {

        if (trackResponse.getIntegrationID() != null) {
            tvReferenceID.setText(getString(R.string.serv_reference_id) + ": " + trackResponse.getIntegrationID());
        } else {
            tvReferenceID.setText(getString(R.string.serv_reference_id) + ": " + trackResponse.getReferenceID());
        }

        if (consumerProduct != null) {
            showConsumerProduct(consumerProduct);
        } else {
            loadTrackDetails();
        }
    }

    /**
     * Fills the panel with the drop-off centre's name, address and call number, and shows the
     * navigation, email and call rows.
     */
    public void setupDropOffCenterDetails(ServiceCenter serviceCenter) {
        Logger.d("setupDropOffCenterDetails called");

        bindCallButton(serviceCenter.getContactNo());

        llCenterDetails.setVisibility(View.VISIBLE);
        rlEngineerDetails.setVisibility(View.GONE);
        rlGoogleMaps.setVisibility(View.VISIBLE);
        rlEmail.setVisibility(View.VISIBLE);
        rlCall.setVisibility(View.VISIBLE);

        tvBottomActionHeader.setText(R.string.serv_drop_off_center);
        tvServiceCenterName.setText(serviceCenter.getServiceLocationName());
        tvServiceCenterAddress.setText(serviceCenter.getAddress());
    }

    /**
     * Dials contact number 1, or number 2 when the first is empty. The address line is the
     * landmark with ", address" appended only when an address exists, for example "Near gate" plus
     * "12 Road" gives "Near gate, 12 Road".
     */
    public void setupServiceCenterDetails(ServiceLocation serviceLocation) {

        String number = TextUtils.isEmpty(serviceLocation.getContactNo1()) ?
                serviceLocation.getContactNo2() : serviceLocation.getContactNo1();
        bindCallButton(number);

        llCenterDetails.setVisibility(View.VISIBLE);
        rlEngineerDetails.setVisibility(View.GONE);
        rlGoogleMaps.setVisibility(View.VISIBLE);
        rlEmail.setVisibility(View.VISIBLE);
        rlCall.setVisibility(View.VISIBLE);

        // Service type 25 titles the panel as courier details; every other type uses the service
        // centre title.
        tvBottomActionHeader.setText(
                serviceTypeId == 25 ? R.string.serv_courier_details : R.string.serv_service_center);
        tvServiceCenterName.setText(serviceLocation.getServiceLocationName());

        tvServiceCenterAddress.setText(serviceLocation.getLandmark());
        tvServiceCenterAddress.append(TextUtils.isEmpty(serviceLocation.getAddress()) ? "" :
                ", " + serviceLocation.getAddress());
    }

    /**
     * Switches the panel to the engineer block, leaving only the call row. The photo is cropped
     * with a corner radius of half the 50dp dimension, and the loading animation drawable is shown
     * if it fails to load.
     */
    public void setupEngineerDetails(EngineerDetails engineerDetails) {

        bindCallButton(engineerDetails.getMobileNo());

        llCenterDetails.setVisibility(View.GONE);
        rlEngineerDetails.setVisibility(View.VISIBLE);
        rlGoogleMaps.setVisibility(View.GONE);
        rlEmail.setVisibility(View.GONE);
        rlCall.setVisibility(View.VISIBLE);

        llEstimatedTime.setVisibility(View.GONE);

        RequestCreator requestCreator
                = picasso.load(engineerDetails.getProfileImage());
        requestCreator.error(DrawableIds.serv_loading_animation);
        requestCreator.fit();
        requestCreator.transform(new RoundedCornersTransformation(context.getResources().getDimension(R.dimen._50dp) / 2));
        requestCreator.into(ivEngineerPic, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {
                Logger.d("Success");
            }

            @Override
            public void onError(Exception e) {

            }
        });

        tvBottomActionHeader.setText(R.string.serv_service_xpert);
        tvEngineerName.setText(engineerDetails.getName());
    }

    /**
     * Stores the product even when it is null; a null product shows the generic track title. The
     * presenter is then asked for the track view with the current tag and request ID.
     */
    @Override
    public void showConsumerProduct(ConsumerProduct consumerProduct) {
        this.consumerProduct = consumerProduct;

        if (consumerProduct != null) {

            if (!TextUtils.isEmpty(consumerProduct.getTagName())) {
                tvHeader.setText(consumerProduct.getTagName());
            } else {
                tvHeader.setText(consumerProduct.getConsumerProductName());
            }
        } else {
            tvHeader.setText(R.string.serv_track_repair);
        }

        presenter.trackRequestView(this, consumerProduct, screenTag, consumerServiceRequestId);
    }

    /**
     * Caches the response fields used by the rest of the screen and then parses coordinates.
     * consumerServiceRequest must be non-null here, which setUpViews or the intent guarantees
     * whenever a request ID exists.
     */
    @Override
    public void showTrackRequest(TrackRequestResponse response) {
        this.trackResponse = response;
        isCancelable = response.isCancelable();
        serviceTypeId = response.getServiceTypeID();
        isReschedulable = response.isReschedulable();
        serviceLocation = response.getServiceLocation();
        engineerDetails = response.getEngineer();
        dropOffCenter = response.getDropOffCenter();

        // Only fills the partner location when the intent gave none, so a value from the launching
        // request is never replaced.
        if (partnerServiceLocationId == 0 && response.getServiceLocation() != null) {
            partnerServiceLocationId = response.getServiceLocation().getPartnerServiceLocationID();
        }

        // A drop-off centre without a partner location ID cannot be rescheduled, whatever the
        // response said.
        if (dropOffCenter != null && dropOffCenter.getPartnerServiceLocationID() == 0) {
            isReschedulable = false;
        }

        updateLocations();

        consumerServiceRequest.setServiceTypeID(serviceTypeId);
        consumerServiceRequest.setConsumerID(session.getConsumerId());

        ivPopUpMenu.setVisibility(View.VISIBLE);
        verticalScroller.setVisibility(View.VISIBLE);
    }

    /**
     * Turns the response's string coordinates into LatLngs; empty strings leave the previous value
     * in place.
     */
    private void updateLocations() {
        if (trackResponse != null) {

            if (!TextUtils.isEmpty(trackResponse.getLat())
                    && !TextUtils.isEmpty(trackResponse.getLng())) {
                customerLatLng = new LatLng(Double.parseDouble(trackResponse.getLat()),
                        Double.parseDouble(trackResponse.getLng()));
            }

            if (serviceLocation != null
                    && !TextUtils.isEmpty(serviceLocation.getLat())
                    && !TextUtils.isEmpty(serviceLocation.getLng())) {
                serviceLocationLatLng = new LatLng(Double.parseDouble(serviceLocation.getLat()),
                        Double.parseDouble(serviceLocation.getLng()));
            }

            // current engineer position comes as "lat,lng"
            String currentLatLng = trackResponse.getCurrentLatLng();
            if (!TextUtils.isEmpty(currentLatLng)) {
                // Example: "12.97, 77.59" splits into "12.97" and " 77.59", and after trimming
                // gives LatLng(12.97, 77.59); a value without a comma is skipped.
                String[] latLng = currentLatLng.split(",");
                if (latLng.length > 1) {
                    engineerLatLng = new LatLng(Double.parseDouble(latLng[0].trim()),
                            Double.parseDouble(latLng[1].trim()));
                }
            }

            // The drop-off centre already holds numeric coordinates, so no parsing is needed.
            if (dropOffCenter != null) {
                dropOffLatLng = new LatLng(dropOffCenter.getLat(),
                        dropOffCenter.getLng());
            }

        }
    }

    /**
     * Builds a fresh adapter on each call. The factory gets null instead of a click callback,
     * unlike the track boxes, and the layout manager reports no vertical scrolling, so the list
     * does not scroll by itself.
     */
    @Override
    public void showTrackTimeline(List<TrackItem> trackItems) {

        DefaultTrackViewFactory trackBoxListener = new DefaultTrackViewFactory(null);
        TrackItemAdapter trackItemAdapter = new TrackItemAdapter(trackItems, trackBoxListener);

        RecyclerView.LayoutManager recyclerViewLayoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvTrackTimeline.setHasFixedSize(false);

        rvTrackTimeline.setLayoutManager(recyclerViewLayoutManager);
        rvTrackTimeline.setAdapter(trackItemAdapter);
    }

    /**
     * Service modes are fetched for "repair" only when both the product and the address are
     * present.
     */
    @Override
    public void showConsumerAddress(ConsumerAddress consumerAddress) {
        if (consumerProduct != null && consumerAddress != null) {
            presenter.fetchServiceModes(consumerProduct, consumerAddress, "repair");
        }
    }

    /**
     * refreshTrackBox runs once for each returned mode whose service type is 1. More drop-off
     * centres are offered only when the drop-off panel is active, and service types 23 and 17
     * recheck the cached drop-off centre.
     */
    @Override
    public void showServiceModes(ServiceModesResponse serviceModesResponse) {
        if (serviceModesResponse != null) {

            if (serviceModesResponse.getModes() != null && !serviceModesResponse.getModes().isEmpty()) {
                for (ServiceMode serviceMode : serviceModesResponse.getModes()) {
                    if (serviceMode.getServiceTypeID() == 1) {
                        refreshTrackBox(serviceModesResponse);
                    }
                }
            }

            if (showDropOffCenterDetails) {
                showMoreCenters(serviceModesResponse);
            }

            if (serviceTypeId == 23 || serviceTypeId == 17) {
                updateDropOffCenter(serviceModesResponse);
            }
        }
    }

    /**
     * Picks the singular or plural "near you" string by count; Locale.ENGLISH fixes how the number
     * is formatted. The row opens ServiceLocationsActivity with result code 2325.
     */
    private void showMoreCenters(ServiceModesResponse serviceModesResponse) {

        if (serviceModesResponse.getDropOffLocations() != null && !serviceModesResponse.getDropOffLocations().isEmpty()) {
            ArrayList<ServiceCenter> dropOffCenters = serviceModesResponse.getDropOffLocations();

            if (dropOffCenters.size() == 1) {
                tvMoreCentersNumber.setText(String.format(Locale.ENGLISH,
                        context.getString(R.string.serv_drop_off_center_near_you),
                        dropOffCenters.size()));
            } else if (dropOffCenters.size() > 1) {
                tvMoreCentersNumber.setText(String.format(Locale.ENGLISH,
                        context.getString(R.string.serv_drop_off_centers_near_you),
                        dropOffCenters.size()));
            }

            tvMoreCenters.setText(getString(R.string.serv_select_other_drop_off_center));
            rlMoreCenters.setVisibility(View.VISIBLE);
            rlMoreCenters.setOnClickListener(view -> {

                if (consumerProduct != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("ConsumerProduct", consumerProduct);
                    bundle.putParcelable("ConsumerServiceRequest", consumerServiceRequest);
                    bundle.putBoolean("isChangeServiceLocation", true);
                    bundle.putParcelableArrayList("DropOffCenters", dropOffCenters);
                    bundle.putBoolean("isPushed", true);
                    bundle.putString("screenTag", screenTag);
                    Intent i = ServiceLocationsActivity.createIntentWithExtras(context, bundle);
                    startActivityForResult(i, 2325);
                    overridePendingTransition(R.anim.serv_enter_from_right, R.anim.serv_stay);
                }
            });
        }

    }

    /**
     * Looks for the cached drop-off centre's code among the returned locations. A match copies its
     * working hours and allows rescheduling, no match forbids it, and a missing centre or empty
     * list leaves isReschedulable unchanged.
     */
    private void updateDropOffCenter(ServiceModesResponse serviceModesResponse) {
        if (dropOffCenter != null && serviceModesResponse.getDropOffLocations() != null
                && !serviceModesResponse.getDropOffLocations().isEmpty()) {

            for (ServiceCenter serviceCenter : serviceModesResponse.getDropOffLocations()) {
                if (!TextUtils.isEmpty(serviceCenter.getServiceLocationCode()) && serviceCenter.getServiceLocationCode()
                        .equals(dropOffCenter.getServiceLocationCode())) {

                    dropOffCenter.setWorkingHours(serviceCenter.getWorkingHours());
                    isReschedulable = true;
                    return;
                }
            }
            isReschedulable = false;
        }
    }

    /**
     * Keeps partner data only when the partner ID, partner location ID, delivery mode and vendor
     * count are all positive or non-zero; otherwise the previous value, possibly null, stays.
     */
    private void storeLogisticsPartner(ServiceModesResponse serviceModesResponse) {

        if (serviceModesResponse.getPartnerID() != 0
                && serviceModesResponse.getPartnerServiceLocationID() != 0
                && serviceModesResponse.getDeliveryMode() > 0
                && serviceModesResponse.getVendorList().size() > 0) {
            logisticsPartnerResponse = new LogisticsPartnerResponse();
            logisticsPartnerResponse.setPartnerID(serviceModesResponse.getPartnerID());
            logisticsPartnerResponse.setDeliveryMode(serviceModesResponse.getDeliveryMode());
            logisticsPartnerResponse.setPartnerServiceLocationID(serviceModesResponse.getPartnerServiceLocationID());
            logisticsPartnerResponse.setDedicatedDialog(serviceModesResponse.isDedicatedDialog());
            logisticsPartnerResponse.setChooseLogisticsPartner(serviceModesResponse.isChooseLogisticsPartner());
            logisticsPartnerResponse.setVendorList(serviceModesResponse.getVendorList());
        }
    }

    /**
     * Once the track boxes exist, marks pickup as available on the factory. It then detaches the
     * adapter and layout manager and clears the recycled pool, so no view built before the flag
     * change is reused, and attaches the same adapter with a new horizontal manager.
     */
    private void refreshTrackBox(ServiceModesResponse serviceModesResponse) {

        storeLogisticsPartner(serviceModesResponse);

        if (trackBoxListener != null) {
            Logger.d("Changing adapter");
            RecyclerView.LayoutManager recyclerViewLayoutManager = new LinearLayoutManager(context,
                    LinearLayoutManager.HORIZONTAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            trackBoxListener.setPickupAvailable(true);

            rvTrackBox.setAdapter(null);
            rvTrackBox.setLayoutManager(null);
            rvTrackBox.getRecycledViewPool().clear();

            rvTrackBox.swapAdapter(trackBoxAdapter, false);
            rvTrackBox.setLayoutManager(recyclerViewLayoutManager);

            trackBoxAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPermissionDenied() {

    }

    @Override
    public void onSettingsUnavailable() {

    }

    /**
     * NEW_TASK with CLEAR_TASK makes HomeActivity the only activity of a fresh task, and this
     * screen finishes.
     */
    @Override
    public void openHome() {

        Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.serv_fadein, R.anim.serv_slide_down_bottom);
    }

    /**
     * The title falls back from title to header text to the normal-repair string. For a schedule
     * pickup the buttons read cancel and create token; otherwise only an okay button shows. The
     * yes button always just dismisses, and the no button confirms the courier pickup.
     */
    @Override
    public void showEligibility(CheckEligibility checkEligibility, boolean isSchedulePickup) {

        String title, description, subtitle;
        title = TextUtils.isEmpty(checkEligibility.getTitle()) ?
                (TextUtils.isEmpty(checkEligibility.getHeaderText()) ? context.getString(R.string.serv_normal_repair) : checkEligibility.getHeaderText())
                : checkEligibility.getTitle();
        subtitle = checkEligibility.getSubtitle();
        description = TextUtils.isEmpty(checkEligibility.getStatusText()) ? checkEligibility.getDescription()
                : checkEligibility.getStatusText();

        BottomSheetLayout bottomSheet = (BottomSheetLayout) findViewById(ResourceIds.bottomsheet);
        LayoutInflater inflater = LayoutInflater.from(context);
        View bottomSheetView = inflater.inflate(LayoutIds.serv_bottomsheet_with_actions, bottomSheet, false);

        TextView tvTitle = (TextView) bottomSheetView.findViewById(ResourceIds.tvBottomSheetTitle);
        TextView tvSubTitle = (TextView) bottomSheetView.findViewById(ResourceIds.tvBottomSheetSubTitle);
        TextView tvDescription = (TextView) bottomSheetView.findViewById(ResourceIds.tvBottomSheetDescription);
        Button btnYes = (Button) bottomSheetView.findViewById(ResourceIds.btnYes);
        Button btnNo = (Button) bottomSheetView.findViewById(ResourceIds.btnNo);

        btnYes.setText(getText(isSchedulePickup ? R.string.serv_cancel : R.string.serv_okay));
        btnNo.setText(isSchedulePickup ? getText(R.string.serv_create_token) : "");

        tvTitle.setText(title);
        tvSubTitle.setText(subtitle);
        tvDescription.setText(description);

        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        tvSubTitle.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);
        tvDescription.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
        btnNo.setVisibility(isSchedulePickup ? View.VISIBLE : View.GONE);

        btnNo.setOnClickListener(view -> confirmCourierPickup(bottomSheet, view));
        btnYes.setOnClickListener(view -> dismissSheet(bottomSheet, view));

        bottomSheet.showWithSheetView(bottomSheetView);
    }

    /**
     * Static helper for the yes button; the view argument only matches the click-listener shape.
     */
    private static void dismissSheet(BottomSheetLayout bottomSheetLayout, View view) {
        bottomSheetLayout.dismissSheet();
    }

    /**
     * Sends the device coordinates and the response's service location coordinates as strings for
     * a vicinity check; nothing is sent while the partner location ID is 0.
     */
    private void sendServiceLocation(double lat, double lng) {
        if (partnerServiceLocationId != 0) {
            presenter.checkServiceVicinity(consumerServiceRequestId, partnerServiceLocationId,
                    String.valueOf(lat), String.valueOf(lng),
                    trackResponse.getServiceLocation().getLat(), trackResponse.getServiceLocation().getLng());
        }
    }

    @Override
    protected SessionCallback createConfig() {
        return this;
    }

    protected int getMenuResId() {
        return 0;
    }

    /**
     * Adds the service centre pin. With no bounds yet it zooms to 17 and draws the route. If
     * bounds exist but exclude the customer, boundsFitted is reset and the route redrawn.
     * Otherwise it fits the bounds with 50 px and pads the map by 80 px on every side.
     */
    private void drawServiceLocationMarker(GoogleMap googleMap)
 {

        if (serviceLocationLatLng == null || customerLatLng == null) {
            return;
        }
        MarkerOptions serviceLocationPin
                = new MarkerOptions();
        serviceLocationPin.position(serviceLocationLatLng);
        serviceLocationPin.icon(BitmapDescriptorFactory.fromResource(DrawableIds.serv_engineer_pin));
        serviceLocationPin.title(serviceLocation.getServiceLocationName());
        googleMap.addMarker(serviceLocationPin);

        googleMap.moveCamera(CameraUpdateFactory.newLatLng(serviceLocationLatLng));
        int padding = 50; // offset from edges of the map in pixels

        if (bounds == null) {
            animateCamera(CameraUpdateFactory.zoomTo(17));
            drawRoute(customerLatLng, serviceLocationLatLng);
        } else {
            if (!bounds.contains(customerLatLng)) {
                boundsFitted = false;
                drawRoute(customerLatLng, serviceLocationLatLng);
            } else {
                animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));
                googleMap.setPadding(padding + 30, padding + 30, padding + 30, padding + 30);
            }
        }
    }

    /**
     * Lists several support addresses in a bottom sheet; tapping one sends the email and closes
     * the sheet.
     */
    private void showEmailChooser(String title, String[] listItems) {
        BottomSheetLayout bottomSheet = (BottomSheetLayout) findViewById(ResourceIds.bottomsheet);
        LayoutInflater inflater = LayoutInflater.from(context);
        View bottomSheetView = inflater.inflate(LayoutIds.serv_bottomsheet_with_list, bottomSheet, false);
        TextView tvTitle = (TextView) bottomSheetView.findViewById(ResourceIds.tvBottomSheetTitle);
        ListView listView = (ListView) bottomSheetView.findViewById(ResourceIds.bottomSheetList);

        tvTitle.setText(title);
        ArrayAdapter arrayAdapter = new ArrayAdapter(context, LayoutIds.serv_item_bottom_sheet_with_list, listItems);
        listView.setAdapter(arrayAdapter);
        listView.setOnItemClickListener((adapterView,
                                         view,
                                         i,
                                         l) -> onEmailSelected(listItems, bottomSheet, adapterView, view, i, l));
        bottomSheet.showWithSheetView(bottomSheetView);
    }

    private void onEmailSelected(String[] listItems, BottomSheetLayout bottomSheet,
                                 AdapterView<?> adapterView, View view, int i, long l) {
        // The tapped position indexes straight into the same array the adapter was built from.
        sendSupportEmail(listItems[i], listItems);

        if (bottomSheet != null && bottomSheet.isSheetShowing()) {
            bottomSheet.dismissSheet();
        }
    }

    /**
     * Captures the number at bind time, so a later panel setup replaces the listener with its own
     * number.
     */
    private void bindCallButton(String number) {
        rlCall.setOnClickListener(view -> dialNumber(number, view));
    }

    private void dialNumber(String number, View view)
 {
        AppUtils.callNumber(this, number);
    }

    @Override
    protected void onLocationChanged(Location location) {
        //Not required
    }

    @Override
    public void setDropOffConfirmed(boolean dropOffConfirmed) {
        this.dropOffConfirmed = dropOffConfirmed;
    }

    @Override
    protected void onLocationEnabled() {

    }

    @Override
    protected void configureMap(GoogleMap googleMap)
 {
    }

    @Override
    public void onLocationResolved(double latitude, double longitude, List<Address> addressesList, String countryCode) {
    }

    @Override
    public void onLocateFailed() {

    }

    @Override
    public void onAddressResolved(Address address) {

    }

    @Override
    public void onCoordinates(Double lat, Double lng) {
        sendServiceLocation(lat, lng);
    }

    @Override
    public void onSuggestions(List<PlaceSuggestion> suggestions) {
    }

    /**
     * Opens area search for a new repair with fixed "repair" and 4 arguments; isRepair comes from
     * the clicked log's display info.
     */
    private void openSearchArea(boolean isRepair) {
        if (consumerProduct != null) {
            startActivity(SearchAreaActivity.createIntent(context, consumerProduct,
                    "repair", 4, false, isRepair, null, false));
            overridePendingTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
        }
    }

    /**
     * The repair estimation uses result code 2323, which always refreshes, and the other invoice
     * uses 2328, which may complete the request in onActivityResult.
     */
    private void openInvoice(boolean isRepair) {
        if (consumerProduct != null) {
            if (isRepair) {
                startActivityForResult(InvoiceActivity.createIntent(context, consumerProduct, consumerServiceRequestId,
                        serviceTypeId, true, false), 2323);
            } else {
                startActivityForResult(InvoiceActivity.createIntent(context, consumerProduct, consumerServiceRequestId,
                        serviceTypeId, false, false), 2328);
            }
            overridePendingTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
        }
    }

    /**
     * Result code 2324 leads to a refresh once the upload screen returns OK.
     */
    private void openDocumentUpload() {
        startActivityForResult(DocumentUploadActivity.createIntent(context, consumerServiceRequestId, serviceTypeId),
                2324);
        overridePendingTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
    }

    private void openBer(String status) {
        if (consumerProduct != null) {
            startActivityForResult(BERActivity.newIntent(context, consumerServiceRequestId,
                    serviceTypeId, status, consumerProduct), 2327);
            overridePendingTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
        }
    }

    /**
     * Started without a result, so returning from it does not trigger a refresh.
     */
    private void openRaiseRequest() {
        startActivity(RaiseRequestResponseActivity.createReferenceIntent(context, consumerProduct,
                consumerServiceRequest,
                trackResponse.getReferenceID(),
                7));
        overridePendingTransition(R.anim.serv_enter_from_right, R.anim.serv_stay);
    }

    private void openCourierDetails() {
        startActivityForResult(CourierDetailActivity.newIntent(context, consumerProduct,
                consumerServiceRequestId), 2329);
        overridePendingTransition(R.anim.serv_enter_from_right, R.anim.serv_stay);
    }

    /**
     * Needs serviceLocationLatLng and serviceLocation, so it only works after a response with
     * service location coordinates.
     */
    public void setGoogleMapsNavigation() {
        openNavigation(serviceLocationLatLng.latitude, serviceLocationLatLng.longitude,
                serviceLocation.getServiceLocationName());
    }

    /**
     * More than one address shows a chooser titled with the support contact name; exactly one
     * opens the email directly.
     */
    void escalateToAlrelio() {
        String[] supportEmails = getSupportEmails();

        if (supportEmails.length > 1) {
            showEmailChooser(getString(R.string.serv_email_brand, getSupportContactName()),
                    supportEmails);
        } else if (supportEmails.length > 0) {
            sendSupportEmail(supportEmails[0], supportEmails);
        }
    }

    /**
     * The first step picks the integration or reference ID only to test for emptiness; the subject
     * text itself is always formatted with the reference ID, or left empty.
     */
    private void sendSupportEmail(String selectedEmail, String[] listItems) {

        String subject = TextUtils.isEmpty(trackResponse.getIntegrationID()) ?
                trackResponse.getReferenceID() : trackResponse.getIntegrationID();

        subject = TextUtils.isEmpty(subject) ? "" : getString(R.string.serv_service_refrence_id, trackResponse.getReferenceID());

        String content = getString(R.string.serv_support_mail_content);

        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", selectedEmail, null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, content);

        startActivity(Intent.createChooser(emailIntent, getContactTitle()));
    }

    /**
     * Precedence, lowest to highest: the app's default address, then the first brand-connect
     * address when brand support is on, then the full address list from the response's support
     * info when it is non-empty.
     */
    private String[] getSupportEmails() {
        String[] defaultSupportEmail = new String[]{AppConfigHelper.getSupportEmail()};

        if (FeatureFlags.brandSupportEnabled) {
            Config config = Hawk.get("appConfig");
            if (config != null) {
                if (config.getBrandConnect() != null && config.getBrandConnect().getEmail() != null
                        && config.getBrandConnect().getEmail().length > 0) {
                    defaultSupportEmail[0] = config.getBrandConnect().getEmail()[0];
                }
            }
        }

        if (trackResponse != null && trackResponse.getSupportInfo() != null
                && DefaultValue.of(trackResponse.getSupportInfo().getEmail(),
                new String[]{}).get().length > 0) {
            defaultSupportEmail = trackResponse.getSupportInfo().getEmail();
        }

        return defaultSupportEmail;
    }

    /**
     * Precedence: the response's support contact name, then the brand-connect name when brand
     * support is on, otherwise "".
     */
    private String getSupportContactName() {

        if (trackResponse != null && trackResponse.getSupportInfo() != null
                && !TextUtils.isEmpty(trackResponse.getSupportInfo().getContactName())) {
            return trackResponse.getSupportInfo().getContactName();
        } else if (FeatureFlags.brandSupportEnabled) {
            return AppConfigHelper.getBrandConnectName();
        } else {
            return "";
        }
    }

    /**
     * An empty contact name gives the generic contact-us title; otherwise the name is formatted
     * into the brand contact title.
     */
    private String getContactTitle() {

        if (TextUtils.isEmpty(getSupportContactName())) {
            return getString(R.string.serv_contact_us);
        } else {
            return String.format(getString(R.string.serv_contact_brand), getSupportContactName());
        }
    }

    /**
     * Builds the horizontal status boxes with a click callback and scrolls so that expandedItem
     * starts at the left edge.
     */
    @Override
    public void showTrackBoxes(List<TrackItem> trackItems, int expandedItem) {
        trackBoxListener = new DefaultTrackViewFactory(((view, model)
                -> onTrackBoxClick((View) view, model)));
        trackBoxAdapter = new TrackItemAdapter(trackItems, trackBoxListener);

        LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        recyclerViewLayoutManager.scrollToPositionWithOffset(expandedItem, 0);
        rvTrackBox.setHasFixedSize(false);
        // attachToRecyclerView throws if a fling listener is already set, so a snap helper is
        // attached only the first time boxes are shown.
        if (rvTrackBox.getOnFlingListener() == null) {
            LinearSnapHelper snapHelper = new LinearSnapHelper();
            snapHelper.attachToRecyclerView(rvTrackBox);
        }
        rvTrackBox.setLayoutManager(recyclerViewLayoutManager);
        rvTrackBox.setAdapter(trackBoxAdapter);
        rvTrackBox.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * The customer point is always included, plus either the service location or the engineer
     * position, in that order of preference.
     */
    @Override
    protected void addBoundsPoints(LatLngBounds.Builder builder) {
        builder.include(customerLatLng);
        if (showServiceCenterDetails && serviceLocationLatLng != null) {
            builder.include(serviceLocationLatLng);
        } else if (showEngineerDetails && engineerLatLng != null) {
            builder.include(engineerLatLng);
        }
    }

    /**
     * Refreshes only when ConnectionState still reports online at the moment the event arrives.
     */
    private void onAppOnline(Object o) throws Exception {
        if (ConnectionState.isOnline()) {
            Logger.i("App Online. Refreshing device details", new Object[]{});
            refreshTrackDetails();
        }
    }

    /**
     * The route destination is always the customer's own location.
     */
    @Override
    protected LatLng getDestination() {
        return new LatLng(customerLatLng.latitude, customerLatLng.longitude);
    }

    /**
     * Dispatches box buttons by view ID. For book repair and the BER or accessories options, the
     * model is treated as a TrackLogs so its display info or status can be read.
     */
    private void onTrackBoxClick(View view, Object o) {
        int id = view.getId();
        if (id == ResourceIds.btnUploadForm) {
            openDocumentUpload();
        } else if (id == ResourceIds.btnInvoice
                || id == ResourceIds.btnPaymentBreakdown) {
            openInvoice(false);
        } else if (id == ResourceIds.btnBookRepair) {
            openSearchArea(((TrackLogs) o).getDisplayInfo().isIsNormalRequest());
        } else if (id == ResourceIds.btnRateSheet) {
            openRateUs();
        } else if (id == ResourceIds.btnShowInstructions) {
            openRaiseRequest();
        } else if (id == ResourceIds.btnShowEstimation) {
            openInvoice(true);
        } else if (id == ResourceIds.btnShowBEROptions
                || id == ResourceIds.btnShowAccessoriesOptions) {
            openBer(((TrackLogs) o).getStatus());
        } else if (id == ResourceIds.btnReachLocation) {
            requestLocationPermission();
        } else if (id == ResourceIds.btnSchedulePickup) {
            schedulePickup();
        } else if (id == ResourceIds.btnUpdateCourierDetails) {
            openCourierDetails();
        }
    }

    /**
     * Only the log at expandedItem decides what is shown. If that index is outside the list, the
     * show flags keep their previous values and the map stays hidden.
     */
    @Override
    public void showTrackDetails(TrackRequestResponse response,
                                 ArrayList<TrackLogs> trackLogs, int expandedItem)
 {
        boolean showMap = false;

        if (trackLogs.size() > expandedItem) {
            showEngineerDetails = trackLogs.get(expandedItem).getDisplayInfo().isShowEngineerDetail()
                    && engineerDetails != null;
            showServiceCenterDetails = trackLogs.get(expandedItem).getDisplayInfo().isShowServiceCentreDetail()
                    && serviceLocation != null;
            showDropOffCenterDetails = trackLogs.get(expandedItem).getDisplayInfo().isShowDropOffCenterDetail()
                    && dropOffCenter != null;
            showMap = trackLogs.get(expandedItem).getDisplayInfo().isShowMap();
        }

        // Priority is engineer, then service centre, then drop-off centre; only one panel is
        // filled.
        if (showEngineerDetails && engineerDetails != null) {
            setupEngineerDetails(engineerDetails);
        } else if (showServiceCenterDetails && serviceLocation != null) {
            setupServiceCenterDetails(serviceLocation);
        } else if (showDropOffCenterDetails) {
            setupDropOffCenterDetails(dropOffCenter);
        }

        if (showMap) {
            rlMapContainer.setVisibility(View.VISIBLE);
            // Example: a screen height of 1920 px gives a 960 px map container.
            int screenHeight = AppUtils.getScreenHeight();

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (screenHeight / 2));
            rlMapContainer.setLayoutParams(layoutParams);
            initMapIfEnabled();
        } else {
            rlMapContainer.setVisibility(View.GONE);
        }

        // The behavior and its callback are recreated on every track details update.
        bottomSheetBehavior = BottomSheetBehavior.from(llBottomActions);
        bottomSheetBehavior.setBottomSheetCallback(createSheetCallback());

        // With a panel, the sheet peeks at the peek-height dimension and the activity list gets
        // the same bottom padding so the sheet does not cover it. Without one, everything is
        // zeroed and hidden.
        if (showEngineerDetails || showServiceCenterDetails || showDropOffCenterDetails) {
            int rootPadding = getResources().getDimensionPixelOffset(R.dimen.serv_peek_padding);
            int elevationSpacing = getResources().getDimensionPixelSize(R.dimen.serv_peek_height);
            llBottomActions.setVisibility(View.VISIBLE);
            llBottomActions.setPadding(rootPadding, rootPadding, rootPadding, rootPadding);
            llTrackActivity.setPadding(0, 0, 0, elevationSpacing);
            bottomSheetBehavior.setPeekHeight(elevationSpacing);
        } else {
            llBottomActions.setVisibility(View.GONE);
            llBottomActions.setPadding(0, 0, 0, 0);
            llTrackActivity.setPadding(0, 0, 0, 0);
            bottomSheetBehavior.setPeekHeight(0);
        }
    }

    /**
     * The state callback does nothing; all work happens while sliding.
     */
    private BottomSheetCallback createSheetCallback() {
        return new BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomsheet, int state) {
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                flTouchContainer.setAlpha(slideOffset);
                // An offset of exactly 0 hides the overlay, and any other offset up to 1 shows it.
                if (slideOffset == 0) {
                    flTouchContainer.setVisibility(View.GONE);
                } else if (slideOffset <= 1) {
                    flTouchContainer.setVisibility(View.VISIBLE);
                }

                // side margins shrink from 18dp to 8dp as the sheet expands
                int marginSpacing = -Math.round(getResources().getDimensionPixelSize(R.dimen._10dp)
                        * slideOffset) + getResources().getDimensionPixelSize(R.dimen._18dp);

                // Example: with _10dp at 30 px and _18dp at 54 px, an offset of 0.5 gives -15 + 54
                // = 39 px margins on each side.
                CoordinatorLayout.LayoutParams marginLayoutParams = (CoordinatorLayout.LayoutParams) llBottomActions.getLayoutParams();
                marginLayoutParams.setMargins(marginSpacing, 0, marginSpacing, 0);
                llBottomActions.setLayoutParams(marginLayoutParams);
            }
        };
    }

    @Override
    protected MapView getMapView() {
        return mvLocation;
    }

    /**
     * Same camera and route steps as the service centre marker, drawn to the drop-off centre.
     */
    private void drawDropOffMarker(GoogleMap googleMap)
 {

        if (dropOffLatLng == null || customerLatLng == null) {
            return;
        }
        MarkerOptions engineerLocationPin
                = new MarkerOptions();
        engineerLocationPin.position(dropOffLatLng);
        engineerLocationPin.icon(BitmapDescriptorFactory.fromResource(DrawableIds.serv_engineer_pin));
        engineerLocationPin.title(dropOffCenter.getServiceLocationName());
        googleMap.addMarker(engineerLocationPin);

        googleMap.moveCamera(CameraUpdateFactory.newLatLng(dropOffLatLng));
        int padding = 50; // offset from edges of the map in pixels

        if (bounds == null) {
            animateCamera(CameraUpdateFactory.zoomTo(17));
            drawRoute(customerLatLng, dropOffLatLng);
        } else {
            if (!bounds.contains(customerLatLng)) {
                boundsFitted = false;
                drawRoute(customerLatLng, dropOffLatLng);
            } else {
                animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));
                googleMap.setPadding(padding + 30, padding + 30, padding + 30, padding + 30);
            }
        }
    }

    /**
     * Same camera and route steps as the service centre marker, drawn to the engineer's current
     * position and titled with the engineer's name.
     */
    private void updateEngineerMarker(GoogleMap googleMap)
 {

        if (engineerLatLng == null || customerLatLng == null) {
            return;
        }
        MarkerOptions engineerLocationPin
                = new MarkerOptions();
        engineerLocationPin.position(engineerLatLng);
        engineerLocationPin.icon(BitmapDescriptorFactory.fromResource(DrawableIds.serv_engineer_pin));
        engineerLocationPin.title(engineerDetails.getName());
        googleMap.addMarker(engineerLocationPin);

        googleMap.moveCamera(CameraUpdateFactory.newLatLng(engineerLatLng));
        int padding = 50; // offset from edges of the map in pixels

        if (bounds == null) {
            animateCamera(CameraUpdateFactory.zoomTo(17));
            drawRoute(customerLatLng, engineerLatLng);
        } else {
            if (!bounds.contains(customerLatLng)) {
                boundsFitted = false;
                drawRoute(customerLatLng, engineerLatLng);
            } else {
                animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));
                googleMap.setPadding(padding + 30, padding + 30, padding + 30, padding + 30);
            }
        }
    }

    /**
     * Draws the customer pin, then at most one other marker, chosen in the order service centre,
     * engineer, drop-off centre; nothing is drawn without customer coordinates.
     */
    @Override
    protected void configureMapView(GoogleMap googleMap) {
        if (customerLatLng == null) {
            return;
        }
        MarkerOptions customerLocationPin
                = new MarkerOptions();
        customerLocationPin.position(customerLatLng);
        customerLocationPin.icon(BitmapDescriptorFactory.fromResource(DrawableIds.serv_customer_pin));
        customerLocationPin.title(getString(R.string.serv_your_address));
        googleMap.addMarker(customerLocationPin);

        if (showServiceCenterDetails) {
            drawServiceLocationMarker(googleMap);
        } else if (showEngineerDetails) {
            updateEngineerMarker(googleMap);
        } else if (showDropOffCenterDetails) {
            drawDropOffMarker(googleMap);
        }
    }

    /**
     * Pull-to-refresh simply refetches the track; refreshTrackDetails itself stops the spinner.
     */
    @Override
    public void onRefresh() {
        refreshTrackDetails();
    }
}
