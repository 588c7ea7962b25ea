/*
 * Callbacks through which the plan activation presenter reports a product, eligibility, an updated
 * product, an error message or activated plans. It extends SessionCallback bound to
 * PlanActivationPresenterBase.
 */
package alrelio.android.consumer.insurance.planActivation;

import app.session.presenter.SessionCallback;

import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.insurance.models.PurchaseEligibility;

public interface PlanActivationView extends SessionCallback<PlanActivationPresenterBase> {
    void showProduct(ConsumerProduct product);

    void showEligibility(PurchaseEligibility purchaseEligibility);

    void showProductUpdated(ConsumerProduct consumerProduct);

    void showError(String message);

    void onPlansActivated();
}
