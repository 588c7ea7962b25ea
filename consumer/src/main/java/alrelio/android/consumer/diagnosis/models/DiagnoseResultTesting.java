package alrelio.android.consumer.diagnosis.models;

import android.os.Parcel;

/**
 * Base of a diagnosis step's result: the name and status every tested feature reports. It keeps
 * no state of its own, so its parcel part is empty.
 */
public abstract class DiagnoseResultTesting {

    protected DiagnoseResultTesting() {
    }

    protected DiagnoseResultTesting(Parcel in) {
    }

    public abstract String getName();

    public abstract void setName(String name);

    public abstract int getStatus();

    public abstract void setStatus(int status);

    public void writeToParcel(Parcel dest, int flags) {
    }
}
