/*
 * Drives the add, update and delete requests for a saved place and turns their outcomes into
 * PlacesView calls. addAddress, updateAddress and deleteAddress show the loader and register a
 * request built by RequestBuilder under a string tag, passing this presenter as the callback.
 * onSuccess, onFailure and onError then match that tag to store or remove the address locally,
 * show a toast and close the screen. Requests are kept in the inherited subscriptions container,
 * which dispose tears down.
 */
package alrelio.android.consumer.user.profile.places;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

import alrelio.android.consumer.R;
import app.session.presenter.SessionCallback;
import app.base.presenter.DocsBasePresenter;
import app.preferences.AppPreferences;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.util.RequestBuilder;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class PlacesPresenter extends BasePlacesPresenter {
    private final PlacesView view;
    private final Context context;

    PlacesPresenter(final ConsumerDataSource ds, final SessionCallback v, final DocsBasePresenter rp,
                    final Context c, final CleverTapTracker tracker, AppPreferences preferences) {

        // The callback and presenter arguments arrive in a different order from the super
        // constructor's, and the callback is cast to PlacesView, so it must implement that
        // interface or construction fails with a ClassCastException.
        super (ds, rp, v, c, tracker);
        this.view = (PlacesView) v;
        this.context = c;
    }

    private void showFailure(final AlrelioResponse response) {
        this.view.reset ();
        this.view.setLoading (true);
        view.setStatus (response.getMsg (), true);
    }

    private void showGenericError() {
        view.reset ();
        view.setLoading (true);
        view.setStatus (this.context.getString (R.string.serv_something_went_wrong), true);
    }

    private void onDeleteError() {
        this.showGenericError ();
        view.reset ();
    }

    private void onDeleteSuccess() {
        this.view.setStatus (this.context.getString (R.string.serv_address_deleted), false);
        this.view.postPlacesUpdated ();
        this.view.reset ();
        this.view.exitActivity ();
    }

    @Override
    public void dispose() {
        subscriptions.dispose ();
    }

    @Override
    public void onError(final String taskTag, final Throwable error, final HashMap<String, Object> extras) {
        // Only a failed delete takes the delete path; every other tag gets the generic message,
        // and both still reach the base class handler afterwards.
        if (taskTag.equals ("deleteAddress")) this.onDeleteError ();
        else this.showGenericError ();
        super.onError (taskTag, error, extras);
    }

    @Override
    public void onFailure(final String taskTag, final AlrelioResponse response, final HashMap<String, Object> extras) {
        // The toast text comes from the response message, whatever the tag.
        this.showFailure (response);
    }

    @Override
    public void onSuccess(final String taskTag, final AlrelioResponse rawResponse, final HashMap<String, Object> extras) {
        int tagCase = -1;
        // A tag not listed here leaves tagCase at -1, so nothing happens.
        switch (taskTag.hashCode ()) {
            case -1523752034:
                if (taskTag.equals ("updateLocation")) {
                    tagCase = 1;
                    break;
                }
            case -1352464439:
                if (taskTag.equals ("deleteAddress")) {
                    tagCase = 0;
                    break;
                }
            case 926763894:
                if (taskTag.equals ("addLocation")) {
                    tagCase = 2;
                    break;
                }
        }
        switch (tagCase) {
            case 0:
                // The cast unboxes an Integer, so the extras must carry this key; deleteAddress
                // puts it there. The local copy is removed before the screen is told places
                // changed and closes.
                dataSource.removeStoredAddress((int) extras.get("ConsumerFavouriteLocationID"));
                this.onDeleteSuccess();
                break;
            case 1:
                this.view.reset ();
                this.onUpdateSuccess ((AlrelioResponse<ConsumerAddress>) rawResponse);
                break;
            case 2:
                this.view.reset ();
                this.onAddSuccess ((AlrelioResponse<ConsumerAddress>) rawResponse);
                break;
        }
    }

    public void addAddress(final ConsumerAddress address) {
        // The loader is shown before the request starts; "addLocation" is the tag onSuccess
        // matches to call onAddSuccess.
        this.view.refresh();
        this.view.setLoading (false);
        this.subscriptions.add (RequestBuilder.build
                ("addLocation", this.dataSource.addLocation (address), this.configRepository, this, this.subscriptions));
    }

    private void onUpdateSuccess(final AlrelioResponse<ConsumerAddress> response) {
        // The stored and shown address is the response data, not the argument sent to
        // updateAddress.
        this.dataSource.saveAddress (response.getData ());
        this.view.setStatus (this.context.getString (R.string.serv_address_added_successfully), false);
        this.view.showAddress (response.getData ());
        this.view.exitActivity ();
    }

    public void updateAddress(final ConsumerAddress address) {
        this.view.refresh();
        this.view.setLoading (false);
        // Same sequence as addAddress, but tagged so that success leads to onUpdateSuccess, which
        // exits the activity instead of finishing with RESULT_OK.
        this.subscriptions.add (RequestBuilder.build
                ("updateLocation", this.dataSource.updateLocation (address), this.configRepository, this, this.subscriptions));
    }

    private void onAddSuccess(final AlrelioResponse<ConsumerAddress> response) {
        this.dataSource.saveAddress (response.getData ());
        this.view.setStatus (this.context.getString (R.string.serv_address_added_successfully), false);
        this.view.showAddress (response.getData ());
        // The form sets RESULT_OK and exits, so the area search behind it closes too.
        this.view.finishWithResultOk();
    }

    public void deleteAddress(final int consumerID, final ConsumerAddress address) {
        this.view.refresh();
        // One map carries both IDs and is handed both to dataSource.deleteAddress and to
        // RequestBuilder.build.
        HashMap<String, Object> extras = new HashMap<> ();
        extras.put ("ConsumerID", consumerID);
        extras.put ("ConsumerFavouriteLocationID", address.getConsumerFavouriteLocationID ());
        this.subscriptions.add (RequestBuilder.build
                ("deleteAddress", this.dataSource.deleteAddress (extras), this.configRepository, this, extras, this.subscriptions));
    }

    public void trackAddressEvent(final ConsumerAddress address, final boolean isEdit, final  int addressRank, final Activity activity) {
        // A null address records nothing. The rank is sent one-based: the first row, rank 0, is
        // pushed as AddressRank 1, and isEdit chooses between the Edit Place and Add Place events.
        if (address==null) return;
        HashMap<String, Object> props = new HashMap<> ();
        props.put ("AddressRank", addressRank + 1);
        props.put ("Tag", address.getAddressType ());
        if(isEdit)this.appInfo.pushEvent ("Edit Place", props, false);
        else this.appInfo.pushEvent ("Add Place", props, false);
    }
}
