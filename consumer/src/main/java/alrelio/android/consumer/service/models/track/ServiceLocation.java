package alrelio.android.consumer.service.models.track;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A service location as a tracked request and the self courier modes carry it. Lat and Lng come
 * as text and are parsed by the caller.
 */
public class ServiceLocation implements Parcelable {

    public static final Creator<ServiceLocation> CREATOR = new Creator<ServiceLocation>() {
        @Override
        public ServiceLocation createFromParcel(Parcel in) {
            return new ServiceLocation(in);
        }

        @Override
        public ServiceLocation[] newArray(int size) {
            return new ServiceLocation[size];
        }
    };

    private String ServiceLocationName;
    private String address;
    private String Landmark;
    private String ContactNo1;
    private String ContactNo2;
    private String Lat;
    private String Lng;
    private int PartnerID;
    private int PartnerServiceLocationID;

    public ServiceLocation() {
    }

    protected ServiceLocation(Parcel in) {
        ServiceLocationName = in.readString();
        address = in.readString();
        Landmark = in.readString();
        ContactNo1 = in.readString();
        ContactNo2 = in.readString();
        Lat = in.readString();
        Lng = in.readString();
        PartnerID = in.readInt();
        PartnerServiceLocationID = in.readInt();
    }

    public String getServiceLocationName() {
        return ServiceLocationName;
    }

    public String getAddress() {
        return address;
    }

    public String getLandmark() {
        return Landmark;
    }

    public String getContactNo1() {
        return ContactNo1;
    }

    public String getContactNo2() {
        return ContactNo2;
    }

    public String getLat() {
        return Lat;
    }

    public String getLng() {
        return Lng;
    }

    public int getPartnerID() {
        return PartnerID;
    }

    public int getPartnerServiceLocationID() {
        return PartnerServiceLocationID;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ServiceLocationName);
        dest.writeString(address);
        dest.writeString(Landmark);
        dest.writeString(ContactNo1);
        dest.writeString(ContactNo2);
        dest.writeString(Lat);
        dest.writeString(Lng);
        dest.writeInt(PartnerID);
        dest.writeInt(PartnerServiceLocationID);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
