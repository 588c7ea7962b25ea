/*
 * Screen contract for the services presenter. showProducts and showPlanDetails also receive null
 * when a request errors or fails, so implementations must accept null.
 */
package alrelio.android.consumer.service.services;

import java.util.ArrayList;

import app.session.presenter.SessionCallback;

import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.faqs.models.GuideTopic;
import alrelio.android.consumer.insurance.models.PlanDetail;

public interface ServicesView extends SessionCallback<ServicesBasePresenter> {
    void showProducts(ArrayList<ConsumerProduct> consumerProducts);

    void showPlanDetails(ArrayList<PlanDetail> planDetails);

    void showGuideTopics(ArrayList<GuideTopic> guideTopics);
}
