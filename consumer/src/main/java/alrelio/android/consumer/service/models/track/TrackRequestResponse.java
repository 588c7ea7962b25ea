/*
 * Carries the tracking details of one service request, including nested location, engineer,
 * product, centre, request, log and status-list objects plus flat strings, numbers and display
 * flags, and lets them cross Android component boundaries as a Parcelable. writeToParcel flattens
 * every field in a fixed sequence, and the Parcel constructor, reached through CREATOR, reads them
 * back in exactly that sequence. The two methods form one contract: adding, removing or reordering
 * a field in one without the same change in the other shifts every later read onto the wrong
 * bytes. The getters and setters only read and replace fields and do no checks or copies.
 */
package alrelio.android.consumer.service.models.track;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.SupportInfo;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;

public class TrackRequestResponse implements Parcelable {

    /**
     * Android needs this static CREATOR to rebuild instances from a Parcel; createFromParcel hands
     * the parcel to the protected constructor, and newArray only allocates an array of nulls of
     * the requested size.
     */
    public static final Creator<TrackRequestResponse> CREATOR = new Creator<TrackRequestResponse>() {
        @Override
        public TrackRequestResponse createFromParcel(Parcel in) {
            return new TrackRequestResponse(in);
        }

        @Override
        public TrackRequestResponse[] newArray(int size) {
            return new TrackRequestResponse[size];
        }
    };
    /**
     * Several fields share their type's name. In an expression such as ServiceLocation.class the
     * name resolves to the type, so those class-loader lookups still work.
     */
    private ServiceLocation ServiceLocation;
    private EngineerDetails Engineer;
    private ConsumerProduct consumerProduct;
    private ServiceCenter DropOffCenter;
    private ConsumerServiceRequest consumerServiceRequest;
    /**
     * Written with writeTypedList and read with createTypedArrayList, so a null list is written as
     * a null marker and comes back as null, not as an empty list.
     */
    private ArrayList<GroupDetail> groupDetail;
    private ArrayList<TrackLogs> Logs;
    /**
     * This list is written to and read from the parcel. A null list comes back as this empty
     * initializer value.
     */
    private ArrayList<LogisticsStatusList> LogisticsStatusList = new ArrayList<>();

    private SupportInfo SupportInfo;

    private String Address;
    private String CurrentLatLng;
    private String Lat;
    private String Lng;
    private String DeliveryDate;
    private String ReferenceID;
    private String IntegrationID;
    private String Status;
    private String WayBillNumber;
    private String Zipcode;

    private int ServiceTypeID;
    private int rating;
    /**
     * Held as an int, not a boolean, so any number written here comes back unchanged; callers must
     * compare it themselves.
     */
    private int IsRatedByConsumer;

    private boolean isCancelable;
    private boolean isReschedulable;

    private boolean ShowJobSheet;
    private boolean Hidden;
    private boolean ShowLogisiticsStatus;
    private boolean ShowProvider;

