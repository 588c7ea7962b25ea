package alrelio.android.consumer.addDevice.presenter;

import java.util.ArrayList;

import app.session.presenter.SessionCallback;

import alrelio.android.consumer.addDevice.gsx.model.ContentItem;
import alrelio.android.consumer.addDevice.gsx.model.RegisteredProduct;
import alrelio.android.consumer.data.models.ConsumerProduct;

/**
 * View for the serial/IMEI screen, tied to SerialBasePresenter through SessionCallback.
 */
public interface SerialIMEIView extends SessionCallback<SerialBasePresenter> {
    void showInitialState();

    /**
     * Passes the imei back with the message and a hasError flag.
     */
    void showError(String error, String imei, boolean hasError);

    void showHelpContent(ArrayList<ContentItem> items);

    void showProductList(RegisteredProduct registeredProduct);

    void showRegisteredProduct(RegisteredProduct registeredProduct);

    void showConsumerProduct(ConsumerProduct consumerProduct);

    void setLoading(boolean loading);
}
