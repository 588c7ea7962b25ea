/*
 * Session callback contract that adds deliverResult for returning the recorded voice.
 */
package alrelio.android.consumer.service.issues.speakIssue;

import app.session.presenter.SessionCallback;

public interface SpeakIssueView extends SessionCallback<SpeakIssueBasePresenter> {

    void deliverResult();
}
