/*
 * Screen callback that, on top of SessionCallback, receives a loaded ConsumerProduct through
 * onProductLoaded.
 */
package alrelio.android.consumer.insurance.planActivation;

import app.session.presenter.SessionCallback;

import alrelio.android.consumer.data.models.ConsumerProduct;

public interface PlanActivatedView extends SessionCallback<PlanActivatedPresenterBase> {
    void onProductLoaded(ConsumerProduct product);
}
