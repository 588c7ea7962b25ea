/*
 * Collects optional details for a device being added (a tag, two IMEI fields, a serial, a model
 * number and a warranty end date), asks the presenter to save them, and routes to a next screen
 * chosen by the listener id once a saved ConsumerProduct comes back. readExtras needs the product,
 * subcategory and brand from the intent: if any is missing it only shows an error, otherwise
 * initDetails builds the ConsumerProduct, sets up the fields and watchers, resets the warranty to
 * No and may request model names. updateDetails checks its inputs in a fixed order and stops at
 * the first failure. showProduct takes the saved product, reattaches the intent's objects and
 * branches on listenerId.
 */
package alrelio.android.consumer.addDevice.addDeviceDetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.injection.LayoutIds;
import app.claim.repair.RepairClaimHandler;
import app.session.presenter.SessionCallback;

import com.orhanobut.logger.Logger;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.dateTimeBS.SelectDateFragment;
import alrelio.android.consumer.data.models.Brand;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductSubCategory;
import alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsActivity;
import alrelio.android.consumer.ownership.models.Product;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice.UploadInvoiceActivity;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity;
import alrelio.android.consumer.util.DateUtils;

public class AddDeviceDetailsActivity extends BaseActivity implements AddDeviceDetailsView, SelectDateFragment.DateSelectionListener {

    EditText etProductTag;
    EditText etProductSerial;
    EditText etProductUniqueId;
    EditText etProductAlternateKey;
    TextView tvWarrantyTillDate;
    AutoCompleteTextView etModelNumber;

    Button btnUpdate;
    TextView tvSkip;

    TextView btnYes;
    TextView btnNo;

    LinearLayout llIMEI1;
    LinearLayout llIMEI2;
    LinearLayout llWarrantySelector;

    RelativeLayout rlWarrantyStatus;

    ImageView ivBack;

    TextView tvModelNumberHeader;

    /**
     * Null-checked only in onDestroy; other methods call it directly, so it has to be set before
     * readExtras reaches initDetails.
     */
    AddDevicePresenter presenter;

    /**
     * Empty whenever no date has been picked, because setWarrantyStatus clears it together with
     * warrantyDate on every Yes/No toggle.
     */
    private String warrantyDateText = "";

    private ConsumerProduct consumerProduct;
    private Brand brand;
    private Product product;
    private ProductSubCategory subCategory;

    /**
     * Selects the next step in showProduct (3, 2, 4 or 11); 2 and 11 also force the update button
     * and the strict ID check. A missing extra gives 0, which falls to the default branch and only
     * logs.
     */
    private int listenerId;
    /**
     * Defaults to "" when the extra is absent.
     */
    private String source;
    private Calendar warrantyDate;
    private String serviceCategory = "";

    @Override
    protected void injectComponent(ActivityInjector component) {
        component.inject(this);
    }

