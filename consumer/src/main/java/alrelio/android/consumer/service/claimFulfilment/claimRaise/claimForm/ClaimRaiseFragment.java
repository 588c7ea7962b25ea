/*
 * Collects the details of a damage claim on a form whose visible sections follow the flags of the
 * product details passed in the arguments, checks them, and passes a claim argument object on to
 * invoice upload, area search or the presenter. Once both parcelables are read, the matching
 * sections are shown, listeners are attached and damage types and bill documents are requested.
 * After that, text watchers, the date and time pickers, the voice screen result and the typing
 * dialog update shared fields (incident date and time, description, voice attachment, selected
 * damage) and re-run updateNextButton to show or hide Next. Next runs validateForm with error
 * toasts and shows a disclaimer sheet. Confirming it saves the alternate number through the
 * presenter, or goes straight to proceedWithClaim when none is entered. The presenter reports back
 * through showDamages, showAttachments and showClaimRequest, and a claim with a nonzero request ID
 * opens the response screen and finishes the activity.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.flipboard.bottomsheet.BottomSheetLayout;

import java.util.ArrayList;
import java.util.Calendar;

import com.orhanobut.logger.Logger;
import com.orhanobut.hawk.Hawk;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.injection.DrawableIds;
import app.injection.LayoutIds;
import app.injection.ResourceIds;
import app.session.presenter.SessionCallback;
import app.ui.base.BaseFragment;

import alrelio.android.consumer.common.customViews.LinedEditText;
import alrelio.android.consumer.common.dateTimeBS.SelectDateFragment;
import alrelio.android.consumer.common.dateTimeBS.SelectTimeFragment;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice.UploadInvoiceFragment;
import alrelio.android.consumer.service.issues.speakIssue.SpeakIssueActivity;
import alrelio.android.consumer.service.models.claimFulfilment.ConsumerClaimRequest;
import alrelio.android.consumer.service.models.claimFulfilment.DamageResponse;
import alrelio.android.consumer.service.models.claimFulfilment.InvoiceForClaimArguments;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseActivity;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.DateUtils;
import alrelio.android.consumer.util.FragmentNavigator;

/**
 * Serves as the claim view for the presenter, as the date range source for the date picker and as
 * the listener for the time picker.
 */
