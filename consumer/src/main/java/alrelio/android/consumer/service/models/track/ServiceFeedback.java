/*
 * Holds the texts for a service feedback prompt: a text header, an options header and a list of
 * option strings. It is set up through setters and parceled as two strings followed by a string
 * list, and the private constructor reads them back in the same order.
 */
package alrelio.android.consumer.service.models.track;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ServiceFeedback implements Parcelable {

    private String textHeader;
    private String optionsHeader;
    private ArrayList<String> options;

    public ArrayList<String> getOptions() {
        return options;
    }

    public String getOptionsHeader() {
        return optionsHeader;
    }

    public String getTextHeader() {
        return textHeader;
    }

    /**
     * The setter stores the caller's list reference itself, and getOptions returns that same list.
     * Changes made through either reference are therefore seen by the other and by the next
     * writeToParcel.
     */
    public void setOptions(ArrayList<String> options) {
        this.options = options;
    }

    public void setOptionsHeader(String optionsHeader) {
        this.optionsHeader = optionsHeader;
    }

    public void setTextHeader(String textHeader) {
        this.textHeader = textHeader;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is two strings and then the list. The constructor rebuilds the list with
     * createStringArrayList, which produces a new ArrayList rather than the instance that was
     * written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.textHeader);
        dest.writeString(this.optionsHeader);
        dest.writeStringList(this.options);
    }

    private ServiceFeedback(Parcel in) {
        this.textHeader = in.readString();
        this.optionsHeader = in.readString();
        this.options = in.createStringArrayList();
    }

    public static final Creator<ServiceFeedback> CREATOR = new Creator<ServiceFeedback>() {
        @Override
        public ServiceFeedback createFromParcel(Parcel source) {
            return new ServiceFeedback(source);
        }

        @Override
        public ServiceFeedback[] newArray(int size) {
            return new ServiceFeedback[size];
        }
    };
}
