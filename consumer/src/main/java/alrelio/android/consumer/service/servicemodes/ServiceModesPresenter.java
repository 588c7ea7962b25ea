/*
 * Drives the service-modes screen. fetchServiceModes turns a product, an address and a category
 * into request parameters and sends the getServiceModesWithLocation call. The inherited request
 * handling later reports back through onSuccess, onFailure or onError. onSuccess dispatches on the
 * method name to the matching show method of ServiceModesView. All three callbacks reset the view,
 * and onError also shows a generic error status. The presenter also sends an analytics event for
 * the chosen service mode and picks a default mode from a list.
 */
package alrelio.android.consumer.service.servicemodes;

import android.app.Activity;
import android.content.Context;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.R;
import app.session.presenter.SessionCallback;
import app.base.presenter.DocsBasePresenter;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.service.models.serviceLocations.LogisticsPartnerResponse;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;
import alrelio.android.consumer.service.models.serviceMode.ServiceMode;
import alrelio.android.consumer.service.models.serviceMode.ServiceModesResponse;
import alrelio.android.consumer.util.RequestBuilder;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class ServiceModesPresenter extends BaseServiceModesPresenter {

  /**
   * This is the same callback given to the superclass, kept cast to ServiceModesView so the
   * screen-specific show methods can be called. The constructor's cast throws ClassCastException
   * if the callback is not a ServiceModesView.
   */
  private final ServiceModesView view;

  ServiceModesPresenter(ConsumerDataSource dataSource, DocsBasePresenter configRepository, SessionCallback view, Context context, CleverTapTracker commonHelper) {
    super(dataSource, configRepository, view, context, commonHelper);
    this.view = (ServiceModesView) view;
  }

  /**
   * Sends a "Choose ServiceMode" event with the mode's type and its 1-based place in the list, so
   * position 0 is reported as 1. A null mode sends nothing.
   */
  public void trackServiceModeSelected(
      Activity activity,
      ServiceMode serviceMode,
      int position) {

    if (serviceMode != null) {
      HashMap<String, Object> params = new HashMap<>();
      params.put("Type", serviceMode.getType());
      params.put("AvailableMode", position + 1);
      appInfo.pushEvent("Choose ServiceMode", params, false);
    }
  }

  /**
   * The superclass handles the error first. The view is then reset and given the generic
   * something-went-wrong string, with the flag set to true.
   */
  @Override public void onError(String method, Throwable throwable, HashMap<String, Object> params) {
    super.onError(method, throwable, params);
    throwable.printStackTrace();
    if (view != null) {
      view.reset();
      view.setStatus(context.getString(R.string.serv_something_went_wrong), true);
    }
  }

  @Override
  public void onFailure(String method, AlrelioResponse response, HashMap<String, Object> params) {
    if (view != null) view.reset();
  }

  @Override
  public void onSuccess(String methodName, AlrelioResponse alrelioResponse, HashMap<String, Object> params) {
    if (view != null) {
      // A method name not listed here gets no show call but still reaches the reset below. Each
      // cast relies on the named call returning data of that type.
      switch (methodName) {

        case "getLogisticsPartners":
          view.showLogisticsPartners((LogisticsPartnerResponse) alrelioResponse.getData());
          break;
        case "getServiceModesWithLocation":
          view.showServiceModes((ServiceModesResponse) alrelioResponse.getData());
          break;
        case "getServiceLocationsForCarryIn":
          view.showServiceCenters((ArrayList<ServiceCenter>) alrelioResponse.getData());
          break;

      }
      // reset runs after the show call for every method name.
      view.reset();
    }
  }

  public void fetchServiceModes(ConsumerProduct consumerProduct,
                                ConsumerAddress consumerAddress,
                                String category,
                                int soldPlanId) {
    Logger.d("getServiceModesWithLocation called");
    view.refresh();
    HashMap<String, Object> params = new HashMap<>();
    params.put("ProductID", consumerProduct.getProductID());
    params.put("ConsumerProductID", consumerProduct.getConsumerProductID());
    params.put("ProductSubCategoryID", consumerProduct.getProductSubCategoryID());
    params.put("BrandID", consumerProduct.getBrandID());
    params.put("Category", category);
    params.put("Lat", consumerAddress.getLat());
    params.put("Lng", consumerAddress.getLng());
    params.put("Zipcode", consumerAddress.getZipcode());
    params.put("PinCode", consumerAddress.getPostcode());
    // Radius 80 and Partnered 1 are sent unchanged with every request.
    params.put("Radius", 80);
    params.put("Partnered", 1);
    // SoldPlanID is sent only for a positive plan id, so 0 or a negative value leaves the key out.
    if (soldPlanId > 0) {
      params.put("SoldPlanID", soldPlanId);
    }
    // The first argument is the name that onSuccess later switches on, so it must match the case
    // label there. The request is also tracked in subscriptions.
    subscriptions.add(RequestBuilder.build("getServiceModesWithLocation", dataSource.getServiceModesWithLocation(params), configRepository, this, subscriptions));
  }

  /**
   * Returns the last mode whose service type id is 2, or null when the list is null, empty or has
   * no such mode. For example, with type ids 1, 2, 3, 2 the fourth mode is returned.
   */
  public ServiceMode findDefaultServiceMode(ArrayList<ServiceMode> modes) {
    ServiceMode pnd = null;
    if (modes != null && modes.size() > 0) {
      for (ServiceMode serviceMode : modes) {
        if (serviceMode.getServiceTypeID() == 2) {
          pnd = serviceMode;
        }
      }
    }
    return pnd;
  }
}
