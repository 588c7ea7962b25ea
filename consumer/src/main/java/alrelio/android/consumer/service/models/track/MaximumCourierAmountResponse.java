/*
 * Holds one allowed-amount record mapped from JSON keys. It carries a charge with its currency id,
 * symbol and code, tax flags, and product, brand and country ids. Callers can use the public
 * fields directly or the matching getters and setters, because both reach the same state.
 * writeToParcel and the protected Parcel constructor round-trip every field in one fixed order,
 * and CREATOR rebuilds instances from a Parcel.
 */
package alrelio.android.consumer.service.models.track;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MaximumCourierAmountResponse implements Parcelable {

    @SerializedName("SelfCourierAllowedAmountID")
    public int selfCourierAllowedAmountID;
    @SerializedName("BrandID")
    public int brandID;
    /**
     * productID is a long, so it is written with writeLong and read with readLong. Reading it as
     * an int would consume only part of its bytes and misalign every field after it.
     */
    @SerializedName("ProductID")
    public long productID;
    /**
     * charge is stored as a plain int and no scaling or currency conversion is applied here. Its
     * currency is described by the separate currencyID, currencySymbol and currencyCode fields.
     */
    @SerializedName("Charge")
    public int charge;
    @SerializedName("IsTaxable")
    public boolean isTaxable;
    @SerializedName("Active")
    public boolean active;
    @SerializedName("Archived")
    public boolean archived;
    @SerializedName("TaxSlab")
    public int taxSlab;
    @SerializedName("CountryID")
    public int countryID;
    @SerializedName("CurrencyID")
    public int currencyID;
    @SerializedName("CurrencySymbol")
    public String currencySymbol;
    @SerializedName("CurrencyCode")
    public String currencyCode;
    @SerializedName("CreatedDate")
    public String createdDate;
    @SerializedName("UpdatedDate")
    public String updatedDate;

    /**
     * The no-arg constructor leaves the ints and productID at 0, the booleans false and the
     * strings null until they are set.
     */
    public MaximumCourierAmountResponse() {
    }

    public int getBrandID() {
        return brandID;
    }

    public int getCharge() {
        return charge;
    }

    public int getCountryID() {
        return countryID;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public int getCurrencyID() {
        return currencyID;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public long getProductID() {
        return productID;
    }

    public int getSelfCourierAllowedAmountID() {
        return selfCourierAllowedAmountID;
    }

    public int getTaxSlab() {
        return taxSlab;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isArchived() {
        return archived;
    }

    public boolean isTaxable() {
        return isTaxable;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }

    public void setBrandID(int brandID) {
        this.brandID = brandID;
    }

    public void setCharge(int charge) {
        this.charge = charge;
    }

    public void setCountryID(int countryID) {
        this.countryID = countryID;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setCurrencyID(int currencyID) {
        this.currencyID = currencyID;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public void setProductID(long productID) {
        this.productID = productID;
    }

    public void setSelfCourierAllowedAmountID(int selfCourierAllowedAmountID) {
        this.selfCourierAllowedAmountID = selfCourierAllowedAmountID;
    }

    public void setTaxSlab(int taxSlab) {
        this.taxSlab = taxSlab;
    }

    /**
     * The parameter taxable does not shadow the field isTaxable, so the assignment needs no this.
     * isTaxable() reads the same field.
     */
    public void setTaxable(boolean taxable) {
        isTaxable = taxable;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The parcel layout is three ints and a long, then an int, three boolean bytes, three ints and
     * four strings. The constructor below must read these same types in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.selfCourierAllowedAmountID);
        dest.writeInt(this.brandID);
        dest.writeLong(this.productID);
        dest.writeInt(this.charge);
        // Booleans go out as one byte each, 1 or 0, and the constructor reads them back with != 0.
        dest.writeByte(this.isTaxable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.active ? (byte) 1 : (byte) 0);
        dest.writeByte(this.archived ? (byte) 1 : (byte) 0);
        dest.writeInt(this.taxSlab);
        dest.writeInt(this.countryID);
        dest.writeInt(this.currencyID);
        dest.writeString(this.currencySymbol);
        dest.writeString(this.currencyCode);
        dest.writeString(this.createdDate);
        dest.writeString(this.updatedDate);
    }

    /**
     * This constructor is protected rather than private, so a subclass can also be rebuilt from a
     * Parcel by calling it.
     */
    protected MaximumCourierAmountResponse(Parcel in) {
        this.selfCourierAllowedAmountID = in.readInt();
        this.brandID = in.readInt();
        this.productID = in.readLong();
        this.charge = in.readInt();
        this.isTaxable = in.readByte() != 0;
        this.active = in.readByte() != 0;
        this.archived = in.readByte() != 0;
        this.taxSlab = in.readInt();
        this.countryID = in.readInt();
        this.currencyID = in.readInt();
        this.currencySymbol = in.readString();
        this.currencyCode = in.readString();
        this.createdDate = in.readString();
        this.updatedDate = in.readString();
    }

    /**
     * Android locates this public static CREATOR field to unparcel instances. newArray returns an
     * array of the requested size with all slots null.
     */
    public static final Creator<MaximumCourierAmountResponse> CREATOR = new Creator<MaximumCourierAmountResponse>() {
        @Override
        public MaximumCourierAmountResponse createFromParcel(Parcel source) {
            return new MaximumCourierAmountResponse(source);
        }

        @Override
        public MaximumCourierAmountResponse[] newArray(int size) {
            return new MaximumCourierAmountResponse[size];
        }
    };
}
