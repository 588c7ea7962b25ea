/*
 * Callbacks the presenter uses to render the device list, its empty state, offline status, a sent
 * OTP, a service request, and the phone as the default device.
 */
package alrelio.android.consumer.ownership.mydevices;

import java.util.ArrayList;
import java.util.List;

import app.session.presenter.SessionCallback;

import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.ownership.mydevices.adapters.DeviceItem;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;

public interface MyDevicesView extends SessionCallback<MyDevicesBasePresenter> {

    void showDefaultDevice(ConsumerProduct device, boolean isSelected);

    void showServiceRequest(ConsumerServiceRequest request, ConsumerProduct device);

    void showOffline();

    void showProducts(ArrayList<ConsumerProduct> body);

    void showDevices(List<DeviceItem> devices);

    /**
     * The presenter computes isEmpty and sets it only for an empty list in the cases it chooses to
     * flag.
     */
    void showDevicesWithEmptyState(List<DeviceItem> devices, boolean isEmpty);

    void showOtpSent();
}
