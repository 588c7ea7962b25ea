/*
 * Lets the user pick how a registered product will be serviced at a chosen address, then hands a
 * filled-in service request to the next screen. onCreate reads the launch extras; when the product
 * is valid, initScreen shows the address and asks the presenter for service modes. The
 * ServiceModesView callbacks store the response in fields shared by every method: mode list,
 * centre lists, instructions, support contacts and a LogisticsPartnerResponse. Tapping a mode
 * routes by its service type ID to a builder, which copies product and address data into a
 * ConsumerServiceRequest and calls launchNextScreen. When the response marks the address
 * unserviceable, a bottom dialog offers calling the brand or picking another address, whose result
 * reloads the modes.
 */
package alrelio.android.consumer.service.servicemodes;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.session.presenter.SessionCallback;

import com.orhanobut.logger.Logger;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.OnSheetDismissedListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.adapter.OnItemPositionClickListener;
import alrelio.android.consumer.common.instruction.Instruction;
import alrelio.android.consumer.common.instruction.InstructionsActivity;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.SupportInfo;
import alrelio.android.consumer.data.models.Vendor;
import alrelio.android.consumer.service.models.claimFulfilment.ClaimIntroduction;
import alrelio.android.consumer.service.models.claimFulfilment.InvoiceForClaimArguments;
import alrelio.android.consumer.service.models.serviceLocations.LogisticsPartnerResponse;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;
import alrelio.android.consumer.service.models.serviceMode.ServiceMode;
import alrelio.android.consumer.service.models.serviceMode.ServiceModesResponse;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.models.serviceRequests.DropOffInstructions;
import alrelio.android.consumer.service.models.serviceRequests.PickupInstructions;
import alrelio.android.consumer.service.models.track.ServiceLocation;
import alrelio.android.consumer.service.schedule.ScheduleActivity;
import alrelio.android.consumer.service.serviceCenters.ServiceLocationsActivity;
import alrelio.android.consumer.service.servicemodes.adapters.ServiceModeAdapter;
import alrelio.android.consumer.service.servicemodes.adapters.VendorAdapter;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.DefaultValue;
import alrelio.android.consumer.util.RxEventBus;
import alrelio.android.consumer.util.TextHelper;

/**
 * Activity side of the service-mode screen. All state lives in fields set from the intent and from
 * presenter callbacks, and the request builders below read them at tap time rather than taking
 * parameters.
 */
public class ServiceModesActivity extends BaseActivity implements ServiceModesView {

    /**
     * Request code for the address picker; onActivityResult sends every result with this code to
     * onLocationResult, whatever the result code.
     */
    private static final int LOCATION_REQUEST_CODE = 41;
    /**
     * Request code for the vendor instruction screen; a RESULT_OK there resumes the pickup flow
     * with createPickupRequest(false), so the instructions are not shown a second time.
     */
    private static final int PICKUP_REQUEST = 53;

    /**
     * Dereferenced without a null check in loadServiceModes, createCarryInRequest and
     * onServiceModeSelected; only onDestroy guards against null.
     */
    ServiceModesPresenter serviceModePresenter;

    RecyclerView rvServiceModes;
    TextView tvServiceAddress;
    TextView tvEditServiceAddress;
    RelativeLayout rlLoader;
    TextView tvCallBrand;
    TextView tvEmailBrand;
    RelativeLayout rlCallBrand;
    RelativeLayout rlEmailBrand;

    /**
     * Comes from the launch extras and is swapped for the payload of each "productVerified" event
     * received by checkVersion.
     */
    private ConsumerProduct product;
    /**
     * Set on each mode tap and read by the builders and by launchNextScreen for the
     * "ServiceModeType" extra, so it must be non-null before any of them run.
     */
    private ServiceMode selectedServiceMode;
    private ConsumerAddress address;
    /**
     * Starts true, so no no-service dialog appears until a response reports the address as
     * unserviceable.
     */
    private boolean isServiceable = true;

    /**
     * Saved addresses from the launch extras, passed to the address picker so the user can choose
     * among them.
     */
    private ArrayList<ConsumerAddress> consumerAddresses;
    /**
     * The next five lists are replaced as a whole by each showServiceModes call and may be null
     * when the response lacks them.
     */
    private ArrayList<ServiceMode> serviceModes;
    private ArrayList<ServiceCenter> serviceCenters;
    private ArrayList<ServiceLocation> selfCourierLocations;
    private ArrayList<ServiceCenter> dropOffCenters;

    /**
     * Copied into every request as external issue codes; may be null when the extra was absent.
     */
    private String[] issueCodes;
    private String serviceCategory;
    /**
     * Read with a default of true. When false, the carry-in, drop-off and pickup builders use
     * fixed type IDs and request types instead of the tapped mode's ID.
     */
    private boolean isNormalRequest;

    /**
     * Supplies the sold plan ID for the fetch (0 when absent) and the damage description for
     * non-normal requests, and is forwarded to the next screen.
     */
    private InvoiceForClaimArguments invoiceArguments;
    /**
     * Built from the modes response by storeLogisticsPartner, replaced by any non-null response
     * passed to showLogisticsPartners, and its delivery mode is overwritten when a vendor is
     * picked from the sheet.
     */
    private LogisticsPartnerResponse logisticsPartnerResponse;
    private DropOffInstructions dropOffInstructions;
    private PickupInstructions pickupInstructions;

    /**
     * Holds at most one no-service dialog; showNoServiceDialog dismisses the old one before
     * creating a new one.
     */
    private Dialog dialog;
    private String noServiceMessage;
    private SupportInfo supportInfo;
    /**
     * True only after a vendor was picked from the sheet; forwarded to the schedule screen with
     * the pickup request.
     */
    private boolean isLogisticsPromptShown = false;

