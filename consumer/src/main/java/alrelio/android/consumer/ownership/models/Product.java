/*
 * Holds one product as Gson decodes it from JSON, with keys set by the @SerializedName
 * annotations, and passes it between Android components as a Parcelable. The IMEI, invoice, unique
 * ID and model number checks are not stored here; they read the nested ProductConfig and give a
 * fixed answer when no config is set. As a ViewTypeResolver it lets a ViewHolderFactory choose its
 * list view type. Writing and reading the parcel must keep the same field order.
 */
package alrelio.android.consumer.ownership.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import alrelio.android.consumer.addDevice.listeners.ViewHolderFactory;
import alrelio.android.consumer.addDevice.listeners.ViewTypeResolver;

public class Product implements Parcelable, ViewTypeResolver {

    @SerializedName("ProductID")
    private int    productID;
    @SerializedName("ProductName")
    private String productName;
    @SerializedName("ProductCategoryID")
    private int    productCategoryID;
    @Expose
    @SerializedName("ProductSubCategoryID")
    private int    productSubCategoryID;
    @Expose
    @SerializedName("BrandID")
    private int    brandID;
    @Expose
    @SerializedName("ImagePath")
    private String imagePath;
    @Expose
    @SerializedName("CreatedDate")
    private String createdDate;
    @Expose
    @SerializedName("UpdatedDate")
    private String updatedDate;
    @Expose
    @SerializedName("IsSupported")
    private boolean   isSupported;
    @Expose
    @SerializedName("IsProductLevelPriceApplicable")
    private int isProductLevelPriceApplicable;
    @Expose
    @SerializedName("IsExclusive")
    private int       isExclusive;
    @Expose
    @SerializedName("SupportedModes")
    private List<Integer>  supportedModes;
    @Expose
    @SerializedName("Tabs")
    private List<Object> tabs    = null;
    @Expose
    @SerializedName("WarrantyCheckValid")
    private boolean warrantyCheckValid;
    private ProductConfig productConfig;
    @Expose
    @SerializedName("SocialMessage")
    private Object        socialMessage;
    /**
     * Because it is transient, Gson skips it by default, and writeToParcel does not write it
     * either. A freshly decoded or unparcelled product therefore reads false.
     */
    private transient boolean isActive;

    public int getBrandID() {
        return brandID;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    /**
     * Returns null when no config is set, and a set config may also return null, so a null prefix
     * does not prove the config is missing.
     */
    public String getIMEIShouldStartWith() {
        if (productConfig != null)
            return productConfig.getIMEIShouldStartWith();
        return null;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getIsExclusive() {
        return isExclusive;
    }

    public int getIsProductLevelPriceApplicable() {
        return isProductLevelPriceApplicable;
    }

    public int getProductCategoryID() {
        return productCategoryID;
    }

    public ProductConfig getProductConfig() {
        return productConfig;
    }

    public int getProductID() {
        return productID;
    }

    public String getProductName() {
        return productName;
    }

    public int getProductSubCategoryID() {
        return productSubCategoryID;
    }

    public Object getSocialMessage() {
        return socialMessage;
    }

    public List<Integer> getSupportedModes() {
        return supportedModes;
    }

    public List<Object> getTabs() {
        return tabs;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    /**
     * Null means either no config or no lengths in it. The array is the config's own reference,
     * not a copy.
     */
    public int[] getValidIMEILengths() {
        if (productConfig != null)
            return productConfig.getValidIMEILength();
        return null;
    }

    public boolean isActive() {
        return isActive;
    }

    /**
     * With no config this is false, so such a product never requires an invoice.
     */
    public boolean isInvoiceRequired() {
        return productConfig != null && productConfig.IsInvoiceRequired();
    }

    /**
     * The model number is shown unless a config hides it. A null config gives true, and a config
     * with HideModelNumber true gives false.
     */
    public boolean isShowModelNumber() {
        return !(productConfig != null && productConfig.isHideModelNumber());
    }


    public boolean isSupported() {
        return isSupported;
    }

    /**
     * Like the invoice check, this is false when no config is set.
     */
    public boolean isUniqueIDMandatory() {
        return productConfig != null && productConfig.IsUniqueIdMandatory();
    }

    public boolean isWarrantyCheckValid() {
        return warrantyCheckValid;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setBrandID(int brandID) {
        this.brandID = brandID;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setIsExclusive(int isExclusive) {
        this.isExclusive = isExclusive;
    }

    public void setIsProductLevelPriceApplicable(int isProductLevelPriceApplicable) {
        this.isProductLevelPriceApplicable = isProductLevelPriceApplicable;
    }

    public void setProductCategoryID(int productCategoryID) {
        this.productCategoryID = productCategoryID;
    }

    public void setProductConfig(ProductConfig productConfig) {
        this.productConfig = productConfig;
    }

    public void setProductID(int productID) {
        this.productID = productID;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductSubCategoryID(int productSubCategoryID) {
        this.productSubCategoryID = productSubCategoryID;
    }

    public void setSocialMessage(Object socialMessage) {
        this.socialMessage = socialMessage;
    }

    public void setSupported(boolean supported) {
        isSupported = supported;
    }

    public void setSupportedModes(List<Integer> supportedModes) {
        this.supportedModes = supportedModes;
    }

    public void setTabs(List<Object> tabs) {
        this.tabs = tabs;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    public void setWarrantyCheckValid(boolean warrantyCheckValid) {
        this.warrantyCheckValid = warrantyCheckValid;
    }

    /**
     * Hands itself to the factory's getProductType, so the factory decides the view type, not this
     * class.
     */
    @Override
    public int type(ViewHolderFactory typeFactory) {
        return typeFactory.getProductType(this);
    }

    /**
     * Android uses this to rebuild Products through the protected constructor and to allocate
     * arrays of them.
     */
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel p) {
            return new Product(p);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(productID);
        parcel.writeString(productName);
        parcel.writeInt(productCategoryID);
        parcel.writeInt(productSubCategoryID);
        parcel.writeInt(brandID);
        parcel.writeString(imagePath);
        parcel.writeString(createdDate);
        parcel.writeString(updatedDate);
        // Each boolean is written as one byte, 1 or 0, and read back as true when it is nonzero.
        parcel.writeByte((byte) (isSupported ? 1 : 0));
        parcel.writeInt(isProductLevelPriceApplicable);
        parcel.writeInt(isExclusive);
        parcel.writeByte((byte) (warrantyCheckValid ? 1 : 0));
        // writeParcelable stores the class name along with the config and accepts null, so a
        // product without a config comes back with a null config.
        parcel.writeParcelable(productConfig, i);
    }

    protected Product(Parcel p) {
        productID = p.readInt();
        productName = p.readString();
        productCategoryID = p.readInt();
        productSubCategoryID = p.readInt();
        brandID = p.readInt();
        imagePath = p.readString();
        createdDate = p.readString();
        updatedDate = p.readString();
        isSupported = p.readByte() != 0;
        isProductLevelPriceApplicable = p.readInt();
        isExclusive = p.readInt();
        warrantyCheckValid = p.readByte() != 0;
        // ProductConfig's class loader lets the stored class name resolve to that type.
        productConfig = p.readParcelable(ProductConfig.class.getClassLoader());
    }

    /**
     * Gson uses this constructor to create instances before filling their fields, and callers can
     * use it to build a Product by hand.
     */
    public Product() {

    }
}
