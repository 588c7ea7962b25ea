/*
 * Lets the user confirm or edit the address of a service request carried in the argument bundle,
 * or a separate delivery address for it, and then moves to the next scheduling step. readArguments
 * copies the request's flat address fields into requestAddress, and initializeScreen fills the
 * form from that address or from deliveryAddress. saveAddress validates the form and passes the
 * address to the presenter; in delivery mode it first fetches service modes, and
 * onServiceModesLoaded saves only if delivery is available. When an address comes back through
 * onAddressSelected, it is written into serviceRequest and the shared extras bundle, which every
 * following screen receives. If navigation throws, popPending defers it to onResume.
 */
package alrelio.android.consumer.service.schedule.address;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.injection.DrawableIds;
import app.injection.LayoutIds;
import app.session.presenter.SessionCallback;
import app.ui.base.BaseFragment;

import com.orhanobut.logger.Logger;

import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.service.issues.addIssue.IssuesFragment;
import alrelio.android.consumer.service.models.serviceMode.ServiceMode;
import alrelio.android.consumer.service.models.serviceMode.ServiceModesResponse;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.models.serviceRequests.PickupInstructions;
import alrelio.android.consumer.service.schedule.confirm.ConfirmRequestFragment;
import alrelio.android.consumer.service.schedule.instructions.PickupInstructionsFragment;
import alrelio.android.consumer.service.schedule.timeslot.TimeSlotFragment;
import alrelio.android.consumer.service.serviceCenters.ServiceLocationsActivity;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.DefaultValue;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.FragmentNavigator;
import alrelio.android.consumer.util.RxEventBus;

public class AddressFragment extends BaseFragment implements AddressView {
    AddressPresenter presenter;

    TextView tvEditServiceAddress;
    TextView tvServiceAddress;
    RelativeLayout rlServiceAddress;

    EditText etCompleteAddress;

    EditText etPinCode;

    RelativeLayout rlLoader;
    RelativeLayout rlAddress;

    Button homeButton;

    Button officeButton;

    Button othersButton;

    LinearLayout llPlaceTag;

    LinearLayout llPlaceTag1;
    LinearLayout llPlaceTag2;

    LinearLayout llDeliveryAddress;

    CheckBox cbDeliveryAddress;


    Button btnSaveAddress;

    private boolean isDeliveryAddress;
    private boolean isChangeDeliveryAddressAllowed;
    private boolean isChangeDeliveryAddress;

    private ConsumerAddress requestAddress;
    private ConsumerAddress deliveryAddress;
    private String serviceCategory;
    private String selectedAddressType = "Other";
    private boolean deliveryChecked = true;

    private Bundle extras;
    private ConsumerProduct product;
    private ConsumerServiceRequest serviceRequest;
    private PickupInstructions pickupInstructions;
    private boolean popPending = false;
    private String pinCodeFilterPattern = "";
    private String pinCodePattern = "";