    /**
     * Builds the launch intent. Each key here must match the one read in readIntentExtras, or that
     * field arrives null or false.
     */
    public static Intent createIntent(Context context, ConsumerProduct product, ConsumerAddress address, ArrayList<ConsumerAddress> consumerAddresses, String serviceCategory, boolean isNormalRequest, InvoiceForClaimArguments invoiceArguments, String[] issueCodes) {
        Intent intent = new Intent(context, ServiceModesActivity.class);
        Bundle extras = new Bundle();
        extras.putParcelable("ConsumerProduct", product);
        extras.putString("ServiceCategory", serviceCategory);
        extras.putParcelable("ConsumerAddress", address);
        extras.putBoolean("IsNormalRequest", isNormalRequest);
        extras.putParcelable("InvoiceClaimArguments", invoiceArguments);
        extras.putParcelableArrayList("consumerAddresses", consumerAddresses);
        extras.putStringArray("issues", issueCodes);
        intent.putExtras(extras);
        return intent;
    }

    @Override
    protected SessionCallback createConfig() {
        return this;
    }

    @Override
    protected void injectComponent(ActivityInjector component) {
        component.inject(this);
    }

    /**
     * The layout is set before readIntentExtras because that call can reach initScreen, which
     * touches views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.serv_activity_service_modes);
        readIntentExtras();
    }

    /**
     * The dialog is dismissed first so no dialog window stays attached to the finishing activity;
     * the presenter is then disposed.
     */
    @Override
    protected void onDestroy() {
        dismissDialog();
        if (serviceModePresenter != null) serviceModePresenter.dispose();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen name on every resume, so returning from a child screen counts as a
        // new view.
        commonComponent.pushScreenView("Choose Service Mode", "");
    }

    /**
     * Shows the loader overlay; reset hides it again.
     */
    @Override
    public void refresh() {
        rlLoader.setVisibility(View.VISIBLE);
    }

    @Override
    public void reset() {
        rlLoader.setVisibility(View.GONE);
    }

    public void back() {
        onBackPressed();
    }

    /**
     * Calls the brand's support number. DefaultValue turns a null array into an empty one, so null
     * and empty both do nothing. One number dials at once; several, e.g. two numbers, open a list
     * sheet titled with the generic label or the brand name.
     */
    public void callBrand() {
        if (supportInfo != null && DefaultValue.of(supportInfo.getContactNumber(), new String[0]).get().length > 0) {
            String[] contactNumbers = supportInfo.getContactNumber();
            if (contactNumbers.length == 1) {
                AppUtils.callNumber(this, contactNumbers[0]);
            } else if (contactNumbers.length > 1) {
                // The no-service dialog is closed first so the list sheet is not covered;
                // onSheetShown reopens it when the sheet is dismissed and the address is still
                // unserviceable.
                dismissDialog();
                Logger.i("opening noServiceDialog for call brand");
                AppUtils.showListBottomSheet(this, TextUtils.isEmpty(supportInfo.getName()) ? getString(R.string.serv_call_us)
                                : getString(R.string.serv_call_brand, supportInfo.getName()),
                        new ArrayList<>(Arrays.asList(contactNumbers)),
                        "phone");
            }
        }
    }

    /**
     * Same pattern as callBrand for email addresses: nothing for none, direct compose for one, a
     * titled list sheet for several.
     */
    public void emailBrand() {
        if (supportInfo != null && DefaultValue.of(supportInfo.getEmailID(), new String[0]).get().length > 0) {
            String[] contactEmails = supportInfo.getEmailID();
            if (contactEmails.length == 1) {
                AppUtils.sendEmail(this, contactEmails[0]);
            } else if (contactEmails.length > 1) {
                dismissDialog();
                Logger.i("opening noServiceDialog for call brand");
                AppUtils.showListBottomSheet(this, TextUtils.isEmpty(supportInfo.getName()) ? getString(R.string.serv_email_us)
                                : getString(R.string.serv_email_brand, supportInfo.getName()),
                        new ArrayList<>(Arrays.asList(contactEmails)),
                        "email");
            }
        }
    }

    /**
     * Opens the address picker with the saved addresses; the chosen address returns under
     * LOCATION_REQUEST_CODE and is handled by onLocationResult.
     */
    public void chooseServiceLocation() {
        startActivityForResult(SearchAreaActivity.createIntentForAddresses(context, consumerAddresses, 4, true, false),
                LOCATION_REQUEST_CODE);
        overridePendingTransition(R.anim.serv_slide_up_bottom,
                R.anim.serv_stay);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No result-code check here, so a cancelled picker still reaches onLocationResult with
        // null data and falls into its no-address branch.
        if (requestCode == LOCATION_REQUEST_CODE) {
            onLocationResult(data);
        } else if (requestCode == PICKUP_REQUEST && resultCode == RESULT_OK) {
            createPickupRequest(false);
        }
    }


    @Override
    public void onBackPressed() {
        // closeScreen runs after the default handling to add the slide-out animation.
        super.onBackPressed();
        closeScreen();
    }

    /**
     * Sets up the screen once a valid product is known. The sheet listener is registered before
     * any sheet can open. Without an address an error toast is shown and no fetch starts, but the
     * product listener is still registered.
     */
    public void initScreen() {
        baseToolbar.setVisibility(View.GONE);
        tvEditServiceAddress.setVisibility(View.VISIBLE);
        bottomSheet.addOnSheetDismissedListener(sheetListener);
        if (address != null) {
            Logger.d("Consumer Address : " + new Gson().toJson(address));
            showAddress();
            loadServiceModes();
        } else {
            setStatus(getString(R.string.serv_something_went_wrong), true);
        }
        registerProductVerifiedListener();
    }

