package alrelio.android.consumer.service.issues.issueImage;

import app.session.presenter.SessionCallback;

import alrelio.android.consumer.data.models.AttachFile;

public interface IssueImagesView extends SessionCallback<IssueImagesPresenter> {

    /**
     * The presenter calls this once a picked image is uploaded.
     */
    void addImage(AttachFile image);
}
