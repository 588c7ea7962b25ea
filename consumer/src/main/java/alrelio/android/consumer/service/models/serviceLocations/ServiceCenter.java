/*
 * Models one service location that can be parceled between Android components. An instance is
 * built either through its setters, as RetailLocation.mapToServiceCenter does, or from a Parcel
 * through CREATOR. writeToParcel and the Parcel constructor share one field order, which ends with
 * the working-hours list and a one-byte retail flag. getContactNo returns the first non-empty
 * contact number. Unlike RetailLocation, the class carries no JSON annotations, and its accessors
 * perform no checks.
 */
package alrelio.android.consumer.service.models.serviceLocations;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

import alrelio.android.consumer.service.models.schedule.ScheduleDate;

public class ServiceCenter implements Parcelable {

    /**
     * All fields start as null, 0, 0.0 or false until a setter runs. mapToServiceCenter uses this
     * constructor and leaves several fields at those defaults.
     */
    public ServiceCenter(){}

    /**
     * Declares fifteen String fields in one statement. address and rating start lowercase while
     * the rest are capitalized, which matters to anything that maps fields by name.
     */
    private String NameOfFirm, address, Landmark,
            PinCode, ContactNo1, ContactNo2, rating, WorkingTo,
            ServiceLocationName, WorkingFrom, WorkingDays, ServiceLocationCode,City,StateProvinceCode,CountryCode;
    /**
     * IsProductExclusive, IsNonPartner and BrandAuthorised are int flags, not booleans. Zipcode is
     * numeric while PinCode is a String.
     */
    private int Zipcode, PartnerID, IsProductExclusive, PartnerServiceLocationID, IsNonPartner, BrandAuthorised;
    private double Lat, Lng, distance;
    /**
     * The list holds ScheduleDate objects from the schedule package, not this package's
     * WorkingHours class, and is rebuilt with ScheduleDate.CREATOR when unparceled.
     */
    private ArrayList<ScheduleDate> WorkingHours;
    private boolean IsRetailLocation;

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getStateProvinceCode() {
        return StateProvinceCode;
    }

    public void setStateProvinceCode(String stateProvinceCode) {
        StateProvinceCode = stateProvinceCode;
    }

    public String getCountryCode() {
        return CountryCode;
    }

    public void setCountryCode(String countryCode) {
        CountryCode = countryCode;
    }

    public boolean isRetailLocation() {
        return IsRetailLocation;
    }

    public int getBrandAuthorised() {
        return BrandAuthorised;
    }

    public void setBrandAuthorised(int brandAuthorised) {
        BrandAuthorised = brandAuthorised;
    }

