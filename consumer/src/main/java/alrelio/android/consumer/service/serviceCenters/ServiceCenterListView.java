/*
 * Declares a view that holds a changeable list of service centers: it returns the list, adds an
 * entry at the end or at a position, and removes an entry.
 */
package alrelio.android.consumer.service.serviceCenters;

import java.util.ArrayList;

import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;

public interface ServiceCenterListView {

    ArrayList<ServiceCenter> getServiceCenterList();

    void addServiceCenter(ServiceCenter serviceCenter);

    void addServiceCenterAt(ServiceCenter serviceCenter, int position);

    void removeServiceCenter(ServiceCenter serviceCenter);

    ArrayList<ServiceCenter> getServiceCenters();
}
