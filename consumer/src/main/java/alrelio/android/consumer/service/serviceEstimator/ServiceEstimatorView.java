package alrelio.android.consumer.service.serviceEstimator;

import java.util.ArrayList;

import app.session.presenter.SessionCallback;

import alrelio.android.consumer.service.models.serviceRequests.Issue;
import alrelio.android.consumer.service.serviceEstimator.models.PriceModel;

/**
 * Calls the presenter makes back into the screen: the issue list, storing a fetched price card,
 * and redrawing the estimate from it.
 */
public interface ServiceEstimatorView extends SessionCallback<ServiceEstimatorBasePresenter> {

    void showIssues(ArrayList<Issue> issues);

    void showPriceEstimate();

    void storePriceCard(PriceModel priceModel);
}