    /**
     * Reads fields in the same sequence writeToParcel writes them: five parcelables, two typed
     * lists, one plain list, one parcelable, ten strings, three ints and then six flag bytes.
     * readParcelable needs the class loader of the concrete type so nested objects can be found
     * and instantiated.
     */
    protected TrackRequestResponse(Parcel in) {
        ServiceLocation = in.readParcelable(ServiceLocation.class.getClassLoader());
        Engineer = in.readParcelable(EngineerDetails.class.getClassLoader());
        consumerProduct = in.readParcelable(ConsumerProduct.class.getClassLoader());
        DropOffCenter = in.readParcelable(ServiceCenter.class.getClassLoader());
        consumerServiceRequest = in.readParcelable(ConsumerServiceRequest.class.getClassLoader());
        groupDetail = in.createTypedArrayList(GroupDetail.CREATOR);
        Logs = in.createTypedArrayList(alrelio.android.consumer.service.models.track.TrackLogs.CREATOR);
        // readList appends to the list object it is given. This works because the field
        // initializer has already created an empty list before the constructor body runs.
        in.readList(LogisticsStatusList, LogisticsStatusList.class.getClassLoader());
        SupportInfo = in.readParcelable(alrelio.android.consumer.data.models.SupportInfo.class.getClassLoader());
        Address = in.readString();
        CurrentLatLng = in.readString();
        Lat = in.readString();
        Lng = in.readString();
        DeliveryDate = in.readString();
        ReferenceID = in.readString();
        IntegrationID = in.readString();
        Status = in.readString();
        WayBillNumber = in.readString();
        Zipcode = in.readString();
        ServiceTypeID = in.readInt();
        rating = in.readInt();
        IsRatedByConsumer = in.readInt();
        // Each flag travels as one byte, written as 1 or 0, and any non-zero byte reads back as
        // true.
        isCancelable = in.readByte() != 0;
        isReschedulable = in.readByte() != 0;
        ShowJobSheet = in.readByte() != 0;
        Hidden = in.readByte() != 0;
        ShowLogisiticsStatus = in.readByte() != 0;
        ShowProvider = in.readByte() != 0;
    }

    public String getAddress() {
        return Address;
    }

    public ConsumerProduct getConsumerProduct() {
        return consumerProduct;
    }

    public ConsumerServiceRequest getConsumerServiceRequest() {
        return consumerServiceRequest;
    }

    public String getCurrentLatLng() {
        return CurrentLatLng;
    }

    public String getDeliveryDate() {
        return DeliveryDate;
    }

    public ServiceCenter getDropOffCenter() {
        return DropOffCenter;
    }

    public EngineerDetails getEngineer() {
        return Engineer;
    }

    public ArrayList<GroupDetail> getGroupDetail() {
        return groupDetail;
    }

    public String getIntegrationID() {
        return IntegrationID;
    }

    public int getIsRatedByConsumer() {
        return IsRatedByConsumer;
    }

    public String getLat() {
        return Lat;
    }

    public String getLng() {
        return Lng;
    }

    /**
     * Returns the live list held by this object, so changes made by the caller show up here and in
     * the next writeToParcel.
     */
    public ArrayList<LogisticsStatusList> getLogisticsStatusList() {
        return LogisticsStatusList;
    }

    public ArrayList<TrackLogs> getLogs() {
        return Logs;
    }

    public int getRating() {
        return rating;
    }

    public String getReferenceID() {
        return ReferenceID;
    }

    public ServiceLocation getServiceLocation() {
        return ServiceLocation;
    }

    public int getServiceTypeID() {
        return ServiceTypeID;
    }

    public String getStatus() {
        return Status;
    }

    public SupportInfo getSupportInfo() {
        return SupportInfo;
    }

    public String getWayBillNumber() {
        return WayBillNumber;
    }

    public String getZipcode() {
        return Zipcode;
    }

    public boolean isCancelable() {
        return isCancelable;
    }

    public boolean isHidden() {
        return Hidden;
    }

    public boolean isReschedulable() {
        return isReschedulable;
    }

    public boolean isShowJobSheet() {
        return ShowJobSheet;
    }

    public boolean isShowLogisiticsStatus() {
        return ShowLogisiticsStatus;
    }

