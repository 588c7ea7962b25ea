package alrelio.android.consumer.insurance.planActivation;

import java.util.ArrayList;

import app.session.presenter.SessionCallback;

import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.RequiredPaymentParams;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.SoldPlan;
import alrelio.android.consumer.payment.models.ConsumerPayableAmount;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

/**
 * Callbacks that PlanActivationPresenter2 invokes once its requests finish, keyed by the request's
 * action.
 */
public interface PlanActivationView2 extends SessionCallback<BasePlanActivationPresenter> {

    void onProductLoaded(ConsumerProduct consumerProduct);

    void onRequiredPaymentParams(RequiredPaymentParams param);

    /**
     * Also called after an activation error, with the plan and position stored when that request was
     * sent.
     */
    void onPlanSelected(PlanDetail selectedPlan, int selectedPlanPosition);

    void onPayableAmount(ConsumerPayableAmount consumerPayableAmount);

    /**
     * These four callbacks receive the plan and position the presenter stored when the activation was
     * sent, not values read from the response.
     */
    void onPlansFailure(AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>> response, PlanDetail selectedPlan, int selectedPlanPosition);

    void onVoucherPlansSuccess(AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>> response, PlanDetail selectedPlan, int selectedPlanPosition);

    void onVoucherPlansFailure(AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>> response, PlanDetail selectedPlan, int selectedPlanPosition);

    void onPlansSuccess(AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>> response, PlanDetail selectedPlan, int selectedPlanPosition);
}
