/*
 * Declares the callbacks a confirm screen implements to show an error, progress, the consumer, and
 * a service request before and after an update, tied through SessionCallback to
 * ConfirmBasePresenter.
 */
package alrelio.android.consumer.service.schedule.confirm;

import app.session.presenter.SessionCallback;

import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;

/**
 * The confirm screen's view contract, typed to ConfirmBasePresenter.
 */
public interface ConfirmView extends SessionCallback<ConfirmBasePresenter> {
    void showError(String error);

    void showProgress(String message);

    void showConsumer(Consumer consumer);

    void showServiceRequest(ConsumerServiceRequest serviceRequest);

    void showUpdatedServiceRequest(ConsumerServiceRequest consumerServiceRequest);

}
