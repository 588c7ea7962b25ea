/*
 * Carries one engineer's profile, contact, work-hours, workload and verification data, filled from
 * JSON through the @SerializedName keys and moved between Android components as a Parcelable.
 * Gson-style deserialization or the setters populate the fields, and the getters read them back.
 * writeToParcel flattens the object, and the private Parcel constructor, reached only through
 * CREATOR, rebuilds it. The two must keep the same field order and the same primitive types,
 * because a Parcel holds only the raw sequence of values.
 */
package alrelio.android.consumer.service.models.track;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class EngineerDetails implements Parcelable {

    @SerializedName("ServiceLocationEngineerID")
    private int serviceLocationEngineerID;
    @SerializedName("PartnerID")
    private int partnerID;
    @SerializedName("PartnerServiceLocationID")
    private int partnerServiceLocationID;
    @SerializedName("Name")
    private String name;
    @SerializedName("MobileNo")
    private String mobileNo;
    @SerializedName("Imeino")
    private String imeino;
    @SerializedName("OtherContactNo")
    private String otherContactNo;
    @SerializedName("EmailID")
    private String emailID;
    @SerializedName("Address")
    private String address;
    /**
     * zipcode is an int and pincode, below, is a String under its own key "PinCode". They are
     * stored, parceled and set independently, and neither setter touches the other.
     */
    @SerializedName("Zipcode")
    private int zipcode;
    @SerializedName("PinCode")
    private String pincode;
    @SerializedName("ProfileImage")
    private String profileImage;
    /**
     * The getter for this flag is isPresentToday() and the setter is setPresentToday(), so the
     * field name and the accessor names differ.
     */
    @SerializedName("IsPresentToday")
    private boolean isPresentToday;
    @SerializedName("WorkingFrom")
    private String workingFrom;
    @SerializedName("WorkingTo")
    private String workingTo;
    @SerializedName("MaxProductivityPerDay")
    private int maxProductivityPerDay;
    @SerializedName("ProductivityPerDay")
    private int productivityPerDay;
    @SerializedName("AssignedJobCount")
    private int assignedJobCount;
    @SerializedName("DeviceToken")
    private String deviceToken;
    @SerializedName("DeviceType")
    private String deviceType;
    @SerializedName("IsLogout")
    private boolean isLogout;
    @SerializedName("PoliceVerified")
    private boolean policeVerified;
    @SerializedName("AlrelioPartnered")
    private boolean alrelioPartnered;
    @SerializedName("CourtVerified")
    private boolean courtVerified;

    /**
     * Getters return the stored value or reference as is, with no defaults filled in. A String
     * getter returns null when its JSON key was absent or its setter was never called.
     */
    public String getAddress() {
        return address;
    }

    public int getAssignedJobCount() {
        return assignedJobCount;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getEmailID() {
        return emailID;
    }

    public String getImeino() {
        return imeino;
    }

    public int getMaxProductivityPerDay() {
        return maxProductivityPerDay;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getName() {
        return name;
    }

    public String getOtherContactNo() {
        return otherContactNo;
    }

    public int getPartnerID() {
        return partnerID;
    }

    public int getPartnerServiceLocationID() {
        return partnerServiceLocationID;
    }

    public String getPincode() {
        return pincode;
    }

    public int getProductivityPerDay() {
        return productivityPerDay;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public int getServiceLocationEngineerID() {
        return serviceLocationEngineerID;
    }

    public String getWorkingFrom() {
        return workingFrom;
    }

    public String getWorkingTo() {
        return workingTo;
    }

    public int getZipcode() {
        return zipcode;
    }

    public boolean isCourtVerified() {
        return courtVerified;
    }

    public boolean isLogout() {
        return isLogout;
    }

    public boolean isPoliceVerified() {
        return policeVerified;
    }

    public boolean isPresentToday() {
        return isPresentToday;
    }

    public boolean isAlrelioPartnered() {
        return alrelioPartnered;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAssignedJobCount(int assignedJobCount) {
        this.assignedJobCount = assignedJobCount;
    }

    public void setCourtVerified(boolean courtVerified) {
        this.courtVerified = courtVerified;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setEmailID(String emailID) {
        this.emailID = emailID;
    }

    public void setImeino(String imeino) {
        this.imeino = imeino;
    }

    /**
     * The parameter is named logout, so it does not shadow the field and the assignment needs no
     * this.
     */
    public void setLogout(boolean logout) {
        isLogout = logout;
    }

    public void setMaxProductivityPerDay(int maxProductivityPerDay) {
        this.maxProductivityPerDay = maxProductivityPerDay;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOtherContactNo(String otherContactNo) {
        this.otherContactNo = otherContactNo;
    }

    public void setPartnerID(int partnerID) {
        this.partnerID = partnerID;
    }

    public void setPartnerServiceLocationID(int partnerServiceLocationID) {
        this.partnerServiceLocationID = partnerServiceLocationID;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public void setPoliceVerified(boolean policeVerified) {
        this.policeVerified = policeVerified;
    }

    public void setPresentToday(boolean presentToday) {
        isPresentToday = presentToday;
    }

    public void setProductivityPerDay(int productivityPerDay) {
        this.productivityPerDay = productivityPerDay;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public void setServiceLocationEngineerID(int serviceLocationEngineerID) {
        this.serviceLocationEngineerID = serviceLocationEngineerID;
    }

    public void setAlrelioPartnered(boolean alrelioPartnered) {
        this.alrelioPartnered = alrelioPartnered;
    }

    public void setWorkingFrom(String workingFrom) {
        this.workingFrom = workingFrom;
    }

    public void setWorkingTo(String workingTo) {
        this.workingTo = workingTo;
    }

    public void setZipcode(int zipcode) {
        this.zipcode = zipcode;
    }

    /**
     * Zero declares that the parceled contents include no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write sequence here is the wire format. The private constructor must read exactly the
     * same types in exactly the same order. For example, inserting a writeString before zipcode
     * without a matching read would make readInt consume string data, and every later field would
     * shift. The flags argument is ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.serviceLocationEngineerID);
        dest.writeInt(this.partnerID);
        dest.writeInt(this.partnerServiceLocationID);
        dest.writeString(this.name);
        dest.writeString(this.mobileNo);
        dest.writeString(this.imeino);
        dest.writeString(this.otherContactNo);
        dest.writeString(this.emailID);
        dest.writeString(this.address);
        dest.writeInt(this.zipcode);
        dest.writeString(this.pincode);
        dest.writeString(this.profileImage);
        // Each boolean is written as a single byte, 1 for true and 0 for false. The constructor
        // turns it back with != 0, so any nonzero byte reads as true.
        dest.writeByte(this.isPresentToday ? (byte) 1 : (byte) 0);
        dest.writeString(this.workingFrom);
        dest.writeString(this.workingTo);
        dest.writeInt(this.maxProductivityPerDay);
        dest.writeInt(this.productivityPerDay);
        dest.writeInt(this.assignedJobCount);
        dest.writeString(this.deviceToken);
        dest.writeString(this.deviceType);
        dest.writeByte(this.isLogout ? (byte) 1 : (byte) 0);
        dest.writeByte(this.policeVerified ? (byte) 1 : (byte) 0);
        dest.writeByte(this.alrelioPartnered ? (byte) 1 : (byte) 0);
        dest.writeByte(this.courtVerified ? (byte) 1 : (byte) 0);
    }

    /**
     * This is the only constructor and it is private, so code outside the class cannot call new on
     * it. CREATOR is the public path from a Parcel back to an instance.
     */
    private EngineerDetails(Parcel in) {
        this.serviceLocationEngineerID = in.readInt();
        this.partnerID = in.readInt();
        this.partnerServiceLocationID = in.readInt();
        this.name = in.readString();
        this.mobileNo = in.readString();
        this.imeino = in.readString();
        this.otherContactNo = in.readString();
        this.emailID = in.readString();
        this.address = in.readString();
        this.zipcode = in.readInt();
        this.pincode = in.readString();
        this.profileImage = in.readString();
        // This read matches the isPresentToday byte written between profileImage and workingFrom.
        // Moving either the read or the write alone would misalign the later string reads.
        this.isPresentToday = in.readByte() != 0;
        this.workingFrom = in.readString();
        this.workingTo = in.readString();
        this.maxProductivityPerDay = in.readInt();
        this.productivityPerDay = in.readInt();
        this.assignedJobCount = in.readInt();
        this.deviceToken = in.readString();
        this.deviceType = in.readString();
        this.isLogout = in.readByte() != 0;
        this.policeVerified = in.readByte() != 0;
        this.alrelioPartnered = in.readByte() != 0;
        this.courtVerified = in.readByte() != 0;
    }

    /**
     * Android finds this public static field by the name CREATOR when unparceling. newArray only
     * allocates an array of the requested size with every slot null.
     */
    public static final Creator<EngineerDetails> CREATOR = new Creator<EngineerDetails>() {
        @Override
        public EngineerDetails createFromParcel(Parcel source) {
            return new EngineerDetails(source);
        }

        @Override
        public EngineerDetails[] newArray(int size) {
            return new EngineerDetails[size];
        }
    };
}
