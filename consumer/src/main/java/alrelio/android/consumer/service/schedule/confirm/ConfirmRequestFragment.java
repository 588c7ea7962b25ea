/*
 * Shows a confirmation screen for a service request built on earlier screens, and sends it once
 * the consumer confirms. readArguments runs from onViewCreated and takes the product, request,
 * vendor, centers, claim arguments and attached files from the arguments bundle. loadDetails then
 * fills the device, profile, schedule, address, service mode and issue-summary views. On submit,
 * edited profile fields are validated and sent first, and the presenter's showConsumer callback
 * resumes the flow. Otherwise proceedByServiceType picks a presenter raise call by service type
 * ID. When the created request comes back through showServiceRequest, each attachment is tagged
 * with its new ID and uploaded, and the response screen opens.
 */
package alrelio.android.consumer.service.schedule.confirm;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Callback;

import java.util.ArrayList;
import java.util.HashMap;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.ui.base.BaseFragment;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.common.constants.FeatureFlags;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.Vendor;
import alrelio.android.consumer.localNotification.NotificationScheduler;
import alrelio.android.consumer.service.issues.issueImage.IssueImagesActivity;
import alrelio.android.consumer.service.issues.speakIssue.SpeakIssueActivity;
import alrelio.android.consumer.service.issues.writeIssue.WriteIssueActivity;
import alrelio.android.consumer.service.models.claimFulfilment.InvoiceForClaimArguments;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.models.serviceRequests.Issue;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseActivity;
import alrelio.android.consumer.service.schedule.address.AddressFragment;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.DateUtils;
import alrelio.android.consumer.util.FragmentNavigator;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.TextHelper;

public class ConfirmRequestFragment extends BaseFragment implements ConfirmView {

    /**
     * Request data filled by readArguments from the bundle; each stays null when its key is
     * absent.
     */
    private ConsumerProduct consumerProduct;
    private ConsumerServiceRequest serviceRequest;
    private String serviceMode;
    private Vendor vendor;
    /**
     * Read from the bundle key "IsLogisticsPromt". For service types 1 and 11 with a vendor
     * present, it makes showServiceMode replace the mode label with vendor-assisted pickup text.
     */
    private boolean isLogisticsPrompt;
    private ServiceCenter serviceCenter;
    private ServiceCenter dropOffCenter;
    private InvoiceForClaimArguments invoiceClaimArguments;

    /**
     * Kept so that changeDeliveryAddress can hand the same bundle to AddressFragment.
     */
    private Bundle arguments;

    /**
     * readArguments replaces this empty list with the bundle's list, which may be null, so every
     * reader checks for null first.
     */
    private ArrayList<AttachFile> issueFiles = new ArrayList<>();
    /**
     * Held so that submitEmail can dismiss the dialog after a valid email is sent.
     */
    private Dialog emailDialog;
    /**
     * Rebuilt from scratch by setupIssueSummary, then shown in tvRequestIssues.
     */
    private StringBuilder issueSummaryText;

    /**
     * Set by collectIssueFlags. They decide which attachment tiles appear and feed the analytics
     * call in showServiceRequest.
     */
    private boolean hasImageIssue = false, hasVoiceIssue = false;
    private int imageIssueCount = 0;

    /**
     * Switched by toggleEditMode. It decides whether setupProfileFields shows editable fields or
     * labels, and whether submit collects profile changes first.
     */
    private boolean isEditMode = false;

    /**
     * The primary mobile number, read once when the fragment is built. validateProfile rejects an
     * alternate number equal to it.
     */
    private String consumerMobileNo = com.orhanobut.hawk.Hawk.get("MobileNumber");
    /**
     * The dial code followed by a hyphen, so a dial code of 44 gives "44-". The alternate-number
     * field always starts with it, and it is stripped before the number is validated or sent.
     */
    private String mobilePrefix = String.format("%s-", AppConfigHelper.getCountryDialCode());

    Picasso imageLoader;
    LinearLayout llRequestAddress, llDeliveryAddress, llRequestIssues, llRequestDate, llCustomIssues;
    RelativeLayout rlWriteIssue, rlIssueImage, rlIssueVoice;
    ConfirmRequestPresenter presenter;

    TextView tvServiceAddressType, tvDeliveryAddressType, tvRequestIssues,
            tvProfileName, tvProfileEmail, tvProfileAltNo,
            tvDeliveryAddress, tvServiceAddress, tvDeviceDescription, tvDeviceName, tvServiceTime, tvServiceMode,
            tvServiceModeRemark, tvEditDeliveryAddress, tvServiceLocationPartner, tvServiceTimeTitle, tvAddressTitle;
    EditText etName, etAltNo;
    AutoCompleteTextView etEmail;


    ImageButton ibEditProfile;
    ImageView ivDeviceImage;
    Button btnConfirmRequest;


    /**
     * The order matters: issue and description bullets come first, then the attachment flags, so
     * that updateCustomIssues can append the attachments label before updateRequestIssuesView
     * reads the finished text.
     */
    private void setupIssueSummary() {

        issueSummaryText = new StringBuilder();
        appendIssueTexts();
        appendDescriptionText();
        collectIssueFlags();
        updateCustomIssues();
        updateRequestIssuesView();

    }

