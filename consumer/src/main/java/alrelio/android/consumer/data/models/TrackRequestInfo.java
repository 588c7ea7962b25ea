/*
 * Bundles the data needed to track one service request: an access token, the consumer, the
 * consumer's product, country data and the request's numeric ID. The @SerializedName annotations
 * map fields to JSON keys for Gson. Implementing Parcelable lets the object travel between Android
 * components. Parcel reading and writing share one fixed order: consumer, product, country, then
 * the request ID.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.injection.country.model.Country;

import alrelio.consumer.models.user.AccessToken;

public class TrackRequestInfo implements Parcelable {


    /**
     * Rebuilds a TrackRequestInfo from a Parcel through the protected constructor. newArray only
     * allocates an empty typed array.
     */
    public static final Parcelable.Creator<TrackRequestInfo> CREATOR = new Parcelable.Creator<TrackRequestInfo>() {
        @Override
        public TrackRequestInfo createFromParcel(Parcel source) {
            return new TrackRequestInfo(source);
        }

        @Override
        public TrackRequestInfo[] newArray(int size) {
            return new TrackRequestInfo[size];
        }
    };
    @SerializedName("accessToken")
    private AccessToken accessToken;
    @SerializedName("consumer")
    private Consumer consumer;
    /**
     * The JSON key begins with a capital letter while the other keys do not, so renaming this
     * annotation breaks matching with that payload.
     */
    @SerializedName("ConsumerServiceRequestID")
    private int consumerServiceRequestId;
    @SerializedName("consumerProduct")
    private ConsumerProduct consumerProduct;
    @SerializedName("countryData")
    private Country countryData;

    /**
     * Each nested Parcelable is read with its own class's loader so its CREATOR can be found. The
     * int comes last because writeToParcel writes it last.
     */
    protected TrackRequestInfo(Parcel in) {
        this.consumer = in.readParcelable(Consumer.class.getClassLoader());
        this.consumerProduct = in.readParcelable(ConsumerProduct.class.getClassLoader());
        this.countryData = in.readParcelable(Country.class.getClassLoader());
        this.consumerServiceRequestId = in.readInt();
    }

    /**
     * Returns whatever setAccessToken or Gson deserialization assigned; the Parcel constructor
     * does not assign this field.
     */
    public AccessToken getAccessToken() {
        return accessToken;
    }

    public Consumer getConsumer() {
        return consumer;
    }

    public ConsumerProduct getConsumerProduct() {
        return consumerProduct;
    }

    public int getConsumerServiceRequestId() {
        return consumerServiceRequestId;
    }

    public Country getCountryData() {
        return countryData;
    }

    public void setAccessToken(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public void setConsumer(Consumer consumer) {
        this.consumer = consumer;
    }

    public void setConsumerProduct(ConsumerProduct consumerProduct) {
        this.consumerProduct = consumerProduct;
    }

    public void setConsumerServiceRequestId(int consumerServiceRequestId) {
        this.consumerServiceRequestId = consumerServiceRequestId;
    }

    public void setCountryData(Country countryData) {
        this.countryData = countryData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.consumer, flags);
        dest.writeParcelable(this.consumerProduct, flags);
        dest.writeParcelable(this.countryData, flags);
        dest.writeInt(this.consumerServiceRequestId);
    }
}