    /**
     * Packs the two mode flags and the caller's bundle under the keys that readArguments reads
     * back. The bundle stored under "localExtras" becomes the extras that this screen updates and
     * hands to each next screen.
     */
    public static AddressFragment newInstance(Bundle Extras, boolean isDeliveryAddress, boolean isChangeDeliveryAddress) {
        AddressFragment fragment = new AddressFragment();
        Bundle args = new Bundle();

        args.putBoolean("isDeliveryAddress", isDeliveryAddress);
        args.putBoolean("isChangeDeliveryAddress", isChangeDeliveryAddress);
        args.putBundle("localExtras", Extras);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void bindComponent(ActivityInjector activityInjector) {
        activityInjector.inject(this);
    }

    @Override
    protected SessionCallback getCallbacks() {
        return this;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The tag row is laid out before the form is filled. readArguments may open the location
        // picker straight away.
        adjustPlaceTagLayout();
        readArguments();
    }

    @Override
    public void onDestroy() {
        // The presenter is injected through bindComponent, so it may be absent if injection never
        // ran.
        if (presenter != null) presenter.dispose();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        tracker.pushScreenView("Add Address", "");

        // popPending is set by onAddressSelected when its fragment transaction threw. The flag is
        // cleared before the retry, so a second failure is only logged rather than retried on
        // every resume.
        if (popPending) {
            popPending = false;
            try {
                if (isChangeDeliveryAddress) {
                    if (getFragmentManager() != null) getFragmentManager().popBackStack();
                } else {
                    navigateNext();
                }
            } catch (Exception e) {
                Logger.d("Exception in Popping the fragment");
            }
        }
    }

    /**
     * Measures both tag groups without constraints and stacks them vertically when the second will
     * not fit beside the first plus the 64dp padding. For example, with a screen width of 1080px,
     * width1 of 300 and padding of 170, maxWidth is 610. A width2 of 650 then gives VERTICAL, and
     * a width2 of 500 gives HORIZONTAL.
     */
    private void adjustPlaceTagLayout() {
        llPlaceTag1.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        llPlaceTag2.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width1 = llPlaceTag1.getMeasuredWidth();
        int width2 = llPlaceTag2.getMeasuredWidth();
        int totalPadding = getResources().getDimensionPixelOffset(R.dimen._64dp);
        int width = width1 + totalPadding;

        int maxWidth = AppUtils.getScreenWidth() - width;
        int horizontalPadding = getResources().getDimensionPixelOffset(R.dimen._32dp);
        int verticalPadding = getResources().getDimensionPixelOffset(R.dimen._8dp);
        if (width2 > maxWidth) {
            llPlaceTag.setOrientation(LinearLayout.VERTICAL);
        } else
            llPlaceTag.setOrientation(LinearLayout.HORIZONTAL);

        llPlaceTag.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    }

    /**
     * With no arguments nothing is read and the screen stays empty. With missing extras or a
     * missing request, an error toast is shown and initializeScreen is never called.
     * ServiceCategory defaults to "repair".
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            isDeliveryAddress = bundle.getBoolean("isDeliveryAddress", false);
            isChangeDeliveryAddress = bundle.getBoolean("isChangeDeliveryAddress", false);
            extras = bundle.getBundle("localExtras");
            if (extras != null) {
                isChangeDeliveryAddressAllowed = extras.getBoolean("isChangeDeliveryAddressAllowed", false);
                product = extras.getParcelable("ConsumerProduct");
                serviceRequest = extras.getParcelable("ConsumerServiceRequest");
                serviceCategory = extras.getString("ServiceCategory", "repair");
                pickupInstructions = extras.getParcelable("PickUpInstructions");
                // requestAddress is a fresh object built from the request's own fields, so edits
                // to it do not touch serviceRequest until applySelectedAddress copies them back.
                // The request's postcode goes into the address's pincode.
                if (serviceRequest != null) {
                    deliveryAddress = serviceRequest.getDeliveryAddress();
                    requestAddress = new ConsumerAddress();
                    requestAddress.setAddressType(serviceRequest.getAddressType());
                    requestAddress.setAddress(serviceRequest.getAddress());
                    requestAddress.setLandmark(serviceRequest.getLandmark());
                    requestAddress.setZipcode(serviceRequest.getZipcode());
                    requestAddress.setPincode(serviceRequest.getPostcode());
                    requestAddress.setLat(String.valueOf(serviceRequest.getLat()));
                    requestAddress.setLng(String.valueOf(serviceRequest.getLng()));
                    requestAddress.setRegionCode(serviceRequest.getRegionCode());
                    requestAddress.setConsumerID(serviceRequest.getConsumerID());
                    requestAddress.setConsumerFavouriteLocationID(serviceRequest.getConsumerFavouriteLocationID());

                    // initializeScreen runs only when both extras and serviceRequest exist. Later
                    // methods dereference them, and requestAddress, without null checks.
                    initializeScreen();

                    Logger.d("IsDeliveryAddress : " + isDeliveryAddress);
                    Logger.d("Consumer Service Request : " + new Gson().toJson(serviceRequest));
                } else {
                    setStatus(getString(R.string.serv_something_went_wrong), true);
                    Logger.d("ConsumerServiceRequest not found");
                }
            } else {
                setStatus(getString(R.string.serv_something_went_wrong), true);
                Logger.d("Data not received in arguments");
            }
        }
    }

    /**
     * Restores the form and hides the loader overlay.
     */
    @Override
    public void reset() {
        hideLoading();
        rlAddress.setVisibility(View.VISIBLE);
        rlLoader.setVisibility(View.GONE);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.serv_fragment_add_service_address, container, false);
    }

