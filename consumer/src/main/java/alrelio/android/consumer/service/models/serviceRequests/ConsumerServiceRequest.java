/*
 * Holds one consumer service request as a mutable data bean: product and brand IDs, location and
 * postal code, schedule, urgency and warranty flags, issues, attached files, documents, drop-off
 * centre, token and status. Four fields carry Gson @SerializedName keys because their JSON keys
 * differ from the field names. The class is Parcelable, so it can be passed between Android
 * components: writeToParcel flattens every field in one fixed order, and the protected Parcel
 * constructor, reached through CREATOR, reads them back in that same order. getPostcode is the
 * only derived value, and it chooses between PinCode and Zipcode.
 */
package alrelio.android.consumer.service.models.serviceRequests;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.Document;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;
import alrelio.android.consumer.service.models.track.DisplayInfo;

public class ConsumerServiceRequest implements Parcelable {
    /**
     * Starts at 0 and stays 0 until setRating is called; in the parcel it is written near the end,
     * after ServiceLocationAppointmentID, not at its declared position.
     */
    private int Rating = 0;
    private int ConsumerID;
    private int ConsumerProductID;
    private long  ProductID;
    private int BrandID;
    private int ProductSubCategoryID;
    private String Description;
    private String ProductUniqueID;
    /**
     * Zipcode (an int) and PinCode (a String) both hold a postal code; getPostcode reads PinCode
     * first and falls back to Zipcode, with 0 meaning no zip code.
     */
    private int Zipcode;
    private String PinCode;
    /**
     * Lat and Lng default to 0.0 when nothing sets them, and they are parcelled as doubles with no
     * rounding.
     */
    private double Lat;
    private double Lng;
    private String Landmark;
    private String Address;
    private String AddressType;
    private int ConsumerFavouriteLocationID;
    /**
     * Nested Parcelable: it is written with writeParcelable and read back with ConsumerAddress's
     * class loader, so it may be null on both sides.
     */
    private ConsumerAddress deliveryAddress;
    @SerializedName("ConsumerServiceRequestID")
    private int consumerServiceRequestID;
    private int ServiceTypeID;
    private int RequestStateID;
    /**
     * Parcelled as a single byte, like every boolean field in this class, and read back as true
     * for any non-zero byte.
     */
    private boolean isDocDownload;
    private boolean IsUrgent;
    private boolean IsUnderRepair;
    private String ReferenceID;
    private String RequestType;
    private String ServiceRequestType;
    private String Status;
    private String CreatedDate;
    /**
     * Written with writeTypedList and read with AttachFile.CREATOR; a null list goes out as a -1
     * length and comes back as null, not as an empty list.
     */
    private ArrayList<AttachFile> files;
    /**
     * The JSON key is "lastDisplayInfo". The field also has the same name as its type, so
     * this.DisplayInfo refers to the field, while DisplayInfo.class in the Parcel constructor
     * refers to the type.
     */
    @SerializedName("lastDisplayInfo")
    private DisplayInfo DisplayInfo;
    private int DeliveryMode;
    private String ScheduledDateTime;
    private String ScheduledFromTime;
    private String ScheduledToTime;
    private String WayBillNumber;
    private String Name;
    private ArrayList<Document> documents;
    /**
     * Element type is this package's Issue; the list is parcelled with Issue.CREATOR.
     */
    private ArrayList<Issue> Issues;
    /**
     * The JSON key is "DropOffCenter", which differs from the field name only in its first letter.
     */
    @SerializedName("DropOffCenter")
    private ServiceCenter dropOffCenter;
    private int PartnerServiceLocationID;
    private int PartnerID;
    /**
     * An int, not a boolean, so it is parcelled with writeInt and keeps whatever number was set.
     */
    private int IsNonPartner;
    private int ServiceLocationAppointmentID;
    private boolean noAddress;
    private boolean walkin;
    private int TokenID;
    private String Token;
    private String CheckInType;
    private String RegionCode;
    private boolean IsWarrantyApplicable;
    private ConsumerProduct consumerProduct;
    /**
     * The JSON key is "ExternalIssueCodes"; the array is parcelled with writeStringArray and
     * createStringArray, and a null array stays null.
     */
    @SerializedName("ExternalIssueCodes")
    private String[] externalIssueCodes;

