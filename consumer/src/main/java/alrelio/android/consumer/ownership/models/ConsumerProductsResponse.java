/*
 * Groups the product lists of one response: supported, unsupported and serviceable consumer
 * products, plus HomeDevices entries. Gson fills it from JSON through the SerializedName keys, and
 * it can be passed between Android components as a Parcelable.
 */
package alrelio.android.consumer.ownership.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.home.models.HomeDevices;

/**
 * Consumer Products response object.
 */

public class ConsumerProductsResponse implements Parcelable {
    public static final Creator<ConsumerProductsResponse> CREATOR = new Creator<ConsumerProductsResponse>() {
        @Override
        public ConsumerProductsResponse createFromParcel(Parcel in) {
            return new ConsumerProductsResponse(in);
        }

        @Override
        public ConsumerProductsResponse[] newArray(int size) {
            return new ConsumerProductsResponse[size];
        }
    };
    @SerializedName("supportedDevices")
    private ArrayList<ConsumerProduct> supportedDevices;
    @SerializedName("unSupportedDevices")
    private ArrayList<ConsumerProduct> unSupportedDevices;
    /**
     * The JSON keys differ from the field names here: uniqueSubCategory fills productsToBeAdded,
     * and servicibleConsumerProducts fills servicibleDevices.
     */
    @SerializedName("uniqueSubCategory")
    private ArrayList<HomeDevices> productsToBeAdded;
    @SerializedName("servicibleConsumerProducts")
    private ArrayList<ConsumerProduct> servicibleDevices;

    /**
     * Leaves every list null until a setter or deserialization assigns it.
     */
    public ConsumerProductsResponse() {
    }

    /**
     * Lists are read in exactly the order writeToParcel writes them. Reordering either method
     * alone would hand one list's bytes to the next reader, and HomeDevices data would be parsed
     * with the wrong CREATOR.
     */
    protected ConsumerProductsResponse(Parcel in) {
        supportedDevices = in.createTypedArrayList(ConsumerProduct.CREATOR);
        unSupportedDevices = in.createTypedArrayList(ConsumerProduct.CREATOR);
        productsToBeAdded = in.createTypedArrayList(HomeDevices.CREATOR);
        servicibleDevices = in.createTypedArrayList(ConsumerProduct.CREATOR);
    }

    public ArrayList<HomeDevices> getProductsToBeAdded() {
        return productsToBeAdded;
    }

    public void setProductsToBeAdded(ArrayList<HomeDevices> productsToBeAdded) {
        this.productsToBeAdded = productsToBeAdded;
    }

    public ArrayList<ConsumerProduct> getServicibleDevices() {
        return servicibleDevices;
    }

    public void setServicibleDevices(ArrayList<ConsumerProduct> servicibleDevices) {
        this.servicibleDevices = servicibleDevices;
    }

    public ArrayList<ConsumerProduct> getSupportedDevices() {
        return supportedDevices;
    }

    public void setSupportedDevices(ArrayList<ConsumerProduct> supportedDevices) {
        this.supportedDevices = supportedDevices;
    }

    public ArrayList<ConsumerProduct> getUnSupportedDevices() {
        return unSupportedDevices;
    }

    public void setUnSupportedDevices(ArrayList<ConsumerProduct> unSupportedDevices) {
        this.unSupportedDevices = unSupportedDevices;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes a null list as length -1, and createTypedArrayList reads that back
        // as null, so a missing list stays null after the round trip rather than becoming empty.
        dest.writeTypedList(supportedDevices);
        dest.writeTypedList(unSupportedDevices);
        dest.writeTypedList(productsToBeAdded);
        dest.writeTypedList(servicibleDevices);
    }
}