    /**
     * Builds an HTML label from the address parts. For example type "Home", address "12 Main St",
     * landmark "Park" and postcode "560001" give "<b>Home</b> - 12 Main St, Park  (560001)". Null
     * parts are skipped; the postcode is also skipped when empty.
     */
    public void showAddress() {
        if (address != null) {
            String fullAddress = "";
            if (address.getAddressType() != null)
                fullAddress = "<b>" + address.getAddressType() + "</b> - ";
            if (address.getAddress() != null)
                fullAddress += address.getAddress() + ", ";
            if (address.getLandmark() != null)
                fullAddress += address.getLandmark() + " ";

            if (!TextUtils.isEmpty(address.getPostcode()))
                fullAddress += " (" + address.getPostcode() + ")";

            tvServiceAddress.setText(TextHelper.toHtmlText(fullAddress));
        }
    }

    /**
     * Builds a drop-off request; in this class it is reached only from showLogisticsPartners for
     * type IDs 23 and 17. It returns quietly when the mode, product or address is missing or no
     * drop-off centre exists, so tapping the mode then does nothing visible.
     */
    public void createDropOffRequest() {
        Logger.d("creating drop off request");
        if (selectedServiceMode == null || product == null || address == null ||
                dropOffCenters == null || dropOffCenters.isEmpty()) {
            Logger.d("Can't find pickup mode");
            return;
        }
        ConsumerServiceRequest consumerServiceRequest = new ConsumerServiceRequest();
        consumerServiceRequest.setConsumerID(product.getConsumerID());
        consumerServiceRequest.setConsumerProductID(product.getConsumerProductID());
        consumerServiceRequest.setProductID(product.getProductID());
        consumerServiceRequest.setBrandID(product.getBrandID());
        consumerServiceRequest.setProductSubCategoryID(product.getProductSubCategoryID());
        consumerServiceRequest.setConsumerServiceRequestID(product.getConsumerServiceRequestID());

        // A non-normal request always uses type 23 and "DropOff" even when the tapped mode was 17;
        // a normal request copies the tapped mode's ID.
        if (!isNormalRequest) {
            consumerServiceRequest.setServiceTypeID(23);
            consumerServiceRequest.setRequestType("DropOff");
            if (invoiceArguments != null) {
                consumerServiceRequest.setDescription(invoiceArguments.getDescriptionOfDamage());
            }
        } else {
            consumerServiceRequest.setServiceTypeID(selectedServiceMode.getServiceTypeID());
        }

        // Latitude and longitude are stored as strings and parsed here; a null or non-numeric
        // value throws, so addresses must carry numeric coordinates.
        consumerServiceRequest.setLat(Double.parseDouble(address.getLat()));
        consumerServiceRequest.setLng(Double.parseDouble(address.getLng()));
        consumerServiceRequest.setZipcode(address.getZipcode());
        consumerServiceRequest.setPinCode(address.getPostcode());
        consumerServiceRequest.setLandmark(address.getLandmark());
        consumerServiceRequest.setAddress(address.getAddress());
        consumerServiceRequest.setAddressType(address.getAddressType());
        consumerServiceRequest.setRegionCode(address.getRegionCode());
        consumerServiceRequest.setConsumerFavouriteLocationID(address.getConsumerFavouriteLocationID());
        consumerServiceRequest.setExternalIssueCodes(issueCodes);

        // showLogisticsPartners stores a non-null response before calling this builder, so the
        // field is set here.
        consumerServiceRequest.setPartnerID(logisticsPartnerResponse.getPartnerID());
        consumerServiceRequest.setPartnerServiceLocationID(logisticsPartnerResponse.getPartnerServiceLocationID());
        consumerServiceRequest.setDeliveryMode(logisticsPartnerResponse.getDeliveryMode());

        // These extras are merged into the bundle built by launchNextScreen.
        Bundle extras = new Bundle();
        extras.putParcelableArrayList("DropOffCenters", dropOffCenters);
        extras.putParcelable("DropOffInstructions", dropOffInstructions);
        extras.putBoolean("isChangeDeliveryAddressAllowed", selectedServiceMode.isDeliveryAddressChangeable());
        extras.putParcelable("PickUpInstructions", pickupInstructions);
        extras.putParcelable("InvoiceClaimArguments", invoiceArguments);

        launchNextScreen(ScheduleActivity.class, consumerServiceRequest, extras);
    }

    /**
     * Builds a carry-in request. The mode comes from the presenter's default-mode lookup over the
     * full list rather than from the tapped mode, and the method returns early when it finds none
     * or no service centre exists.
     */
    public void createCarryInRequest() {
        Logger.d("creating carry in request");
        ServiceMode carryInMode = serviceModePresenter.findDefaultServiceMode(serviceModes);
        if (carryInMode == null || product == null || address == null ||
                serviceCenters == null || serviceCenters.isEmpty()) {
            Logger.d("Can't find carry in mode");
            return;
        }
        ConsumerServiceRequest consumerServiceRequest = new ConsumerServiceRequest();
        consumerServiceRequest.setConsumerID(product.getConsumerID());
        consumerServiceRequest.setConsumerProductID(product.getConsumerProductID());
        consumerServiceRequest.setProductID(product.getProductID());
        consumerServiceRequest.setBrandID(product.getBrandID());
        consumerServiceRequest.setProductSubCategoryID(product.getProductSubCategoryID());
        Logger.d("ConsumerServiceRequestId : " + product.getConsumerServiceRequestID());
        consumerServiceRequest.setConsumerServiceRequestID(product.getConsumerServiceRequestID());

        // Non-normal requests use fixed type 12 and "Carryin"; normal ones use the default mode's
        // type ID.
        if (!isNormalRequest) {
            consumerServiceRequest.setServiceTypeID(12);
            consumerServiceRequest.setRequestType("Carryin");
            if (invoiceArguments != null) {
                consumerServiceRequest.setDescription(invoiceArguments.getDescriptionOfDamage());
            }
        } else {
            consumerServiceRequest.setServiceTypeID(carryInMode.getServiceTypeID());
        }

        consumerServiceRequest.setLat(Double.parseDouble(address.getLat()));
        consumerServiceRequest.setLng(Double.parseDouble(address.getLng()));
        consumerServiceRequest.setZipcode(address.getZipcode());
        consumerServiceRequest.setPinCode(address.getPostcode());
        consumerServiceRequest.setLandmark(address.getLandmark());
        consumerServiceRequest.setAddress(address.getAddress());
        consumerServiceRequest.setAddressType(address.getAddressType());
        consumerServiceRequest.setRegionCode(address.getRegionCode());
        consumerServiceRequest.setConsumerFavouriteLocationID(address.getConsumerFavouriteLocationID());
        consumerServiceRequest.setExternalIssueCodes(issueCodes);

        Bundle extras = new Bundle();
        extras.putParcelableArrayList("ServiceCenters", serviceCenters);
        extras.putParcelable("InvoiceClaimArguments", invoiceArguments);

        // Carry-in goes to the centre list screen rather than straight to scheduling, carrying the
        // centres from the last response.
        launchNextScreen(ServiceLocationsActivity.class, consumerServiceRequest, extras);
    }

