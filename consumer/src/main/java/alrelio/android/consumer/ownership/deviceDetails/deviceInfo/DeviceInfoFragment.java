/*
 * Shows one consumer product's details and lets the user edit them: warranty status and end date,
 * serial number, two identifier fields, model number and tag name. loadArguments takes the product
 * from the fragment arguments or the host activity. bindDetails then resets the screen to
 * read-only and fills it, and loadDeviceDetails asks the presenter for model numbers, which come
 * back through setModelNumbers. onEditClicked opens the editable controls that fit the product's
 * flags, and onUpdateClicked validates the input and passes it to the presenter. The presenter
 * returns the saved product through setConsumerProduct, which rebinds the screen; some products
 * are edited in SerialIMEIActivity instead.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.session.presenter.SessionCallback;
import app.ui.base.BaseFragment;

import com.orhanobut.logger.Logger;

import alrelio.android.consumer.addDevice.presenter.SerialIMEIActivity;
import alrelio.android.consumer.common.dateTimeBS.SelectDateFragment;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsActivity;
import alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsListener;
import alrelio.android.consumer.util.DateUtils;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.RxEventBus;

/**
 * The consumerProduct field drives every bind and edit decision, and it is replaced only by
 * loadArguments and setConsumerProduct. The warranty fields below carry the date between the
 * picker, the warranty yes/no selector and submitDetails.
 */
public class DeviceInfoFragment extends BaseFragment implements SelectDateFragment.DateSelectionListener, DeviceInfoView {
    ImageView ivEdit;
    Button btnUpdateTag;
    TextView tvInWarantyDisclaimer;
    View dividerTagUnderWarranty;
    View tagDivider;
    LinearLayout llEditDeviceDetails;
    LinearLayout llWarrantySelector;

    ImageView ivCalender;

    EditText etProductUniqueId;

    EditText etProductSerial;
    LinearLayout llModelNo;

    TextView etProductTag;

    ImageView ivClose;
    TextView tvWarrantyTillDate;
    Button btnUpdate;
    TextView btnYes;
    TextView btnNo;
    TextView tvInWaranty;
    RelativeLayout rlWarrantyDate;
    TextView tvAddSerial;
    EditText etProductAlternateKey;
    LinearLayout llIMEI1;
    LinearLayout llIMEI2;
    AutoCompleteTextView etModelNumber;
    DeviceInfoPresenter presenter;

    private ConsumerProduct consumerProduct;
    /**
     * Display text for the warranty end date, set to "DDMMYY" whenever there is no usable date.
     */
    private String warrantyDateText;
    /**
     * Set to a fresh Calendar when the picker opens, then replaced by the date the user picks.
     */
    private Calendar warrantyCalendar;
    /**
     * Formatted end date sent on update; when it is null or empty, or No is selected,
     * submitDetails sends the current date-time instead.
     */
    private String warrantyTillIso;
    private DeviceDetailsListener deviceDetailsListener;
    private boolean needsRefresh = false;
    /**
     * True only while the full edit form is open with warranty Yes selected; setDateWarrantyTill
     * does nothing otherwise.
     */
    private boolean warrantyEditing = false;
    /**
     * Read from the arguments or the host activity and consumed once by handleEditModeResult.
     */
    private boolean editMode = false;

    /**
     * Shared by every branch of enterEditMode, so the tag name is editable in each edit layout.
     */
    private void focusTagField() {
        etProductTag.setEnabled(true);
        etProductTag.requestFocus();
        showKeyboard(etProductTag);
    }

    /**
     * A product ID of 0 means there is nothing to look up; any result arrives later through
     * setModelNumbers.
     */
    private void loadDeviceDetails() {
        if (this.consumerProduct.getProductID() != 0) {
            this.presenter.fetchModelName(this.consumerProduct.getProductID());
        }
    }