    /**
     * The whole llDeliveryAddress row is bound to this method, so the flag is flipped here and
     * pushed into the checkbox. navigateNext reads cbDeliveryAddress.isChecked(), so the box must
     * mirror deliveryChecked.
     */
    public void cbClicked() {
        deliveryChecked = !deliveryChecked;
        cbDeliveryAddress.setChecked(deliveryChecked);
        updateSaveButtonLabel();
    }

    /**
     * Opens SearchAreaActivity for a result. The picked ConsumerAddress arrives in
     * onActivityResult.
     */
    public void chooseServiceLocation() {
        // 41 is the request code handled in onActivityResult
        startActivityForResult(SearchAreaActivity.createIntentForRank(baseContext, 7, 0, true, false), 41);
        overrideTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
    }


    /**
     * Shows "save this" when editing the delivery address or when the current address will also
     * serve for delivery. Otherwise it shows "add delivery address", because navigateNext will
     * open the picker for a separate one.
     */
    public void updateSaveButtonLabel() {
        btnSaveAddress.setText(isDeliveryAddress || deliveryChecked ? R.string.serv_save_this : R.string.serv_add_delivery_address);
    }

    /**
     * Each tag handler selects exactly one of the three buttons and records the type string that
     * saveAddress writes into the address. The fill methods reuse these handlers to show a stored
     * type.
     */
    public void onHomeClick() {
        homeButton.setSelected(true);
        officeButton.setSelected(false);
        othersButton.setSelected(false);
        selectedAddressType = "Home";
    }

    public void onOfficeClick() {
        homeButton.setSelected(false);
        officeButton.setSelected(true);
        othersButton.setSelected(false);
        selectedAddressType = "Office";
    }

    public void onOthersClick() {
        homeButton.setSelected(false);
        officeButton.setSelected(false);
        othersButton.setSelected(true);
        selectedAddressType = "Other";
    }

    /**
     * The landmark is taken from tvServiceAddress, the label filled from the chosen location, not
     * from an editable field. Checks run in order: a non-empty address, a pin length accepted by
     * AppConfigHelper, then the full pin regex if one is configured. The first failure shows a
     * toast and stops.
     */
    public void saveAddress() {
        String address = etCompleteAddress.getText().toString().trim();
        String landmark = tvServiceAddress.getText().toString().trim();
        String pinCode = etPinCode.getText().toString().trim();

        if (TextUtils.isEmpty(address)) {
            setStatus(getString(R.string.serv_address_notValid), true);
            return;
        }

        if (!AppConfigHelper.isPhoneLengthSupported(pinCode.length())) {
            setStatus(getString(R.string.serv_pincode_notValid), true);
            return;
        }

        // An empty pinCodePattern skips this check. pinCodeFilterPattern only limits typing,
        // through pinCodeWatcher.
        if (!TextUtils.isEmpty(pinCodePattern) && !pinCode.matches(pinCodePattern)) {
            setStatus(getString(R.string.serv_pincode_notValid), true);
            return;
        }

        hideKeyboard();

        // In delivery mode, a null deliveryAddress means nothing is saved beyond hiding the
        // keyboard.
        if (isDeliveryAddress) {
            if (deliveryAddress != null) {
                deliveryAddress.setConsumerID(session.getConsumerId());
                deliveryAddress.setAddress(address);
                deliveryAddress.setLandmark(landmark);
                deliveryAddress.applyPinCode(pinCode);
                deliveryAddress.setAddressType(selectedAddressType);

                // Availability is checked before saving. onServiceModesLoaded decides whether
                // saveLocation runs.
                presenter.fetchServiceModes(product, deliveryAddress, serviceCategory);
            }
        } else {
            // Only the address text, the pin code and the type change here. Landmark and
            // coordinates stay as copied from the request.
            requestAddress.setAddress(address);
            requestAddress.applyPinCode(pinCode);
            requestAddress.setAddressType(selectedAddressType);
            // deliveryAddress and requestAddress now refer to the same object, so the request
            // address is also saved as the delivery address.
            deliveryAddress = requestAddress;
            presenter.saveLocation(deliveryAddress);
        }

    }

    /**
     * Shows the loader with an empty message and no flag set.
     */
    @Override
    public void refresh() {
        showLoading("", false);
    }

    @Override
    public void setStatus(String message, boolean isError) {
        showToast(message, 0, isError);
    }

