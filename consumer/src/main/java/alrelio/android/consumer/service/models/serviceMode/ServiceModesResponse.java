/*
 * Carries a service-modes reply: the list of modes, a default mode number, location and vendor
 * lists, brand, partner and delivery numbers, flags, a no-service message, instructions and
 * contact details. Gson fills the fields from JSON, with three keys remapped by @SerializedName.
 * The Parcel constructor and writeToParcel copy the same nineteen fields in one fixed order so the
 * object can move between components. The getters and setters read or replace fields directly,
 * with no checks.
 */
package alrelio.android.consumer.service.models.serviceMode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import alrelio.android.consumer.data.models.Brand;
import alrelio.android.consumer.data.models.SupportInfo;
import alrelio.android.consumer.data.models.Vendor;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;
import alrelio.android.consumer.service.models.serviceRequests.DropOffInstructions;
import alrelio.android.consumer.service.models.serviceRequests.PickupInstructions;
import alrelio.android.consumer.service.models.track.ServiceLocation;

public class ServiceModesResponse implements Parcelable {

    private ArrayList<ServiceMode> modes;
    /**
     * Under Gson's default naming the JSON key is the field name as written, so renaming an
     * unannotated field such as this one stops it from being filled.
     */
    private int DefaultMode;
    private ArrayList<ServiceCenter> serviceLocations;

    private ArrayList<ServiceLocation> selfCourierServiceLocations;
    /**
     * Nothing derives this count from the location lists. It holds whatever value was received or
     * set, and may differ from their sizes.
     */
    private int serviceLocationCount;
    private ArrayList<ServiceCenter> dropOffLocations;

    private Brand brand;

    private int PartnerID;

    private int PartnerServiceLocationID;

    private int DeliveryMode;
    private boolean isChooseLogisticsPartner;
    private boolean isDedicatedDialog;
    private ArrayList<Vendor> VendorList;
    private ArrayList<Vendor> dropOffVendorList;
    /**
     * The true initializer covers a reply that omits the key. Any JSON value present or any Parcel
     * value replaces it.
     */
    private boolean isServiceable = true;
    private String NoServiceMessage;

    /**
     * The JSON key "configInstructions" fills pickupInstructions, so the Java name can change but
     * the key string must stay.
     */
    @SerializedName("configInstructions")
    private PickupInstructions pickupInstructions;

    @SerializedName("dropOffInstructions")
    private DropOffInstructions dropOffInstructions;


    /**
     * Filled from the capitalised key "ContactDetails", not from the field's own name.
     */
    @SerializedName("ContactDetails")
    private SupportInfo contactDetails;

    /**
     * Used by Gson so that field initializers, such as isServiceable = true, are applied when a
     * key is absent from the response.
     */
    private ServiceModesResponse() {
    }


