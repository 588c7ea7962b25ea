/*
 * Holds one brand record (id, name, image URL, contact numbers, emails, an active flag and a
 * product sub-category id) with plain accessors. It builds a brand image address from the id and
 * name, and lets a ViewHolderFactory choose its view type. It can be written to and rebuilt from
 * an Android Parcel, and the write and read methods must keep the same field order.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import alrelio.android.consumer.addDevice.listeners.ViewHolderFactory;
import alrelio.android.consumer.addDevice.listeners.ViewTypeResolver;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.DefaultValue;

public class Brand implements Parcelable, ViewTypeResolver {

    private int BrandID;
    private String BrandName;
    private String ImageUrl;

    private ArrayList<String> ContactNumber;
    private ArrayList<String> Email;
    private boolean IsActive;

    /**
     * The three-argument constructor does not set this field, so it stays 0 unless
     * setProductSubCategoryId is called or the object is read from a Parcel.
     */
    private int productSubCategoryId;

    public Brand() {
    }

    public boolean IsActive() {
        return IsActive;
    }

    public int getBrandID() {
        return BrandID;
    }

    public String getBrandName() {
        return BrandName;
    }

    /**
     * Joins the S3 base URL, the brand bucket, a slash, the id, a hyphen, the lowercased name and
     * ".png", and ignores ImageUrl. For id 12 and name "Acme" the address ends in "/12-acme.png".
     * The name passes through DefaultValue with an empty-string default before toLowerCase runs.
     */
    public String getBrandUrl() {
        return AppConfigHelper.getS3BaseUrl()
                + AppConfigHelper.getBrandBucket() + "/" + getBrandID() + "-" + DefaultValue.of(getBrandName(), "").get().toLowerCase() + ".png";
    }

    public ArrayList<String> getContactNumber() {
        return ContactNumber;
    }

    public ArrayList<String> getEmail() {
        return Email;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public int getProductSubCategoryId() {
        return productSubCategoryId;
    }

    public void setBrandID(int brandID) {
        BrandID = brandID;
    }

    public void setBrandName(String brandName) {
        BrandName = brandName;
    }

    public void setContactNumber(ArrayList<String> contactNumber) {
        ContactNumber = contactNumber;
    }

    public void setEmail(ArrayList<String> email) {
        Email = email;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public void setIsActive(boolean isActive) {
        IsActive = isActive;
    }

    public void setProductSubCategoryId(int productSubCategoryId) {
        this.productSubCategoryId = productSubCategoryId;
    }


    /**
     * The factory decides the view type number through its brand-specific method, so this class
     * only hands itself over.
     */
    @Override
    public int type(ViewHolderFactory viewHolderFactory) {
        return viewHolderFactory.getBrandType(this);
    }


    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Writes seven values in this order, and the Parcel constructor reads them back in the same
     * order, so any field added or moved must change in both. IsActive travels as one byte, 1 or
     * 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.productSubCategoryId);
        dest.writeInt(this.BrandID);
        dest.writeString(this.BrandName);
        dest.writeString(this.ImageUrl);
        dest.writeStringList(this.ContactNumber);
        dest.writeStringList(this.Email);
        dest.writeByte(this.IsActive ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves both lists null, IsActive false and productSubCategoryId 0.
     */
    public Brand(int brandID, String brandName, String imageUrl) {
        BrandID = brandID;
        BrandName = brandName;
        ImageUrl = imageUrl;
    }

    protected Brand(Parcel in) {
        this.productSubCategoryId = in.readInt();
        this.BrandID = in.readInt();
        this.BrandName = in.readString();
        this.ImageUrl = in.readString();
        // Pairs with writeStringList above, so a list written as null comes back as null.
        this.ContactNumber = in.createStringArrayList();
        this.Email = in.createStringArrayList();
        this.IsActive = in.readByte() != 0;
    }

    public static final Parcelable.Creator<Brand> CREATOR = new Parcelable.Creator<Brand>() {
        @Override
        public Brand createFromParcel(Parcel source) {
            return new Brand(source);
        }

        @Override
        public Brand[] newArray(int size) {
            return new Brand[size];
        }
    };
}
