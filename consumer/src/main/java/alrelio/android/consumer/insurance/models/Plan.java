/*
 * Plan record that Gson fills from JSON through its @SerializedName keys and that moves between
 * Android components as a Parcelable. The Parcel constructor and writeToParcel must handle the
 * fields in the same order, and that order is not the order in which the fields are declared. The
 * price list and meta object are nested Parcelables, carried by their own CREATOR and class
 * loader.
 */
package alrelio.android.consumer.insurance.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Plan implements Parcelable {

    @Expose
    @SerializedName("planPrice")
    private List<PlanPrice> planPrice = null;
    @Expose
    @SerializedName("PlanID")
    private int planID;
    @Expose
    @SerializedName("PlanCode")
    private String planCode;
    @Expose
    @SerializedName("PlanName")
    private String planName;
    @Expose
    @SerializedName("PlanType")
    private String planType;
    @Expose
    @SerializedName("FulfillerID")
    private int fulfillerID;
    @Expose
    @SerializedName("Active")
    private boolean active;
    @Expose
    @SerializedName("Archived")
    private boolean archived;
    @Expose
    @SerializedName("CreatedDate")
    private String createdDate;
    @Expose
    @SerializedName("planMeta")
    private PlanMeta planMeta;

    public String getCreatedDate() {
        return createdDate;
    }

    public int getFulfillerID() {
        return fulfillerID;
    }

    public String getPlanCode() {
        return planCode;
    }

    public int getPlanID() {
        return planID;
    }

    public PlanMeta getPlanMeta() {
        return planMeta;
    }

    public String getPlanName() {
        return planName;
    }

    public List<PlanPrice> getPlanPrice() {
        return planPrice;
    }

    public String getPlanType() {
        return planType;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isArchived() {
        return archived;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setFulfillerID(int fulfillerID) {
        this.fulfillerID = fulfillerID;
    }

    public void setPlanCode(String planCode) {
        this.planCode = planCode;
    }

    public void setPlanID(int planID) {
        this.planID = planID;
    }

    public void setPlanMeta(PlanMeta planMeta) {
        this.planMeta = planMeta;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public void setPlanPrice(List<PlanPrice> planPrice) {
        this.planPrice = planPrice;
    }

    public void setPlanType(String planType) {
        this.planType = planType;
    }

    /**
     * Reads in the order planID, code, name, type, fulfillerID, active, archived, date, meta,
     * prices, mirroring writeToParcel, so price is read last even though it is declared first.
     */
    Plan(Parcel in) {
        this.planID = in.readInt();
        this.planCode = in.readString();
        this.planName = in.readString();
        this.planType = in.readString();
        this.fulfillerID = in.readInt();
        // Booleans travel as single bytes, so any nonzero byte reads as true; writeToParcel writes
        // 1 for true and 0 for false.
        this.active = in.readByte() != 0;
        this.archived = in.readByte() != 0;
        this.createdDate = in.readString();
        // PlanMeta's class loader is needed to instantiate the nested Parcelable; a null planMeta
        // written by writeParcelable reads back as null.
        this.planMeta = in.readParcelable(PlanMeta.class.getClassLoader());
        // Rebuilds the list with PlanPrice.CREATOR; a null list that was written reads back as
        // null, not empty.
        this.planPrice = in.createTypedArrayList(PlanPrice.CREATOR);
    }

    public static final Creator<Plan> CREATOR = new Creator<Plan>() {
        @Override
        public Plan createFromParcel(Parcel source) {
            return new Plan(source);
        }

        @Override
        public Plan[] newArray(int size) {
            return new Plan[size];
        }
    };

    /**
     * Any change to the field order here must be made in the Parcel constructor as well, or every
     * field after the change will be decoded wrongly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.planID);
        dest.writeString(this.planCode);
        dest.writeString(this.planName);
        dest.writeString(this.planType);
        dest.writeInt(this.fulfillerID);
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeByte((byte) (archived ? 1 : 0));
        dest.writeString(this.createdDate);
        dest.writeParcelable(this.planMeta, flags);
        dest.writeTypedList(this.planPrice);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
