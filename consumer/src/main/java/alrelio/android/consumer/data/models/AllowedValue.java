/*
 * Describes a rule for input values: a required length, a filter name that is turned into a
 * regular expression, and the product ids the rule covers. isValidValue checks a string against
 * the length and the pattern. isWarrantyValidForProduct checks whether a product id is in the
 * list. The Parcelable code carries all four fields in the order type, filter, length,
 * productList.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.regex.Pattern;

import alrelio.android.consumer.util.DefaultValue;
import alrelio.android.consumer.util.IntArrayUtils;
import alrelio.android.consumer.util.TextHelper;

public class AllowedValue implements Parcelable {
  public static final Parcelable.Creator<AllowedValue> CREATOR
      = new Parcelable.Creator<AllowedValue>() {
    public AllowedValue createFromParcel(Parcel in) {
      return new AllowedValue(in);
    }

    public AllowedValue[] newArray(int size) {
      return new AllowedValue[size];
    }
  };
  @SerializedName("Type") private String type;
  @SerializedName("ExtraFilter") private String filter;
  @SerializedName("Length") private int length;
  @SerializedName("ProductList") private int[] productList;

  protected AllowedValue(Parcel in) {
    this.type = in.readString();
    this.filter = in.readString();
    this.length = in.readInt();
    this.productList = in.createIntArray();
  }

  public String getFilter() {
    return filter;
  }

  public int getLength() {
    return length;
  }

  public int[] getProductList() {
    return productList;
  }

  public String getType() {
    return type;
  }

  /**
   * The length test runs first and short-circuits, so a value of the wrong length never reaches
   * the regex. Pattern.matches must match the whole string, not just part of it. A null value
   * throws NullPointerException at length().
   */
  public boolean isValidValue(String value) {
    return value.length() == length && Pattern.matches(DefaultValue.of(
        TextHelper.getRegexForType(DefaultValue.of(filter, "").get()), "").get(), value);
  }

  /**
   * A missing product list means no product qualifies, so this returns false instead of failing.
   */
  public boolean isWarrantyValidForProduct(int productId) {
    return productList != null && IntArrayUtils.contains(productList, productId);
  }

  public void setFilter(String filter) {
    this.filter = filter;
  }

  public void setLength(int length) {
    this.length = length;
  }

  public void setProductList(int[] productList) {
    this.productList = productList;
  }

  public void setType(String type) {
    this.type = type;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.type);
    dest.writeString(this.filter);
    dest.writeInt(this.length);
    dest.writeIntArray(this.productList);
  }
}
