package alrelio.android.consumer.service.models.track;

import android.os.Parcel;
import android.os.Parcelable;

import alrelio.android.consumer.service.track.trackRequest.adapter.TrackItem;
import alrelio.android.consumer.service.track.trackRequest.adapter.TrackViewFactory;

/**
 * One status log of a tracked request. The presenter sets state (1 past, 2 active, 3 upcoming)
 * and the request's rating on it; both travel in the parcel with the logged fields.
 */
public class TrackLogs implements Parcelable, TrackItem {

    public static final Creator<TrackLogs> CREATOR = new Creator<TrackLogs>() {
        @Override
        public TrackLogs createFromParcel(Parcel in) {
            return new TrackLogs(in);
        }

        @Override
        public TrackLogs[] newArray(int size) {
            return new TrackLogs[size];
        }
    };

    private String Status;
    private String Remarks;
    private String CreatedDate;
    private DisplayInfo DisplayInfo;
    private int state;
    private int rating;

    public TrackLogs() {
    }

    protected TrackLogs(Parcel in) {
        Status = in.readString();
        Remarks = in.readString();
        CreatedDate = in.readString();
        DisplayInfo = in.readParcelable(alrelio.android.consumer.service.models.track.DisplayInfo.class.getClassLoader());
        state = in.readInt();
        rating = in.readInt();
    }

    @Override
    public int type(TrackViewFactory factory) {
        return factory.viewTypeForLogs(this);
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public DisplayInfo getDisplayInfo() {
        return DisplayInfo;
    }

    public void setDisplayInfo(DisplayInfo displayInfo) {
        DisplayInfo = displayInfo;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Status);
        dest.writeString(Remarks);
        dest.writeString(CreatedDate);
        dest.writeParcelable(DisplayInfo, flags);
        dest.writeInt(state);
        dest.writeInt(rating);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
