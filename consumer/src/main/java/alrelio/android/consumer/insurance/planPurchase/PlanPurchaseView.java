/*
 * Declares the callbacks the plan purchase presenter invokes after a request succeeds: eligible
 * plan groups, the default device product, the payable amount and payment parameters. The refresh,
 * reset and status calls the presenter also makes come through SessionCallback.
 */
package alrelio.android.consumer.insurance.planPurchase;

import java.util.ArrayList;

import app.session.presenter.SessionCallback;

import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.RequiredPaymentParams;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.payment.models.ConsumerPayableAmount;

public interface PlanPurchaseView extends SessionCallback<PlanPurchaseBasePresenter> {
    void onEligibilityChecked(ArrayList<PlanGroup> planGroups);

    void onProductLoaded(ConsumerProduct product);

    void proceedToPayment(ConsumerPayableAmount payableAmount);

    void onPaymentParamsLoaded(RequiredPaymentParams paymentParams);
}
