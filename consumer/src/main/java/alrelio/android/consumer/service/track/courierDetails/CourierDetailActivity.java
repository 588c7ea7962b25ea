/*
 * Screen where a customer enters courier details for a service request: a courier partner, a
 * waybill number and a courier amount, plus any pending documents to upload. It reads the product
 * and request ID from its launch intent, then asks the presenter for vendors, pending documents
 * and the maximum courier amount. Results come back through the view callbacks and fill the
 * adapters and fields. Each change runs updateSaveButton, which shows Save only when the amount,
 * vendor, waybill and documents all check out. Image capture, image viewing and the "other"
 * partner dialog are separate steps that feed back into the same fields.
 */
package alrelio.android.consumer.service.track.courierDetails;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.logger.Logger;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Locale;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.ImageUtility.ImageUtilityActivity;
import alrelio.android.consumer.common.ImageUtility.ShowImageActivity;
import alrelio.android.consumer.common.constants.AppConstants;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.Vendor;
import alrelio.android.consumer.service.models.track.ConsumerServiceRequestDocument;
import alrelio.android.consumer.service.models.track.DocumentResponse;
import alrelio.android.consumer.service.models.track.MaximumCourierAmountResponse;
import alrelio.android.consumer.service.servicemodes.adapters.VendorAdapter;
import alrelio.android.consumer.service.track.document.DocumentUploadAdapter;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.DefaultValue;
import alrelio.android.consumer.util.PermissionUtils;

