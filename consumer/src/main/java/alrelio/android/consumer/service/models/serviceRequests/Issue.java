/*
 * Represents one reported issue for a product sub-category: an ID, up to three text fields, a
 * level, a category, a frequency value, and the UI state isSelected and span. getDisplayText picks
 * the first non-empty of its three texts, so callers can show an issue whichever text field was
 * filled. Every field, including the UI state, goes into the parcel, so a selection survives a
 * trip through ConsumerServiceRequest's typed Issue list.
 */
package alrelio.android.consumer.service.models.serviceRequests;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class Issue implements Parcelable {
    private int ProductSubCategoryIssueID;
    /**
     * This field has the same name as the class, so inside Issue a bare Issue in an expression, as
     * in getDisplayText, means this String.
     */
    private String Issue;
    private String IssueText;
    private String DisplayText;

    private int IssueLevel;
    private String Category;
    /**
     * An int rather than a boolean, stored and parcelled as given.
     */
    private int FrequentIssue;
    /**
     * isSelected and span are UI state, not issue data, but they are still written to the parcel
     * and restored.
     */
    private boolean isSelected;
    private int span;

    public String getCategory() {
        return Category;
    }

    /**
     * Falls back from DisplayText to IssueText to Issue, treating null and "" as missing, and
     * returns "" when all three are empty, so it never returns null. For example, DisplayText "",
     * IssueText null and Issue "Screen cracked" gives "Screen cracked".
     */
    public String getDisplayText() {
        if (!TextUtils.isEmpty(DisplayText))
            return DisplayText;
        else if (!TextUtils.isEmpty(IssueText))
            return IssueText;
        else if (!TextUtils.isEmpty(Issue))
            return Issue;
        else
            return "";
    }

    public int getFrequentIssue() {
        return FrequentIssue;
    }

    public String getIssue() {
        return Issue;
    }

    public int getIssueLevel() {
        return IssueLevel;
    }

    public String getIssueText() {
        return IssueText;
    }

    public int getProductSubCategoryIssueID() {
        return ProductSubCategoryIssueID;
    }

    public int getSpan() {
        return span;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public void setDisplayText(String displayText) {
        DisplayText = displayText;
    }

    public void setFrequentIssue(int frequentIssue) {
        FrequentIssue = frequentIssue;
    }

    public void setIssue(String issue) {
        Issue = issue;
    }

    public void setIssueLevel(int issueLevel) {
        IssueLevel = issueLevel;
    }

    public void setIssueText(String issueText) {
        IssueText = issueText;
    }

    public void setProductSubCategoryIssueID(int productSubCategoryIssueID) {
        ProductSubCategoryIssueID = productSubCategoryIssueID;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSpan(int span) {
        this.span = span;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the reads in the Parcel constructor one for one;
        // isSelected is stored as a byte.
        dest.writeInt(this.ProductSubCategoryIssueID);
        dest.writeString(this.Issue);
        dest.writeString(this.IssueText);
        dest.writeString(this.DisplayText);
        dest.writeInt(this.IssueLevel);
        dest.writeString(this.Category);
        dest.writeInt(this.FrequentIssue);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.span);
    }

    /**
     * Sets only the Issue text, which getDisplayText then returns as long as DisplayText and
     * IssueText stay empty.
     */
    public Issue(String issue) {
        this.Issue = issue;
    }

    public Issue() {
    }

    protected Issue(Parcel in) {
        this.ProductSubCategoryIssueID = in.readInt();
        this.Issue = in.readString();
        this.IssueText = in.readString();
        this.DisplayText = in.readString();
        this.IssueLevel = in.readInt();
        this.Category = in.readString();
        this.FrequentIssue = in.readInt();
        this.isSelected = in.readByte() != 0;
        this.span = in.readInt();
    }

    /**
     * ConsumerServiceRequest passes this to createTypedArrayList to rebuild its Issues list.
     */
    public static final Creator<Issue> CREATOR = new Creator<Issue>() {
        @Override
        public Issue createFromParcel(Parcel source) {
            return new Issue(source);
        }

        @Override
        public Issue[] newArray(int size) {
            return new Issue[size];
        }
    };
}
