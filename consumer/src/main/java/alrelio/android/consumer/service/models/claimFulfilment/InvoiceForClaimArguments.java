/*
 * Holds the details gathered for a claim (identifiers, the chosen product, incident and damage
 * information, device state, an approval flag and an optional voice attachment) so they can be
 * passed between Android components as one Parcelable. Callers fill it through the no-argument
 * constructor and setters, and readers use the getters. CREATOR rebuilds a copy from a Parcel
 * through the protected constructor. writeToParcel and that constructor must handle the same
 * fields in the same order, since a Parcel carries no field names.
 */
package alrelio.android.consumer.service.models.claimFulfilment;

import android.os.Parcel;
import android.os.Parcelable;

import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.ProductDetails;

public class InvoiceForClaimArguments implements Parcelable {

    private int consumerID;
    private int consumerProductID;
    private int serviceTypeID;
    private int soldPlanID;
    private String serviceCategory;

    private ProductDetails selectedProductDetails;
    private String incidentDate;
    private int damageId;
    private String damage;
    private String placeOfDamage;
    private String descriptionOfDamage;
    private String placeOfDevice;
    /**
     * Kept as a boolean next to deviceSwitchOn, which is a String; the two are set and parcelled
     * independently, and nothing in this class keeps them in agreement.
     */
    private boolean isDeviceOn;
    private String deviceSwitchOn;
    private boolean isClaimApprovalRequired;

    /**
     * A nested Parcelable that may be left null; writeParcelable and readParcelable carry a null
     * through as null.
     */
    private AttachFile descriptionVoice;

    public InvoiceForClaimArguments() {
    }

    public int getConsumerID() {
        return consumerID;
    }

    public int getConsumerProductID() {
        return consumerProductID;
    }

    public int getSoldPlanID() {
        return soldPlanID;
    }

    public ProductDetails getSelectedProductDetails() {
        return selectedProductDetails;
    }

    public boolean isClaimApprovalRequired() {
        return isClaimApprovalRequired;
    }

    public void setClaimApprovalRequired(boolean claimApprovalRequired) {
        isClaimApprovalRequired = claimApprovalRequired;
    }

    public String getServiceCategory() {
        return serviceCategory;
    }

    public int getServiceTypeID() {
        return serviceTypeID;
    }

    public String getIncidentDate() {
        return incidentDate;
    }

    public int getDamageId() {
        return damageId;
    }

    public String getDamage() {
        return damage;
    }

    public String getPlaceOfDamage() {
        return placeOfDamage;
    }

    public String getDescriptionOfDamage() {
        return descriptionOfDamage;
    }

    public String getPlaceOfDevice() {
        return placeOfDevice;
    }

    public boolean isDeviceOn() {
        return isDeviceOn;
    }

    public String getDeviceSwitchOn() {
        return deviceSwitchOn;
    }

    public void setServiceCategory(String serviceCategory) {
        this.serviceCategory = serviceCategory;
    }

    public void setConsumerID(int consumerID) {
        this.consumerID = consumerID;
    }

    public void setConsumerProductID(int consumerProductID) {
        this.consumerProductID = consumerProductID;
    }

    public void setSoldPlanID(int soldPlanID) {
        this.soldPlanID = soldPlanID;
    }

    public void setServiceTypeID(int serviceTypeID) {
        this.serviceTypeID = serviceTypeID;
    }

    public void setSelectedProductDetails(ProductDetails selectedProductDetails) {
        this.selectedProductDetails = selectedProductDetails;
    }

    public void setIncidentDate(String incidentDate) {
        this.incidentDate = incidentDate;
    }

    public void setDamageId(int damageId) {
        this.damageId = damageId;
    }

    public void setDamage(String damage) {
        this.damage = damage;
    }

    public void setPlaceOfDamage(String placeOfDamage) {
        this.placeOfDamage = placeOfDamage;
    }

    public void setDescriptionOfDamage(String descriptionOfDamage) {
        this.descriptionOfDamage = descriptionOfDamage;
    }

    public void setPlaceOfDevice(String placeOfDevice) {
        this.placeOfDevice = placeOfDevice;
    }

    public void setDeviceOn(boolean deviceOn) {
        isDeviceOn = deviceOn;
    }

    public void setDeviceSwitchOn(String deviceSwitchOn) {
        this.deviceSwitchOn = deviceSwitchOn;
    }

    public AttachFile getDescriptionVoice() {
        return descriptionVoice;
    }

    public void setDescriptionVoice(AttachFile descriptionVoice) {
        this.descriptionVoice = descriptionVoice;
    }

    /**
     * Returns 0 because no field holds a file descriptor, so the parcel needs no special
     * marshalling flags.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all sixteen fields in a fixed sequence: four ints, the service category, the product
     * details, the incident and damage fields, the two booleans as single bytes around
     * deviceSwitchOn, and the voice attachment last. Adding, removing or reordering a line here
     * without the same change in the Parcel constructor moves every later read onto the wrong
     * value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.consumerID);
        dest.writeInt(this.consumerProductID);
        dest.writeInt(this.serviceTypeID);
        dest.writeInt(this.soldPlanID);
        dest.writeString(this.serviceCategory);
        // writeParcelable stores the object's class name before its own fields, which is how
        // readParcelable later finds the matching CREATOR.
        dest.writeParcelable(this.selectedProductDetails, flags);
        dest.writeString(this.incidentDate);
        dest.writeInt(this.damageId);
        dest.writeString(this.damage);
        dest.writeString(this.placeOfDamage);
        dest.writeString(this.descriptionOfDamage);
        dest.writeString(this.placeOfDevice);
        // Booleans go as one byte, true as 1 and false as 0; the constructor reads any nonzero
        // byte back as true.
        dest.writeByte(this.isDeviceOn ? (byte) 1 : (byte) 0);
        dest.writeString(this.deviceSwitchOn);
        dest.writeByte(this.isClaimApprovalRequired ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.descriptionVoice, flags);
    }

    /**
     * Reads values back in exactly the order writeToParcel wrote them. For example, the fifth read
     * is serviceCategory because serviceCategory was the fifth value written.
     */
    protected InvoiceForClaimArguments(Parcel in) {
        this.consumerID = in.readInt();
        this.consumerProductID = in.readInt();
        this.serviceTypeID = in.readInt();
        this.soldPlanID = in.readInt();
        this.serviceCategory = in.readString();
        // The ProductDetails class loader is passed so the Parcel can resolve the class name
        // stored by writeParcelable when it rebuilds the nested object.
        this.selectedProductDetails = in.readParcelable(ProductDetails.class.getClassLoader());
        this.incidentDate = in.readString();
        this.damageId = in.readInt();
        this.damage = in.readString();
        this.placeOfDamage = in.readString();
        this.descriptionOfDamage = in.readString();
        this.placeOfDevice = in.readString();
        this.isDeviceOn = in.readByte() != 0;
        this.deviceSwitchOn = in.readString();
        this.isClaimApprovalRequired = in.readByte() != 0;
        this.descriptionVoice = in.readParcelable(AttachFile.class.getClassLoader());
    }

    /**
     * The Android framework uses this to rebuild instances from a Parcel; newArray only allocates
     * an array of nulls of the requested size.
     */
    public static final Creator<InvoiceForClaimArguments> CREATOR = new Creator<InvoiceForClaimArguments>() {
        @Override
        public InvoiceForClaimArguments createFromParcel(Parcel source) {
            return new InvoiceForClaimArguments(source);
        }

        @Override
        public InvoiceForClaimArguments[] newArray(int size) {
            return new InvoiceForClaimArguments[size];
        }
    };
}
