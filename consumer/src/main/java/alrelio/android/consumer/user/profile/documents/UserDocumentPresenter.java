/*
 * Presenter that loads a consumer's documents, adds new ones, and uploads picked images. Each
 * request is built with RequestBuilder under a string request id and kept in subscriptions.
 * onSuccess, onFailure and onError then route on that id. Adding a document, whether it succeeds
 * or fails, reloads the list for the ConsumerID carried in the param map. A fetched list is saved
 * locally only when it came online and successful; otherwise it is shown as returned.
 */
package alrelio.android.consumer.user.profile.documents;

import android.content.Context;
import android.graphics.Bitmap;

import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

import alrelio.android.consumer.R;
import app.session.presenter.SessionCallback;
import app.base.presenter.DocsBasePresenter;
import app.preferences.AppPreferences;

import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.data.source.AlrelioRepository;
import alrelio.android.consumer.user.profile.documents.model.DocumentGroup;
import alrelio.android.consumer.util.RequestBuilder;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class UserDocumentPresenter extends BaseUserDocumentPresenter {

    private final UserDocumentView view;
    private final AppPreferences imageStorage;
    private final Picasso glide;

    UserDocumentPresenter(ConsumerDataSource dataSource, SessionCallback view, DocsBasePresenter settings,
                          Context context, AppPreferences imageStorage, Picasso g) {
        super(dataSource, settings, view, context);
        // The SessionCallback must also be a UserDocumentView, or construction throws
        // ClassCastException.
        this.view = (UserDocumentView) view;
        this.imageStorage = imageStorage;
        glide = g;
    }


    /**
     * Unlike showError, this guards against a null view and also resets the view before showing
     * the status.
     */
    private void hideLoadingWithError() {
        if (view == null) {
            return;
        }
        view.reset();
        view.setStatus(context.getString(R.string.serv_something_went_wrong), true);
    }

    private void showError() {
        view.setStatus(context.getString(R.string.serv_something_went_wrong), true);
    }

    public void uploadImage(Bitmap imageToUpload) {
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(new Date());
        // Math.round(Math.random()) gives 0 or 1, so the name is the 14-digit timestamp plus one
        // digit, 15 characters in all.
        String imageFileName = timeStamp + String.valueOf(Math.round(Math.random()));
        imageStorage.saveImage("ExampleApp", imageFileName, imageToUpload);

        AttachFile attachments = new AttachFile();
        String random = UUID.randomUUID().toString();

        attachments.setId(2);
        // The random UUID prefix gives each upload its own remote folder, e.g.
        // "<uuid>/<fileName>".
        attachments.setFilePath(random + "/" + imageFileName);
        attachments.setLocalFilePath(imageStorage.getLocalPath());
        attachments.setFileName(imageFileName);
        attachments.setType("image");
        // The view is cast to ConfigListener as well, so it must implement that interface too.
        attachments.upload((AlrelioRepository) dataSource, configRepository, view,
                (SessionCallback.ConfigListener) view, glide);
    }

    // Route failure messages
    @Override
    public void onError(String requestId, Throwable throwable, HashMap<String, Object> paramMap) {
        // A null requestId would throw here; ids other than the two cases fall through to the base
        // handler, which runs after the local handling.
        switch (requestId) {
            // Handle OnErrors
            case "addUserDocument":
                showError();
                break;
            case "getUserDocuments":
                hideLoadingWithError();
                break;
        }

        super.onError(requestId, throwable, paramMap);
    }


    @Override
    public void onFailure(String requestId, AlrelioResponse response, HashMap<String, Object> paramMap) {

        // handle failure messages
        if (requestId.equals("addUserDocument")) {
            // The value unboxes the Integer that addUserDocument put in the map; -1 marks a
            // missing id and leads to showError in loadForConsumer.
            int id = paramMap.containsKey("ConsumerID") ?
                    (int) paramMap.get("ConsumerID") : -1;
            loadForConsumer(id);
        } else if (requestId.equals("getUserDocuments")) {
            hideLoadingWithError();
        }
    }

    // Route success received from network calls
    @Override
    public void onSuccess(String requestId, AlrelioResponse response,
                          HashMap<String, Object> paramMap) {
        // Unknown request ids are ignored on success; unlike onError, neither callback calls
        // super.
        switch (requestId) {
            case "addUserDocument":
                int id = paramMap.containsKey("ConsumerID") ?
                        (int) paramMap.get("ConsumerID") : -1;
                loadForConsumer(id);
                break;
            case "getUserDocuments":
                handleDocumentsResponse(response);
                break;
        }
    }


    /**
     * Does nothing when the view is null. With showProgress false no indicator is shown; otherwise
     * amRefreshing chooses between refresh and showLoading.
     */
    public void loadUserDocuments(int consumerId, boolean showProgress, boolean amRefreshing) {
        if (view == null) {
            return;
        }

        if (showProgress) {
            if (amRefreshing) {
                view.refresh();
            } else {
                view.showLoading();
            }
        }

        HashMap<String, Object> filters = new HashMap<>();
        filters.put("ConsumerID", consumerId);
        // No param map is passed, so callbacks for this request cannot read a ConsumerID.
        subscriptions.add(RequestBuilder.build("getUserDocuments", dataSource.getUserDocuments(filters),
                configRepository, this, subscriptions));
    }

    /**
     * The list is shown in both branches; only a successful online response is saved and resets
     * the view.
     */
    private void handleDocumentsResponse(AlrelioResponse<ArrayList<DocumentGroup>> response) {
        ArrayList<DocumentGroup> data = response.getData();

        if (!response.isOffline() && response.isSuccess()) {
            dataSource.saveProfileDocuments(response.getData());
            view.reset();
        } else {
            Logger.i("Displaying locally saved consumer docs");
        }
        view.showDocuments(data);
    }

    /**
     * The request body is a list holding one document map. The separate param map carries
     * ConsumerID so the callbacks know whose list to reload.
     */
    public void addUserDocument(int consumerId, String fileName, int docId) {

        ArrayList<HashMap<String, Object>> doc = new ArrayList<>();
        HashMap<String, Object> document = new HashMap<>();
        document.put("ConsumerID", consumerId);
        document.put("DocumentID", docId);
        document.put("FileName", fileName);
        document.put("Type", "Image");

        doc.add(document);

        HashMap<String, Object> param = new HashMap<>();
        param.put("ConsumerID", consumerId);


        subscriptions.add(RequestBuilder.build("addUserDocument", dataSource.addUserDocument(doc),
                configRepository, this, param, subscriptions));
    }

    /**
     * Reloads with a visible refresh indicator.
     */
    private void loadForConsumer(int id) {

        if (id == -1) {
            showError();
            return;
        }
        loadUserDocuments(id, true, true);
    }
}