    private void appendIssueTexts() {

        // Each issue with non-empty display text becomes one bullet line. Issues "Screen cracked"
        // and "" give just "• Screen cracked\n".
        ArrayList<Issue> requestIssues = serviceRequest.getIssues();
        if (requestIssues != null && requestIssues.size() > 0) {
            for (Issue issue : requestIssues) {
                if (!TextUtils.isEmpty(issue.getDisplayText())) {
                    issueSummaryText.append("• ")
                            .append(issue.getDisplayText())
                            .append("\n");
                }
            }
        }
    }

    private void appendDescriptionText() {

        // The free-text description becomes one more bullet after the issue bullets.
        if (!TextUtils.isEmpty(serviceRequest.getDescription())) {
            issueSummaryText.append("• ").append(serviceRequest.getDescription()).append("\n");
        }
    }

    // Marks which kinds of attachments were provided and counts the images
    private void collectIssueFlags() {
        // Types are compared ignoring case, so "IMAGE" counts as an image. Any type other than
        // image or audio is ignored.
        if (issueFiles != null && issueFiles.size() > 0) {
            for (AttachFile file : issueFiles) {
                if (file.getType().equalsIgnoreCase("image")) {
                    hasImageIssue = true;
                    imageIssueCount++;
                } else if (file.getType().equalsIgnoreCase("audio")) {
                    hasVoiceIssue = true;
                }
            }
        }

        // A voice description carried in the claim arguments counts as a voice issue even with no
        // audio file, and gotoIssueVoice falls back to it.
        if (invoiceClaimArguments != null && invoiceClaimArguments.getDescriptionVoice() != null) {
            hasVoiceIssue = true;
        }
    }

    /**
     * Reached only for service types 1 and 11. If the vendor requires documents
     * (getIsDocRequired() == 1) and no email is stored, the email dialog comes first, and its
     * submit continues through the presenter instead of raising here. Any other type ID sends
     * nothing.
     */
    private void proceedWithRequest() {
        if (vendor != null && vendor.getIsDocRequired() == 1 && TextUtils.isEmpty(com.orhanobut.hawk.Hawk.get("ConsumerEmail", ""))) {
            showEmailDialog();
        } else {
            // Type 1 goes to the pickup/normal raise and type 11 goes to the claim raise.
            if (serviceRequest.getServiceTypeID() == 1) {
                submitServiceRequest();
            } else if (serviceRequest.getServiceTypeID() == 11) {
                submitClaimRequest();
            }
        }
    }

    /**
     * Runs from onViewCreated because it writes to tvEditDeliveryAddress and loadDetails fills
     * views. With no arguments at all, nothing is shown and the case is only logged.
     */
    private void readArguments() {

        arguments = getArguments();
        if (arguments != null) {
            consumerProduct = arguments.getParcelable("ConsumerProduct");
            serviceRequest = arguments.getParcelable("ConsumerServiceRequest");
            serviceMode = arguments.getString("ServiceModeType");
            vendor = arguments.getParcelable("Vendor");
            isLogisticsPrompt = arguments.getBoolean("IsLogisticsPromt", false);
            serviceCenter = arguments.getParcelable("ServiceCenter");
            dropOffCenter = arguments.getParcelable("DropOffCenter");
            invoiceClaimArguments = arguments.getParcelable("InvoiceClaimArguments");
            // A missing key reads as false, which hides the edit-delivery-address link.
            boolean isChangeDeliveryAddressAllowed = arguments.getBoolean("isChangeDeliveryAddressAllowed");
            issueFiles = arguments.getParcelableArrayList("IssueFiles");
            tvEditDeliveryAddress.setVisibility(isChangeDeliveryAddressAllowed ? View.VISIBLE : View.GONE);

            loadDetails();
        } else {
            com.orhanobut.logger.Logger.d("Data not received in arguments");
        }
    }

    /**
     * The three click handlers below are attached only to profile labels showing "+ Add", so
     * tapping an empty field switches to edit mode.
     */
    private void onProfileAltNoClick(View view) {
        toggleEditMode();
    }

    private void onProfileEmailClick(View view) {
        toggleEditMode();
    }

    private void onProfileNameClick(View view) {
        toggleEditMode();
    }


    /**
     * Only fields that differ from the stored values, ignoring case, are sent. A null stored value
     * never matches, so that field is always included. The map is empty when nothing changed and
     * null when validation fails. Submit stops on null and treats an empty map as nothing to update.
     */
    private HashMap<String, Object> collectProfileChanges() {

        HashMap<String, Object> profileChanges = new HashMap<>();

        String preName = com.orhanobut.hawk.Hawk.get("ConsumerName");
        String preEmail = com.orhanobut.hawk.Hawk.get("ConsumerEmail");
        String preAltMobile = com.orhanobut.hawk.Hawk.get("ConsumerAltMobile");

        String name = etName.getText().toString().trim();
        String email = etEmail.getText().toString().trim();
        // The prefix is stripped here, and validateProfile strips it again. With prefix "44-", the
        // input "44-5551234" becomes "5551234", and that is what gets compared and sent.
        String altMobile = etAltNo.getText().toString().trim().replace(mobilePrefix, "");

        // showError is true here, so a failed check shows its message as a toast before null is
        // returned.
        if (validateProfile(name, email, altMobile, consumerMobileNo, true)) {
            if (!name.equalsIgnoreCase(preName)) {
                profileChanges.put("Name", name);
            }

            if (!email.equalsIgnoreCase(preEmail)) {
                profileChanges.put("EmailID", email);
            }

            if (!altMobile.equalsIgnoreCase(preAltMobile)) {
                profileChanges.put("AlternateMobileNo", altMobile);
            }
        } else {
            return null;
        }

        return profileChanges;
    }

