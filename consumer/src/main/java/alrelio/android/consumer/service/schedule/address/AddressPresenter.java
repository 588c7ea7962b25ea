/*
 * Saves a consumer address on the server, adding it when it has no stored ID and updating it
 * otherwise, and fetches the service modes for a product at an address. The view is refreshed
 * first, then each request is sent through RequestBuilder under a tag name with this presenter as
 * callback and kept in subscriptions. Results return to onSuccess, onFailure or onError, which
 * reset the view and then either pass the returned object on or show a status message.
 */
package alrelio.android.consumer.service.schedule.address;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

import alrelio.android.consumer.R;
import app.base.presenter.DocsBasePresenter;
import app.session.presenter.SessionCallback;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.service.models.serviceMode.ServiceModesResponse;
import alrelio.android.consumer.util.RequestBuilder;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class AddressPresenter extends BaseAddressPresenter {

  private final AddressView view;

  /**
   * viewInterface must be an AddressView or the cast throws ClassCastException; the same object
   * serves as both base callback and view.
   */
  AddressPresenter(ConsumerDataSource dataSource, DocsBasePresenter serviceModel, SessionCallback viewInterface, Context context, CleverTapTracker tracker) {
    super(dataSource, serviceModel, viewInterface, context, tracker);
    this.view = ((AddressView) viewInterface);
  }

  /**
   * Example: an address with ID 0 is sent under the tag "addLocation", one with ID 42 under
   * "updateLocation"; both results reach the same onSuccess case.
   */
  void saveLocation(ConsumerAddress address) {
    // An address without a favourite location ID has not been stored yet
    if (address.getConsumerFavouriteLocationID() == 0) {
      addLocation(address);
    } else {
      updateLocation(address);
    }
  }

  private void addLocation(ConsumerAddress consumerAddress) {
    view.refresh();
    // The tag must match a case label in onSuccess, or the saved address is never passed to the
    // view.
    subscriptions
        .add(
            RequestBuilder.build("addLocation", dataSource.addLocation(consumerAddress), configRepository, this, subscriptions));
  }

  private void updateLocation(ConsumerAddress consumerAddress) {
    view.refresh();
    subscriptions
        .add(
            RequestBuilder.build("updateLocation", dataSource.updateLocation(consumerAddress), configRepository, this, subscriptions));
  }


  public void fetchServiceModes(ConsumerProduct product, ConsumerAddress consumerAddress,
                                String issueTypeId) {
    com.orhanobut.logger.Logger.d((Object) "getServiceModesWithLocation called");
    view.refresh();
    // Product fields, the issue type under the key Category and the location fields share one map;
    // Radius and Partnered are fixed on every call.
    final HashMap<String, Object> data = new HashMap<>();
    data.put("ProductID", product.getProductID());
    data.put("ConsumerProductID", product.getConsumerProductID());
    data.put("ProductSubCategoryID", product.getProductSubCategoryID());
    data.put("BrandID", product.getBrandID());
    data.put("Category", issueTypeId);
    data.put("Lat", consumerAddress.getLat());
    data.put("Lng", consumerAddress.getLng());
    data.put("Zipcode", consumerAddress.getZipcode());
    data.put("PinCode", consumerAddress.getPostcode());
    data.put("Radius", 80);
    data.put("Partnered", 1);

    subscriptions
        .add(RequestBuilder.build("getServiceModesWithLocation",
                dataSource.getServiceModesWithLocation(data),
            configRepository, this, subscriptions));
  }

  public void trackAddressEntered(ConsumerAddress consumerAddress) {
    // Address "12 Main St", landmark null and postcode "560001" give "12 Main St, (560001)"; an
    // empty postcode drops the bracket, and all three missing give an empty string.
    String address = (consumerAddress.getAddress() != null ? consumerAddress.getAddress() + "," : "")
            + (consumerAddress.getLandmark() != null ? consumerAddress.getLandmark() : "")
            + ((!TextUtils.isEmpty(consumerAddress.getPostcode())) ? " (" + consumerAddress.getPostcode() + ")" : "");
    HashMap<String, Object> uiMap = new HashMap<>();
    uiMap.put("CompleteAddress", address);
    uiMap.put("Tag", consumerAddress.getAddressType());
    appInfo.pushEvent("Enter Address", uiMap, false);
  }

  @Override
  public void onError(String tag, Throwable throwable, HashMap<String, Object> args) {
    // The base handler runs first; the user then sees a generic message, not the throwable's text.
    super.onError(tag, throwable, args);
    if (view != null) {
      view.reset();
      view.setStatus(context.getString(R.string.serv_something_went_wrong), true);
    }
  }

  @Override
  public void onFailure(String requestName, AlrelioResponse alrelioResponse,
                        HashMap<String, Object> args) {
    // Unlike onError, this shows the server's own message, and alrelioResponse must be non-null.
    if (view != null) {
      view.reset();
      view.setStatus(alrelioResponse.getMsg(), true);
    }
  }

  @Override
  public void onSuccess(String requestName, AlrelioResponse alrelioResponse,
                        HashMap<String, Object> args) {
    if (view != null) {
      view.reset();
      // A success without data is shown as the generic error and never reaches the view callbacks
      // below.
      if (alrelioResponse.getData() == null) {
        view.setStatus(context.getString(R.string.serv_something_went_wrong), true);
        return;
      }
      switch (requestName) {
        case "addLocation":
        case "updateLocation":
          view.onAddressSelected((ConsumerAddress) alrelioResponse.getData());
          break;
        case "getServiceModesWithLocation":
          view.onServiceModesLoaded((ServiceModesResponse) alrelioResponse.getData());
          break;
      }

    }

  }
}
