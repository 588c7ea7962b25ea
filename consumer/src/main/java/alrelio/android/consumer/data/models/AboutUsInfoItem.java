/*
 * Holds a titled entry with a type, group type, link, two image strings, phone numbers and email
 * addresses, and lets it travel inside a Parcel. CREATOR rebuilds an item through the private
 * Parcel constructor, which reads back what writeToParcel wrote. The public setters fill an item
 * built by other means.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcel layout is title, type, groupType, link, email, image, titleImage, phone. writeToParcel and the
 * Parcel constructor must use this same order, because moving one field on either side shifts
 * every later read.
 */
public class AboutUsInfoItem implements Parcelable {
  public static final Parcelable.Creator<AboutUsInfoItem> CREATOR
      = new Parcelable.Creator<AboutUsInfoItem>() {
    public AboutUsInfoItem createFromParcel(Parcel in) {
      return new AboutUsInfoItem(in);
    }

    public AboutUsInfoItem[] newArray(int size) {
      return new AboutUsInfoItem[size];
    }
  };
  private String title;
  private String type;
  private String groupType;
  private String image;
  private String titleImage;
  private String link;
  /**
   * Both lists start empty, so a new item returns empty lists rather than null until a setter
   * replaces them; a setter may store null.
   */
  private List<Long> phone = new ArrayList<>();
  private List<String> email = new ArrayList<>();

  public List<String> getEmail() {
    return email;
  }

  public String getGroupType() {
    return groupType;
  }

  public String getImage() {
    return image;
  }

  public String getLink() {
    return link;
  }

  public List<Long> getPhone() {
    return phone;
  }

  public String getTitle() {
    return title;
  }

  public String getTitleImage() {
    return titleImage;
  }

  public String getType() {
    return type;
  }

  public void setEmail(List<String> email) {
    this.email = email;
  }

  public void setGroupType(String groupType) {
    this.groupType = groupType;
  }

  public void setImage(String image) {
    this.image = image;
  }

  public void setLink(String link) {
    this.link = link;
  }

  public void setPhone(List<Long> phone) {
    this.phone = phone;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setTitleImage(String titleImage) {
    this.titleImage = titleImage;
  }

  public void setType(String type) {
    this.type = type;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.title);
    dest.writeString(this.type);
    dest.writeString(this.groupType);
    dest.writeString(this.link);
    // email is written as a string list and read back with createStringArrayList, which builds a
    // new list; phone uses the generic writeList form.
    dest.writeStringList(this.email);
    dest.writeString(this.image);
    dest.writeString(this.titleImage);
    dest.writeList(this.phone);
  }

  private AboutUsInfoItem(Parcel in) {
    this.title = in.readString();
    this.type = in.readString();
    this.groupType = in.readString();
    this.link = in.readString();
    this.email = in.createStringArrayList();
    this.image = in.readString();
    this.titleImage = in.readString();
    // readList appends into the existing list. That works here because the field initializer has
    // already made phone an empty ArrayList before this constructor body runs.
    in.readList(this.phone, Long.class.getClassLoader());
  }
}