    /**
     * Joins address, landmark and postcode with ", " and skips empty parts. Address "12 Main St",
     * no landmark and postcode "560001" give "12 Main St, 560001".
     */
    private void showServiceAddress() {
        com.orhanobut.logger.Logger.d("setServiceAddress called");
        String address = serviceRequest.getAddress();
        String addressType = serviceRequest.getAddressType();
        String landmark = serviceRequest.getLandmark();
        String postCode = serviceRequest.getPostcode();
        String line1 = !TextUtils.isEmpty(address) ? address + ", " : "";
        String line2 = !TextUtils.isEmpty(landmark) ? landmark + ", " : "";
        String requestAddress = line1 + line2 + postCode;

        tvServiceAddressType.setText(addressType);
        tvServiceAddress.setText(requestAddress);

        // Types 1 and 11 show the request address as the pickup address. Types 2 and 12 show the
        // service center instead, types 23 and 17 show the drop-off center, and a missing center
        // hides the whole address block.
        if (serviceRequest.getServiceTypeID() == 11 || serviceRequest.getServiceTypeID() == 1) {
            tvAddressTitle.setText(R.string.serv_pickup_address);
        } else if (serviceRequest.getServiceTypeID() == 12 || serviceRequest.getServiceTypeID() == 2) {
            if (serviceCenter != null) {
                tvAddressTitle.setText(R.string.serv_service_center_address);
                tvServiceAddressType.setText(serviceCenter.getServiceLocationName());
                tvServiceAddress.setText(serviceCenter.getAddress());
                tvServiceLocationPartner.setText(serviceCenter.getNameOfFirm());
                tvServiceLocationPartner.setVisibility(View.VISIBLE);
            } else {
                llRequestAddress.setVisibility(View.GONE);
            }
        } else if (serviceRequest.getServiceTypeID() == 23 || serviceRequest.getServiceTypeID() == 17) {
            if (dropOffCenter != null) {
                tvAddressTitle.setText(R.string.serv_drop_off__center_address);
                tvServiceAddressType.setText(dropOffCenter.getServiceLocationName());
                tvServiceAddress.setText(dropOffCenter.getAddress());
                tvServiceLocationPartner.setText(dropOffCenter.getNameOfFirm());
                // The partner line is hidden when the drop-off center has no firm name; the
                // service-center branch above always shows it.
                tvServiceLocationPartner.setVisibility(TextUtils.isEmpty(dropOffCenter.getNameOfFirm()) ? View.GONE : View.VISIBLE);
            } else {
                llRequestAddress.setVisibility(View.GONE);
            }
        } else {
            tvAddressTitle.setText(getString(R.string.serv_address));
        }
    }

    /**
     * Fills the device name and subcategory and loads the product image. A missing subcategory
     * hides the description line.
     */
    private void showConsumerProduct() {
        com.orhanobut.logger.Logger.d("setConsumerProduct called");
        if (consumerProduct != null) {
            tvDeviceName.setText(consumerProduct.getConsumerProductName());

            if (consumerProduct.getProductSubCategory() != null) {
                tvDeviceDescription.setText(consumerProduct.getProductSubCategory().getProductSubCategory());
            } else {
                tvDeviceDescription.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(consumerProduct.getConsumerProductImageUrl())) {
                // CENTER_INSIDE applies while loading and on failure, when the error drawable is
                // shown. Only a successful load switches to FIT_CENTER for the real photo.
                ivDeviceImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                RequestCreator requestCreator = imageLoader.load(consumerProduct.getConsumerProductImageUrl());
                requestCreator.error(R.drawable.serv_loading_animation);
                requestCreator.noFade();
                requestCreator.into(ivDeviceImage, new Callback() {
                    @Override
                    public void onSuccess() {
                        ivDeviceImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    }

                    // Nothing to do on failure: Picasso has already put the error drawable in
                    // place.
                    @Override
                    public void onError(Exception e) {
                    }
                });
            }
        } else {
            com.orhanobut.logger.Logger.d("ConsumerProduct not received");
        }
    }


