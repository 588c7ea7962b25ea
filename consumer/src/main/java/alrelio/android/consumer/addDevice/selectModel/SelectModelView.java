/*
 * Callbacks the presenter uses to drive the model-selection screen: store the unfiltered brand and
 * product lists, render a list, report a confirmed product and warranty details, and show
 * messages. SelectModelActivity implements it.
 */
package alrelio.android.consumer.addDevice.selectModel;

import java.util.ArrayList;

import app.session.presenter.SessionCallback;

import alrelio.android.consumer.data.models.Brand;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.WarrantyCheckDetails;
import alrelio.android.consumer.ownership.models.Product;

/**
 * @see {@link SelectModelBasePresenter}
 */
public interface SelectModelView extends SessionCallback<SelectModelBasePresenter> {

    void showMessage(String message);

    void setBrands(ArrayList<Brand> brands);

    void setProducts(ArrayList<Product> products);

    /**
     * The activity accepts null here and builds a ConsumerProduct from its own selection.
     */
    void onProductConfirmed(ConsumerProduct consumerProduct);

    void showWarrantyDetails(WarrantyCheckDetails warrantyDetails);

    /**
     * Replaces the visible list entirely and switches the screen out of brand mode.
     */
    void showProducts(ArrayList<Product> value);

    void showBrands(ArrayList<Brand> brands);

}