    /**
     * Reads in exactly the order writeToParcel writes. createTypedArrayList returns null where a
     * null list was written, so each list can come back null.
     */
    protected ServiceModesResponse(Parcel in) {
        modes = in.createTypedArrayList(ServiceMode.CREATOR);
        DefaultMode = in.readInt();
        serviceLocations = in.createTypedArrayList(ServiceCenter.CREATOR);
        selfCourierServiceLocations = in.createTypedArrayList(ServiceLocation.CREATOR);
        serviceLocationCount = in.readInt();
        dropOffLocations = in.createTypedArrayList(ServiceCenter.CREATOR);
        // readParcelable uses the class name stored by writeParcelable and the given loader to
        // rebuild the object. A null that was written comes back as null.
        brand = in.readParcelable(Brand.class.getClassLoader());
        PartnerID = in.readInt();
        PartnerServiceLocationID = in.readInt();
        DeliveryMode = in.readInt();
        isChooseLogisticsPartner = in.readByte() != 0;
        isDedicatedDialog = in.readByte() != 0;
        VendorList = in.createTypedArrayList(Vendor.CREATOR);
        dropOffVendorList = in.createTypedArrayList(Vendor.CREATOR);
        // Here the stored byte decides the flag, so the field's true default does not survive a
        // Parcel round trip if false was written.
        isServiceable = in.readByte() != 0;
        NoServiceMessage = in.readString();
        pickupInstructions = in.readParcelable(PickupInstructions.class.getClassLoader());
        dropOffInstructions = in.readParcelable(DropOffInstructions.class.getClassLoader());
        contactDetails = in.readParcelable(SupportInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field sequence must mirror the constructor. Swapping two same-typed writes, for
        // example PartnerID and DeliveryMode, would still read without error but silently exchange
        // their values.
        dest.writeTypedList(modes);
        dest.writeInt(DefaultMode);
        dest.writeTypedList(serviceLocations);
        dest.writeTypedList(selfCourierServiceLocations);
        dest.writeInt(serviceLocationCount);
        dest.writeTypedList(dropOffLocations);
        // writeParcelable records the object's class before its contents, which readParcelable
        // needs in order to pick the right creator.
        dest.writeParcelable(brand, flags);
        dest.writeInt(PartnerID);
        dest.writeInt(PartnerServiceLocationID);
        dest.writeInt(DeliveryMode);
        dest.writeByte((byte) (isChooseLogisticsPartner ? 1 : 0));
        dest.writeByte((byte) (isDedicatedDialog ? 1 : 0));
        dest.writeTypedList(VendorList);
        dest.writeTypedList(dropOffVendorList);
        dest.writeByte((byte) (isServiceable ? 1 : 0));
        dest.writeString(NoServiceMessage);
        dest.writeParcelable(pickupInstructions, flags);
        dest.writeParcelable(dropOffInstructions, flags);
        dest.writeParcelable(contactDetails, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR is the entry point the framework uses to rebuild instances from a Parcel. newArray
     * only sizes an empty typed array.
     */
    public static final Creator<ServiceModesResponse> CREATOR = new Creator<ServiceModesResponse>() {
        @Override
        public ServiceModesResponse createFromParcel(Parcel in) {
            return new ServiceModesResponse(in);
        }

        @Override
        public ServiceModesResponse[] newArray(int size) {
            return new ServiceModesResponse[size];
        }
    };

    public boolean isServiceable() {
        return isServiceable;
    }

    /**
     * Overrides both the default and any parsed value.
     */
    public void setServiceable(boolean serviceable) {
        isServiceable = serviceable;
    }

    public boolean isChooseLogisticsPartner() {
        return isChooseLogisticsPartner;
    }

    public void setChooseLogisticsPartner(boolean chooseLogisticsPartner) {
        isChooseLogisticsPartner = chooseLogisticsPartner;
    }

    public boolean isDedicatedDialog() {
        return isDedicatedDialog;
    }

    public void setDedicatedDialog(boolean dedicatedDialog) {
        isDedicatedDialog = dedicatedDialog;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list show through
     * getVendorList.
     */
    public void setVendorList(ArrayList<Vendor> vendorList) {
        this.VendorList = vendorList;
    }

    public ArrayList<Vendor> getVendorList() {
        return VendorList;
    }

    /**
     * Returns the internal list itself, so edits to it change this response. It is null if the
     * reply held no modes key and no setter was called.
     */
    public ArrayList<ServiceMode> getModes() {
        return modes;
    }

    public void setModes(ArrayList<ServiceMode> modes) {
        this.modes = modes;
    }

    /**
     * Returned as received, with no check that it matches any entry in modes.
     */
    public int getDefaultMode() {
        return DefaultMode;
    }

    public void setDefaultMode(int defaultMode) {
        DefaultMode = defaultMode;
    }

    public ArrayList<ServiceCenter> getServiceLocations() {
        return serviceLocations;
    }

    public void setServiceLocations(ArrayList<ServiceCenter> serviceLocations) {
        this.serviceLocations = serviceLocations;
    }

    /**
     * The same element type as serviceLocations but a separate list, parcelled on its own after
     * serviceLocationCount.
     */
    public ArrayList<ServiceCenter> getDropOffLocations() {
        return dropOffLocations;
    }

    public void setDropOffLocations(ArrayList<ServiceCenter> dropOffLocations) {
        this.dropOffLocations = dropOffLocations;
    }

    public int getServiceLocationCount() {
        return serviceLocationCount;
    }

    public void setServiceLocationCount(int serviceLocationCount) {
        this.serviceLocationCount = serviceLocationCount;
    }

    public Brand getBrand() {
        return brand;
    }

    public void setBrand(Brand brand) {
        this.brand = brand;
    }

    public int getPartnerID() {
        return PartnerID;
    }

    public void setPartnerID(int partnerID) {
        PartnerID = partnerID;
    }

    public int getDeliveryMode() {
        return DeliveryMode;
    }

    public void setDeliveryMode(int deliveryMode) {
        DeliveryMode = deliveryMode;
    }

    public String getNoServiceMessage() {
        return NoServiceMessage;
    }

    public void setNoServiceMessage(String noServiceMessage) {
        NoServiceMessage = noServiceMessage;
    }

    public PickupInstructions getPickupInstructions() {
        return pickupInstructions;
    }

    public void setPickupInstructions(PickupInstructions pickupInstructions) {
        this.pickupInstructions = pickupInstructions;
    }

    public DropOffInstructions getDropOffInstructions() {
        return dropOffInstructions;
    }

    public void setDropOffInstructions(DropOffInstructions dropOffInstructions) {
        this.dropOffInstructions = dropOffInstructions;
    }

    public int getPartnerServiceLocationID() {
        return PartnerServiceLocationID;
    }

    public void setPartnerServiceLocationID(int partnerServiceLocationID) {
        PartnerServiceLocationID = partnerServiceLocationID;
    }

    /**
     * Can be null when the reply lacks "ContactDetails". writeToParcel still writes it, and the
     * constructor reads it back as null.
     */
    public SupportInfo getContactDetails() {
        return contactDetails;
    }

    public void setContactDetails(SupportInfo contactDetails) {
        this.contactDetails = contactDetails;
    }

    public ArrayList<Vendor> getDropOffVendorList() {
        return dropOffVendorList;
    }

    public void setDropOffVendorList(ArrayList<Vendor> dropOffVendorList) {
        this.dropOffVendorList = dropOffVendorList;
    }

    /**
     * Unlike the other location lists, this one holds ServiceLocation elements and is parcelled
     * with ServiceLocation.CREATOR.
     */
    public ArrayList<ServiceLocation> getSelfCourierServiceLocations() {
        return selfCourierServiceLocations;
    }

    public void setSelfCourierServiceLocations(ArrayList<ServiceLocation> selfCourierServiceLocations) {
        this.selfCourierServiceLocations = selfCourierServiceLocations;
    }

}