    public boolean isShowProvider() {
        return ShowProvider;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setCancelable(boolean cancelable) {
        isCancelable = cancelable;
    }

    public void setConsumerProduct(ConsumerProduct consumerProduct) {
        this.consumerProduct = consumerProduct;
    }

    public void setConsumerServiceRequest(ConsumerServiceRequest consumerServiceRequest) {
        this.consumerServiceRequest = consumerServiceRequest;
    }

    public void setCurrentLatLng(String currentLatLng) {
        CurrentLatLng = currentLatLng;
    }

    public void setDeliveryDate(String deliveryDate) {
        DeliveryDate = deliveryDate;
    }

    public void setDropOffCenter(ServiceCenter dropOffCenter) {
        DropOffCenter = dropOffCenter;
    }

    public void setEngineer(EngineerDetails engineer) {
        Engineer = engineer;
    }

    public void setGroupDetail(ArrayList<GroupDetail> groupDetail) {
        this.groupDetail = groupDetail;
    }

    public void setHidden(boolean hidden) {
        Hidden = hidden;
    }

    public void setIntegrationID(String integrationID) {
        IntegrationID = integrationID;
    }

    public void setIsRatedByConsumer(int isRatedByConsumer) {
        IsRatedByConsumer = isRatedByConsumer;
    }

    public void setLat(String lat) {
        Lat = lat;
    }

    public void setLng(String lng) {
        Lng = lng;
    }

    /**
     * Replaces the list, including its empty default. If null is passed, writeList writes a null
     * marker, and readList then leaves the reader's empty initializer list untouched.
     */
    public void setLogisticsStatusList(ArrayList<LogisticsStatusList> logisticsStatusList) {
        LogisticsStatusList = logisticsStatusList;
    }

    public void setLogs(ArrayList<TrackLogs> logs) {
        Logs = logs;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setReferenceID(String referenceID) {
        ReferenceID = referenceID;
    }

    public void setReschedulable(boolean reschedulable) {
        isReschedulable = reschedulable;
    }

    public void setServiceLocation(ServiceLocation serviceLocation) {
        ServiceLocation = serviceLocation;
    }

    public void setServiceTypeID(int serviceTypeID) {
        ServiceTypeID = serviceTypeID;
    }

    public void setShowJobSheet(boolean showJobSheet) {
        ShowJobSheet = showJobSheet;
    }

    public void setShowLogisiticsStatus(boolean showLogisiticsStatus) {
        ShowLogisiticsStatus = showLogisiticsStatus;
    }

    public void setShowProvider(boolean showProvider) {
        ShowProvider = showProvider;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setSupportInfo(SupportInfo supportInfo) {
        SupportInfo = supportInfo;
    }

    public void setWayBillNumber(String wayBillNumber) {
        WayBillNumber = wayBillNumber;
    }

    public void setZipcode(String zipcode) {
        Zipcode = zipcode;
    }

    /**
     * Writes fields in the exact sequence the Parcel constructor reads them, so new fields must be
     * added at the same spot in both methods. The flags are passed on to each nested
     * writeParcelable so that nested objects see the same write context.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(ServiceLocation, flags);
        dest.writeParcelable(Engineer, flags);
        dest.writeParcelable(consumerProduct, flags);
        dest.writeParcelable(DropOffCenter, flags);
        dest.writeParcelable(consumerServiceRequest, flags);
        dest.writeTypedList(groupDetail);
        dest.writeTypedList(Logs);
        dest.writeList(LogisticsStatusList);
        dest.writeParcelable(SupportInfo, flags);
        dest.writeString(Address);
        dest.writeString(CurrentLatLng);
        dest.writeString(Lat);
        dest.writeString(Lng);
        dest.writeString(DeliveryDate);
        dest.writeString(ReferenceID);
        dest.writeString(IntegrationID);
        dest.writeString(Status);
        dest.writeString(WayBillNumber);
        dest.writeString(Zipcode);
        dest.writeInt(ServiceTypeID);
        dest.writeInt(rating);
        dest.writeInt(IsRatedByConsumer);
        // A boolean becomes one byte, 1 for true and 0 for false. This matches the != 0 check in
        // the constructor.
        dest.writeByte((byte) (isCancelable ? 1 : 0));
        dest.writeByte((byte) (isReschedulable ? 1 : 0));
        dest.writeByte((byte) (ShowJobSheet ? 1 : 0));
        dest.writeByte((byte) (Hidden ? 1 : 0));
        dest.writeByte((byte) (ShowLogisiticsStatus ? 1 : 0));
        dest.writeByte((byte) (ShowProvider ? 1 : 0));
    }

    /**
     * Returns 0 to report that the written data contains no special objects such as file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
