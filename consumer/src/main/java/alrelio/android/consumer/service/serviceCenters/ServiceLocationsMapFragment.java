/*
 * Map screen that plots service centers as markers and shows a details panel for the tapped one.
 * On view creation, initMap copies centers from a parent fragment implementing
 * ServiceCenterListView and reads the flow type. initLocationCallback then shows the map or an
 * empty message and wires the buttons and an event-bus subscription. setUpMap adds one marker per
 * center. A marker tap selects a center by matching coordinates and binds its details, while map
 * taps and vertical drags collapse or expand the panel. Flow type 6 shows direction and call
 * actions; other flows hand the chosen center back to the parent.
 */
package alrelio.android.consumer.service.serviceCenters;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import app.preferences.AppPreferences;
import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.injection.DrawableIds;
import app.injection.LayoutIds;
import app.session.presenter.SessionCallback;
import app.ui.base.BaseMapFragment;

import com.orhanobut.logger.Logger;

import alrelio.android.consumer.common.location.PlaceSuggestion;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.service.models.schedule.ScheduleDate;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.RxEventBus;
import alrelio.android.consumer.util.DateUtils;

public class ServiceLocationsMapFragment extends BaseMapFragment implements View.OnTouchListener {

    /**
     * Never null. initMap refills it, so a center present in both listener lists appears
     * twice and gets two markers.
     */
    private ArrayList<ServiceCenter> serviceCenters = new ArrayList<>();

