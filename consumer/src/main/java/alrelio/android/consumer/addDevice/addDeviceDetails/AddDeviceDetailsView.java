/*
 * Screen contract for adding device details: besides the session callbacks, it receives model name
 * suggestions and the product to display.
 */
package alrelio.android.consumer.addDevice.addDeviceDetails;

import java.util.ArrayList;

import app.session.presenter.SessionCallback;

import alrelio.android.consumer.data.models.ConsumerProduct;

public interface AddDeviceDetailsView extends SessionCallback<AddDeviceDetailsBasePresenter> {

    void showModelNames(ArrayList<String> modelNames);

    void showProduct(ConsumerProduct product);

}