    /**
     * Builds the request for type IDs 5, 6 and 7. It has no guards and expects product, address
     * and the tapped mode to be set. It sets no existing request ID and no partner fields, and
     * sends no extras.
     */
    public void createServiceRequest() {
        Logger.d("creating service request");
        ConsumerServiceRequest consumerServiceRequest = new ConsumerServiceRequest();
        consumerServiceRequest.setConsumerID(product.getConsumerID());
        consumerServiceRequest.setConsumerProductID(product.getConsumerProductID());
        consumerServiceRequest.setBrandID(product.getBrandID());
        consumerServiceRequest.setProductID(product.getProductID());
        consumerServiceRequest.setProductSubCategoryID(product.getProductSubCategoryID());
        consumerServiceRequest.setServiceTypeID(selectedServiceMode.getServiceTypeID());
        consumerServiceRequest.setLat(Double.parseDouble(address.getLat()));
        consumerServiceRequest.setLng(Double.parseDouble(address.getLng()));
        consumerServiceRequest.setZipcode(address.getZipcode());
        consumerServiceRequest.setPinCode(address.getPostcode());
        consumerServiceRequest.setLandmark(address.getLandmark());
        consumerServiceRequest.setAddress(address.getAddress());
        consumerServiceRequest.setAddressType(address.getAddressType());
        consumerServiceRequest.setRegionCode(address.getRegionCode());
        consumerServiceRequest.setConsumerFavouriteLocationID(address.getConsumerFavouriteLocationID());
        consumerServiceRequest.setExternalIssueCodes(issueCodes);
        launchNextScreen(ScheduleActivity.class, consumerServiceRequest, null);
    }

    /**
     * Builds the request for type ID 25. It returns when no self-courier locations were received;
     * get(0) is read unguarded, so the list must hold at least one entry. The partner and location
     * IDs come from that first location.
     */
    private void scheduleSelfCourierRequest() {
        if (selfCourierLocations == null) return;
        ConsumerServiceRequest consumerServiceRequest = new ConsumerServiceRequest();
        consumerServiceRequest.setConsumerID(product.getConsumerID());
        consumerServiceRequest.setConsumerProductID(product.getConsumerProductID());
        consumerServiceRequest.setBrandID(product.getBrandID());
        consumerServiceRequest.setProductID(product.getProductID());
        consumerServiceRequest.setProductSubCategoryID(product.getProductSubCategoryID());
        consumerServiceRequest.setServiceTypeID(selectedServiceMode.getServiceTypeID());
        consumerServiceRequest.setLat(Double.parseDouble(address.getLat()));
        consumerServiceRequest.setLng(Double.parseDouble(address.getLng()));
        consumerServiceRequest.setZipcode(address.getZipcode());
        consumerServiceRequest.setPinCode(address.getPostcode());
        consumerServiceRequest.setLandmark(address.getLandmark());
        consumerServiceRequest.setAddress(address.getAddress());
        consumerServiceRequest.setAddressType(address.getAddressType());
        consumerServiceRequest.setRegionCode(address.getRegionCode());
        consumerServiceRequest.setConsumerFavouriteLocationID(address.getConsumerFavouriteLocationID());

        consumerServiceRequest.setPartnerID(selfCourierLocations.get(0).getPartnerID());
        consumerServiceRequest.setPartnerServiceLocationID(selfCourierLocations.get(0).getPartnerServiceLocationID());
        consumerServiceRequest.setExternalIssueCodes(issueCodes);

        Bundle extras = new Bundle();
        extras.putParcelableArrayList("DropOffCenters", dropOffCenters);
        extras.putParcelable("DropOffInstructions", dropOffInstructions);
        extras.putBoolean("isChangeDeliveryAddressAllowed", selectedServiceMode.isDeliveryAddressChangeable());
        extras.putParcelable("PickUpInstructions", pickupInstructions);
        extras.putParcelable("InvoiceClaimArguments", invoiceArguments);

        launchNextScreen(ScheduleActivity.class, consumerServiceRequest, extras);
    }