    /**
     * Holds the position of the last center plotted in setUpMap and is returned by getCurrentLatLng.
     * It stays null until setUpMap has run with at least one center.
     */
    private LatLng centerLatLng;
    /**
     * Marker drawn with the selected pin. onMarkerClicked resets the previous one before replacing
     * it, and onMapClicked only reverts its icon while keeping the reference, so showInfoWindow
     * can mark it again.
     */
    private Marker selectedMarker = null;
    /**
     * Center matched by the last marker tap. It is never cleared, so after a map click the call
     * and directions buttons still act on it.
     */
    private ServiceCenter selectedCenter = null;
    /**
     * Index of that center in serviceCenters, -1 until a marker tap finds a match; it is handed to
     * the parent together with the center.
     */
    private int selectedIndex = -1;
    /**
     * Touch-down coordinates stored on ACTION_DOWN so that ACTION_UP can measure how far the
     * finger moved.
     */
    private float touchDownX;
    private float touchDownY;
    MapView mvServiceCenters;
    TextView tvServiceCenterName;
    TextView tvServiceLocationDistance;
    TextView tvServiceCenterDetails;
    TextView tvAddressDetails;
    RelativeLayout rlServiceCenter;
    LinearLayout llWorkingDays;
    TextView tvWorkingTime;
    View vDivider;
    TextView tvMonday;
    TextView tvTuesday;
    TextView tvWednesday;
    TextView tvThursday;
    TextView tvFriday;
    TextView tvSaturday;
    TextView tvSunday;
    ImageView ivProceedCenter;
    TextView tvNoServiceCenters;
    RelativeLayout rlMapContainer;
    LinearLayout llActions;
    TextView tvGetDirection;
    TextView tvCall;
    /**
     * Parent fragment, set in onAttach only when it implements ServiceCenterListView. Every use
     * checks it for null, so without such a parent no center is loaded or handed back.
     */
    private ServiceCenterListView listener;
    /**
     * Read from the "flow" argument in initMap and 0 when the key is absent. The value 6 turns the
     * panel into direction and call actions instead of passing the center back.
     */
    private int flowType;                               // Used to determine type of service centers flow employed
    /**
     * Created once per fragment and attached in setUpMap. Returning true from the marker callback
     * consumes the tap, so the map adds no default behaviour of its own.
     */
    private final GoogleMap.OnMarkerClickListener markerClickListener = new GoogleMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            return onMarkerClicked(marker);
        }
    };
    private final GoogleMap.OnMapClickListener mapClickListener = new GoogleMap.OnMapClickListener() {
        @Override
        public void onMapClick(LatLng latLng) {
            onMapClicked(latLng);
        }

    };
    /**
     * Bundle obtained in initMap; saveConsumerProduct later writes into this same object. It stays
     * null when the fragment was created without arguments.
     */
    private Bundle args;

    @Override
    protected void bindComponent(ActivityInjector injector) {
        injector.inject(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.serv_fragment_service_centers_map, container, false);
    }

    public ServiceLocationsMapFragment() {
    }

    /**
     * The bundle should carry "flow". When there are no arguments, initMap loads nothing and the
     * screen shows the empty message.
     */
    public static ServiceLocationsMapFragment newInstance(Bundle bundle) {
        ServiceLocationsMapFragment fragment = new ServiceLocationsMapFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Must run after initMap, because the empty check reads the list initMap filled. The panel
     * starts collapsed. With centers, the map container is shown and initMapIfEnabled is called;
     * with none, only the empty-state text is visible.
     */
    private void initLocationCallback() {

        // Hide unnecessary components
        tvAddressDetails.setVisibility(View.GONE);
        llWorkingDays.setVisibility(View.GONE);
        tvWorkingTime.setVisibility(View.GONE);
        ivProceedCenter.setVisibility(View.GONE);

        if (serviceCenters != null && serviceCenters.size() > 0) {
            rlMapContainer.setVisibility(View.VISIBLE);
            tvNoServiceCenters.setVisibility(View.GONE);
            initMapIfEnabled();
        } else {
            rlMapContainer.setVisibility(View.GONE);
            tvNoServiceCenters.setVisibility(View.VISIBLE);
        }

        // The buttons and the bus subscription are wired whether or not any center exists.
        tvGetDirection.setOnClickListener(view -> openDirections(view));
        tvCall.setOnClickListener(view -> callCenter(view));

        registerProductListener();
    }

    private void registerProductListener() {
        // Each "productVerified" event value goes to saveConsumerProduct, which keeps only
        // ConsumerProduct instances.
        RxEventBus.subscribe("productVerified", this, value -> saveConsumerProduct(value));
    }

    /**
     * Rebuilds serviceCenters from the parent: first the entries of getServiceCenterList, then
     * those of getServiceCenters, skipping each when null or empty. If both lists hold 2 centers,
     * the result holds 4 in that order. When a bundle exists, flowType is read even if no listener
     * is attached.
     */
    private void initMap() {

        args = getArguments();

        if (args != null) {
            Logger.d("Data found in arguments");
            // Clearing first keeps a repeated onViewCreated from stacking the same centers again.
            serviceCenters.clear();
            if (listener != null) {
                if (listener.getServiceCenterList() != null && !listener.getServiceCenterList().isEmpty()) {
                    serviceCenters.addAll(listener.getServiceCenterList());
                }

                if (listener.getServiceCenters() != null && !listener.getServiceCenters().isEmpty()) {
                    serviceCenters.addAll(listener.getServiceCenters());
                }
            }

            flowType = args.getInt("flow");
        } else {
            Logger.d("Data not found in arguments");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d("map resumed");
        tracker.pushScreenView("Service Center Map", "");

    }

    /**
     * Classifies a gesture by its displacement between press and release against a 100-pixel
     * threshold. Returning true on ACTION_DOWN is what lets this listener receive the matching
     * ACTION_UP.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        int action = motionEvent.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = motionEvent.getX();
                touchDownY = motionEvent.getY();
                return true;
            case MotionEvent.ACTION_UP:
                // These are the distance moved since the press.
                float x = motionEvent.getX() - touchDownX;
                float y = motionEvent.getY() - touchDownY;

                int TRSHLD = 100;

                // The horizontal test runs first. A drag of x = 200, y = 300 is consumed here
                // and leaves the panel unchanged.
                if (Math.abs(0 - x) > TRSHLD) {
                    // swipe sideways
                    if (0 - x < 0) {
                        // right to left
                        return true;
                    }

                    if (0 - x > 0) {
                        // left to right
                        return true;
                    }
                }

                // A downward drag (y > 100) collapses the panel and an upward one (y < -100)
                // expands it. Example: a press at y=500 and release at y=350 gives y=-150, so
                // showInfoWindow runs.
                if (Math.abs(0 - y) > TRSHLD) {
                    // swipe vertical
                    if (0 - y < 0) {
                        Logger.d("dragged down info window");
                        hideInfoWindow();
                        return true;
                    }

                    if (0 - y > 0) {
                        Logger.d("dragged up info window");
                        showInfoWindow();
                        return true;
                    }
                }

                // Movement of at most 100 on both axes is left unconsumed.
                return false;
        }

        // Every other action, such as ACTION_MOVE, is not consumed.
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initMap must fill the list and flowType before initLocationCallback decides what to
        // show.
        initMap();
        initLocationCallback();
    }

    /**
     * Rounds the distance to two decimals before scaling. Example: 3.14159 times 100 rounds to
     * 314, giving 3.14; that value is then multiplied by AppConfigHelper.getDistanceMultiplier and
     * formatted with AppConfigHelper.getDistanceUnit.
     */
    private void bindCenterDetails(ServiceCenter serviceCenter) {

        double val = 100.0;
        double distance = (Math.round(serviceCenter.getDistance() * val) / val);
        tvServiceCenterName.setText(serviceCenter.getServiceLocationName());
        tvServiceCenterDetails.setText(serviceCenter.getNameOfFirm());
        // This visibility overrides the GONE that showServiceCenter set just before calling this
        // method, so the firm name shows whenever it is non-empty.
        tvServiceCenterDetails.setVisibility(TextUtils.isEmpty(serviceCenter.getNameOfFirm()) ? View.GONE : View.VISIBLE);
        tvAddressDetails.setText(serviceCenter.getAddress());

        tvServiceLocationDistance.setText(getString(R.string.serv_some_km,
                distance * AppConfigHelper.getDistanceMultiplier(),
                AppConfigHelper.getDistanceUnit()));
    }

    /**
     * Shows "from to to" only when both times are non-empty, each formatted by
     * DateUtils.formatTime, and leaves visibility as the panel set it. Otherwise the text is
     * cleared and hidden until showInfoWindow makes the row visible again.
     */
    private void bindWorkingTime(ServiceCenter serviceCenter) {

        if (!TextUtils.isEmpty(serviceCenter.getWorkingFrom()) && !TextUtils.isEmpty(serviceCenter.getWorkingTo())) {
            String timeRange = DateUtils.formatTime(serviceCenter.getWorkingFrom(), baseContext) + " to " +
                    DateUtils.formatTime(serviceCenter.getWorkingTo(), baseContext);

            tvWorkingTime.setText(timeRange);
        } else {
            tvWorkingTime.setText("");
            tvWorkingTime.setVisibility(View.GONE);
        }
    }

    /**
     * Days the center works get the gray stroke and faded text. Every day first gets its unmarked
     * look from the layout (no background, the plain text colour the time row keeps), so no day of
     * the previously shown center stays marked.
     */
    private void bindWorkingDays(ServiceCenter serviceCenter) {

        for (TextView tvDay : new TextView[]{tvMonday, tvTuesday, tvWednesday, tvThursday, tvFriday, tvSaturday, tvSunday}) {
            tvDay.setBackground(null);
            tvDay.setTextColor(tvWorkingTime.getTextColors());
        }
        // The comma-separated day string takes precedence. Tokens are compared case-insensitively
        // to three-letter names without trimming, so "Mon,wed" marks two days while "Mon, Wed"
        // marks only Monday.
        if (!TextUtils.isEmpty(serviceCenter.getWorkingDays())) {
            String[] days = serviceCenter.getWorkingDays().split(",");
            for (String day : days) {
                Logger.d("Day : " + day);

                if (day.equalsIgnoreCase("Mon")) {
                    tvMonday.setBackground(ContextCompat.getDrawable(baseContext, DrawableIds.serv_gray_circle_stroke));
                    tvMonday.setTextColor(ContextCompat.getColor(baseContext, R.color.serv_faded_text));
                } else if (day.equalsIgnoreCase("Tue")) {
                    tvTuesday.setBackground(ContextCompat.getDrawable(baseContext, DrawableIds.serv_gray_circle_stroke));
                    tvTuesday.setTextColor(ContextCompat.getColor(baseContext, R.color.serv_faded_text));
                } else if (day.equalsIgnoreCase("Wed")) {
                    tvWednesday.setBackground(ContextCompat.getDrawable(baseContext, DrawableIds.serv_gray_circle_stroke));
                    tvWednesday.setTextColor(ContextCompat.getColor(baseContext, R.color.serv_faded_text));
                } else if (day.equalsIgnoreCase("Thu")) {
                    tvThursday.setBackground(ContextCompat.getDrawable(baseContext, DrawableIds.serv_gray_circle_stroke));
                    tvThursday.setTextColor(ContextCompat.getColor(baseContext, R.color.serv_faded_text));
                } else if (day.equalsIgnoreCase("Fri")) {
                    tvFriday.setBackground(ContextCompat.getDrawable(baseContext, DrawableIds.serv_gray_circle_stroke));
                    tvFriday.setTextColor(ContextCompat.getColor(baseContext, R.color.serv_faded_text));
                } else if (day.equalsIgnoreCase("Sat")) {
                    tvSaturday.setBackground(ContextCompat.getDrawable(baseContext, DrawableIds.serv_gray_circle_stroke));
                    tvSaturday.setTextColor(ContextCompat.getColor(baseContext, R.color.serv_faded_text));
                } else if (day.equalsIgnoreCase("Sun")) {
                    tvSunday.setBackground(ContextCompat.getDrawable(baseContext, DrawableIds.serv_gray_circle_stroke));
                    tvSunday.setTextColor(ContextCompat.getColor(baseContext, R.color.serv_faded_text));
                }

            }
        } else if (serviceCenter.getWorkingHours() != null && !serviceCenter.getWorkingHours().isEmpty()) {
            for (ScheduleDate scheduleDate : serviceCenter.getWorkingHours()) {

                if (scheduleDate.isAtleastOnSlotActive()) {
                    String day = scheduleDate.getDayString();
                    if (day.equalsIgnoreCase("Mon")) {
                        tvMonday.setBackground(ContextCompat.getDrawable(baseContext, DrawableIds.serv_gray_circle_stroke));
                        tvMonday.setTextColor(ContextCompat.getColor(baseContext, R.color.serv_faded_text));
                    } else if (day.equalsIgnoreCase("Tue")) {
                        tvTuesday.setBackground(ContextCompat.getDrawable(baseContext, DrawableIds.serv_gray_circle_stroke));
                        tvTuesday.setTextColor(ContextCompat.getColor(baseContext, R.color.serv_faded_text));
                    } else if (day.equalsIgnoreCase("Wed")) {
                        tvWednesday.setBackground(ContextCompat.getDrawable(baseContext, DrawableIds.serv_gray_circle_stroke));
                        tvWednesday.setTextColor(ContextCompat.getColor(baseContext, R.color.serv_faded_text));
                    } else if (day.equalsIgnoreCase("Thu")) {
                        tvThursday.setBackground(ContextCompat.getDrawable(baseContext, DrawableIds.serv_gray_circle_stroke));
                        tvThursday.setTextColor(ContextCompat.getColor(baseContext, R.color.serv_faded_text));
                    } else if (day.equalsIgnoreCase("Fri")) {
                        tvFriday.setBackground(ContextCompat.getDrawable(baseContext, DrawableIds.serv_gray_circle_stroke));
                        tvFriday.setTextColor(ContextCompat.getColor(baseContext, R.color.serv_faded_text));
                    } else if (day.equalsIgnoreCase("Sat")) {
                        tvSaturday.setBackground(ContextCompat.getDrawable(baseContext, DrawableIds.serv_gray_circle_stroke));
                        tvSaturday.setTextColor(ContextCompat.getColor(baseContext, R.color.serv_faded_text));
                    } else if (day.equalsIgnoreCase("Sun")) {
                        tvSunday.setBackground(ContextCompat.getDrawable(baseContext, DrawableIds.serv_gray_circle_stroke));
                        tvSunday.setTextColor(ContextCompat.getColor(baseContext, R.color.serv_faded_text));
                    }

                }
            }
        } else {
            // With neither source of days, the whole row is hidden until showInfoWindow shows it
            // again.
            llWorkingDays.setVisibility(View.GONE);
        }
    }

    @Override
    protected MapView getMapView() {
        return mvServiceCenters;
    }

    @Override
    protected LatLng getCurrentLatLng() {
        return centerLatLng;
    }

    /**
     * Adds one unselected marker per list entry, so a duplicated center gets two markers. Every
     * position goes into routeBounds, a base-class field. An empty list adds no markers and leaves
     * routeBounds untouched. The click listeners are attached in both cases.
     */
    @Override
    protected void setUpMap(GoogleMap googleMap) {
        if (googleMap != null) {

            // load service centers
            if (!serviceCenters.isEmpty()) {
                LatLngBounds.Builder bounds = new LatLngBounds.Builder();
                for (ServiceCenter serviceCenter : serviceCenters) {
                    // Plot markers
                    centerLatLng = new LatLng(serviceCenter.getLat(), serviceCenter.getLng());
                    MarkerOptions options = new MarkerOptions();
                    options.position(centerLatLng);
                    options.title(serviceCenter.getServiceLocationName());
                    options.icon(BitmapDescriptorFactory.fromResource(DrawableIds.serv_ic_map_pin_not_selected));
                    googleMap.addMarker(options);
                    bounds.include(centerLatLng);
                }

                // Fit the bounds of service centers in the map
                routeBounds = bounds.build();
            }

            googleMap.setMapType(1);

            // Set listener to handle marker click events
            googleMap.setOnMarkerClickListener(markerClickListener);

            // Set listener to handle click events for the map
            googleMap.setOnMapClickListener(mapClickListener);
        }
    }

    /**
     * Swaps the pin icons so that only the tapped marker looks selected. It then finds centers
     * whose latitude and longitude equal the marker position exactly. Every match is bound in
     * turn, so with duplicates the last one sets selectedIndex and the shown details. With no
     * match, the marker looks selected but selectedCenter and selectedIndex keep their old values.
     */
    private boolean onMarkerClicked(Marker marker) {

        Logger.d("Marker clicked");

        if (selectedMarker != null) {
            selectedMarker.setIcon(BitmapDescriptorFactory.fromResource(DrawableIds.serv_ic_map_pin_not_selected));
        }

        marker.setIcon(BitmapDescriptorFactory.fromResource(DrawableIds.serv_ic_map_pin_selected));
        selectedMarker = marker;

        for (int i = 0; i < serviceCenters.size(); i++) {

            ServiceCenter serviceCenter = serviceCenters.get(i);

            if (serviceCenter.getLat() == marker.getPosition().latitude &&
                    serviceCenter.getLng() == marker.getPosition().longitude) {
                showServiceCenter(serviceCenter);

                selectedIndex = i;                                          // Save index of selected Service Center
                selectedCenter = serviceCenter;
            }
        }

        return true;
    }

    /**
     * Binds and displays the selected Service Center details.
     * Also, listen for click on the Service Center.
     */
    private void showServiceCenter(final ServiceCenter serviceCenter) {

        if (serviceCenter != null) {
            rlServiceCenter.setVisibility(View.VISIBLE);
            vDivider.setVisibility(View.GONE);
            tvServiceCenterDetails.setVisibility(View.GONE);
            // The listener captures this center, but the index it hands on is read from
            // selectedIndex at click time.
            rlServiceCenter.setOnClickListener(view -> onServiceCenterClick(serviceCenter, view));
            bindCenterDetails(serviceCenter);
            bindWorkingTime(serviceCenter);
            bindWorkingDays(serviceCenter);
        }
    }

    /**
     * Triggered when Service Center is clicked.
     */
    private void onServiceCenterClick(ServiceCenter serviceCenter, View view) {
        onServiceCenterSelected(serviceCenter, selectedIndex);
    }

    /**
     * Proceed the service location flow
     */
    private void onServiceCenterSelected(ServiceCenter serviceCenter, int selectedIndex) {

        if (tvAddressDetails.getVisibility() == View.VISIBLE) {

            if (flowType == 6) {
                Logger.d("Service location clicked");
            } else {
                // Service Center selected
                if (listener != null)
                    listener.addServiceCenterAt(serviceCenter, selectedIndex);
            }
        } else if (tvAddressDetails.getVisibility() == View.GONE) {
            showInfoWindow();
        }
    }

    /**
     * Expands the panel. When getGpsMode() is 1, it also marks the selected marker again after
     * onMapClicked reset its icon. The action buttons are configured only once a center is
     * selected; before that, llActions keeps whatever visibility it had.
     */
    private void showInfoWindow() {
        tvAddressDetails.setVisibility(View.VISIBLE);
        llWorkingDays.setVisibility(View.VISIBLE);
        tvWorkingTime.setVisibility(View.VISIBLE);
        ivProceedCenter.setVisibility(flowType == 6 ? View.GONE : View.VISIBLE);

        if (getGpsMode() == 1) {
            if (selectedMarker != null)
                selectedMarker.setIcon(BitmapDescriptorFactory.fromResource(DrawableIds.serv_ic_map_pin_selected));
        }

        if (selectedCenter != null) {
            if (flowType == 6) {
                llActions.setVisibility(View.VISIBLE);

                // Without Google Maps, the directions button keeps its layout space but is
                // INVISIBLE and unclickable, leaving call as the only visible action.
                if (AppUtils.isGoogleMapsInstalled(baseContext)) {
                    tvGetDirection.setVisibility(View.VISIBLE);
                    tvGetDirection.setClickable(true);
                } else {
                    // Show only call button for service centre details
                    tvGetDirection.setVisibility(View.INVISIBLE);
                    tvGetDirection.setClickable(false);
                    // Moves tvGetDirection to be the last child.
                    // This runs each time the panel opens in this branch.
                    llActions.removeView(tvGetDirection);
                    llActions.addView(tvGetDirection);
                }

                // The call action is offered only when the center has a non-empty contact number.
                if (!TextUtils.isEmpty(selectedCenter.getContactNo())) {
                    tvCall.setClickable(true);
                    tvCall.setVisibility(View.VISIBLE);
                } else {
                    tvCall.setClickable(false);
                    tvCall.setVisibility(View.INVISIBLE);
                }
            } else {
                llActions.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Collapses the panel to the name and distance and hides the actions in every flow. The
     * selection itself is kept.
     */
    private void hideInfoWindow() {
        tvAddressDetails.setVisibility(View.GONE);
        llWorkingDays.setVisibility(View.GONE);
        tvWorkingTime.setVisibility(View.GONE);
        ivProceedCenter.setVisibility(View.GONE);
        llActions.setVisibility(View.GONE);
    }

    /**
     * Collapses the panel and reverts the selected pin's icon, but keeps selectedMarker and
     * selectedCenter.
     */
    private void onMapClicked(LatLng latLng) {

        Logger.d("clicked on map");
        hideInfoWindow();

        if (selectedMarker != null)
            selectedMarker.setIcon(BitmapDescriptorFactory.fromResource(DrawableIds.serv_ic_map_pin_not_selected));
    }

    /**
     * onAttach runs before onViewCreated, so the listener is set by the time initMap reads it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getParentFragment() instanceof ServiceCenterListView) {
            listener = (ServiceCenterListView) getParentFragment();
        }
    }

    @Override
    public void onAddressResolved(Address address) {

    }

    @Override
    protected SessionCallback getCallbacks() {
        return null;
    }

    @Override
    protected void addBoundsPoints(LatLngBounds.Builder boundsBuilder) {
        // no points to be added apart from the markers.
    }

    @Override
    protected void onLocationUpdated(Location location) {
    }

    @Override
    public void requestPermissions() {
    }

    /**
     * Hides the loading dialog only while it is showing.
     */
    @Override
    public void reset() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            hideLoading();
        }
    }

    @Override
    public void onPermissionDenied() {
        // noactions needed.
    }

    @Override
    public void onLocateFailed() {
    }

    @Override
    public void onLocationResolved(double lat, double lng, List<Address> addresses, String apiUrl) {

    }

    @Override
    protected void configureMap(GoogleMap googleMap) {
        //no actions needed
    }

    /**
     * Shows the status only when the dialog is not already showing, so a new status that arrives
     * while it is open is dropped.
     */
    @Override
    public void showStatus(String status) {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            showLoading(status, false);
        }
    }

    @Override
    public void onCoordinates(Double latitude, Double longitude) {
    }

    @Override
    public AppPreferences getAppPreferences() {
        return session;
    }

    @Override
    public void setStatus(String s, boolean b) {
    }

    @Override
    public void onSettingsUnavailable() {
    }

    @Override
    public void onSuggestions(List<PlaceSuggestion> list) {
    }

    /**
     * Hands the selected center to the parent's addServiceCenter. Nothing happens before a marker
     * has selected a center or when there is no parent listener.
     */
    private void callCenter(View view) {
        if (listener != null && selectedCenter != null)
            listener.addServiceCenter(selectedCenter);
    }

    /**
     * Opens navigation to the selected center's coordinates and name; it is a no-op until a center
     * is selected.
     */
    private void openDirections(View view) {
        if (selectedCenter != null) {
            openMapsNavigation(baseContext, selectedCenter.getLat(), selectedCenter.getLng(), selectedCenter.getServiceLocationName());
        }
    }

    /**
     * Replaces the "ConsumerProduct" entry of the argument bundle with the verified product; any
     * other event value is ignored.
     */
    private void saveConsumerProduct(Object object) throws Exception {
        if (object instanceof ConsumerProduct) {
            ConsumerProduct product = (ConsumerProduct) object;
            args.remove("ConsumerProduct");
            args.putParcelable("ConsumerProduct", product);
        }
    }
}
