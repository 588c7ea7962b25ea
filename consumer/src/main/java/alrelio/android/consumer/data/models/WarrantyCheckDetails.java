/*
 * Holds the warranty-check rules for one brand: the brand ID, whether the rules cover the whole
 * brand, a list of AllowedValue entries and the product IDs they apply to. Static helpers validate
 * an input string against a list of AllowedValue entries and build a label from their types.
 * Instance methods do the same against this object's own list, or narrow it to one product.
 * Filtering and matching use RxJava Flowable with blockingGet, so each call finishes synchronously
 * on the calling thread. The Parcel constructor and writeToParcel share the order brand ID, flag
 * byte, typed list, int array.
 */
package alrelio.android.consumer.data.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import io.reactivex.Flowable;
import io.reactivex.functions.Predicate;

import java.util.Collections;
import java.util.List;

import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.IntArrayUtils;

public class WarrantyCheckDetails implements Parcelable {
    /**
     * Rebuilds a WarrantyCheckDetails from a Parcel through the protected constructor. newArray
     * only allocates an empty typed array.
     */
    public static final Parcelable.Creator<WarrantyCheckDetails> CREATOR = new Parcelable.Creator<WarrantyCheckDetails>() {
        @Override
        public WarrantyCheckDetails createFromParcel(Parcel source) {
            return new WarrantyCheckDetails(source);
        }

        @Override
        public WarrantyCheckDetails[] newArray(int size) {
            return new WarrantyCheckDetails[size];
        }
    };

    @SerializedName("BrandID")
    private int brandID;
    @SerializedName("ValidForEntireBrand")
    private boolean validForEntireBrand;
    @SerializedName("AllowedValues")
    private List<AllowedValue> allowedValues;
    @SerializedName("ProductList")
    private int[] productList;

    /**
     * Returns the largest length among entries that accept input, or 0 if none accept it. For
     * example, with entries of lengths 10 and 15 where only the length-10 entry accepts input, the
     * result is 10. The list must be non-null; callers check that first.
     */
    private static int getValidMaxAllowedValue(List<AllowedValue> allowedValueList, String input) {
        int maxAllowedValue = 0;
        for (AllowedValue allowedValue : allowedValueList
                ) {
            if (maxAllowedValue < allowedValue.getLength() && allowedValue.isValidValue(input)) {
                maxAllowedValue = allowedValue.getLength();
            }
        }
        return maxAllowedValue;
    }

    /**
     * Joins the type of each non-null entry with " or ", so types A and B give "A or B". A null or
     * empty list falls back to the label from AppUtils. A list holding only nulls returns an
     * empty string.
     */
    public static String getValidUniqueIdString(List<AllowedValue> allowedValueList, int defaultSecurityCodeLabel, Context context) {
        if (allowedValueList != null && !allowedValueList.isEmpty()) {
            StringBuilder uniqueIdString = new StringBuilder();
            for (AllowedValue allowedValue : allowedValueList
                    ) {
                if (allowedValue == null) {
                    continue;
                }
                if (uniqueIdString.length() != 0) {
                    uniqueIdString.append(" or ");
                }
                uniqueIdString.append(allowedValue.getType());
            }
            return uniqueIdString.toString();
        } else {
            return AppUtils.getUniqueIdLabel(defaultSecurityCodeLabel, context);
        }
    }

    /**
     * True only when the list is non-empty, the input is non-empty, and the input's length equals
     * the longest length among accepting entries. For example, if a 10-character input is accepted
     * by entries of length 10 and 15, the maximum is 15, so the result is false.
     */
    public static boolean isValidMaxAllowedValue(List<AllowedValue> warrantyAllowedValues, String input) {
        return warrantyAllowedValues != null && !warrantyAllowedValues.isEmpty() && !TextUtils.isEmpty(input) && input.length() == getValidMaxAllowedValue(warrantyAllowedValues, input);
    }

    protected WarrantyCheckDetails(Parcel in) {
        this.brandID = in.readInt();
        // The boolean travels as one byte, where any non-zero value means true, matching the 1 or
        // 0 written by writeToParcel.
        this.validForEntireBrand = in.readByte() != 0;
        // Uses AllowedValue.CREATOR to rebuild each list element, pairing with writeTypedList in
        // writeToParcel.
        this.allowedValues = in.createTypedArrayList(AllowedValue.CREATOR);
        this.productList = in.createIntArray();
    }

