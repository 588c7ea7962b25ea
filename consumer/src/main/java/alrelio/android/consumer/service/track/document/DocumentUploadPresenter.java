/*
 * Drives the document-upload screen: it fetches the pending documents for a service request,
 * submits each uploaded file against its pending document, and confirms the set once every
 * document has a file. Requests go through RequestBuilder with a string tag and this presenter as
 * callback. onSuccess switches on that tag, stores the fetched list, and after a file submission
 * reads the IDs from the extras map and fetches the list again so the screen shows the new file.
 * The documents field is set only by a successful fetch, so confirmDocuments needs one to have
 * finished first. Errors and failures reset the view and show a generic message.
 */
package alrelio.android.consumer.service.track.document;

import android.content.Context;
import android.graphics.Bitmap;

import com.orhanobut.logger.Logger;

import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.UUID;

import alrelio.android.consumer.R;
import app.session.presenter.SessionCallback;
import app.base.presenter.DocsBasePresenter;
import app.preferences.AppPreferences;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.data.source.AlrelioRepository;
import alrelio.android.consumer.service.models.track.DocumentResponse;
import alrelio.android.consumer.util.DefaultValue;
import alrelio.android.consumer.util.RequestBuilder;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class DocumentUploadPresenter extends DocumentUploadPresenterBase {
    /**
     * Null until a getPendingDocs response arrives, then replaced wholesale by each later fetch.
     */
    private ArrayList<DocumentResponse> documents;
    /**
     * Saves captured bitmaps on the device and supplies their local path for upload.
     */
    private final AppPreferences fileManager;
    private final Picasso picasso;
    private final DocumentUploadView view;

    DocumentUploadPresenter(ConsumerDataSource paramConsumerDataSource, DocsBasePresenter paramDocsBasePresenter,
                            SessionCallback paramSessionCallback, Context paramContext,
                            CleverTapTracker paramCleverTapTracker, AppPreferences paramAppPreferences, Picasso paramImageLoader) {
        super(paramConsumerDataSource, paramDocsBasePresenter, paramSessionCallback, paramContext, paramCleverTapTracker);
        // The session callback must also implement DocumentUploadView or this cast throws
        // ClassCastException.
        this.view = ((DocumentUploadView) paramSessionCallback);
        this.fileManager = paramAppPreferences;
        this.picasso = paramImageLoader;
    }

    /**
     * Returns true at the first document with an empty file list, and false for an empty document
     * list; it needs documents from a completed fetch.
     */
    private boolean hasMissingDocuments() {
        for (int i = 0; i < this.documents.size(); i++) {
            if (this.documents.get(i).getConsumerServicerequestDocuments().size() == 0) {
                return true;
            }
        }
        return false;
    }

     /**
      * Pushes one Update Documents analytics event for each document whose pending ID equals
      * paramInt, with DocumentRank set to the document's 1-based place in the whole list. For
      * example, with three documents and a match on the third, rank has been incremented twice and
      * the event carries DocumentRank 3. A null document type is sent as an empty string, but
      * getDocument() must be non-null for any matching entry.
      */
     void trackDocumentUpdates(ArrayList<DocumentResponse> paramArrayList, int paramInt)
    {
        Iterator localIterator = paramArrayList.iterator();
        int rank = 1;
        while (localIterator.hasNext()) {
            DocumentResponse localDocumentResponse = (DocumentResponse)localIterator.next();
            if (localDocumentResponse.getPendingDocID() == paramInt) {
                HashMap localHashMap = new HashMap();
                localHashMap.put("DocumentType", DefaultValue.of(localDocumentResponse.getDocument().getDocumentType(), "").get());
                localHashMap.put("DocumentRank", Integer.valueOf(rank));
                localHashMap.put("Type", "Add");
                this.appInfo.pushEvent("Update Documents", localHashMap, false);
            }
            // Incremented for matches and non-matches alike, so rank follows list position.
            rank++;
        }
    }

    @Override
    public void onError(String paramString, Throwable paramThrowable, HashMap<String, Object> paramHashMap)
    {
        // Only the error path runs the base handler before updating the view; onFailure goes
        // straight to the view.
        super.onError(paramString, paramThrowable, paramHashMap);
        if (this.view != null)
        {
            this.view.reset();
            this.view.setStatus(this.context.getString(R.string.serv_something_went_wrong), true);
        }
    }

    @Override
    public void onFailure(String paramString, AlrelioResponse paramAlrelioResponse, HashMap<String, Object> paramHashMap)
    {
        if (this.view != null)
        {
            this.view.reset();
            this.view.setStatus(this.context.getString(R.string.serv_something_went_wrong), true);
        }
    }

    @Override
    public void onSuccess(String paramString, AlrelioResponse paramAlrelioResponse, HashMap<String, Object> paramHashMap)
    {
        if (this.view != null)
        {
            // The view is reset before dispatch for every tag, including unrecognised ones.
            this.view.reset();
            // Dispatches on the request tag passed to RequestBuilder.build
            int i = -1;
            // Hash first, then equals, as a string switch does; an unknown tag leaves i at -1 and
            // nothing further happens.
            switch (paramString.hashCode())
            {
                default:
                    break;
                case 472564540:
                    if (paramString.equals("getPendingDocs"))
                        i = 0;
                    break;
                // This case has no break and falls into the next one, but that equals check fails
                // for this tag, so i stays 1.
                case -278254116:
                    if (paramString.equals("confirmDocumentUpload"))
                        i = 1;
                case -461787800:
                    if (paramString.equals("submitPendingRequestDocuments"))
                        i = 2;
            }
            switch (i)
            {
                case 0:
                    // Unchecked cast: the response data is assumed to be the document list.
                    this.documents = ((ArrayList<DocumentResponse>)paramAlrelioResponse.getData());
                    this.view.showDocuments(this.documents);
                    break;
                case 1:
                    this.view.onDocumentsConfirmed();
                    break;
                case 2:
                    // Both keys come from the extras map built in uploadDocument; the fetch that
                    // follows redraws the list with the new file.
                    this.view.onPendingDocumentUploaded(((Integer)paramHashMap.get("PendingDocumentID")).intValue());
                    getPendingDocuments(((Integer)paramHashMap.get("ConsumerServiceRequestID")).intValue());
                    break;
            }
        }
    }

    public void uploadImage(Bitmap paramBitmap) {
        // Math.round of a value in [0, 1) yields 0 or 1, so each name is the 14 timestamp digits
        // followed by a single 0 or 1.
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(new Date());

        String fileName = timestamp + String.valueOf(Math.round(Math.random()));
        this.fileManager.saveImage("Northwind", fileName, paramBitmap);
        AttachFile attachFile = new AttachFile();
        attachFile.setId(2);
        // The remote path puts the file under a random UUID folder, while the local copy goes
        // under the fixed Northwind folder.
        String folder = UUID.randomUUID().toString();
        attachFile.setFilePath(folder + "/" + fileName);
        attachFile.setLocalFilePath(this.fileManager.getLocalPath());
        attachFile.setFileName(fileName);
        attachFile.setType("image");
        // dataSource must be a AlrelioRepository and view a ConfigListener, or these casts throw.
        attachFile.upload((AlrelioRepository)this.dataSource, this.configRepository, this.view, (SessionCallback.ConfigListener) this.view, this.picasso);
    }

    /**
     * Shows a progress message, then starts the fetch; its result reaches onSuccess under the
     * getPendingDocs tag, which stores the list and shows it.
     */
    public void getPendingDocuments(int paramInt)
    {
        Logger.d((Object) "getPendingDocuments called");
        this.view.showProgress(this.context.getString(R.string.serv_processing));
        HashMap<String,Object> localHashMap = new HashMap<String, Object>();
        localHashMap.put("ConsumerServiceRequestID", Integer.valueOf(paramInt));
        this.subscriptions.add(RequestBuilder.build("getPendingDocs", this.dataSource.getPendingDocs(localHashMap), this.configRepository, this));
    }

    /**
     * Submits one file for a pending document, sending fileUrl as FilePath, FileName and FileUrl
     * alike, and wrapping the single entry in a one-element requestDocs list.
     */
    public void uploadDocument(int consumerId, int requestId, String documentType, String fileUrl, int pendingDocId, int documentId)
    {
        Logger.d((Object) "uploadDocument called");
        this.view.refresh();
        HashMap<String,Object> consumerReqDoc = new HashMap<String, Object>();
        consumerReqDoc.put("ConsumerID", Integer.valueOf(consumerId));
        consumerReqDoc.put("ConsumerServiceRequestID", Integer.valueOf(requestId));
        consumerReqDoc.put("DocumentID", Integer.valueOf(documentId));
        consumerReqDoc.put("FilePath", fileUrl);
        consumerReqDoc.put("FileName", fileUrl);
        consumerReqDoc.put("FileUrl", fileUrl);
        consumerReqDoc.put("IsIdentificationDocument", Integer.valueOf(0));
        consumerReqDoc.put("ConsumerServiceRequestDocumentID", Integer.valueOf(0));
        consumerReqDoc.put("PendingDocID", Integer.valueOf(pendingDocId));
        consumerReqDoc.put("Type", "image");
        ArrayList<HashMap<String,Object>> localArrayList = new ArrayList<HashMap<String, Object>>();
        localArrayList.add(consumerReqDoc);
        HashMap<String,Object> documentMap = new HashMap<String, Object>();
        documentMap.put("requestDocs", localArrayList);
        // onSuccess reads both of these keys from the map it receives for this tag, so the keys
        // must stay in step with it.
        HashMap<String,Object> extras = new HashMap<String, Object>();
        extras.put("PendingDocumentID", Integer.valueOf(pendingDocId));
        extras.put("ConsumerServiceRequestID", Integer.valueOf(requestId));
        this.subscriptions.add(RequestBuilder.build("submitPendingRequestDocuments",
                this.dataSource.submitPendingRequestDocuments(documentMap),
                this.configRepository, this, extras));
    }

    /**
     * Nothing is sent unless every document has at least one file. Otherwise only the message
     * shows.
     */
    public void confirmDocuments(int consumerId, int requestId)
    {
        if (!hasMissingDocuments())
        {
            this.view.refresh();
            HashMap<String,Integer> param = new HashMap<String, Integer>();
            param.put("ConsumerID", Integer.valueOf(consumerId));
            param.put("ConsumerServiceRequestID", Integer.valueOf(requestId));
            // subscriptions is passed here where the other calls pass an extras map; the confirm
            // success case reads no extras.
            this.subscriptions.add(RequestBuilder.build("confirmDocumentUpload", this.dataSource.confirmDocumentUpload(param), this.configRepository, this, this.subscriptions));

            return;
        }

        this.view.setStatus(this.context.getString(R.string.serv_please_upload_all_documents_required), true);
    }
}
