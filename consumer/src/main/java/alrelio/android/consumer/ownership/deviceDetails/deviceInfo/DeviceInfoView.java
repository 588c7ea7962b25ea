/*
 * Declares what a device-info screen must accept beyond its session callbacks: a refreshed
 * consumer product and a list of model numbers.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo;

import java.util.ArrayList;

import app.session.presenter.SessionCallback;

import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.ownership.deviceDetails.BaseDeviceDetailsPresenter;

public interface DeviceInfoView extends SessionCallback<BaseDeviceDetailsPresenter>
{
    void setConsumerProduct(ConsumerProduct product);
    void setModelNumbers(ArrayList<String> modelNumbers);
}
