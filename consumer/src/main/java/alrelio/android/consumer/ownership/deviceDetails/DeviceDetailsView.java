/*
 * Screen callbacks that DeviceDetailsPresenter calls: an error state, closing after a delete,
 * listing eligible plan groups and showing a loaded product.
 */
package alrelio.android.consumer.ownership.deviceDetails;

import java.util.ArrayList;

import app.session.presenter.SessionCallback;

import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.insurance.models.PlanGroup;

public interface DeviceDetailsView extends SessionCallback<BaseDeviceDetailsPresenter> {

    void showError();

    void closeAfterDelete();

    void showEligiblePlans(ArrayList<PlanGroup> planGroups);

    void showProduct(ConsumerProduct product);


}
