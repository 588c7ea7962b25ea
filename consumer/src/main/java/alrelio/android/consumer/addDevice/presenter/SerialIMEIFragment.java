/*
 * Collects a device serial number or IMEI, checks it while it is typed, submits it through the
 * presenter, and routes to the next screen chosen by the listener type. onViewCreated reads the
 * arguments, derives the ID label, then sets up the input filters, the text watcher, Skip
 * visibility and the help-content request. Typed or saved IDs go through validateAndSubmitSerial
 * to the presenter, which answers through view callbacks such as onDeviceValidated,
 * onInvalidSerial, showValidationResult and handleProductSelected. The product fields and IDs
 * filled in from the arguments are updated by those callbacks. The same arguments bundle is
 * forwarded to later fragments. The dismiss listener of the last error sheet is tracked so that it
 * can be removed.
 */
package alrelio.android.consumer.addDevice.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.orhanobut.logger.Logger;
import com.orhanobut.hawk.Hawk;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.OnSheetDismissedListener;
import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.injection.DrawableIds;
import app.injection.LayoutIds;
import app.injection.ResourceIds;
import app.session.presenter.SessionCallback;
import app.ui.base.BaseFragment;
import app.claim.repair.RepairClaimHandler;

import alrelio.android.consumer.addDevice.gsx.model.ContentItem;
import alrelio.android.consumer.addDevice.gsx.model.RegisteredProduct;
import alrelio.android.consumer.addDevice.listeners.DefaultViewHolderFactory;
import alrelio.android.consumer.addDevice.listeners.ViewTypeResolver;
import alrelio.android.consumer.addDevice.selectModel.ModelAdapter;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.data.models.AllowedValue;
import alrelio.android.consumer.data.models.Config;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.WarrantyCheckDetails;
import alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsActivity;
import alrelio.android.consumer.ownership.models.Product;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice.UploadInvoiceActivity;
import alrelio.android.consumer.service.issues.addIssue.IssuesFragment;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.models.serviceRequests.PickupInstructions;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseActivity;
import alrelio.android.consumer.service.schedule.confirm.ConfirmRequestFragment;
import alrelio.android.consumer.service.schedule.instructions.PickupInstructionsFragment;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity;
import alrelio.android.consumer.util.FragmentNavigator;
import alrelio.android.consumer.util.DefaultValue;
import alrelio.android.consumer.util.DeviceIdentifiers;
import alrelio.android.consumer.util.RxEventBus;
import alrelio.android.consumer.util.AppUtils;

public class SerialIMEIFragment extends BaseFragment implements SerialIMEIView {
    /**
     * Listener type with its own handling: readArguments reads "screenTag" for it, Skip is hidden,
     * and handleProductSelected starts a repair claim that finishes the host activity afterwards.
     */
    private static final int ListenContractMode = 14;
    /**
     * Default maximum ID lengths for when no allowed values are given. 30 applies outside
     * subcategory 12. 16 applies to subcategory 12 only when neither a consumer product nor a
     * product is known.
     */
    private static final int SERIAL_NUMBER_LENGTH = 30;
    private static final int IMEI_SERIAL_NUMBER_LENGTH = 16;
    RecyclerView rvProducts;
    RecyclerView rvSerialHelp;
    RelativeLayout rlSerialNo;
    ImageView ivLoading;
    EditText etSerialNo;
    TextView tvSkip;
    Picasso requestManager;
    /**
     * Stored under "listener" by every newInstance overload. It decides Skip visibility, toolbar
     * handling and the branch taken in handleProductSelected.
     */
    private int listenerType;
    private ConsumerProduct consumerProduct;
    private Product product;
    private ConsumerServiceRequest serviceRequest;
    private ArrayList<Product> productList;
    /**
     * -1 means unknown. A productId of -1 hides Skip, and onDeviceValidated may overwrite
     * productId with the validated product's ID.
     */
    private int productSubCategoryId = -1, productId = -1, brandId = -1;
    /**
     * hasConsumerProduct records whether the arguments carried a ConsumerProduct, which splits
     * listener types 3 and 8. isPushed defaults to true and picks the plain back icon over the
     * cross icon.
     */
    private boolean hasConsumerProduct = true, isPushed = true;
    /**
     * The same Bundle instance is later updated (service request, "IsSetResult") and handed to the
     * pickup, confirm or issues fragment.
     */
    private Bundle fragmentArgs;
    private PickupInstructions pickupInstructions;
    private String source;
    /**
     * When non-empty, these values set the field's length and character filter and trigger
     * automatic submission once a valid ID reaches the maximum length.
     */
    private List<AllowedValue> allowedValues;
    private String serviceCategory;
    private String uniqueIdString;
    TextView tvSerialNo;
    TextView tvToolbarTitle;
    Button btnSaveIMEI;
    TextView tvHeader;
    AVLoadingIndicatorView loader;
    RelativeLayout rlToolbar;
    ImageView ivBackToolbar;
    View underLineCode;
    AddDevicePresenter presenter;
    /**
     * Together with the next field, this remembers where the current dismiss listener was added,
     * so it can be removed before another is added and when the view is destroyed.
     */
    private BottomSheetLayout sheetLayout;
    private OnSheetDismissedListener sheetDismissedListener;

    public SerialIMEIFragment() {
    }

