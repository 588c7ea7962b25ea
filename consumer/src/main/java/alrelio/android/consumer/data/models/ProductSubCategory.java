/*
 * Describes one product subcategory, with Gson mapping its JSON keys onto fields through
 * @SerializedName. The Parcelable methods let it be passed between Android components.
 * getSubCategoryImageUrl builds an image address from the app configuration stored in Hawk under
 * "appConfig". If a subcategory ID is given, it uses that ID; otherwise it passes a given category
 * URL through. writeToParcel and the Parcel constructor must stay in the same field order.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.orhanobut.hawk.Hawk;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import alrelio.android.consumer.common.constants.FeatureFlags;

public class ProductSubCategory implements Parcelable {
    private int ConsumerProductID;

    public int getProductCategoryId() {
        return productCategoryId;
    }

    public int getProductSubCategoryId() {
        return productSubCategoryId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setProductCategoryId(int productCategoryId) {
        this.productCategoryId = productCategoryId;
    }

    public void setProductSubCategoryId(int productSubCategoryId) {
        this.productSubCategoryId = productSubCategoryId;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    @SerializedName("ProductSubCategoryID")
    private int productSubCategoryId;
    @SerializedName("ProductCategoryID")
    private int productCategoryId;
    @SerializedName("ProductSubCategory")
    private String productSubCategory;
    @SerializedName("DisplayName")
    private String displayName;
    @SerializedName("ImagePath")
    private String imagePath;
    @SerializedName("ImageUrl")
    private String imageUrl;
    @SerializedName("CreatedDate")
    private String createdDate;
    @SerializedName("Brand")
    private ArrayList <Brand> brand;
    @SerializedName("ServiceCategory")
    private ArrayList<String> serviceCategory =new ArrayList<>();
    @SerializedName("SupportedModes")
    private ArrayList<String> supportedModes =new ArrayList<>();

    /**
     * Sets only the ID and name. The category ID, display name, image fields and brand list keep
     * their Java defaults until a setter supplies them.
     */
    public ProductSubCategory(int productSubCategoryId, String productSubCategory) {
        this.productSubCategoryId = productSubCategoryId;
        this.productSubCategory = productSubCategory;
    }

    public void setProductSubCategory(String productSubCategory) {
        this.productSubCategory = productSubCategory;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setBrand(ArrayList<Brand> brand) {
        this.brand = brand;
    }

    public int getConsumerProductID() {
        return ConsumerProductID;
    }

    public void setConsumerProductID(int consumerProductID) {
        ConsumerProductID = consumerProductID;
    }

    public ArrayList<String> getServiceCategory() {
        return serviceCategory;
    }

    public void setServiceCategory(ArrayList<String> serviceCategory) {
        this.serviceCategory = serviceCategory;
    }

    public String getProductSubCategory() {
        return productSubCategory;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public ArrayList<Brand> getBrand() {
        return brand;
    }

    /**
     * Returns null unless an "appConfig" Config object is stored in Hawk. With a non-zero
     * subcategory ID, it joins the S3 base URL, the subcategory bucket, "/subcategory/", an
     * optional folder chosen by FeatureFlags.useCustomImageFolder, the ID and ".png". For example,
     * ID 12 with the flag off gives base + bucket + "/subcategory/12.png". With ID 0, it returns
     * sentCategoryUrl unchanged. Neither branch reads this object's own fields.
     */
    public String getSubCategoryImageUrl(int sentProductSubCatId,String sentCategoryUrl){
        String recievedUrl = null;

        if (sentProductSubCatId != 0){
            Config mConfigDTO = (Config) Hawk.get("appConfig");
            if (mConfigDTO != null) {
                String version = FeatureFlags.useCustomImageFolder ? "10or/" : "";
                recievedUrl = mConfigDTO.getS3baseUrl()+mConfigDTO.getProductSubCategorybucket()+"/subcategory/"+version+sentProductSubCatId+".png";
            }

        }else if(sentCategoryUrl != null){
            // The config is read here only to check that it exists; none of its values go into the
            // returned URL.
            Config mConfigDTO = (Config) Hawk.get("appConfig");
            if (mConfigDTO != null) {
                recievedUrl = sentCategoryUrl;
            }
        }

        return recievedUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ConsumerProductID);
        dest.writeInt(this.productSubCategoryId);
        dest.writeInt(this.productCategoryId);
        dest.writeString(this.productSubCategory);
        dest.writeString(this.displayName);
        dest.writeString(this.imagePath);
        dest.writeString(this.imageUrl);
        dest.writeString(this.createdDate);
        // writeStringList keeps the difference between a null list and an empty one, and
        // createStringArrayList restores it, so a null serviceCategory or supportedModes comes
        // back as null.
        dest.writeStringList(this.serviceCategory);
        dest.writeStringList(this.supportedModes);
        dest.writeTypedList(this.brand);
    }

    public void setSupportedModes(ArrayList<String> supportedModes) {
        this.supportedModes = supportedModes;
    }

    public ArrayList<String> getSupportedModes() {
        return supportedModes;
    }

    /**
     * Mirrors writeToParcel one step at a time. Each Brand element is rebuilt through
     * Brand.CREATOR.
     */
    protected ProductSubCategory(Parcel in) {
        this.ConsumerProductID = in.readInt();
        this.productSubCategoryId = in.readInt();
        this.productCategoryId = in.readInt();
        this.productSubCategory = in.readString();
        this.displayName = in.readString();
        this.imagePath = in.readString();
        this.imageUrl = in.readString();
        this.createdDate = in.readString();
        this.serviceCategory = in.createStringArrayList();
        this.supportedModes = in.createStringArrayList();
        this.brand = in.createTypedArrayList(Brand.CREATOR);
    }

    /**
     * Android finds this public static CREATOR field by name when it rebuilds ProductSubCategory
     * objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<ProductSubCategory> CREATOR = new Parcelable.Creator<ProductSubCategory>() {
        @Override
        public ProductSubCategory createFromParcel(Parcel source) {
            return new ProductSubCategory(source);
        }

        @Override
        public ProductSubCategory[] newArray(int size) {
            return new ProductSubCategory[size];
        }
    };
}
