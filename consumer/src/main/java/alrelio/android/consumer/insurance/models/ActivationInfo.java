/*
 * Parcelable holder for an activation title, an ordered list of ActivationStep entries and a
 * footer. It is rebuilt from a Parcel through CREATOR, which decodes the fields in the same order
 * that writeToParcel writes them.
 */
package alrelio.android.consumer.insurance.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ActivationInfo implements Parcelable {
    private String title;
    private ArrayList<ActivationStep> activationSteps;
    private String footer;

    /**
     * The only constructor reads title, steps and footer in that order, which must match
     * writeToParcel; a null step list written as a marker comes back as null.
     */
    ActivationInfo(Parcel in) {
        title = in.readString();
        activationSteps = in.createTypedArrayList(ActivationStep.CREATOR);
        footer = in.readString();
    }

    public static final Creator<ActivationInfo> CREATOR = new Creator<ActivationInfo>() {
        @Override
        public ActivationInfo createFromParcel(Parcel in) {
            return new ActivationInfo(in);
        }

        @Override
        public ActivationInfo[] newArray(int size) {
            return new ActivationInfo[size];
        }
    };

    public ArrayList<ActivationStep> getActivationSteps() {
        return activationSteps;
    }

    public String getFooter() {
        return footer;
    }

    public String getTitle() {
        return title;
    }

    public void setActivationSteps(ArrayList<ActivationStep> activationSteps) {
        this.activationSteps = activationSteps;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Field order here is the wire format read by the Parcel constructor, so any new field must be
     * added at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeTypedList(activationSteps);
        dest.writeString(footer);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
