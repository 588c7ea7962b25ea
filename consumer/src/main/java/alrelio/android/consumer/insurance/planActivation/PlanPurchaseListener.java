/*
 * Reports that a purchase was requested, with the chosen plan, activation code and position.
 */
package alrelio.android.consumer.insurance.planActivation;

import alrelio.android.consumer.insurance.models.PlanDetail;

interface PlanPurchaseListener {
    void onPlanPurchaseRequested(PlanDetail selectedPlan, String activationCode, int position);
}
