/*
 * Holds a gateway name, two boolean flags and a zip code length and makes them parcelable. It
 * writes a string, two flag bytes (1 for true, 0 for false) and an int, and the Parcel constructor
 * reads them back in that order.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GatewayDetails implements Parcelable {

    private String gateway;
    private boolean isStateCode;
    private boolean isZipCode;
    private int zipCodeLength;

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public boolean isStateCode() {
        return isStateCode;
    }

    /**
     * The setters drop the "is" prefix, so setStateCode and setZipCode write isStateCode and
     * isZipCode.
     */
    public void setStateCode(boolean stateCode) {
        isStateCode = stateCode;
    }

    public boolean isZipCode() {
        return isZipCode;
    }

    public void setZipCode(boolean zipCode) {
        isZipCode = zipCode;
    }

    public int getZipCodeLength() {
        return zipCodeLength;
    }

    public void setZipCodeLength(int zipCodeLength) {
        this.zipCodeLength = zipCodeLength;
    }

   @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.gateway);
        dest.writeByte(this.isStateCode ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isZipCode ? (byte) 1 : (byte) 0);
        dest.writeInt(this.zipCodeLength);
    }

    /**
     * This is the only constructor, so outside the package and subclasses an instance comes only
     * from CREATOR.
     */
    protected GatewayDetails(Parcel in) {
        this.gateway = in.readString();
        // Any nonzero byte reads as true, matching the 1 written for a true flag.
        this.isStateCode = in.readByte() != 0;
        this.isZipCode = in.readByte() != 0;
        this.zipCodeLength = in.readInt();
    }

    public static final Parcelable.Creator<GatewayDetails> CREATOR = new Parcelable.Creator<GatewayDetails>() {
        @Override
        public GatewayDetails createFromParcel(Parcel source) {
            return new GatewayDetails(source);
        }

        @Override
        public GatewayDetails[] newArray(int size) {
            return new GatewayDetails[size];
        }
    };
}
