/*
 * Shows the consumer's profile documents, grouped by type, and lets the user attach an image to a
 * document. When the view is created, the presenter loads the documents and the fragment
 * subscribes to "updatedDocument" bus events. showDocuments takes the groups, falls back to
 * bundled defaults when the list is empty, and installs a DocumentsAdapter whose taps come back to
 * onDocumentClicked. A tap on a document's rlDoc records its document id and, when online, asks
 * for permissions and opens the image picker. The picked bitmap is uploaded by the presenter.
 * onEvent adds a user document pairing the unique id it receives with the recorded document id.
 */
package alrelio.android.consumer.user.profile.documents;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import com.google.gson.reflect.TypeToken;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.injection.LayoutIds;
import app.injection.ResourceIds;
import app.injection.StringResources;
import app.state.ConnectionState;
import app.ui.base.BaseFragment;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.common.ImageUtility.ImageUtilityActivity;
import alrelio.android.consumer.common.ImageUtility.ShowImageActivity;
import alrelio.android.consumer.common.constants.AppConstants;
import alrelio.android.consumer.user.profile.documents.model.DocumentGroup;
import alrelio.android.consumer.user.profile.documents.model.DocumentItem;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.JsonUtils;
import alrelio.android.consumer.util.PermissionUtils;
import alrelio.android.consumer.util.RxEventBus;

public class ProfileFragmentDocuments extends BaseFragment implements View.OnClickListener, SessionCallback.ConfigListener, UserDocumentView {

  RecyclerView rvDocuments;
  AVLoadingIndicatorView loader;

  UserDocumentPresenter presenter;
  Picasso imageLoader;

  private DocumentsAdapter documentsAdapter;
  /**
   * Set on click and read in onEvent after the picker returns. The upload is attached to
   * the last clicked document.
   */
  private int selectedDocumentId;

  /**
   * Set by "updatedDocument" bus events. It triggers a reload in onResume and is cleared when
   * showDocuments runs.
   */
  private boolean documentsUpdated = false;

