/*
 * Callback a view implements to receive the saved-address list, on top of SessionCallback typed to
 * PlacesBasePresenter.
 */
package alrelio.android.consumer.user.profile.places;

import java.util.ArrayList;

import app.session.presenter.SessionCallback;

import alrelio.android.consumer.data.models.ConsumerAddress;

public interface ProfilePlacesView extends SessionCallback<PlacesBasePresenter> {

    void showAddresses(ArrayList<ConsumerAddress> addresses);

}
