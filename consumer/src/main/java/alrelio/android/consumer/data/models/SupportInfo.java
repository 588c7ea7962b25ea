/*
 * Carries support contact details (a contact name, a name, and arrays of emails, email IDs and
 * contact numbers) and can be passed through an Android Parcel. writeToParcel and the Parcel
 * constructor must handle the five fields in the same order. The order is the two strings first,
 * then the three string arrays.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

public class SupportInfo implements Parcelable {
    /**
     * Android uses this to rebuild instances from a Parcel and to size typed arrays; both calls go
     * straight to the Parcel constructor or to a plain array allocation.
     */
    public static final Parcelable.Creator<SupportInfo>
            CREATOR
            = new Parcelable.Creator<SupportInfo>() {
        @Override
        public SupportInfo createFromParcel(Parcel source) {
            return new SupportInfo(source);
        }

        @Override
        public SupportInfo[] newArray(int size) {
            return new SupportInfo[size];
        }
    };
    private String ContactName;
    private String Name;
    private String[] Email;
    private String[] EmailID;
    private String[] ContactNumber;

    /**
     * Reads fields in exactly the order writeToParcel writes them. Reordering either side without
     * the other shifts every later value into the wrong field.
     */
    protected SupportInfo(Parcel in) {
        this.ContactName = in.readString();
        this.Name = in.readString();
        // createStringArray allocates a fresh array from the parcel, so the rebuilt object never
        // shares an array with the one that was written.
        this.Email = in.createStringArray();
        this.EmailID = in.createStringArray();
        this.ContactNumber = in.createStringArray();
    }

    public String getContactName() {
        return ContactName;
    }

    public String[] getContactNumber() {
        return ContactNumber;
    }

    public String[] getEmail() {
        return Email;
    }

    public String[] getEmailID() {
        return EmailID;
    }

    public String getName() {
        return Name;
    }

    public void setContactName(String contactName) {
        ContactName = contactName;
    }

    public void setContactNumber(String[] contactNumber) {
        ContactNumber = contactNumber;
    }

    public void setEmail(String[] email) {
        Email = email;
    }

    public void setEmailID(String[] emailID) {
        EmailID = emailID;
    }

    public void setName(String name) {
        Name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ContactName);
        dest.writeString(this.Name);
        dest.writeStringArray(this.Email);
        dest.writeStringArray(this.EmailID);
        dest.writeStringArray(this.ContactNumber);
    }
}
