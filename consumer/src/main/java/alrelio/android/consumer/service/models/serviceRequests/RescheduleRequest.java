/*
 * Carries a reschedule for a consumer service request: the ids, the new scheduled date and time
 * window, remarks, and an optional drop-off center. Gson maps each field to the JSON key given in
 * its SerializedName annotation. Because of that, Java field names can be renamed freely, but the
 * annotation strings cannot. The object also moves between Android components as a Parcelable, and
 * writeToParcel and the protected constructor share one field order.
 */
package alrelio.android.consumer.service.models.serviceRequests;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;

public class RescheduleRequest implements Parcelable {

    @SerializedName("ConsumerServiceRequestID")
    private int consumerServiceRequestId;

    @SerializedName("ScheduledDateTime")
    private String scheduledDateTime;

    @SerializedName("ScheduledFromTime")
    private String scheduledFromTime;

    @SerializedName("ScheduledToTime")
    private String scheduledToTime;

    @SerializedName("Remarks")
    private String remarks;

    @SerializedName("DropOffCenter")
    private ServiceCenter dropOffCenter;

    @SerializedName("ConsumerID")
    private int consumerID;

    /**
     * Lets callers build a request and fill it through setters; the int ids stay 0 and the
     * references stay null until set.
     */
    public RescheduleRequest() {
    }

    public int getConsumerID() {
        return consumerID;
    }

    public int getConsumerServiceRequestId() {
        return consumerServiceRequestId;
    }

    public ServiceCenter getDropOffCenter() {
        return dropOffCenter;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getScheduledDateTime() {
        return scheduledDateTime;
    }

    public String getScheduledFromTime() {
        return scheduledFromTime;
    }

    public String getScheduledToTime() {
        return scheduledToTime;
    }

    public void setConsumerID(int consumerID) {
        this.consumerID = consumerID;
    }

    public void setConsumerServiceRequestId(int consumerServiceRequestId) {
        this.consumerServiceRequestId = consumerServiceRequestId;
    }

    public void setDropOffCenter(ServiceCenter dropOffCenter) {
        this.dropOffCenter = dropOffCenter;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setScheduledDateTime(String scheduledDateTime) {
        this.scheduledDateTime = scheduledDateTime;
    }

    public void setScheduledFromTime(String scheduledFromTime) {
        this.scheduledFromTime = scheduledFromTime;
    }

    public void setScheduledToTime(String scheduledToTime) {
        this.scheduledToTime = scheduledToTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format and must match the protected constructor field by field; a
        // mismatch makes later reads pick up the wrong values.
        dest.writeInt(this.consumerServiceRequestId);
        dest.writeString(this.scheduledDateTime);
        dest.writeString(this.scheduledFromTime);
        dest.writeString(this.scheduledToTime);
        dest.writeString(this.remarks);
        // writeParcelable stores the center's class name ahead of its data and passes the same
        // flags through. A null center is written as null and read back as null.
        dest.writeParcelable(this.dropOffCenter, flags);
        dest.writeInt(this.consumerID);
    }

    protected RescheduleRequest(Parcel in) {
        this.consumerServiceRequestId = in.readInt();
        this.scheduledDateTime = in.readString();
        this.scheduledFromTime = in.readString();
        this.scheduledToTime = in.readString();
        this.remarks = in.readString();
        // ServiceCenter's class loader is supplied so that the class name recorded by
        // writeParcelable can be resolved while reading.
        this.dropOffCenter = in.readParcelable(ServiceCenter.class.getClassLoader());
        this.consumerID = in.readInt();
    }

    /**
     * Android's parceling finds this field by the name CREATOR; createFromParcel delegates to the
     * protected constructor, and newArray allocates an array of nulls.
     */
    public static final Parcelable.Creator<RescheduleRequest> CREATOR = new Parcelable.Creator<RescheduleRequest>() {
        @Override
        public RescheduleRequest createFromParcel(Parcel source) {
            return new RescheduleRequest(source);
        }

        @Override
        public RescheduleRequest[] newArray(int size) {
            return new RescheduleRequest[size];
        }
    };
}