    /**
     * Steps run in this order: the address is written into serviceRequest and extras, tracked, and
     * then navigation happens. In change-delivery mode the screen pops back. Otherwise
     * navigateNext picks the next screen. Any exception from these calls sets popPending, so
     * onResume retries the same branch.
     */
    @Override
    public void onAddressSelected(ConsumerAddress address) {
        // Nothing is applied, tracked or navigated unless isVisible() holds.
        if (!isVisible())
            return;

        applySelectedAddress(address);

        presenter.trackAddressEntered(address);
        try {
            if (isChangeDeliveryAddress) {
                if (getFragmentManager() != null) {
                    getFragmentManager().popBackStack();
                }
            } else {
                navigateNext();
            }
        } catch (Exception e) {
            popPending = true;
        }
    }

    /**
     * In delivery mode the address always replaces deliveryAddress. It also replaces the request
     * address, and its fields, only when its favourite location ID equals the request's. Otherwise
     * the request's address fields are overwritten. In both cases the request's delivery address
     * is set to whatever deliveryAddress holds, and the request is stored again under the key that
     * readArguments and later screens read.
     */
    private void applySelectedAddress(ConsumerAddress address) {
        if (isDeliveryAddress) {
            deliveryAddress = address;
            if (serviceRequest.getConsumerFavouriteLocationID() == address.getConsumerFavouriteLocationID()) {
                requestAddress = address;

                serviceRequest.setAddress(address.getAddress());
                serviceRequest.setZipcode(address.getZipcode());
                serviceRequest.setPinCode(address.getPostcode());
                serviceRequest.setAddressType(address.getAddressType());
                serviceRequest.setConsumerFavouriteLocationID(address.getConsumerFavouriteLocationID());
            }
        } else {
            requestAddress = address;

            serviceRequest.setAddress(address.getAddress());
            serviceRequest.setZipcode(address.getZipcode());
            serviceRequest.setPinCode(address.getPostcode());
            serviceRequest.setAddressType(address.getAddressType());
            serviceRequest.setConsumerFavouriteLocationID(address.getConsumerFavouriteLocationID());
        }
        serviceRequest.setDeliveryAddress(deliveryAddress);
        extras.remove("ConsumerServiceRequest");
        extras.putParcelable("ConsumerServiceRequest", serviceRequest);
    }

    /**
     * Scans the modes for service type ID 1 and saves at the first one that is available. A
     * non-empty list with no such mode shows the "can't deliver" toast. A null or empty list shows
     * nothing and saves nothing.
     */
    @Override
    public void onServiceModesLoaded(ServiceModesResponse serviceModes) {
        if (serviceModes.getModes() != null && !serviceModes.getModes().isEmpty()) {
            for (ServiceMode serviceMode : serviceModes.getModes()) {
                if (serviceMode.getServiceTypeID() == 1) {
                    if (serviceMode.isAvailable()) {
                        presenter.saveLocation(deliveryAddress);
                        return;
                    }
                }
            }
            setStatus(getString(R.string.serv_we_cant_deliver_to_address), true);
        }
    }

    /**
     * setupPinCodeInput runs before the fill methods set the pin text. Because of that order, the
     * prefilled pin passes through the length filter and pinCodeWatcher and may be trimmed.
     */
    public void initializeScreen() {
        setupToolbar(getString(isDeliveryAddress ? R.string.serv_add_delivery_address : R.string.serv_add_an_address),
                R.color.serv_toolbar_text, R.color.serv_toolbar, DrawableIds.serv_ic_back);

        setupPinCodeInput();

        if (isDeliveryAddress) {
            showDeliveryAddress();
        } else {
            fillFromRequestAddress();
            // The delivery checkbox row appears only for service types 1, 11, 23, 17 and 25, and
            // only when extras allow changing the delivery address. These are the same types for
            // which navigateNext reads the checkbox.
            if (serviceRequest.getServiceTypeID() == 1
                    || serviceRequest.getServiceTypeID() == 11
                    || serviceRequest.getServiceTypeID() == 23
                    || serviceRequest.getServiceTypeID() == 17
                    || serviceRequest.getServiceTypeID() == 25) {

                if (isChangeDeliveryAddressAllowed)
                    llDeliveryAddress.setVisibility(View.VISIBLE);
            }
        }

        // deliveryChecked starts as true, so the box is ticked unless the user taps the row.
        cbDeliveryAddress.setChecked(deliveryChecked);
        updateSaveButtonLabel();

        // Keeps the product in extras current when a verification event arrives while this screen
        // is alive.
        observeProductVerification();
    }

