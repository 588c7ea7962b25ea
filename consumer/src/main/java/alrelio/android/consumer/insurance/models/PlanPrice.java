/*
 * Holds one price entry for a plan: its own id, the plan's id, an integer price, and three text
 * fields for a type, a value and a creation date. The fields carry no Gson annotations, so a
 * mapper that uses field names, such as Gson with its default naming, would look for the keys
 * spelled exactly as the capitalized fields. Parceling writes three ints and then three strings,
 * and the private constructor reads them back in that order.
 */
package alrelio.android.consumer.insurance.models;

import android.os.Parcel;
import android.os.Parcelable;

public class PlanPrice implements Parcelable {
    /**
     * CREATOR is the entry point Android uses to rebuild a PlanPrice from a Parcel. It delegates
     * to the private constructor.
     */
    public static final Parcelable.Creator<PlanPrice> CREATOR = new Parcelable.Creator<PlanPrice>() {
        @Override
        public PlanPrice createFromParcel(Parcel source) {
            return new PlanPrice(source);
        }

        @Override
        public PlanPrice[] newArray(int size) {
            return new PlanPrice[size];
        }
    };
    private int PlanPriceID;
    private int PlanID;
    /**
     * This field shares the class's name, which Java allows. Inside the class, the bare name
     * PlanPrice in an expression refers to this int.
     */
    private int PlanPrice;
    private String Type;
    private String Value;
    private String CreatedDate;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.PlanPriceID);
        dest.writeInt(this.PlanID);
        dest.writeInt(this.PlanPrice);
        dest.writeString(this.Type);
        dest.writeString(this.Value);
        dest.writeString(this.CreatedDate);
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public int getPlanID() {
        return PlanID;
    }

    public int getPlanPrice() {
        return PlanPrice;
    }

    public int getPlanPriceID() {
        return PlanPriceID;
    }

    public String getType() {
        return Type;
    }

    public String getValue() {
        return Value;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public void setPlanID(int planID) {
        PlanID = planID;
    }

    public void setPlanPrice(int planPrice) {
        PlanPrice = planPrice;
    }

    public void setPlanPriceID(int planPriceID) {
        PlanPriceID = planPriceID;
    }

    public void setType(String type) {
        Type = type;
    }

    public void setValue(String value) {
        Value = value;
    }

    /**
     * Must read with the same types in the same order as writeToParcel. Swapping two readInt calls
     * would silently exchange, for example, PlanID and PlanPrice.
     */
    private PlanPrice(Parcel in) {
        this.PlanPriceID = in.readInt();
        this.PlanID = in.readInt();
        this.PlanPrice = in.readInt();
        this.Type = in.readString();
        this.Value = in.readString();
        this.CreatedDate = in.readString();
    }
}