    public WarrantyCheckDetails(int brandID, boolean validForEntireBrand, List<AllowedValue> allowedValues, int[] productList) {
        this.allowedValues = allowedValues;
        this.brandID = brandID;
        this.productList = productList;
        this.validForEntireBrand = validForEntireBrand;
    }

    public List<AllowedValue> getAllowedValues() {
        return allowedValues;
    }

    public int getBrandID() {
        return brandID;
    }

    /**
     * Returns the longest allowed length, or defaultLength when the list is null or the longest
     * length is 0. Null entries compare as length 0, so with lengths 8 and 12 plus a null entry,
     * the result is 12. A non-null but empty list makes Collections.max throw
     * NoSuchElementException.
     */
    public int getMaxLengthAllowed(int defaultLength) {
        if (this.allowedValues == null) {
            return defaultLength;
        }
        AllowedValue maxAllowedValue = Collections.max(allowedValues, (lhs, rhs) -> ((lhs == null) ? 0 : lhs.getLength())
                - ((rhs != null) ? rhs.getLength() : 0));
        int maxAllowedLength = maxAllowedValue.getLength();
        return maxAllowedLength == 0 ? defaultLength : maxAllowedLength;
    }

    public int[] getProductList() {
        return productList;
    }

    /**
     * Returns a copy limited to the entries that apply to productID. It returns null when the
     * product is not in productList, when allowedValues is null, or when no entry applies. The
     * copy keeps the same brand ID and flag and reuses this object's productList array.
     */
    public WarrantyCheckDetails getWarrantyCheckDetailsForProduct(int productID) {
        if (productList == null || !IntArrayUtils.contains(productList, productID) || allowedValues == null) {
            return null;
        }

        List<AllowedValue> allowedValuesMappedWithProductId = Flowable.fromIterable(allowedValues).filter((Predicate<AllowedValue>) allowedValue -> allowedValue.isWarrantyValidForProduct(productID)).toList().blockingGet();
        if (!allowedValuesMappedWithProductId.isEmpty()) {
            return new WarrantyCheckDetails(brandID, validForEntireBrand, allowedValuesMappedWithProductId, productList);
        }
        return null;

    }

    /**
     * True if any entry accepts input; a null list gives false. any stops at the first match.
     */
    public boolean isValidAllowedValue(String input) {
        if (allowedValues == null) {
            return false;
        }

        return Flowable.fromIterable(allowedValues).any((Predicate<AllowedValue>) allowedValue -> allowedValue.isValidValue(input)).blockingGet();
    }

    public boolean isValidForEntireBrand() {
        return validForEntireBrand;
    }

    public void setAllowedValues(List<AllowedValue> allowedValues) {
        this.allowedValues = allowedValues;
    }

    public void setBrandID(int brandID) {
        this.brandID = brandID;
    }

    public void setProductList(int[] productList) {
        this.productList = productList;
    }

    public void setValidForEntireBrand(boolean validForEntireBrand) {
        this.validForEntireBrand = validForEntireBrand;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order identical to the Parcel constructor, which reads an int, a byte, a typed
        // list and an int array in turn.
        dest.writeInt(this.brandID);
        dest.writeByte(this.validForEntireBrand ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.allowedValues);
        dest.writeIntArray(this.productList);
    }

    /**
     * Works the same way as the instance isValidAllowedValue but against a list the caller passes
     * in, so it needs no WarrantyCheckDetails object.
     */
    public static boolean isValidAllowedValue(List<AllowedValue> allowedValues, String input) {
        if (allowedValues == null) {
            return false;
        }
        return Flowable.fromIterable(allowedValues).any((Predicate<AllowedValue>) allowedValue -> allowedValue.isValidValue(input)).blockingGet();
    }

    /**
     * Returns the largest length in the list, starting from the first entry's length. The list
     * must be non-empty with non-null entries, because get(0) throws on an empty list and any null
     * entry throws when its length is read.
     */
    public static int getValidMaxAllowedValue(List<AllowedValue> allowedValueList) {
        int maxAllowedValue = allowedValueList.get(0).getLength();
        for (AllowedValue allowedValue : allowedValueList
                ) {
            if (maxAllowedValue < allowedValue.getLength()) {
                maxAllowedValue = allowedValue.getLength();
            }
        }
        return maxAllowedValue;
    }


}
