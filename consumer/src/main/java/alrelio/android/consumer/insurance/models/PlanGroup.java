/*
 * Bundles a list of PlanDetail objects under a group number and a status code, and parcels them
 * together. The PlanDetail list is written as a typed list and restored with PlanDetail.CREATOR.
 * The status helpers read the codes -2 and 0, and isPurchaseAllowed scans the plans' configs.
 */
package alrelio.android.consumer.insurance.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import alrelio.android.consumer.insurance.planPurchase.PlanTypeFactory;
import alrelio.android.consumer.insurance.planPurchase.PlanItem;

/**
 * This Class Represents A Group Of Plans
 */
public class PlanGroup implements Parcelable, PlanItem {

    /**
     * The code treats GroupStatus -2 as purchasable and 0 as purchased. Other values make
     * canBePurchased, canBeActivated and isPurchased all false.
     */
    private int Group, GroupStatus;

    private ArrayList<PlanDetail> PlanObject;

    /**
     * Its only constructor reads from a Parcel. The order is Group, GroupStatus, then the plan
     * list, matching writeToParcel.
     */
    protected PlanGroup(Parcel in) {
        this.Group = in.readInt();
        this.GroupStatus = in.readInt();
        this.PlanObject = in.createTypedArrayList(PlanDetail.CREATOR);
    }

    public int getGroup() {
        return Group;
    }

    public void setGroup(int group) {
        Group = group;
    }

    public int getGroupStatus() {
        return GroupStatus;
    }

    public void setGroupStatus(int groupStatus) {
        GroupStatus = groupStatus;
    }

    public ArrayList<PlanDetail> getPlanObject() {
        return PlanObject;
    }

    public void setPlanObject(ArrayList<PlanDetail> planObject) {
        PlanObject = planObject;
    }

    public static final Parcelable.Creator<PlanGroup> CREATOR = new Parcelable.Creator<PlanGroup>() {
        @Override
        public PlanGroup createFromParcel(Parcel in) {
            return new PlanGroup(in);
        }

        @Override
        public PlanGroup[] newArray(int size) {
            return new PlanGroup[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Group);
        dest.writeInt(this.GroupStatus);
        dest.writeTypedList(this.PlanObject);
    }

    @Override
    public int type(PlanTypeFactory planTypeFactory) {
        return planTypeFactory.getGroupViewType(this);
    }

    // Group status -2: can be purchased, 0: purchased
    public boolean canBePurchased() {
        return getGroupStatus() == -2;
    }

    /**
     * True for both -2 and 0, so a group can be activated whether it is still purchasable or
     * already purchased.
     */
    public boolean canBeActivated() {
        return getGroupStatus() == -2 || getGroupStatus() == 0;
    }

    public boolean isPurchased() {
        return getGroupStatus() == 0;
    }

    /**
     * Returns true at the first plan whose non-null PlanConfig allows purchase, and skips plans
     * that have no config. An empty list gives false. A null list throws NullPointerException in
     * the for-each loop.
     */
    public boolean isPurchaseAllowed() {
        for (PlanDetail planDetail : getPlanObject()) {
            if (planDetail.getPlanConfig() != null && planDetail.getPlanConfig().isPurchasedAllowed())
                return true;
        }

        return false;
    }

}
