/*
 * Holds a bucket name and a key prefix and lets them travel inside a Parcel. writeToParcel writes
 * bucketName and then prefix, and the private Parcel constructor used by CREATOR reads them in
 * that same order. Swapping the order on either side would put each value into the other field.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

public class AssetsInfo implements Parcelable {
  public static final Parcelable.Creator<AssetsInfo> CREATOR
      = new Parcelable.Creator<AssetsInfo>() {
    public AssetsInfo createFromParcel(Parcel in) {
      return new AssetsInfo(in);
    }

    public AssetsInfo[] newArray(int size) {
      return new AssetsInfo[size];
    }
  };
  private String bucketName;
  private String prefix;

  public String getBucketName() {
    return bucketName;
  }

  public String getPrefix() {
    return prefix;
  }

  public void setBucketName(String bucketName) {
    this.bucketName = bucketName;
  }

  public void setPrefix(String prefix) {
    this.prefix = prefix;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.bucketName);
    dest.writeString(this.prefix);
  }

  private AssetsInfo(Parcel in) {
    this.bucketName = in.readString();
    this.prefix = in.readString();
  }
}
