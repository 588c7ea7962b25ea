package alrelio.android.consumer.common.ImageUtility;

import app.session.presenter.SessionCallback;

/**
 * DocumentPresenter calls getConsumerProduct once a delete has finished, to reload data.
 */
public interface DocumentView extends SessionCallback {

    void getConsumerProduct();
}