public class ClaimRaiseFragment extends BaseFragment
        implements ClaimRaiseView, SelectDateFragment.DateRangeProvider, SelectTimeFragment.TimeSelectionListener {
    /**
     * Loads damage types and bill documents, updates the alternate number and raises the claim; it
     * is disposed in onDestroyView.
     */
    ClaimFormPresenter presenter;

    /**
     * Shown by showProgress and hidden by reset, always opposite to rlClaimForm.
     */
    RelativeLayout rlLoader;

    RelativeLayout rlClaimForm;

    LinearLayout llDetailsOfDamage;

    LinedEditText etDetailsOfDamage;

    RelativeLayout rlDateOfDamage;

    RelativeLayout rlTimeOfDamage;

    RelativeLayout rlDamageType;

    RelativeLayout rlPlaceOfDamage;

    RelativeLayout rlDescriptionOfDamage;

    RelativeLayout rlLocationOfDevice;

    RelativeLayout rlDeviceSwitchingOn;

    LinearLayout llAlternateMobileNumber;

    Button btnNext;

    GridView gvDamages;

    TextView tvDateOfDamage;

    TextView tvTimeOfDamage;

    TextView tvDetailsOfDamage;

    EditText etPlaceOfDamage;

    EditText etLocationOfDevice;

    /**
     * The selected state of this view and btnNo is the device switching answer that both
     * validation methods read.
     */
    TextView btnYes;

    TextView btnNo;

    EditText etAlternateMobileNumber;

    LinearLayout llRecordVoice;

    ImageView icRecordVoice;

    TextView tvRecordVoice;

    LinearLayout llWriteText;

    ImageView icWriteText;

    TextView tvWriteText;

    /**
     * Stays null until showDamages receives a non-empty list, which is why proceedWithClaim and
     * sendClaimRequest check it before reading the selected damage.
     */
    private DamageAdapter damageAdapter;
    /**
     * Starts true; it is cleared when the product or plan needs no invoice, or when the presenter
     * returns existing attachments, and it decides whether proceedWithClaim opens invoice upload.
     */
    private boolean invoiceUploadNeeded = true;
    /**
     * Defaults to true, so setupFormVisibility preselects Yes and the switching-on question starts
     * out answered.
     */
    private boolean deviceSwitchedOn = true;
    /**
     * A new dialog is built on each typeText call; the dismiss and save handlers use this field to
     * close the current one.
     */
    private Dialog typeDialog;
    /**
     * -1 means no damage is chosen; showDamages sets 0 when exactly one type or no types come
     * back, which meets the requirement.
     */
    private int selectedDamageIndex = -1;
    /**
     * A full timestamp string built in onDateSelected as year-month-day, a T, a time, ".000" and
     * the time zone suffix, later merged with the chosen time.
     */
    private String incidentDate;
    /**
     * Held as "HH:mm:00", for example "09:05:00", as built in onTimeSelected.
     */
    private String incidentTime;
    /**
     * Trimmed description text, set by descriptionWatcher in inline mode or by the dialog's save
     * in voice mode.
     */
    private String damageDescription;
    private String placeOfDamage;
    private String placeOfDevice;
    private String alternateNumber;
    /**
     * Set from the SpeakIssueActivity result; any recording satisfies the description rule in
     * voice mode.
     */
    private AttachFile voiceAttachment;
    private ConsumerProduct consumerProduct;
    private ProductDetails productDetails;
    private String serviceCategory;
    /**
     * The dial code followed by a hyphen; the alternate number field keeps this text at its start,
     * and it is stripped before any digit check.
     */
    private String mobilePrefix = String.format("%s-", AppConfigHelper.getCountryDialCode());

    /**
     * Attached to the four editable fields so that each keystroke re-evaluates whether Next can be
     * shown.
     */
    private final TextWatcher validationWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateNextButton();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    
    /**
     * Attached only when the description is typed inline, not in voice mode.
     */
    private final TextWatcher descriptionWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Trimming makes the 100-character minimum count only real content, so leading or
            // trailing spaces do not help reach it.
            damageDescription = s.toString().trim();
            tvDetailsOfDamage.setText(buildDescriptionHint(damageDescription.length()));
            updateNextButton();
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Removes the last newline found, which undoes an Enter press; the delete itself fires
            // the watchers again, so further pasted newlines are stripped one per pass.
            for (int i = s.length() - 1; i >= 0; i--) {
                if (s.charAt(i) == '\n') {
                    s.delete(i, i + 1);
                    break;
                }
            }
        }
    };
    
    /**
     * Runs both when a field gains focus and when it loses focus; highlightField and
     * showFieldError only mark an error once the field has lost focus.
     */
    private final View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Skips the work when the fragment is detached or its activity is closing, because the
            // toasts and drawables below need a live context.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }

            int id = v.getId();
            if (id == ResourceIds.etPlaceOfDamage) {
                // Fewer than 3 trimmed characters counts as too short.
                if (etPlaceOfDamage.getText().toString().trim().length() < 3) {
                    highlightField(etPlaceOfDamage);
                    showFieldError(etPlaceOfDamage);
                }
            } else if (id == ResourceIds.etDetailsOfDamage) {
                // The details field marks errors by the colour of its drawn lines rather than its
                // background: red after it loses focus with under 100 characters, and the normal
                // underline otherwise.
                if (etDetailsOfDamage.getText().toString().trim().length() < 100) {
                    if (!etDetailsOfDamage.hasFocus()) {
                        etDetailsOfDamage.setLineColor(ContextCompat.getColor(baseContext, R.color.serv_errorRed), true);
                    } else
                        etDetailsOfDamage.setLineColor(ContextCompat.getColor(baseContext, R.color.serv_editTextFocusUnderline), false);
                } else
                    etDetailsOfDamage.setLineColor(ContextCompat.getColor(baseContext, R.color.serv_editTextFocusUnderline), false);
            } else if (id == ResourceIds.etLocationOfDevice) {
                if (etLocationOfDevice.getText().toString().trim().length() < 3) {
                    highlightField(etLocationOfDevice);
                    showFieldError(etLocationOfDevice);
                }
            } else if (id == ResourceIds.etAlternateMobileNumber) {
                // The field always starts with the dial code prefix, so only the digits after it are checked
                String number = etAlternateMobileNumber.getText().toString().trim().replace(mobilePrefix, "");
                // An empty number is accepted because the field is optional; otherwise exactly 10
                // digits are needed after the prefix, so 5 typed digits are flagged while 0 or 10
                // pass.
                if (number.length() != 0 && number.length() != 10) {
                    highlightField(etAlternateMobileNumber);
                    showFieldError(etAlternateMobileNumber);
                }
            }
        }
    };

    /**
     * Uses the same keys that newInstance writes; the form is set up only when both parcelables
     * are present, otherwise the inflated layout is left as it is.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            consumerProduct = args.getParcelable("ConsumerProduct");
            productDetails = args.getParcelable("SelectedProductDetails");
            serviceCategory = args.getString("ServiceCategory");
            if (consumerProduct == null || productDetails == null) {
                Logger.d("consumerProduct or productDetails not available");
            } else {
                setupFormVisibility();
            }
        } else {
            Logger.d("data not received");
        }
    }

    /**
     * Shows or hides each section according to its requires flag, then attaches listeners, starts
     * loading data and restores any values held in the fields.
     */
    public void setupFormVisibility() {
        rlDateOfDamage.setVisibility(productDetails.isRequiresDateOfDamage() ? View.VISIBLE : View.GONE);
        rlTimeOfDamage.setVisibility(productDetails.isRequiresTimeOfDamage() ? View.VISIBLE : View.GONE);
        rlDamageType.setVisibility(productDetails.isRequiresTypeOfDamage() ? View.VISIBLE : View.GONE);
        rlPlaceOfDamage.setVisibility(productDetails.isRequiresPlaceOfDamage() ? View.VISIBLE : View.GONE);
        rlLocationOfDevice.setVisibility(productDetails.isRequiresPlaceOfDevice() ? View.VISIBLE : View.GONE);
        rlDeviceSwitchingOn.setVisibility(productDetails.isRequiresDeviceSwitchingOnStatus() ? View.VISIBLE : View.GONE);
        llAlternateMobileNumber.setVisibility(productDetails.isRequiresAlternateNumber() ? View.VISIBLE : View.GONE);
        // Allows the maximum number of digits plus the dial code plus one for the hyphen; a
        // 3-character dial code with 10 maximum digits gives a limit of 14 characters.
        etAlternateMobileNumber.setFilters(new InputFilter[] { new InputFilter.LengthFilter(AppConfigHelper.getMaxPhoneDigits() + AppConfigHelper.getCountryDialCode().length() + 1) });

        // In voice mode the record-or-write choice row is shown and the inline editor is hidden;
        // otherwise the inline description section is shown with the hint for 0 characters.
        if (productDetails.isRequiresDamageDescriptionVoice()) {
            llDetailsOfDamage.setVisibility(View.VISIBLE);
            etDetailsOfDamage.setVisibility(View.GONE);
        } else {
            rlDescriptionOfDamage.setVisibility(productDetails.isRequiresDamageDescriptionText() ? View.VISIBLE : View.GONE);
            tvDetailsOfDamage.setText(buildDescriptionHint(0));
        }

        bindListeners();
        loadDamageTypes();
        checkInvoiceRequirement();

        // Re-applies the held device answer so the Yes/No selection matches deviceSwitchedOn.
        if (deviceSwitchedOn) deviceSwitchingOn();
        else deviceNotSwitchingOn();

        // The fields keep their values when the same fragment instance rebuilds its view, so
        // previously picked values are shown again.
        if (!TextUtils.isEmpty(incidentDate)) {
            String date = DateUtils.formatDate(incidentDate, "dd MMM, yyyy", baseContext);
            tvDateOfDamage.setText(date);
        }
        if (!TextUtils.isEmpty(incidentTime)) {
            tvTimeOfDamage.setText(DateUtils.formatTime(incidentTime, baseContext));
        }

        // Prefills the alternate number stored in Hawk after the prefix, or just the prefix so
        // that typing starts after it; setText also fires validationWatcher.
        String consumerAltMobile = Hawk.get("ConsumerAltMobile");
        if (!TextUtils.isEmpty(consumerAltMobile)) {
            etAlternateMobileNumber.setText(String.format("%s%s", mobilePrefix, consumerAltMobile));
        } else {
            etAlternateMobileNumber.setText(mobilePrefix);
        }
        // Runs a final check and sets the selected look of the choice row from the restored state.
        updateNextButton();
        updateWriteTextSelection();
        updateVoiceSelection();
    }

    private void bindListeners() {
        etPlaceOfDamage.addTextChangedListener(validationWatcher);
        etPlaceOfDamage.setOnFocusChangeListener(focusListener);
        etDetailsOfDamage.addTextChangedListener(validationWatcher);
        etDetailsOfDamage.setOnFocusChangeListener(focusListener);
        etLocationOfDevice.addTextChangedListener(validationWatcher);
        etLocationOfDevice.setOnFocusChangeListener(focusListener);
        etAlternateMobileNumber.addTextChangedListener(validationWatcher);
        etAlternateMobileNumber.setOnFocusChangeListener(focusListener);
        // The details field then has two watchers; descriptionWatcher keeps damageDescription and
        // the count hint in step with the inline text.
        if (!productDetails.isRequiresDamageDescriptionVoice()) etDetailsOfDamage.addTextChangedListener(descriptionWatcher);
    }

    public void loadDamageTypes() {
        // The presenter answers through showDamages; nothing is requested when no damage type is
        // needed.
        if (productDetails.isRequiresTypeOfDamage()) presenter.loadDamageTypes(session.getConsumerId(), productDetails == null ? 0 : productDetails.getSoldPlanID());
    }

    public void checkInvoiceRequirement() {
        // No invoice is needed when activation of the product or a claim on the plan does not
        // require one; otherwise the bill documents are loaded, and showAttachments clears the
        // flag if any exist.
        if (productDetails != null && (!consumerProduct.isInvoiceRequiredForActivation() || !productDetails.isRequiresInvoiceForClaim())) {
            invoiceUploadNeeded = false;
        } else presenter.loadBillDocuments(consumerProduct.getConsumerProductID());
    }

    /**
     * Keeps the flag and the Yes/No selected state in step, because validation reads the selected
     * state and not the flag.
     */
    public void deviceSwitchingOn() {
        deviceSwitchedOn = true;
        btnYes.setSelected(true);
        btnNo.setSelected(false);
        updateNextButton();
    }

    public void deviceNotSwitchingOn() {
        deviceSwitchedOn = false;
        btnNo.setSelected(true);
        btnYes.setSelected(false);
        updateNextButton();
    }

    /**
     * Passes this fragment as the DateRangeProvider, so the picker takes its limits from
     * getInitialDate, getMinDate and getMaxDate and reports back through onDateSelected.
     */
    public void showDatePickerBottomSheet() {
        if (getActivity() == null) return;
        SelectDateFragment fragment = SelectDateFragment.newInstance(this, getString(R.string.serv_selecte_date_of_damage));
        fragment.show(getActivity().getSupportFragmentManager(), "selectDate");
    }

    public void showTimePicketBottomSheet() {
        if (getActivity() == null) return;
        // The chosen time comes back through onTimeSelected.
        SelectTimeFragment timeFragment = SelectTimeFragment.newInstance(this, getString(R.string.serv_select_time_of_damage));
        timeFragment.show(getActivity().getSupportFragmentManager(), "selectTime");
    }

    public void recordVoice() {
        // Passes the current voice attachment in; request code 51 is the one onActivityResult
        // matches to read the recording.
        Intent intent = SpeakIssueActivity.newIntent(baseContext, 0, voiceAttachment, false, true, false);
        startActivityForResult(intent, 51);
    }

    /**
     * Opens a bottom-anchored, full-width dialog for typing the description; the text is stored
     * only through onDialogSave.
     */
    public void typeText() {
        typeDialog = new Dialog(baseContext, R.style.serv_DialogSlideAnim);
        Window window = typeDialog.getWindow();
        if (window == null) return;
        window.setGravity(Gravity.BOTTOM);
        // Opens the keyboard together with the dialog.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        typeDialog.setContentView(LayoutIds.serv_dailog_damage_description);
        typeDialog.setCancelable(true);
        typeDialog.setCanceledOnTouchOutside(true);

        typeDialog.findViewById(ResourceIds.tvTitle).setVisibility(View.GONE);
        final TextView description = typeDialog.findViewById(ResourceIds.tvDescription);
        final LinedEditText input = typeDialog.findViewById(ResourceIds.etInput);
        final Button btnNo = typeDialog.findViewById(ResourceIds.btnNo);
        final Button btnYes = typeDialog.findViewById(ResourceIds.btnYes);
        // Save starts with the disabled look and state until the watcher below decides otherwise.
        btnYes.setBackground(ContextCompat.getDrawable(baseContext, DrawableIds.serv_border_rectangle_fill_disabled));
        btnYes.setTextColor(ContextCompat.getColor(baseContext, R.color.serv_white));
        btnYes.setEnabled(false);

        description.setVisibility(View.VISIBLE);
        description.setText(buildDescriptionHint(0));
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the remaining count for the trimmed input as it is typed.
                description.setText(buildDescriptionHint(s.toString().trim().length()));

                // Save is disabled when both the stored description and the input are empty, and
                // disabled when the input holds 1 to 99 characters; otherwise it is enabled. An
                // empty input with a stored description enables Save, which lets the user clear
                // the description.
                if (TextUtils.isEmpty(damageDescription) && TextUtils.isEmpty(s.toString().trim())) {
                    btnYes.setEnabled(false);
                    btnYes.setBackground(ContextCompat.getDrawable(baseContext, DrawableIds.serv_border_rectangle_fill_disabled));
                    btnYes.setTextColor(ContextCompat.getColor(baseContext, R.color.serv_white));
                } else if (!TextUtils.isEmpty(s.toString().trim()) && input.getText().toString().trim().length() < 100) {
                    btnYes.setEnabled(false);
                    btnYes.setBackground(ContextCompat.getDrawable(baseContext, DrawableIds.serv_border_rectangle_fill_disabled));
                    btnYes.setTextColor(ContextCompat.getColor(baseContext, R.color.serv_white));
                } else {
                    btnYes.setBackground(ContextCompat.getDrawable(baseContext, DrawableIds.serv_accent_button_ripple));
                    btnYes.setTextColor(ContextCompat.getColor(baseContext, R.color.serv_colorAccentText));
                    btnYes.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = s.length() - 1; i >= 0; i--) {
                    if (s.charAt(i) == '\n') {
                        s.delete(i, i + 1);
                        break;
                    }
                }
            }
        });

        input.setHint(R.string.serv_hint_type_here);
        // Setting the stored text fires the watcher above, so the count and the Save state reflect
        // the existing description.
        input.setText(damageDescription);
        input.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen._5dp));
        btnNo.setText(R.string.serv_cancel);
        btnYes.setText(R.string.serv_save);

        // Sets Save from the stored description alone: enabled when one exists and disabled when
        // none does.
        if (TextUtils.isEmpty(damageDescription)) btnYes.setEnabled(false);
        else btnYes.setEnabled(true);

        btnYes.setOnClickListener(v -> onDialogSave(input, v));

        btnNo.setOnClickListener(this::dismissTypeDialog);

        // Any kind of dismissal, whether Save, Cancel, a tap outside or back, refreshes Next and
        // the write-text highlight.
        typeDialog.setOnDismissListener(this::onTypeDialogDismissed);

        typeDialog.show();
        // Puts the cursor in the input so typing can start at once.
        input.requestFocus();
    }

    @Override
    protected void bindComponent(ActivityInjector injector) {
        // Hands this fragment to the injector for its dependencies.
        injector.inject(this);
    }

    @Override
    protected SessionCallback getCallbacks() {
        return this;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.serv_fragment_claim_raise, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar(getString(R.string.serv_damage_details), R.color.serv_toolbar_text, R.color.serv_toolbar, DrawableIds.serv_ic_back);
        // Arguments are read after the toolbar is set up, and setting up the form depends on them.
        readArguments();

        // Starts the details field with the normal underline colour.
        etDetailsOfDamage.setLineColor(ContextCompat.getColor(baseContext, R.color.serv_editTextFocusUnderline), false);
    }

    @Override
    public void reset() {
        // Hides the loader and shows the form, undoing showProgress.
        hideLoading();
        rlLoader.setVisibility(View.GONE);
        rlClaimForm.setVisibility(View.VISIBLE);
    }

    @Override
    public void refresh() {
    }

    @Override
    public void setStatus(String message, boolean isError) {
        showError(message, isError);
    }

    @Override
    public void showProgress() {
        rlLoader.setVisibility(View.VISIBLE);
        rlClaimForm.setVisibility(View.GONE);
    }

    @Override
    public Calendar getInitialDate() {
        // The picker opens on today.
        return Calendar.getInstance();
    }

    @Override
    public long getMinDate() {
        // The purchase date is the earliest date allowed; with no purchase date the limit is 0,
        // the epoch, which sets no practical lower bound.
        return (TextUtils.isEmpty(consumerProduct.getDateOfPurchase())) ?
                0 : DateUtils.toCalendar(consumerProduct.getDateOfPurchase(), baseContext).getTimeInMillis();
    }

    @Override
    public long getMaxDate() {
        // Blocks future days in the picker; a future time on today is caught separately by the
        // date, time and form checks.
        return Calendar.getInstance().getTimeInMillis();
    }

    @Override
    public void showDamages(ArrayList<DamageResponse> list) {
        // Builds the adapter and grid for a non-empty list; an empty or null list hides the
        // section instead.
        if (list != null && list.size() > 0) {
            damageAdapter = new DamageAdapter(list, this::onDamageSelected);
            // Restores an earlier choice when the types are loaded again.
            if (selectedDamageIndex != -1) damageAdapter.setSelectedPosition(selectedDamageIndex);

            // A single type is selected automatically; with more types the section is forced
            // visible so the user can pick one.
            if (list.size() == 1) {
                selectedDamageIndex = 0;
                damageAdapter.setSelectedPosition(selectedDamageIndex);
            } else {
                rlDamageType.setVisibility(View.VISIBLE);
            }

            gvDamages.setAdapter(damageAdapter);

            if (list.size() > 3) {
                // Grid shows three damages per row; size it so every row is visible
                int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                // Measuring with no size limit gives the natural height of one row, which is used
                // as the row height below.
                gvDamages.measure(measureSpec, measureSpec);

                int height = gvDamages.getMeasuredHeight();
                int remaining = list.size() % 3;
                // Rounds up to whole rows: 7 damages give 7 / 3 = 2 with remainder 1, so 3 rows,
                // and a height of 3 row heights plus 2 gaps of 10dp.
                int rows = list.size() / 3;
                if (remaining != 0) rows = rows + 1;

                int pixels = (height * rows) + ((rows - 1) * getResources().getDimensionPixelSize(R.dimen._10dp));
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, pixels);
                // The new layout params replace the old ones, so the rule that places the grid
                // below the damage type title must be set again.
                lp.addRule(RelativeLayout.BELOW, ResourceIds.tvDamageType);
                lp.setMargins(0, getResources().getDimensionPixelSize(R.dimen._10dp), 0, 0);
                gvDamages.setLayoutParams(lp);
            }
        } else {
            // With no types, index 0 meets the type requirement so the claim can go ahead;
            // damageAdapter stays null, so no damage is sent.
            selectedDamageIndex = 0;
            rlDamageType.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAttachments(ArrayList<AttachFile> list) {
        // Any bill document already on file means no invoice upload step is needed.
        if (list.size() > 0) invoiceUploadNeeded = false;
    }

    public void altNoAfterTextChange(Editable s) {
        // Puts the prefix back if the user deletes into it, and moves the cursor to just after it.
        if (s.length() < mobilePrefix.length()) {
            etAlternateMobileNumber.setText(mobilePrefix);
            etAlternateMobileNumber.setSelection(mobilePrefix.length());
        }
    }

    @Override
    public void showMessage(String message) {
        showLoading(message, false);
    }

    @Override
    public void showError(String message, boolean showAsToast) {
        showToast(message, 0, showAsToast);
    }

    private void onDamageSelected(View view, Object item, int position) {
        // Stores the adapter's reported position, which both validation methods compare against
        // -1.
        selectedDamageIndex = position;
        updateNextButton();
    }

    private void onDisclaimerConfirmed(BottomSheetLayout sheet, View view) {
        // Closes the disclaimer before the alternate number step starts.
        sheet.dismissSheet();
        verifyAlternateNumber();
    }

    private void verifyAlternateNumber() {
        // Strips the prefix; a non-empty number is saved through the presenter first, while an
        // empty one goes straight to proceedWithClaim.
        alternateNumber = etAlternateMobileNumber.getText().toString().trim();
        alternateNumber = alternateNumber.replace(mobilePrefix, "");
        if (!TextUtils.isEmpty(alternateNumber)) {
            presenter.updateAlternateMobileNumber(session.getConsumerId(), alternateNumber);
        } else {
            proceedWithClaim();
        }
    }

    /**
     * Builds a separate argument set only for tracking the raised claim, with the device state
     * given as "On" or "Off".
     */
    private void sendClaimRequest() {
        InvoiceForClaimArguments args = new InvoiceForClaimArguments();
        args.setIncidentDate(incidentDate);
        args.setPlaceOfDamage(placeOfDamage);
        args.setPlaceOfDevice(placeOfDevice);
        args.setDescriptionOfDamage(damageDescription);
        args.setDeviceSwitchOn((deviceSwitchedOn) ? "On" : "Off");
        if (damageAdapter != null) {
            args.setDamage(damageAdapter.getSelectedDamage().getDisplayText());
        }

        presenter.trackRaiseClaim(getActivity(), consumerProduct, args);
    }

    private void updateWriteTextSelection() {
        // Highlights the write-text option when a description is stored.
        if (!TextUtils.isEmpty(damageDescription)) {
            llWriteText.setSelected(true);
            tvWriteText.setSelected(true);
            icWriteText.setSelected(true);
        } else {
            llWriteText.setSelected(false);
            tvWriteText.setSelected(false);
            icWriteText.setSelected(false);
        }
    }

    private void updateVoiceSelection() {
        // Highlights the record-voice option when a recording is attached.
        if (voiceAttachment != null) {
            llRecordVoice.setSelected(true);
            tvRecordVoice.setSelected(true);
            icRecordVoice.setSelected(true);
        } else {
            llRecordVoice.setSelected(false);
            tvRecordVoice.setSelected(false);
            icRecordVoice.setSelected(false);
        }
    }

    /**
     * Applies the same rules as validateForm without error toasts, hiding Next while any required
     * value is missing; it also refreshes the place and number fields from the inputs.
     */
    private void updateNextButton() {
        placeOfDamage = etPlaceOfDamage.getText().toString().trim();
        placeOfDevice = etLocationOfDevice.getText().toString().trim();
        alternateNumber = etAlternateMobileNumber.getText().toString().trim();

        if ((TextUtils.isEmpty(incidentDate) && productDetails.isRequiresDateOfDamage()) ||
                (TextUtils.isEmpty(incidentTime) && productDetails.isRequiresTimeOfDamage()) ||
                ((TextUtils.isEmpty(placeOfDamage) || placeOfDamage.length() < 3) && productDetails.isRequiresPlaceOfDamage()) ||
                ((TextUtils.isEmpty(placeOfDevice) || placeOfDevice.length() < 3) && productDetails.isRequiresPlaceOfDevice()) ||
                (selectedDamageIndex == -1 && productDetails.isRequiresTypeOfDamage()) ||
                !isAlternateNumberValid(alternateNumber, false) ||
                !isDescriptionValid() ||
                (!btnYes.isSelected() && !btnNo.isSelected() && productDetails.isRequiresDeviceSwitchingOnStatus())) {
            btnNext.setVisibility(View.GONE);
        } else {
            btnNext.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks the fields in order and stops at the first failure, showing a toast and, for text
     * fields, moving focus there; this order differs from the one in updateNextButton.
     */
    private boolean validateForm() {
        placeOfDamage = etPlaceOfDamage.getText().toString().trim();
        placeOfDevice = etLocationOfDevice.getText().toString().trim();
        alternateNumber = etAlternateMobileNumber.getText().toString().trim();

        if (TextUtils.isEmpty(incidentDate) && productDetails.isRequiresDateOfDamage()) {
            showError(getString(R.string.serv_please_provide_date_of_damage), true);
            return false;
        }

        if (TextUtils.isEmpty(incidentTime) && productDetails.isRequiresTimeOfDamage()) {
            showError(getString(R.string.serv_please_provice_time_of_damage), true);
            return false;
        }

        if ((TextUtils.isEmpty(placeOfDamage) || placeOfDamage.length() < 3) && productDetails.isRequiresPlaceOfDamage()) {
            showError(getString(R.string.serv_please_provide_place_of_damage), true);
            etPlaceOfDamage.requestFocus();
            return false;
        }

        if (!isDescriptionValid()) {
            showError(getString(R.string.serv_please_provide_enough_description), true);
            etDetailsOfDamage.requestFocus();
            return false;
        }

        if ((TextUtils.isEmpty(placeOfDevice) || placeOfDevice.length() < 3) && productDetails.isRequiresPlaceOfDevice()) {
            showError(getString(R.string.serv_please_provide_device_position_at_time_of_damage), true);
            etLocationOfDevice.requestFocus();
            return false;
        }

        if (selectedDamageIndex == -1 && productDetails.isRequiresTypeOfDamage()) {
            showError(getString(R.string.serv_please_choose_damage_type), true);
            return false;
        }

        if (!btnYes.isSelected() && !btnNo.isSelected() && productDetails.isRequiresDeviceSwitchingOnStatus()) {
            showError(getString(R.string.serv_please_tell_device_switching_on), true);
            return false;
        }

        if (productDetails.isRequiresDateOfDamage() || productDetails.isRequiresTimeOfDamage()) {
            // Fills missing parts before the future check: with only the date required and no
            // time, midnight is used; with only the time required, today's date is used. These
            // defaults are written back into the fields.
            incidentTime = (TextUtils.isEmpty(incidentTime)) ? "00:00:00" : incidentTime;
            incidentDate = (TextUtils.isEmpty(incidentDate)) ? DateUtils.getCurrentDate(baseContext) : incidentDate;
            String inDate = DateUtils.combineDateAndTime(incidentDate, incidentTime, baseContext);
            String currDate = DateUtils.getCurrentDateTime(baseContext);
            Logger.d("inDate : " + inDate + " current date : " + currDate);
            // Rejects an incident timestamp later than the current one, such as today's date with
            // a time an hour from now.
            if (DateUtils.parseDate(inDate, baseContext).after(DateUtils.parseDate(currDate, baseContext))) {
                showError(getString(R.string.serv_cant_choose_future_date_time), true);
                return false;
            }
        }

        // The alternate number is checked last, and its result is the result of the whole form
        // check.
        return isAlternateNumberValid(alternateNumber, true);
    }

    private boolean isAlternateNumberValid(String alternateNumber, boolean showToast) {
        // An empty number passes; otherwise its digit count must be accepted by
        // AppConfigHelper.isServiceTypeSupported and it must differ, ignoring case, from the
        // MobileNumber stored in Hawk.
        alternateNumber = alternateNumber.replace(mobilePrefix, "");
        String consumerNumber = Hawk.get("MobileNumber");
        if (!alternateNumber.isEmpty()) {
            if (!AppConfigHelper.isServiceTypeSupported(alternateNumber.length())) {
                if (showToast) showError(getString(R.string.serv_alternate_no_not_valid), true);
                return false;
            }

            if (alternateNumber.equalsIgnoreCase(consumerNumber)) {
                showError(getString(R.string.serv_alternate_no_mobile_no_same_error), true);
                return false;
            }
        }
        return true;
    }

    private boolean isDescriptionValid() {
        // 100 trimmed characters is the minimum for a written description.
        boolean isDescEnough = (!TextUtils.isEmpty(damageDescription) && damageDescription.length() >= 100);

        // In voice mode either a recording or a long enough description is enough; in text mode
        // the 100-character text is required; with neither flag the check passes.
        if (productDetails.isRequiresDamageDescriptionVoice()) {
            if (voiceAttachment == null && !isDescEnough) {
                return false;
            }
        } else if (productDetails.isRequiresDamageDescriptionText() && !isDescEnough) {
            return false;
        }

        return true;
    }

    private void onTypeDialogDismissed(DialogInterface di) {
        // Closes the keyboard the dialog opened and refreshes the state that depends on the
        // description.
        hideKeyboard();
        updateNextButton();
        updateWriteTextSelection();
    }

    private void dismissTypeDialog(View view) {
        typeDialog.dismiss();
    }

    private void onDialogSave(LinedEditText input, View view) {
        // An empty input is saved and clears the description; 1 to 99 characters are rejected, for
        // example 40 characters shows the error and keeps the dialog open; 100 or more are saved.
        String description = input.getText().toString().trim();

        if (!TextUtils.isEmpty(description) && description.length() < 100) {
            showError(getString(R.string.serv_please_provide_enough_description), true);
            input.requestFocus();
        } else {
            damageDescription = description;
            typeDialog.dismiss();
        }
    }

    /**
     * Runs when Next is pressed; the disclaimer appears only after every check passes.
     */
    public void attemptToRaiseRequest() {
        if (validateForm()) {
            hideKeyboard();
            showDisclaimerSheet();
        }
    }

    private void showDisclaimerSheet() {
        if (getActivity() == null) return;
        // The sheet is hosted by a BottomSheetLayout in the activity's layout, and its Next button
        // continues the flow through onDisclaimerConfirmed.
        BottomSheetLayout s = getActivity().findViewById(ResourceIds.bottomsheet);
        View v = LayoutInflater.from(baseContext).inflate(LayoutIds.serv_bottomsheet_single_action, s, false);
        TextView title = v.findViewById(ResourceIds.tvBottomSheetTitle);
        TextView desc = v.findViewById(ResourceIds.tvBottomSheetDescription);
        Button action = v.findViewById(ResourceIds.btnDone);

        action.setText(R.string.serv_next);
        title.setText(R.string.serv_disclaimer);
        desc.setText(getString(R.string.serv_claim_disclaimer));

        action.setOnClickListener(view -> onDisclaimerConfirmed(s, view));
        s.showWithSheetView(v);
    }

    /**
     * Copies only the values the product details require into the claim arguments, then chooses
     * the next step from the invoice flag and the approval flag.
     */
    @Override
    public void proceedWithClaim() {
        InvoiceForClaimArguments args = new InvoiceForClaimArguments();
        args.setConsumerID(session.getConsumerId());
        args.setConsumerProductID(consumerProduct.getConsumerProductID());
        args.setServiceTypeID(10);
        args.setSoldPlanID(productDetails.getSoldPlanID());
        // Approval is requested unless the plan skips it.
        args.setClaimApprovalRequired(!productDetails.isSkipClaimApproval());

        if (productDetails.isRequiresDateOfDamage()) args.setIncidentDate(incidentDate);
        // Sends the damage only when the type is required and an adapter exists, so an empty
        // damage list sends none.
        if (productDetails.isRequiresTypeOfDamage() && damageAdapter != null) {
            args.setDamageId(damageAdapter.getSelectedDamage().getId());
            args.setDamage(damageAdapter.getSelectedDamage().getDisplayText());
        }
        if (productDetails.isRequiresPlaceOfDamage()) args.setPlaceOfDamage(placeOfDamage);
        if (productDetails.isRequiresDamageDescriptionText() || productDetails.isRequiresDamageDescriptionVoice()) args.setDescriptionOfDamage(damageDescription);
        if (productDetails.isRequiresPlaceOfDevice()) args.setPlaceOfDevice(placeOfDevice);
        if (productDetails.isRequiresDeviceSwitchingOnStatus()) {
            args.setDeviceOn(deviceSwitchedOn);
            // Sends both the flag and an "On"/"Off" string; the string is taken from the Yes
            // button's selected state.
            args.setDeviceSwitchOn((btnYes.isSelected()) ? "On" : "Off");
        }

        // Any recording is sent whenever one exists, whether or not voice mode is set.
        if (voiceAttachment != null) args.setDescriptionVoice(voiceAttachment);

        // Invoice upload comes first when needed; otherwise a claim that skips approval goes
        // straight to area search, and any other claim is raised through the presenter, which
        // answers through showClaimRequest.
        if (invoiceUploadNeeded) {
            openUploadInvoice(args);
        } else {
            if (productDetails.isSkipClaimApproval()) {
                Intent intent = SearchAreaActivity.createIntent(baseContext, consumerProduct, "repair", 4, false, false, args, false);
                startActivity(intent);
                overrideTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
            } else {
                presenter.raiseClaim(args);
            }
        }
    }

    private void openUploadInvoice(InvoiceForClaimArguments args) {
        // The upload screen is added on top of this one and carries the prepared arguments
        // forward.
        UploadInvoiceFragment invoice = UploadInvoiceFragment.newInstanceForClaim(11, consumerProduct, args, productDetails, true);
        hideKeyboard();
        FragmentNavigator.addFragment(this, invoice, true);
    }

    private void openRequestResponse(ConsumerClaimRequest request) {
        // Opens the response screen and then finishes the hosting activity, so back does not
        // return to this form.
        Intent intent = RaiseRequestResponseActivity.createClaimIntent(baseContext, consumerProduct, request, serviceCategory, productDetails, 6);
        startActivity(intent);
        overrideTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
        finishActivity();
    }

    @Override
    public void showClaimRequest(ConsumerClaimRequest request) {
        // A nonzero request ID means the claim was raised; it is stored on the product before
        // tracking and opening the response screen, so both see it.
        if (request.getConsumerServiceRequestID() != 0) {
            consumerProduct.setConsumerServiceRequestID(request.getConsumerServiceRequestID());
            sendClaimRequest();
            openRequestResponse(request);
        } else {
            showError(getString(R.string.serv_could_not_raise_request), true);
        }
    }

    @Override
    public void onDateSelected(Calendar calendar) {
        // Calendar months count from 0, so 1 is added; month index 2 and day 5 give "03" and "05"
        // after zero padding.
        int mon = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        int year = calendar.get(Calendar.YEAR);

        String sMon = "" + (mon + 1);
        if (mon + 1 <= 9) {
            sMon = "0" + sMon;
        }
        String sDay = day + "";
        if (day <= 9) {
            sDay = "0" + sDay;
        }

        // Without a time the date is set to midnight and not checked here, because the picker
        // already blocks future days.
        String incDate = year + "-" + sMon + "-" + sDay + "T00:00:00.000" + DateUtils.getTimeZoneSuffix(baseContext);
        if (!TextUtils.isEmpty(incidentTime)) {
            // With a time already chosen, the full timestamp is built and a future one is
            // rejected; in that case neither the field nor the label changes.
            incDate = year + "-" + sMon + "-" + sDay + "T" + incidentTime + ".000" + DateUtils.getTimeZoneSuffix(baseContext);
            String currDate = DateUtils.getCurrentDateTime(baseContext);
            if (DateUtils.parseDate(incDate, baseContext).after(DateUtils.parseDate(currDate, baseContext))) {
                showError(getString(R.string.serv_cant_choose_future_date_time), true);
                return;
            }
        }
        String date = DateUtils.formatDate(incDate, "dd MMM, yyyy", baseContext);
        tvDateOfDamage.setText(date);
        incidentDate = incDate;
        updateNextButton();
    }

    @Override
    public void onTimeSelected(Calendar calendar) {
        // Pads hour and minute to two digits, so 9:05 becomes "09" and "05".
        int hr = calendar.get(Calendar.HOUR_OF_DAY);
        int mt = calendar.get(Calendar.MINUTE);
        String hour = String.valueOf(hr);
        String minute = String.valueOf(mt);
        if (hr < 10) hour = "0" + hr;
        if (mt < 10) minute = "0" + mt;

        // When a date is held, it is merged with the new time and checked against now; a future
        // result is rejected and nothing is stored, otherwise the date field takes the merged
        // timestamp.
        if (incidentDate != null && !incidentDate.isEmpty()) {
            String incDate = DateUtils.combineDateAndTime(incidentDate, hour + ":" + minute + ":00", baseContext);
            String currDate = DateUtils.getCurrentDateTime(baseContext);
            if (DateUtils.parseDate(incDate, baseContext).after(DateUtils.parseDate(currDate, baseContext))) {
                showError(getString(R.string.serv_cant_choose_future_date_time), true);
                return;
            } else {
                incidentDate = incDate;
            }
        }
        Logger.d("Incident Date " + incidentDate);
        // Stored with zero seconds to match the "HH:mm:00" form that validateForm and
        // onDateSelected expect.
        incidentTime = hour + ":" + minute + ":00";
        tvTimeOfDamage.setText(DateUtils.formatTime(incidentTime, baseContext));
        updateNextButton();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the voice screen's request code with returned data is handled; a missing
        // "IssueVoice" extra leaves the attachment null.
        if (data != null && requestCode == 51) {
            voiceAttachment = data.getParcelableExtra("IssueVoice");
            updateVoiceSelection();
            updateNextButton();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports a screen view each time the fragment resumes.
        tracker.pushScreenView("Claim Raise", "");
    }

    @Override
    public void onDestroyView() {
        // Releases the presenter's work before the view goes away.
        if (presenter != null) presenter.dispose();
        super.onDestroyView();
    }

    private void showFieldError(EditText field) {
        // Shows a message only after the field has lost focus, so the user is not warned while
        // still typing.
        if (!field.hasFocus()) {
            int id = field.getId();
            if (id == ResourceIds.etPlaceOfDamage) {
                showError(getString(R.string.serv_please_provide_min_3_char), true);
            } else if (id == ResourceIds.etDetailsOfDamage) {
                showError(getString(R.string.serv_please_provide_enough_description), true);
            } else if (id == ResourceIds.etLocationOfDevice) {
                showError(getString(R.string.serv_please_provide_min_3_char), true);
            } else if (id == ResourceIds.etAlternateMobileNumber) {
                showError(getString(R.string.serv_please_provide_correct_mob_num), true);
            }
        }
    }

    private void highlightField(EditText editText) {
        // Uses the error background once focus has left, and the normal selector while the field
        // is being edited.
        if (!editText.hasFocus()) {
            editText.setBackground(ContextCompat.getDrawable(baseContext, DrawableIds.serv_edit_bg_error));
        } else {
            editText.setBackground(ContextCompat.getDrawable(baseContext, DrawableIds.serv_bg_edit_text_selector));
        }
    }

    /**
     * Builds the description hint with a count: 0 characters gives the minimum wording with 100,
     * 40 gives 60 remaining, 100 gives 0 remaining, and more than 100 also shows 0 remaining.
     */
    private String buildDescriptionHint(int currentLength) {
        if (currentLength <= 100) {
            int remainingCount = 100 - currentLength;

            String hint = getString(R.string.serv_mention_detail_device_damage);

            if (remainingCount != 100) {
                hint += " (" + ((remainingCount <= 0) ? 0 : remainingCount) + " " + getString(R.string.serv_characters_remaining) + ")*";
            } else {
                hint += " (min " + ((remainingCount <= 0) ? 0 : remainingCount) + " " + getString(R.string.serv_characters) + ")*";
            }

            return hint;
        }

        return String.format("%s (0 %s)*", getString(R.string.serv_mention_detail_device_damage),
                getString(R.string.serv_characters_remaining));
    }

    /**
     * Creates the fragment with the product, the selected product details and the service
     * category, under the keys that readArguments reads.
     */
    public static ClaimRaiseFragment newInstance(ConsumerProduct consumerProduct, ProductDetails productDetails, String serviceCategory) {
        ClaimRaiseFragment fragment = new ClaimRaiseFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("ConsumerProduct", consumerProduct);
        bundle.putParcelable("SelectedProductDetails", productDetails);
        bundle.putString("ServiceCategory", serviceCategory);
        fragment.setArguments(bundle);
        return fragment;
    }
}