    /**
     * The bundle becomes this fragment's arguments, and readArguments reads it back under the keys
     * listed there.
     */
    public static ConfirmRequestFragment newInstance(Bundle bundle) {

        ConfirmRequestFragment fragment = new ConfirmRequestFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * One watcher is shared by name, email and alternate number. Every change revalidates all
     * three with showError false and enables the confirm button only when they all pass.
     */
    private void attachProfileWatchers() {
        TextWatcher tw = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String name = etName.getText().toString().trim();
                String email = etEmail.getText().toString().trim();
                // The prefix is left on the alternate number here because validateProfile strips
                // it itself.
                String altMobile = etAltNo.getText().toString().trim();

                if (validateProfile(name, email, altMobile, consumerMobileNo, false)) {
                    enableButton(btnConfirmRequest);
                } else {
                    disableButton(btnConfirmRequest);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        etName.addTextChangedListener(tw);
        etEmail.addTextChangedListener(tw);
        etAltNo.addTextChangedListener(tw);

    }

    /**
     * Builds a bottom-aligned, full-width dialog asking for an email. If the dialog has no window
     * it returns without showing anything.
     */
    private void showEmailDialog() {
        emailDialog = new Dialog(baseContext, R.style.serv_DialogSlideAnim);

        Window window = emailDialog.getWindow();
        if (window == null) {
            return;
        }

        window.setGravity(Gravity.BOTTOM);
        // Opens the keyboard with the dialog; the requestFocus at the end puts the cursor in the
        // input.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        emailDialog.setContentView(R.layout.serv_dailog_with_input_action);
        emailDialog.setCancelable(true);
        emailDialog.setCanceledOnTouchOutside(true);

        final TextView tvTitle = (TextView) emailDialog.findViewById(R.id.tvTitle);
        final TextView tvDescription = (TextView) emailDialog.findViewById(R.id.tvDescription);
        final EditText etCardFor = (EditText) emailDialog.findViewById(R.id.etInput);
        Button btnNo = (Button) emailDialog.findViewById(R.id.btnNo);
        final Button btnYes = (Button) emailDialog.findViewById(R.id.btnYes);
        // Go starts disabled, and watchEmailField enables it once the input has any text;
        // submitEmail checks the format.
        disableButton(btnYes);
        watchEmailField(etCardFor, btnYes);
        etCardFor.setHint(R.string.serv_hint_type_here);
        etCardFor.setPadding(0,0,0, getResources().getDimensionPixelSize(R.dimen._5dp));
        tvDescription.setVisibility(View.VISIBLE);
        // Only the Go button stays visible, so the dialog is cancelled by back or by touching
        // outside, which both setters below allow.
        btnNo.setVisibility(View.GONE);
        btnYes.setText(R.string.serv_go);

        tvTitle.setText(getString(R.string.serv_email_id));
        tvDescription.setText(R.string.serv_email_required_to_send_courier_slip);

        btnYes.setOnClickListener((View v) -> onEmailSubmit(etCardFor, v));
        // Every kind of dismissal (a successful submit, back, or an outside touch) runs reset,
        // which hides the loading indicator.
        emailDialog.setOnDismissListener((DialogInterface dialog) ->onEmailDialogDismissed(dialog));

        emailDialog.show();
        etCardFor.requestFocus();
    }


    /**
     * Formats the delivery address the same way as the service address. The block is made visible
     * only when a delivery address exists; otherwise its visibility is left as the layout set it.
     */
    private void showDeliveryAddress() {
        if (serviceRequest.getDeliveryAddress() != null) {
            ConsumerAddress deliveryAddress = serviceRequest.getDeliveryAddress();
            String address = deliveryAddress.getAddress();
            String addressType = deliveryAddress.getAddressType();
            String landmark = deliveryAddress.getLandmark();
            String postCode = deliveryAddress.getPostcode();
            String line1 = !TextUtils.isEmpty(address) ? address + ", " : "";
            String line2 = !TextUtils.isEmpty(landmark) ? landmark + ", " : "";
            String requestAddress = line1 + line2 + postCode;
            tvDeliveryAddressType.setText(addressType);
            tvDeliveryAddress.setText(requestAddress);

            llDeliveryAddress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With any attachment, a newline, a space and the attachments label go after the bullets, and
     * the attachment tile row is laid out.
     */
    private void updateCustomIssues() {
        if (hasImageIssue || hasVoiceIssue) {
            issueSummaryText.append("\n ");
            issueSummaryText.append(getString(R.string.serv_attachments));
            llCustomIssues.setVisibility(View.VISIBLE);

            layoutIssueButtons();
        } else {
            llCustomIssues.setVisibility(View.GONE);
        }
    }

    /**
     * The section shows when there is summary text or an attachment. Once a flag is set the text
     * is never empty, because updateCustomIssues has already added the label.
     */
    private void updateRequestIssuesView() {
        if (!TextUtils.isEmpty(issueSummaryText.toString()) || hasImageIssue || hasVoiceIssue) {
            tvRequestIssues.setText(issueSummaryText.toString());
            tvRequestIssues.setVisibility(!TextUtils.isEmpty(issueSummaryText.toString()) ? View.VISIBLE : View.GONE);
            llRequestIssues.setVisibility(View.VISIBLE);
        } else {
            llRequestIssues.setVisibility(View.GONE);
        }
    }

    /**
     * Splits the screen width, less the _55dp margin, into three equal tiles by integer division.
     * A 1080 px screen with a 145 px margin gives 935 / 3 = 311 px per tile. All three tiles share
     * one params object.
     */
    private void layoutIssueButtons() {
        int screenWidth = AppUtils.getScreenWidth() - getResources().getDimensionPixelSize(R.dimen._55dp);
        int width = screenWidth / 3;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(2, 2, 2, 2);
        rlWriteIssue.setLayoutParams(layoutParams);
        rlIssueImage.setLayoutParams(layoutParams);
        rlIssueVoice.setLayoutParams(layoutParams);

        // The write-issue tile is always hidden here; only the image and voice tiles follow their
        // flags.
        rlWriteIssue.setVisibility(View.GONE);
        rlIssueImage.setVisibility(hasImageIssue ? View.VISIBLE : View.GONE);
        rlIssueVoice.setVisibility(hasVoiceIssue ? View.VISIBLE : View.GONE);

    }

    /**
     * Opens the description in WriteIssueActivity. With no description, a "not provided" toast
     * appears instead.
     */
    public void gotoWriteIssues() {
        if (!TextUtils.isEmpty(serviceRequest.getDescription())) {
            baseContext.startActivity(WriteIssueActivity.createIntent(baseContext, serviceRequest.getDescription(), true, false));
            overrideTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
        } else {
            setStatus(getString(R.string.serv_not_provided), true);
        }
    }

    /**
     * Passes only the image attachments to IssueImagesActivity. With no files, or no image among
     * them, a "not provided" toast appears instead.
     */
    public void gotoIssueImages() {
        if (issueFiles != null && issueFiles.size() > 0) {
            ArrayList<AttachFile> imageFiles = new ArrayList<>();
            for (AttachFile file : issueFiles) {
                if (file.getType().equalsIgnoreCase("image")) {
                    imageFiles.add(file);
                }
            }

            if (imageFiles.size() > 0) {
                baseContext.startActivity(IssueImagesActivity.createIntent(baseContext, serviceRequest.getConsumerServiceRequestID(), imageFiles, true, false));
                overrideTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
            } else {
                setStatus(getString(R.string.serv_not_provided), true);
            }

        } else {
            setStatus(getString(R.string.serv_not_provided), true);
        }
    }

    /**
     * The loop does not break, so the last audio file in the list is the one opened. The claim
     * voice description is used only when the list holds no audio file.
     */
    public void gotoIssueVoice() {
        AttachFile soundAttachFile = null;
        if (issueFiles != null && issueFiles.size() > 0) {
            for (AttachFile file : issueFiles) {
                if (file.getType().equalsIgnoreCase("audio")) {
                    soundAttachFile = file;
                }
            }
        }

        if (soundAttachFile == null && invoiceClaimArguments != null && invoiceClaimArguments.getDescriptionVoice() != null) {
            soundAttachFile = invoiceClaimArguments.getDescriptionVoice();
        }

        if (soundAttachFile != null) {
            baseContext.startActivity(SpeakIssueActivity.newIntent(baseContext, serviceRequest.getConsumerServiceRequestID(), soundAttachFile, true, false, false));
            overrideTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
        } else {
            setStatus(getString(R.string.serv_not_provided), true);
        }
    }

    /**
     * Chooses editable fields or read-only labels by isEditMode and fills both from the stored
     * values. Because toggleEditMode calls this, a stored value overwrites whatever was typed into
     * its field.
     */
    private void setupProfileFields() {

        String name = com.orhanobut.hawk.Hawk.get("ConsumerName");
        String email = com.orhanobut.hawk.Hawk.get("ConsumerEmail");
        String altMobile = com.orhanobut.hawk.Hawk.get("ConsumerAltMobile");
        // Room is left for the digits, the prefix and one extra character. With 10 digits and
        // prefix "44-", the limit is 10 + 3 + 1 = 14.
        etAltNo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(AppConfigHelper.getMaxPhoneDigits() + mobilePrefix.length() + 1)});

        if (isEditMode) {
            etName.setVisibility(View.VISIBLE);
            etEmail.setVisibility(View.VISIBLE);
            etAltNo.setVisibility(View.VISIBLE);
            tvProfileName.setVisibility(View.GONE);
            tvProfileEmail.setVisibility(View.GONE);
            tvProfileAltNo.setVisibility(View.GONE);
        } else {
            etName.setVisibility(View.GONE);
            etEmail.setVisibility(View.GONE);
            etAltNo.setVisibility(View.GONE);
            tvProfileName.setVisibility(View.VISIBLE);
            tvProfileEmail.setVisibility(View.VISIBLE);
            tvProfileAltNo.setVisibility(View.VISIBLE);
        }


        if (!TextUtils.isEmpty(name)) {
            tvProfileName.setText(name);
            etName.setText(name);
            tvProfileName.setClickable(false);
        } else {
            // An empty stored value shows "+ Add" and becomes clickable to enter edit mode. A
            // filled value is not clickable.
            tvProfileName.setText(R.string.serv_plus_add);
            tvProfileName.setClickable(true);
            tvProfileName.setOnClickListener((View view) -> onProfileNameClick(view));
        }

        if (!TextUtils.isEmpty(email)) {
            tvProfileEmail.setText(email);
            etEmail.setText(email);
            tvProfileEmail.setClickable(false);
        } else {
            tvProfileEmail.setText(R.string.serv_plus_add);
            tvProfileEmail.setClickable(true);
            tvProfileEmail.setOnClickListener((View view) -> onProfileEmailClick(view));
        }

        if (!TextUtils.isEmpty(altMobile)) {
            tvProfileAltNo.setText(String.format("%s%s", mobilePrefix, altMobile));
            etAltNo.setText(String.format("%s%s", mobilePrefix, altMobile));
            tvProfileAltNo.setClickable(false);
        } else {
            tvProfileAltNo.setText(R.string.serv_plus_add);
            tvProfileAltNo.setClickable(true);
            // An empty alternate number still starts with the prefix, so the consumer types after
            // it.
            etAltNo.setText(mobilePrefix);
            tvProfileAltNo.setOnClickListener((View view) -> onProfileAltNoClick(view));

        }

    }


    /**
     * In edit mode, a null result means validation failed and has already shown a toast, so
     * nothing is sent. Changed fields go to the presenter first, and showConsumer then calls
     * proceedByServiceType. Without edit mode, the profile is not validated at all.
     */
    public void submit() {
        if (isEditMode) {
            HashMap<String, Object> profileChanges = collectProfileChanges();
            if (profileChanges == null) {
                return;
            } else if (!profileChanges.isEmpty()) {
                presenter.updateConsumerEmail(session.getConsumerId(), profileChanges);
            } else {
                proceedByServiceType();
            }
        } else {
            proceedByServiceType();
        }
    }

    /**
     * A request ID of 0 means the request does not exist yet and goes through
     * raisePickupDropRequest; an existing ID goes through raiseNormalRequest.
     */
    private void submitServiceRequest() {

        if (serviceRequest.getConsumerServiceRequestID() == 0) {
            presenter.raisePickupDropRequest(serviceRequest);
        } else {
            presenter.raiseNormalRequest(serviceRequest);
        }

    }

    /**
     * When the claim arguments say no approval is needed, the request is raised together with
     * them. Otherwise it is sent only if it already has an ID; with ID 0 nothing is sent.
     */
    private void submitClaimRequest() {

        if (invoiceClaimArguments != null && !invoiceClaimArguments.isClaimApprovalRequired()) {
            presenter.raiseRequestUnderClaim(serviceRequest, invoiceClaimArguments);
        } else {
            if (serviceRequest.getConsumerServiceRequestID() != 0) {
                presenter.raiseUnderClaimRequest(serviceRequest);
            }
        }


    }

    /**
     * Builds "day | from - to" from the scheduled times. Type 25 shows the day alone, and a
     * missing day or time hides the date row.
     */
    private void showServiceDate() {
        com.orhanobut.logger.Logger.d("setServiceDate called");
        String day = "";
        String fromTime = "";
        String toTime = "";

        if (serviceRequest.getScheduledFromTime() != null) {
            fromTime = DateUtils.formatTime(serviceRequest.getScheduledFromTime(), baseContext);
            toTime = DateUtils.formatTime(serviceRequest.getScheduledToTime(), baseContext);

            // Only one leading zero is removed, so "09:30 AM" becomes "9:30 AM".
            if (fromTime.startsWith("0")) {
                fromTime = fromTime.substring(1, fromTime.length());
            }

            if (toTime.startsWith("0")) {
                toTime = toTime.substring(1, toTime.length());
            }

            day = DateUtils.formatDate(serviceRequest.getScheduledDateTime(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "E, dd MMM yy", baseContext);
        }

        String requestTime = "";
        if (!TextUtils.isEmpty(day) && !TextUtils.isEmpty(fromTime) && !TextUtils.isEmpty(toTime)) {
            if (serviceRequest.getServiceTypeID() == 25) {
                requestTime = day;
            } else {
                requestTime = String.format("%s | %s - %s", day, fromTime, toTime);
            }
            tvServiceTime.setText(requestTime);
        } else {
            llRequestDate.setVisibility(View.GONE);
        }


        // Types 11 and 1 are titled as a pickup date; every other type gets the generic schedule
        // title.
        if (serviceRequest.getServiceTypeID() == 11 || serviceRequest.getServiceTypeID() == 1) {
            tvServiceTimeTitle.setText(R.string.serv_pickup_date);
        } else {
            tvServiceTimeTitle.setText(R.string.serv_schedule_date);
        }
    }

    /**
     * Newlines in the mode label become spaces, so "Pick up\nService" shows as "Pick up Service".
     * The field itself is overwritten, so the response screen and the analytics later get this
     * text.
     */
    private void showServiceMode() {
        com.orhanobut.logger.Logger.d("setServiceMode called");

        serviceMode = serviceMode.replace("\n", " ");
        tvServiceMode.setText(serviceMode);

        if ((serviceRequest.getServiceTypeID() == 1 ||
                serviceRequest.getServiceTypeID() == 11) && isLogisticsPrompt) {

            if (vendor != null) {
                // The vendor's display name is used when present, otherwise its vendor name. The
                // remark is shown wrapped in parentheses on its own line.
                String vendorName = !TextUtils.isEmpty(vendor.getDisplayName()) ? vendor.getDisplayName() : vendor.getVendorName();
                String vendorRemark = "(" + vendor.getVendorRemark() + ")";
                serviceMode = String.format(getString(R.string.serv_alrelio_assisted_pickup_by), AppConfigHelper.getAppName(baseContext), vendorName);
                tvServiceMode.setText(serviceMode);
                tvServiceModeRemark.setVisibility(View.VISIBLE);
                tvServiceModeRemark.setText(vendorRemark);
            }
        }

    }


    /**
     * Keeps the dial prefix in the alternate-number field. If editing leaves fewer characters than
     * the prefix (prefix "44-", text "44"), the prefix is restored and the cursor moves to its
     * end.
     */
    public void altNoAfterTextChange(Editable editable) {
        int prefixLength = mobilePrefix.length();
        if (editable.length() < prefixLength) {
            etAltNo.setText(mobilePrefix);
            etAltNo.setSelection(mobilePrefix.length());
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.serv_fragment_confirm_service_request, container, false);
    }

    /**
     * The presenter is disposed while the view still exists, before the base class tears the view
     * down.
     */
    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.dispose();
        }
        super.onDestroyView();
    }

    @Override
    protected void bindComponent(ActivityInjector injector) {
        injector.inject(this);
    }

    /**
     * Arguments are read only after the view exists, because readArguments and loadDetails write
     * to views.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        readArguments();
    }

    /**
     * The fragment itself serves as the session callback.
     */
    @Override
    protected SessionCallback getCallbacks() {
        return this;
    }

    /**
     * Reuses the bundle this fragment received, so the address screen sees the same request data.
     * The fragment is added under the tag "Change Delivery Address".
     */
    public void changeDeliveryAddress() {
        FragmentNavigator.addFragment(this, AddressFragment.newInstance(arguments, true, true), true, "Change Delivery Address");
    }


    /**
     * Checks the email with TextHelper.isValidEmail and sends only EmailID to the presenter.
     * Dismissing the dialog then calls reset. An invalid email shows a toast and leaves the dialog
     * open.
     */
    private void submitEmail(String email) {

        if (!TextUtils.isEmpty(email) && TextHelper.isValidEmail(email)) {
            hideKeyboard();
            HashMap<String, Object> profileChanges = new HashMap<>();
            profileChanges.put("EmailID", email);
            presenter.updateConsumerEmail(session.getConsumerId(), profileChanges);

            emailDialog.dismiss();

        } else {
            setStatus(getString(R.string.serv_email_notValid), true);
        }
    }

    /**
     * The toolbar, product and profile are always set up; the schedule, address, mode and issue
     * sections need a non-null request.
     */
    public void loadDetails() {

        setupToolbar(getString(R.string.serv_request_details), R.color.serv_toolbar_text, R.color.serv_toolbar, R.drawable.serv_ic_back);

        showConsumerProduct();
        setupProfileFields();
        attachProfileWatchers();

        if (serviceRequest != null) {
            showServiceDate();
            showServiceAddress();
            showDeliveryAddress();
            showServiceMode();
            setupIssueSummary();
        }
    }

    /**
     * Passes the product, the created request and the current serviceMode text, which
     * showServiceMode may have rewritten, to the tracking screen.
     */
    private void gotoRaiseRequestResponse(ConsumerServiceRequest serviceRequest) {
        com.orhanobut.logger.Logger.d("gotoRaiseRequestResponse called");
        startActivity(RaiseRequestResponseActivity.createTrackIntent(baseContext, consumerProduct, serviceRequest, serviceMode, 5, 0));
        overrideTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
    }

    /**
     * Schedules the local notification off the main thread, using the application context rather
     * than the fragment's views.
     */
    @Override
    public void showUpdatedServiceRequest(ConsumerServiceRequest serviceRequest) {
        AsyncTask.execute(() -> notifyRequestLocally(serviceRequest));
    }

    private void notifyRequestLocally(ConsumerServiceRequest serviceRequest) {
        if (serviceRequest != null) {
            NotificationScheduler.scheduleNotification(appContext, serviceRequest);
        }
    }

    /**
     * Stores the new ID on the product and tags and uploads the attachments, then opens the
     * response screen and logs analytics with the image flags. A null request is ignored.
     */
    @Override
    public void showServiceRequest(ConsumerServiceRequest serviceRequest) {
        if (serviceRequest != null) {
            consumerProduct.setConsumerServiceRequestID(serviceRequest.getConsumerServiceRequestID());
            updateAttachmentRequestId(serviceRequest.getConsumerServiceRequestID());
            gotoRaiseRequestResponse(serviceRequest);

            presenter.logRequestAnalytics(serviceRequest, consumerProduct, serviceMode, false, hasImageIssue, imageIssueCount);
        }
    }

    /**
     * Each file is tagged in place with the new request ID, and all of them are uploaded in one
     * call. The claim voice note goes in a separate single-item upload.
     */
    private void updateAttachmentRequestId(int consumerServiceRequestId) {
        if (issueFiles != null) {
            for (AttachFile attachFile : issueFiles) {
                attachFile.setConsumerServiceRequestId(consumerServiceRequestId);
            }

            presenter.submitRequestDoc(issueFiles);
        }

        if (invoiceClaimArguments != null && invoiceClaimArguments.getDescriptionVoice() != null) {
            ArrayList<AttachFile> soundFiles = new ArrayList<>();
            AttachFile attachFile = invoiceClaimArguments.getDescriptionVoice();
            attachFile.setConsumerServiceRequestId(consumerServiceRequestId);
            soundFiles.add(attachFile);

            presenter.submitRequestDoc(soundFiles);
        }

    }

    /**
     * Called after the profile or email update; the consumer argument is not used, and the flow
     * continues to the raise step.
     */
    @Override
    public void showConsumer(Consumer consumer) {
        proceedByServiceType();
    }

    /**
     * Every check runs, and a later failure overwrites the message, so only the last failing
     * message is shown: an empty name plus a bad email gives the email message. Email is required
     * unless either feature flag is set; otherwise only a non-empty email's format is checked.
     */
    private boolean validateProfile(String name, String email, String altMobile, String mobileNo, boolean showError) {
        String altNumber = altMobile.replace(mobilePrefix, "");
        String errorMessage = "";
        boolean isValid;

        if (name.isEmpty()) {
            errorMessage = getString(R.string.serv_name_notValid);
            isValid = false;
        } else {
            isValid = true;
        }

        if (!FeatureFlags.isEmailOptional && !FeatureFlags.skipEmailMandatoryCheck) {
            if (email.isEmpty()) {
                errorMessage = getString(R.string.serv_email_empty_disclaimer);
                isValid = false;
            } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                errorMessage = getString(R.string.serv_email_notValid);
                isValid = false;
            }
        } else if (!email.isEmpty() && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            errorMessage = getString(R.string.serv_email_notValid);
            isValid = false;
        }

        if (!altNumber.isEmpty()) {
            // Only the length of the alternate number, with the prefix removed, is passed to
            // AppConfigHelper.isServiceTypeSupported.
            if (!AppConfigHelper.isServiceTypeSupported(altNumber.length())) {
                errorMessage = getString(R.string.serv_alternate_no_not_valid);
                isValid = false;
            }

            // An alternate number equal to the primary number shows its toast even when showError
            // is false, and returns at once without reaching the generic message.
            if (altNumber.equalsIgnoreCase(mobileNo)) {
                setStatus(getString(R.string.serv_alternate_no_mobile_no_same_error), true);
                return false;
            }
        }

        if (!isValid && showError) {
            setStatus(errorMessage, true);
        }

        com.orhanobut.logger.Logger.d("isProfileDataValid : " + isValid);
        return isValid;
    }

