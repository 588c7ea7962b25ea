package app.injection.country.model;

import com.google.gson.annotations.SerializedName;

/**
 * A region of a country, with the currency used there.
 */
public class Region {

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
}
