/*
 * Holds per-product rules, such as the IMEI prefix and allowed lengths, invoice and unique ID
 * requirements, hiding of the model number and request state choices, plus optional warranty check
 * details. Gson decodes it, and it travels as a Parcelable inside Product. Most fields have no
 * @SerializedName, so under Gson's default naming their capitalized Java names are the JSON keys.
 */
package alrelio.android.consumer.ownership.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import alrelio.android.consumer.data.models.WarrantyCheckDetails;

public class ProductConfig implements Parcelable {

    /**
     * These initializers matter for JSON. Gson builds the object through the public no-arg
     * constructor, so a missing key leaves AllowRequestStateSelection and ShowFindServiceCenter
     * false and IsServiceable true.
     */
    private boolean   AllowRequestStateSelection = false;
    /**
     * This stays null when its key is absent, and writeIntArray and createIntArray carry a null
     * array through a parcel as null.
     */
    private int[] AllowedRequestStates;
    private String    IMEIShouldStartWith;
    private boolean   HideModelNumber;
    private boolean   IsInvoiceRequired;
    private int[]     ValidIMEILength;
    private boolean   IsUniqueIdMandatory;
    private boolean   ShowFindServiceCenter = false;
    private boolean   IsServiceable         = true;
    @SerializedName("WarrantyCheckDetails")
    private WarrantyCheckDetails warrantyCheckDetails;


    public boolean IsInvoiceRequired() {
        return IsInvoiceRequired;
    }

    public boolean IsServiceable() {
        return IsServiceable;
    }

    public boolean IsUniqueIdMandatory() {
        return IsUniqueIdMandatory;
    }

    public int[] getAllowedRequestStates() {
        return AllowedRequestStates;
    }

    public String getIMEIShouldStartWith() {
        return IMEIShouldStartWith;
    }

    public int[] getValidIMEILength() {
        return ValidIMEILength;
    }

    public WarrantyCheckDetails getWarrantyCheckDetails() {
        return warrantyCheckDetails;
    }

    public boolean isAllowRequestStateSelection() {
        return AllowRequestStateSelection;
    }

    public boolean isHideModelNumber() {
        return HideModelNumber;
    }

    public boolean isShowFindServiceCenter() {
        return ShowFindServiceCenter;
    }

    public void setAllowRequestStateSelection(boolean allowRequestStateSelection) {
        AllowRequestStateSelection = allowRequestStateSelection;
    }

    public void setAllowedRequestStates(int[] allowedRequestStates) {
        AllowedRequestStates = allowedRequestStates;
    }

    public void setHideModelNumber(boolean hideModelNumber) {
        HideModelNumber = hideModelNumber;
    }

    public void setIMEIShouldStartWith(String IMEIShouldStartWith) {
        this.IMEIShouldStartWith = IMEIShouldStartWith;
    }

    public void setIsInvoiceRequired(boolean IsInvoiceRequired) {
        this.IsInvoiceRequired = IsInvoiceRequired;
    }

    public void setIsServiceable(boolean isServiceable) {
        IsServiceable = isServiceable;
    }

    public void setIsUniqueIdMandatory(boolean IsUniqueIdMandatory) {
        this.IsUniqueIdMandatory = IsUniqueIdMandatory;
    }

    public void setShowFindServiceCenter(boolean showFindServiceCenter) {
        ShowFindServiceCenter = showFindServiceCenter;
    }

    public void setValidIMEILength(int[] ValidIMEILength) {
        this.ValidIMEILength = ValidIMEILength;
    }

    public void setWarrantyCheckDetails(WarrantyCheckDetails warrantyCheckDetails) {
        this.warrantyCheckDetails = warrantyCheckDetails;
    }


    public static final Creator<ProductConfig> CREATOR = new Creator<ProductConfig>() {
        @Override
        public ProductConfig createFromParcel(Parcel in) {
            return new ProductConfig(in);
        }

        @Override
        public ProductConfig[] newArray(int size) {
            return new ProductConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(IMEIShouldStartWith);
        dest.writeByte((byte) (HideModelNumber ? 1 : 0));
        dest.writeByte((byte) (AllowRequestStateSelection ? 1 : 0));
        dest.writeByte((byte) (IsInvoiceRequired ? 1 : 0));
        dest.writeIntArray(ValidIMEILength);
        dest.writeIntArray(AllowedRequestStates);
        dest.writeByte((byte) (IsUniqueIdMandatory ? 1 : 0));
        dest.writeByte((byte) (ShowFindServiceCenter ? 1 : 0));
        dest.writeByte((byte) (IsServiceable ? 1 : 0));
        // The nested details are written with their class name and read back with
        // WarrantyCheckDetails' class loader. Null is allowed.
        dest.writeParcelable(warrantyCheckDetails, flags);
    }

    /**
     * Every field is overwritten here, so unparcelled copies carry whatever was written, not the
     * IsServiceable true default.
     */
    protected ProductConfig(Parcel in) {
        IMEIShouldStartWith = in.readString();
        HideModelNumber = in.readByte() != 0;
        AllowRequestStateSelection = in.readByte() != 0;
        IsInvoiceRequired = in.readByte() != 0;
        ValidIMEILength = in.createIntArray();
        AllowedRequestStates = in.createIntArray();
        IsUniqueIdMandatory = in.readByte() != 0;
        ShowFindServiceCenter = in.readByte() != 0;
        IsServiceable = in.readByte() != 0;
        warrantyCheckDetails = in.readParcelable(WarrantyCheckDetails.class.getClassLoader());
    }

    /**
     * Gson calls this constructor, which keeps the field initializers in effect when keys are
     * missing.
     */
    public ProductConfig() {
    }

}