public class CourierDetailActivity extends BaseActivity implements SessionCallback.ConfigListener,
  CourierDetailView {
  CourierDetailsPresenter presenter;
  Picasso picasso;
  EditText etWaybillNumber;
  EditText etCourierAmount;
  RecyclerView rvDocuments;
  ScrollView svMain;
  TextView tvCourierPartner;
  RelativeLayout rlLoader;
  Button btnSave;
  TextView tvDescription;
  private int consumerServiceRequestID;
  private ConsumerProduct consumerProduct;
  private VendorAdapter vendorAdapter;
  private Vendor selectedVendor;
  private String courierPartnerName, documentDescription;
  /**
   * documentID and pendingDocID hold the document last tapped for upload, and onEvent reads them
   * later; maxCourierAmount is the cap that validateCourierAmount clamps to.
   */
  private int documentID, pendingDocID, maxCourierAmount;
  /**
   * countryID, currencySymbol and currencyLocale are set only when the server returns a non-zero
   * charge; otherwise they keep these initial values when the cap is formatted.
   */
  private int countryID = 0;
  private String currencySymbol;
  private Locale currencyLocale;
  private DocumentUploadAdapter documentUploadAdapter;
  private Dialog courierPartnerDialog;
  private ArrayList<DocumentResponse> documentResponses;

  /**
   * The extra keys here must match the ones setupViews reads, or the screen will close at once
   * with an error.
   */
  public static Intent newIntent(Context context, ConsumerProduct consumerProduct, int consumerServiceRequestID) {
    Intent intent = new Intent(context, CourierDetailActivity.class);
    intent.putExtra("ConsumerProduct", consumerProduct);
    intent.putExtra("ConsumerServiceRequestID", consumerServiceRequestID);
    return intent;
  }

  private void downloadFile(String url) {

    DownloadManager downloadmanager = (DownloadManager) getSystemService(
      Context.DOWNLOAD_SERVICE);
    Uri uri = Uri.parse(url);
    DownloadManager.Request request = new DownloadManager.Request(uri);
    // Enqueues the URL with the system DownloadManager, which shows a notification when the
    // download completes; if the service is unavailable, nothing is queued.
    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
    if (downloadmanager != null) downloadmanager.enqueue(request);
  }

  private void setDocumentClickListener() {
    documentUploadAdapter.setItemClickListener(this::onDocumentClicked);
  }

  @Override public void refresh() {
    showLoading(getString(R.string.serv_processing), false);
  }

  @Override protected void injectComponent(ActivityInjector activityInjector) {
    activityInjector.inject(this);
  }

  @Override protected SessionCallback createConfig() {
    return this;
  }

  @Override public Context getContext() {
    return appContext;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.serv_activity_courier_detail);
    setupViews();
  }

  @Override public void showLoader() {
    rlLoader.setVisibility(View.VISIBLE);
  }

  /**
   * Reports RESULT_OK to the caller, then applies the exit animation after finish so the screen
   * slides out to the right.
   */
  @Override public void onCourierDetailsSaved() {
    setResult(RESULT_OK);
    finish();
    overridePendingTransition(R.anim.serv_stay, R.anim.serv_exit_to_right);
  }

  private void setupViews() {
    AppUtils.setupToolbar(this, getString(R.string.serv_courier_details), R.color.serv_toolbar_text, R.color.serv_toolbar,
      R.drawable.serv_ic_back_cross);
    Intent intent = getIntent();
    // With a null intent nothing is loaded. A missing product or a request ID of 0 or less (the
    // default used when the extra is absent) shows an error and closes the screen.
    if (intent != null) {
      consumerProduct = intent.getParcelableExtra("ConsumerProduct");
      consumerServiceRequestID = intent.getIntExtra("ConsumerServiceRequestID", 0);
      if (consumerProduct == null || consumerServiceRequestID <= 0) {
        setStatus(getString(R.string.serv_something_went_wrong), true);
        finish();
      } else {
        loadData();
      }
    }
  }

  /**
   * Call all apis
   */
  public void loadData() {
    // Sets the 500 fallback cap before the server answers, so amount checks work even if the
    // response is slow or empty. The three presenter requests run independently, and their results
    // arrive through setCourierPartners, setDocuments and setMaximumCourierAmount.
    maxCourierAmount = 500;
    tvDescription.setVisibility(View.GONE);
    consumerProduct.getConsumerProductID();
    etWaybillNumber.setFilters(new InputFilter[] {AppUtils.letterFilter});
    presenter.requestVendorList();
    fetchDocuments();
    presenter.requestMaximumCourierAmount(consumerProduct.getConsumerProductID());
  }

  private void fetchDocuments() {
    presenter.requestPendingDocuments(consumerServiceRequestID);
  }

  @Override public void setCourierPartners(ArrayList<Vendor> vendorList) {
    // Builds the adapter from an empty list when the presenter passes null, so
    // onClickedCourierPartner treats that case as no data.
    vendorAdapter = new VendorAdapter(DefaultValue.of(vendorList, new ArrayList<Vendor>()).get(),
      this::onVendorSelected);
  }

  @Override public void setMaximumCourierAmount(MaximumCourierAmountResponse response) {
    // A null response or a charge of 0 keeps the 500 fallback. A real charge, for example 800,
    // becomes the cap, and the currency symbol and locale used to format it are resolved from the
    // same response.
    if (response == null || response.getCharge() == 0) {
      maxCourierAmount = 500;
    } else {
      maxCourierAmount = response.getCharge();
      countryID = response.getCountryID();
      currencySymbol = AppUtils.resolveCurrencyCode(response.getCurrencyID(), response.getCurrencyCode());
      currencyLocale = AppUtils.findLocaleForCurrency(context, currencySymbol);
    }
  }

  public void onClickedCourierPartner() {
    // The bottom sheet opens only after the vendor list has arrived and is non-empty; otherwise a
    // "data not available" message is shown.
    if (vendorAdapter != null && vendorAdapter.getItemCount() > 0) {
      hideKeyboard();
      View content = LayoutInflater.from(context)
        .inflate(R.layout.serv_bottomsheet_logistics_partner, bottomSheet, false);
      RecyclerView rvLogisticsPartners =
        content.findViewById(R.id.rvLogisticsPartners);
      TextView tvLogisticsTitle = content.findViewById(R.id.tvLogisticsTitle);
      tvLogisticsTitle.setText(getString(R.string.serv_select_courier_partner));
      rvLogisticsPartners.setVisibility(View.VISIBLE);
      rvLogisticsPartners.setLayoutManager(new LinearLayoutManager(context));
      rvLogisticsPartners.setAdapter(vendorAdapter);
      bottomSheet.showWithSheetView(content);
    } else {
      setStatus(getString(R.string.serv_data_not_available), false);
    }
  }

  /**
   * Called when a courier partner is picked in the bottom sheet;
   * "other" asks for the partner name in a dialog.
   */
  private void onVendorSelected(View view, Object item, int position) {
    Vendor vendor = (Vendor) item;
    // Compares the vendor name to "other" ignoring case, so "Other" or "OTHER" also opens the
    // free-text dialog. Any other vendor clears courierPartnerName so its own name is shown.
    if (DefaultValue.of(vendor.getVendorName(), "")
      .get()
      .equalsIgnoreCase("other")) {
      bottomSheet.dismissSheet();
      showCourierPartnerDialog(vendor);
    } else {
      courierPartnerName = "";
      setVendor(vendor);
      bottomSheet.dismissSheet();
    }
  }

  private void setVendor(Vendor vendor) {
    this.selectedVendor = vendor;
    // The label uses the typed partner name if there is one, then the vendor's display name, then
    // its vendor name, and finally an empty string.
    tvCourierPartner.setText(
      TextUtils.isEmpty(courierPartnerName) ? DefaultValue.of(vendor.getDisplayName(),
        DefaultValue.of(vendor.getVendorName(), "")
          .get()).get() : courierPartnerName);
    updateSaveButton();
  }

  @Override public void reset() {
    rlLoader.setVisibility(View.GONE);
    svMain.setVisibility(View.VISIBLE);
    hideLoadingDialog();
  }

  public void onClickedSave() {
    // Sends the trimmed waybill, the selected vendor's ID, the typed partner name (empty unless
    // "other" was chosen) and the amount parsed as an integer. This relies on the Save button only
    // being visible after updateSaveButton has checked these fields.
    presenter.updateCourierDetails(consumerServiceRequestID,
      etWaybillNumber.getText()
        .toString()
        .trim(),
      selectedVendor.getVendorID(), courierPartnerName, Integer.valueOf(etCourierAmount.getText()
        .toString()
        .trim()));
  }

  /**
   * Asks for the storage permission, then downloads the file.
   */
  private void requestDownload(String url) {
    PermissionUtils.requestPermissions(this, "android.permission.WRITE_EXTERNAL_STORAGE", () -> downloadFile(url));

  }

  private boolean areDocumentsUploaded() {
    // A null or empty document list counts as uploaded, so documents do not hold back Save. Any
    // entry flagged pending (value 1), or one with no uploaded files, hides Save.
    if (documentResponses == null || documentResponses.isEmpty()) {
      return true;
    }
    for (DocumentResponse documentResponse : documentResponses) {
      if (documentResponse.getIsPendingDocument() == 1 ||
        DefaultValue.of(documentResponse.getConsumerServicerequestDocuments(), new ArrayList<>())
          .get()
          .isEmpty()) {
        return false;
      }
    }
    return true;
  }

  private boolean validateCourierAmount() {
    // An empty field hides the cap message and fails the check.
    if (TextUtils.isEmpty(etCourierAmount.getText())) {
      tvDescription.setVisibility(View.GONE);
      return false;
    } else {
      int courierAmount;
      try {
        // An all-digit value too large for an int, such as "99999999999", is treated as
        // Integer.MAX_VALUE so it gets clamped to the cap. Text that is not all digits fails the
        // check.
        courierAmount = Integer.valueOf(etCourierAmount.getText().toString());
      } catch (NumberFormatException e) {
        if (!TextUtils.isDigitsOnly(etCourierAmount.getText())) return false;
        courierAmount = Integer.MAX_VALUE;
      }
      // Values over the cap still pass, but the field is rewritten to the cap and the formatted
      // maximum is shown. For example, with a cap of 500, typing 750 leaves "500" in the field and
      // shows the message with the formatted 500.
      if (courierAmount > maxCourierAmount) {
        String finalAmount =
          AppUtils.formatCurrency(context, countryID, currencySymbol, currencyLocale, maxCourierAmount);
        tvDescription.setText(
          String.format(getString(R.string.serv_the_max_reimbursement_will_be), finalAmount));
        tvDescription.setVisibility(View.VISIBLE);
        etCourierAmount.setText(String.valueOf(maxCourierAmount));
      }
      return true;
    }
  }

  void textChanged(Editable edt) {
    updateSaveButton();
  }

  public void updateSaveButton() {
    // Validation runs first because it may hide or show the cap message and rewrite the amount,
    // even when a later condition fails.
    if (validateCourierAmount() && selectedVendor != null && !TextUtils.isEmpty(etWaybillNumber.getText())
      && areDocumentsUploaded()) {
      btnSave.setVisibility(View.VISIBLE);
    } else {
      btnSave.setVisibility(View.GONE);
    }
  }

  @Override protected void onDestroy() {
    // Releases the presenter's work before the activity is torn down.
    if (presenter != null) {
      presenter.dispose();
    }
    super.onDestroy();
  }

  /**
   * Handles the captured image (request 3) and the image viewer result (request 62).
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // When the capture result (request 3) has no pending bitmap, control falls through to the
    // final else branch, which shows the "unable to get image" error. Any other request code
    // except 62 also ends up there.
    if (resultCode == RESULT_OK) {
      if (requestCode == 3) {
        if (ImageUtilityActivity.pendingBitmap != null) {
          // Uploads the bitmap kept in a static field on ImageUtilityActivity and returns, so the
          // error branch below is skipped.
          presenter.uploadBitmap(ImageUtilityActivity.pendingBitmap, session);
          return;
        }
      }
      if (requestCode == 62) {
        if (data != null) {
          String action = data.getStringExtra("action");
          Logger.d((Object) ("Action : " + action));
          if (!TextUtils.isEmpty(action)) {
            // When the image viewer reports "delete", the documents are fetched again so the list
            // and the Save state reflect the removal.
            if (action.equals("delete")) {
              fetchDocuments();
            }
          }
        }
      } else {
        setStatus(getString(R.string.serv_unable_to_get_image), true);
        updateSaveButton();
      }
    }
  }

  private void requestImage() {
    // Opens the image picker only through the permission helper's callback, once the permissions
    // in AppConstants are handled.
    PermissionUtils.requestPermissions(this, AppConstants.permissions, this::openImagePicker);
  }

  private void openImagePicker() {
    startActivityForResult(ImageUtilityActivity.createIntent(context), 3);
  }

  private void onDocumentClicked(View view, Object item, int position) {
    Logger.e("Position " + position);
    int id = view.getId();
    // One listener serves the whole document list. The clicked view's ID decides how the item is
    // treated: a document row, a thumbnail of an uploaded file, or a download link.
    if (id == R.id.rlDocument) {
      onDocumentSelected((DocumentResponse) item);
    } else if (id == R.id.ivDoc) {
      showImage((ConsumerServiceRequestDocument) item, position, view);
    } else if (id == R.id.tvDownload) {
      downloadDocument((DocumentResponse) item);
    }
  }

  private void downloadDocument(DocumentResponse documentResponse) {
    if (documentResponse.getDocument() != null) {
      String docUrl = documentResponse.getDocument()
        .getDocumentUrl();
      if (!TextUtils.isEmpty(docUrl)) {
        requestDownload(docUrl);
      }
    }
  }

  private void onDocumentSelected(DocumentResponse item) {
    // Stores the IDs that onEvent sends with the upload. It also replaces consumerServiceRequestID
    // with the one carried by the document.
    documentID = item.getDocumentID();
    pendingDocID = item.getPendingDocID();
    consumerServiceRequestID = item.getConsumerServiceRequestID();
    requestImage();
  }

  /**
   * Opens the uploaded document in ShowImageActivity with a shared element transition.
   */
  private void showImage(ConsumerServiceRequestDocument dcoument, int position, View imageView) {
    documentID = dcoument.getDocumentID();
    Intent intent = new Intent(context, ShowImageActivity.class);
    intent.putExtra("image", dcoument.getFilePath());
    intent.putExtra("type", 2);
    intent.putExtra("docID", dcoument.getConsumerServiceRequestDocumentID());
    intent.putExtra("documentType", getDocumentType(dcoument));
    intent.putExtra("documentRank", position + 1);

    // Request code 62 is the one onActivityResult watches for a "delete" action. The "sharedImage"
    // name ties the thumbnail to the viewer for the shared element transition.
    ActivityCompat.startActivityForResult(this, intent, 62,
      ActivityOptionsCompat.makeSceneTransitionAnimation((BaseActivity) context, imageView, "sharedImage").toBundle());
  }

  private String getDocumentType(ConsumerServiceRequestDocument dcoument) {
    // Searches every document group for the uploaded file's ID. If several groups match, the last
    // one wins. If none match, or the matching group has no document, the result is an empty
    // string.
    String docType = "";
    for (DocumentResponse item : documentResponses) {
      if (item.getConsumerServicerequestDocuments() == null) {
        continue;
      }
      for (ConsumerServiceRequestDocument document : item.getConsumerServicerequestDocuments()) {
        if (document.getConsumerServiceRequestDocumentID() ==
          dcoument.getConsumerServiceRequestDocumentID() && item.getDocument() != null) {
          docType = item.getDocument()
            .getDocumentType();
        }
      }
    }
    return docType;
  }

  @Override public void setDocuments(ArrayList<DocumentResponse> documentResponseArrayList) {
    documentResponses = documentResponseArrayList;
    // The adapter and layout manager are rebuilt on every refresh, so the click listener has to be
    // attached again each time.
    documentUploadAdapter = new DocumentUploadAdapter(context, picasso, documentResponses, true);
    setDocumentClickListener();
    // Vertical scrolling is turned off here, so the list does not scroll by itself and moves with
    // the surrounding ScrollView.
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
      @Override public boolean canScrollVertically() {
        return false;
      }
    };
    rvDocuments.setLayoutManager(linearLayoutManager);
    rvDocuments.setAdapter(documentUploadAdapter);
    updateSaveButton();
  }

  @Override public void setStatus(String message, boolean error) {
    showToast(message, Toast.LENGTH_SHORT, error);
  }

  private void showCourierPartnerDialog(Vendor vendor) {
    courierPartnerDialog = new Dialog(context, R.style.serv_DialogSlideAnim);
    Window window = courierPartnerDialog.getWindow();
    // If the dialog has no window, the method returns without showing it.
    if (window == null) {
      return;
    }

    // Set up the window properties
    window.setGravity(Gravity.BOTTOM);
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    WindowManager.LayoutParams layoutParams = window.getAttributes();
    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    courierPartnerDialog.setContentView(R.layout.serv_dailog_with_input_action);
    courierPartnerDialog.setCancelable(true);

    TextView tvTitle = courierPartnerDialog.findViewById(R.id.tvTitle);
    EditText etInput = courierPartnerDialog.findViewById(R.id.etInput);
    Button btnYes = courierPartnerDialog.findViewById(R.id.btnYes);
    Button btnNo = courierPartnerDialog.findViewById(R.id.btnNo);

    btnYes.setText(getString(R.string.serv_done));
    btnNo.setText(getString(R.string.serv_cancel));
    tvTitle.setText(getString(R.string.serv_courier_partner));

    // Done starts disabled and is enabled only while the input has at least one character.
    btnYes.setEnabled(false);
    btnYes.setBackground(
      ContextCompat.getDrawable(context, R.drawable.serv_border_rectangle_fill_disabled));
    btnYes.setTextColor(ContextCompat.getColor(context, R.color.serv_white));

    etInput.setHint(getString(R.string.serv_hint_type_here));
    etInput.requestFocus();
    etInput.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen._5dp));
    etInput.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() == 0) {
          btnYes.setEnabled(false);
          btnYes.setBackground(
            ContextCompat.getDrawable(context, R.drawable.serv_border_rectangle_fill_disabled));
          btnYes.setTextColor(ContextCompat.getColor(context, R.color.serv_white));
        } else {
          btnYes.setEnabled(true);
          btnYes.setBackground(
            ContextCompat.getDrawable(context, R.drawable.serv_accent_button_ripple));
          btnYes.setTextColor(ContextCompat.getColor(context, R.color.serv_colorAccentText));
        }
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
    btnYes.setOnClickListener(toolbarView -> onCourierPartnerEntered(etInput, vendor, toolbarView));
    btnNo.setOnClickListener(toolbarView -> dismissDialog(toolbarView));
    courierPartnerDialog.setOnDismissListener(this::onDialogDismissed);
    courierPartnerDialog.show();
    etInput.requestFocus();
  }

  private void onCourierPartnerEntered(EditText etInput, Vendor vendor, View toolbarView) {
    // The name is trimmed, so input made only of spaces leaves courierPartnerName empty, and
    // setVendor then shows the vendor's own name.
    courierPartnerName = etInput.getText()
      .toString()
      .trim();
    setVendor(vendor);
    courierPartnerDialog.dismiss();
  }

  private void dismissDialog(View view) {
    courierPartnerDialog.dismiss();
  }

  /**
   * Hides the keyboard however the dialog closes: Done, Cancel or a cancel by the user.
   */
  private void onDialogDismissed(DialogInterface dialogInterface) {
    hideKeyboard();
  }

  @Override public void onEvent(String docURL) {
    Logger.d((Object) ("Came to here : " + docURL));
    // Uploads a document for the consumer using the document and pending IDs saved by the last
    // onDocumentSelected call.
    presenter.uploadDocument(session.getConsumerId(), consumerServiceRequestID, documentDescription, docURL, pendingDocID, documentID);
  }
}
