package app.injection.country.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A country the app serves, as the app config lists it under "Countries".
 */
public class Country {

    @SerializedName("CountryID")
    private int id;

    @SerializedName("CountryName")
    private String name;

    @SerializedName("CountryCode")
    private String code;

    @SerializedName("CountryDialCode")
    private String dialCode;

    @SerializedName("Label")
    private String label;

    @SerializedName("FlagURL")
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
}