    public void setRetailLocation(boolean retailLocation) {
        IsRetailLocation = retailLocation;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes alter this object. It is
     * null if nothing has set it.
     */
    public ArrayList<ScheduleDate> getWorkingHours() {
        return WorkingHours;
    }

    public void setWorkingHours(ArrayList<ScheduleDate> workingHours) {
        WorkingHours = workingHours;
    }

    public String getWorkingDays() {
        return WorkingDays;
    }

    public void setWorkingDays(String workingDays) {
        WorkingDays = workingDays;
    }

    public String getNameOfFirm() {
        return NameOfFirm;
    }

    public void setNameOfFirm(String nameOfFirm) {
        NameOfFirm = nameOfFirm;
    }

    public int getPartnerID() {
        return PartnerID;
    }

    public void setPartnerID(int partnerID) {
        PartnerID = partnerID;
    }

    public int getIsProductExclusive() {
        return IsProductExclusive;
    }

    public void setIsProductExclusive(int isProductExclusive) {
        IsProductExclusive = isProductExclusive;
    }

    public String getServiceLocationName() {
        return ServiceLocationName;
    }

    public void setServiceLocationName(String serviceLocationName) {
        ServiceLocationName = serviceLocationName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLandmark() {
        return Landmark;
    }

    public void setLandmark(String landmark) {
        Landmark = landmark;
    }

    public int getZipcode() {
        return Zipcode;
    }

    public void setZipcode(int zipcode) {
        Zipcode = zipcode;
    }

    public String getPinCode() {
        return PinCode;
    }

    public void setPinCode(String pinCode) {
        PinCode = pinCode;
    }

    public String getContactNo1() {
        return ContactNo1;
    }

    public void setContactNo1(String contactNo1) {
        ContactNo1 = contactNo1;
    }

    public String getContactNo2() {
        return ContactNo2;
    }

    public void setContactNo2(String contactNo2) {
        ContactNo2 = contactNo2;
    }

    public double getLat() {
        return Lat;
    }

    public void setLat(double lat) {
        Lat = lat;
    }

    public double getLng() {
        return Lng;
    }

    public void setLng(double lng) {
        Lng = lng;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public int getPartnerServiceLocationID() {
        return PartnerServiceLocationID;
    }

    public void setPartnerServiceLocationID(int partnerServiceLocationID) {
        PartnerServiceLocationID = partnerServiceLocationID;
    }

    public int getIsNonPartner() {
        return IsNonPartner;
    }

    public void setIsNonPartner(int isNonPartner) {
        IsNonPartner = isNonPartner;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getWorkingTo() {
        return WorkingTo;
    }

    public void setWorkingTo(String workingTo) {
        WorkingTo = workingTo;
    }

    public String getWorkingFrom() {
        return WorkingFrom;
    }

    public void setWorkingFrom(String workingFrom) {
        WorkingFrom = workingFrom;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike. If ContactNo1 is null and ContactNo2 is "B", the
     * result is "B". If ContactNo1 is "A", it wins whatever ContactNo2 holds. If both are null or
     * empty, the result is "", so this method never returns null.
     */
    public String getContactNo() {
        return !TextUtils.isEmpty(ContactNo1) ? ContactNo1 : !TextUtils.isEmpty(ContactNo2) ? ContactNo2 : "";
    }

    public String getServiceLocationCode() {
        return ServiceLocationCode;
    }

    public void setServiceLocationCode(String serviceLocationCode) {
        ServiceLocationCode = serviceLocationCode;
    }

    /**
     * Writes 26 values in a fixed sequence that the Parcel constructor reads back one for one.
     * Change both places together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(NameOfFirm);
        dest.writeInt(PartnerID);
        dest.writeInt(IsProductExclusive);
        dest.writeString(ServiceLocationName);
        dest.writeString(address);
        dest.writeString(Landmark);
        dest.writeInt(Zipcode);
        dest.writeString(PinCode);
        dest.writeString(ContactNo1);
        dest.writeString(ContactNo2);
        dest.writeDouble(Lat);
        dest.writeDouble(Lng);
        dest.writeString(rating);
        dest.writeInt(PartnerServiceLocationID);
        dest.writeInt(IsNonPartner);
        dest.writeInt(BrandAuthorised);
        dest.writeDouble(distance);
        dest.writeString(WorkingFrom);
        dest.writeString(WorkingTo);
        dest.writeString(WorkingDays);
        dest.writeString(ServiceLocationCode);
        dest.writeString(City);
        dest.writeString(StateProvinceCode);
        dest.writeString(CountryCode);
        // writeTypedList writes the list size and then each element. A null list is written as -1
        // and comes back as null from createTypedArrayList, so null survives the round trip.
        dest.writeTypedList(WorkingHours);
        // Stores the boolean as one byte, 1 or 0, which the constructor decodes with readByte() !=
        // 0.
        dest.writeByte((byte) (IsRetailLocation ? 1:0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static CREATOR by name; it delegates to the protected Parcel
     * constructor.
     */
    public static final Creator<ServiceCenter> CREATOR = new Creator<ServiceCenter>() {
        @Override
        public ServiceCenter createFromParcel(Parcel in) {
            return new ServiceCenter(in);
        }

        @Override
        public ServiceCenter[] newArray(int size) {
            return new ServiceCenter[size];
        }
    };

    /**
     * Reads in the same sequence as writeToParcel. Because the Parcel holds no names, a mismatch
     * misassigns every value that follows it.
     */
    protected ServiceCenter(Parcel in) {
        NameOfFirm = in.readString();
        PartnerID = in.readInt();
        IsProductExclusive = in.readInt();
        ServiceLocationName = in.readString();
        address = in.readString();
        Landmark = in.readString();
        Zipcode = in.readInt();
        PinCode = in.readString();
        ContactNo1 = in.readString();
        ContactNo2 = in.readString();
        Lat = in.readDouble();
        Lng = in.readDouble();
        rating = in.readString();
        PartnerServiceLocationID = in.readInt();
        IsNonPartner = in.readInt();
        BrandAuthorised = in.readInt();
        distance = in.readDouble();
        WorkingFrom = in.readString();
        WorkingTo = in.readString();
        WorkingDays = in.readString();
        ServiceLocationCode = in.readString();
        City = in.readString();
        StateProvinceCode = in.readString();
        CountryCode = in.readString();
        // Must run exactly where writeTypedList put the list, after CountryCode.
        // ScheduleDate.CREATOR rebuilds each element.
        WorkingHours = in.createTypedArrayList(ScheduleDate.CREATOR);
        // Any nonzero byte reads as true.
        IsRetailLocation = in.readByte() !=0;
    }
}
