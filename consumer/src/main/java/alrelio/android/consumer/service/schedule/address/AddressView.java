/*
 * Callbacks the address screen gets: a selected or saved address, loaded service modes, and
 * session callbacks tied to BaseAddressPresenter.
 */
package alrelio.android.consumer.service.schedule.address;

import app.session.presenter.SessionCallback;

import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.service.models.serviceMode.ServiceModesResponse;

public interface AddressView extends SessionCallback<BaseAddressPresenter> {
    void onAddressSelected(ConsumerAddress extras);
    void onServiceModesLoaded(ServiceModesResponse serviceModesResponse);
}
