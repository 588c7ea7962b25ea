/*
 * Requests the consumer's saved addresses and routes the outcome through the three listener
 * callbacks it overrides. fetchUserLocations tags the call "getUserLocations" and registers it in
 * the shared subscriptions. onSuccess passes responses with that tag to handleLocationsResponse,
 * which hands a list to the view. onError and onFailure reset the view and show an error status
 * instead.
 */
package alrelio.android.consumer.user.profile.places;

import android.content.Context;

import alrelio.android.consumer.R;
import app.base.presenter.DocsBasePresenter;
import app.session.presenter.SessionCallback;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.util.RequestBuilder;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

/**
 * Loads the consumer's saved addresses and hands them to a ProfilePlacesView with an extra "New" entry
 * at the end.
 */
public class ProfilePlacesPresenter extends PlacesBasePresenter {

    /**
     * The same object passed to super as a SessionCallback, kept under the narrower type so
     * showAddresses can be called.
     */
    private final ProfilePlacesView view;

    ProfilePlacesPresenter(ConsumerDataSource dataSource, SessionCallback view, DocsBasePresenter configRepository, Context context) {
        super(dataSource, configRepository, view, context);
        // The view must implement ProfilePlacesView, or construction fails with ClassCastException.
        this.view = (ProfilePlacesView) view;
    }

    private void showError() {
        view.reset();
        view.setStatus(context.getString(R.string.serv_something_went_wrong), true);
    }

    /**
     * With loading true the view shows its refresh state first. The consumer id is the only
     * request parameter, and the subscriptions list goes both into RequestBuilder and around the
     * returned subscription.
     */
    public void fetchUserLocations(int consumerId, boolean loading) {
        if (loading) view.refresh();

        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", consumerId);

        subscriptions.add(
                RequestBuilder.build("getUserLocations",
                        dataSource.getUserLocations(params), configRepository, this, subscriptions)
        );
    }

    @Override
    public void onError(String tag, Throwable throwable, HashMap<String, Object> params) {
        // The screen's error status is shown first, then the base class receives the same tag,
        // error and params.
        showError();
        super.onError(tag, throwable, params);
    }

    @Override
    public void onFailure(String tag, AlrelioResponse response, HashMap<String, Object> params) {
        // Unlike onError, this does not call super.
        view.reset();
        view.setStatus(context.getString(R.string.serv_unable_to_fetch_address), true);
    }

    @Override
    public void onSuccess(String tag, AlrelioResponse response, HashMap<String, Object> params) {
        // Only the getUserLocations tag is handled; other tags are ignored, and a null tag throws
        // NullPointerException.
        if (tag.equals("getUserLocations")) {
            handleLocationsResponse(response);
        }
    }

    /**
     * Both branches show the data list carried by the response. Offline or unsuccessful responses
     * leave the view's state alone. Successful ones are stored through dataSource, then the view
     * is reset. The New entry is added after saveAddresses returns, so two returned addresses
     * reach the view as three items, with New last.
     */
    private void handleLocationsResponse(AlrelioResponse<ArrayList<ConsumerAddress>> response) {

        ArrayList<ConsumerAddress> addresses = response.getData();

        if (response.isOffline() || !response.isSuccess()) {
            Logger.i("Displaying locally saved consumer addresses");
        } else {
            dataSource.saveAddresses(response.getData());
            view.reset();
        }

        // Trailing entry that lets the user add a new address
        addresses.add(new ConsumerAddress("New"));

        view.showAddresses(addresses);

    }
}