    /**
     * Builds the on-site request for type ID 3: product, address and the tapped mode's type ID,
     * then straight to scheduling with no extras.
     */
    public void createOnSiteRequest() {
        Logger.d("creating on site request");
        if (selectedServiceMode == null || product == null || address == null) {
            Logger.d("Can't find on site mode");
            return;
        }
        ConsumerServiceRequest onSiteRequest = new ConsumerServiceRequest();
        onSiteRequest.setConsumerID(product.getConsumerID());
        onSiteRequest.setConsumerProductID(product.getConsumerProductID());
        onSiteRequest.setProductID(product.getProductID());
        onSiteRequest.setBrandID(product.getBrandID());
        onSiteRequest.setProductSubCategoryID(product.getProductSubCategoryID());
        onSiteRequest.setServiceTypeID(selectedServiceMode.getServiceTypeID());

        onSiteRequest.setLat(Double.parseDouble(address.getLat()));
        onSiteRequest.setLng(Double.parseDouble(address.getLng()));
        onSiteRequest.setZipcode(address.getZipcode());
        onSiteRequest.setPinCode(address.getPostcode());
        onSiteRequest.setLandmark(address.getLandmark());
        onSiteRequest.setAddress(address.getAddress());
        onSiteRequest.setAddressType(address.getAddressType());
        onSiteRequest.setRegionCode(address.getRegionCode());
        onSiteRequest.setConsumerFavouriteLocationID(address.getConsumerFavouriteLocationID());
        onSiteRequest.setExternalIssueCodes(issueCodes);

        launchNextScreen(ScheduleActivity.class, onSiteRequest, null);
    }

    /**
     * Builds the pickup request, or first shows vendor instructions. With showPastInstructions
     * true and the matched vendor having a non-empty instruction list, it opens the instruction
     * screen and returns; RESULT_OK there calls back with false to build the request.
     */
    public void createPickupRequest(boolean showPastInstructions) {
        Logger.d("creating pick up drop request");
        if (selectedServiceMode == null || product == null || address == null) {
            Logger.d("Can't find pickup mode");
            return;
        }

        Vendor selectedVendor = null;
        // DefaultValue makes a null vendor list loop zero times. When several vendors match, the
        // last one wins. For example IDs [4, 7] with delivery mode 7 select the second.
        for (Vendor vendor : DefaultValue.of(logisticsPartnerResponse.getVendorList(), new ArrayList<Vendor>()).get()) {
            if (vendor.getVendorID() == logisticsPartnerResponse.getDeliveryMode()) {
                selectedVendor = vendor;
            }
        }
        Logger.d("Vendor : " + new Gson().toJson(selectedVendor));
        if (showPastInstructions && selectedVendor != null && selectedVendor.getVendorInstructions() != null
                && !DefaultValue.of(selectedVendor.getVendorInstructions().getInstructions(), new ArrayList<ClaimIntroduction>()).get().isEmpty()) {
            ArrayList<Instruction> instructions = new ArrayList<>();
            for (ClaimIntroduction claimIntroduction : selectedVendor.getVendorInstructions().getInstructions()) {
                instructions.add(new Instruction(claimIntroduction.getImage(), claimIntroduction.getText()));
            }
            startActivityForResult(InstructionsActivity.createIntentWithTitle(context, instructions, selectedVendor.getVendorInstructions().getInstructionTitle()), PICKUP_REQUEST);
            overridePendingTransition(R.anim.serv_slide_up_bottom,
                    R.anim.serv_stay);
        } else {
            ConsumerServiceRequest consumerServiceRequest = new ConsumerServiceRequest();
            consumerServiceRequest.setConsumerID(product.getConsumerID());
            consumerServiceRequest.setConsumerProductID(product.getConsumerProductID());
            consumerServiceRequest.setProductID(product.getProductID());
            consumerServiceRequest.setBrandID(product.getBrandID());
            consumerServiceRequest.setProductSubCategoryID(product.getProductSubCategoryID());
            consumerServiceRequest.setConsumerServiceRequestID(product.getConsumerServiceRequestID());

            // Non-normal requests use fixed type 11 and "Pickup"; normal ones use the tapped
            // mode's ID.
            if (!isNormalRequest) {
                consumerServiceRequest.setServiceTypeID(11);
                consumerServiceRequest.setRequestType("Pickup");
                if (invoiceArguments != null) {
                    consumerServiceRequest.setDescription(invoiceArguments.getDescriptionOfDamage());
                }
            } else {
                consumerServiceRequest.setServiceTypeID(selectedServiceMode.getServiceTypeID());
            }

            consumerServiceRequest.setLat(Double.parseDouble(address.getLat()));
            consumerServiceRequest.setLng(Double.parseDouble(address.getLng()));
            consumerServiceRequest.setZipcode(address.getZipcode());
            consumerServiceRequest.setPinCode(address.getPostcode());
            consumerServiceRequest.setLandmark(address.getLandmark());
            consumerServiceRequest.setAddress(address.getAddress());
            consumerServiceRequest.setAddressType(address.getAddressType());
            consumerServiceRequest.setRegionCode(address.getRegionCode());
            consumerServiceRequest.setConsumerFavouriteLocationID(address.getConsumerFavouriteLocationID());
            consumerServiceRequest.setExternalIssueCodes(issueCodes);

            consumerServiceRequest.setPartnerID(logisticsPartnerResponse.getPartnerID());
            consumerServiceRequest.setPartnerServiceLocationID(logisticsPartnerResponse.getPartnerServiceLocationID());
            consumerServiceRequest.setDeliveryMode(logisticsPartnerResponse.getDeliveryMode());

            // Checked after the request is filled, so a null vendor list still ends with an error
            // toast and no navigation.
            if (logisticsPartnerResponse.getVendorList() == null) {
                setStatus(getString(R.string.serv_sorry_something_went_wrong_try_again_after_sometime), true);
                return;
            }

            Bundle extras = new Bundle();
            // The vendor extra is added only when one matched the delivery mode, so the next
            // screen may receive none.
            if (selectedVendor != null)
                extras.putParcelable("Vendor", selectedVendor);

            extras.putBoolean("IsLogisticsPromt", isLogisticsPromptShown);
            extras.putBoolean("isChangeDeliveryAddressAllowed", selectedServiceMode.isDeliveryAddressChangeable());
            extras.putParcelable("PickUpInstructions", pickupInstructions);
            extras.putParcelable("InvoiceClaimArguments", invoiceArguments);
            launchNextScreen(ScheduleActivity.class, consumerServiceRequest, extras);
        }


    }

