/*
 * Callbacks that DocumentUploadPresenter drives: showProgress before a fetch, showDocuments with
 * the fetched list, onPendingDocumentUploaded with the pending document ID after a submission, and
 * onDocumentsConfirmed after confirmation.
 */
package alrelio.android.consumer.service.track.document;

import java.util.ArrayList;

import app.session.presenter.SessionCallback;

import alrelio.android.consumer.service.models.track.DocumentResponse;

public abstract interface DocumentUploadView extends SessionCallback<DocumentUploadPresenterBase> {
    public abstract void onPendingDocumentUploaded(int paramInt);

    public abstract void showDocuments(ArrayList<DocumentResponse> paramArrayList);

    public abstract void onDocumentsConfirmed();

    public abstract void showProgress(String paramString);
}
