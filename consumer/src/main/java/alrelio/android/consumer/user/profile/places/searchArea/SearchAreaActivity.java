/*
 * Lets the user pick an address from saved addresses, typed place suggestions or the device's
 * location, then returns it to the caller or opens the next screen. Intent extras read in
 * showTrackContent set the flow number and the flags that choose the title, whether saved
 * addresses load, and where onAddressSelected sends the pick. Typing runs through
 * searchTextWatcher, which filters the saved list locally and asks the inherited presenter for
 * suggestions that return through onSuggestions. Device and place lookups end in
 * onLocationResolved or onAddressResolved, which build an address and pass it to
 * onAddressSelected.
 */
package alrelio.android.consumer.user.profile.places.searchArea;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.base.presenter.DocsBasePresenter;
import app.session.presenter.SessionCallback;

import com.orhanobut.logger.Logger;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import alrelio.android.consumer.base.activity.LocationMapActivity;
import alrelio.android.consumer.common.constants.FeatureFlags;
import alrelio.android.consumer.common.location.PlaceSuggestion;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.service.models.claimFulfilment.InvoiceForClaimArguments;
import alrelio.android.consumer.service.serviceCenters.ServiceLocationsActivity;
import alrelio.android.consumer.service.servicemodes.ServiceModesActivity;
import alrelio.android.consumer.user.profile.places.EditPlaceActivity;
import alrelio.android.consumer.user.profile.places.SavedPlaceAdapter;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.DefaultValue;
import alrelio.android.consumer.util.RxEventBus;

public class SearchAreaActivity extends LocationMapActivity implements SearchPlaceAdapter.OnPlaceSelectedListener, SearchAreaView {


    EditText etSearchView;
    ImageView ivBack;
    DocsBasePresenter api;
    RecyclerView rvSavedAddresses;
    RecyclerView rvSuggestions;
    TextView tvSavedAddressesTitle;
    TextView tvSearchResultsTitle;
    AVLoadingIndicatorView loader;
    TextView tvTitleArea;


    /**
     * Saved addresses that match the current query. Rebuilt on each non-empty edit while saved
     * addresses exist, left unchanged when the query is cleared, and sent to tracking with every
     * pick, so it may be null.
     */
    private ArrayList<ConsumerAddress> searchResults;

    /**
     * Filled from the consumerAddresses extra or by showSavedAddresses. Null means not loaded, and
     * fetchLastLocation uses that to decide whether to request the list.
     */
    private ArrayList<ConsumerAddress> savedAddresses;

    private List<PlaceSuggestion> suggestions = new ArrayList<>();

    private SavedPlaceAdapter savedPlaceAdapter;
    private SearchPlaceAdapter searchAdapter;
    private ConsumerAddress selectedAddress;
    /**
     * Coordinates of the detected or resolved place, zeroed on every edit. buildDetectedAddress
     * stores them as strings, so an unset pair becomes "0.0".
     */
    private double selectedLat;
    private double selectedLng;

    private String landmark;


    /**
     * Postal code of the current pick. Empty means none is known yet, which makes
     * onAddressResolved extract one and makes buildDetectedAddress use zipcode 0.
     */
    private String pincode = "";
    private String regionCode;


    private ConsumerProduct consumerProduct;
    private String serviceCategory;

    private boolean isReturnResult;
    private boolean isNormalRequest;
    private InvoiceForClaimArguments invoiceArguments;
    private String[] issues;
    /**
     * -1 when the launch extra is absent; passed unchanged to EditPlaceActivity.
     */
    private int addressRank;
    /**
     * Chooses the title, whether saved addresses load, and the next screen in onAddressSelected.
     * Bundle.getInt returns 0 when the extra is missing, and 0 matches none of the handled flows.
     */
    private int flow;
    /**
     * -1 until something is picked, 0 for an auto-detected location, otherwise the list position;
     * sent to tracking.
     */
    private int selectedPosition = -1;
    /**
     * Label sent to tracking, set by each pick handler to one of three fixed strings.
     */
    private String addressSource = "";
    /**
     * True gives a back arrow and a slide-right exit; false gives a cross icon and a slide-down
     * exit.
     */
    private boolean isPushed = false;
    private String screenTag;

    SearchAreaPresenter searchAreaPresenter;