    @Override
    protected SessionCallback createConfig() {
        // The activity itself is returned as its session callback.
        return this;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.serv_stay, R.anim.serv_exit_to_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.serv_activity_my_device_extra_details);
        // setContentView must come first because readExtras can run initDetails, which touches the
        // views.
        readExtras();
    }

    @Override
    protected void onDestroy() {
        // The presenter is disposed only if it was injected.
        if (presenter != null)
            presenter.dispose();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        commonComponent.pushScreenView("Edit Device", "");
    }

    /**
     * Creates the ConsumerProduct only once; a later call keeps its other state and just
     * reattaches the product, brand and subcategory.
     */
    private void initConsumerProduct() {
        if (consumerProduct == null) consumerProduct = new ConsumerProduct();
        consumerProduct.setProduct(product);
        consumerProduct.setBrand(brand);
        consumerProduct.setProductSubCategory(subCategory);
    }

    private void fetchDeviceInfo() {
        // Only a nonzero product id triggers the model-name request; otherwise nothing here fills
        // the model field's suggestions.
        if(product.getProductID() != 0)
            presenter.fetchModelName(product.getProductID());
    }

    /**
     * Hides everything first, then reveals the IMEI rows only for subcategory id 12 and the model
     * fields only when consumerProduct asks for them; the base toolbar stays hidden on this
     * screen.
     */
    private void updateFieldVisibility(){
        llIMEI1.setVisibility(View.GONE);
        llIMEI2.setVisibility(View.GONE);
        tvModelNumberHeader.setVisibility(View.GONE);
        etModelNumber.setVisibility(View.GONE);
        baseToolbar.setVisibility(View.GONE);

        if (subCategory.getProductSubCategoryId() == 12) {
            llIMEI1.setVisibility(View.VISIBLE);
            llIMEI2.setVisibility(View.VISIBLE);
        }
        if(consumerProduct.isShowModelNumber()) {
            tvModelNumberHeader.setVisibility(View.VISIBLE);
            etModelNumber.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void reset() {
        hideLoadingDialog();
    }

    @Override
    public void refresh() {
        showLoading(getString(R.string.serv_processing), false);
    }

    private void readExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            product = bundle.getParcelable("ProductDetail");
            subCategory = bundle.getParcelable("SubCategory");
            brand = bundle.getParcelable("Brand");
            serviceCategory = bundle.getString("ServiceCategory");
            listenerId = bundle.getInt("listener", 0);
            source = bundle.getString("Source", "");
            bundle.getString("serv_token", "");
            bundle.getInt("tokenID");
        }
        // Any missing object leaves the screen with an error toast and no field set up; the three
        // values are logged to help trace which was null.
        if (product == null || subCategory == null || brand == null) {
            setStatus(getString(R.string.serv_something_went_wrong), true);
            Logger.d("Product " + product);
            Logger.d("SubProduct " + subCategory);
            Logger.d("Brand " + brand);
        } else {
            initDetails();
        }
    }


    /**
     * Order matters: consumerProduct has to exist before updateFieldVisibility and
     * setupInputFilters read it, and setWarrantyNo calls updateSkipButton, which reads it too.
     */
    public void initDetails() {
        initConsumerProduct();
        updateFieldVisibility();
        setupInputFilters();
        setWarrantyNo();
        fetchDeviceInfo();
    }

    private void setupInputFilters() {
        // Both IMEI fields are capped at the product's maximum valid IMEI length, so longer input
        // is cut off as it is typed.
        etProductUniqueId.setFilters(new InputFilter[]{new InputFilter.LengthFilter(consumerProduct.getMaxValidIMEILength())});
        etProductAlternateKey.setFilters(new InputFilter[]{new InputFilter.LengthFilter(consumerProduct.getMaxValidIMEILength())});
        etProductTag.setHint("eg. My " + subCategory.getProductSubCategory());
        // Each field gets its own watcher instance; every one of them calls updateSkipButton after
        // each edit.
        etProductTag.addTextChangedListener(new ValidationWatcher());
        etModelNumber.addTextChangedListener(new ValidationWatcher());
        etProductAlternateKey.addTextChangedListener(new ValidationWatcher());
        etProductSerial.addTextChangedListener(new ValidationWatcher());
        etProductUniqueId.addTextChangedListener(new ValidationWatcher());
    }

    /**
     * Opens area search when there is no product, no invoice is needed or the listener is 4,
     * passing mode 6 for listener 4 and 4 otherwise; any other case opens invoice upload with mode
     * 10. For example, listener 4 with an invoice required still takes the search path with 6.
     */
    public void proceedToClaim() {
        if (consumerProduct == null || !consumerProduct.isInvoiceRequired() || listenerId == 4) {
            startActivity(SearchAreaActivity.createIntent(context, consumerProduct, serviceCategory, listenerId == 4 ? 6 : 4, false, true, null, true));
        } else {
            startActivity(UploadInvoiceActivity.createIntent(context, consumerProduct, serviceCategory, 10, true));
        }
        overridePendingTransition(R.anim.serv_enter_from_right, R.anim.serv_stay);
    }

    public void openDeviceDetails() {
        // finish removes this form, so pressing back from the details screen does not return here.
        startActivity(DeviceDetailsActivity.createIntent(context, consumerProduct, false));
        finish();
    }

    public void goBack() {
        hideKeyboard();
        onBackPressed();
    }

    /**
     * Selects exactly one of Yes and No, shows the date row only for Yes, and discards any picked
     * date on every toggle, so Yes, then No, then Yes means picking the date again. The
     * placeholder text is restored only for Yes.
     */
    private void setWarrantyStatus(boolean inWarranty) {
        btnYes.setSelected(inWarranty);
        btnNo.setSelected(!inWarranty);
        rlWarrantyStatus.setVisibility(inWarranty ? View.VISIBLE : View.GONE);
        warrantyDate = null;
        warrantyDateText = "";
        if (inWarranty) {
            tvWarrantyTillDate.setText(R.string.serv_DD_MM_YY);
        }
        updateSkipButton();
    }

    public void setWarrantyNo() {

        setWarrantyStatus(false);
    }

    public void setWarrantyYes() {

        setWarrantyStatus(true);
    }

    public void showSelectDateSheet() {
        hideKeyboard();
        // Passing this activity as the listener sends the chosen date back through onDateSelected.
        SelectDateFragment fragment = SelectDateFragment.newInstance(this, getString(R.string.serv_device_in_warranty_till), true);
        fragment.show(getSupportFragmentManager(), "selectDate");
    }

    /**
     * Each failed check shows a toast, usually focuses the field at fault, and returns. Only after
     * all checks pass is the keyboard hidden and the presenter called.
     */
    public void updateDetails() {
        String imei = etProductUniqueId.getText().toString().trim();
        String alternateIMEI = etProductAlternateKey.getText().toString().trim();
        String serialNo = etProductSerial.getText().toString().trim();

        // Identical IMEIs are rejected only when both are non-empty; for example, "123" and "123"
        // fails here, while "123" and "" moves on.
        if (!TextUtils.isEmpty(imei) && !TextUtils.isEmpty(alternateIMEI) && imei.equals(alternateIMEI)) {
            setStatus(getString(R.string.serv_both_imei_same_error), true);
            etProductUniqueId.requestFocus();
            return;
        }

        // Empty strings reach isValidIMEI here too, so its non-strict mode decides whether a blank
        // IMEI is acceptable.
        if(!consumerProduct.isValidIMEI(imei, false)) {
            setStatus(String.format(getString(R.string.serv_imei_notValid), getString(R.string.serv_imei_1)), true);
            etProductUniqueId.requestFocus();
            return;
        }

        if(!consumerProduct.isValidIMEI(alternateIMEI, false)) {
            setStatus(String.format(getString(R.string.serv_imei_notValid), getString(R.string.serv_imei_2)), true);
            etProductAlternateKey.requestFocus();
            return;
        }

        // A blank serial skips this format check; the required-ID block below can still reject it.
        if (!TextUtils.isEmpty(serialNo) && !consumerProduct.isValidSerial(serialNo)) {
            setStatus(getString(R.string.serv_serial_notValid), true);
            etProductSerial.requestFocus();
            return;
        }

        // The duplicate checks get the trimmed values even when they are empty, leaving the
        // presenter to decide how a blank value is treated.
        if (presenter.isDuplicateProduct(product, imei)) {
            setStatus(String.format(getString(R.string.serv_device_already_exists), getString(R.string.serv_imei_1)), true);
            etProductUniqueId.requestFocus();
            return;
        }

        if (presenter.isDuplicateProduct(product, alternateIMEI)) {
            setStatus(String.format(getString(R.string.serv_device_already_exists), getString(R.string.serv_imei_2)), true);
            etProductAlternateKey.requestFocus();
            return;
        }

        if (presenter.isDuplicateProduct(product, serialNo)) {
            setStatus(String.format(getString(R.string.serv_device_already_exists), getString(R.string.serv_serial_number)), true);
            etProductSerial.requestFocus();
            return;
        }

        // IDs are required when the product demands them or the listener is 2 or 11.
        if ((consumerProduct.isUniqueIDRequiredForRepair() || listenerId == 11 || listenerId == 2)) {
            if (subCategory.getProductSubCategoryId() == 12) {
                // For subcategory 12 one valid IMEI is enough, since this fails only when both
                // IMEIs fail the strict check; other subcategories need a valid serial.
                if (!consumerProduct.isValidIMEI(imei, true) && !consumerProduct.isValidIMEI(alternateIMEI, true)) {
                    setStatus(String.format(getString(R.string.serv_imei_notValid), getString(R.string.serv_imei)), true);
                    return;
                }
            } else {
                if (!consumerProduct.isValidSerial(serialNo)) {
                    setStatus(getString(R.string.serv_serial_notValid), true);
                    return;
                }
            }
        }
        hideKeyboard();
        // Sources are matched case-sensitively here, but the last presenter argument tests
        // "Unregistered" ignoring case, so only that source sends false.
        boolean isSourceHomeActivity = source.equals("HomeActivity") || source.equals("Banner") || source.equals("Unregistered");
        // Without a picked date, the current date is sent instead of warrantyDateText.
        String dateText = warrantyDate == null ? DateUtils.getCurrentDateTime(context) : warrantyDateText;
        // btnYes's selection supplies the in-warranty flag; if Yes is chosen but no date is
        // picked, the current date is sent.
        presenter.addDevice(session.getConsumerId(), consumerProduct, etProductTag.getText().toString().trim(), etProductUniqueId.getText().toString().trim(), etProductAlternateKey.getText().toString().trim(), etModelNumber.getText().toString().trim(), etProductSerial.getText().toString().trim(), btnYes.isSelected(), dateText, isSourceHomeActivity, !source.equalsIgnoreCase("Unregistered"));
    }



    /**
     * These extra keys must match the ones readExtras reads back.
     */
    public static Intent createIntent(Context context, ProductSubCategory productSubCategory, Brand brand, Product product, String serviceCategory, int listener, String source, boolean isPushedToQueue) {
        Intent intent = new Intent(context, AddDeviceDetailsActivity.class);
        intent.putExtra("SubCategory", productSubCategory);
        intent.putExtra("Brand", brand);
        intent.putExtra("ProductDetail", product);
        intent.putExtra("isPushed", isPushedToQueue);
        intent.putExtra("listener", listener);
        intent.putExtra("Source", source);
        intent.putExtra("ServiceCategory", serviceCategory);
        return intent;
    }

    public static Intent createIntent(Context context, ProductSubCategory productSubCategory, Brand brand, Product product, String serviceCategory, int listener, String source, boolean isPushedToQueue, String token, int tokenID) {
        Intent intent = createIntent(context, productSubCategory, brand, product, serviceCategory, listener, source, isPushedToQueue);
        intent.putExtra("serv_token", token);
        intent.putExtra("tokenID", tokenID);
        return intent;
    }

    @Override
    public void onDateSelected(Calendar calendar) {
        warrantyDate = Calendar.getInstance();
        warrantyDate = calendar;
        String finalPurchaseString = DateUtils.formatDate(warrantyDate, "dd MMM yyyy", context);
        tvWarrantyTillDate.setText(finalPurchaseString);

        warrantyDateText = DateUtils.formatDate(warrantyDate, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", context);
    }

    @Override
    public void setStatus(String message, boolean isError) {
        showToast(message, Toast.LENGTH_SHORT, isError);
    }

    @Override
    public void showProduct(ConsumerProduct consumerProduct) {
        this.consumerProduct = consumerProduct;
        this.consumerProduct.setProductSubCategory(subCategory);
        this.consumerProduct.setProduct(product);
        this.consumerProduct.setBrand(brand);

        presenter.trackAddDeviceEvent(listenerId, source, this, consumerProduct);

        switch (listenerId) {
            case 3:
                openDeviceDetails();
                break;
            case 2:
                new RepairClaimHandler(this.consumerProduct, this, serviceCategory, commonComponent).handleRepairRequestAsync(false);
                break;
            case 4:
                proceedToClaim();
                break;
            case 11:
                new RepairClaimHandler(this.consumerProduct, this, "repair", commonComponent).handleRepairRequestAsync(true);
                break;
            default:
                Logger.d("Could not decide next step");
        }
    }

    /**
     * Update replaces Skip when any field has non-blank text, Yes is selected, a date has been
     * picked, or IDs are required (by the product flag or listener 2 or 11). For example, listener
     * 3 with every field blank and No selected shows Skip.
     */
    private void updateSkipButton() {
        boolean fieldsHaveValidData = (!TextUtils.isEmpty(etProductTag.getText().toString().trim()) || !TextUtils.isEmpty(etProductUniqueId.getText().toString().trim()) || !TextUtils.isEmpty(etProductSerial.getText().toString().trim()) || !TextUtils.isEmpty(etProductAlternateKey.getText().toString().trim()) || !TextUtils.isEmpty(etModelNumber.getText().toString().trim()));
        if (fieldsHaveValidData || btnYes.isSelected() || !warrantyDateText.isEmpty() || consumerProduct.isUniqueIDRequiredForRepair() || listenerId == 2 || listenerId == 11) {
            btnUpdate.setVisibility(View.VISIBLE);
            tvSkip.setVisibility(View.GONE);
        } else {
            btnUpdate.setVisibility(View.GONE);
            tvSkip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showModelNames(ArrayList<String> models) {
        // A threshold of 1 lets the suggestions appear after one typed character.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, models);
        etModelNumber.setAdapter(adapter);
        etModelNumber.setThreshold(1);
        etModelNumber.performClick();
        // From then on every touch opens the full list, and returning false lets the field still
        // handle the touch for focus and the cursor.
        etModelNumber.setOnTouchListener(this::onModelTouch);
    }


    private boolean onModelTouch(View view, MotionEvent motionEvent) {
        etModelNumber.showDropDown();
        return false;
    }

    /**
     * Only afterTextChanged acts, so the buttons reflect the text after each edit has been
     * applied.
     */
    public class ValidationWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            updateSkipButton();
        }
    }
}
