package app.injection.country.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A region of a country, with the currency used there.
 */
public class Region implements Parcelable {

    @SerializedName("RegionID")
    private int regionId;

    @SerializedName("CurrencyCode")
    private String currencyCode;

    public int getRegionId() {
        return regionId;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    protected Region(Parcel in) {
        regionId = in.readInt();
        currencyCode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(regionId);
        dest.writeString(currencyCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Region> CREATOR = new Creator<Region>() {
        @Override
        public Region createFromParcel(Parcel in) {
            return new Region(in);
        }

        @Override
        public Region[] newArray(int size) {
            return new Region[size];
        }
    };
}
