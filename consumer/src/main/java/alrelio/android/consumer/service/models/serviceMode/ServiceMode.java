/*
 * Holds one service mode's type id, labels, image links, remarks and three flags behind plain
 * getters and setters, and copies all eleven fields into and out of an Android Parcel. The private
 * Parcel constructor and writeToParcel must agree on field order, and CREATOR connects the two for
 * the framework.
 */
package alrelio.android.consumer.service.models.serviceMode;

import android.os.Parcel;
import android.os.Parcelable;

public class ServiceMode implements Parcelable {

    private int ServiceTypeID;
    private String Type;
    private String ImageUrl;
    private String BrandImageUrl;
    private String Description;
    private String Category;
    private String remark;


    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    private boolean hideMode;
    private boolean IsAvailable;

    private String UnavailabilityRemark;

    private boolean IsDeliveryAddressChangeable;

    public boolean isHideMode() {
        return hideMode;
    }

    public void setHideMode(boolean hideMode) {
        this.hideMode = hideMode;
    }

    /**
     * Fields stay at their Java defaults (0, null, false) until setters fill them.
     */
    public ServiceMode() {}

    public String getBrandImageUrl() {
        return BrandImageUrl;
    }

    public void setBrandImageUrl(String brandImageUrl) {
        BrandImageUrl = brandImageUrl;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public int getServiceTypeID() {
        return ServiceTypeID;
    }

    public void setServiceTypeID(int serviceTypeID) {
        ServiceTypeID = serviceTypeID;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public boolean isAvailable() {
        return IsAvailable;
    }

    public void setAvailable(boolean available) {
        IsAvailable = available;
    }

    public String getUnavailabilityRemark() {
        return UnavailabilityRemark;
    }

    public void setUnavailabilityRemark(String unavailabilityRemark) {
        UnavailabilityRemark = unavailabilityRemark;
    }

    public boolean isDeliveryAddressChangeable() {
        return IsDeliveryAddressChangeable;
    }

    public void setDeliveryAddressChangeable(boolean deliveryAddressChangeable) {
        IsDeliveryAddressChangeable = deliveryAddressChangeable;
    }

    /**
     * Only CREATOR calls this constructor, and it reads from a Parcel that writeToParcel filled,
     * one value per field.
     */
    private ServiceMode(Parcel in){
        ServiceTypeID = in.readInt();
        Type = in.readString();
        ImageUrl = in.readString();
        BrandImageUrl = in.readString();
        Description = in.readString();
        Category = in.readString();
        remark = in.readString();
        // Each boolean takes one byte, so any non-zero byte reads as true and only 0 reads as
        // false.
        hideMode = in.readByte() != 0;
        IsAvailable = in.readByte() != 0;
        // Read in the same order as writeToParcel writes
        IsDeliveryAddressChangeable = in.readByte() != 0;
        UnavailabilityRemark = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor that would need special marking.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here sets the wire layout: int, seven strings, three bytes, then one string.
        // Adding a field means adding it at the same position in the constructor above.
        dest.writeInt(ServiceTypeID);
        dest.writeString(Type);
        dest.writeString(ImageUrl);
        dest.writeString(BrandImageUrl);
        dest.writeString(Description);
        dest.writeString(Category);
        dest.writeString(remark);
        dest.writeByte((byte) (hideMode ? 1 : 0));
        dest.writeByte((byte) (IsAvailable ? 1 : 0));
        dest.writeByte((byte) (IsDeliveryAddressChangeable ? 1 : 0));
        // UnavailabilityRemark is written last even though it is declared before
        // IsDeliveryAddressChangeable. Parcel order follows this method, not the declaration
        // order.
        dest.writeString(UnavailabilityRemark);

    }

    /**
     * The framework looks this object up to rebuild instances. newArray only sizes an empty typed
     * array.
     */
    public static final Creator<ServiceMode> CREATOR = new Creator<ServiceMode>() {
        @Override
        public ServiceMode createFromParcel(Parcel in) {
            return new ServiceMode(in);
        }

        @Override
        public ServiceMode[] newArray(int size) {
            return new ServiceMode[size];
        }
    };

}
