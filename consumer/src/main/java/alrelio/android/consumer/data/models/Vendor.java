/*
 * Describes one vendor: its ID, internal and display names, priority, remark, a document-required
 * flag held as an int, and drop-off instructions. The class implements Parcelable so instances can
 * be passed between Android components. writeToParcel and the Parcel constructor walk the fields
 * in one shared order that differs from the declaration order. That order is ID, name, display
 * name, priority, remark, document flag, instructions. Both sides must change together.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import alrelio.android.consumer.service.models.serviceRequests.DropOffInstructions;

public class Vendor implements Parcelable {
    /**
     * Rebuilds a Vendor from a Parcel through the protected constructor. newArray only allocates
     * an empty typed array of the requested size.
     */
    public static final Parcelable.Creator<Vendor> CREATOR = new Parcelable.Creator<Vendor>() {
        @Override
        public Vendor createFromParcel(Parcel source) {
            return new Vendor(source);
        }

        @Override
        public Vendor[] newArray(int size) {
            return new Vendor[size];
        }
    };
    private DropOffInstructions VendorInstructions;
    private String DisplayName;
    private int Priority;
    private String VendorName;
    private String VendorRemark;
    private int VendorID;
    /**
     * The document-required flag is an int rather than a boolean. Callers get the raw number from
     * getIsDocRequired and must interpret it themselves.
     */
    private int isDocRequired;

    /**
     * Reads each value in the order writeToParcel writes it, starting with VendorID rather than
     * the first declared field. The nested instructions are read last with their own class's
     * loader so their CREATOR can be found. A null written there comes back as null.
     */
    protected Vendor(Parcel in) {
        this.VendorID = in.readInt();
        this.VendorName = in.readString();
        this.DisplayName = in.readString();
        this.Priority = in.readInt();
        this.VendorRemark = in.readString();
        this.isDocRequired = in.readInt();
        this.VendorInstructions = in.readParcelable(DropOffInstructions.class.getClassLoader());
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public int getIsDocRequired() {
        return isDocRequired;
    }

    public int getPriority() {
        return Priority;
    }

    public int getVendorID() {
        return VendorID;
    }

    public DropOffInstructions getVendorInstructions() {
        return VendorInstructions;
    }

    public String getVendorName() {
        return VendorName;
    }

    public String getVendorRemark() {
        return VendorRemark;
    }

    public void setDisplayName(String DisplayName) {
        this.DisplayName = DisplayName;
    }

    public void setIsDocRequired(int isDocRequired) {
        this.isDocRequired = isDocRequired;
    }

    public void setPriority(int Priority) {
        this.Priority = Priority;
    }

    public void setVendorID(int VendorID) {
        this.VendorID = VendorID;
    }

    public void setVendorInstructions(DropOffInstructions VendorInstructions) {
        this.VendorInstructions = VendorInstructions;
    }

    public void setVendorName(String VendorName) {
        this.VendorName = VendorName;
    }

    public void setVendorRemark(String VendorRemark) {
        this.VendorRemark = VendorRemark;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.VendorID);
        dest.writeString(this.VendorName);
        dest.writeString(this.DisplayName);
        dest.writeInt(this.Priority);
        dest.writeString(this.VendorRemark);
        dest.writeInt(this.isDocRequired);
        dest.writeParcelable(this.VendorInstructions, flags);
    }
}
