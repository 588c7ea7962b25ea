package alrelio.android.consumer.user.profile.places;

import app.session.presenter.SessionCallback;

import alrelio.android.consumer.data.models.ConsumerAddress;

/**
 * Callbacks that PlacesPresenter drives. finishWithResultOk is called after a
 * successful add.
 */
public interface PlacesView extends SessionCallback<BasePlacesPresenter> {
    void showAddress(final ConsumerAddress address);
    void setLoading(boolean loading);
    void exitActivity();
    void postPlacesUpdated();
    void finishWithResultOk();
}
