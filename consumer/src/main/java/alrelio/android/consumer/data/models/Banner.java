/*
 * Holds a post id with local and remote image strings and an action string, and lets them travel
 * inside a Parcel. The public no-argument constructor creates an empty banner for the setters to
 * fill, while CREATOR rebuilds one through the private Parcel constructor.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Banner implements Parcelable {
  public static final Parcelable.Creator<Banner> CREATOR
      = new Parcelable.Creator<Banner>() {
    public Banner createFromParcel(Parcel in) {
      return new Banner(in);
    }

    public Banner[] newArray(int size) {
      return new Banner[size];
    }
  };
  private int postId;
  private String localImage;
  private String postImage;
  private String action;

  public String getAction() {
    return action;
  }

  public String getLocalImage() {
    return localImage;
  }

  public int getPostId() {
    return postId;
  }

  public String getPostImage() {
    return postImage;
  }

  public void setAction(String action) {
    this.action = action;
  }

  public void setLocalImage(String localImage) {
    this.localImage = localImage;
  }

  public void setPostId(int postId) {
    this.postId = postId;
  }

  public void setPostImage(String postImage) {
    this.postImage = postImage;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    // The int goes first and the three strings follow; the Parcel constructor reads in the same
    // order, so postId must stay the first read.
    dest.writeInt(this.postId);
    dest.writeString(this.localImage);
    dest.writeString(this.postImage);
    dest.writeString(this.action);
  }

  /**
   * Leaves postId at 0 and every string null until the setters run.
   */
  public Banner() {
  }

  private Banner(Parcel in) {
    this.postId = in.readInt();
    this.localImage = in.readString();
    this.postImage = in.readString();
    this.action = in.readString();
  }
}
