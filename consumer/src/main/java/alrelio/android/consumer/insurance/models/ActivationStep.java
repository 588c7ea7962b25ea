/*
 * Parcelable pair of a step title and description, used as the element type of ActivationInfo's
 * step list. Its sole constructor is private and takes a Parcel, so instances come from CREATOR.
 */
package alrelio.android.consumer.insurance.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ActivationStep implements Parcelable {
    private String stepTitle;
    private String stepDescription;

    public String getStepDescription() {
        return stepDescription;
    }

    public String getStepTitle() {
        return stepTitle;
    }

    public void setStepDescription(String stepDescription) {
        this.stepDescription = stepDescription;
    }

    public void setStepTitle(String stepTitle) {
        this.stepTitle = stepTitle;
    }

    /**
     * Writes title before description; the private constructor reads them back in that order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(stepTitle);
        dest.writeString(stepDescription);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ActivationStep> CREATOR = new Creator<ActivationStep>() {
        @Override
        public ActivationStep createFromParcel(Parcel in) {
            return new ActivationStep(in);
        }

        @Override
        public ActivationStep[] newArray(int size) {
            return new ActivationStep[size];
        }
    };

    /**
     * Reads the same two strings in the order written, leaving a field null if null was written.
     */
    private ActivationStep(Parcel in) {
        stepTitle = in.readString();
        stepDescription = in.readString();
    }
}
