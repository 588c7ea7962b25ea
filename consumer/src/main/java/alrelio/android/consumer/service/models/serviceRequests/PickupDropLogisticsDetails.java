/*
 * Holds the pickup and drop details of one logistics request as plain fields with getters and
 * setters, and carries them between Android components as a Parcelable. writeToParcel writes every
 * field in a fixed order, ending with the PickupDocuments list. The private Parcel constructor
 * reads the fields back in that same order. CREATOR is the entry point that calls that
 * constructor. Times, pincodes and contact numbers are kept as text, and nothing here parses or
 * validates them.
 */
package alrelio.android.consumer.service.models.serviceRequests;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PickupDropLogisticsDetails implements Parcelable {
    /**
     * The only long field, so it is written with writeLong and read with readLong; changing its
     * type means changing both calls.
     */
    private long LogisticsRequestID;
    private String Client;
    private String Vendor;
    private String WaybillNumber;
    private String PickUpAddress;
    private String PickUpPincode;
    private String PickUpTime;
    private String ScheduledPickUpFromTime;
    private String ScheduledPickUpToTime;
    private String DropAddress;
    private String DropPincode;
    private String DropTime;
    private String Status;
    private int NumberOfAttempts;
    private String PickUpContactNo;
    private String DropContactNo;
    /**
     * Active and Archived are plain ints that are never range-checked here, and each passes
     * through the parcel exactly as set.
     */
    private int Active;
    private int Archived;
    private String packingSlipUrl;
    private String invoiceUrl;
    /**
     * A null list survives parceling: writeTypedList records null as a count of -1 and
     * createTypedArrayList turns that back into null, so callers must handle null as well as
     * empty.
     */
    private ArrayList<PickupDocuments> logisticsDocs;

    public int getActive() {
        return Active;
    }

    public int getArchived() {
        return Archived;
    }

    public String getClient() {
        return Client;
    }

    public String getDropAddress() {
        return DropAddress;
    }

    public String getDropContactNo() {
        return DropContactNo;
    }

    public String getDropPincode() {
        return DropPincode;
    }

    public String getDropTime() {
        return DropTime;
    }

    public String getInvoiceUrl() {
        return invoiceUrl;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller who adds or removes documents
     * changes this object.
     */
    public ArrayList<PickupDocuments> getLogisticsDocs() {
        return logisticsDocs;
    }

    public long getLogisticsRequestID() {
        return LogisticsRequestID;
    }

    public int getNumberOfAttempts() {
        return NumberOfAttempts;
    }

    public String getPackingSlipUrl() {
        return packingSlipUrl;
    }

    public String getPickUpAddress() {
        return PickUpAddress;
    }

    public String getPickUpContactNo() {
        return PickUpContactNo;
    }

    public String getPickUpPincode() {
        return PickUpPincode;
    }

    public String getPickUpTime() {
        return PickUpTime;
    }

    public String getScheduledPickUpFromTime() {
        return ScheduledPickUpFromTime;
    }

    public String getScheduledPickUpToTime() {
        return ScheduledPickUpToTime;
    }

    public String getStatus() {
        return Status;
    }

    public String getVendor() {
        return Vendor;
    }

    public String getWaybillNumber() {
        return WaybillNumber;
    }

    public void setActive(int active) {
        Active = active;
    }

    public void setArchived(int archived) {
        Archived = archived;
    }

    public void setClient(String client) {
        Client = client;
    }

    public void setDropAddress(String dropAddress) {
        DropAddress = dropAddress;
    }

    public void setDropContactNo(String dropContactNo) {
        DropContactNo = dropContactNo;
    }

    public void setDropPincode(String dropPincode) {
        DropPincode = dropPincode;
    }

    public void setDropTime(String dropTime) {
        DropTime = dropTime;
    }

    public void setInvoiceUrl(String invoiceUrl) {
        this.invoiceUrl = invoiceUrl;
    }

    public void setLogisticsDocs(ArrayList<PickupDocuments> logisticsDocs) {
        this.logisticsDocs = logisticsDocs;
    }

    public void setLogisticsRequestID(long logisticsRequestID) {
        LogisticsRequestID = logisticsRequestID;
    }

    public void setNumberOfAttempts(int numberOfAttempts) {
        NumberOfAttempts = numberOfAttempts;
    }

    public void setPackingSlipUrl(String packingSlipUrl) {
        this.packingSlipUrl = packingSlipUrl;
    }

    public void setPickUpAddress(String pickUpAddress) {
        PickUpAddress = pickUpAddress;
    }

    public void setPickUpContactNo(String pickUpContactNo) {
        PickUpContactNo = pickUpContactNo;
    }

    public void setPickUpPincode(String pickUpPincode) {
        PickUpPincode = pickUpPincode;
    }

    public void setPickUpTime(String pickUpTime) {
        PickUpTime = pickUpTime;
    }

    public void setScheduledPickUpFromTime(String scheduledPickUpFromTime) {
        ScheduledPickUpFromTime = scheduledPickUpFromTime;
    }

    public void setScheduledPickUpToTime(String scheduledPickUpToTime) {
        ScheduledPickUpToTime = scheduledPickUpToTime;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setVendor(String vendor) {
        Vendor = vendor;
    }

    public void setWaybillNumber(String waybillNumber) {
        WaybillNumber = waybillNumber;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcelled contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.LogisticsRequestID);
        dest.writeString(this.Client);
        dest.writeString(this.Vendor);
        dest.writeString(this.WaybillNumber);
        dest.writeString(this.PickUpAddress);
        dest.writeString(this.PickUpPincode);
        dest.writeString(this.PickUpTime);
        dest.writeString(this.ScheduledPickUpFromTime);
        dest.writeString(this.ScheduledPickUpToTime);
        dest.writeString(this.DropAddress);
        dest.writeString(this.DropPincode);
        dest.writeString(this.DropTime);
        dest.writeString(this.Status);
        dest.writeInt(this.NumberOfAttempts);
        dest.writeString(this.PickUpContactNo);
        dest.writeString(this.DropContactNo);
        dest.writeInt(this.Active);
        dest.writeInt(this.Archived);
        dest.writeString(this.packingSlipUrl);
        dest.writeString(this.invoiceUrl);
        // The list goes last, and each element is written by its own writeToParcel, which requires
        // PickupDocuments to be Parcelable.
        dest.writeTypedList(this.logisticsDocs);
    }

    /**
     * Because this constructor is private, code outside the class cannot call it directly and gets
     * instances through CREATOR.
     */
    private PickupDropLogisticsDetails(Parcel in) {
        this.LogisticsRequestID = in.readLong();
        this.Client = in.readString();
        this.Vendor = in.readString();
        this.WaybillNumber = in.readString();
        this.PickUpAddress = in.readString();
        this.PickUpPincode = in.readString();
        this.PickUpTime = in.readString();
        this.ScheduledPickUpFromTime = in.readString();
        this.ScheduledPickUpToTime = in.readString();
        this.DropAddress = in.readString();
        this.DropPincode = in.readString();
        this.DropTime = in.readString();
        this.Status = in.readString();
        this.NumberOfAttempts = in.readInt();
        this.PickUpContactNo = in.readString();
        this.DropContactNo = in.readString();
        this.Active = in.readInt();
        this.Archived = in.readInt();
        this.packingSlipUrl = in.readString();
        this.invoiceUrl = in.readString();
        // PickupDocuments.CREATOR rebuilds each element, and the result is null when a null list
        // was written.
        this.logisticsDocs = in.createTypedArrayList(PickupDocuments.CREATOR);
    }

    /**
     * Android looks this public static field up by name when unparceling, so it must stay named
     * CREATOR. createFromParcel delegates to the private constructor, and newArray only allocates
     * an array of nulls.
     */
    public static final Creator<PickupDropLogisticsDetails> CREATOR = new Creator<PickupDropLogisticsDetails>() {
        @Override
        public PickupDropLogisticsDetails createFromParcel(Parcel source) {
            return new PickupDropLogisticsDetails(source);
        }

        @Override
        public PickupDropLogisticsDetails[] newArray(int size) {
            return new PickupDropLogisticsDetails[size];
        }
    };
}
