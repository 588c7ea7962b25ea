/*
 * Groups a name, an int status and a list of EventInfo entries with an isExpanded flag, and passes
 * them between Android components as a Parcelable. writeToParcel and the private Parcel
 * constructor handle the four fields in the same order, and CREATOR rebuilds instances.
 */
package alrelio.android.consumer.diagnosis.models.events;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class HistoryData implements Parcelable {

    private String name;
    private int status;
    private ArrayList<EventInfo> eventData;
    /**
     * Starts false for new instances and is written into the parcel, so the expanded state
     * survives a round trip.
     */
    private boolean isExpanded = false;

    public ArrayList<EventInfo> getEventData() {
        return eventData;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setEventData(ArrayList<EventInfo> eventData) {
        this.eventData = eventData;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public HistoryData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.status);
        // A null list is written as length -1 and read back as null by createTypedArrayList, so
        // null stays null rather than becoming an empty list.
        dest.writeTypedList(this.eventData);
        dest.writeByte(this.isExpanded ? (byte) 1 : (byte) 0);
    }

    private HistoryData(Parcel in) {
        this.name = in.readString();
        this.status = in.readInt();
        this.eventData = in.createTypedArrayList(EventInfo.CREATOR);
        this.isExpanded = in.readByte() != 0;
    }

    public static final Creator<HistoryData> CREATOR = new Creator<HistoryData>() {
        @Override
        public HistoryData createFromParcel(Parcel source) {
            return new HistoryData(source);
        }

        @Override
        public HistoryData[] newArray(int size) {
            return new HistoryData[size];
        }
    };
}
