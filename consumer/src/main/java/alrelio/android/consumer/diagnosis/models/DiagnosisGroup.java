/*
 * Groups HistoryData records under an id and a name, and parcels the list with HistoryData's typed
 * creator. There is no no-argument constructor: instances come from the two-argument constructor
 * or from CREATOR, and the list starts empty unless it is replaced.
 */
package alrelio.android.consumer.diagnosis.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import alrelio.android.consumer.diagnosis.models.events.HistoryData;

public class DiagnosisGroup implements Parcelable {

    private int groupId;
    private String groupName;
    private ArrayList<HistoryData> historyData = new ArrayList<>();

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public ArrayList<HistoryData> getHistoryData() {
        return historyData;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * Replaces the list reference, not its contents. A null passed here is kept and round-trips
     * through a Parcel as null.
     */
    public void setHistoryData(ArrayList<HistoryData> historyData) {
        this.historyData = historyData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the id, the name, then the list. writeTypedList writes the element count followed by
     * each record, and the private constructor reads them back with createTypedArrayList and
     * HistoryData.CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.groupId);
        dest.writeString(this.groupName);
        dest.writeTypedList(this.historyData);
    }

    public DiagnosisGroup(int groupId, String groupName) {
        this.groupId = groupId;
        this.groupName = groupName;
    }

    private DiagnosisGroup(Parcel in) {
        this.groupId = in.readInt();
        this.groupName = in.readString();
        this.historyData = in.createTypedArrayList(HistoryData.CREATOR);
    }

    public static final Parcelable.Creator<DiagnosisGroup> CREATOR = new Parcelable.Creator<DiagnosisGroup>() {
        @Override
        public DiagnosisGroup createFromParcel(Parcel source) {
            return new DiagnosisGroup(source);
        }

        @Override
        public DiagnosisGroup[] newArray(int size) {
            return new DiagnosisGroup[size];
        }
    };
}
