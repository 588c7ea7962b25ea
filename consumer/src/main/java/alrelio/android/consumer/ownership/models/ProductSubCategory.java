/*
 * Holds one product subcategory, decoded from JSON through the @SerializedName keys and passed
 * between components as a Parcelable. Unlike Product, it writes every field to the parcel,
 * imagePath included, and reads them back in the same order.
 */
package alrelio.android.consumer.ownership.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProductSubCategory implements Parcelable {
    @SerializedName("ProductSubCategoryID")
    private int productSubCategoryID;
    @SerializedName("ProductSubCategory")
    private String productSubCategory;
    /**
     * There is no getter or setter for imagePath, so only Gson fills it, and only parcels carry
     * it.
     */
    @SerializedName("ImagePath")
    private String imagePath;
    @SerializedName("ImageUrl")
    private String imageUrl;
    @SerializedName("SupportedModes")
    private ArrayList<String> supportedModes;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getProductSubCategory() {
        return productSubCategory;
    }

    public int getProductSubCategoryID() {
        return productSubCategoryID;
    }

    public ArrayList<String> getSupportedModes() {
        return supportedModes;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setProductSubCategory(String productSubCategory) {
        this.productSubCategory = productSubCategory;
    }

    public void setProductSubCategoryID(int productSubCategoryID) {
        this.productSubCategoryID = productSubCategoryID;
    }

    public void setSupportedModes(ArrayList<String> supportedModes) {
        this.supportedModes = supportedModes;
    }

    public static final Creator<ProductSubCategory> CREATOR = new Creator<ProductSubCategory>() {
        @Override
        public ProductSubCategory createFromParcel(Parcel p) {
            return new ProductSubCategory(p);
        }

        @Override
        public ProductSubCategory[] newArray(int size) {
            return new ProductSubCategory[size];
        }
    };

    /**
     * Builds a subcategory by hand from just an ID and a name, leaving imagePath, imageUrl and
     * supportedModes null. With no no-arg constructor present, Gson allocates instances without
     * running any constructor.
     */
    public ProductSubCategory(int productSubCategoryID, String productSubCategory) {
        this.productSubCategoryID = productSubCategoryID;
        this.productSubCategory = productSubCategory;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Being private, this is reached only through CREATOR. It reads in the exact order
     * writeToParcel writes.
     */
    private ProductSubCategory(Parcel p) {
        productSubCategoryID = p.readInt();
        productSubCategory = p.readString();
        imagePath = p.readString();
        imageUrl = p.readString();
        supportedModes = p.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(productSubCategoryID);
        parcel.writeString(productSubCategory);
        parcel.writeString(imagePath);
        parcel.writeString(imageUrl);
        // A null list is written with length -1, and createStringArrayList returns null for it, so
        // null survives the round trip.
        parcel.writeStringList(supportedModes);
    }
}
