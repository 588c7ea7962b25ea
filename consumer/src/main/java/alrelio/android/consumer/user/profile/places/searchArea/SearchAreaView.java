/*
 * Defines the screen callbacks the search-area presenter uses, on top of the shared session
 * callbacks.
 */
package alrelio.android.consumer.user.profile.places.searchArea;

import java.util.ArrayList;

import app.session.presenter.SessionCallback;

import alrelio.android.consumer.data.models.ConsumerAddress;

public interface SearchAreaView extends SessionCallback<BaseSearchAreaPresenter> {

    /**
     * Receives the address list from both online and offline responses.
     */
    void showSavedAddresses(ArrayList<ConsumerAddress> consumerAddresses);
}