  @Override
  public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedsInstance) {
    return inflater.inflate(LayoutIds.serv_fragment_profile_documents, container, false);
  }

  @Override
  public Context getContext() {
    // Callers of getContext on this fragment get baseContext's application context, not the
    // hosting activity. Code here that needs the activity uses baseContext or getActivity instead.
    return baseContext.getApplicationContext();
  }

  @Override
  protected SessionCallback getCallbacks() {
    return this;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    connected = true;
    setPresenter(presenter);
    loadDocuments();
  }

  @Override
  protected void bindComponent(ActivityInjector injector) {
    injector.inject(this);
  }

  /**
   * Only raises the flag. The reload itself waits for the next onResume.
   */
  private void onDocumentsUpdated(Object val) throws Exception {
    documentsUpdated=true;
  }

  private void onAppOnline(Object val) throws Exception {
    // The refresh runs only when isOnlineAndFeatureEnabled accepts the current resumed state. It
    // passes false as the second argument, while the update-triggered reload in onResume passes
    // true.
    if (ConnectionState.isOnlineAndFeatureEnabled(isResumed())) {
      Logger.i("App online. Refreshing consumer documents");
      presenter.loadUserDocuments(session.getConsumerId(), false, false);
    }
  }

  private void openDocumentPreview(DocumentItem documentItem) {
    // The preview gets the file path, type 0 and the user document id. The user document id is a
    // different value from the document id used for uploads.
    Intent intent = new Intent(baseContext, ShowImageActivity.class);
    intent.putExtra("image", documentItem.getFilePath());
    intent.putExtra("type", 0);
    intent.putExtra("docID", documentItem.getUserDocumentId());
    startActivity(intent);
  }

  private void onDocumentClicked(View v, Object data) {
    DocumentItem documentItem = (DocumentItem) data;
    // The id is recorded on every tap, previews included. onEvent therefore uses whichever
    // document was tapped last, whatever view was hit.
    selectedDocumentId = documentItem.getDocumentId();
    int id = v.getId();
    // A tap on rlDoc starts the upload path, but only through runIfOnline. A tap on ivDoc opens
    // the preview. Any other view id only records the id.
    if (id == ResourceIds.rlDoc) {
      runIfOnline(this::requestImagePicker, null);
    } else if (id == ResourceIds.ivDoc) {
      openDocumentPreview(documentItem);
    }
  }

  @Override
  public void onClick(View view) {

  }

  private void requestImagePicker() {
    // openImagePicker runs as the callback of requestPermissions for AppConstants.permissions.
    PermissionUtils.requestPermissions(getActivity(), AppConstants.permissions, this::openImagePicker);
  }

  private void openImagePicker() {
    // Request code 3 must match the check in onActivityResult, or the picked image is ignored.
    startActivityForResult(ImageUtilityActivity.createIntent(baseContext), 3);
  }

  private ArrayList<DocumentGroup> loadDefaultDocuments() {
    ArrayList<DocumentGroup> serverDocuments = new ArrayList<>();
    String docType = baseContext.getString(R.string.serv_other_documents);
    List<DocumentGroup> documentGroups;
    // The country code is compared case-insensitively. "IN" or "in" loads the India defaults and
    // keeps docType as serv_other_documents. Any other code loads the US defaults and switches
    // docType to serv_my_documents.
    if (AppConfigHelper.getCountryCodeOrDefault().equalsIgnoreCase("IN")) {
      documentGroups = JsonUtils.readRawJson(baseContext, StringResources.default_profile_documents_india,
        new TypeToken<List<DocumentGroup>>() {
        }.getType());
    } else {
      docType = baseContext.getString(R.string.serv_my_documents);
      documentGroups = JsonUtils.readRawJson(baseContext, StringResources.default_profile_documents_us,
        new TypeToken<List<DocumentGroup>>() {
        }.getType());
    }

    // A null or empty JSON result leaves serverDocuments empty, so this method returns a list in
    // every case, never null.
    if (documentGroups != null && !documentGroups.isEmpty()) {
      for (DocumentGroup documentGroup : documentGroups) {
        // Placeholders are filled with localized strings. For example, in the US branch the type
        // "@OTHER_DOCUMENTS" becomes the serv_my_documents text, and "@PAN_CARD" becomes
        // serv_pan_card. A null or empty type becomes "".
        documentGroup.setDocumentType(
          TextUtils.isEmpty(documentGroup.getDocumentType()) ? "" :
            documentGroup.getDocumentType()
              .replace("@PAN_CARD", baseContext.getString(R.string.serv_pan_card))
              .replace("@OTHER_DOCUMENTS", docType));

        // "@HINT_PASSPORT_DRIVING" becomes the serv_eg_passport_driving_license text. A null or
        // empty help text becomes "", which DocumentsAdapter then hides.
        documentGroup.setHelpText(TextUtils.isEmpty(documentGroup.getHelpText()) ? "" :
          documentGroup.getHelpText()
            .replace("@HINT_PASSPORT_DRIVING",
              baseContext.getString(R.string.serv_eg_passport_driving_license)));

        serverDocuments.add(documentGroup);
      }
    }
    return serverDocuments;
  }

  private void setupAdapterListeners() {
    // setAdapter only requests a layout, so rows are bound after this returns and their nested
    // adapters receive this listener.
    documentsAdapter.setListener(this::onDocumentClicked);
  }

  public void loadDocuments() {
    // Every call adds a bus subscription owned by this fragment. All of them are disposed together
    // in onDestroyView.
    presenter.loadUserDocuments(session.getConsumerId(), false, false);
    // an update event makes the next resume reload the documents
    RxEventBus.subscribe("updatedDocument", this, val -> onDocumentsUpdated(val));
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Removes every bus subscription this fragment owns, including one per loadDocuments call,
    // then releases the presenter if it was injected.
    RxEventBus.disposeOwner(this);
    if (presenter != null) presenter.dispose();
  }

  @Override
  public void onPause() {
    super.onPause();
    // Pairs with the subscription in onResume, so online refreshes only arrive between onResume and onPause.
    RxEventBus.disposeKeyed("appOnline", this);
  }

  @Override
  public void onResume() {
    super.onResume();
    RxEventBus.subscribeKeyed("appOnline", this, val -> onAppOnline(val));
    // The flag is cleared only in showDocuments. Until a result arrives, each resume therefore
    // triggers another reload.
    if (documentsUpdated){
      presenter.loadUserDocuments(session.getConsumerId(), true,false);
    }
  }

  @Override
  public void showLoading() {
    loader.show();
  }

  @Override
  public void reset() {
    // Clears both the base fragment's loading state and this fragment's own indicator.
    hideLoading();
    loader.hide();
  }

  @Override
  public void refresh() {
    showLoading(getString(R.string.serv_processing), false);
  }

  @Override
  public void setStatus(String msg, boolean showLong) {
    // The toast is skipped when the fragment is detached or hidden, so callbacks that arrive late
    // do not show messages.
    if (isAdded()
      && isVisible()) {
      showToast(msg, Toast.LENGTH_SHORT, showLong);
    }
  }

  @Override
  public void showDocuments(ArrayList<DocumentGroup> data) {
    ArrayList<DocumentGroup> newdoc = data;
    // An empty or null server result falls back to the bundled defaults for the current country.
    if (newdoc == null || newdoc.isEmpty()) {
      newdoc = loadDefaultDocuments();
    }
    if (newdoc != null) {
      //reset flag
        documentsUpdated = false;
        documentsAdapter = new DocumentsAdapter(baseContext, newdoc, imageLoader, true);
      // The outer list reports that it cannot scroll vertically, so it does not take vertical
      // drags for itself.
      LinearLayoutManager linearLayoutManager = new LinearLayoutManager(baseContext, RecyclerView.VERTICAL, false) {
        @Override
        public boolean canScrollVertically() {
          return false;
        }
      };
      rvDocuments.setBackgroundColor(ContextCompat.getColor(baseContext, R.color.serv_white));
      rvDocuments.setLayoutManager(linearLayoutManager);
      rvDocuments.setAdapter(documentsAdapter);
      setupAdapterListeners();
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    Logger.d("onActivityResult");
    Logger.d("Request Code : " + requestCode);
    Logger.d("Result Code : " + resultCode);

    // Only RESULT_OK on request 3 uploads anything. The image is read from the static
    // ImageUtilityActivity.pendingBitmap, not from the returned Intent.
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == 3) {
        Logger.d("Data Null");
          Bitmap bitmap = ImageUtilityActivity.pendingBitmap;
          if (bitmap != null) {
              presenter.uploadImage(bitmap);
          } else {
              setStatus("Unable to get an image", true);
          }
      }
    } else {
      Logger.d("Unable to get an image");
    }
  }

  @Override
  public void onEvent(String uniqueId) {
    // Pairs the received unique id with selectedDocumentId, the document tapped last. If nothing
    // has been tapped since this fragment was created, the int field's default of 0 is sent.
    presenter.addUserDocument(session.getConsumerId(), uniqueId, selectedDocumentId);
  }
}