    /**
     * Each bind step sets text only when the product has a value, so clearFields must run first or
     * values from the previous product would stay. updateWarrantyVisibility runs after the bind
     * steps because it overrides the dividers and disclaimer they set. handleEditModeResult runs
     * last so edit mode opens over a fully bound screen.
     */
    private void bindDetails() {
        Logger.d(new Gson().toJson(consumerProduct));
        bindAddSerialButton();
        // Both identifier fields are capped at the product's maximum valid IMEI length.
        etProductUniqueId.setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.consumerProduct.getMaxValidIMEILength())});
        etProductAlternateKey.setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.consumerProduct.getMaxValidIMEILength())});
        // Fields start disabled; only the full-edit branch of enterEditMode enables them again.
        setFieldsEnabled(false);
        this.tagDivider.setVisibility(View.GONE);
        this.dividerTagUnderWarranty.setVisibility(View.GONE);
        this.btnUpdate.setVisibility(View.GONE);
        this.btnUpdateTag.setVisibility(View.GONE);
        this.ivClose.setVisibility(View.GONE);
        this.llWarrantySelector.setVisibility(View.GONE);
        this.ivCalender.setVisibility(View.GONE);
        this.tvInWaranty.setVisibility(View.VISIBLE);
        this.ivEdit.setVisibility(View.VISIBLE);
        this.warrantyEditing = false;
        this.warrantyCalendar = null;
        // Resets the date text before bindWarrantyFields may replace it with a real date.
        this.warrantyDateText = "DDMMYY";
        clearFields();
        bindWarrantyFields();
        bindSerialField();
        bindIdentifierFields();
        bindModelNumber();
        bindTagField();
        updateWarrantyVisibility();
        handleEditModeResult();
    }

    /**
     * Opens SerialIMEIActivity sliding in from the right, so serial entry happens outside this
     * screen.
     */
    private void onAddSerialClicked(View view) {
        startActivity(R.anim.serv_enter_from_right);
    }

    /**
     * The first four branches are checked in order and only the first match applies: an open
     * service request (ID not 0), then verified, then app-downloaded, then out of warranty. The
     * last check applies on top of any branch. For example, with service request ID 5, isEditable
     * false and isTagEditable true, the edit icon is hidden and then shown again.
     */
    private void updateWarrantyVisibility() {
        if (this.consumerProduct.getConsumerServiceRequestID() != 0) {
            this.ivEdit.setVisibility(View.GONE);
            this.tvInWarantyDisclaimer.setVisibility(View.GONE);
        } else if (this.consumerProduct.IsVerified() || this.consumerProduct.getVerifiedByEngineer() == 1) {
            this.tagDivider.setVisibility(View.VISIBLE);
            this.tvInWarantyDisclaimer.setVisibility(View.GONE);
        } else if (this.consumerProduct.IsAppDownlodedDevice()) {
            this.dividerTagUnderWarranty.setVisibility(View.VISIBLE);
            if (!this.consumerProduct.IsUnderWarranty()) {
                this.tvInWarantyDisclaimer.setVisibility(View.VISIBLE);
            }
        } else if (!this.consumerProduct.IsUnderWarranty()) {
            this.tvInWarantyDisclaimer.setVisibility(View.VISIBLE);
        }
        if (!this.consumerProduct.isEditable() && this.consumerProduct.isTagEditable()) {
            this.ivEdit.setVisibility(View.VISIBLE);
            this.tagDivider.setVisibility(View.VISIBLE);
            this.dividerTagUnderWarranty.setVisibility(View.GONE);
        }
    }

    /**
     * The first serial source depends on the product. Saved products (consumer product ID not 0)
     * of brand ID 4 use the alternate unique key, and all others use the downloaded-device unique
     * key. Example: brand 7, empty downloaded key, subcategory 3 and unique ID "ABC" leave the
     * field empty, so the fallback below fills it with "ABC".
     */
    private void bindSerialField() {
        if (this.consumerProduct.isWarrantyCheckValid()) {
            this.tagDivider.setVisibility(View.VISIBLE);
        }
        if (this.consumerProduct.getConsumerProductID() == 0 || this.consumerProduct.getBrandID() != 4) {
            if (!TextUtils.isEmpty(this.consumerProduct.getDownloadedDeviceUniqueKey())) {
                this.etProductSerial.setText(this.consumerProduct.getDownloadedDeviceUniqueKey());
            }
        } else if (!TextUtils.isEmpty(this.consumerProduct.getAlternateUniqueKey())) {
            this.etProductSerial.setText(this.consumerProduct.getAlternateUniqueKey());
        }
        // Subcategory 12 gets no fallback because bindIdentifierFields shows the unique ID in its
        // own field only for that subcategory.
        if (this.consumerProduct.getProductSubCategoryID() != 12 && TextUtils.isEmpty(this.etProductSerial.getText().toString())) {
            this.etProductSerial.setText(this.consumerProduct.getProductUniqueID());
        }
    }

    /**
     * The label shows the warranty type, or the generic in-warranty text when the type is empty,
     * or the out-of-warranty text. The date row is hidden by default and shown only for an
     * in-warranty product whose date is usable.
     */
    private void bindWarrantyFields() {
        this.tvInWarantyDisclaimer.setVisibility(this.consumerProduct.IsUnderWarranty() ? View.GONE : View.VISIBLE);
        this.tvInWaranty.setText(this.consumerProduct.IsUnderWarranty() ? !TextUtils.isEmpty(this.consumerProduct.getWarrantyType()) ? this.consumerProduct.getWarrantyType() : getString(R.string.serv_in_warranty) : getString(R.string.serv_out_of_warranty));
        this.rlWarrantyDate.setVisibility(View.GONE);
        if (this.consumerProduct.IsUnderWarranty() && !TextUtils.isEmpty(this.consumerProduct.getWarrantyTill())) {
            // Two formats are kept: the ISO-style one is what gets submitted, and the short one is
            // what is shown.
            this.warrantyTillIso = DateUtils.formatDate(this.consumerProduct.getWarrantyTill(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ", this.baseContext);
            this.warrantyDateText = DateUtils.formatDate(this.consumerProduct.getWarrantyTill(), "dd MMM yyyy", this.baseContext);
            // A date around the epoch is treated as no real warranty date
            if (this.warrantyDateText.contains("1970") || this.warrantyDateText.contains("1969") || this.warrantyDateText.contains("1971")) {
                this.warrantyDateText = "DDMMYY";
                this.tvWarrantyTillDate.setText(this.warrantyDateText);
            } else {
                this.tvWarrantyTillDate.setText(this.warrantyDateText);
                this.rlWarrantyDate.setVisibility(View.VISIBLE);
                // For saved brand ID 4 products without an active plan, the date row is hidden,
                // but warrantyTillIso still holds the date for submission.
                if (this.consumerProduct.getConsumerProductID() != 0 && this.consumerProduct.getBrandID() == 4 && !this.consumerProduct.hasActivePlan()) {
                    this.rlWarrantyDate.setVisibility(View.GONE);
                }
            }
        }
    }

    public void setWarrantyStatusYes() {
        setWarrantyStatus(true);
    }

    public void setWarrantyStatusNo() {
        setWarrantyStatus(false);
    }

    /**
     * Keeps the two buttons mutually exclusive and switches the label, date row and disclaimer
     * together.
     */
    private void setWarrantyStatus(boolean underWarranty) {
        this.btnYes.setSelected(underWarranty);
        this.btnNo.setSelected(!underWarranty);
        this.rlWarrantyDate.setVisibility(underWarranty ? View.VISIBLE : View.GONE);
        this.tvInWarantyDisclaimer.setVisibility(underWarranty ? View.GONE : View.VISIBLE);
        // Follows the selection, so the date picker opens only while Yes is selected.
        this.warrantyEditing = underWarranty;
        this.tvInWaranty.setText(underWarranty ? !TextUtils.isEmpty(this.consumerProduct.getWarrantyType()) ? this.consumerProduct.getWarrantyType() : getString(R.string.serv_in_warranty) : getString(R.string.serv_out_of_warranty));
        if (underWarranty) {
            this.tvWarrantyTillDate.setText(this.warrantyDateText);
        } else {
            // warrantyTillIso is left as it is here; submitDetails ignores it when Yes is not
            // selected.
            this.warrantyDateText = "DDMMYY";
        }
    }

    /**
     * Products that isManualEntry accepts go through a chain of checks. The first failing check
     * shows a toast, focuses the field at fault and stops. Otherwise only the tag and warranty are
     * sent.
     */
    private void submitDetails() {
        hideKeyboard();
        if (isManualEntry()) {
            String uniqueId = this.etProductUniqueId.getText().toString().trim();
            String serial = this.etProductSerial.getText().toString().trim();
            String alternateKey = this.etProductAlternateKey.getText().toString().trim();
            // Both values must be non-empty to count as the same. For example, "123" and "123" are
            // rejected here, while two empty values pass on to the validity checks.
            if (!TextUtils.isEmpty(uniqueId) && !TextUtils.isEmpty(alternateKey) && uniqueId.equals(alternateKey)) {
                setStatus(getString(R.string.serv_both_imei_same_error), true);
                this.etProductUniqueId.requestFocus();
            } else if (!this.consumerProduct.isValidIMEI(uniqueId, false)) {
                setStatus(String.format(getString(R.string.serv_imei_notValid), new Object[]{getString(R.string.serv_imei_1)}), true);
                this.etProductUniqueId.requestFocus();
            } else if (!this.consumerProduct.isValidIMEI(alternateKey, false)) {
                setStatus(String.format(getString(R.string.serv_imei_notValid), new Object[]{getString(R.string.serv_imei_2)}), true);
                this.etProductAlternateKey.requestFocus();
            } else if (!TextUtils.isEmpty(serial) && !this.consumerProduct.isValidSerial(serial)) {
                setStatus(getString(R.string.serv_serial_notValid), true);
                this.etProductSerial.requestFocus();
            } else if (this.presenter.isUniqueKeyValid(this.consumerProduct, uniqueId)) {
                setStatus(String.format(getString(R.string.serv_device_already_exists), new Object[]{getString(R.string.serv_imei_1)}), true);
                this.etProductUniqueId.requestFocus();
            } else if (this.presenter.isUniqueKeyValid(this.consumerProduct, alternateKey)) {
                setStatus(String.format(getString(R.string.serv_device_already_exists), new Object[]{getString(R.string.serv_imei_2)}), true);
                this.etProductAlternateKey.requestFocus();
            } else if (this.presenter.isUniqueKeyValid(this.consumerProduct, serial)) {
                setStatus(String.format(getString(R.string.serv_device_already_exists), new Object[]{getString(R.string.serv_serial_number)}), true);
                this.etProductSerial.requestFocus();
            } else {
                // The warranty date argument is the current date-time unless Yes is selected and
                // warrantyTillIso holds a non-empty value.
                this.presenter.updateDeviceDetails(this.consumerProduct, this.etProductUniqueId.getText().toString().trim(), this.etProductAlternateKey.getText().toString().trim(), this.etModelNumber.getText().toString().trim(), this.etProductSerial.getText().toString().trim(), this.etProductTag.getText().toString().trim(), needsVerification(), this.btnYes.isSelected(), (!this.btnYes.isSelected() || this.warrantyTillIso == null || this.warrantyTillIso.equals("")) ? DateUtils.getCurrentDateTime(this.baseContext) : this.warrantyTillIso);
            }
        } else {
            // The identifier, serial and model fields are not read on this path, and an empty map
            // is passed as the last argument.
            this.presenter.updateProductWithWarranty(this.consumerProduct, this.etProductTag.getText().toString().trim(), needsVerification(), this.btnYes.isSelected(), (!this.btnYes.isSelected() || this.warrantyTillIso == null || this.warrantyTillIso.equals("")) ? DateUtils.getCurrentDateTime(this.baseContext) : this.warrantyTillIso, new HashMap<>());
        }
    }

    /**
     * Applies only to saved products whose warranty check is valid. Verified products get the
     * edit-details block and a non-clickable prompt, and the early return skips the click wiring.
     * Others get the add-serial prompt, which opens SerialIMEIActivity. The model row hidden here
     * can be shown again by bindModelNumber, which runs later.
     */
    private void bindAddSerialButton() {
        this.tvAddSerial.setVisibility(View.GONE);
        this.tagDivider.setVisibility(View.GONE);
        if (this.consumerProduct.getConsumerProductID() != 0 && this.consumerProduct.isWarrantyCheckValid()) {
            this.tagDivider.setVisibility(View.VISIBLE);
            this.llModelNo.setVisibility(View.GONE);
            if (this.consumerProduct.IsVerified() || this.consumerProduct.getVerifiedByEngineer() == 1) {
                this.llEditDeviceDetails.setVisibility(View.VISIBLE);
                this.tvAddSerial.setClickable(false);
                return;
            }
            this.llEditDeviceDetails.setVisibility(View.GONE);
            this.tvAddSerial.setVisibility(View.VISIBLE);
            bindSerialHint();
            this.tvAddSerial.setClickable(true);
            this.tvAddSerial.setOnClickListener(view -> onAddSerialClicked(view));
        }
    }

    /**
     * The hint names the product subcategory, or "Phone" when the subcategory or its name is
     * missing.
     */
    private void bindTagField() {
        this.etProductTag.setHint(getString(R.string.serv_eg_my_phone, new Object[]{(this.consumerProduct.getProductSubCategory() == null || this.consumerProduct.getProductSubCategory().getProductSubCategory() == null) ? "Phone" : this.consumerProduct.getProductSubCategory().getProductSubCategory()}));
        if (!TextUtils.isEmpty(this.consumerProduct.getTagName())) {
            this.etProductTag.setText(this.consumerProduct.getTagName());
        }
    }

    /**
     * True only when the warranty check is not valid, the product is not verified or
     * engineer-verified (flag 1), and it is not app-downloaded. This decides which path
     * submitDetails takes.
     */
    private boolean isManualEntry() {
        return !this.consumerProduct.isWarrantyCheckValid() && !this.consumerProduct.IsVerified() && this.consumerProduct.getVerifiedByEngineer() != 1 && !this.consumerProduct.IsAppDownlodedDevice();
    }

    private void bindSerialHint() {
        this.tvAddSerial.setText(String.format(getString(R.string.serv_add_unique_id_number), new Object[]{AppUtils.getUniqueIdLabel(this.consumerProduct.getProductSubCategoryID(), this.baseContext)}));
    }

    /**
     * True when the product is unsaved or its warranty check is not valid, and it is not verified
     * either way. Example: consumer product ID 0, IsVerified false and verifiedByEngineer 0 give
     * true.
     */
    private boolean needsVerification() {
        return (this.consumerProduct.getConsumerProductID() == 0 || !this.consumerProduct.isWarrantyCheckValid()) && !this.consumerProduct.IsVerified() && this.consumerProduct.getVerifiedByEngineer() != 1;
    }

    private void clearFields() {
        this.etProductTag.setText("");
        this.etModelNumber.setText("");
        this.etProductUniqueId.setText("");
        this.etProductAlternateKey.setText("");
        this.etProductSerial.setText("");
        // The date label starts at the localized placeholder resource; bindWarrantyFields replaces
        // it only with a usable date.
        this.tvWarrantyTillDate.setText(getString(R.string.serv_DD_MM_YY));
    }

    /**
     * Fields are filled before being hidden, so hidden fields still hold values. submitDetails
     * reads them in the manual path either way. Subcategories other than 12 hide both identifiers,
     * and saved brand ID 4 products keep only the first one.
     */
    private void bindIdentifierFields() {
        if (!TextUtils.isEmpty(this.consumerProduct.getProductUniqueID())) {
            this.etProductUniqueId.setText(this.consumerProduct.getProductUniqueID());
        }
        if (!TextUtils.isEmpty(this.consumerProduct.getAlternateUniqueKey())) {
            this.etProductAlternateKey.setText(this.consumerProduct.getAlternateUniqueKey());
        }
        if (this.consumerProduct.getProductSubCategoryID() != 12) {
            this.etProductUniqueId.setVisibility(View.GONE);
            this.etProductAlternateKey.setVisibility(View.GONE);
            this.llIMEI1.setVisibility(View.GONE);
            this.llIMEI2.setVisibility(View.GONE);
            return;
        }
        if (this.consumerProduct.getConsumerProductID() != 0 && this.consumerProduct.getBrandID() == 4) {
            this.etProductAlternateKey.setVisibility(View.GONE);
            this.llIMEI2.setVisibility(View.GONE);
        }
    }

    /**
     * The flag is cleared before acting, so later bindDetails calls such as the one in
     * hideEditDetails do not reopen edit mode. Saved products with a valid warranty check are
     * edited in SerialIMEIActivity without an enter animation, and the listener is told edit mode
     * is off. All other products open inline editing.
     */
    private void handleEditModeResult() {
        if (this.editMode) {
            this.editMode = false;
            if (this.consumerProduct.getConsumerProductID() != 0 && this.consumerProduct.isWarrantyCheckValid()) {
                if (this.deviceDetailsListener != null) {
                    this.deviceDetailsListener.setEditMode(false);
                }
                startActivity(R.anim.serv_stay);
            } else {
                enterEditMode();
            }
        }
    }

    private void bindModelNumber() {
        if (this.consumerProduct.isShowModelNumber()) {
            this.llModelNo.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(this.consumerProduct.getModelNo())) {
                this.etModelNumber.setText(this.consumerProduct.getModelNo());
                return;
            }
            return;
        }
        // With the model number hidden, the alternate key becomes the last field and its keyboard
        // action finishes input.
        this.etProductAlternateKey.setImeOptions(EditorInfo.IME_ACTION_DONE);
        this.llModelNo.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        // Disposes the presenter before the view is torn down by the superclass.
        if (this.presenter != null) {
            this.presenter.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before rebinding so the refresh happens once per request.
        if (this.needsRefresh) {
            this.needsRefresh = false;
            bindDetails();
        }
    }

    @Override
    protected void bindComponent(ActivityInjector activityInjector) {
        activityInjector.inject(this);
    }

    @Override
    public void reset() {
        hideLoading();
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.serv_fragment_device_details, viewGroup, false);
    }

    /**
     * The first matching branch wins. Tag-only editing applies to products that are not editable
     * but tag-editable, to saved products with a valid warranty check, and to verified products.
     * All other products get the full form: a warranty selector preset from the product, the date
     * row when under warranty, and btnUpdate.
     */
    public void enterEditMode() {
        this.ivClose.setVisibility(View.VISIBLE);
        this.ivEdit.setVisibility(View.GONE);
        this.warrantyEditing = false;
        if (!this.consumerProduct.isEditable() && this.consumerProduct.isTagEditable()) {
            focusTagField();
            this.btnUpdateTag.setVisibility(View.VISIBLE);
            this.tvInWaranty.setVisibility(View.VISIBLE);
        } else if (this.consumerProduct.getConsumerProductID() != 0 && this.consumerProduct.isWarrantyCheckValid()) {
            focusTagField();
            this.btnUpdateTag.setVisibility(View.VISIBLE);
        } else if (this.consumerProduct.IsVerified() || this.consumerProduct.getVerifiedByEngineer() == 1) {
            focusTagField();
            this.btnUpdateTag.setVisibility(View.VISIBLE);
        } else {
            focusTagField();
            this.ivCalender.setVisibility(View.VISIBLE);
            this.btnYes.setSelected(this.consumerProduct.IsUnderWarranty());
            this.btnNo.setSelected(!this.consumerProduct.IsUnderWarranty());
            this.llWarrantySelector.setVisibility(View.VISIBLE);
            this.tvInWaranty.setVisibility(View.GONE);
            this.warrantyEditing = true;
            this.rlWarrantyDate.setVisibility(this.consumerProduct.IsUnderWarranty() ? View.VISIBLE : View.GONE);
            // App-downloaded devices keep their identifier fields disabled from bindDetails, so
            // only the tag is editable.
            if (!this.consumerProduct.IsAppDownlodedDevice()) {
                setFieldsEnabled(true);
            }
            this.btnUpdate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears focus and tells the listener edit mode is off, then bindDetails puts back the
     * read-only layout and the product's stored values.
     */
    public void hideEditDetails() {
        if (getActivity() != null) {
            View currentFocus = getActivity().getCurrentFocus();
            if (currentFocus != null) {
                currentFocus.clearFocus();
            }
            if (this.deviceDetailsListener != null) {
                this.deviceDetailsListener.setEditMode(false);
            }
        }
        hideKeyboard();
        bindDetails();
    }

    public void onEditClicked() {
        // Both the edit and update actions are handed to runIfOnline with a null second argument.
        runIfOnline(this::enterEditMode, null);
    }

    public void onUpdateClicked() {
        runIfOnline(() -> DeviceInfoFragment.this.submitDetails(), null);
    }

    /**
     * Does nothing unless the full form has Yes selected and the fragment is attached. The picked
     * date arrives through onDateSelected.
     */
    public void setDateWarrantyTill() {
        if (this.warrantyEditing && getActivity() != null) {
            hideKeyboard();
            this.warrantyCalendar = Calendar.getInstance();
            SelectDateFragment.newInstance(this, getString(R.string.serv_device_in_warranty_till), true).show(getActivity().getSupportFragmentManager(), "selectDate");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.connected = true;
        loadArguments();
    }

    @Override
    public void refresh() {
        showLoading(getString(R.string.serv_processing), false);
    }

    @Override
    protected SessionCallback getCallbacks() {
        return this;
    }

    /**
     * Arguments take priority. The fallback requires the host to be DeviceDetailsActivity, and it
     * also takes the edit-mode flag from there.
     */
    public void loadArguments() {
        if (getArguments() != null) {
            this.editMode = getArguments().getBoolean("IsEditMode", false);
            this.consumerProduct = getArguments().getParcelable("ConsumerProduct");
        }
        if (getActivity() instanceof DeviceDetailsListener) {
            this.deviceDetailsListener = (DeviceDetailsListener) getActivity();
        }
        if (this.consumerProduct == null && getActivity() != null) {
            this.consumerProduct = ((DeviceDetailsActivity) getActivity()).getConsumerProduct();
            this.editMode = ((DeviceDetailsActivity) getActivity()).isEditMode();
        }
        // Without a product, the screen stays unbound and only an error toast is shown.
        if (this.consumerProduct == null) {
            setStatus(getString(R.string.serv_something_went_wrong), true);
            return;
        }
        bindDetails();
        loadDeviceDetails();
    }

    /**
     * Enabling also moves focus to the tag field.
     */
    private void setFieldsEnabled(boolean enabled) {
        this.etProductUniqueId.setEnabled(enabled);
        this.etProductAlternateKey.setEnabled(enabled);
        this.etProductSerial.setEnabled(enabled);
        this.etModelNumber.setEnabled(enabled);
        this.etProductTag.setEnabled(enabled);
        if (enabled) {
            this.etProductTag.requestFocus();
        }
    }

    @Override
    public void setStatus(String message, boolean isError) {
        showToast(message, Toast.LENGTH_SHORT, isError);
    }

    /**
     * A threshold of 1 shows suggestions after one typed character. Touching the field shows the
     * whole list, and returning false lets the touch still reach the field.
     */
    @Override
    public void setModelNumbers(ArrayList<String> modelNumbers) {
        this.etModelNumber.setAdapter(new ArrayAdapter<>(this.baseContext, android.R.layout.simple_list_item_1, modelNumbers));
        this.etModelNumber.setThreshold(1);
        this.etModelNumber.setOnTouchListener((view, motionEvent) -> {
            DeviceInfoFragment.this.etModelNumber.showDropDown();
            return false;
        });
    }

    /**
     * Both the display text and the submitted ISO-style value come from the picked calendar.
     */
    @Override
    public void onDateSelected(Calendar calendar) {
        this.warrantyCalendar = calendar;
        this.tvWarrantyTillDate.setText(DateUtils.formatDate(this.warrantyCalendar, "dd MMM yyyy", this.baseContext));
        this.warrantyTillIso = DateUtils.formatDate(this.warrantyCalendar, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", this.baseContext);
    }

    /**
     * When both products are non-null, the device state, config, brand, subcategory, product and
     * product details of the current product are copied onto the new one before it replaces it.
     * The new product is then posted on the event bus as "deviceUpdatedWithDetails" and passed to
     * the listener. hideEditDetails runs in every case, rebinding whichever product is current.
     */
    @Override
    public void setConsumerProduct(ConsumerProduct consumerProduct) {
        if (!(consumerProduct == null || this.consumerProduct == null)) {
            consumerProduct.setDeviceState(this.consumerProduct.getDeviceState());
            consumerProduct.setProductConfig(this.consumerProduct.getProductConfig());
            consumerProduct.setBrand(this.consumerProduct.getBrand());
            consumerProduct.setProductSubCategory(this.consumerProduct.getProductSubCategory());
            consumerProduct.setProduct(this.consumerProduct.getProduct());
            consumerProduct.setProductDetails(this.consumerProduct.getProductDetails());
            this.consumerProduct = consumerProduct;
            RxEventBus.post("deviceUpdatedWithDetails", this.consumerProduct);
            this.editMode = false;
            if (this.deviceDetailsListener != null) {
                this.deviceDetailsListener.onProductChanged(this.consumerProduct);
                this.deviceDetailsListener.setEditMode(false);
            }
        }
        hideEditDetails();
    }

    /**
     * Opens SerialIMEIActivity with the current product, the constant 8 and the product's allowed
     * values, then applies the given enter animation with serv_stay as the exit.
     */
    private void startActivity(int enterAnimation) {
        ConsumerProduct consumerProduct = this.consumerProduct;
        startActivity(SerialIMEIActivity.createIntent(this.baseContext, consumerProduct, 8, consumerProduct.getAllowedValues()));
        overrideTransition(enterAnimation, R.anim.serv_stay);
    }
}
