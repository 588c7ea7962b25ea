/*
 * Holds a logistics partner selection: partner and service-location IDs, a delivery mode number,
 * two vendor lists and three boolean flags, with a getter and setter for each field. It is
 * Parcelable so the whole object, lists included, can pass between Android components. CREATOR
 * rebuilds it through a private Parcel constructor, while other code builds it with the public
 * no-argument constructor and setters.
 */
package alrelio.android.consumer.service.models.serviceLocations;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import alrelio.android.consumer.data.models.Vendor;

public class LogisticsPartnerResponse implements Parcelable {

    private int PartnerID;
    private int PartnerServiceLocationID;
    /**
     * Vendor must be Parcelable with its own CREATOR, because both vendor lists are written as
     * typed lists and rebuilt with Vendor.CREATOR.
     */
    private ArrayList<Vendor> VendorList;
    /**
     * A plain int that this class only stores and parcels, without interpreting it.
     */
    private int DeliveryMode;
    private ArrayList<Vendor> dropOffVendorList;
    private boolean isShowLPS;
    private boolean isChooseLogisticsPartner;
    private boolean isDedicatedDialog;

    public int getDeliveryMode() {
        return DeliveryMode;
    }

    public ArrayList<Vendor> getDropOffVendorList() {
        return dropOffVendorList;
    }

    public int getPartnerID() {
        return PartnerID;
    }

    public int getPartnerServiceLocationID() {
        return PartnerServiceLocationID;
    }

    public ArrayList<Vendor> getVendorList() {
        return VendorList;
    }

    public boolean isChooseLogisticsPartner() {
        return isChooseLogisticsPartner;
    }

    public boolean isDedicatedDialog() {
        return isDedicatedDialog;
    }

    public boolean isShowLPS() {
        return isShowLPS;
    }

    public void setChooseLogisticsPartner(boolean chooseLogisticsPartner) {
        isChooseLogisticsPartner = chooseLogisticsPartner;
    }

    public void setDedicatedDialog(boolean dedicatedDialog) {
        isDedicatedDialog = dedicatedDialog;
    }

    public void setDeliveryMode(int deliveryMode) {
        DeliveryMode = deliveryMode;
    }

    public void setDropOffVendorList(ArrayList<Vendor> dropOffVendorList) {
        this.dropOffVendorList = dropOffVendorList;
    }

    public void setPartnerID(int partnerID) {
        PartnerID = partnerID;
    }

    public void setPartnerServiceLocationID(int partnerServiceLocationID) {
        PartnerServiceLocationID = partnerServiceLocationID;
    }

    public void setShowLPS(boolean showLPS) {
        isShowLPS = showLPS;
    }

    public void setVendorList(ArrayList<Vendor> vendorList) {
        VendorList = vendorList;
    }

    public LogisticsPartnerResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order differs from the field declaration order: the three ints come first, then
     * the flags as bytes in the order isChooseLogisticsPartner, isDedicatedDialog, isShowLPS, and
     * then the two lists. The private constructor follows exactly this sequence, so any change
     * must be made in both places or later values are read from the wrong position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.PartnerID);
        dest.writeInt(this.PartnerServiceLocationID);
        dest.writeInt(this.DeliveryMode);
        dest.writeByte(this.isChooseLogisticsPartner ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDedicatedDialog ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShowLPS ? (byte) 1 : (byte) 0);
        // A typed list writes its size and then each Vendor's own fields. A null list is written
        // as a marker, so createTypedArrayList returns null instead of an empty list.
        dest.writeTypedList(this.VendorList);
        dest.writeTypedList(this.dropOffVendorList);
    }

    private LogisticsPartnerResponse(Parcel in) {
        this.PartnerID = in.readInt();
        this.PartnerServiceLocationID = in.readInt();
        this.DeliveryMode = in.readInt();
        this.isChooseLogisticsPartner = in.readByte() != 0;
        this.isDedicatedDialog = in.readByte() != 0;
        this.isShowLPS = in.readByte() != 0;
        this.VendorList = in.createTypedArrayList(Vendor.CREATOR);
        this.dropOffVendorList = in.createTypedArrayList(Vendor.CREATOR);
    }

    public static final Creator<LogisticsPartnerResponse> CREATOR = new Creator<LogisticsPartnerResponse>() {
        @Override
        public LogisticsPartnerResponse createFromParcel(Parcel source) {
            return new LogisticsPartnerResponse(source);
        }

        @Override
        public LogisticsPartnerResponse[] newArray(int size) {
            return new LogisticsPartnerResponse[size];
        }
    };
}
