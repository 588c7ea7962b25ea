/*
 * Loads a consumer's saved addresses and reports location choices to analytics. loadUserLocations
 * starts a "getUserLocations" request whose result returns through the onSuccess, onFailure and
 * onError callbacks, which this class receives as the request's listener. A successful,
 * non-offline result is saved in the data source, and in every success case the list is passed to
 * the view. trackLocationSelected works out a rank for the chosen address and sends a "Select
 * Location" event.
 */
package alrelio.android.consumer.user.profile.places.searchArea;

import android.app.Activity;
import android.content.Context;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.R;
import app.base.presenter.DocsBasePresenter;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.util.RequestBuilder;
import alrelio.android.consumer.util.DefaultValue;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class SearchAreaPresenter extends BaseSearchAreaPresenter {
    private final SearchAreaView view;


    SearchAreaPresenter(ConsumerDataSource dataSource, SessionCallback view, DocsBasePresenter preferences, Context context, CleverTapTracker analytics) {
        super(dataSource, preferences, view, context, analytics);
        // The cast fails with ClassCastException unless the callback passed in also implements
        // SearchAreaView.
        this.view = (SearchAreaView) view;
    }

    public void loadUserLocations(int consumerId) {
        Logger.d("getConsumerLocations called");
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", consumerId);
        // The tag "getUserLocations" comes back as apiName in the callbacks; onSuccess dispatches
        // on this exact string. The subscription is kept in subscriptions so the base presenter
        // can hold or release it.
        subscriptions.add(RequestBuilder.build("getUserLocations", dataSource.getUserLocations(params), configRepository, this, subscriptions));
    }

    @Override
    public void onError(String apiName, Throwable cause, HashMap<String, Object> extraData) {
        // The status message is shown before the base class handles the error.
        showError(cause);
        super.onError(apiName, cause, extraData);
    }

    @Override
    public void onSuccess(String apiName, AlrelioResponse response, HashMap<String, Object> extraData) {
        // Responses to any other request name are ignored.
        if (apiName.equals("getUserLocations")) {
            handleLocationsResponse(response);
        }
    }

    @Override
    public void onFailure(String apiName, AlrelioResponse response, HashMap<String, Object> extraData) {
        view.setStatus(context.getString(R.string.serv_something_went_wrong), true);

    }

    private void showError(Throwable cause) {
        view.setStatus(context.getString(R.string.serv_something_went_wrong), true);
        Logger.d("getConsumerLocations call in error" + cause.getMessage());
    }

    private void handleLocationsResponse(AlrelioResponse<ArrayList<ConsumerAddress>> response) {
        Logger.d("getConsumerLocations call successful");
        // Only fresh network data is saved; an offline response already comes from local storage,
        // but it is still shown below.
        if (!response.isOffline()) {
            dataSource.saveAddresses(response.getData());
        } else {
            Logger.i("Displaying locally saved addresses");
        }
        view.showSavedAddresses(response.getData());
    }

    /**
     * Example: with 3 saved addresses, a "Search String" choice at position 2 gives Rank 3 and
     * ResultRank 6; any other type at position 2 gives Rank 3 and ResultRank 3. A null location
     * sends nothing, and a null selectionType throws.
     */
    public void trackLocationSelected(ConsumerAddress location, Activity activity, String selectionType, ArrayList<ConsumerAddress> savedAddresses, int position, String searchString) {
        if (location != null) {
            int totalLocations;
            // Search results are ranked after the saved addresses
            if (selectionType.equalsIgnoreCase("search string") && savedAddresses != null)
                totalLocations = savedAddresses.size() + position;
            else {
                totalLocations = position;
            }

            HashMap<String, Object> attr = new HashMap<>();
            attr.put("Type", selectionType);
            attr.put("Rank", position + 1);
            attr.put("ResultRank", totalLocations + 1);
            // A missing landmark falls back to an empty string.
            attr.put("AreaName", DefaultValue.of(location.getLandmark(), "").get());
            attr.put("Pincode", location.getZipcode());
            attr.put("SearchString", searchString);
            appInfo.pushEvent("Select Location", attr, false);
        }
    }
}
