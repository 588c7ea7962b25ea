/*
 * Loads nearby service locations for a pickup address and gives them to the view sorted by
 * distance. loadServiceCenters builds a parameter map from the address, and from the product when
 * there is one. It chooses one of two request types and registers the resulting subscription
 * through RequestBuilder, with this presenter as the callback. onSuccess, onFailure and onError
 * receive that request-type string and branch on it. The product request returns a plain
 * service-center list. The request without a product returns a combined response, which is
 * filtered by app config and merged. The view is the loading-view argument, cast once at
 * construction.
 */
package alrelio.android.consumer.service.serviceCenters;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import alrelio.android.consumer.R;

import app.session.presenter.SessionCallback;

import app.base.presenter.DocsBasePresenter;

import app.preferences.AppPreferences;

import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ServiceRetailLocationResponse;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.service.models.serviceLocations.RetailLocation;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.RequestBuilder;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class ServiceCentersPresenter extends BaseServiceCentersPresenter {

    /**
     * This is the same object the base class receives as its loading view, so reset, refresh and
     * the list display all go to one screen.
     */
    private final ServiceCentersView view;

    public ServiceCentersPresenter(ConsumerDataSource dataSource,
                                   DocsBasePresenter docsBasePresenter,
                                   SessionCallback loadingView,
                                   Context context,
                                   AppPreferences appPreferences) {
        super(dataSource, docsBasePresenter, loadingView, context);
        // The cast throws ClassCastException at construction unless the supplied SessionCallback
        // also implements ServiceCentersView.
        view = (ServiceCentersView) loadingView;
    }

    /**
     * Collections.sort reorders the given list in place. A null or empty list skips sorting and
     * goes to the view unchanged.
     */
    private void showServiceCenters(ArrayList<ServiceCenter> data) {
        if (data != null && !data.isEmpty()) {
            Collections.sort(data, ServiceCentersPresenter::compareByDistance);
        }
        this.view.showServiceCenters(data);
    }

    @Override
    public void onError(String reqType, Throwable e, HashMap<String, Object> params) {
        // The base handling runs first. The view then gets the generic error status and a null
        // list, the same state shown when no pickup address is given.
        super.onError(reqType, e, params);
        if (view != null) {
            view.reset();
            view.setStatus(context.getString(R.string.serv_something_went_wrong), true);
            view.showServiceCenters(null);
        }
    }

    @Override
    public void onFailure(String reqType, AlrelioResponse failureResponse, HashMap<String, Object> params) {
        if (view != null) {
            view.reset();
            // A failure on either location request clears the list but sets no status message. Any
            // other request type only resets the view.
            switch (reqType) {
                case "getServiceLocationsForCarryIn":
                    view.showServiceCenters(null);
                    break;
                case "getServiceLocationsForCarryInWithoutProduct":
                    view.showServiceCenters(null);
                    break;
            }
        }
    }

    @Override
    public void onSuccess(String reqType, AlrelioResponse successResponse, HashMap<String, Object> params) {
        if (view != null) {
            view.reset();
            switch (reqType) {
                case "getServiceLocationsForCarryIn":
                    // Generic erasure means the cast checks only for ArrayList. Elements of
                    // another type would fail later, when compareByDistance reads them during
                    // sorting.
                    this.showServiceCenters((ArrayList<ServiceCenter>) successResponse.getData());
                    break;
                case "getServiceLocationsForCarryInWithoutProduct":
                    handleRetailResponse((ServiceRetailLocationResponse) successResponse.getData());
                    break;
            }
        }
    }

    /**
     * Orders by ascending distance, so 2.5 comes before 10.0. Double.compare places NaN after
     * every number.
     */
    private static int compareByDistance(ServiceCenter obj1, ServiceCenter obj2) {
        return Double.compare(obj1.getDistance(), obj2.getDistance());
    }

    // Merges service centers and retail locations, each only when enabled in the app config
    private void handleRetailResponse(ServiceRetailLocationResponse response) {
        // Starting from an empty list means a null response, or both sources disabled, still shows
        // an empty list rather than null.
        ArrayList<ServiceCenter> serviceCenters = new ArrayList<>();
        if (response != null) {
            // Service centers are added before retail locations. Because Collections.sort is
            // stable, entries at equal distance keep that order after sorting.
            if (response.getServiceCenter() != null && !response.getServiceCenter().isEmpty() && AppConfigHelper.shouldShowFindServiceCenter()) {
                serviceCenters.addAll(response.getServiceCenter());
            }
            if (response.getRetailLocation() != null && !response.getRetailLocation().isEmpty() && AppConfigHelper.shouldShowFindRetailLocation()) {
                for (RetailLocation location : response.getRetailLocation()) {
                    // Each retail location is converted so that both kinds of location share the
                    // ServiceCenter type the view and the comparator expect.
                    serviceCenters.add(location.mapToServiceCenter());
                }
            }
        }
        this.showServiceCenters(serviceCenters);
    }

    void loadServiceCenters(ConsumerProduct consumerProduct, ConsumerAddress pickupAddress) {
        // The view is refreshed before any request, and every callback later calls reset on it.
        view.refresh();
        // This single boxed value is reused for Authorised, Partnered and Page. The other literals
        // are autoboxed separately.
        Integer one = 1;
        // Without a pickup address no request is sent, and the view goes straight to the generic
        // error state.
        if (pickupAddress != null) {
            HashMap<String, Object> parameters = new HashMap<>();
            parameters.put("Lat", pickupAddress.getLat());
            parameters.put("Lng", pickupAddress.getLng());
            parameters.put("Zipcode", pickupAddress.getZipcode());
            parameters.put("PinCode", pickupAddress.getPostcode());
            parameters.put("Authorised", one);
            parameters.put("IsExclusive", 0);
            parameters.put("Partnered", one);
            // These fixed search and paging values are sent unchanged in both request variants.
            parameters.put("Radius", 80);
            parameters.put("Page", one);
            parameters.put("OrderBy", 0);
            // With a product, the product and brand identifiers are added and the product-specific
            // request is used.
            if (consumerProduct != null) {
                parameters.put("ProductID", consumerProduct.getProductID());
                parameters.put("ConsumerProductID", consumerProduct.getConsumerProductID());
                parameters.put("ProductSubCategoryID", consumerProduct.getProductSubCategoryID());
                parameters.put("BrandID", consumerProduct.getBrandID());
                // The request-type string given here is the key that comes back to onSuccess and
                // onFailure. It must match their case labels exactly, or the response is ignored
                // apart from the view reset.
                this.subscriptions.add(RequestBuilder.build("getServiceLocationsForCarryIn",
                        dataSource.getServiceLocationsForCarryIn(parameters), configRepository, this, subscriptions));
            } else {
                // Only the request without a product carries OnboardedFrom, which holds the
                // app-name string resource.
                parameters.put("OnboardedFrom", context.getString(R.string.serv_rest_client_app_name));
                this.subscriptions.add(RequestBuilder.build("getServiceLocationsForCarryInWithoutProduct",
                        dataSource.getServiceLocationsForCarryInWithoutProduct(parameters), configRepository, this, subscriptions));
            }
        } else {
            view.reset();
            view.setStatus(context.getString(R.string.serv_something_went_wrong), true);
            view.showServiceCenters(null);
        }
    }
}
