/*
 * Wraps a list of ServiceCenter objects so the whole list can be passed through a Parcel in one
 * piece. writeToParcel and the private Parcel constructor move it with writeTypedList and
 * createTypedArrayList, and ServiceCenter's own parceling handles each element.
 */
package alrelio.android.consumer.service.models.serviceLocations;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ServiceCentersResponse implements Parcelable{

   private ArrayList<ServiceCenter> serviceLocations;

    public ArrayList<ServiceCenter> getServiceLocations() {
        return serviceLocations;
    }

    public void setServiceLocations(ArrayList<ServiceCenter> serviceLocations) {
        this.serviceLocations = serviceLocations;
    }

    public static final Creator<ServiceCentersResponse> CREATOR = new Creator<ServiceCentersResponse>() {
        @Override
        public ServiceCentersResponse createFromParcel(Parcel in) {
            return new ServiceCentersResponse(in);
        }

        @Override
        public ServiceCentersResponse[] newArray(int size) {
            return new ServiceCentersResponse[size];
        }
    };

    public ServiceCentersResponse(){}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a -1 size marker, which the constructor reads back as null
        // rather than as an empty list.
        dest.writeTypedList(serviceLocations);
    }

    private ServiceCentersResponse(Parcel in) {
        serviceLocations = in.createTypedArrayList(ServiceCenter.CREATOR);
    }
}
