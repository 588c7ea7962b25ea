package alrelio.android.consumer.payment.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The amount a consumer has to pay for a service request or a set of plans, with the payment
 * process id, gateway and currency it is to be paid in. The same object is sent back to ask for
 * the payment status or to update a request ("action").
 */
public class ConsumerPayableAmount implements Parcelable {

    @SerializedName("amount")
    private String amount;
    @SerializedName("id")
    private String id;
    @SerializedName("status")
    private String status;
    @SerializedName("apiKey")
    private String apiKey;
    @SerializedName("gateway")
    private String gateway;
    @SerializedName("paymentUrl")
    private String paymentUrl;
    @SerializedName("redirectUrl")
    private String redirectUrl;
    @SerializedName("CountryID")
    private int countryID;
    @SerializedName("CurrencyID")
    private int currencyID;
    @SerializedName("CurrencyCode")
    private String currencyCode;
    @SerializedName("ConsumerServiceRequestID")
    private int consumerServiceRequestID;
    @SerializedName("ConsumerID")
    private int consumerId;
    @SerializedName("action")
    private String action;

    public String getAmount() {
        return amount;
    }

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getGateway() {
        return gateway;
    }

    public String getPaymentUrl() {
        return paymentUrl;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public int getCountryID() {
        return countryID;
    }

    public int getCurrencyID() {
        return currencyID;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setConsumerServiceRequestID(int consumerServiceRequestID) {
        this.consumerServiceRequestID = consumerServiceRequestID;
    }

    public void setConsumerId(int consumerId) {
        this.consumerId = consumerId;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public ConsumerPayableAmount() {
    }

    protected ConsumerPayableAmount(Parcel in) {
        this.amount = in.readString();
        this.id = in.readString();
        this.status = in.readString();
        this.apiKey = in.readString();
        this.gateway = in.readString();
        this.paymentUrl = in.readString();
        this.redirectUrl = in.readString();
        this.countryID = in.readInt();
        this.currencyID = in.readInt();
        this.currencyCode = in.readString();
        this.consumerServiceRequestID = in.readInt();
        this.consumerId = in.readInt();
        this.action = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.amount);
        dest.writeString(this.id);
        dest.writeString(this.status);
        dest.writeString(this.apiKey);
        dest.writeString(this.gateway);
        dest.writeString(this.paymentUrl);
        dest.writeString(this.redirectUrl);
        dest.writeInt(this.countryID);
        dest.writeInt(this.currencyID);
        dest.writeString(this.currencyCode);
        dest.writeInt(this.consumerServiceRequestID);
        dest.writeInt(this.consumerId);
        dest.writeString(this.action);
    }

    public static final Creator<ConsumerPayableAmount> CREATOR = new Creator<ConsumerPayableAmount>() {
        @Override
        public ConsumerPayableAmount createFromParcel(Parcel source) {
            return new ConsumerPayableAmount(source);
        }

        @Override
        public ConsumerPayableAmount[] newArray(int size) {
            return new ConsumerPayableAmount[size];
        }
    };
}
