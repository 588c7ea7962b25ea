/*
 * Holds one retail shop location as it arrives in a JSON payload, with each field bound to its
 * JSON key by Gson's @SerializedName. It implements Parcelable so it can be passed between Android
 * components. The Parcel constructor and writeToParcel must keep one identical field order,
 * because a Parcel stores bare values without names. mapToServiceCenter copies a subset of the
 * fields into a new ServiceCenter under that class's field names, so code that handles service
 * locations can also handle a retail shop. The getters and setters only read and write fields and
 * do no validation.
 */
package alrelio.android.consumer.service.models.serviceLocations;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RetailLocation implements Parcelable {


    /**
     * Android finds this public static CREATOR by name when it unparcels the object.
     * createFromParcel passes the Parcel to the protected constructor, which reads values back in
     * the order writeToParcel wrote them.
     */
    public static final Creator<RetailLocation> CREATOR = new Creator<RetailLocation>() {
        @Override
        public RetailLocation createFromParcel(Parcel in) {
            return new RetailLocation(in);
        }

        @Override
        public RetailLocation[] newArray(int size) {
            // Only allocates an array of the requested length, with every slot null.
            return new RetailLocation[size];
        }
    };

    public String getAddress() {
        return Address;
    }

    public String getBlockDate() {
        return BlockDate;
    }

    public String getBlockReason() {
        return BlockReason;
    }

    public String getCity() {
        return City;
    }

    public String getContactNo1() {
        return ContactNo1;
    }

    public String getContactNo2() {
        return ContactNo2;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    /**
     * Returns the stored distance as received or set; nothing in this class computes it from Lat
     * and Lng.
     */
    public double getDistance() {
        return distance;
    }

    public String getEmailID() {
        return EmailID;
    }

    public String getFirstRegisteredFrom() {
        return FirstRegisteredFrom;
    }

    /**
     * IsNonPartner, IsActive, IsBlocked and IsLocationVerified are kept as raw ints from the
     * payload, so callers compare them to numbers. IsRetailLocation is the only boolean flag.
     */
    public int getIsNonPartner() {
        return IsNonPartner;
    }

    public String getLandmark() {
        return Landmark;
    }

    public double getLat() {
        return Lat;
    }

    public double getLng() {
        return Lng;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public String getModifierType() {
        return ModifierType;
    }

    public int getPartnerID() {
        return PartnerID;
    }

    public int getPartnerRetailLocationID() {
        return PartnerRetailLocationID;
    }

    public String getPinCode() {
        return PinCode;
    }

    public double getRadius() {
        return Radius;
    }

    public String getRating() {
        return Rating;
    }

    public String getRegion() {
        return Region;
    }

    public String getShopCode() {
        return ShopCode;
    }

    public String getShopName() {
        return ShopName;
    }

    public double getSqFt() {
        return SqFt;
    }

    public String getState() {
        return State;
    }

    public int getThirdPartyBranchID() {
        return ThirdPartyBranchID;
    }

    public String getThirdPartyBranchName() {
        return ThirdPartyBranchName;
    }

    public String getWorkingDays() {
        return WorkingDays;
    }

    public String getWorkingFrom() {
        return WorkingFrom;
    }

    public String getWorkingTo() {
        return WorkingTo;
    }

    public int getZipCode() {
        return ZipCode;
    }

    /**
     * isActive, isBlocked and isLocationVerified return the int flag unchanged despite their is
     * prefix, so they cannot be used directly as a boolean condition.
     */
    public int isActive() {
        return IsActive;
    }

    public int isBlocked() {
        return IsBlocked;
    }

    public int isLocationVerified() {
        return IsLocationVerified;
    }

    @SerializedName("PartnerRetailLocationID")
    private int PartnerRetailLocationID;
    @SerializedName("ShopName")
    private String ShopName ;
    @SerializedName("ShopCode")
    private String ShopCode;
    @SerializedName("ThirdPartyBranchID")
    private int ThirdPartyBranchID;
    @SerializedName("ThirdPartyBranchName")
    private String ThirdPartyBranchName;
    @SerializedName("SqFt")
    private double SqFt;
    @SerializedName("PartnerID")
    private int PartnerID;
    @SerializedName("WorkingFrom")
    private String WorkingFrom;
    @SerializedName("WorkingTo")
    private String WorkingTo;
    @SerializedName("WorkingDays")
    private String WorkingDays;
    @SerializedName("Address")
    private String Address;
    @SerializedName("City")
    private String City;
    @SerializedName("State")
    private String State;
    @SerializedName("Region")
    private String Region;
    @SerializedName("Landmark")
    private String Landmark;
    /**
     * ZipCode is an int while PinCode is a String; mapToServiceCenter copies the two separately.
     */
    @SerializedName("ZipCode")
    private int ZipCode;
    @SerializedName("Radius")
    private double Radius;
    @SerializedName("Lat")
    private double Lat;
    @SerializedName("Lng")
    private double Lng;
    @SerializedName("EmailID")
    private String EmailID;
    @SerializedName("ContactNo1")
    private String ContactNo1;
    @SerializedName("ContactNo2")
    private String ContactNo2;
    @SerializedName("Rating")
    private String Rating;
    @SerializedName("IsBlocked")
    private int IsBlocked;
    @SerializedName("BlockReason")
    private String BlockReason;
    @SerializedName("BlockDate")
    private String BlockDate;
    @SerializedName("IsNonPartner")
    private int IsNonPartner;
    @SerializedName("PinCode")
    private String PinCode;
    @SerializedName("CreatedDate")
    private String CreatedDate;
    @SerializedName("ModifiedDate")
    private String ModifiedDate;
    @SerializedName("IsActive")
    private int IsActive;
    @SerializedName("IsLocationVerified")
    private int IsLocationVerified;
    @SerializedName("ModifiedBy")
    private String ModifiedBy;
    @SerializedName("ModifierType")
    private String ModifierType;
    @SerializedName("FirstRegisteredFrom")
    private String FirstRegisteredFrom;
    /**
     * This key is lowercase, unlike every other key in the class, and Gson matches keys
     * case-sensitively, so the payload must spell it exactly "distance" for the field to be
     * filled.
     */
    @SerializedName("distance")
    private double distance;
    /**
     * The only boolean field. It is parceled as a single byte in the last slot of the stream.
     */
    @SerializedName("IsRetailLocation")
    private boolean IsRetailLocation;

    public boolean isRetailLocation() {
        return IsRetailLocation;
    }

    /**
     * Several setters drop the Is prefix (setActive, setBlocked, setLocationVerified,
     * setRetailLocation), but setIsNonPartner keeps it.
     */
    public void setActive(int active) {
        IsActive = active;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setBlockDate(String blockDate) {
        BlockDate = blockDate;
    }

    public void setBlockReason(String blockReason) {
        BlockReason = blockReason;
    }

    public void setBlocked(int blocked) {
        IsBlocked = blocked;
    }

    public void setCity(String city) {
        City = city;
    }

    public void setContactNo1(String contactNo1) {
        ContactNo1 = contactNo1;
    }

    public void setContactNo2(String contactNo2) {
        ContactNo2 = contactNo2;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setEmailID(String emailID) {
        EmailID = emailID;
    }

    public void setFirstRegisteredFrom(String firstRegisteredFrom) {
        FirstRegisteredFrom = firstRegisteredFrom;
    }

    public void setIsNonPartner(int isNonPartner) {
        IsNonPartner = isNonPartner;
    }

    public void setLandmark(String landmark) {
        Landmark = landmark;
    }

    public void setLat(double lat) {
        Lat = lat;
    }

    public void setLng(double lng) {
        Lng = lng;
    }

    public void setLocationVerified(int locationVerified) {
        IsLocationVerified = locationVerified;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public void setModifierType(String modifierType) {
        ModifierType = modifierType;
    }

    public void setPartnerID(int partnerID) {
        PartnerID = partnerID;
    }

    public void setPartnerRetailLocationID(int partnerRetailLocationID) {
        PartnerRetailLocationID = partnerRetailLocationID;
    }

    public void setPinCode(String pinCode) {
        PinCode = pinCode;
    }

    public void setRadius(double radius) {
        Radius = radius;
    }

    public void setRating(String rating) {
        Rating = rating;
    }

    public void setRegion(String region) {
        Region = region;
    }

    public void setRetailLocation(boolean retailLocation) {
        IsRetailLocation = retailLocation;
    }

    public void setShopCode(String shopCode) {
        ShopCode = shopCode;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public void setSqFt(double sqFt) {
        SqFt = sqFt;
    }

    public void setState(String state) {
        State = state;
    }

    public void setThirdPartyBranchID(int thirdPartyBranchID) {
        ThirdPartyBranchID = thirdPartyBranchID;
    }

    public void setThirdPartyBranchName(String thirdPartyBranchName) {
        ThirdPartyBranchName = thirdPartyBranchName;
    }

    public void setWorkingDays(String workingDays) {
        WorkingDays = workingDays;
    }

    public void setWorkingFrom(String workingFrom) {
        WorkingFrom = workingFrom;
    }

    public void setWorkingTo(String workingTo) {
        WorkingTo = workingTo;
    }

    public void setZipCode(int zipCode) {
        ZipCode = zipCode;
    }

    /**
     * Reads fields in exactly the sequence writeToParcel writes them: int, String, String, int,
     * String, double and so on. A single value read out of place shifts every later read and
     * corrupts the rest of the object.
     */
    protected RetailLocation(Parcel in) {
        PartnerRetailLocationID = in.readInt();
        ShopName = in.readString();
        ShopCode = in.readString();
        ThirdPartyBranchID = in.readInt();
        ThirdPartyBranchName = in.readString();
        SqFt = in.readDouble();
        PartnerID = in.readInt();
        WorkingFrom = in.readString();
        WorkingTo = in.readString();
        WorkingDays = in.readString();
        Address = in.readString();
        City = in.readString();
        State = in.readString();
        Region = in.readString();
        Landmark = in.readString();
        ZipCode = in.readInt();
        Radius = in.readDouble();
        Lat = in.readDouble();
        Lng = in.readDouble();
        EmailID = in.readString();
        ContactNo1 = in.readString();
        ContactNo2 = in.readString();
        Rating = in.readString();
        IsBlocked = in.readInt();
        BlockReason = in.readString();
        BlockDate = in.readString();
        IsNonPartner = in.readInt();
        PinCode = in.readString();
        CreatedDate = in.readString();
        ModifiedDate = in.readString();
        IsActive = in.readInt();
        IsLocationVerified = in.readInt();
        ModifiedBy = in.readString();
        ModifierType = in.readString();
        FirstRegisteredFrom = in.readString();
        distance = in.readDouble();
        // Rebuilds the boolean from a byte: 1 gives true, 0 gives false, and any other nonzero
        // byte also reads as true.
        IsRetailLocation = in.readByte() != 0;
    }

    /**
     * Builds a new ServiceCenter on each call and copies twenty fields into it. ServiceCenter
     * fields with no source here (NameOfFirm, IsProductExclusive, BrandAuthorised,
     * StateProvinceCode, CountryCode, WorkingHours) keep their default of null or 0. State,
     * Region, EmailID, Radius, SqFt, the third-party branch fields, and the block, audit and
     * active fields are not carried over.
     */
    public ServiceCenter mapToServiceCenter(){
        ServiceCenter serviceCenter = new ServiceCenter();
        // The retail location ID goes into the service-location ID slot. In the same way, ShopName
        // and ShopCode fill ServiceLocationName and ServiceLocationCode further down.
        serviceCenter.setPartnerServiceLocationID(PartnerRetailLocationID);
        serviceCenter.setPartnerID(PartnerID);
        serviceCenter.setDistance(distance);
        serviceCenter.setLat(Lat);
        serviceCenter.setLng(Lng);
        serviceCenter.setIsNonPartner(IsNonPartner);
        serviceCenter.setAddress(Address);
        serviceCenter.setLandmark(Landmark);
        serviceCenter.setPinCode(PinCode);
        serviceCenter.setServiceLocationName(ShopName);
        serviceCenter.setCity(City);
        serviceCenter.setContactNo1(ContactNo1);
        serviceCenter.setContactNo2(ContactNo2);
        serviceCenter.setWorkingTo(WorkingTo);
        serviceCenter.setWorkingFrom(WorkingFrom);
        serviceCenter.setWorkingDays(WorkingDays);
        serviceCenter.setRating(Rating);
        serviceCenter.setServiceLocationCode(ShopCode);
        serviceCenter.setZipcode(ZipCode);
        // Passes the retail flag through unchanged. A payload without the IsRetailLocation key
        // therefore yields false on the ServiceCenter as well.
        serviceCenter.setRetailLocation(IsRetailLocation);
        return serviceCenter;
    }
    /**
     * Returns 0 because nothing written into the Parcel is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write sequence is the contract that the Parcel constructor reads back. Any field
        // that is added or moved must change in both places together, with the same type in each
        // slot.
        dest.writeInt(PartnerRetailLocationID);
        dest.writeString(ShopName);
        dest.writeString(ShopCode);
        dest.writeInt(ThirdPartyBranchID);
        dest.writeString(ThirdPartyBranchName);
        dest.writeDouble(SqFt);
        dest.writeInt(PartnerID);
        dest.writeString(WorkingFrom);
        dest.writeString(WorkingTo);
        dest.writeString(WorkingDays);
        dest.writeString(Address);
        dest.writeString(City);
        dest.writeString(State);
        dest.writeString(Region);
        dest.writeString(Landmark);
        dest.writeInt(ZipCode);
        dest.writeDouble(Radius);
        dest.writeDouble(Lat);
        dest.writeDouble(Lng);
        dest.writeString(EmailID);
        dest.writeString(ContactNo1);
        dest.writeString(ContactNo2);
        dest.writeString(Rating);
        dest.writeInt(IsBlocked);
        dest.writeString(BlockReason);
        dest.writeString(BlockDate);
        dest.writeInt(IsNonPartner);
        dest.writeString(PinCode);
        dest.writeString(CreatedDate);
        dest.writeString(ModifiedDate);
        dest.writeInt(IsActive);
        dest.writeInt(IsLocationVerified);
        dest.writeString(ModifiedBy);
        dest.writeString(ModifierType);
        dest.writeString(FirstRegisteredFrom);
        dest.writeDouble(distance);
        // Writes the boolean as one byte, 1 for true and 0 for false, which the constructor
        // decodes with readByte() != 0.
        dest.writeByte((byte) (IsRetailLocation ?1:0));
    }
}
