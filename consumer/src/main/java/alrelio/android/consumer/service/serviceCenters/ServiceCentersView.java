/*
 * View contract for the service-centers screen: a session callback typed to
 * BaseServiceCentersPresenter that also receives the list of centers to display.
 */
package alrelio.android.consumer.service.serviceCenters;

import java.util.ArrayList;

import app.session.presenter.SessionCallback;

import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;

public interface ServiceCentersView extends SessionCallback<BaseServiceCentersPresenter> {

    void showServiceCenters(ArrayList<ServiceCenter> serviceCenters);
}
