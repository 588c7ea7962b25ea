/*
 * Lists a service request's documents and lets the user attach a photo to each pending one,
 * preview or download files, and confirm. onCreate reads the ids and the configured document list,
 * chooses the layout, and asks DocumentUploadPresenter for pending documents; showDocuments then
 * filters, sorts and binds them. Tapping a row stores its ids in fields. After a permission check
 * and the image picker, onActivityResult and onEvent hand the image and those ids to the
 * presenter. Service type 15 starts with a hidden container that slides in, and closes on a tap of
 * the activity_documents view.
 */
package alrelio.android.consumer.service.track.document;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Collections;

import javax.inject.Inject;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.injection.DrawableIds;
import app.injection.LayoutIds;
import app.injection.ResourceIds;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.ImageUtility.ImageUtilityActivity;
import alrelio.android.consumer.common.ImageUtility.PageSelectListener;
import alrelio.android.consumer.common.ImageUtility.ShowImageActivity;
import alrelio.android.consumer.common.constants.AppConstants;
import alrelio.android.consumer.service.models.track.ConsumerServiceRequestDocument;
import alrelio.android.consumer.service.models.track.DocumentResponse;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.PermissionUtils;

public class DocumentUploadActivity extends BaseActivity
        implements SessionCallback.ConfigListener, PageSelectListener, DocumentUploadView {

    @Inject
    DocumentUploadPresenter presenter;

    RelativeLayout rlContainer;

    ScrollView svDocuments;

    View vDivider;

    RecyclerView rvDocuments;

    TextView tvDocInfo;

    Button btnSubmitDocument;

    AVLoadingIndicatorView loader;

    @Inject
    Picasso imageLoader;
    private ArrayList<DocumentResponse> documents;
    /**
     * Document ids for service type 15, replaced in onCreate from AppConfigHelper.getBerDocuments.
     * A null or empty list turns filtering off.
     */
    private ArrayList<Integer> selectedDocumentIds = new ArrayList<>();
    /**
     * serviceRequestId starts from the intent, but selectDocumentForUpload overwrites it with the
     * chosen row's id.
     */
    private int serviceRequestId;
    /**
     * Set by selectDocumentForUpload and read by onEvent for the upload.
     */
    private int pendingDocId;
    /**
     * Written by both selectDocumentForUpload and openImagePreview, so a preview changes the id
     * that the next onEvent upload sends.
     */
    private int documentId;
    /**
     * Only ever set to Other, in onPageSelected, and passed on by onEvent.
     */
    private String documentType;
    private int serviceTypeId;
    private DocumentUploadAdapter adapter;

    /**
     * Both extras are read back in readIntentExtras under the same keys.
     */
    public static Intent createIntent(Context context, int consumerServiceRequestID, int serviceTypeID) {
        Intent intent = new Intent(context, DocumentUploadActivity.class);
        intent.putExtra("ConsumerServiceRequestID", consumerServiceRequestID);
        intent.putExtra("ServiceTypeID", serviceTypeID);
        return intent;

    }

    private void downloadWithPermission(String url) {
        // The download is queued only from the permission callback, after WRITE_EXTERNAL_STORAGE
        // has been requested.
        PermissionUtils.requestPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, () -> {
            enqueueDownload(url);
        });
    }

    private void enqueueDownload(String url) {
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        Uri downloadUri = Uri.parse(url);

        // Create a download request
        DownloadManager.Request request = new DownloadManager.Request(downloadUri);

        // Set the notification visibility
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        // getSystemService can return null; then nothing is queued and no message is shown.
        if (downloadManager != null) {
            downloadManager.enqueue(request);
        }
    }

    /**
     * Shows the toolbar, divider and document info
     */
    private void showDocumentLayout() {
        overridePendingTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
        setupToolbar(getString(R.string.serv_upload_document), R.color.serv_toolbar_text, R.color.serv_toolbar, DrawableIds.serv_ic_back_cross);
        baseToolbar.setVisibility(View.VISIBLE);
        vDivider.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ABOVE, ResourceIds.llSubmitButton);
        svDocuments.setLayoutParams(params);
        tvDocInfo.setVisibility(View.VISIBLE);
    }

    private void updateSubmitButton() {
        // Submit shows only when the filtered list has entries, so a filter that removes every
        // document also hides the button.
        if (documents != null && documents.size() > 0) {
            btnSubmitDocument.setVisibility(View.VISIBLE);
        } else {
            btnSubmitDocument.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgress(String message) {
        // The message argument is not displayed; only the inline indicator appears.
        loader.show();
    }

    @Override
    public void refresh() {
        showLoading(getString(R.string.serv_processing), false);
    }

    /**
     * Closes this screen for service type 15
     */
    public void dismissActivity() {
        // Bound to clicks on the activity_documents view; for every other service type the tap
        // does nothing.
        if (serviceTypeId == 15) {
            onDocumentsConfirmed();
        }
    }

    /**
     * Hides the toolbar, divider, container and document info
     */
    private void hideDocumentLayout() {
        overridePendingTransition(R.anim.serv_fadein, R.anim.serv_fadeout);
        baseToolbar.setVisibility(View.GONE);
        vDivider.setVisibility(View.GONE);
        rlContainer.setVisibility(View.GONE);
        // Unlike showDocumentLayout, the height is WRAP_CONTENT here, and the container stays hidden
        // until showContainerAnimated runs.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ABOVE, ResourceIds.llSubmitButton);
        svDocuments.setLayoutParams(params);
        tvDocInfo.setVisibility(View.GONE);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // A missing extra reads as 0, which never matches service type 15.
        serviceRequestId = intent.getIntExtra("ConsumerServiceRequestID", 0);
        serviceTypeId = getIntent().getIntExtra("ServiceTypeID", 0);
    }

    /**
     * Shows the container with a slide up animation for service type 15
     */
    private void showContainerAnimated() {
        // The visibility test means only the first showDocuments call plays the slide-up.
        if (serviceTypeId == 15 && rlContainer.getVisibility() != View.VISIBLE) {
            rlContainer.setVisibility(View.VISIBLE);
            Animation slideUp = AnimationUtils.loadAnimation(context, R.anim.serv_slide_up_bottom);
            rlContainer.setAnimation(slideUp);
            rlContainer.startAnimation(slideUp);
        }
    }

    /**
     * Finishes with RESULT_OK and plays the exit animation
     */
    @Override
    public void onDocumentsConfirmed() {
        // RESULT_OK is set before finish so the caller receives it. The transition is overridden
        // after finish to pick the exit animation by service type.
        setResult(Activity.RESULT_OK);
        finish();
        if (serviceTypeId == 15) {
            overridePendingTransition(R.anim.serv_fadein, R.anim.serv_fadeout);
        } else {
            overridePendingTransition(R.anim.serv_stay, R.anim.serv_slide_down_bottom);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // 3 is the request code used by openImagePicker. The image is read from the static
            // ImageUtilityActivity.pendingBitmap, not from data. Any other OK result, or a null
            // bitmap, shows serv_unable_to_get_image; cancelled results are ignored.
            if (requestCode == 3 && ImageUtilityActivity.pendingBitmap != null) {
                presenter.uploadImage(ImageUtilityActivity.pendingBitmap);
            } else {
                setStatus(getString(R.string.serv_unable_to_get_image), true);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, and back reports RESULT_OK exactly like a confirmation.
        onDocumentsConfirmed();
    }

    /**
     * Opens the image picker
     */
    private void openImagePicker() {
        startActivityForResult(ImageUtilityActivity.createIntent(context), 3);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.serv_activity_document_upload);
        // Extras must be read before initScreen, because the layout choice depends on
        // serviceTypeId.
        readIntentExtras();
        // This must be loaded before initScreen and filterDocuments, which both test it.
        selectedDocumentIds = AppConfigHelper.getBerDocuments();
        initScreen();
    }

    @Override
    protected SessionCallback createConfig() {
        return this;
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.dispose();
        }
        super.onDestroy();
    }

    /**
     * Sets up the layout and requests the pending documents
     */
    public void initScreen() {
        // Type 15 with configured ids starts with the compact, hidden layout; every other case
        // gets the full layout.
        if (serviceTypeId == 15 && selectedDocumentIds != null && selectedDocumentIds.size() > 0) {
            hideDocumentLayout();
        } else {
            showDocumentLayout();
        }
        // call getPendingDocuments here
        presenter.getPendingDocuments(serviceRequestId);
    }

    @Override
    public void onResume() {
        super.onResume();
        commonComponent.pushScreenView("Document Upload", "");
    }

    /**
     * Called when the submit button is clicked
     */
    public void onSubmitDocs() {
        // Counts rows whose IsPendingDocument is 1 and names each one. For pending types X and Y
        // the builder holds "Please upload X, Y,", and the last comma is cut to give "Please
        // upload X, Y". Relies on the adapter created in showDocuments.
        int requiredDocCount = 0;
        StringBuilder builder = new StringBuilder("Please upload");
        for (DocumentResponse document : adapter.getDocuments()) {
            if (document.getIsPendingDocument() == 1) {
                requiredDocCount++;
                builder.append(" ").append(document.getDocument().getDocumentType()).append(",");
            }
        }
        if (requiredDocCount > 0) {
            // requiredDocCount above 0 means at least one comma was appended, so lastIndexOf never
            // returns -1 here.
            builder = new StringBuilder(builder.substring(0, builder.lastIndexOf(",")));
            setStatus(builder.toString(), true);
        } else {
            // With no pending document left, the confirmation goes to the presenter.
            presenter.confirmDocuments(session.getConsumerId(), serviceRequestId);
        }
    }

    /**
     * Used to sort list
     * @param documents documents response
     * @return sorted data
     */
    private ArrayList<DocumentResponse> sortDocuments(ArrayList<DocumentResponse> documents) {
        // Sorts in place and returns the same list, so the documents field ends up sorted too.
        Collections.sort(documents, (u1, u2) -> compareDocuments(u1, u2));
        return documents;
    }

    @Override
    public void reset() {
        hideLoadingDialog();
        loader.hide();
    }

    @Override
    public Context getContext() {
        return appContext;
    }

    /**
     * For service type 15, keeps only the configured document ids if any are set
     * @param responses response to be filtered
     */
    private void filterDocuments(ArrayList<DocumentResponse> responses) {
        // Example: with type 15 and configured ids [3, 4], responses with ids 3, 5, 4 leave
        // documents holding 3 and 4 in that order. Any other type keeps the response list as is.
        if (serviceTypeId == 15) {
            if (selectedDocumentIds != null && selectedDocumentIds.size() > 0) {
                ArrayList<DocumentResponse> filteredDocuments = new ArrayList<>();
                for (DocumentResponse response : responses) {
                    if (selectedDocumentIds.contains(response.getDocumentID())) {
                        filteredDocuments.add(response);
                    }
                }
                documents = filteredDocuments;
            } else {
                documents = responses;
            }
        } else {
            documents = responses;
        }
    }

    @Override
    protected void injectComponent(ActivityInjector injectorComponent) {
        injectorComponent.inject(this);
    }

    @Override
    public void setStatus(String message, boolean statusDialog) {
        showToast(message, 0, statusDialog);
    }

    @Override
    public void showDocuments(ArrayList<DocumentResponse> responses) {
        filterDocuments(responses);
        // A new adapter is made on each call, so its click listener must be attached again right
        // after.
        adapter = new DocumentUploadAdapter(context, imageLoader, sortDocuments(documents));
        setupAdapterListener();
        // Vertical scrolling is switched off in the layout manager, so the list itself never
        // scrolls.
        LinearLayoutManager layoutRManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvDocuments.setLayoutManager(layoutRManager);
        rvDocuments.setAdapter(adapter);
        updateSubmitButton();
        showContainerAnimated();
    }

    /**
     * Orders pending documents first, then by descending pending document id
     * @param u1 document to compare
     * @param u2  document to compare
     * @return comparison result
     */
    private static int compareDocuments(DocumentResponse u1, DocumentResponse u2) {
        // Pending rows (1) come before others, then higher pending ids come first. Example:
        // (pending 1, id 5), (pending 0, id 9), (pending 1, id 7) sort as (1, 7), (1, 5), (0, 9).
        Integer pendingDocId1 = u1.getPendingDocID();
        Integer pendingDocId2 = u2.getPendingDocID();
        Integer isPendingDocument1 = u1.getIsPendingDocument();
        Integer isPendingDocument2 = u2.getIsPendingDocument();
        if (isPendingDocument2.compareTo(isPendingDocument1) == 0) {
            return pendingDocId2.compareTo(pendingDocId1);
        } else {
            return isPendingDocument2.compareTo(isPendingDocument1); // To compare integer values
        }

    }

    /**
     * Used to set click listener on items
     */
    private void setupAdapterListener() {
        adapter.setItemClickListener((view, item, position) -> {
            handleItemClick(view, item, position);
        });
    }

    @Override
    public void onPendingDocumentUploaded(int pendingDocID) {
        // Passes the filtered, sorted list, not the raw response.
        presenter.trackDocumentUpdates(documents, pendingDocID);
    }

    @Override
    public void onPageSelected(int position) {
        // Images picked this way go up with type Other and the ids stored by the last row
        // selection.
        documentType = "Other";
        checkPermissionAndPickImage();
    }

    private void handleItemClick(View v, Object object, int position) {
        int i = v.getId();
        // One listener serves three child views, and the item's type depends on which was clicked:
        // a DocumentResponse for the row or the download link, a ConsumerServiceRequestDocument
        // for an image.
        if (i == ResourceIds.rlDocument) {
            DocumentResponse document = (DocumentResponse) object;
            selectDocumentForUpload(document);
        } else if (i == ResourceIds.ivDoc) {
            ConsumerServiceRequestDocument consumerServiceRequestDocument = (ConsumerServiceRequestDocument) object;
            openImagePreview(consumerServiceRequestDocument, position, v);
        } else if (i == ResourceIds.tvDownload) {
            downloadDocument((DocumentResponse) object);
        }
    }

    /**
     * Download a document to device storage
     * @param document document to download
     */
    private void downloadDocument(DocumentResponse document) {
        // Rows without a document or URL are ignored without any message.
        if (document.getDocument() != null) {
            String url = document.getDocument().getDocumentUrl();
            if (!TextUtils.isEmpty(url)) {
                downloadWithPermission(url);
            }
        }
    }

    /**
     * Requests the permissions, then opens the image picker
     */
    private void checkPermissionAndPickImage() {
        // The picker opens only from the callback, after AppConstants.permissions have been
        // requested.
        PermissionUtils.requestPermissions(this, AppConstants.permissions, () -> {
            openImagePicker();
        });
    }

    /**
     * Stores the selected pending document and opens the image picker
     * @param document selected document
     */
    private void selectDocumentForUpload(DocumentResponse document) {
        documentId = document.getDocumentID();
        pendingDocId = document.getPendingDocID();
        serviceRequestId = document.getConsumerServiceRequestID();
        checkPermissionAndPickImage();
    }

    /**
     * Used to open image preview
     * @param consumerServiceRequestDocument current entity
     * @param position image position
     * @param currentView view being clicked
     */
    private void openImagePreview(ConsumerServiceRequestDocument consumerServiceRequestDocument, int position, View currentView) {
        // Overwrites the documentId field, which the next onEvent upload also sends.
        documentId = consumerServiceRequestDocument.getDocumentID();
        Intent intent = new Intent(context, ShowImageActivity.class);
        intent.putExtra("image", consumerServiceRequestDocument.getFilePath());
        intent.putExtra("type", 2);
        intent.putExtra("docID", consumerServiceRequestDocument.getConsumerServiceRequestDocumentID());
        intent.putExtra("documentType", findDocumentType(consumerServiceRequestDocument));
        // documentRank is 1-based, so position 0 becomes rank 1; IsReadOnly opens the preview
        // read-only.
        intent.putExtra("documentRank", position + 1);
        intent.putExtra("IsReadOnly", true);
        // context must be a BaseActivity for the shared-element transition, or this cast throws.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((BaseActivity) context, currentView, "sharedImage");
        ContextCompat.startActivity(context, intent, options.toBundle());
    }

    /**
     * Used to find document type for corresponding document
     * @param consumerServiceRequestDocument current entity
     * @return string type
     */
    private String findDocumentType(ConsumerServiceRequestDocument consumerServiceRequestDocument) {
        String docType = "";
        // Scans every request document of every row. The last match wins, and an empty string is
        // returned when none matches.
        for (DocumentResponse response : documents) {
            ArrayList<ConsumerServiceRequestDocument> requestDocuments = response.getConsumerServicerequestDocuments();
            for (ConsumerServiceRequestDocument document : requestDocuments) {
                if (document.getConsumerServiceRequestDocumentID() == consumerServiceRequestDocument.getConsumerServiceRequestDocumentID()) {
                    docType = response.getDocument().getDocumentType();
                }
            }
        }
        return docType;
    }

    @Override
    public void onEvent(String type) {
        // type is forwarded unchanged, together with the ids stored by the last row selection.
        presenter.uploadDocument(session.getConsumerId(), serviceRequestId, documentType, type, pendingDocId, documentId);
    }
}