    /**
     * Overload for flows that pass only a consumer product and a screen tag.
     */
    public static SerialIMEIFragment newInstance(int type, ConsumerProduct consumerProduct, int screenTag) {
        SerialIMEIFragment fragment = new SerialIMEIFragment();
        Bundle args = new Bundle();
        args.putInt("listener", type);
        args.putParcelable("ConsumerProduct", consumerProduct);
        args.putInt("screenTag", screenTag);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Overload for a known consumer product. The allowed values and product list travel along for
     * input rules and the model picker.
     */
    public static SerialIMEIFragment newInstance(int type, ConsumerProduct consumerProduct, boolean isPushedNotification, String serv_token, int tokenID, ArrayList<AllowedValue> allowedValues, ArrayList<Product> productList) {
        SerialIMEIFragment fragment = new SerialIMEIFragment();
        Bundle args = new Bundle();
        args.putInt("listener", type);
        args.putBoolean("isPushed", isPushedNotification);
        args.putParcelable("ConsumerProduct", consumerProduct);
        args.putString("serv_token", serv_token);
        args.putInt("tokenID", tokenID);
        args.putParcelableArrayList("AllowedValues", allowedValues);
        args.putParcelableArrayList("ProductList", productList);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Overload without a consumer product. readArguments then takes the product, subcategory and
     * brand from these keys.
     */
    public static SerialIMEIFragment newInstance(int type, int productSubCategoryId, Product product, int brandId, boolean isPushedNotification, String serv_token, int tokenID, ArrayList<AllowedValue> allowedValues, ArrayList<Product> productList) {
        SerialIMEIFragment fragment = new SerialIMEIFragment();
        Bundle args = new Bundle();
        args.putInt("listener", type);
        args.putInt("subCategoryID", productSubCategoryId);
        args.putParcelable("Product", product);
        args.putInt("BrandID", brandId);
        args.putBoolean("isPushed", isPushedNotification);
        args.putString("serv_token", serv_token);
        args.putInt("tokenID", tokenID);
        args.putParcelableArrayList("AllowedValues", allowedValues);
        args.putParcelableArrayList("ProductList", productList);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Like the previous overload, but it also carries the source used in tracking and the service
     * category passed to later screens.
     */
    public static SerialIMEIFragment newInstance(int type, String source, int productSubCategoryId, Product product, int brandId, String serviceCategory, boolean isPushedNotification, String serv_token, int tokenID, ArrayList<AllowedValue> allowedValues, ArrayList<Product> productList) {
        SerialIMEIFragment fragment = new SerialIMEIFragment();
        Bundle args = new Bundle();
        args.putInt("listener", type);
        args.putString("Source", source);
        args.putInt("subCategoryID", productSubCategoryId);
        args.putParcelable("Product", product);
        args.putInt("BrandID", brandId);
        args.putString("ServiceCategory", serviceCategory);
        args.putBoolean("isPushed", isPushedNotification);
        args.putString("serv_token", serv_token);
        args.putInt("tokenID", tokenID);
        args.putParcelableArrayList("AllowedValues", allowedValues);
        args.putParcelableArrayList("ProductList", productList);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Writes "listener" straight into the caller's bundle, so that bundle itself gains the key and
     * becomes the fragment's arguments.
     */
    public static SerialIMEIFragment newInstance(int type, Bundle args) {
        SerialIMEIFragment fragment = new SerialIMEIFragment();
        args.putInt("listener", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A ConsumerProduct in the arguments takes precedence: the product and IDs come from it.
     * Otherwise they are read from separate keys, with -1 when a key is missing.
     */
    private void readArguments() {
        fragmentArgs = getArguments();
        if (fragmentArgs != null) {
            listenerType = fragmentArgs.getInt("listener");
            if (listenerType == ListenContractMode) {
                fragmentArgs.getInt("screenTag");
            }
            fragmentArgs.getInt("flowAction");
            source = fragmentArgs.getString("Source");
            consumerProduct = fragmentArgs.getParcelable("ConsumerProduct");
            serviceRequest = fragmentArgs.getParcelable("ConsumerServiceRequest");
            pickupInstructions = fragmentArgs.getParcelable("PickUpInstructions");
            fragmentArgs.getString("serv_token");
            fragmentArgs.getInt("tokenID");
            // A missing "isPushed" key counts as true, matching the field's default.
            isPushed = fragmentArgs.getBoolean("isPushed", true);
            allowedValues = fragmentArgs.getParcelableArrayList("AllowedValues");
            productList = fragmentArgs.getParcelableArrayList("ProductList");
            if (consumerProduct != null) {
                product = consumerProduct.getProduct();
                productId = (int) consumerProduct.getProductID();
                productSubCategoryId = consumerProduct.getProductSubCategoryID();
                brandId = consumerProduct.getBrandID();
                // Argument values win only when non-empty. For example, an empty list passed by
                // the caller is replaced by the consumer product's own allowed values.
                if (allowedValues == null || allowedValues.isEmpty())
                    allowedValues = consumerProduct.getAllowedValues();
                hasConsumerProduct = true;
            } else {
                product = fragmentArgs.getParcelable("Product");
                // Without a Product argument, productId stays -1, which later hides Skip.
                if (product != null)
                    productId = product.getProductID();
                productSubCategoryId = fragmentArgs.getInt("subCategoryID", -1);
                brandId = fragmentArgs.getInt("BrandID", -1);
                // Only this branch sets serviceCategory. The consumer-product branch leaves it as
                // it was.
                serviceCategory = fragmentArgs.getString("ServiceCategory", "");
                hasConsumerProduct = false;
            }
        } else {
            // With no arguments every field keeps its default (IDs -1, isPushed true), and the
            // view setup in onViewCreated() still runs on those defaults.
            showToast(getString(R.string.serv_something_went_wrong), Toast.LENGTH_SHORT, true);
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.serv_fragment_serial_no, container, false);
    }

    @Override
    protected void bindComponent(ActivityInjector injector) {
        injector.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: computeUniqueIdString needs allowedValues and the subcategory read here,
        // and showInitialState needs uniqueIdString.
        readArguments();
        computeUniqueIdString();
        showInitialState();
    }

    private void computeUniqueIdString() {
        uniqueIdString = WarrantyCheckDetails.getValidUniqueIdString(allowedValues, productSubCategoryId, baseContext);
    }

    public void showInitialState() {
        tvToolbarTitle.setText(uniqueIdString);
        tvSerialNo.setText(String.format(getString(R.string.serv_enter_unique_id), uniqueIdString));
        // Any non-null list, even an empty one, starts with Save hidden. Only a null list shows it
        // at first. After that the text watcher toggles it.
        btnSaveIMEI.setVisibility(allowedValues != null ? View.GONE : View.VISIBLE);
        ivBackToolbar.setImageDrawable(ContextCompat.getDrawable(baseContext, isPushed ? DrawableIds.serv_ic_back : DrawableIds.serv_ic_back_cross));
        applyInputFilters();
        setupSerialTextWatcher();
        // Skip is hidden for listener types 14, 2, 11, 8 and 9, for an unknown product, or when
        // the ID is required. For example, listener type 3 with productId 5 and no requirement
        // shows Skip.
        tvSkip.setVisibility(listenerType == ListenContractMode
                || listenerType == 2
                || listenerType == 11
                || listenerType == 8
                || listenerType == 9
                || productId == -1
                || isUniqueIdRequired() ? View.GONE : View.VISIBLE);
        // Listener type 9 hides this layout's own toolbar and uses the base-class toolbar, with
        // the same title and back icon rule.
        if (listenerType == 9) {
            rlToolbar.setVisibility(View.GONE);
            setupToolbar(uniqueIdString, R.color.serv_toolbar_text, R.color.serv_toolbar, isPushed ? DrawableIds.serv_ic_back : DrawableIds.serv_ic_back_cross);
        }
        // The help content comes back asynchronously through showSerialHelp.
        presenter.loadImeiHelp(productSubCategoryId, brandId, productId);
    }

    /**
     * With allowed values, the maximum length comes from them, and one entry whose filter is
     * "Alphanumeric" (case ignored) is enough to allow letters. Otherwise input is numeric.
     * Without allowed values, the length is 30, or the IMEI length for subcategory 12, and only
     * subcategory 12 forces numeric input.
     */
    private void applyInputFilters() {
        if (allowedValues != null && !allowedValues.isEmpty()) {
            int maxAllowedValue = WarrantyCheckDetails.getValidMaxAllowedValue(allowedValues);
            boolean isAlphaNumeric = false;
            // The loop stops at the first alphanumeric entry. No match leaves the numeric branch.
            for (AllowedValue allowedValue : allowedValues) {
                if (DefaultValue.of(allowedValue.getFilter(), "").get().equalsIgnoreCase("Alphanumeric")) {
                    isAlphaNumeric = true;
                    break;
                }
            }
            if (isAlphaNumeric) {
                // setFilters replaces the field's whole filter array, so these two filters are the
                // only ones in effect.
                etSerialNo.setFilters(new InputFilter[]{AppUtils.letterFilter, new InputFilter.LengthFilter(maxAllowedValue) {
                }});
            } else {
                etSerialNo.setInputType(InputType.TYPE_CLASS_NUMBER);
                etSerialNo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxAllowedValue) {
                }});
            }
        } else {
            int validMaxLength = SERIAL_NUMBER_LENGTH;
            if (productSubCategoryId == 12) {
                // For subcategory 12 the IMEI length comes from the consumer product, else from a
                // ConsumerProduct wrapping the product, else the 16 default.
                if (consumerProduct == null) {
                    if (product == null) {
                        validMaxLength = IMEI_SERIAL_NUMBER_LENGTH;
                    } else {
                        validMaxLength = new ConsumerProduct(product).getMaxValidIMEILength();
                    }
                } else {
                    validMaxLength = consumerProduct.getMaxValidIMEILength();
                }
            }
            if (productSubCategoryId == 12) {
                etSerialNo.setInputType(InputType.TYPE_CLASS_NUMBER);
                etSerialNo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(validMaxLength)});
            } else {
                etSerialNo.setFilters(new InputFilter[]{AppUtils.letterFilter, new InputFilter.LengthFilter(validMaxLength) {
                }});
            }
        }
    }

    /**
     * Closes the host activity. In listener type 14 it runs as the repair claim's pending action.
     */
    private void finishActivity2() {
        getActivity().finish();
    }

    /*
     * Checks the entered ID while typing; with allowed values it is submitted
     * as soon as it reaches the allowed length
     * */
    private void setupSerialTextWatcher() {
        etSerialNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed text that is valid and at the maximum length is submitted at once and
                // hides Save. Valid but shorter text shows Save. Invalid text hides it.
                if (allowedValues != null && !allowedValues.isEmpty()) {
                    if (WarrantyCheckDetails.isValidAllowedValue(allowedValues, s.toString().trim())) {
                        if (WarrantyCheckDetails.isValidMaxAllowedValue(allowedValues, s.toString().trim())) {
                            validateAndSubmitSerial(s.toString().trim());
                            btnSaveIMEI.setVisibility(View.GONE);
                        } else {
                            btnSaveIMEI.setVisibility(View.VISIBLE);
                        }
                    } else {
                        btnSaveIMEI.setVisibility(View.GONE);
                    }
                } else {
                    // The local variable shadows the field. When the field is null, a temporary
                    // ConsumerProduct wrapping the product runs the checks, and the field stays
                    // null.
                    ConsumerProduct consumerProduct = SerialIMEIFragment.this.consumerProduct;
                    if (consumerProduct == null) {
                        consumerProduct = new ConsumerProduct();
                        consumerProduct.setProduct(product);
                    }
                    if (productSubCategoryId == 12) {
                        // Overlong input shows the error and returns, leaving Save's visibility
                        // unchanged.
                        if (consumerProduct.isExceedValidIMEILength(s.toString().length())) {
                            showBottomSheetError(String.format(getString(R.string.serv_invalid_gsx_imei), getString(R.string.serv_imei)), getString(R.string.serv_oops));
                            return;
                        } else if (!consumerProduct.isValidIMEI(s.toString(), true)) {
                            // The invalid-IMEI sheet appears only once the length equals the
                            // maximum, so partial input while typing does not pop it up.
                            if (consumerProduct.isEqualToMaxValidIMEILength(s.toString().length()))
                                showBottomSheetError(String.format(getString(R.string.serv_invalid_gsx_imei), getString(R.string.serv_imei)), getString(R.string.serv_oops));
                            btnSaveIMEI.setVisibility(View.GONE);
                        } else {
                            btnSaveIMEI.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Outside subcategory 12, Save simply tracks isValidSerial on the
                        // untrimmed text.
                        if (consumerProduct.isValidSerial(s.toString()))
                            btnSaveIMEI.setVisibility(View.VISIBLE);
                        else
                            btnSaveIMEI.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /*
     * Save button for the entered serial number / IMEI
     * */
    public void clickedSaveIMEI() {
        String uniqueId = etSerialNo.getText().toString().trim();
        // With a consumer product, the ID is format-checked, then duplicate-checked, then sent
        // with updateDeviceKey for that existing product instead of the add-device request.
        if (consumerProduct != null) {
            if (consumerProduct.getProductSubCategoryID() == 12) {
                if (!consumerProduct.isValidIMEI(uniqueId, true)) {
                    showBottomSheetError(getString(R.string.serv_invalid_imei_error), getString(R.string.serv_oops));
                    return;
                }
            } else {
                if (!consumerProduct.isValidSerial(uniqueId)) {
                    showBottomSheetError(getString(R.string.serv_invalid_serial_error), getString(R.string.serv_oops));
                    return;
                }
            }
            // A true result from isValidProduct is treated as an ID already in use, and the
            // message shows the entered ID.
            if (presenter.isValidProduct(consumerProduct, uniqueId)) {
                showBottomSheetError(String.format(getString(R.string.serv_device_already_exists), uniqueId), getString(R.string.serv_oops));
                return;
            }
            presenter.updateDeviceKey(consumerProduct.getConsumerProductID(), uniqueId, consumerProduct.getProductSubCategoryID());
        } else {
            // Without a consumer product the checks run on a throwaway one wrapping the product,
            // as in the watcher, and the ID then goes through the add-device path.
            ConsumerProduct checkedProduct = new ConsumerProduct();
            checkedProduct.setProduct(product);
            // Subcategory 12 uses isValidIMEI and shows the IMEI error. Every other subcategory
            // uses isValidSerial and shows the serial error.
            if (productSubCategoryId == 12 ? !checkedProduct.isValidIMEI(uniqueId, true) : !checkedProduct.isValidSerial(uniqueId)) {
                showBottomSheetError(getString(productSubCategoryId == 12 ? R.string.serv_invalid_imei_error : R.string.serv_invalid_serial_error), getString(R.string.serv_oops));
                return;
            }
            validateAndSubmitSerial(uniqueId);
        }
    }

    public void addProduct() {
        // The last argument is false for listener types 2 and 4 and true for every other type.
        presenter.submitUnregisteredDevice(session.getConsumerId(), productSubCategoryId, brandId, productId, listenerType != 2 && listenerType != 4);
    }

    /*
     * Toolbar back button
     * */
    public void clickedBack() {
        // Skipped when the fragment is no longer attached to an activity.
        if (getActivity() != null)
            getActivity().onBackPressed();
    }

    /*
     * Checks the entered ID against known devices and submits it
     * */
    private void validateAndSubmitSerial(String formattedUniqueId) {
        hideKeyboard();
        // Without a consumer product, the duplicate check looks the ID up with
        // isProductRegistered. With one, it uses isValidProduct. A duplicate is tracked as
        // "Duplicate", and the message names the ID kind rather than the ID itself.
        if (consumerProduct == null ? presenter.isProductRegistered(formattedUniqueId) : presenter.isValidProduct(consumerProduct, formattedUniqueId)) {
            presenter.trackAddDeviceResult(getActivity(), "Duplicate");
            showBottomSheetError(String.format(getString(R.string.serv_device_already_exists), uniqueIdString), getString(R.string.serv_oops));
        } else {
            // The field is locked and the inline spinner shown while the request is out.
            // onInvalidSerial and the onDeviceValidated paths that re-enable the field restore
            // focusable-in-touch-mode.
            etSerialNo.setFocusable(false);
            ivLoading.setVisibility(View.VISIBLE);
            presenter.requestAddDevice(buildDeviceParams(formattedUniqueId));
        }
    }

    private HashMap<String, Object> buildDeviceParams(String formattedUniqueId) {
        // MobileNo is read from Hawk storage under "MobileNumber", and DeviceID is this handset's
        // serial. ConsumerProductID is added only when a consumer product exists.
        HashMap<String, Object> deviceParams = new HashMap<>();
        deviceParams.put("imeiOrSerial", formattedUniqueId);
        deviceParams.put("ConsumerID", session.getConsumerId());
        deviceParams.put("MobileNo", Hawk.get("MobileNumber"));
        deviceParams.put("DeviceID", DeviceIdentifiers.getInstance(getActivity()).getSerial());
        deviceParams.put("BrandID", brandId);
        if (consumerProduct != null)
            deviceParams.put("ConsumerProductID", consumerProduct.getConsumerProductID());
        return deviceParams;
    }

    /*
     * Shakes the input field and makes it editable again
     * */
    @Override
    public void onInvalidSerial() {
        // The shake gives feedback first. Then the spinner is hidden and the field made editable
        // again for a new attempt.
        shakeSerialField();
        ivLoading.setVisibility(View.GONE);
        etSerialNo.setFocusableInTouchMode(true);
    }

    private void shakeSerialField() {
        // The underline turns red when the shake starts and returns to the general text colour 400
        // ms after it ends.
        Animation shake = AnimationUtils.loadAnimation(baseContext, R.anim.serv_shake_vertical_bit);
        shake.setAnimationListener(new Animation.AnimationListener() {
            private void restoreUnderlineColor() {
                setUnderlineColor(R.color.serv_general_text);
            }

            @Override
            public void onAnimationStart(Animation animation) {
                setUnderlineColor(R.color.serv_red);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Handler() with no arguments uses the calling thread's looper, here the UI thread
                // running the animation callbacks.
                new Handler().postDelayed(this::restoreUnderlineColor, 400);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rlSerialNo.startAnimation(shake);
    }

    private void setUnderlineColor(int colorID) {
        underLineCode.setBackgroundColor(ContextCompat.getColor(baseContext, colorID));
    }

    @Override
    public void showSerialHelp(ArrayList<ContentItem> productsImages) {
        // A null list hides the help section. An empty list still shows it, with no items.
        if (productsImages != null) {
            rvSerialHelp.setVisibility(View.VISIBLE);
            SerialContentAdapter adapter = new SerialContentAdapter(productsImages, requestManager);
            rvSerialHelp.setLayoutManager(new LinearLayoutManager(baseContext));
            rvSerialHelp.setAdapter(adapter);
        } else
            rvSerialHelp.setVisibility(View.GONE);
    }

    @Override
    public void reset() {
        // Clears both the inline spinner and the base class's loading indicator started by
        // refresh.
        ivLoading.setVisibility(View.GONE);
        hideLoading();
    }

    @Override
    public void refresh() {
        showLoading(getString(R.string.serv_processing), false);
    }

    @Override
    public void onDeviceValidated(RegisteredProduct registeredProduct) {
        ivLoading.setVisibility(View.GONE);
        // A mismatch needs both product IDs to be non-zero and different. For example, 101 against
        // 205 is reported as "DIFFERENT_DEVICE", while a registered ID of 0 is never a mismatch.
        if ((consumerProduct != null && consumerProduct.getProductID() != 0) && (registeredProduct.getProductId() != 0 && consumerProduct.getProductID() != registeredProduct.getProductId())) {
            etSerialNo.setFocusableInTouchMode(true);
            registeredProduct.setStatusMessage("DIFFERENT_DEVICE");
            showValidationResult(registeredProduct);
        } else {
            // From here the ID is accepted: a positive validated product ID replaces productId
            // before the device details are updated.
            setUnderlineColor(R.color.serv_alrelioGreen);
            if (registeredProduct.getProductId() > 0)
                productId = registeredProduct.getProductId();
            if (productId > 0) {
                // When no consumer product exists, both consumer product IDs are sent as 0.
                presenter.updateDeviceDetails(session.getConsumerId(), consumerProduct == null ? 0 : consumerProduct.getConsumerProductID(), consumerProduct == null ? 0 : consumerProduct.getConsumerUnregisteredProductID(), registeredProduct);
            } else {
                // Without a known product, an active registration with a non-empty product list
                // lets the user pick the model. Otherwise the status message is shown.
                if (registeredProduct.isActive() && !DefaultValue.of(productList, new ArrayList<>()).get().isEmpty()) {
                    // In this branch productId is at most 0, so 0 is stored. For example, -1
                    // becomes 0.
                    registeredProduct.setProductId(productId <= 0 ? 0 : productId);
                    // A missing subcategory is filled from this screen's own subcategory.
                    if (registeredProduct.getProductSubCategoryId() == 0)
                        registeredProduct.setProductSubCategoryId(productSubCategoryId);
                    showProductList(registeredProduct);
                } else {
                    etSerialNo.setFocusableInTouchMode(true);
                    showValidationResult(registeredProduct);
                }
            }
        }
    }

    @Override
    public void showValidationResult(RegisteredProduct registeredProduct) {
        // hint stays the generic title except for "DIFFERENT_DEVICE". Some statuses go to a toast
        // through setStatus, others to a bottom sheet with a tracking label.
        String hint = getString(R.string.serv_oops);
        // A null or empty status becomes "" and falls through to the default message.
        switch (TextUtils.isEmpty(registeredProduct.getStatusMessage()) ? "" : registeredProduct.getStatusMessage()) {
            case "DEVICE_ID_MISSING":
                setStatus(getString(R.string.serv_device_id_missing), true);
                break;
            case "RATE_LIMIT_EXCEEDED":
            case "ATTEMPTS_EXHAUSTED":
                presenter.trackAddDeviceResult(getActivity(), "Attempts Exhausted");
                showBottomSheetError(String.format(getString(R.string.serv_exhausted_gsx_try_limit), uniqueIdString), hint);
                break;
            case "INVALID_SERIAL_NO":
            case "INVALID_IMEI_NO":
            case "INVALID_SERIAL_NO_FORMAT":
                presenter.trackAddDeviceResult(getActivity(), "Invalid");
                showBottomSheetError(String.format(getString(R.string.serv_invalid_gsx_imei), uniqueIdString), hint);
                break;
            case "INVALID_SSX_CREDS":
                setStatus(getString(R.string.serv_failed_to_authenticate_gsx), true);
                break;
            case "INVALID_REQUEST_URI":
                setStatus("Invalid Request", true);
                break;
            case "GSX_SERVER_ERROR":
                setStatus(String.format(getString(R.string.serv_failed_to_validate_uniqueID), uniqueIdString), true);
                break;
            case "INVALID_DEVICEID_SERIALNO":
                setStatus(String.format(getString(R.string.serv_could_not_identify_uniqueID), uniqueIdString), true);
                break;
            case "DIFFERENT_DEVICE":
                presenter.trackAddDeviceResult(getActivity(), "Mismatch with Model");
                hint = getString(R.string.serv_mismatch_model);
                showBottomSheetError(String.format(getString(R.string.serv_device_not_match), uniqueIdString), hint);
                break;
            default:
                showBottomSheetError(String.format(getString(R.string.serv_could_not_validate_uniqueID), uniqueIdString), hint);
                break;
        }
    }

    @Override
    public void setStatus(String message, boolean isError) {
        showToast(message, Toast.LENGTH_SHORT, isError);
    }

    @Override
    public void handleProductSelected(ConsumerProduct consumerProduct) {
        // Stored first, because the screens opened below (search area, invoice upload) read the
        // field rather than the parameter.
        this.consumerProduct = consumerProduct;
        switch (listenerType) {
            case 2:
                presenter.trackAddDevice(getActivity(), consumerProduct, listenerType, source);
                // When no invoice is required, the repair claim starts directly. Otherwise the
                // presenter is asked to load the product's documents.
                if (!consumerProduct.isInvoiceRequired())
                    new RepairClaimHandler(consumerProduct, (BaseActivity) getActivity(), serviceCategory, tracker).handleRepairRequestAsync(false);
                else
                    presenter.loadProductDocs(consumerProduct);
                break;
            case 3:
            case 8:
                // Listener types 3 and 8 open device details when the arguments held a consumer
                // product. Otherwise they track the addition and show the raise-request response.
                if (hasConsumerProduct) {
                    startActivity(DeviceDetailsActivity.createIntent(baseContext, consumerProduct, false));
                    finishActivity();
                } else {
                    presenter.trackAddDevice(getActivity(), consumerProduct, listenerType, source);
                    openRaiseRequestResponse(consumerProduct);
                }
                break;
            case 4:
                presenter.trackAddDevice(getActivity(), consumerProduct, listenerType, source);
                openSearchArea();
                break;
            case 9:
                // Listener type 9 needs the service request from the arguments. Without it, only a
                // log line is written.
                if (serviceRequest == null) {
                    Logger.d("ConsumerServiceRequest found null");
                    break;
                }
                RxEventBus.post("productVerified", consumerProduct);
                // The verified unique ID is copied into the request, which is stored back in the
                // shared bundle for the next fragment.
                serviceRequest.setProductUniqueID(consumerProduct.getProductUniqueID());
                fragmentArgs.remove("ConsumerServiceRequest");
                fragmentArgs.putParcelable("ConsumerServiceRequest", serviceRequest);
                proceedWithPickup();
                break;
            case 11:
                RepairClaimHandler handler = new RepairClaimHandler(consumerProduct, (BaseActivity) getActivity(), "repair", tracker);
                handler.handleRepairRequestAsync(true);
                break;
            case 13:
                RxEventBus.post("deviceUpdatedWithConsumerProductID", this.consumerProduct);
                if (!consumerProduct.isInvoiceRequired())
                    openSearchArea();
                else
                    presenter.loadProductDocs(consumerProduct);
                break;
            case ListenContractMode:
                RxEventBus.post("deviceUpdatedWithConsumerProductID", this.consumerProduct);
                RepairClaimHandler repairClaim = new RepairClaimHandler(this.consumerProduct, (BaseActivity) getActivity(), "repair", tracker);
                // finishActivity2 is handed over to run after the claim handling, closing the host
                // activity.
                repairClaim.setPendingAction(this::finishActivity2);
                repairClaim.handleRepairRequestAsync(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void openNextScreen(boolean invoiceRequired) {
        // Chooses between the invoice upload and the search area.
        if (invoiceRequired)
            openUploadInvoice();
        else
            openSearchArea();
    }

    private void openUploadInvoice() {
        startActivity(UploadInvoiceActivity.createIntent(baseContext, consumerProduct, serviceCategory, 10, false));
        finishActivity();
        overrideTransition(R.anim.serv_enter_from_right, R.anim.serv_stay);
    }

    private void openRaiseRequestResponse(ConsumerProduct consumerProduct) {
        startActivity(RaiseRequestResponseActivity.createProductIntent(baseContext, consumerProduct, 3));
        finishActivity();
        overrideTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
    }

    private void openSearchArea() {
        // Listener type 6 passes mode 6, and every other type passes mode 4.
        int service_mode = (listenerType != 6) ? 4 : 6;
        startActivity(SearchAreaActivity.createIntent(baseContext, consumerProduct, serviceCategory, service_mode, false, true, null, true));
        finishActivity();
        overrideTransition(R.anim.serv_enter_from_right, R.anim.serv_stay);
    }

    /**
     * A consumer product decides for itself. Without one, the ID is required when there is no
     * product or its config marks it mandatory. A product with a null config does not require it.
     */
    private boolean isUniqueIdRequired() {
        if (consumerProduct != null)
            return consumerProduct.isUniqueIDRequiredForRepair();

        return product == null || (product.getProductConfig() != null
                && product.getProductConfig().IsUniqueIdMandatory());
    }

    private void proceedWithPickup() {
        // The pickup instructions are logged as JSON, which also records a null value.
        Logger.d("Pickup Instructions : " + new Gson().toJson(pickupInstructions));
        // Service types 11 and 23 go to pickup instructions when any are valid for that type, and
        // otherwise to confirmation. Every other type flags "IsSetResult" in the shared bundle and
        // continues through navigateAfterIssues.
        if (serviceRequest.getServiceTypeID() == 11 ||
                serviceRequest.getServiceTypeID() == 23) {
            if (pickupInstructions != null && !pickupInstructions.getValidInstructions(serviceRequest.getServiceTypeID()).isEmpty())
                FragmentNavigator.addFragment(this, PickupInstructionsFragment.newInstance(fragmentArgs), true);
            else
                FragmentNavigator.addFragment(this, ConfirmRequestFragment.newInstance(fragmentArgs), true);
        } else {
            fragmentArgs.putBoolean("IsSetResult", true);
            navigateAfterIssues();
        }
    }

    /*
     * Lets the user pick the model when the entered ID did not resolve to a product
     * */
    private void showProductList(RegisteredProduct registeredProduct) {
        // The product list is copied into a new list for the adapter. Each row click goes to
        // onProductPicked with the same registration.
        ArrayList<ViewTypeResolver> newProductList = new ArrayList<>(productList);
        DefaultViewHolderFactory factory = new DefaultViewHolderFactory(requestManager);
        factory.setModelCallback((view, item, position) -> onProductPicked(registeredProduct, view, item, position));
        ModelAdapter productAdapter = new ModelAdapter(newProductList, factory);
        // The help list is hidden so that the header and the model list take its place.
        rvSerialHelp.setVisibility(View.GONE);
        tvHeader.setVisibility(View.VISIBLE);
        rvProducts.setVisibility(View.VISIBLE);
        rvProducts.setLayoutManager(new LinearLayoutManager(baseContext));
        rvProducts.setAdapter(productAdapter);
    }

    private void onProductPicked(RegisteredProduct registeredProduct, View view, Object model, int position) {
        // A null item is ignored. Otherwise the loader is shown and the registration is sent with
        // the chosen product's ID.
        Product product = (Product) model;
        if (product != null) {
            refresh();
            registeredProduct.setProductId(product.getProductID());
            presenter.updateDeviceDetails(session.getConsumerId(), consumerProduct == null ? 0 : consumerProduct.getConsumerProductID(), consumerProduct == null ? 0 : consumerProduct.getConsumerUnregisteredProductID(), registeredProduct);
        }
    }

    private void navigateAfterIssues() {
        // Issue codes already on the request skip the issues screen and lead to pickup
        // instructions or confirmation, by the same rule as proceedWithPickup.
        if (DefaultValue.of(serviceRequest.getExternalIssueCodes(), new String[0]).get().length > 0) {
            if (pickupInstructions != null && !pickupInstructions.getValidInstructions(serviceRequest.getServiceTypeID()).isEmpty())
                FragmentNavigator.addFragment(this, PickupInstructionsFragment.newInstance(fragmentArgs), true);
            else
                FragmentNavigator.addFragment(this, ConfirmRequestFragment.newInstance(fragmentArgs), true);
        } else {
            FragmentNavigator.addFragment(this, IssuesFragment.newInstance(fragmentArgs), true);
        }
    }

    @Override
    public void showErrorWithAction(String message, String title, boolean isContinue) {
        presenter.trackAddDeviceResult(getActivity(), "Backend Error");
        if (isContinue && getActivity() != null) {
            BottomSheetLayout bottomSheetLayout = getActivity().findViewById(ResourceIds.bottomsheet);
            View bottomSheetLayoutWithActions = LayoutInflater.from(baseContext)
                    .inflate(LayoutIds.serv_bottomsheet_with_actions, bottomSheetLayout, false);
            // The title container is hidden, although the title text is still set below.
            bottomSheetLayoutWithActions.findViewById(ResourceIds.llBottomSheetTitle).setVisibility(View.GONE);
            ((TextView) bottomSheetLayoutWithActions.findViewById(ResourceIds.tvBottomSheetTitle)).setText(title);
            ((TextView) bottomSheetLayoutWithActions.findViewById(ResourceIds.tvBottomSheetDescription)).setText(message);
            // Both buttons share one listener, which tells them apart by view ID.
            View.OnClickListener onYesButtonClicked = view -> onBottomSheetButtonClicked(bottomSheetLayout, view);
            Button btnYes = bottomSheetLayoutWithActions.findViewById(ResourceIds.btnYes);
            btnYes.setText(getString(R.string.serv_okay));
            btnYes.setOnClickListener(onYesButtonClicked);
            Button btnNo = bottomSheetLayoutWithActions.findViewById(ResourceIds.btnNo);
            btnNo.setText(getString(R.string.serv_contact_us));
            btnNo.setOnClickListener(onYesButtonClicked);
            bottomSheetLayout.showWithSheetView(bottomSheetLayoutWithActions);
            // Replaces any dismiss listener registered earlier by this fragment.
            setSheetDismissedListener(bottomSheetLayout, bottomSheet -> onBottomSheetDismissed(bottomSheet));
        } else {
            showBottomSheetError(message, title);
        }
    }

    private void onBottomSheetButtonClicked(BottomSheetLayout bottomSheetLayout, View item) {
        if (item.getId() == ResourceIds.btnYes)
            bottomSheetLayout.dismissSheet();
        else if (item.getId() == ResourceIds.btnNo) {
            // The call-centre number comes from the "appConfig" entry in Hawk storage. A missing
            // config or a zero number just closes the sheet.
            Config appConfig = Hawk.get("appConfig");
            if (appConfig != null && appConfig.getCallCenterNumber() != 0) {
                CharSequence mobile = Long.toString(appConfig.getCallCenterNumber());
                AppUtils.callNumber(getActivity(), mobile.toString());
            }
            bottomSheetLayout.dismissSheet();
        }
    }

    private void onBottomSheetDismissed(BottomSheetLayout bottomSheetLayout) {
        // Brings the keyboard back only while the fragment is visible.
        if (isVisible())
            showKeyboard(etSerialNo);
    }

    private void showBottomSheetError(String message, String title) {
        // A detached fragment shows no sheet.
        if (getActivity() == null)
            return;
        BottomSheetLayout bottomSheetLayout = getActivity().findViewById(ResourceIds.bottomsheet);
        View bottomSheetLayoutWithAction = LayoutInflater.from(baseContext).inflate(LayoutIds.serv_bottomsheet_single_action, bottomSheetLayout, false);
        ((TextView) bottomSheetLayoutWithAction.findViewById(ResourceIds.tvBottomSheetTitle)).setText(title);
        ((TextView) bottomSheetLayoutWithAction.findViewById(ResourceIds.tvBottomSheetDescription)).setText(message.replaceAll("@UNIQUE_ID_TYPE", uniqueIdString));
        Button btnDone = bottomSheetLayoutWithAction.findViewById(ResourceIds.btnDone);
        btnDone.setText(getString(R.string.serv_okay));
        btnDone.setOnClickListener(view -> onSingleActionOk(bottomSheetLayout, view));
        bottomSheetLayout.showWithSheetView(bottomSheetLayoutWithAction);
        setSheetDismissedListener(bottomSheetLayout, bottomSheet -> onSingleActionDismissed(bottomSheet));
    }

    private void setSheetDismissedListener(BottomSheetLayout bottomSheetLayout, OnSheetDismissedListener listener) {
        // Clearing first keeps at most one dismiss listener from this fragment on a sheet at a
        // time.
        clearSheetDismissedListener();
        sheetLayout = bottomSheetLayout;
        sheetDismissedListener = listener;
        bottomSheetLayout.addOnSheetDismissedListener(listener);
    }

    private void clearSheetDismissedListener() {
        if (sheetLayout != null && sheetDismissedListener != null)
            sheetLayout.removeOnSheetDismissedListener(sheetDismissedListener);
        sheetLayout = null;
        sheetDismissedListener = null;
    }

    /**
     * Static because it needs only the sheet. The clicked view is ignored.
     */
    private static void onSingleActionOk(BottomSheetLayout view, View o) {
        view.dismissSheet();
    }

    private void onSingleActionDismissed(BottomSheetLayout bottomSheetLayout) {
        if (isVisible())
            showKeyboard(etSerialNo);
    }

    @Override
    protected SessionCallback getCallbacks() {
        return this;
    }

    @Override
    public void onDestroyView() {
        // The presenter is disposed and the sheet listener removed before the view goes, so
        // neither calls back into a destroyed view.
        if (presenter != null) {
            presenter.dispose();
        }
        clearSheetDismissedListener();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // For listener type 9, a valid unique ID that may not be edited pops this screen off the
        // back stack on resume. popBackStack is asynchronous, so the lines below still run.
        if (listenerType == 9
                && consumerProduct.hasValidUniqueID()
                && !consumerProduct.getVerificationStateMeta().IsUniqueIdEditable()
                && getFragmentManager() != null)
            getFragmentManager().popBackStack();
        // Runs on every resume, together with the "Enter IMEI" screen-view event.
        showKeyboard(etSerialNo);
        tracker.pushScreenView("Enter IMEI", "");
    }
}
