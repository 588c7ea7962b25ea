/*
 * Holds a brand's numeric id and name. Gson fills it from the BrandID and BrandName JSON keys, and
 * it travels between Android components as a Parcelable.
 */
package alrelio.android.consumer.ownership.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Object which holds the details of brand for consumer product.
 */

public class Brand implements Parcelable {

    public static final Creator<Brand> CREATOR = new Creator<Brand>() {
        @Override
        public Brand createFromParcel(Parcel in) {
            return new Brand(in);
        }

        @Override
        public Brand[] newArray(int size) {
            return new Brand[size];
        }
    };
    @SerializedName("BrandID")
    private int BrandID;
    @SerializedName("BrandName")
    private String BrandName;

    public int getBrandID() {
        return BrandID;
    }

    public void setBrandID(int brandID) {
        BrandID = brandID;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String brandName) {
        BrandName = brandName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.BrandID);
        dest.writeString(this.BrandName);
    }

    /**
     * Reads in the same order as writeToParcel, the id and then the name. Changing one order
     * without the other would misread the values.
     */
    private Brand(Parcel in) {
        this.BrandID = in.readInt();
        this.BrandName = in.readString();
    }
}