    /**
     * Every status message from this screen and the presenter appears as a short toast; the flag
     * picks the error styling.
     */
    @Override
    public void setStatus(String message, boolean isErrorMessage) {
        showToast(message, Toast.LENGTH_SHORT, isErrorMessage);
    }

    /**
     * Stores a modes response and redraws. A null response skips storing but still redraws the
     * list, contact buttons and dialog from the previous state.
     */
    @Override
    public void showServiceModes(ServiceModesResponse serviceModesResponse) {
        if (serviceModesResponse != null) {
            serviceModes = serviceModesResponse.getModes();
            serviceCenters = serviceModesResponse.getServiceLocations();
            selfCourierLocations = serviceModesResponse.getSelfCourierServiceLocations();
            dropOffCenters = serviceModesResponse.getDropOffLocations();
            serviceModesResponse.getBrand();
            pickupInstructions = serviceModesResponse.getPickupInstructions();
            // Cleared first so a previous response's instructions never carry over. The first
            // drop-off vendor's instructions win, and the response's own drop-off instructions are
            // the fallback.
            dropOffInstructions = null;
            if (!DefaultValue.of(serviceModesResponse.getDropOffVendorList(), new ArrayList<Vendor>()).get().isEmpty() &&
                    serviceModesResponse.getDropOffVendorList().get(0).getVendorInstructions() != null) {
                dropOffInstructions = serviceModesResponse.getDropOffVendorList().get(0).getVendorInstructions();
            }
            if (dropOffInstructions == null)
                dropOffInstructions = serviceModesResponse.getDropOffInstructions();
            isServiceable = serviceModesResponse.isServiceable();
            noServiceMessage = serviceModesResponse.getNoServiceMessage();
            supportInfo = serviceModesResponse.getContactDetails();
            // Replaces the stored logistics response, discarding any vendor chosen from the sheet
            // for the previous address.
            storeLogisticsPartner(serviceModesResponse);
        }
        showServiceModeList();
        updateContactButtons();
        showNoServiceDialog();
    }

    @Override
    public void showServiceCenters(ArrayList<ServiceCenter> serviceCenters) {
        this.serviceCenters = serviceCenters;
    }

