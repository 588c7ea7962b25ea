/*
 * Callbacks the service-modes presenter uses to hand fetched data to the screen, added to the
 * session callbacks it extends. Each show method receives the typed data from one successful
 * request.
 */
package alrelio.android.consumer.service.servicemodes;

import java.util.ArrayList;

import app.session.presenter.SessionCallback;

import alrelio.android.consumer.service.models.serviceLocations.LogisticsPartnerResponse;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;
import alrelio.android.consumer.service.models.serviceMode.ServiceModesResponse;

public interface ServiceModesView extends SessionCallback<BaseServiceModesPresenter> {

  void showLogisticsPartners(LogisticsPartnerResponse logisticsPartnerResponse);

  void showServiceModes(ServiceModesResponse serviceModesResponse);

  void showServiceCenters(ArrayList<ServiceCenter> serviceLocationList);

}
