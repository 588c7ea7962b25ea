package app.injection.country.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A country the app serves, as the app config lists it under "Countries".
 */
public class Country implements Parcelable {

    @SerializedName("CountryID")
    private int id;

    @SerializedName("CountryName")
    private String name;

    @SerializedName("CountryCode")
    private String code;

    @SerializedName("CountryDialCode")
    private String dialCode;

    @SerializedName("CountryLabel")
    private String label;

    @SerializedName("FlagImageURL")
    private String flagUrl;

    @SerializedName("PhoneDigits")
    private ArrayList<Integer> phoneDigits;

    @SerializedName("PhoneLengths")
    private ArrayList<Integer> phoneLengths;

    @SerializedName("Regions")
    private ArrayList<Region> regions;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getDialCode() {
        return dialCode;
    }

    public String getLabel() {
        return label;
    }

    public String getFlagUrl() {
        return flagUrl;
    }

    public ArrayList<Integer> getPhoneDigits() {
        return phoneDigits;
    }

    public ArrayList<Integer> getPhoneLengths() {
        return phoneLengths;
    }

    public ArrayList<Region> getRegions() {
        return regions;
    }

    public Country() {
    }

    protected Country(Parcel in) {
        id = in.readInt();
        name = in.readString();
        code = in.readString();
        dialCode = in.readString();
        label = in.readString();
        flagUrl = in.readString();
        phoneDigits = in.readArrayList(Integer.class.getClassLoader());
        phoneLengths = in.readArrayList(Integer.class.getClassLoader());
        regions = in.createTypedArrayList(Region.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(dialCode);
        dest.writeString(label);
        dest.writeString(flagUrl);
        dest.writeList(phoneDigits);
        dest.writeList(phoneLengths);
        dest.writeTypedList(regions);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Country> CREATOR = new Creator<Country>() {
        @Override
        public Country createFromParcel(Parcel in) {
            return new Country(in);
        }

        @Override
        public Country[] newArray(int size) {
            return new Country[size];
        }
    };
}