    /**
     * Like the other boolean accessors, this returns false unless the value was set by
     * deserialization or by the matching setter.
     */
    public boolean IsUnderRepair() {
        return IsUnderRepair;
    }

    public boolean IsUrgent() {
        return IsUrgent;
    }

    public boolean IsWarrantyApplicable() {
        return IsWarrantyApplicable;
    }

    public String getAddress() {
        return Address;
    }

    public String getAddressType() {
        return AddressType;
    }

    public int getBrandID() {
        return BrandID;
    }

    public String getCheckInType() {
        return CheckInType;
    }

    public int getConsumerFavouriteLocationID() {
        return ConsumerFavouriteLocationID;
    }

    public int getConsumerID() {
        return ConsumerID;
    }

    public ConsumerProduct getConsumerProduct() {
        return consumerProduct;
    }

    public int getConsumerProductID() {
        return ConsumerProductID;
    }

    public int getConsumerServiceRequestID() {
        return consumerServiceRequestID;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public ConsumerAddress getDeliveryAddress() {
        return deliveryAddress;
    }

    public int getDeliveryMode() {
        return DeliveryMode;
    }

    public String getDescription() {
        return Description;
    }

    public DisplayInfo getDisplayInfo() {
        return DisplayInfo;
    }

    public ArrayList<Document> getDocuments() {
        return documents;
    }

    public ServiceCenter getDropOffCenter() {
        return dropOffCenter;
    }

    public String[] getExternalIssueCodes() {
        return externalIssueCodes;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes the caller makes show up in
     * this request; getDocuments and getIssues behave the same way.
     */
    public ArrayList<AttachFile> getFiles() {
        return files;
    }

    public int getIsNonPartner() {
        return IsNonPartner;
    }

    public ArrayList<Issue> getIssues() {
        return Issues;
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

    public String getName() {
        return Name;
    }

    public int getPartnerID() {
        return PartnerID;
    }

    public int getPartnerServiceLocationID() {
        return PartnerServiceLocationID;
    }

    public String getPinCode() {
        return PinCode;
    }

    /**
     * Prefers a non-empty PinCode (TextUtils.isEmpty treats both null and "" as empty), then any
     * non-zero Zipcode, and otherwise returns "", so the result is never null. For example,
     * PinCode null and Zipcode 12345 gives "12345", while PinCode "" and Zipcode 0 gives "".
     */
    public String getPostcode() {
        if(!TextUtils.isEmpty(getPinCode())){
            return getPinCode();
        }else if(getZipcode()!=0){
            return String.valueOf(getZipcode());
        }else{
            return "";
        }
    }

    public long getProductID() {
        return ProductID;
    }

    public int getProductSubCategoryID() {
        return ProductSubCategoryID;
    }

    public String getProductUniqueID() {
        return ProductUniqueID;
    }

    public int getRating() {
        return Rating;
    }

    public String getReferenceID() {
        return ReferenceID;
    }

    public String getRegionCode() {
        return RegionCode;
    }

    public int getRequestStateID() {
        return RequestStateID;
    }

    public String getRequestType() {
        return RequestType;
    }

    public String getScheduledDateTime() {
        return ScheduledDateTime;
    }

    public String getScheduledFromTime() {
        return ScheduledFromTime;
    }

    public String getScheduledToTime() {
        return ScheduledToTime;
    }

    public int getServiceLocationAppointmentID() {
        return ServiceLocationAppointmentID;
    }

    public String getServiceRequestType() {
        return ServiceRequestType;
    }

    public int getServiceTypeID() {
        return ServiceTypeID;
    }

    public String getStatus() {
        return Status;
    }

    public String getToken() {
        return Token;
    }

    public int getTokenID() {
        return TokenID;
    }

    public String getWayBillNumber() {
        return WayBillNumber;
    }

    public int getZipcode() {
        return Zipcode;
    }

    public boolean isDocDownload() {
        return isDocDownload;
    }

    public boolean isNoAddress() {
        return noAddress;
    }

    public boolean isWalkin() {
        return walkin;
    }

    public void setAddress(String address) {
        this.Address = address;
    }

    public void setAddressType(String addressType) {
        this.AddressType = addressType;
    }

    public void setBrandID(int brandID) {
        this.BrandID = brandID;
    }

    public void setCheckInType(String checkInType) {
        CheckInType = checkInType;
    }

    public void setConsumerFavouriteLocationID(int consumerFavouriteLocationID) {
        this.ConsumerFavouriteLocationID = consumerFavouriteLocationID;
    }

    public void setConsumerID(int consumerID) {
        this.ConsumerID = consumerID;
    }

    public void setConsumerProduct(ConsumerProduct consumerProduct) {
        this.consumerProduct = consumerProduct;
    }

    public void setConsumerProductID(int consumerProductID) {
        this.ConsumerProductID = consumerProductID;
    }

    public void setConsumerServiceRequestID(int consumerServiceRequestID) {
        this.consumerServiceRequestID = consumerServiceRequestID;
    }

    public void setCreatedDate(String createdDate) {
        this.CreatedDate = createdDate;
    }

    public void setDeliveryAddress(ConsumerAddress deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public void setDeliveryMode(int deliveryMode) {
        DeliveryMode = deliveryMode;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setDisplayInfo(DisplayInfo displayInfo) {
        DisplayInfo = displayInfo;
    }

    public void setDocDownload(boolean docDownload) {
        isDocDownload = docDownload;
    }

    public void setDocuments(ArrayList<Document> documents) {
        this.documents = documents;
    }

    public void setDropOffCenter(ServiceCenter dropOffCenter) {
        this.dropOffCenter = dropOffCenter;
    }

    public void setExternalIssueCodes(String[] externalIssueCodes) {
        this.externalIssueCodes = externalIssueCodes;
    }

    /**
     * Keeps the list reference it is given, so later changes by the caller show up here and are
     * parcelled on the next write.
     */
    public void setFiles(ArrayList<AttachFile> files) {
        this.files = files;
    }

    public void setIsNonPartner(int isNonPartner) {
        IsNonPartner = isNonPartner;
    }

    public void setIsUnderRepair(boolean isUnderRepair) {
        IsUnderRepair = isUnderRepair;
    }

    public void setIsUrgent(boolean isUrgent) {
        IsUrgent = isUrgent;
    }

    public void setIsWarrantyApplicable(boolean isWarrantyApplicable) {
        IsWarrantyApplicable = isWarrantyApplicable;
    }

    public void setIssues(ArrayList<Issue> issues) {
        Issues = issues;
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

    public void setName(String name) {
        Name = name;
    }

    public void setNoAddress(boolean noAddress) {
        this.noAddress = noAddress;
    }

    public void setPartnerID(int partnerID) {
        PartnerID = partnerID;
    }

    public void setPartnerServiceLocationID(int partnerServiceLocationID) {
        PartnerServiceLocationID = partnerServiceLocationID;
    }

    public void setPinCode(String pinCode) {
        PinCode = pinCode;
    }

    public void setProductID(long productID) {
        ProductID = productID;
    }

    public void setProductSubCategoryID(int productSubCategoryID) {
        ProductSubCategoryID = productSubCategoryID;
    }

    public void setProductUniqueID(String productUniqueID) {
        ProductUniqueID = productUniqueID;
    }

    public void setRating(int rating) {
        Rating = rating;
    }

    public void setReferenceID(String referenceID) {
        ReferenceID = referenceID;
    }

    public void setRegionCode(String regionCode) {
        RegionCode = regionCode;
    }

    public void setRequestStateID(int requestStateID) {
        RequestStateID = requestStateID;
    }

    public void setRequestType(String requestType) {
        RequestType = requestType;
    }

    public void setScheduledDateTime(String scheduledDateTime) {
        ScheduledDateTime = scheduledDateTime;
    }

    public void setScheduledFromTime(String scheduledFromTime) {
        ScheduledFromTime = scheduledFromTime;
    }

    public void setScheduledToTime(String scheduledToTime) {
        ScheduledToTime = scheduledToTime;
    }

    public void setServiceLocationAppointmentID(int serviceLocationAppointmentID) {
        ServiceLocationAppointmentID = serviceLocationAppointmentID;
    }

    public void setServiceRequestType(String serviceRequestType) {
        ServiceRequestType = serviceRequestType;
    }

    public void setServiceTypeID(int serviceTypeID) {
        ServiceTypeID = serviceTypeID;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setToken(String token) {
        Token = token;
    }

    public void setTokenID(int tokenID) {
        TokenID = tokenID;
    }

    public void setWalkin(boolean walkin) {
        this.walkin = walkin;
    }

    public void setWayBillNumber(String wayBillNumber) {
        WayBillNumber = wayBillNumber;
    }

    public void setZipcode(int zipcode) {
        Zipcode = zipcode;
    }

    /**
     * No-arg constructor, so a caller can start an empty request and fill it through the setters;
     * every field keeps its Java default, and Rating keeps its explicit 0.
     */
    public ConsumerServiceRequest() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order and type of every write here must match the reads in the Parcel constructor one
        // for one. A field added, removed or moved in one place but not the other shifts every
        // later read, so later fields come back with wrong values or the read fails.
        dest.writeInt(this.ConsumerID);
        dest.writeInt(this.ConsumerProductID);
        dest.writeLong(this.ProductID);
        dest.writeInt(this.BrandID);
        dest.writeInt(this.ProductSubCategoryID);
        dest.writeString(this.Description);
        dest.writeString(this.ProductUniqueID);
        dest.writeInt(this.Zipcode);
        dest.writeString(this.PinCode);
        dest.writeDouble(this.Lat);
        dest.writeDouble(this.Lng);
        dest.writeString(this.Landmark);
        dest.writeString(this.Address);
        dest.writeString(this.AddressType);
        dest.writeInt(this.ConsumerFavouriteLocationID);
        // writeParcelable records the concrete class name before the object's own data and also
        // accepts null; the read side needs a class loader that can resolve that name.
        dest.writeParcelable(this.deliveryAddress, flags);
        dest.writeInt(this.consumerServiceRequestID);
        dest.writeInt(this.ServiceTypeID);
        dest.writeInt(this.RequestStateID);
        // The three boolean flags go out as the bytes 1 or 0 in the order isDocDownload, IsUrgent,
        // IsUnderRepair, and the constructor reads them back in that same order.
        dest.writeByte(this.isDocDownload ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsUrgent ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsUnderRepair ? (byte) 1 : (byte) 0);
        dest.writeString(this.ReferenceID);
        dest.writeString(this.RequestType);
        dest.writeString(this.ServiceRequestType);
        dest.writeString(this.Status);
        dest.writeString(this.CreatedDate);
        // writeTypedList writes the size and then each element through its own writeToParcel,
        // without class names, so the reader must name the element CREATOR.
        dest.writeTypedList(this.files);
        dest.writeParcelable(this.DisplayInfo, flags);
        dest.writeInt(this.DeliveryMode);
        dest.writeString(this.ScheduledDateTime);
        dest.writeString(this.ScheduledFromTime);
        dest.writeString(this.ScheduledToTime);
        dest.writeString(this.WayBillNumber);
        dest.writeString(this.Name);
        dest.writeTypedList(this.documents);
        dest.writeTypedList(this.Issues);
        dest.writeParcelable(this.dropOffCenter, flags);
        dest.writeInt(this.PartnerServiceLocationID);
        dest.writeInt(this.PartnerID);
        dest.writeInt(this.IsNonPartner);
        dest.writeInt(this.ServiceLocationAppointmentID);
        // Rating is written here, between ServiceLocationAppointmentID and noAddress, and the
        // constructor reads it at that same position.
        dest.writeInt(this.Rating);
        dest.writeByte(this.noAddress ? (byte) 1 : (byte) 0);
        dest.writeByte(this.walkin ? (byte) 1 : (byte) 0);
        dest.writeInt(this.TokenID);
        dest.writeString(this.Token);
        dest.writeString(this.CheckInType);
        dest.writeString(this.RegionCode);
        dest.writeByte(this.IsWarrantyApplicable ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.consumerProduct, flags);
        // Last value in the parcel; it matches the final read in the constructor.
        dest.writeStringArray(this.externalIssueCodes);
    }

    /**
     * Rebuilds a request from a parcel made by writeToParcel, reading each value in the order it
     * was written. Protected so that outside this package and its subclasses, instances come from
     * CREATOR.
     */
    protected ConsumerServiceRequest(Parcel in) {
        this.ConsumerID = in.readInt();
        this.ConsumerProductID = in.readInt();
        this.ProductID = in.readLong();
        this.BrandID = in.readInt();
        this.ProductSubCategoryID = in.readInt();
        this.Description = in.readString();
        this.ProductUniqueID = in.readString();
        this.Zipcode = in.readInt();
        this.PinCode = in.readString();
        this.Lat = in.readDouble();
        this.Lng = in.readDouble();
        this.Landmark = in.readString();
        this.Address = in.readString();
        this.AddressType = in.readString();
        this.ConsumerFavouriteLocationID = in.readInt();
        // The class loader of the declared type lets readParcelable find the class written at the
        // matching writeParcelable call, and through it that class's CREATOR.
        this.deliveryAddress = in.readParcelable(ConsumerAddress.class.getClassLoader());
        this.consumerServiceRequestID = in.readInt();
        this.ServiceTypeID = in.readInt();
        this.RequestStateID = in.readInt();
        this.isDocDownload = in.readByte() != 0;
        this.IsUrgent = in.readByte() != 0;
        this.IsUnderRepair = in.readByte() != 0;
        this.ReferenceID = in.readString();
        this.RequestType = in.readString();
        this.ServiceRequestType = in.readString();
        this.Status = in.readString();
        this.CreatedDate = in.readString();
        // createTypedArrayList needs the element CREATOR because writeTypedList writes no class
        // names; a -1 length gives null here.
        this.files = in.createTypedArrayList(AttachFile.CREATOR);
        this.DisplayInfo = in.readParcelable(DisplayInfo.class.getClassLoader());
        this.DeliveryMode = in.readInt();
        this.ScheduledDateTime = in.readString();
        this.ScheduledFromTime = in.readString();
        this.ScheduledToTime = in.readString();
        this.WayBillNumber = in.readString();
        this.Name = in.readString();
        this.documents = in.createTypedArrayList(Document.CREATOR);
        this.Issues = in.createTypedArrayList(Issue.CREATOR);
        this.dropOffCenter = in.readParcelable(ServiceCenter.class.getClassLoader());
        this.PartnerServiceLocationID = in.readInt();
        this.PartnerID = in.readInt();
        this.IsNonPartner = in.readInt();
        this.ServiceLocationAppointmentID = in.readInt();
        this.Rating = in.readInt();
        this.noAddress = in.readByte() != 0;
        this.walkin = in.readByte() != 0;
        this.TokenID = in.readInt();
        this.Token = in.readString();
        this.CheckInType = in.readString();
        this.RegionCode = in.readString();
        this.IsWarrantyApplicable = in.readByte() != 0;
        this.consumerProduct = in.readParcelable(ConsumerProduct.class.getClassLoader());
        this.externalIssueCodes = in.createStringArray();
    }

    /**
     * Android finds this static field by the name CREATOR when it unparcels a
     * ConsumerServiceRequest, for example through readParcelable or in a typed list.
     */
    public static final Creator<ConsumerServiceRequest> CREATOR = new Creator<ConsumerServiceRequest>() {
        @Override
        public ConsumerServiceRequest createFromParcel(Parcel source) {
            return new ConsumerServiceRequest(source);
        }

        @Override
        public ConsumerServiceRequest[] newArray(int size) {
            // Returns an array of the given size filled with nulls, which the Parcel machinery
            // fills when it reads arrays of this type.
            return new ConsumerServiceRequest[size];
        }
    };
}
