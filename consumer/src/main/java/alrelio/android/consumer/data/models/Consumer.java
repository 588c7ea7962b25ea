/*
 * Holds a consumer's profile as mapped from JSON by Gson and passes it between Android components
 * as a Parcelable. Gson fills each field from the key named by @SerializedName, or by the field's
 * own name where none is given. writeToParcel and the private Parcel constructor carry the
 * thirteen number and string fields plus the isNew flag in one fixed order. The accessToken is
 * filled by Gson or by its setter but is not written to the parcel, so a Consumer rebuilt through
 * CREATOR has a null token.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import alrelio.consumer.models.user.AccessToken;

public class Consumer implements Parcelable {
    @SerializedName("ConsumerID")
    private int ConsumerID;
    private String RegisteredFrom;
    private int MobileOTP;
    private String FirstRegisteredFrom;
    private String DeviceType;
    private int Zipcode;
    private String PinCode;
    private String MobileNo;
    private String ProfileImage;
    private String BirthDate;
    private String Name;
    private String EmailID;
    private String AlternateMobileNo;
    private boolean isNew;

    /**
     * The token travels only in JSON and in memory; writeToParcel skips it, so its type need not
     * be Parcelable.
     */
    private @SerializedName("accessToken")
    AccessToken accessToken;

    /**
     * The no-argument constructor gives Gson a plain way to create instances before it sets fields
     * by reflection.
     */
    public Consumer() {
    }

    public int getConsumerID() {
        return ConsumerID;
    }

    public String getRegisteredFrom() {
        return RegisteredFrom;
    }

    public int getMobileOTP() {
        return MobileOTP;
    }

    public String getFirstRegisteredFrom() {
        return FirstRegisteredFrom;
    }

    public String getDeviceType() {
        return DeviceType;
    }

    public int getZipcode() {
        return Zipcode;
    }

    public String getPinCode() {
        return PinCode;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public String getProfileImage() {
        return ProfileImage;
    }

    public String getBirthDate() {
        return BirthDate;
    }

    public String getName() {
        return Name;
    }

    public String getEmailID() {
        return EmailID;
    }

    public String getAlternateMobileNo() {
        return AlternateMobileNo;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public void setConsumerID(int consumerID) {
        ConsumerID = consumerID;
    }

    public void setRegisteredFrom(String registeredFrom) {
        RegisteredFrom = registeredFrom;
    }

    public void setMobileOTP(int mobileOTP) {
        MobileOTP = mobileOTP;
    }

    public void setFirstRegisteredFrom(String firstRegisteredFrom) {
        FirstRegisteredFrom = firstRegisteredFrom;
    }

    public void setDeviceType(String deviceType) {
        DeviceType = deviceType;
    }

    public void setZipcode(int zipcode) {
        Zipcode = zipcode;
    }

    public void setPinCode(String pinCode) {
        PinCode = pinCode;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public void setProfileImage(String profileImage) {
        ProfileImage = profileImage;
    }

    public void setBirthDate(String birthDate) {
        BirthDate = birthDate;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setEmailID(String emailID) {
        EmailID = emailID;
    }

    public void setAlternateMobileNo(String alternateMobileNo) {
        AlternateMobileNo = alternateMobileNo;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * Returns 0 because no field holds a file descriptor that would need special marshalling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor reads the fields back in exactly this order. A new field needs its
     * write and its read at the same position, or every later value shifts into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ConsumerID);
        dest.writeString(this.RegisteredFrom);
        dest.writeInt(this.MobileOTP);
        dest.writeString(this.FirstRegisteredFrom);
        dest.writeString(this.DeviceType);
        dest.writeInt(this.Zipcode);
        dest.writeString(this.PinCode);
        dest.writeString(this.MobileNo);
        dest.writeString(this.ProfileImage);
        dest.writeString(this.BirthDate);
        dest.writeString(this.Name);
        dest.writeString(this.EmailID);
        dest.writeString(this.AlternateMobileNo);
        // A Parcel here has no boolean write, so true goes out as byte 1 and false as byte 0.
        dest.writeByte(this.isNew ? (byte) 1 : (byte) 0);
    }

    private Consumer(Parcel in) {
        this.ConsumerID = in.readInt();
        this.RegisteredFrom = in.readString();
        this.MobileOTP = in.readInt();
        this.FirstRegisteredFrom = in.readString();
        this.DeviceType = in.readString();
        this.Zipcode = in.readInt();
        this.PinCode = in.readString();
        this.MobileNo = in.readString();
        this.ProfileImage = in.readString();
        this.BirthDate = in.readString();
        this.Name = in.readString();
        this.EmailID = in.readString();
        this.AlternateMobileNo = in.readString();
        // Any nonzero byte reads back as true, which matches the 1 or 0 written above.
        this.isNew = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild Consumer objects from a
     * Parcel; newArray only allocates an array of nulls.
     */
    public static final Creator<Consumer> CREATOR = new Creator<Consumer>() {
        @Override
        public Consumer createFromParcel(Parcel source) {
            return new Consumer(source);
        }

        @Override
        public Consumer[] newArray(int size) {
            return new Consumer[size];
        }
    };
}
