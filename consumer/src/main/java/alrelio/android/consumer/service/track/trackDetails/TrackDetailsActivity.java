/*
 * Shows one service request: its device, issues, damage, addresses, schedule, courier data and
 * attached documents, and lets the user cancel, reschedule, view the invoice or have logistics
 * documents emailed or downloaded. onCreate reads the launch extras and then calls initViews,
 * which asks the presenter to fetch the request by id. The presenter answers through the
 * TrackDetailsView callbacks: refresh and reset switch between the loader and the content, and
 * showRequestDetails stores the result and runs the bind methods in a fixed order. Later taps read
 * that stored RequestDetails and the two document lists that classifyDocuments fills, so they
 * depend on the fetch having completed.
 */
package alrelio.android.consumer.service.track.trackDetails;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.injection.DrawableIds;
import app.injection.LayoutIds;
import app.injection.ResourceIds;
import app.session.presenter.SessionCallback;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.ImageUtility.ShowImageActivity;
import alrelio.android.consumer.common.constants.FeatureFlags;
import alrelio.android.consumer.common.sdkInit.SDKInitActivity;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.payment.invoice.InvoiceActivity;
import alrelio.android.consumer.service.issues.issueImage.IssueImagesActivity;
import alrelio.android.consumer.service.issues.issueImage.IssueImagesAdapter;
import alrelio.android.consumer.service.issues.speakIssue.SpeakIssueActivity;
import alrelio.android.consumer.service.issues.writeIssue.WriteIssueActivity;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.models.serviceRequests.Issue;
import alrelio.android.consumer.service.models.serviceRequests.PickupDocuments;
import alrelio.android.consumer.service.models.track.RequestDetails;
import alrelio.android.consumer.service.schedule.ScheduleActivity;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.DateUtils;
import alrelio.android.consumer.util.DefaultValue;
import alrelio.android.consumer.util.PermissionUtils;
import alrelio.android.consumer.util.TextHelper;

public class TrackDetailsActivity extends BaseActivity implements TrackDetailsView {

    Button btnCancel;

    Button btnReschedule;

    TextView tvConsumerAddress;

    TextView tvDeliveryAddressType;

    TextView tvDeliveryAddress;

    TextView tvRequestIssues;

    TextView tvTypeOfDamage;

    TextView tvPlaceOfDamage;

    TextView tvDateOfDamage;

    TextView tvDateOfDamageTitle;

    TextView tvCourierPartner;

    TextView tvCourierAmount;

    TextView tvWaybillNumber;

    TextView tvScheduleDate;

    TextView tvCreatedDate;

    TextView tvLogisticsDocuments;

    TextView tvCustomIssueTitle;

    TextView tvIssuesTitle;

    TextView tvPlaceTitle;

    TextView tvDeviceName;

    TextView tvReferenceID;

    TextView tvStatus;

    AVLoadingIndicatorView loader;

    LinearLayout llRequestDetails;

    LinearLayout llTypeOfDamage;

    LinearLayout llPlaceOfDamage;

    LinearLayout llDateOfDamage;

    LinearLayout llLogisticsDocuments;

    LinearLayout llScheduleDate;

    LinearLayout llCustomIssues;

    LinearLayout llRequestIssues;

    LinearLayout llConsumerAddress;

    LinearLayout llCourierPartner;

    LinearLayout llCourierAmount;

    LinearLayout llWaybillNumber;

    LinearLayout llDeliveryAddress;

    LinearLayout llStatus;

    LinearLayout llCreatedDate;

    LinearLayout llRequestDocuments;

    LinearLayout llActions;

    Button btnInvoice;

    ImageView ivDeviceImage;

    RelativeLayout rlWriteIssue;

    RelativeLayout rlIssueImage;

    RelativeLayout rlIssueVoice;

    RecyclerView rvRequestDocuments;

    View vDivider8;

    View vDivider6;

    View vDivider7;

    Picasso imageLoader;

    TrackDetailsPresenter presenter;

    /**
     * Zero means no request was passed in; loadRequestDetails, submitCancel and submitDescription
     * all treat zero as an error instead of calling the presenter.
     */
    private int consumerServiceRequestId = 0;
    private int serviceTypeId;
    private ConsumerProduct consumerProduct;
    /**
     * Kept as a field, unlike the cancel dialog, so that dismissEmailDialog can close it from a
     * presenter callback.
     */
    private Dialog descriptionDialog;
    private RequestDetails requestDetails;
    /**
     * Documents with a non-zero pending document id; setupDocumentsList shows them in the
     * documents grid.
     */
    private final ArrayList<AttachFile> pendingDocumentsWithId = new ArrayList<>();
    /**
     * Documents whose pending document id is zero; they are the issue attachments that bindIssues,
     * openIssueImages and openSpeakIssue scan for image and audio entries.
     */
    private final ArrayList<AttachFile> pendingDocuments = new ArrayList<>();
    private ConsumerServiceRequest serviceRequest;
    /**
     * Set from the launch extras; isPushed picks both the toolbar icon and the exit animation, so
     * entry and exit match.
     */
    private boolean isCancelable, isReschedulable, isPushed;
    private ServiceCenter dropOffCenter;