    /**
     * Clears the urgent flag and then dispatches by type ID: 1 and 11 go through the email check,
     * 2 is carry-in or normal by ID, 25 is self-courier, 3/5/6/7 are on-site, and 12, 17 and 23
     * are claim paths. Any other ID sends nothing.
     */
    public void proceedByServiceType() {
        serviceRequest.setIsUrgent(false);

        switch (serviceRequest.getServiceTypeID()) {
            case 1:
            case 11:
                proceedWithRequest();
                break;
            case 2:
                if (serviceRequest.getConsumerServiceRequestID() == 0) {
                    presenter.raiseCarryInRequest(serviceRequest);
                } else {
                    presenter.raiseNormalRequest(serviceRequest);
                }
                break;

            case 25:
                presenter.raiseSelfCourierRequest(serviceRequest);
                break;

            case 3:
            case 5:
            case 6:
            case 7:
                presenter.raiseOnSiteRequest(serviceRequest);
                break;

            case 12:
                // Follows the same rule as submitClaimRequest: raise with the claim arguments when
                // no approval is needed, otherwise only when an ID exists.
                if (invoiceClaimArguments != null && !invoiceClaimArguments.isClaimApprovalRequired()) {
                    presenter.raiseRequestUnderClaim(serviceRequest, invoiceClaimArguments);
                } else {
                    if (serviceRequest.getConsumerServiceRequestID() != 0) {
                        presenter.raiseUnderClaimRequest(serviceRequest);
                    }
                }
                break;

            case 17:
            case 23:
                // Types 17 and 23 always raise under claim, passing the claim arguments as they
                // are, even when they are null.
                presenter.raiseRequestUnderClaim(serviceRequest, invoiceClaimArguments);
                break;

        }
    }


