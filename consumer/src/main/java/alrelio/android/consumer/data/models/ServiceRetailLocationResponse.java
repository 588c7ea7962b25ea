/*
 * Holds two lists returned together: retail locations and service centers. Plain getters and
 * setters expose them. Nothing here creates the lists, so either can be null until a setter or a
 * deserializer fills it.
 */
package alrelio.android.consumer.data.models;

import java.util.ArrayList;

import alrelio.android.consumer.service.models.serviceLocations.RetailLocation;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;

public class ServiceRetailLocationResponse {
    private ArrayList<RetailLocation> retailLocation;
    private ArrayList<ServiceCenter> serviceCenter;

    public ArrayList<RetailLocation> getRetailLocation() {
        return retailLocation;
    }

    public ArrayList<ServiceCenter> getServiceCenter() {
        return serviceCenter;
    }

    public void setRetailLocation(ArrayList<RetailLocation> retailLocation) {
        this.retailLocation = retailLocation;
    }

    public void setServiceCenter(ArrayList<ServiceCenter> serviceCenter) {
        this.serviceCenter = serviceCenter;
    }

}
