/*
 * Bundles a consumer, its product, country data and access token into one object. Gson can fill it
 * from JSON through the @SerializedName keys, and Android can pass it between components as a
 * Parcelable. The getters and setters only read and write the four fields. writeToParcel and the
 * Parcel constructor must keep one shared field order, and CREATOR is the hook the framework uses
 * to rebuild an instance from a Parcel.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.injection.country.model.Country;

import alrelio.consumer.models.user.AccessToken;

public class ConsumerInfo implements Parcelable {


    public AccessToken getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public Country getCountryData() {
        return countryData;
    }

    public void setCountryData(Country countryData) {
        this.countryData = countryData;
    }



    @SerializedName("countryData")
    private Country countryData;

    @SerializedName("consumer")
    private Consumer consumer;

    @SerializedName("consumerProduct")
    private ConsumerProduct consumerProduct;

    @SerializedName("accessToken")
    private AccessToken  accessToken;


    public Consumer getConsumer() {
        return consumer;
    }

    public void setConsumer(Consumer consumer) {
        this.consumer = consumer;
    }

    public ConsumerProduct getConsumerProduct() {
        return consumerProduct;
    }

    public void setConsumerProduct(ConsumerProduct consumerProduct) {
        this.consumerProduct = consumerProduct;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is consumer, consumerProduct, countryData, then accessToken, and the
        // Parcel constructor must read in that order. writeParcelable and writeValue accept null,
        // and the matching reads then return null.
        dest.writeParcelable(this.consumer, flags);
        dest.writeParcelable(this.consumerProduct, flags);
        dest.writeParcelable(this.countryData, flags);
        dest.writeValue(this.accessToken);
    }


    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. Each read passes the
     * class loader of the expected type so the nested object's class can be resolved.
     */
    protected ConsumerInfo(Parcel in) {
        this.consumer = in.readParcelable(Consumer.class.getClassLoader());
        this.consumerProduct = in.readParcelable(ConsumerProduct.class.getClassLoader());
        this.countryData = in.readParcelable(Country.class.getClassLoader());
        this.accessToken = (AccessToken) in.readValue(AccessToken.class.getClassLoader());
    }

    public static final Creator<ConsumerInfo> CREATOR = new Creator<ConsumerInfo>() {
        @Override
        public ConsumerInfo createFromParcel(Parcel source) {
            return new ConsumerInfo(source);
        }

        @Override
        public ConsumerInfo[] newArray(int size) {
            return new ConsumerInfo[size];
        }
    };

}