    /**
     * A null type falls back to Other. A type string other than the three known ones selects no
     * button and leaves selectedAddressType at its current value.
     */
    private void fillFromRequestAddress() {
        tvServiceAddress.setText(requestAddress.getLandmark());
        etCompleteAddress.setText(requestAddress.getAddress());
        etPinCode.setText(requestAddress.getPostcode());

        if (requestAddress.getAddressType() != null) {
            switch (requestAddress.getAddressType()) {
                case "Home":
                    onHomeClick();
                    break;
                case "Office":
                    onOfficeClick();
                    break;
                case "Other":
                    onOthersClick();
                    break;
            }
        } else {
            onOthersClick();
        }
    }

    private void showDeliveryAddress() {
        // Delivery mode with no delivery address goes straight to the picker. onActivityResult
        // then sets deliveryAddress and calls this method again to fill the form.
        if (deliveryAddress == null) {
            chooseServiceLocation();
            return;
        }

        // Tapping the address row reopens the picker only in delivery mode. tvServiceAddress
        // itself is bound to chooseServiceLocation in every mode.
        tvEditServiceAddress.setVisibility(View.VISIBLE);
        rlServiceAddress.setOnClickListener(view -> onServiceAddressClick(view));

        tvServiceAddress.setText(deliveryAddress.getLandmark());
        etCompleteAddress.setText(deliveryAddress.getAddress());
        etPinCode.setText(deliveryAddress.getPostcode());

        if (deliveryAddress.getAddressType() != null) {
            switch (deliveryAddress.getAddressType()) {
                case "Home":
                    onHomeClick();
                    break;
                case "Office":
                    onOfficeClick();
                    break;
                case "Other":
                    onOthersClick();
                    break;
            }
        } else {
            onOthersClick();
        }
    }

    private void onServiceAddressClick(View view) {
        chooseServiceLocation();
    }

