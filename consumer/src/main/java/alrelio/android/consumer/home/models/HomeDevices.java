/*
 * Device-category entry for the home and device lists. Gson fills four fields by their JSON names,
 * and the object can travel between Android components as a Parcelable. productSubCategoryName,
 * isAdded and subcategoryID are set only through setters or the three-argument constructor. The
 * two type methods dispatch to factory overloads, in the same way as FixedProducts.
 */
package alrelio.android.consumer.home.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import alrelio.android.consumer.home.HomeItemDelegate;
import alrelio.android.consumer.home.ViewTypeVisitor;
import alrelio.android.consumer.ownership.mydevices.adapters.DeviceViewHolderFactory;
import alrelio.android.consumer.ownership.mydevices.adapters.DeviceItem;

public class HomeDevices implements Parcelable, ViewTypeVisitor, DeviceItem {
    /**
     * Parcelable requires this CREATOR, which rebuilds objects through the private Parcel
     * constructor.
     */
    public static final Creator<HomeDevices> CREATOR = new Creator<HomeDevices>() {
        @Override
        public HomeDevices createFromParcel(Parcel source) {
            return new HomeDevices(source);
        }

        @Override
        public HomeDevices[] newArray(int size) {
            return new HomeDevices[size];
        }
    };
    @SerializedName("ProductSubCategoryID")
    private int ProductSubCategoryID;
    @SerializedName("ProductCategoryID")
    private int ProductCategoryID;
    @SerializedName("ImageUrl")
    private String ImageUrl;
    private String productSubCategoryName;
    /**
     * Bound to the JSON key "ProductSubCategory", not to a key named after the field.
     */
    @SerializedName("ProductSubCategory")
    private String actionText;
    private boolean isAdded;
    private int subcategoryID;

    private int getProductSubCategoryID() {
        return ProductSubCategoryID;
    }

    /**
     * Ignores any stored text. It starts from the default and picks a label from
     * ProductSubCategoryID, for example 8 gives "+ Add Fridge" and 10 gives "Add Your Device". The
     * result is written back to the field, so a later writeToParcel stores the computed label.
     * Objects built with the three-argument constructor have ProductSubCategoryID 0, so they get
     * the default.
     */
    public String getActionText() {
        actionText = "Add Your Device";

        switch (getProductSubCategoryID()) {
            case 6:
                actionText = "+ Add Bedroom AC";
                break;
            case 7:
                actionText = "+ Add Drawing Room TV";
                break;
            case 8:
                actionText = "+ Add Fridge";
                break;
            case 9:
                actionText = "+ Add Washing Machine";
                break;
            case 12:
                actionText = "+ Add Mobile";
                break;
        }
        return actionText;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public int getProductCategoryID() {
        return ProductCategoryID;
    }

    public String getProductSubCategoryName() {
        return productSubCategoryName;
    }

    public int getSubcategoryID() {
        return subcategoryID;
    }

    public boolean isAdded() {
        return isAdded;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public void setAdded(boolean added) {
        isAdded = added;
    }

    public void setProductSubCategoryName(String productSubCategoryName) {
        this.productSubCategoryName = productSubCategoryName;
    }

    public void setSubcategoryID(int subcategoryID) {
        this.subcategoryID = subcategoryID;
    }

    @Override
    public int type(HomeItemDelegate factory) {
        return factory.getViewType(this);
    }

    public HomeDevices() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ProductSubCategoryID);
        dest.writeInt(this.ProductCategoryID);
        dest.writeString(this.ImageUrl);
        dest.writeString(this.productSubCategoryName);
        dest.writeString(this.actionText);
        // The boolean is stored as byte 1 or 0 and read back as true for any nonzero byte.
        dest.writeByte(this.isAdded ? (byte) 1 : (byte) 0);
        dest.writeInt(this.subcategoryID);
    }

    private HomeDevices(Parcel in) {
        this.ProductSubCategoryID = in.readInt();
        this.ProductCategoryID = in.readInt();
        this.ImageUrl = in.readString();
        this.productSubCategoryName = in.readString();
        this.actionText = in.readString();
        this.isAdded = in.readByte() != 0;
        this.subcategoryID = in.readInt();
    }

    @Override
    public int type(DeviceViewHolderFactory deviceViewHolderFactory) {
        return deviceViewHolderFactory.viewTypeFor(this);
    }

        /**
         * ProductSubCategoryID and ProductCategoryID stay 0, and ImageUrl and actionText stay
         * null.
         */
        public HomeDevices(boolean isAdded, int subcategoryID, String productSubCategoryName) {
            this.isAdded = isAdded;
            this.subcategoryID = subcategoryID;
            this.productSubCategoryName = productSubCategoryName;
        }
    }