    /**
     * Builds a new adapter on each call, passing the centre and drop-off counts with null lists
     * counted as 0. A null or empty mode list hides the list instead.
     */
    public void showServiceModeList() {
        if (serviceModes != null && serviceModes.size() > 0) {
            int centerSize = serviceCenters != null ? serviceCenters.size() : 0;
            int dropOffSize = dropOffCenters != null ? dropOffCenters.size() : 0;
            ServiceModeAdapter serviceModeAdapter =
                    new ServiceModeAdapter(serviceModes, centerSize, dropOffSize, modeClickListener());
            LinearLayoutManager manager = new LinearLayoutManager(this,
                    LinearLayoutManager.VERTICAL, false);
            rvServiceModes.setLayoutManager(manager);
            rvServiceModes.setNestedScrollingEnabled(false);
            rvServiceModes.setAdapter(serviceModeAdapter);
            rvServiceModes.setVisibility(View.VISIBLE);
        } else {
            rvServiceModes.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the response, then routes by the selected mode. Returns after storing when nothing is
     * selected yet. Modes 23 and 17 go to createDropOffRequest. Mode 1 shows the vendor sheet only when
     * vendors exist and the response asks for a choice or a dedicated dialog; otherwise it goes
     * straight to the pickup request. Other IDs only store.
     */
    @Override
    public void showLogisticsPartners(LogisticsPartnerResponse logisticsPartnerResponse) {
        // A null argument changes nothing. Taps on types 1, 17 and 23 pass the stored field, so
        // before any modes response they do nothing.
        if (logisticsPartnerResponse != null) {
            this.logisticsPartnerResponse = logisticsPartnerResponse;
            if (selectedServiceMode == null) return;
            if (selectedServiceMode.getServiceTypeID() == 23 || selectedServiceMode.getServiceTypeID() == 17) {
                createDropOffRequest();
            } else if (selectedServiceMode.getServiceTypeID() == 1) {
                if (logisticsPartnerResponse.getVendorList() != null &&
                        logisticsPartnerResponse.getVendorList().size() > 0) {
                    if (logisticsPartnerResponse.isChooseLogisticsPartner()
                            || logisticsPartnerResponse.isDedicatedDialog()) {
                        showLogisticsPartnerSheet();
                    } else {
                        // The direct path involves no sheet choice, so the flag forwarded to the
                        // schedule screen is reset to false.
                        isLogisticsPromptShown = false;
                        createPickupRequest(true);
                    }
                } else {
                    isLogisticsPromptShown = false;
                    createPickupRequest(true);
                }
            }
        }

    }

    /**
     * Starts the fetch only with both product and address, sending 0 as the sold plan ID without
     * invoice arguments. Any no-service dialog is dismissed regardless, so it never shows over a
     * new load.
     */
    private void loadServiceModes() {
        if (product != null && address != null)
            serviceModePresenter.fetchServiceModes(product, address, serviceCategory, invoiceArguments == null ? 0 : invoiceArguments.getSoldPlanID());
        dismissDialog();
    }

    /**
     * Shows the vendor choice sheet from the stored logistics response, titled with the app name;
     * a vendor tap reaches onVendorSelected.
     */
    public void showLogisticsPartnerSheet() {
        ArrayList<Vendor> vendorList = logisticsPartnerResponse.getVendorList();
        VendorAdapter vendorAdapter = new VendorAdapter(vendorList, this::onVendorSelected);
        View view = LayoutInflater.from(context).inflate(R.layout.serv_bottomsheet_logistics_partner, bottomSheet, false);
        RecyclerView logisticsList = view.findViewById(R.id.rvLogisticsPartners);
        TextView tvTitle = view.findViewById(R.id.tvLogisticsTitle);
        tvTitle.setText(String.format(getString(R.string.serv_alrelio_assisted_pick_up), AppConfigHelper.getAppName(context)));

        logisticsList.setVisibility(View.VISIBLE);
        logisticsList.setLayoutManager(new LinearLayoutManager(context));
        logisticsList.setAdapter(vendorAdapter);
        bottomSheet.showWithSheetView(view);
    }

    /**
     * Any later "productVerified" event carrying a ConsumerProduct replaces the product used by
     * all builders.
     */
    private void registerProductVerifiedListener() {
        RxEventBus.subscribe("productVerified", this, this::checkVersion);
    }

    /**
     * Logs the current product name before replacing it; payloads of other types are ignored.
     */
    private void checkVersion(Object object) throws Exception {
        if (object instanceof ConsumerProduct) {
            Logger.i(product.getConsumerProductName());
            product = (ConsumerProduct) object;
        }
    }

    /**
     * Initialized as a field, so it is ready before onCreate reaches initScreen.
     */
    private final OnSheetDismissedListener sheetListener = this::onSheetShown;

    /**
     * Shows the unserviceable-address dialog only while isServiceable is false. If the window is
     * null it returns before showing, leaving the field pointing at the unshown dialog, which
     * dismissDialog then skips.
     */
    private void showNoServiceDialog() {
        if (!isServiceable) {
            dismissDialog();

            dialog = new Dialog(context, R.style.serv_DialogSlideAnim);
            Window window = dialog.getWindow();
            if (window == null) return;
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // A shared layout with an input field is reused here, so the field is hidden and only
            // title, message and two buttons remain.
            dialog.setContentView(R.layout.serv_dailog_with_input_action);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);

            View input = dialog.findViewById(R.id.etInput);
            input.setVisibility(View.GONE);

            TextView tvTitle = dialog.findViewById(R.id.tvTitle);
            tvTitle.setText(getString(R.string.serv_oops));

            TextView tvDescription = dialog.findViewById(R.id.tvDescription);
            // An empty or null message hides the description line, leaving only the title.
            if (TextUtils.isEmpty(noServiceMessage)) {
                tvDescription.setVisibility(View.GONE);
            } else {
                tvDescription.setText(noServiceMessage);
                tvDescription.setVisibility(View.VISIBLE);
            }

            // The yes button calls support: the generic label without a brand name, otherwise the
            // brand-specific one.
            Button btnYes = dialog.findViewById(R.id.btnYes);
            String yesButtonText = getString(R.string.serv_call_us);
            if (supportInfo != null && !TextUtils.isEmpty(supportInfo.getName())) {
                yesButtonText = getString(R.string.serv_call_brand, supportInfo.getName());
            }

            btnYes.setText(yesButtonText);
            btnYes.setOnClickListener(buttonClickListener());

            // Weight 1 with full width lets the no button share the row, with a small margin from
            // a dimension resource.
            LinearLayout.LayoutParams btnParam = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            int padding = getResources().getDimensionPixelOffset(R.dimen._2dp);
            btnParam.setMargins(padding, padding, padding, padding);

            Button btnNo = dialog.findViewById(R.id.btnNo);
            btnNo.setLayoutParams(btnParam);
            // The no button opens the address picker so the user can try another address.
            btnNo.setText(R.string.serv_change_location);
            btnNo.setOnClickListener(buttonClickListener());

            dialog.setOnKeyListener(this::onDialogKey);
            dialog.show();
        }

    }

    /**
     * Key code 4 is the back key: it closes the dialog and finishes the screen without
     * closeScreen's animation. Returning true consumes every key, so no other key reaches the
     * dialog.
     */
    private boolean onDialogKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        if (keyCode == 4) {
            dismissDialog();
            finish();
        }
        return true;
    }

    /**
     * Does nothing when no dialog exists or it is already hidden, so callers can use it freely.
     */
    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    private View.OnClickListener buttonClickListener() {
        return this::onNoServiceDialogClick;
    }

    /**
     * One listener serves both dialog buttons and routes by view ID.
     */
    private void onNoServiceDialogClick(View v) {
        int id = v.getId();
        if (id == R.id.btnYes) {
            callBrand();
        } else if (id == R.id.btnNo) {
            chooseServiceLocation();
        }
    }

    /**
     * Runs whenever a bottom sheet is dismissed, such as the vendor sheet or a contact list; it
     * reopens the no-service dialog if the address is still unserviceable.
     */
    private void onSheetShown(BottomSheetLayout bottomSheetLayout) {
        showNoServiceDialog();
    }