    /**
     * The length filter caps the field at AppConfigHelper.getMinPhoneDigits() characters. A
     * configured substring regex switches the keyboard to upper-case text; otherwise a phone
     * keypad is used.
     */
    private void setupPinCodeInput() {
        int pinMaxDigits = AppConfigHelper.getMinPhoneDigits();

        etPinCode.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(pinMaxDigits)
        });

        pinCodeFilterPattern = AppConfigHelper.getPincodeSubstringRegex();
        pinCodePattern = AppConfigHelper.getPincodeRegex();

        if (TextUtils.isEmpty(pinCodeFilterPattern)) {
            etPinCode.setInputType(InputType.TYPE_CLASS_PHONE);
        } else {
            etPinCode.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        }

        etPinCode.addTextChangedListener(pinCodeWatcher);
    }

    /**
     * When a filter pattern is set and the non-empty text does not match it, the final character
     * of the text is removed. That edit fires afterTextChanged again, so characters keep coming
     * off the end until the remainder matches or the field is empty.
     */
    private TextWatcher pinCodeWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            if (TextUtils.isEmpty(pinCodeFilterPattern)
                    || editable.toString().isEmpty()
                    || editable.toString().matches(pinCodeFilterPattern))
                return;

            // Drop the last typed character when the text no longer matches the allowed pattern
            if (editable.length() == 1) {
                editable.clear();
            } else {
                editable.delete(editable.length() - 1, editable.length());
            }
        }
    };

    /**
     * Subscribes with this fragment as the subscriber key. Each "productVerified" event goes to
     * saveVerifiedProduct.
     */
    private void observeProductVerification() {
        RxEventBus.subscribe("productVerified", this, event -> saveVerifiedProduct(event));
    }

    /**
     * The cast throws if the event payload is not a ConsumerProduct. On success, extras carry the
     * verified product to the following screens.
     */
    private void saveVerifiedProduct(Object event) throws Exception {
        product = (ConsumerProduct) event;
        extras.remove("ConsumerProduct");
        extras.putParcelable("ConsumerProduct", product);
    }

    /**
     * Only request code 41 is handled. A null intent or a missing address leaves everything
     * unchanged. In delivery mode the picked address refills this form. Otherwise it becomes the
     * request's delivery address, and a new AddressFragment in delivery mode is added on top with
     * the same extras.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 41:
                if (data != null) {
                    ConsumerAddress address = data.getParcelableExtra("ConsumerAddress");
                    if (address != null) {
                        if (isDeliveryAddress) {
                            deliveryAddress = address;
                            showDeliveryAddress();
                        } else {
                            serviceRequest.setDeliveryAddress(address);
                            extras.remove("ConsumerServiceRequest");
                            extras.putParcelable("ConsumerServiceRequest", serviceRequest);
                            FragmentNavigator.addFragment(this,
                                    newInstance(extras, true, false), true, "Delivery Address");
                        }

                    }
                }
                break;
        }
    }

    /**
     * Branches on the request's service type ID. Types 1, 25 and 11 go to time slots when the
     * current address also serves for delivery; otherwise they open the picker. Types 17 and 23
     * mark the address verified and open service locations. Type 3 depends on brand support, types
     * 5 to 7 use navigateAfterRequest, and types 2 and 12 go to time slots. Any other ID does
     * nothing.
     */
    private void navigateNext() {
        boolean brandSupported = AppConfigHelper.isBrandSupported(serviceRequest.getBrandID());

        switch (serviceRequest.getServiceTypeID()) {
            case 1:
                if (isDeliveryAddress || cbDeliveryAddress.isChecked())
                    FragmentNavigator.addFragment(this, TimeSlotFragment.newInstance(extras), true);
                else
                    chooseServiceLocation();
                break;
            case 25:
                if (isDeliveryAddress || cbDeliveryAddress.isChecked())
                    FragmentNavigator.addFragment(this, TimeSlotFragment.newInstance(extras), true);
                else
                    chooseServiceLocation();
                break;
            case 11:
                if (isDeliveryAddress || cbDeliveryAddress.isChecked())
                    FragmentNavigator.addFragment(this, TimeSlotFragment.newInstance(extras), true);
                else
                    chooseServiceLocation();
                break;
            case 17:
            case 23:

                if (isDeliveryAddress || cbDeliveryAddress.isChecked()) {
                    extras.putBoolean("isAddressVerified", true);
                    startActivity(ServiceLocationsActivity.createIntentWithExtras(baseContext, extras));
                    overrideTransition(R.anim.serv_enter_from_right, R.anim.serv_stay);
                } else
                    chooseServiceLocation();
                break;
            // For example, type 3 with a supported brand sets IsSetResult and continues in
            // navigateToNextStep. An unsupported brand goes to time slots.
            case 3:
                if (brandSupported) {
                    extras.putBoolean("IsSetResult", true);
                    navigateToNextStep();
                } else
                    FragmentNavigator.addFragment(this, TimeSlotFragment.newInstance(extras), true);
                break;
            case 5:
                navigateAfterRequest(extras, serviceRequest, brandSupported);
                break;
            case 6:
                navigateAfterRequest(extras, serviceRequest, brandSupported);
                break;
            case 7:
                navigateAfterRequest(extras, serviceRequest, brandSupported);
                break;
            case 2:
                FragmentNavigator.addFragment(this, TimeSlotFragment.newInstance(extras), true);
                break;
            case 12:
                FragmentNavigator.addFragment(this, TimeSlotFragment.newInstance(extras), true);
                break;
        }
    }

    /**
     * A supported brand skips time slots and goes straight to confirmation.
     */
    private void navigateAfterRequest(Bundle extras, ConsumerServiceRequest serviceRequest, boolean brandSupported) {
        if (brandSupported)
            FragmentNavigator.addFragment(this, ConfirmRequestFragment.newInstance(extras), true);
        else
            FragmentNavigator.addFragment(this, TimeSlotFragment.newInstance(extras), true);
    }

    /**
     * Null external issue codes are treated as an empty array. With no codes the user picks issues
     * next. With codes, the pickup instructions screen appears only if valid instructions exist
     * for this service type; otherwise the request goes to confirmation.
     */
    private void navigateToNextStep() {
        String[] externalIssues = DefaultValue.of(serviceRequest.getExternalIssueCodes(), new String[0]).get();

        if (externalIssues.length > 0) {
            if (pickupInstructions == null || pickupInstructions.getValidInstructions(serviceRequest.getServiceTypeID()).isEmpty()) {
                FragmentNavigator.addFragment(this, ConfirmRequestFragment.newInstance(extras), true);
            } else {
                FragmentNavigator.addFragment(this, PickupInstructionsFragment.newInstance(extras), true);
            }
        } else {
            FragmentNavigator.addFragment(this, IssuesFragment.newInstance(extras), true);
        }
    }
}
