/*
 * View contract for the document screen; the presenter also calls reset, setStatus and refresh,
 * which come from SessionCallback.
 */
package alrelio.android.consumer.user.profile.documents;

import java.util.ArrayList;

import app.session.presenter.SessionCallback;

import alrelio.android.consumer.user.profile.documents.model.DocumentGroup;

public interface UserDocumentView extends SessionCallback<BaseUserDocumentPresenter> {

    void showLoading();
    void showDocuments(ArrayList<DocumentGroup> doc);
}
