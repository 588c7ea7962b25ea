/*
 * Groups a brand ID, the warranty check details and a list of products taken from a response; Gson
 * fills the fields through their @SerializedName keys. The Parcelable methods carry the same three
 * values across Android components in a fixed order: the int, then the nested Parcelable, then the
 * typed list.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import alrelio.android.consumer.ownership.models.Product;

public class ProductVerificationWrapper implements Parcelable {

    @SerializedName("BrandID")
    private int brandID;
    @SerializedName("WarrantyCheckDetails")
    private WarrantyCheckDetails warrantyCheckDetails;
    @SerializedName("ProductList")
    private List<Product> productList;

    public int getBrandID() {
        return brandID;
    }

    public void setBrandID(int brandID) {
        this.brandID = brandID;
    }

    public WarrantyCheckDetails getWarrantyCheckDetails() {
        return warrantyCheckDetails;
    }

    public void setWarrantyCheckDetails(WarrantyCheckDetails warrantyCheckDetails) {
        this.warrantyCheckDetails = warrantyCheckDetails;
    }

    public List<Product> getProductList() {
        return productList;
    }

    public void setProductList(List<Product> productList) {
        this.productList = productList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.brandID);
        dest.writeParcelable(this.warrantyCheckDetails, flags);
        dest.writeTypedList(this.productList);
    }

    /**
     * Reads back in the write order. WarrantyCheckDetails' class loader is used to resolve the
     * nested object, and Product.CREATOR rebuilds each list element.
     */
    protected ProductVerificationWrapper(Parcel in) {
        this.brandID = in.readInt();
        this.warrantyCheckDetails = in.readParcelable(WarrantyCheckDetails.class.getClassLoader());
        this.productList = in.createTypedArrayList(Product.CREATOR);
    }

    public static final Parcelable.Creator<ProductVerificationWrapper> CREATOR = new Parcelable.Creator<ProductVerificationWrapper>() {
        @Override
        public ProductVerificationWrapper createFromParcel(Parcel source) {
            return new ProductVerificationWrapper(source);
        }

        @Override
        public ProductVerificationWrapper[] newArray(int size) {
            return new ProductVerificationWrapper[size];
        }
    };
}
