/*
 * Represents a saved consumer location that Gson reads from and writes to JSON and that is passed
 * between Android components as a Parcelable. The postal code can arrive as a numeric zipcode or
 * as a string pincode; getPostcode merges the two, and applyPinCode sets both from one string.
 * hasChanged and hasServiceAvailabilityChanged compare this address with another, ignoring case.
 * The first checks postcode, address text, landmark and coordinates; the second checks the
 * narrower set of postcode and coordinates.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import alrelio.android.consumer.util.DefaultValue;

public class ConsumerAddress implements Parcelable {

    @Expose
    @SerializedName("ConsumerFavouriteLocationID")
    private int consumerFavouriteLocationID;

    @Expose
    @SerializedName("ConsumerID")
    private int consumerID;

    @Expose
    @SerializedName("Landmark")
    private String landmark;

    @Expose
    @SerializedName("Address")
    private String address;

    /**
     * Coordinates are kept as strings, so the comparisons below are textual: "12.50" and "12.5"
     * count as different.
     */
    @Expose
    @SerializedName("Lat")
    private String lat;

    @Expose
    @SerializedName("Lng")
    private String lng;

    @Expose
    @SerializedName("AddressType")
    private String addressType;

    @Expose
    @SerializedName("Zipcode")
    private int zipcode;

    @Expose
    @SerializedName("PinCode")
    private String pincode;

    @Expose
    @SerializedName("CreatedDate")
    private String createdDate;

    @SerializedName("RegionCode")
    private String regionCode;

    private boolean isActive;

    public ConsumerAddress() {
    }

    public int getConsumerFavouriteLocationID() {
        return consumerFavouriteLocationID;
    }

    public int getConsumerID() {
        return consumerID;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getAddress() {
        return address;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getAddressType() {
        return addressType;
    }

    public int getZipcode() {
        return zipcode;
    }

    public String getPincode() {
        return pincode;
    }

    /**
     * Prefers a non-empty pincode, then a nonzero zipcode as text, then "", so the result is never
     * null. Example: a null pincode with zipcode 560001 gives "560001"; a pincode "AB1" wins over
     * any zipcode.
     */
    public String getPostcode() {
        return !TextUtils.isEmpty(this.getPincode()) ? this.getPincode() : this.getZipcode() != 0 ? String.valueOf(this.getZipcode()) : "";
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setConsumerFavouriteLocationID(int consumerFavouriteLocationID) {
        this.consumerFavouriteLocationID = consumerFavouriteLocationID;
    }

    public void setConsumerID(int consumerID) {
        this.consumerID = consumerID;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public void setZipcode(int zipcode) {
        this.zipcode = zipcode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    /** Stores the pin code, and its number as the zipcode (0 when it is not a number). */
    public void applyPinCode(String pinCode) {
        // Integer.parseInt throws NumberFormatException for null, empty or non-numeric text, so
        // each of these leaves zipcode at 0 while pincode keeps the raw text. Example: "AB12"
        // gives zipcode 0 and pincode "AB12".
        try {
            setZipcode(Integer.parseInt(pinCode));
        } catch (NumberFormatException e) {
            setZipcode(0);
        }
        setPincode(pinCode);
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.consumerFavouriteLocationID);
        dest.writeInt(this.consumerID);
        dest.writeString(this.landmark);
        dest.writeString(this.address);
        dest.writeString(this.lat);
        dest.writeString(this.lng);
        dest.writeString(this.addressType);
        dest.writeInt(this.zipcode);
        dest.writeString(this.pincode);
        dest.writeString(this.createdDate);
        dest.writeString(this.regionCode);
        dest.writeByte(this.isActive ? (byte) 1 : (byte) 0);
    }

    /**
     * Sets only the type; every other field keeps its default of 0, null or false until it is set.
     */
    public ConsumerAddress(String addressType) {
        this.addressType = addressType;
    }

    protected ConsumerAddress(Parcel in) {
        this.consumerFavouriteLocationID = in.readInt();
        this.consumerID = in.readInt();
        this.landmark = in.readString();
        this.address = in.readString();
        this.lat = in.readString();
        this.lng = in.readString();
        this.addressType = in.readString();
        this.zipcode = in.readInt();
        this.pincode = in.readString();
        this.createdDate = in.readString();
        this.regionCode = in.readString();
        this.isActive = in.readByte() != 0;
    }

    /**
     * Android finds this field by name when unparceling and hands the Parcel to the protected
     * constructor.
     */
    public static final Parcelable.Creator<ConsumerAddress> CREATOR = new Parcelable.Creator<ConsumerAddress>() {
        @Override
        public ConsumerAddress createFromParcel(Parcel source) {
            return new ConsumerAddress(source);
        }

        @Override
        public ConsumerAddress[] newArray(int size) {
            return new ConsumerAddress[size];
        }
    };

    /**
     * Returns true at the first of postcode, address, landmark, lat or lng that differs, ignoring
     * case. The other address's values go straight into equalsIgnoreCase, which returns false for
     * null, so a null there counts as a change. Its postcode is never null, because getPostcode
     * returns "" at worst.
     */
    public boolean hasChanged(ConsumerAddress consumerAddress) {
        String _postCode = DefaultValue.of(getPostcode(), "").get();
        return !_postCode.equalsIgnoreCase(consumerAddress.getPostcode()) ||
                !DefaultValue.of(address, "").get().equalsIgnoreCase(consumerAddress.getAddress()) ||
                !DefaultValue.of(landmark, "").get().equalsIgnoreCase(consumerAddress.getLandmark()) ||
                !DefaultValue.of(lat, "").get().equalsIgnoreCase(consumerAddress.getLat()) ||
                !DefaultValue.of(lng, "").get().equalsIgnoreCase(consumerAddress.getLng());
    }

    /**
     * Uses the same comparison as hasChanged on postcode, lat and lng only. Editing just the
     * address text or the landmark therefore returns false here, while hasChanged returns true.
     */
    public boolean hasServiceAvailabilityChanged(ConsumerAddress consumerAddress) {
        String _postCode = DefaultValue.of(getPostcode(), "").get();
        return !_postCode.equalsIgnoreCase(consumerAddress.getPostcode()) ||
                !DefaultValue.of(lat, "").get().equalsIgnoreCase(consumerAddress.getLat()) ||
                !DefaultValue.of(lng, "").get().equalsIgnoreCase(consumerAddress.getLng());
    }
}
