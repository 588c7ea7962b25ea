/*
 * Holds one price-chart record parsed from JSON by Gson and lets it travel between Android
 * components as a Parcelable. Each @SerializedName key maps a capitalised JSON field onto a
 * member. writeToParcel flattens the thirteen fields into a Parcel in a fixed sequence, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same sequence. Every field
 * has a plain getter and setter that does no checking.
 */
package alrelio.android.consumer.service.serviceEstimator.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PriceCard implements Parcelable {

    @SerializedName("ProductPriceChartID")
    private int productPriceChartID;

    @SerializedName("ProductSubCategoryID")
    private int productSubCategoryID;

    @SerializedName("BrandID")
    private int brandID;

    @SerializedName("Level1")
    private int level1;

    @SerializedName("Level2")
    private int level2;

    @SerializedName("Level3")
    private int level3;

    @SerializedName("PremiumCharge")
    private int premiumCharge;

    @SerializedName("PickupDrop")
    private int pickupDrop;

    @SerializedName("IsNewlyAdded")
    private boolean isNewlyAdded;

    @SerializedName("CreatedDate")
    private String createdDate;

    @SerializedName("CountryID")
    private int countryID;

    @SerializedName("CurrencyID")
    private int CurrencyID;

    @SerializedName("CurrencyCode")
    private String CurrencyCode;

    /**
     * Rebuilds a card from a Parcel. The reads must mirror writeToParcel exactly in order and
     * type, because a Parcel carries no field names and one mismatch shifts every later value.
     */
    protected PriceCard(Parcel in) {
        productPriceChartID = in.readInt();
        productSubCategoryID = in.readInt();
        brandID = in.readInt();
        level1 = in.readInt();
        level2 = in.readInt();
        level3 = in.readInt();
        premiumCharge = in.readInt();
        pickupDrop = in.readInt();
        // The boolean travels as a single byte, 1 for true and 0 for false, so any non-zero byte
        // reads back as true.
        isNewlyAdded = in.readByte() != 0;
        // readString returns null when null was written, so a missing created date or currency
        // code comes back as null.
        createdDate = in.readString();
        countryID = in.readInt();
        CurrencyID = in.readInt();
        CurrencyCode = in.readString();
    }

    /**
     * Android calls this factory to rebuild single cards and arrays of cards when it unpacks a
     * Parcel.
     */
    public static final Creator<PriceCard> CREATOR = new Creator<PriceCard>() {
        @Override
        public PriceCard createFromParcel(Parcel in) {
            return new PriceCard(in);
        }

        @Override
        public PriceCard[] newArray(int size) {
            return new PriceCard[size];
        }
    };

    public int getBrandID() {
        return brandID;
    }

    public int getCountryID() {
        return countryID;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getCurrencyCode() {
        return CurrencyCode;
    }

    public int getCurrencyID() {
        return CurrencyID;
    }

    public int getLevel1() {
        return level1;
    }

    public int getLevel2() {
        return level2;
    }

    public int getLevel3() {
        return level3;
    }

    public int getPickupDrop() {
        return pickupDrop;
    }

    public int getPremiumCharge() {
        return premiumCharge;
    }

    public int getProductPriceChartID() {
        return productPriceChartID;
    }

    public int getProductSubCategoryID() {
        return productSubCategoryID;
    }

    public boolean isIsNewlyAdded() {
        return isNewlyAdded;
    }

    public void setBrandID(int brandID) {
        this.brandID = brandID;
    }

    public void setCountryID(int countryID) {
        this.countryID = countryID;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setCurrencyCode(String currencyCode) {
        CurrencyCode = currencyCode;
    }

    public void setCurrencyID(int currencyID) {
        CurrencyID = currencyID;
    }

    public void setIsNewlyAdded(boolean isNewlyAdded) {
        this.isNewlyAdded = isNewlyAdded;
    }

    public void setLevel1(int level1) {
        this.level1 = level1;
    }

    public void setLevel2(int level2) {
        this.level2 = level2;
    }

    public void setLevel3(int level3) {
        this.level3 = level3;
    }

    public void setPickupDrop(int pickupDrop) {
        this.pickupDrop = pickupDrop;
    }

    public void setPremiumCharge(int premiumCharge) {
        this.premiumCharge = premiumCharge;
    }

    public void setProductPriceChartID(int productPriceChartID) {
        this.productPriceChartID = productPriceChartID;
    }

    public void setProductSubCategoryID(int productSubCategoryID) {
        this.productSubCategoryID = productSubCategoryID;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them. A new field must be added
     * at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(productPriceChartID);
        dest.writeInt(productSubCategoryID);
        dest.writeInt(brandID);
        dest.writeInt(level1);
        dest.writeInt(level2);
        dest.writeInt(level3);
        dest.writeInt(premiumCharge);
        dest.writeInt(pickupDrop);
        dest.writeByte((byte) (isNewlyAdded ? 1 : 0));
        dest.writeString(createdDate);
        dest.writeInt(countryID);
        dest.writeInt(CurrencyID);
        dest.writeString(CurrencyCode);
    }
}
