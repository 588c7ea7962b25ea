package alrelio.android.consumer.common.ImageUtility;

import app.session.presenter.SessionCallback;

/**
 * DocumentPresenter calls finishWithDeleteResult once a delete has finished.
 */
public interface DocumentView extends SessionCallback {

    void finishWithDeleteResult();
}
