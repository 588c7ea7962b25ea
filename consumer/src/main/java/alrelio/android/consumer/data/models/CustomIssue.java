/*
 * Carries an issue's sub-category ID and free text so they can travel inside a Parcel.
 * writeToParcel and the private Parcel constructor both use an int-then-String order, and CREATOR
 * is the only outside route to rebuild one.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomIssue implements Parcelable {

    private int ProductSubCategoryIssueID;
    private String IssueText;

    /**
     * The no-argument constructor leaves the ID at 0 and the text null until the setters run.
     */
    public CustomIssue(){

    }

    public String getIssueText() {
        return IssueText;
    }

    public int getProductSubCategoryIssueID() {
        return ProductSubCategoryIssueID;
    }

    public void setIssueText(String issueText) {
        IssueText = issueText;
    }

    public void setProductSubCategoryIssueID(int productSubCategoryIssueID) {
        ProductSubCategoryIssueID = productSubCategoryIssueID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ProductSubCategoryIssueID);
        dest.writeString(this.IssueText);
    }

    /**
     * Private, so outside code creates parcel copies only through CREATOR.
     */
    private CustomIssue(Parcel in) {
        this.ProductSubCategoryIssueID = in.readInt();
        this.IssueText = in.readString();
    }

    public static final Parcelable.Creator<CustomIssue> CREATOR = new Parcelable.Creator<CustomIssue>() {
        @Override
        public CustomIssue createFromParcel(Parcel source) {
            return new CustomIssue(source);
        }

        @Override
        public CustomIssue[] newArray(int size) {
            return new CustomIssue[size];
        }
    };
}