    /**
     * Shows every status message as a toast, with isError passed through.
     */
    @Override
    public void setStatus(String status, boolean isError) {
        showToast(status, 0, isError);
    }

    /**
     * Shows the processing text in the loading indicator while the presenter works.
     */
    @Override
    public void refresh() {
        this.showLoading(this.getString(R.string.serv_processing), false);
    }

    @Override
    public void reset() {
        this.hideLoading();
    }

    /**
     * Shows errors through the loading indicator rather than as a toast.
     */
    @Override
    public void showError(String error) {
        showLoading(error,false);
    }

    @Override
    public void showProgress(String message) {
        showLoading(message, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A screen view is reported every time the fragment resumes.
        tracker.pushScreenView("Confirm Request", "");
    }

    /**
     * Flips edit mode, swaps the header icon between the cross and the edit drawable, and rebuilds
     * the profile fields to match.
     */
    public void toggleEditMode() {
        isEditMode = !isEditMode;
        ibEditProfile.setImageDrawable(isEditMode ? ContextCompat.getDrawable(baseContext, R.drawable.serv_ic_back_cross) :
                ContextCompat.getDrawable(baseContext, R.drawable.serv_ic_edit));
        setupProfileFields();
    }

    private void enableButton(Button button) {
        button.setEnabled(true);
        button.setBackground(ContextCompat.getDrawable(baseContext, R.drawable.serv_accent_button_ripple));
        button.setTextColor(ContextCompat.getColor(baseContext, R.color.serv_colorAccentText));
    }

    private void onEmailSubmit(EditText etEmail, View v){
        submitEmail(etEmail.getText().toString().trim());
    }

    private void onEmailDialogDismissed(DialogInterface dialog){
        reset();
    }

    /**
     * Swaps in the disabled background and white text, then disables the button; enableButton
     * reverses all three steps.
     */
    private void disableButton(Button button) {
        button.setBackground(ContextCompat.getDrawable(baseContext, R.drawable.serv_border_rectangle_fill_disabled));
        button.setTextColor(ContextCompat.getColor(baseContext, R.color.serv_white));
        button.setEnabled(false);
    }

    /**
     * Enables the button whenever the input has any text; the email format is checked only on
     * submit.
     */
    private void watchEmailField(TextView view, Button button) {
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {

                if (TextUtils.isEmpty(cs)) {
                    disableButton(button);
                } else {
                    enableButton(button);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


}