    /**
     * Reads the extras written by createIntent. Only a product with a non-zero ID starts the
     * screen; otherwise an error toast is shown and nothing loads.
     */
    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            product = bundle.getParcelable("ConsumerProduct");
            serviceCategory = bundle.getString("ServiceCategory");
            address = bundle.getParcelable("ConsumerAddress");
            consumerAddresses = bundle.getParcelableArrayList("consumerAddresses");
            isNormalRequest = bundle.getBoolean("IsNormalRequest", true);
            invoiceArguments = bundle.getParcelable("InvoiceClaimArguments");
            issueCodes = bundle.getStringArray("issues");
            if (product != null && product.getConsumerProductID() != 0) {
                initScreen();
            } else {
                setStatus(getString(R.string.serv_something_went_wrong), true);
                Logger.d("Invalid Consumer Product");
            }
        } else {
            setStatus(getString(R.string.serv_something_went_wrong), true);
            Logger.d("Consumer product not received");
        }
    }


    private OnItemPositionClickListener modeClickListener() {
        return this::onServiceModeSelected;
    }

    /**
     * Stores the tapped mode and dispatches by type ID. Unlisted IDs only record the tap. Tracking
     * runs after dispatch, so a tap is recorded even when its builder returned early.
     */
    private void onServiceModeSelected(View view, Object object, int position) {
        selectedServiceMode = (ServiceMode) object;
        switch (selectedServiceMode.getServiceTypeID()) {
            case 2:
                createCarryInRequest();
                break;
            case 1:
                showLogisticsPartners(logisticsPartnerResponse);
                break;
            case 5:
            case 6:
            case 7:
                createServiceRequest();
                break;
            case 17:
            case 23:
                showLogisticsPartners(logisticsPartnerResponse);
                break;
            case 3:
                createOnSiteRequest();
                break;
            case 25:
                scheduleSelfCourierRequest();
                break;
        }
        serviceModePresenter.trackServiceModeSelected(this, selectedServiceMode, position);
    }

    /**
     * Records the chosen vendor as the delivery mode so the vendor match in createPickupRequest
     * finds it. For example, tapping a vendor with ID 7 sets delivery mode 7, and that vendor is
     * attached to the request. Dismissing the sheet afterwards fires the sheet listener.
     */
    private void onVendorSelected(View view, Object object, int position) {
        Vendor selectedVendor = (Vendor) object;

        logisticsPartnerResponse.setDeliveryMode(selectedVendor.getVendorID());
        isLogisticsPromptShown = true;
        createPickupRequest(true);
        bottomSheet.dismissSheet();
    }

    /**
     * Adds the product, request, mode type, category and "isPushed" to a fresh bundle, then merges
     * the caller's extras; on a key clash the caller's value wins.
     */
    private void launchNextScreen(Class activityClass, ConsumerServiceRequest consumerServiceRequest, Bundle extras) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("ConsumerProduct", product);
        bundle.putParcelable("ConsumerServiceRequest", consumerServiceRequest);
        bundle.putString("ServiceModeType", selectedServiceMode.getType());
        bundle.putString("ServiceCategory", serviceCategory);
        bundle.putBoolean("isPushed", true);

        if (extras != null)
            bundle.putAll(extras);
        Intent intent = new Intent(context, activityClass);
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.serv_enter_from_right,
                R.anim.serv_stay);
    }

    /**
     * Closes the screen with the slide-out animation used on back navigation.
     */
    private void closeScreen() {
        finish();
        overridePendingTransition(R.anim.serv_stay,
                R.anim.serv_exit_to_right);
    }

    /**
     * Copies the logistics fields into a fresh object, so later delivery-mode changes from the
     * vendor sheet leave the modes response untouched.
     */
    private void storeLogisticsPartner(ServiceModesResponse serviceModesResponse) {
        logisticsPartnerResponse = new LogisticsPartnerResponse();
        logisticsPartnerResponse.setPartnerID(serviceModesResponse.getPartnerID());
        logisticsPartnerResponse.setDeliveryMode(serviceModesResponse.getDeliveryMode());
        logisticsPartnerResponse.setPartnerServiceLocationID(serviceModesResponse.getPartnerServiceLocationID());
        logisticsPartnerResponse.setDedicatedDialog(serviceModesResponse.isDedicatedDialog());
        logisticsPartnerResponse.setChooseLogisticsPartner(serviceModesResponse.isChooseLogisticsPartner());
        logisticsPartnerResponse.setVendorList(serviceModesResponse.getVendorList());
        logisticsPartnerResponse.setDropOffVendorList(serviceModesResponse.getDropOffVendorList());
    }

    /**
     * When an address comes back unchanged, nothing is reloaded or redrawn. A changed address
     * refetches modes only if no address was held or hasServiceAvailabilityChanged says so;
     * otherwise it just replaces
     * the address and the label. With no address returned, the screen closes if it never had an
     * address or a mode list, and otherwise refetches.
     */
    private void onLocationResult(Intent data) {
        if (data != null && data.getParcelableExtra("ConsumerAddress") != null) {
            ConsumerAddress consumerAddress = data.getParcelableExtra("ConsumerAddress");
            if (address != null && !address.hasChanged(consumerAddress)) return;
            if (address == null || address.hasServiceAvailabilityChanged(consumerAddress)) {
                address = consumerAddress;
                loadServiceModes();
            } else {
                address = consumerAddress;
            }
            showAddress();
        } else if (address == null || serviceModes == null) {
            finish();
        } else {
            loadServiceModes();
        }
    }

    /**
     * Shows the contact rows and sets their labels. Rows are hidden only when support info is
     * null; a row shown for an earlier response stays visible even if the new one has no numbers
     * or emails.
     */
    private void updateContactButtons() {
        if (supportInfo == null) {
            rlCallBrand.setVisibility(View.GONE);
            rlEmailBrand.setVisibility(View.GONE);
            return;
        }

        if (DefaultValue.of(supportInfo.getContactNumber(), new String[0]).get().length > 0) {
            rlCallBrand.setVisibility(View.VISIBLE);
            tvCallBrand.setText(TextUtils.isEmpty(supportInfo.getName()) ? getString(R.string.serv_call_us)
                    : getString(R.string.serv_call_brand, supportInfo.getName()));
        }
        if (DefaultValue.of(supportInfo.getEmailID(), new String[0]).get().length > 0) {
            rlEmailBrand.setVisibility(View.VISIBLE);
            tvEmailBrand.setText(TextUtils.isEmpty(supportInfo.getName()) ? getString(R.string.serv_email_us)
                    : getString(R.string.serv_email_brand, supportInfo.getName()));
        }
    }
}
