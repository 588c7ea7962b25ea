/*
 * Callback contract through which a HomePresenterBase drives the home screen: progress, empty and
 * retry states, product lists, banners with plans, consumer and profile, plan groups and details,
 * sold plans, messages and the unread count.
 */
package alrelio.android.consumer.home;

import java.util.ArrayList;

import app.session.presenter.SessionCallback;

import alrelio.android.consumer.data.models.Banner;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.models.SoldPlan;

public interface HomeView extends SessionCallback<HomePresenterBase> {
    void showProgress();

    void showEmptyState();

    void showProducts(ArrayList<ConsumerProduct> products);

    /**
     * Banners and plan groups arrive together in a single call, so both are shown at the same
     * time.
     */
    void showBannersAndPlans(ArrayList<Banner> banners, ArrayList<PlanGroup> plans);

    void showConsumer(Consumer consumer);

    void showProduct(ConsumerProduct consumerProduct);

    void showPlanDetail(PlanDetail planDetail);

    /**
     * Shows a plan group along with one chosen plan detail from it.
     */
    void showPlanGroupDetail(PlanGroup planGroup, PlanDetail selectedPlanDetail);

    void showMessage(String message);

    void showUnreadCount(int unreadMessagesCount);

    void showAvailablePlans(ArrayList<PlanGroup> availablePlans);

    void showConsumerProfile(Consumer consumer);

    void showPlanGroups(ArrayList<PlanGroup> planGroup);

    void showOwnedProducts(ArrayList<ConsumerProduct> products);

    void showPlanGroupOptions(ArrayList<PlanGroup> planGroups);

    void showSoldPlans(ArrayList<SoldPlan> soldPlans);

    void showRetry();
}
