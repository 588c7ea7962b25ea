/*
 * View contract used by PurchaseSuccessfulPresenter: it reads the current group through
 * getPlanGroup and receives the filtered plans and their groups through showPlans.
 */
package alrelio.android.consumer.insurance.planPurchase;

import java.util.ArrayList;

import app.session.presenter.SessionCallback;

import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;

public interface PurchaseSuccessfulView extends SessionCallback {
    void showPlans(ArrayList<PlanDetail> plans,ArrayList<PlanGroup>groupsPlans);
    PlanGroup getPlanGroup();
}