    private final TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Any edit discards the previously detected coordinates and postal code, so a later
            // pick cannot reuse them.
            pincode = "";
            selectedLng = 0;
            selectedLat = 0;
            final String searchString = etSearchView.getText().toString().toLowerCase();

            // An empty query restores the full saved list. Otherwise every saved address whose
            // address, landmark, type or postcode contains the query is collected, so typing
            // "home" keeps an address of type "Home". With no saved addresses the list section is
            // left alone.
            if (TextUtils.isEmpty(searchString))
                updateAddressList(savedAddresses);
            else if (savedAddresses != null && savedAddresses.size() > 0) {
                searchResults = new ArrayList<>();
                // No scheduler is applied, so fromIterable emits on this thread and searchResults
                // is complete before the log line and updateAddressList run.
                Observable.fromIterable(savedAddresses)
                        .filter(address -> matchesAddress(searchString, address))
                        .forEach(address -> addSearchResult(address));

                Logger.d("search result in saved addresses : " + searchResults.size());

                updateAddressList(searchResults);
            }

            // Suggestions are requested on every edit, after the saved list has been updated; an
            // empty query only clears the stored suggestions.
            filterSuggestions(etSearchView.getText());
        }

        // Used by the Rx lambdas above, whose functional interfaces allow checked exceptions.
        private void addSearchResult(ConsumerAddress address) throws Exception {
            searchResults.add(address);
        }

        private boolean matchesAddress(String searchString, ConsumerAddress address) throws Exception {
            return SearchAreaActivity.this.matchesAddress(address, searchString);
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };


    /**
     * The activity itself is the SessionCallback handed to the base class.
     */
    @Override
    protected SessionCallback createConfig() {
        return this;
    }

    /**
     * A denied permission, missing settings or a failed locate produces no reaction on this
     * screen.
     */
    @Override
    public void onPermissionDenied() {

    }

    @Override
    public void onSettingsUnavailable() {

    }

    @Override
    public void onLocateFailed() {

    }


    /**
     * The map hooks do nothing here. getMapView and getDestination return null and the padding is
     * 0, so the base class receives no map view or destination.
     */
    @Override
    protected void addBoundsPoints(LatLngBounds.Builder boundsBuilder) {

    }

    @Override
    protected void configureMapView(GoogleMap googleMap) {

    }

    @Override
    protected void configureMap(GoogleMap googleMap) {

    }

    @Override
    protected MapView getMapView() {
        return null;
    }

    @Override
    protected LatLng getDestination() {
        return null;
    }

    protected int getMapPadding() {
        return 0;
    }

    @Override
    protected void onLocationEnabled() {

    }

    @Override
    protected void onLocationChanged(Location location) {
    }

    /**
     * The loader stays visible until showSavedAddresses hides it. Locations are requested for the
     * consumer id in the session.
     */
    private void loadSavedAddresses() {
        loader.show();
        searchAreaPresenter.loadUserLocations(session.getConsumerId());
    }

    /**
     * Attaches searchTextWatcher and styles the back button according to isPushed.
     */
    private void createLocationCallback() {
        etSearchView.addTextChangedListener(searchTextWatcher);
        if (isPushed) {
            ivBack.setImageResource(R.drawable.serv_ic_back);
            ivBack.setColorFilter(ContextCompat.getColor(context, R.color.serv_toolbar_back));
        } else {
            ivBack.setImageResource(R.drawable.serv_ic_back_cross);
            ivBack.setColorFilter(ContextCompat.getColor(context, R.color.serv_toolbar_cross));
        }
    }

    /**
     * Called when searchAreaPresenter has loaded the list. Hides the loader, keeps the list for
     * later filtering and shows it.
     */
    @Override
    public void showSavedAddresses(ArrayList<ConsumerAddress> addresses) {
        loader.hide();
        this.savedAddresses = addresses;
        updateAddressList(savedAddresses);
    }

    private void openServiceLocations(ConsumerAddress address) {
        startActivity(ServiceLocationsActivity.createIntent(context, consumerProduct,
                address, 6));
        overridePendingTransition(R.anim.serv_enter_from_right, R.anim.serv_stay);
    }

    /**
     * Creates a new empty suggestions adapter on each call. fetchLastLocation runs this on every
     * resume, so earlier suggestions are dropped.
     */
    private void setupSuggestions() {
        searchAdapter = new SearchPlaceAdapter(new ArrayList<>(), this);
        rvSuggestions.setLayoutManager(new LinearLayoutManager(context));
        rvSuggestions.setAdapter(searchAdapter);
    }

    /**
     * finish() comes first, then the exit animation that matches how the screen was opened.
     */
    private void closeScreen() {
        finish();
        if (isPushed)
            overridePendingTransition(R.anim.serv_stay, R.anim.serv_exit_to_right);
        else overridePendingTransition(R.anim.serv_stay, R.anim.serv_slide_down_bottom);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results leave the screen open.
        if (resultCode != RESULT_OK) return;

        // 42 is the request code used when opening EditPlaceActivity
        if (requestCode == 42) {
            closeScreen();
        }
    }

    /**
     * Replaces selectedAddress with a new address built from the landmark, coordinates, region
     * code and pincode fields, so earlier picks are not modified.
     */
    private void buildDetectedAddress() {
        selectedAddress = new ConsumerAddress();
        selectedAddress.setLandmark(landmark);
        selectedAddress.setLng(String.valueOf(selectedLng));
        selectedAddress.setLat(String.valueOf(selectedLat));
        selectedAddress.setRegionCode(regionCode);
        selectedAddress.setPincode(pincode);

        Logger.d("Detected address : " + new Gson().toJson(selectedAddress));
        Logger.d("Pincode : " + pincode);

        // Zipcode is the pincode parsed as an integer: "560001" gives 560001, while an empty or
        // non-numeric code such as "A1B 2C3" gives 0.
        if (!TextUtils.isEmpty(pincode))
            try {
                selectedAddress.setZipcode(Integer.parseInt(pincode));
            } catch (NumberFormatException e) {
                selectedAddress.setZipcode(0);
            }
        else selectedAddress.setZipcode(0);
    }

    /**
     * Back never runs the default handling. With clearSessionOnBack set, only flow 7 or the
     * uploadInvoice tag closes the screen; every other case calls AppUtils.clearSession instead.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        if (FeatureFlags.clearSessionOnBack) {
            if (flow == 7 || "uploadInvoice".equals(screenTag)) closeScreen();
            else
                AppUtils.clearSession(session, context);
        } else {
            closeScreen();
        }
    }

    /**
     * Extras must be read in showTrackContent before fetchLastLocation runs, because flow and
     * savedAddresses decide whether addresses load.
     */
    @Override
    public void onRestoreBundle(Bundle extras) {
        baseToolbar.setVisibility(View.GONE);
        loader.hide();

        showTrackContent();

        fetchLastLocation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.serv_activity_search_area;
    }

    @Override
    protected void injectComponent(ActivityInjector activityInjector) {
        activityInjector.inject(this);
    }

    /**
     * Repeats setup on each resume and clears the search box. setText("") fires the watcher, which
     * restores the saved list and resets the pick fields. Flows 4 and 7 tag the screen view with
     * ServiceFlow.
     */
    @Override
    protected void onResume() {
        super.onResume();
        fetchLastLocation();
        etSearchView.setText("");
        rvSuggestions.setVisibility(View.GONE);
        tvSearchResultsTitle.setVisibility(View.GONE);
        if (flow == 4 || flow == 7)
            commonComponent.pushScreenView("Select Location", "ServiceFlow");
        else
            commonComponent.pushScreenView("Select Location", "");

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * With no extras at all every field keeps its default, so isReturnResult stays false. A Bundle
     * that lacks IsReturnResult yields true instead.
     */
    private void showTrackContent() {
        Logger.d("getting data from intent");
        final Bundle extras = getIntent().getExtras();

        if (extras != null) {
            isReturnResult = extras.getBoolean("IsReturnResult", true);
            isNormalRequest = extras.getBoolean("IsNormalRequest", true);
            invoiceArguments = extras.getParcelable("InvoiceClaimArguments");
            isPushed = extras.getBoolean("isPushed", false);
            flow = extras.getInt("flow");
            screenTag = DefaultValue.of(extras.get("screenTag"), "").get().toString();
            // Null when absent, which makes flows 4, 6 and 7 load the list through
            // loadSavedAddresses.
            savedAddresses = extras.getParcelableArrayList("consumerAddresses");

            consumerProduct = extras.getParcelable("ConsumerProduct");
            serviceCategory = extras.getString("ServiceCategory");

            issues = extras.getStringArray("issues");
            // A missing or empty issues array is replaced with AppUtils.getDeviceIssues().
            if (issues == null || issues.length <= 0)
                issues = AppUtils.getDeviceIssues();
            addressRank = extras.getInt("AddressRank", -1);

            // Flows 4 and 6 get the service-finding title and flow 7 the area-name title; other
            // flows keep the layout's title.
            if (flow == 4 || flow == 6)
                tvTitleArea.setText(R.string.serv_find_authorised_service);

            if (flow == 7)
                tvTitleArea.setText(R.string.serv_area_name);

        }

    }


    /**
     * Sends the chosen address together with the saved list, category, request flags, invoice
     * arguments and issues.
     */
    private void openServiceModes(ConsumerAddress address) {

        startActivity(ServiceModesActivity.createIntent(context, consumerProduct,
                address, savedAddresses, serviceCategory, isNormalRequest,
                invoiceArguments, issues));
        overridePendingTransition(R.anim.serv_enter_from_right, R.anim.serv_stay);
    }

    /**
     * The list section is shown only for a non-empty list; otherwise the list and its title are
     * both hidden. On first use the adapter is created, then its items are replaced.
     */
    private void updateAddressList(ArrayList<ConsumerAddress> addresses) {
        Logger.d("updating saved addresses");
        if (addresses != null && addresses.size() > 0) {
            setupSavedAddresses();

            rvSavedAddresses.setVisibility(View.VISIBLE);
            tvSavedAddressesTitle.setVisibility(View.VISIBLE);
            savedPlaceAdapter.setAddresses(addresses);
        } else {
            rvSavedAddresses.setVisibility(View.GONE);
            tvSavedAddressesTitle.setVisibility(View.GONE);
        }
    }

    /**
     * The adapter is built only once, seeded with savedAddresses. Later calls keep it, and
     * updateAddressList swaps its contents.
     */
    private void setupSavedAddresses() {
        if (savedPlaceAdapter == null) {
            savedPlaceAdapter = new SavedPlaceAdapter(savedAddresses, this::onSavedAddressClicked);
            rvSavedAddresses.setLayoutManager(new LinearLayoutManager(context));
            rvSavedAddresses.setAdapter(savedPlaceAdapter);
            rvSavedAddresses.setHasFixedSize(true);
        }
    }

    /**
     * The item is cast to ConsumerAddress, so the adapter must hand back ConsumerAddress objects.
     */
    private void onSavedAddressClicked(View view, Object item, int position) {
        Logger.d("savedAddressesItem clicked");
        selectedAddress = (ConsumerAddress) item;
        selectedPosition = position;
        addressSource = "Existing address";
        onAddressSelected(selectedAddress);
    }

    /**
     * Sets up the search input and suggestions. For flows 4, 6 and 7 it then requests saved
     * addresses or shows the ones already held.
     */
    public void fetchLastLocation() {
        createLocationCallback();
        setupSuggestions();

        if (flow == 4 || flow == 7 || flow == 6) {
            if (savedAddresses == null)
                loadSavedAddresses();
            else
                updateAddressList(savedAddresses);
        }

        // A product published under productVerified later replaces consumerProduct.
        RxEventBus.subscribe("productVerified", this,
                o -> handleProductVerified(o));
    }

    /**
     * Payloads that are not a ConsumerProduct are ignored.
     */
    private void handleProductVerified(Object o) throws Exception {
        if (o instanceof ConsumerProduct) consumerProduct = (ConsumerProduct) o;
    }

    /**
     * Only the first Address is used. With none, a toast is shown and only the loading state is
     * cleared. Otherwise the pick is labelled Auto Detect at position 0 and handled like a list
     * choice.
     */
    @Override
    public void onLocationResolved(double lat, double lng, List<Address> address, String postCode) {
        if (address != null && !address.isEmpty()) {
            pincode = postCode;
            reset();
            addressSource = "Auto Detect";
            selectedPosition = 0;
            selectedLat = lat;
            selectedLng = lng;
            landmark = presenter.formatAddress(address.get(0));
            buildDetectedAddress();
            onAddressSelected(selectedAddress);
        } else {
            Toast.makeText(context, "Unable to locate your position", Toast.LENGTH_LONG).show();
            reset();
        }
    }

    /**
     * Starts the inherited presenter's permission check and location lookup.
     */
    public void autoDetectLocation() {
        presenter.checkPermissionsAndLocate();
    }

    @Override
    public void showStatus(String message) {
        showLoading(message, false);
    }

    @Override
    public void refresh() {
        showLoading(getString(R.string.serv_processing), false);
    }

    /**
     * Takes the same path as the back key, including the session-clearing rule.
     */
    public void exit() {
        onBackPressed();
    }

    /**
     * Only hides the loading dialog; the lists are left as they are.
     */
    @Override
    public void reset() {
        hideLoadingDialog();
    }

    /**
     * Replaces the stored suggestions and shows the results section only when at least one
     * arrived.
     */
    @Override
    public void onSuggestions(List<PlaceSuggestion> suggestions) {
        this.suggestions = suggestions;
        searchAdapter.setPlaces(this.suggestions);

        if (this.suggestions.size() > 0) {
            rvSuggestions.setVisibility(View.VISIBLE);
            tvSearchResultsTitle.setVisibility(View.VISIBLE);
        } else {
            rvSuggestions.setVisibility(View.GONE);
            tvSearchResultsTitle.setVisibility(View.GONE);
        }
    }

    public void onMapLoaded() {

    }

    @Override
    public void onCoordinates(Double latitude, Double longitude) {

    }

    /**
     * A pincode already taken from the suggestion text is kept. Otherwise one is extracted from
     * the Address, and if that is empty too a status is shown and nothing is selected. So a
     * suggestion with no postal code still selects when its Address carries one.
     */
    @Override
    public void onAddressResolved(Address address) {
        selectedLat = address.getLatitude();
        selectedLng = address.getLongitude();
        if (TextUtils.isEmpty(pincode)) {
            pincode = presenter.extractPostalCode(address);

            if (TextUtils.isEmpty(pincode)) {
                reset();
                setStatus(context.getString(R.string.serv_could_nt_detect_your_loc), true);
                return;
            }
        }

        buildDetectedAddress();
        onAddressSelected(selectedAddress);
        reset();
    }

    /**
     * isToast is passed through to showToast with a short duration.
     */
    @Override
    public void setStatus(String msg, boolean isToast) {
        showToast(msg, Toast.LENGTH_SHORT, isToast);
    }

    /**
     * Return-result mode takes priority over flow: the address goes back under ConsumerAddress
     * with result code 41 and the screen closes. Otherwise flows 4 and 7 open service modes, 5 the
     * edit screen and 6 service locations; any other flow stays here.
     */
    private void onAddressSelected(ConsumerAddress address) {
        if (isReturnResult) {
            Intent intent = new Intent();
            intent.putExtra("ConsumerAddress", address);
            setResult(41, intent);
            closeScreen();
        } else if (flow == 4 || flow == 7) {
            openServiceModes(address);
        } else if (flow == 5) {
            openEditPlace(address);
        } else if (flow == 6) {
            openServiceLocations(address);
        }

        // Tracking runs for every pick, after navigation has started, and includes the current
        // query text.
        searchAreaPresenter.trackLocationSelected(address, this
                , addressSource, searchResults, selectedPosition,
                etSearchView.getText().toString());
    }

    /**
     * Opened for a result so onActivityResult can close this screen once editing succeeds. The
     * flow extra here is the string AddAddress, not the int this screen reads.
     */
    private void openEditPlace(ConsumerAddress address) {
        Intent intent = new Intent(context, EditPlaceActivity.class);
        intent.putExtra("ConsumerAddress", address);
        intent.putExtra("AddressRank", addressRank);
        intent.putExtra("flow", "AddAddress");
        intent.putExtra("isPushed", true);
        startActivityForResult(intent, 42);
        overridePendingTransition(R.anim.serv_enter_from_right, R.anim.serv_stay);
    }

    /**
     * Stored suggestions are cleared at once. The presenter is queried only for a non-empty query,
     * and its results return through onSuggestions.
     */
    private void filterSuggestions(CharSequence query) {
        suggestions = new ArrayList<>();
        if (!TextUtils.isEmpty(query))
            presenter.searchPlaces(query);
    }

    /**
     * Shows the processing state, takes the pincode from the suggestion text through
     * validatePostalCode and uses that text as the landmark, then asks the presenter for the place
     * details.
     */
    @Override
    public void onSuggestionSelected(PlaceSuggestion suggestion, int position) {
        refresh();
        pincode = presenter.validatePostalCode(suggestion.getDescription());
        landmark = suggestion.getDescription();
        selectedPosition = position;
        addressSource = "Search String";
        presenter.onPlaceDetailsComplete(suggestion);
    }

    /**
     * searchString arrives already lowercased. Address, landmark and type are lowercased before
     * comparing, but the postcode is compared as it is. Null fields never match, so "ho" matches
     * an address of type "Home" through the type alone.
     */
    private boolean matchesAddress(ConsumerAddress address, String searchString) {
        return (address.getAddress() != null && address.getAddress().toLowerCase()
                .contains(searchString))

                || (address.getLandmark() != null && address.getLandmark().toLowerCase()
                .contains(searchString))

                || (address.getAddressType() != null && address.getAddressType().toLowerCase()
                .contains(searchString))

                || (!TextUtils.isEmpty(address.getPostcode())
                && address.getPostcode().contains(searchString));
    }

    /**
     * Carries the product, category, request flags and invoice arguments; no saved list is passed,
     * so flows 4, 6 and 7 load one.
     */
    public static Intent createIntent(Context context, ConsumerProduct consumerProduct,
                                      String serviceCategory, int flow,
                                      boolean isReturnResult,
                                      boolean isNormalRequest,
                                      InvoiceForClaimArguments invoiceArguments, boolean isPushed) {
        Intent intent = new Intent(context, SearchAreaActivity.class);
        Bundle extras = new Bundle();
        extras.putParcelable("ConsumerProduct", consumerProduct);
        extras.putString("ServiceCategory", serviceCategory);
        extras.putBoolean("IsReturnResult", isReturnResult);
        extras.putInt("flow", flow);
        extras.putBoolean("IsNormalRequest", isNormalRequest);
        extras.putParcelable("InvoiceClaimArguments", invoiceArguments);
        extras.putBoolean("isPushed", isPushed);
        intent.putExtras(extras);
        return intent;
    }

    /**
     * Same extras as createIntent plus screenTag, which onBackPressed checks for uploadInvoice.
     */
    public static Intent createIntentWithTag(Context context, ConsumerProduct consumerProduct,
                                             String serviceCategory, int flow,
                                             boolean isReturnResult,
                                             boolean isNormalRequest,
                                             InvoiceForClaimArguments invoiceArguments,
                                             boolean isPushed, String screenTag) {
        Intent intent = new Intent(context, SearchAreaActivity.class);
        Bundle extras = new Bundle();
        extras.putParcelable("ConsumerProduct", consumerProduct);
        extras.putString("ServiceCategory", serviceCategory);
        extras.putBoolean("IsReturnResult", isReturnResult);
        extras.putInt("flow", flow);
        extras.putBoolean("IsNormalRequest", isNormalRequest);
        extras.putParcelable("InvoiceClaimArguments", invoiceArguments);
        extras.putBoolean("isPushed", isPushed);
        extras.putString("screenTag", screenTag);
        intent.putExtras(extras);
        return intent;
    }

    /**
     * Passing a non-null list skips the server load in flows 4, 6 and 7. IsNormalRequest is not
     * set, so it reads as true.
     */
    public static Intent createIntentForAddresses(Context context, ArrayList<ConsumerAddress> addresses,
                                                  int flow,
                                                  boolean isReturnResult,
                                                  boolean isPushed) {
        Intent intent = new Intent(context, SearchAreaActivity.class);
        intent.putExtra("consumerAddresses", addresses);
        intent.putExtra("IsReturnResult", isReturnResult);
        intent.putExtra("isPushed", isPushed);
        intent.putExtra("flow", flow);
        return intent;
    }

    /**
     * requestCode is stored as the AddressRank extra and is not used to start the activity.
     */
    public static Intent createIntentForRank(Context context, int flow, int requestCode,
                                             boolean isReturnResult,
                                             boolean isPushed) {
        Intent intent = new Intent(context, SearchAreaActivity.class);
        intent.putExtra("AddressRank", requestCode);
        intent.putExtra("IsReturnResult", isReturnResult);
        intent.putExtra("isPushed", isPushed);
        intent.putExtra("flow", flow);
        return intent;
    }

}
