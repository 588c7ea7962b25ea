/*
 * Carries the damage report of a service request, such as when and where the loss happened, its
 * type and description, and whether the device still switches on. It can be passed between Android
 * components as a Parcel. All twelve fields are plain strings, ints or booleans, and each one is
 * written by writeToParcel and read back by the private Parcel constructor in the same order.
 * Dates stay as the strings they were set with, and nothing here parses or checks them.
 */
package alrelio.android.consumer.service.models.track;

import android.os.Parcel;
import android.os.Parcelable;

public class DamageDetails implements Parcelable {

    /**
     * Android finds this creator by its exact field name when unparceling, so it must stay public,
     * static and called CREATOR. newArray returns an array of nulls for the framework to fill.
     */
    public static final Creator<DamageDetails> CREATOR = new Creator<DamageDetails>() {
        @Override
        public DamageDetails createFromParcel(Parcel in) {
            return new DamageDetails(in);
        }

        @Override
        public DamageDetails[] newArray(int size) {
            return new DamageDetails[size];
        }
    };
    /**
     * Held as a String, while consumerServiceRequestID below is an int, so comparing the two
     * identifiers needs a conversion.
     */
    private String consumerServiceRequestDetailId;
    private String lossDateTime;
    private int damageId;
    private String damageType;
    private String descriptionOfLoss;
    private boolean deviceSwitchOn;
    private String placeOfDamage;
    private int consumerServiceRequestID;
    private boolean active;
    private boolean archived;
    private String createdAt;
    private String updatedAt;

    public String getConsumerServiceRequestDetailId() {
        return consumerServiceRequestDetailId;
    }

    public void setConsumerServiceRequestDetailId(String consumerServiceRequestDetailId) {
        this.consumerServiceRequestDetailId = consumerServiceRequestDetailId;
    }

    public String getLossDateTime() {
        return lossDateTime;
    }

    public void setLossDateTime(String lossDateTime) {
        this.lossDateTime = lossDateTime;
    }

    public int getDamageId() {
        return damageId;
    }

    public void setDamageId(int damageId) {
        this.damageId = damageId;
    }

    public String getDamageType() {
        return damageType;
    }

    public void setDamageType(String damageType) {
        this.damageType = damageType;
    }

    public String getDescriptionOfLoss() {
        return descriptionOfLoss;
    }

    public void setDescriptionOfLoss(String descriptionOfLoss) {
        this.descriptionOfLoss = descriptionOfLoss;
    }

    public boolean isDeviceSwitchOn() {
        return deviceSwitchOn;
    }

    public void setDeviceSwitchOn(boolean deviceSwitchOn) {
        this.deviceSwitchOn = deviceSwitchOn;
    }

    public String getPlaceOfDamage() {
        return placeOfDamage;
    }

    public void setPlaceOfDamage(String placeOfDamage) {
        this.placeOfDamage = placeOfDamage;
    }

    public int getConsumerServiceRequestID() {
        return consumerServiceRequestID;
    }

    public void setConsumerServiceRequestID(int consumerServiceRequestID) {
        this.consumerServiceRequestID = consumerServiceRequestID;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isArchived() {
        return archived;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel layout. The private constructor must read
        // string, string, int, string, string, byte and so on in this same sequence, or every
        // later field gets a wrong value.
        dest.writeString(this.consumerServiceRequestDetailId);
        dest.writeString(this.lossDateTime);
        dest.writeInt(this.damageId);
        dest.writeString(this.damageType);
        dest.writeString(this.descriptionOfLoss);
        // Booleans go out as one byte each, 1 for true and 0 for false.
        dest.writeByte(this.deviceSwitchOn ? (byte) 1 : (byte) 0);
        dest.writeString(this.placeOfDamage);
        dest.writeInt(this.consumerServiceRequestID);
        dest.writeByte(this.active ? (byte) 1 : (byte) 0);
        dest.writeByte(this.archived ? (byte) 1 : (byte) 0);
        dest.writeString(this.createdAt);
        dest.writeString(this.updatedAt);
    }

    /**
     * Lets callers build an empty instance with null strings, zero ints and false flags, then fill
     * it through the setters.
     */
    public DamageDetails() {
    }

    /**
     * Mirrors writeToParcel read for read. Reading an int where a string was written would push
     * wrong values into that field and all that follow.
     */
    private DamageDetails(Parcel in) {
        this.consumerServiceRequestDetailId = in.readString();
        this.lossDateTime = in.readString();
        this.damageId = in.readInt();
        this.damageType = in.readString();
        this.descriptionOfLoss = in.readString();
        // Any nonzero byte becomes true.
        this.deviceSwitchOn = in.readByte() != 0;
        this.placeOfDamage = in.readString();
        this.consumerServiceRequestID = in.readInt();
        this.active = in.readByte() != 0;
        this.archived = in.readByte() != 0;
        this.createdAt = in.readString();
        this.updatedAt = in.readString();
    }


}
