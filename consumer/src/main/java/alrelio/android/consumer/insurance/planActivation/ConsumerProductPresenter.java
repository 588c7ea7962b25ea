/*
 * Loads the details of one consumer product and always hands the view a product, whatever the
 * outcome of the request. fetchConsumerProductDetails shows the loading state and sends a request
 * tagged "getConsumerProductDetails" through RequestBuilder. The result comes back through
 * onSuccess, onFailure or onError, each of which switches on that tag. Only a success that carries
 * data replaces the product stored in Hawk under "defaultDeviceProduct"; every other path passes
 * the stored product instead.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.content.Context;

import com.orhanobut.hawk.Hawk;

import java.util.HashMap;

import app.session.presenter.SessionCallback;

import app.base.presenter.DocsBasePresenter;

import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.util.RequestBuilder;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class ConsumerProductPresenter extends PlanActivatedPresenterBase{

    private final PlanActivatedView view;

    ConsumerProductPresenter(ConsumerDataSource dataSource,
                             DocsBasePresenter repository,
                             SessionCallback api,
                             Context context) {
        super(dataSource, repository, api, context);
        // The session callback is also the view, so the constructor throws ClassCastException if
        // api does not implement PlanActivatedView.
        this.view = (PlanActivatedView) api;
    }

    public void fetchConsumerProductDetails(int consumerProductId) {
        // The loading state is shown before the request is sent. The success and failure paths
        // call view.reset().
        view.refresh();
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerProductID", consumerProductId);

        // The tag string must match the case labels in the callbacks below, or the result is
        // dropped without any view update.
        subscriptions.add(RequestBuilder.build(
                "getConsumerProductDetails",
                dataSource.getConsumerProductDetails(params),
                configRepository,
                this, subscriptions));
    }


    @Override
    public void onSuccess(String action, AlrelioResponse response, HashMap<String, Object> params) {
        // Any action other than this tag falls through the switch and does nothing.
        switch (action) {
            case "getConsumerProductDetails":
                view.reset();
                // The stored product is read first so that it stays the value passed on when the
                // response has no data.
                ConsumerProduct consumerProduct = (ConsumerProduct) Hawk.get("defaultDeviceProduct");

                // Falls back to the stored product when the response carries no data
                if (response.getData() != null) {
                    consumerProduct = (ConsumerProduct) response.getData();
                    Hawk.put("defaultDeviceProduct", consumerProduct);
                }
                view.onProductLoaded(consumerProduct);
                break;
        }
    }

    @Override
    public void onFailure(String action, AlrelioResponse response, HashMap<String, Object> params) {
        switch (action) {
            case "getConsumerProductDetails":
                view.reset();
                ConsumerProduct consumerProduct = (ConsumerProduct) Hawk.get("defaultDeviceProduct");
                view.onProductLoaded(consumerProduct);
                break;
        }
    }

    @Override
    public void onError(String action, Throwable response, HashMap<String, Object> params) {
        // The base class's error handling runs before the view is reset and given the stored
        // product.
        super.onError(action, response, params);
        switch (action) {
            case "getConsumerProductDetails":
                view.reset();
                ConsumerProduct consumerProduct = (ConsumerProduct) Hawk.get("defaultDeviceProduct");
                view.onProductLoaded(consumerProduct);
                break;
        }
    }
}
