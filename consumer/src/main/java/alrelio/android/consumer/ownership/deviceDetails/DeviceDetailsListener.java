package alrelio.android.consumer.ownership.deviceDetails;

import alrelio.android.consumer.data.models.ConsumerProduct;

/**
 * Told by the device info page when it leaves edit mode or saves a changed product, so the host
 * screen can follow.
 */
public interface DeviceDetailsListener {

    void setEditMode(boolean editMode);

    void onProductChanged(ConsumerProduct consumerProduct);
}