    /**
     * Shows the cancel button only when the launcher passed isCancelable; it is set once at start
     * and not re-evaluated after details load.
     */
    private void updateCancelButton() {
        if (isCancelable) {
            btnCancel.setVisibility(View.VISIBLE);
        } else {
            btnCancel.setVisibility(View.GONE);
        }
    }

    private void updateRescheduleButton() {
        if (isReschedulable) {
            btnReschedule.setVisibility(View.VISIBLE);
        } else {
            btnReschedule.setVisibility(View.GONE);
        }
    }

    //For Cancelling Requests
    private void showCancelDialog() {
        // Builds a bottom-anchored, full-width dialog with a transparent window background, so
        // only the inflated layout's own shape is visible.
        Dialog dialog = new Dialog(context, R.style.serv_DialogSlideAnim);
        Window window = dialog.getWindow();
        // getWindow can return null, and the window setup below cannot run without it, so the
        // dialog is never shown in that case.
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.BOTTOM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(LayoutIds.serv_dailog_with_input_action);
        //Configure the dialog
        dialog.setCancelable(true);
        //Get the dialog widgets
        TextView tvTitle = dialog.findViewById(ResourceIds.tvTitle);
        Button btnNo = dialog.findViewById(ResourceIds.btnNo);
        final EditText etInput = dialog.findViewById(ResourceIds.etInput);
        final Button btnConfirm = dialog.findViewById(ResourceIds.btnYes);

        btnNo.setText(getString(R.string.serv_cancel));
        btnConfirm.setText(getString(R.string.serv_confirm));

        btnConfirm.setBackground(ContextCompat.getDrawable(this.context, DrawableIds.serv_border_rectangle_fill_disabled));
        btnConfirm.setTextColor(ContextCompat.getColor(this.context, R.color.serv_white));
        // Confirm starts disabled because the reason field starts empty; the watcher below keeps
        // enabled state, background and text color in step with the text.
        btnConfirm.setEnabled(false);

        tvTitle.setText(R.string.serv_cancel_request);
        etInput.setHint(getString(R.string.serv_enter_reason));
        etInput.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen._5dp));

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only an empty field disables confirm, so whitespace-only input such as "  "
                // enables the button; submitCancel trims it and then rejects it with the
                // enter-your-message status.
                if (TextUtils.isEmpty(charSequence)) {
                    btnConfirm.setEnabled(false);
                    btnConfirm.setBackground(ContextCompat.getDrawable(context, DrawableIds.serv_border_rectangle_fill_disabled));
                    btnConfirm.setTextColor(ContextCompat.getColor(context, R.color.serv_white));
                } else {
                    btnConfirm.setEnabled(true);
                    btnConfirm.setBackground(ContextCompat.getDrawable(context, DrawableIds.serv_accent_button_ripple));
                    btnConfirm.setTextColor(ContextCompat.getColor(context, R.color.serv_colorAccentText));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        btnConfirm.setOnClickListener(v -> submitCancel(etInput, dialog, v));
        btnNo.setOnClickListener(v -> dismissCancelDialog(dialog, v));

        // setCancelable(true) still lets the back key close the dialog, but a touch outside it
        // does nothing.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Focus is requested after show so the soft input mode set above can open the keyboard on
        // the reason field.
        etInput.requestFocus();
    }

    private void initToolbar() {
        // A pushed screen gets a back arrow; otherwise a cross, which matches the slide-down exit
        // used in onBackPressed.
        if (isPushed) {
            AppUtils.setupToolbar(this, getString(R.string.serv_request_details), R.color.serv_toolbar_text, R.color.serv_toolbar, DrawableIds.serv_ic_back);
        } else {
            AppUtils.setupToolbar(this, getString(R.string.serv_request_details), R.color.serv_toolbar_text, R.color.serv_toolbar, DrawableIds.serv_ic_back_cross);
        }
    }

    private void bindProductInfo() {
        tvDeviceName.setText(requestDetails.getProduct().getProductName());
        tvReferenceID.setText(requestDetails.getReferenceID());
        // When an integration id exists it replaces the reference id just set, so the user sees
        // the integration id instead.
        if (requestDetails.getIntegrationID() != null)
            tvReferenceID.setText(requestDetails.getIntegrationID());
        // The product comes from the launch extras, not from the fetched details, so without it
        // the device image is hidden rather than left empty.
        if (consumerProduct != null) {
            RequestCreator imageRequest = imageLoader.load(consumerProduct.getConsumerProductImageUrl());
            imageRequest.fit();
            imageRequest.centerCrop();
            imageRequest.into(ivDeviceImage);
        } else {
            ivDeviceImage.setVisibility(View.GONE);
        }
    }

    private void loadRequestDetails() {
        // The request id comes from readIntentExtras; a zero id produces the something-went-wrong
        // status and no fetch, leaving the screen without details.
        if (consumerServiceRequestId != 0) {
            presenter.fetchRequestDetails(consumerServiceRequestId);
        } else {
            setStatus(getString(R.string.serv_something_went_wrong), true);
        }
    }


    /**
     * Splits the fetched documents by pending document id and then binds the issue and document
     * sections, which read these two lists and so must run after the split.
     */
    private void classifyDocuments() {
        if (requestDetails.getDocuments() != null && requestDetails.getDocuments().size() > 0) {
            for (AttachFile attachFile : requestDetails.getDocuments()) {
                // Documents with an empty type are dropped here, which is why later code can call
                // getType().equalsIgnoreCase on the list entries without a null check.
                if (!TextUtils.isEmpty(attachFile.getType())) {
                    if (attachFile.getPendingDocID() == 0) {
                        pendingDocuments.add(attachFile);
                    } else {
                        pendingDocumentsWithId.add(attachFile);
                    }
                }
            }
        }
        bindIssues();
        setupDocumentsList();
    }

    @Override
    protected void injectComponent(ActivityInjector injector) {
        injector.inject(this);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // Any of these extras may be absent and then stays null; later code checks
            // consumerProduct before use.
            consumerProduct = intent.getParcelableExtra("ConsumerProduct");
            serviceRequest = intent.getParcelableExtra("ConsumerServiceRequest");
            dropOffCenter = intent.getParcelableExtra("DropOffCenter");
            if (serviceRequest != null) {
                consumerServiceRequestId = serviceRequest.getConsumerServiceRequestID();
                serviceTypeId = serviceRequest.getServiceTypeID();
            }
            isCancelable = intent.getBooleanExtra("isCancelable", false);
            isReschedulable = intent.getBooleanExtra("isReschedulable", false);
            // isPushed defaults to true while the other two flags default to false, so a launch
            // without extras gets a back arrow and no cancel or reschedule buttons.
            isPushed = intent.getBooleanExtra("isPushed", true);
        }
    }

    private void openIssueImages() {
        // Only image attachments from pendingDocuments are passed on; if the details are not
        // loaded or no image exists, a not-provided status appears instead.
        if (requestDetails != null && pendingDocuments.size() > 0) {
            ArrayList<AttachFile> images = new ArrayList<>();
            for (AttachFile attachFile : pendingDocuments) {
                if (attachFile.getType().equalsIgnoreCase("image")) {
                    images.add(attachFile);
                }
            }
            if (images.size() > 0) {
                context.startActivity(IssueImagesActivity.createIntent(context, consumerServiceRequestId, images, true, false));
                overridePendingTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
            } else {
                setStatus(getString(R.string.serv_not_provided), true);
            }
        } else {
            setStatus(getString(R.string.serv_not_provided), true);
        }
    }

    private void openSpeakIssue() {
        if (requestDetails != null && pendingDocuments.size() > 0) {
            // The last audio attachment is the one shown
            AttachFile issue = null;
            for (AttachFile attachFile : pendingDocuments) {
                if (attachFile.getType().equalsIgnoreCase("audio")) {
                    issue = attachFile;
                }
            }
            if (issue != null) {
                context.startActivity(SpeakIssueActivity.newIntent(context, consumerServiceRequestId, issue, true, false, false));
                overridePendingTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
            } else {
                setStatus(getString(R.string.serv_not_provided), true);
            }
        } else {
            setStatus(getString(R.string.serv_not_provided), true);
        }
    }

    /**
     * Enqueues one system download per logistics document and needs a non-empty reference id
     * because it is part of every file name.
     */
    private void downloadLogisticsDocuments() {
        if (requestDetails.getLogisticsDocs() != null && requestDetails.getLogisticsDocs().size() > 0
            && !TextUtils.isEmpty(requestDetails.getReferenceID())) {
            DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            for (PickupDocuments doc : requestDetails.getLogisticsDocs()) {
                // File names follow "<image text>-<reference id>.pdf"; for image text "Label" and
                // reference "R12" the file is "Label-R12.pdf" in the public Downloads folder.
                String title = doc.getImageText() + "-" + requestDetails.getReferenceID() + ".pdf";
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(doc.getImageUrl()));
                request.setTitle(title);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, title);
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                assert downloadManager != null;
                downloadManager.enqueue(request);
                // The status is set inside the loop, so one status message is shown for each
                // enqueued document.
                setStatus("Downloading", false);
            }

        }

    }

    /**
     * Shows the documents section only when pendingDocumentsWithId has entries; the adapter gets
     * their display paths from getDocumentPaths and sends taps to onDocumentClick.
     */
    private void setupDocumentsList() {
        if (pendingDocumentsWithId.size() > 0) {
            vDivider8.setVisibility(View.VISIBLE);
            llRequestDocuments.setVisibility(View.VISIBLE);
            IssueImagesAdapter imagesAdapter = new IssueImagesAdapter(imageLoader, getDocumentPaths(pendingDocumentsWithId), null, this::onDocumentClick, true);
            // The span count is the usable width in pixels and each item spans 140dp in pixels, so
            // the items per row equal width divided by item width: at 3x density a 1080 px screen
            // gives 1080 - 156 = 924 spans and 420 per item, so two items per row.
            int screenWidth = AppUtils.getScreenWidth() - getResources().getDimensionPixelSize(R.dimen._52dp);
            GridLayoutManager manager = new GridLayoutManager(this.context, screenWidth);
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    return getResources().getDimensionPixelSize(R.dimen._140dp);
                }
            });
            rvRequestDocuments.setLayoutManager(manager);
            rvRequestDocuments.setAdapter(imagesAdapter);
            rvRequestDocuments.setHasFixedSize(true);
        } else {
            vDivider8.setVisibility(View.GONE);
            llRequestDocuments.setVisibility(View.GONE);
        }

    }

    /**
     * Only the first damage entry is shown; each of its three rows is hidden when its own value is
     * empty, and all three hide when the damage list is null or empty.
     */
    private void bindDamageDetails() {
        if (DefaultValue.of(requestDetails.getDamage(), new ArrayList<>()).get().isEmpty()) {
            llTypeOfDamage.setVisibility(View.GONE);
            llPlaceOfDamage.setVisibility(View.GONE);
            llDateOfDamage.setVisibility(View.GONE);
        } else {
            String typeOfDamage = requestDetails.getDamage().get(0).getDamageType();
            tvTypeOfDamage.setText(typeOfDamage);
            llTypeOfDamage.setVisibility(TextUtils.isEmpty(typeOfDamage) ? View.GONE : View.VISIBLE);
            String placeOfDamage = requestDetails.getDamage().get(0).getPlaceOfDamage();
            tvPlaceOfDamage.setText(placeOfDamage);
            llPlaceOfDamage.setVisibility(TextUtils.isEmpty(placeOfDamage) ? View.GONE : View.VISIBLE);
            // The loss time is read as ISO-like text with milliseconds and zone and shown as day,
            // short month, year, a bar and a 12-hour time; an empty result hides the row.
            String dateOfDamage = DateUtils.formatDate(requestDetails.getDamage().get(0).getLossDateTime(),
                "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                "dd MMM yyyy | hh:mm a", context);
            tvDateOfDamage.setText(dateOfDamage);
            llDateOfDamage.setVisibility(TextUtils.isEmpty(dateOfDamage) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Builds a bullet list of issue texts, the free description and the first damage's loss
     * description, then sets which issue sections and attachment tiles are visible.
     */
    private void bindIssues() {
        StringBuilder content = new StringBuilder();
        if (requestDetails.getIssues() != null && requestDetails.getIssues().size() > 0) {
            for (Issue issue : requestDetails.getIssues()) {
                if (!TextUtils.isEmpty(issue.getDisplayText())) {
                    content.append("\u2022 ").append(issue.getDisplayText()).append("\n");
                }
            }
        }
        if (!TextUtils.isEmpty(requestDetails.getDescription())) {
            content.append("\u2022 ").append(requestDetails.getDescription()).append("\n");
        }
        if (!DefaultValue.of(requestDetails.getDamage(), new ArrayList<>()).get().isEmpty()
            && !TextUtils.isEmpty(requestDetails.getDamage().get(0).getDescriptionOfLoss())) {
            content.append("\u2022 ").append(requestDetails.getDamage().get(0).getDescriptionOfLoss()).append("\n");
        }
        // The flags come from pendingDocuments, so classifyDocuments must have filled that list
        // before this method runs.
        boolean hasImage = false, hasVoice = false;
        if (pendingDocuments.size() > 0) {
            for (AttachFile attachFile : pendingDocuments) {
                if (attachFile.getType().equalsIgnoreCase("image")) {
                    hasImage = true;
                } else if (attachFile.getType().equalsIgnoreCase("audio")) {
                    hasVoice = true;
                }
            }
        }
        if (!hasImage && !hasVoice) {
            tvCustomIssueTitle.setVisibility(View.GONE);
            llCustomIssues.setVisibility(View.GONE);
        } else {
            tvCustomIssueTitle.setVisibility(View.VISIBLE);
            llCustomIssues.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(content.toString())) {
            tvIssuesTitle.setVisibility(View.GONE);
            tvRequestIssues.setVisibility(View.GONE);
        } else {
            tvIssuesTitle.setVisibility(View.VISIBLE);
            tvRequestIssues.setVisibility(View.VISIBLE);
            tvRequestIssues.setText(content.toString());
        }

        // The whole issues block with its divider is hidden only when there is no text and neither
        // an image nor an audio attachment.
        if (!hasImage && !hasVoice && TextUtils.isEmpty(content.toString())) {
            vDivider6.setVisibility(View.GONE);
            llRequestIssues.setVisibility(View.GONE);
        } else {
            vDivider6.setVisibility(View.VISIBLE);
            llRequestIssues.setVisibility(View.VISIBLE);
        }

        // The three issue tiles share one row: at 3x density on a 1080 px screen, 55dp is 165 px,
        // so each tile is (1080 - 165) / 3 = 305 px wide plus 2 px margins.
        int width = (AppUtils.getScreenWidth() - getResources().getDimensionPixelSize(R.dimen._55dp)) / 3;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(2, 2, 2, 2);
        rlWriteIssue.setLayoutParams(layoutParams);
        rlIssueImage.setLayoutParams(layoutParams);
        rlIssueVoice.setLayoutParams(layoutParams);

        // This method only ever makes the image and voice tiles visible; it never hides them.
        if (hasImage) {
            rlIssueImage.setVisibility(View.VISIBLE);
        }
        if (hasVoice) {
            rlIssueVoice.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected SessionCallback createConfig() {
        return this;
    }

    /**
     * Opens scheduling with the same product, request and drop-off center extras it received,
     * forcing reschedule mode and push-style navigation; nothing happens without a product.
     */
    private void openReschedule() {
        if (consumerProduct != null) {
            Intent intent = new Intent(context, ScheduleActivity.class);
            // CLEAR_TOP reuses an existing schedule screen in the task by clearing the activities
            // above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle bundle = new Bundle();
            bundle.putParcelable("ConsumerProduct", consumerProduct);
            bundle.putParcelable("ConsumerServiceRequest", serviceRequest);
            bundle.putParcelable("DropOffCenter", dropOffCenter);
            bundle.putBoolean("isReschedulable", true);
            bundle.putBoolean("isPushed", true);
            intent.putExtras(bundle);
            // The request code 2325 is matched in onActivityResult to finish this screen after a
            // successful reschedule.
            startActivityForResult(intent, 2325);
            overridePendingTransition(R.anim.serv_enter_from_right, R.anim.serv_stay);
        }
    }

    /**
     * Opening the invoice needs the product from the launch extras; without it the tap does
     * nothing.
     */
    private void openInvoice() {
        if (consumerProduct != null) {
            startActivity(InvoiceActivity.createIntent(this.context, consumerProduct, consumerServiceRequestId, serviceTypeId, true));
            overridePendingTransition(R.anim.serv_enter_from_right, R.anim.serv_stay);
        }
    }

    /**
     * Reads courier partner, waybill number and charge from the first logistics details map and
     * shows a row only for values that came through.
     */
    private void bindCourierDetails() {
        String partnerName = "";
        String price = "";
        String wayBillNumber = "";

        // When the logistics list is null or empty the method returns without touching the rows,
        // so they keep their current visibility and text.
        if (requestDetails != null && !DefaultValue.of(requestDetails.getLogisticsDetails(), new ArrayList<>()).get().isEmpty()) {
            ArrayList<HashMap<String, Object>> details = requestDetails.getLogisticsDetails();
            HashMap<String, Object> data = details.get(0);
            if (data.containsKey("vendor")) {
                // Values are typed Object; each one is used only if it is a String, so a missing
                // or non-text value leaves the empty default and hides that row.
                if (data.get("vendor") instanceof String) {
                    partnerName = (String) data.get("vendor");
                }
            }
            if (data.containsKey("WayBillNumber")) {
                if (data.get("WayBillNumber") instanceof String) {
                    wayBillNumber = (String) data.get("WayBillNumber");
                }
            }
            if (data.containsKey("LogisticsCharges")) {
                // Gson's untyped parsing yields nested JSON objects as LinkedTreeMap and JSON
                // numbers as Double, which is why these exact types are checked before the casts.
                if (data.get("LogisticsCharges") instanceof com.google.gson.internal.LinkedTreeMap) {
                    com.google.gson.internal.LinkedTreeMap charges = (com.google.gson.internal.LinkedTreeMap) data.get("LogisticsCharges");
                    // A price is produced only for a Double charge with a three-letter currency
                    // code; any other shape leaves the price empty and hides the amount row.
                    if (charges.containsKey("Charge") && charges.get("Charge") instanceof Double
                        && charges.containsKey("CurrencyCode") &&
                        charges.get("CurrencyCode") instanceof String
                        && ((String) charges.get("CurrencyCode")).length() == 3) {
                        Double charge = (Double) charges.get("Charge");
                        String currencyCode = (String) charges.get("CurrencyCode");
                        price = AppUtils.formatCurrency(this.context, 0, currencyCode, null, charge);
                    }
                }
            }
            llCourierPartner.setVisibility(TextUtils.isEmpty(partnerName) ? View.GONE : View.VISIBLE);
            llCourierAmount.setVisibility(TextUtils.isEmpty(price) ? View.GONE : View.VISIBLE);
            llWaybillNumber.setVisibility(TextUtils.isEmpty(wayBillNumber) ? View.GONE : View.VISIBLE);
            tvCourierAmount.setText(price);
            tvCourierPartner.setText(partnerName);
            tvWaybillNumber.setText(wayBillNumber);
        }

    }

    /** The non-empty parts joined by ", ". For example "12 Main St", "" and "400001" give "12 Main St, 400001". */
    private static String joinAddress(String... parts) {
        StringBuilder joined = new StringBuilder();
        for (String part : parts) {
            if (TextUtils.isEmpty(part)) continue;
            if (joined.length() > 0) joined.append(", ");
            joined.append(part);
        }
        return joined.toString();
    }

    /**
     * Opens the written issue only when the details carry a non-empty description; otherwise a
     * not-provided status is shown.
     */
    private void openWriteIssue() {
        if (requestDetails != null && !TextUtils.isEmpty(requestDetails.getDescription())) {
            context.startActivity(WriteIssueActivity.createIntent(context, requestDetails.getDescription(), true, false));
            overridePendingTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
        } else {
            setStatus(getString(R.string.serv_not_provided), true);
        }
    }

    private void bindRequestInfo() {
        //Hide status
        llStatus.setVisibility(View.GONE);
        //Bind Status
        tvStatus.setText(requestDetails.getStatus());
        // Null parts become empty strings and are trimmed, so joinAddress skips missing or blank
        // parts; an all-empty result hides the consumer address row.
        String address = DefaultValue.of(requestDetails.getAddress(), "").get().trim();
        String landmark = DefaultValue.of(requestDetails.getLandmark(), "").get().trim();
        String pin = DefaultValue.of(requestDetails.getPinCode(), "").get().trim();
        String consumerAddress = joinAddress(address, landmark, pin);
        tvConsumerAddress.setText(consumerAddress);
        llConsumerAddress.setVisibility(TextUtils.isEmpty(consumerAddress) ? View.GONE : View.VISIBLE);

        // The delivery parts are not trimmed, and unlike the consumer address the block is shown
        // even if the joined text is empty, as long as delivery details exist.
        if (requestDetails.getDeliveryAddressDetails() != null) {
            ConsumerAddress deliveryAddress = requestDetails.getDeliveryAddressDetails();
            String deliveryAddressStreet = deliveryAddress.getAddress();
            String deliveryAddressLandmark = deliveryAddress.getLandmark();
            String deliveryAddressPin = deliveryAddress.getPostcode();

            String deliveryAddressFull = joinAddress(deliveryAddressStreet, deliveryAddressLandmark, deliveryAddressPin);

            tvDeliveryAddressType.setText(deliveryAddress.getAddressType());
            tvDeliveryAddressType.setVisibility(TextUtils.isEmpty(deliveryAddress.getAddressType()) ? View.GONE : View.VISIBLE);
            tvDeliveryAddress.setText(deliveryAddressFull);
            llDeliveryAddress.setVisibility(View.VISIBLE);
        } else {
            llDeliveryAddress.setVisibility(View.GONE);
        }


        if (TextUtils.isEmpty(requestDetails.getScheduledDateTime())) {
            llScheduleDate.setVisibility(View.GONE);
        } else {
            llScheduleDate.setVisibility(View.VISIBLE);
            //------ Schedule Time
            if (!TextUtils.isEmpty(requestDetails.getScheduledFromTime()) && !TextUtils.isEmpty(requestDetails.getScheduledToTime())) {
                String scheduleStartTime = DateUtils.formatDate(requestDetails.getScheduledFromTime(),
                    "HH:mm:ss",
                    "h:mm a", context);
                String scheduleEndTime = DateUtils.formatDate(requestDetails.getScheduledToTime(),
                    "HH:mm:ss",
                    "h:mm a", context);
                String dateOfSchedule = DateUtils.formatDate(requestDetails.getScheduledDateTime(),
                    "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                    "dd MMM yyyy", context);
                // For service type 25 the time range is dropped even when both times exist;
                // otherwise start "09:00:00" and end "13:00:00" give "<date> | 9:00 AM - 1:00 PM".
                if (serviceTypeId != 25) {
                    dateOfSchedule = String.format("%s | %s - %s", dateOfSchedule, scheduleStartTime, scheduleEndTime);
                }
                tvScheduleDate.setText(dateOfSchedule);
            } else {
                String dateOfSchedule = DateUtils.formatDate(requestDetails.getScheduledDateTime(),
                    "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                    "dd MMM yyyy", context);
                tvScheduleDate.setText(dateOfSchedule);
            }
        }

        // An empty formatted creation date hides its row.
        String createdDate = DateUtils.formatDate(requestDetails.getCreatedDate(),
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
            "dd MMM yyyy | hh:mm a", context);
        tvCreatedDate.setText(createdDate);
        llCreatedDate.setVisibility(TextUtils.isEmpty(createdDate) ? View.GONE : View.VISIBLE);


    }

    /**
     * Overrides the schedule visibility set in bindRequestInfo, so it must run after that method;
     * showRequestDetails calls it last for that reason.
     */
    private void hideScheduleIfBrandAvailable() {
        if (consumerProduct != null && AppConfigHelper.isBrandAvailable(consumerProduct.getBrandID())) {
            llScheduleDate.setVisibility(View.GONE);
        }
    }

    /**
     * Dispatches taps by view id to the matching action; any other id is ignored.
     */
    public void onclick(View view) {
        int viewId = view.getId();
        if (viewId == ResourceIds.btnReschedule) {
            openReschedule();
        } else if (viewId == ResourceIds.btnCancel) {
            showCancelDialog();
        } else if (viewId == ResourceIds.btnInvoice) {
            openInvoice();
        } else if (viewId == ResourceIds.rlWriteIssue) {
            openWriteIssue();
        } else if (viewId == ResourceIds.rlIssueImage) {
            openIssueImages();
        } else if (viewId == ResourceIds.rlIssueVoice) {
            openSpeakIssue();
        }
    }

    public void downloadDocuments() {
        // The download runs only through the callback passed to PermissionUtils for the
        // storage-write permission.
        PermissionUtils.requestPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, this::downloadLogisticsDocuments);
    }

    /**
     * Shows a bottom dialog asking for an email address to which the logistics documents are sent;
     * confirm calls the presenter with the trimmed address after email validation.
     */
    public void showDescriptionBS() {

        descriptionDialog = new Dialog(context, R.style.serv_DialogSlideAnim);
        Window window = descriptionDialog.getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.BOTTOM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        descriptionDialog.setContentView(LayoutIds.serv_dailog_with_input_action);
        //Configure the dialog
        descriptionDialog.setCancelable(true);
        //Get the dialog widgets
        TextView tvTitle = descriptionDialog.findViewById(ResourceIds.tvTitle);
        final EditText etInput = descriptionDialog.findViewById(ResourceIds.etInput);
        final Button btnConfirm = descriptionDialog.findViewById(ResourceIds.btnYes);
        Button btnNo = descriptionDialog.findViewById(ResourceIds.btnNo);
        btnConfirm.setText(getString(R.string.serv_send));
        btnNo.setText(getString(R.string.serv_cancel));
        tvTitle.setText(getString(R.string.serv_email_documents));
        // Prefills the field with the email stored under "ConsumerEmail"; the stored value is cast
        // directly to CharSequence.
        if (!TextUtils.isEmpty(com.orhanobut.hawk.Hawk.get("ConsumerEmail", ""))) {
            etInput.setText((CharSequence) com.orhanobut.hawk.Hawk.get("ConsumerEmail"));
        }
        etInput.setHint(getString(R.string.serv_hint_type_here));
        etInput.requestFocus();
        etInput.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen._5dp));
        // The watcher is added after the prefill, so the prefilled text does not pass through
        // onTextChanged and the confirm button keeps its inflated state until the user edits.
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 0) {
                    btnConfirm.setEnabled(false);
                    btnConfirm.setBackground(ContextCompat.getDrawable(context, DrawableIds.serv_border_rectangle_fill_disabled));
                    btnConfirm.setTextColor(ContextCompat.getColor(context, R.color.serv_white));
                } else {
                    btnConfirm.setEnabled(true);
                    btnConfirm.setBackground(ContextCompat.getDrawable(context, DrawableIds.serv_accent_button_ripple));
                    btnConfirm.setTextColor(ContextCompat.getColor(context, R.color.serv_colorAccentText));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        btnConfirm.setOnClickListener(view -> submitDescription(etInput, view));
        btnNo.setOnClickListener(this::dismissDescriptionDialog);
        // Any way of closing the dialog, including back and the cancel button, ends in
        // onDescriptionDismissed, which hides the keyboard.
        descriptionDialog.setOnDismissListener(this::onDescriptionDismissed);
        descriptionDialog.show();
        etInput.requestFocus();
    }

    /**
     * Builds the launch intent with the same extra keys that readIntentExtras reads; renaming a
     * key on one side without the other silently yields null or default values.
     */
    public static Intent newIntent(Context packageContext, ConsumerProduct consumerProduct,
                                   ConsumerServiceRequest consumerServiceRequest, boolean isCancelable, boolean isReschedule, boolean isPushed, ServiceCenter dropOffCenter) {
        Intent intent = new Intent(packageContext, TrackDetailsActivity.class);
        intent.putExtra("ConsumerProduct", consumerProduct);
        intent.putExtra("ConsumerServiceRequest", consumerServiceRequest);
        intent.putExtra("DropOffCenter", dropOffCenter);
        intent.putExtra("isCancelable", isCancelable);
        intent.putExtra("isReschedulable", isReschedule);
        intent.putExtra("isPushed", isPushed);
        return intent;
    }

    @Override
    public void reset() {
        // reset undoes each change made by refresh: cancel clickable again, loader hidden, details
        // and action row shown.
        btnCancel.setClickable(true);
        loader.setVisibility(View.GONE);
        llRequestDetails.setVisibility(View.VISIBLE);
        llActions.setVisibility(View.VISIBLE);
    }

    @Override
    public void refresh() {
        // While loading, the cancel button is made unclickable and the content and actions are
        // hidden behind the loader.
        btnCancel.setClickable(false);
        loader.setVisibility(View.VISIBLE);
        llRequestDetails.setVisibility(View.GONE);
        llActions.setVisibility(View.GONE);
    }

    @Override
    public void onRequestCancelled() {
        // Reports the cancellation through the presenter, then leaves this screen: in SDK mode to
        // SDK initialization, otherwise back to home.
        presenter.trackCancelClick(consumerServiceRequestId);
        if (FeatureFlags.isSdk) {
            startActivity(SDKInitActivity.createIntent(this.context, 0, false));
        } else {
            Intent intent = new Intent(this.context, HomeActivity.class);
            // With CLEAR_TOP, an existing home activity in the task is brought forward and the
            // activities above it, this one included, are finished.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void setStatus(String message, boolean loading) {
        showToast(message, 0, loading);
    }

    @Override
    public void showRequestDetails(RequestDetails requestDetails) {
        // A null result binds nothing, but the brand check below still runs.
        if (requestDetails != null) {
            this.requestDetails = requestDetails;
            // Invoice visibility comes from the fetched details, while cancel and reschedule
            // visibility come from the launch extras.
            toggleInvoiceButton(requestDetails.isInvoice());
            bindProductInfo();
            bindDamageDetails();
            bindRequestInfo();
            bindCourierDetails();
            // classifyDocuments runs last because it also binds the issue and document sections,
            // which need the document lists it fills.
            classifyDocuments();
        }
        hideScheduleIfBrandAvailable();
    }

    /**
     * Requires readIntentExtras to have run first, since the toolbar, button visibility and fetch
     * all read values set there.
     */
    public void initViews() {
        initToolbar();
        updateCancelButton();
        updateRescheduleButton();
        loadRequestDetails();
    }

    @Override
    public void dismissEmailDialog() {
        // The dialog may never have been created or may already be closed, so both cases are
        // checked before dismissing.
        if (descriptionDialog != null && descriptionDialog.isShowing())
            descriptionDialog.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, which changes view visibility and starts the
        // fetch.
        setContentView(LayoutIds.serv_activity_track_details);
        readIntentExtras();
        initViews();
    }

    private void dismissDescriptionDialog(View v) {
        descriptionDialog.dismiss();
    }

    /**
     * Only taps on the rlDoc view open the full-screen viewer; the tapped item's path is passed as
     * text and the viewer opens read-only.
     */
    private void onDocumentClick(View view, Object o) {
        if (view.getId() == ResourceIds.rlDoc) {
            Intent intent = new Intent(this.context, ShowImageActivity.class);
            intent.putExtra("image", o.toString());
            intent.putExtra("IsReadOnly", true);
            // The "sharedImage" transition name ties the tapped view to the viewer for the
            // shared-element animation.
            ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(this, view, "sharedImage");
            ContextCompat.startActivity(context, intent, activityOptionsCompat.toBundle());
        }
    }

    private void toggleInvoiceButton(boolean show) {
        if (show) {
            if (serviceTypeId == 15) {
                com.orhanobut.logger.Logger.d((Object) "empty if case");
            }
            btnInvoice.setVisibility(View.VISIBLE);
        } else {
            btnInvoice.setVisibility(View.GONE);
        }
    }

    private ArrayList<String> getDocumentPaths(ArrayList<AttachFile> attachFiles) {
        ArrayList<String> paths = new ArrayList<>();
        for (AttachFile f : attachFiles) {
            if (f.getFilePath().contains("https://")) {
                paths.add(f.getFilePath());
            } else {
                paths.add(f.getLocalFilePath());
            }
        }
        return paths;
    }

    /**
     * Validates that the trimmed text is a non-empty, valid email before sending; with a zero
     * request id nothing is sent and a generic error status is shown.
     */
    private void submitDescription(EditText etInput, View view) {
        String text = etInput.getText().toString().trim();
        if (!TextUtils.isEmpty(text) && TextHelper.isValidEmail(text)) {
            if (consumerServiceRequestId != 0) {
                hideKeyboard();
                presenter.sendLogisticsDocs(consumerServiceRequestId, text);
            } else {
                setStatus(getString(R.string.serv_something_went_wrong), true);
            }
        } else {
            setStatus(getString(R.string.serv_email_notValid), true);
        }
    }

    private void onDescriptionDismissed(DialogInterface d) {
        hideKeyboard();
    }

    /**
     * A trimmed non-empty reason with a known request id goes to the presenter together with the
     * product id, or 0 when no product was passed, and only then is the dialog closed.
     */
    private void submitCancel(EditText etInput, Dialog dialog, View view) {
        String text = etInput.getText().toString().trim();
        if (!TextUtils.isEmpty(text)) {
            if (consumerServiceRequestId != 0) {
                hideKeyboard();
                presenter.cancelRepairRequest(consumerServiceRequestId, text, consumerProduct != null ? consumerProduct.getConsumerProductID() : 0);
                dialog.dismiss();
            } else {
                // On an invalid id or empty reason the dialog stays open so the user can correct
                // the input.
                setStatus(getString(R.string.serv_something_went_wrong), true);
            }
        } else {
            setStatus(getString(R.string.serv_please_enter_your_message), true);
        }
    }

    private void dismissCancelDialog(Dialog dialog, View v) {
        hideKeyboard();
        dialog.dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        commonComponent.pushScreenView("Request Details", "");
    }

    @Override
    protected void onDestroy() {
        // The presenter is disposed before the base teardown so no callback is handled after the
        // view is gone.
        if (presenter != null)
            presenter.dispose();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The exit animation mirrors the entry style: pushed screens slide out right, others slide
        // down.
        if (isPushed) {
            overridePendingTransition(R.anim.serv_stay, R.anim.serv_exit_to_right);
        } else {
            overridePendingTransition(R.anim.serv_stay, R.anim.serv_slide_down_bottom);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the reschedule request is handled here; other request codes go straight to the base
        // class.
        if (requestCode == 2325) {
            if (resultCode == RESULT_OK) {
                // A successful reschedule passes RESULT_OK to this screen's caller and closes this
                // screen, so the caller can refresh its own data.
                setResult(RESULT_OK);
                finish();
            } else {
                com.orhanobut.logger.Logger.d((Object) "Something went wrong while rescheduling");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
