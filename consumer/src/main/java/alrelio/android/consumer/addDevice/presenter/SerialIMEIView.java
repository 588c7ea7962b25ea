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
     * Shakes the input and makes it editable again, before an error is shown.
     */
    void onInvalidSerial();

    /**
     * Passes the message and title back with a flag telling whether the user may go on.
     */
    void showErrorWithAction(String message, String title, boolean isContinue);

    void showSerialHelp(ArrayList<ContentItem> items);

    void onDeviceValidated(RegisteredProduct registeredProduct);

    void showValidationResult(RegisteredProduct registeredProduct);

    void handleProductSelected(ConsumerProduct consumerProduct);

    void openNextScreen(boolean invoiceRequired);
}
