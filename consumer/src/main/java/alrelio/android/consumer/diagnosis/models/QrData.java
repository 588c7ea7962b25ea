/*
 * Models a QR code record received as JSON, with Gson mapping each capitalised key such as
 * "QrCodeID" onto the annotated field, and carries the same record between Android components as a
 * Parcelable. writeToParcel and the protected Parcel constructor share an order of their own,
 * starting with qrCodeID and ending with userID, which differs from the field declaration order;
 * the two must stay in step. Booleans travel as single bytes and the diagnosis list as a string
 * list.
 */
package alrelio.android.consumer.diagnosis.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class QrData implements Parcelable {
    /**
     * Gson matches fields by the annotated key rather than the Java name, so renaming a field is
     * harmless but changing an annotation value stops it matching the incoming JSON.
     */
    @SerializedName("Active")
    private boolean active;
    @SerializedName("Archived")
    private boolean archived;
    @SerializedName("CreatedDate")
    private String createdDate;
    /**
     * Stays null when the JSON has no "DiagnosisList" key or when the empty constructor is used.
     */
    @SerializedName("DiagnosisList")
    private ArrayList<String> diagnosisList;
    @SerializedName("DiagnosisStatus")
    private int diagnosisStatus;
    @SerializedName("Entity")
    private String entity;
    @SerializedName("EntityID")
    private String entityID;
    @SerializedName("FullOrCustom")
    private int fullOrCustom;
    @SerializedName("PromptOrSilent")
    private int promptOrSilent;
    @SerializedName("QrCode")
    private String qrCode;
    @SerializedName("QrCodeID")
    private int qrCodeID;
    @SerializedName("UpdatedDate")
    private String updatedDate;
    @SerializedName("UserID")
    private long userID;
    @SerializedName("ValidityTill")
    private String validityTill;


    public static final Creator<QrData> CREATOR = new Creator<QrData>() {
        @Override
        public QrData createFromParcel(Parcel in) {
            return new QrData(in);
        }

        @Override
        public QrData[] newArray(int size) {
            return new QrData[size];
        }
    };

    /**
     * Gives Gson and callers an empty instance: numbers start at 0, booleans at false and
     * references at null.
     */
    public QrData() {
    }

    public String getCreatedDate() {
        return createdDate;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public ArrayList<String> getDiagnosisList() {
        return diagnosisList;
    }

    public int getDiagnosisStatus() {
        return diagnosisStatus;
    }

    public String getEntity() {
        return entity;
    }

    public String getEntityID() {
        return entityID;
    }

    public int getFullOrCustom() {
        return fullOrCustom;
    }

    public int getPromptOrSilent() {
        return promptOrSilent;
    }

    public String getQrCode() {
        return qrCode;
    }

    public int getQrCodeID() {
        return qrCodeID;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public long getUserID() {
        return userID;
    }

    public String getValidityTill() {
        return validityTill;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isArchived() {
        return archived;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setDiagnosisList(ArrayList<String> diagnosisList) {
        this.diagnosisList = diagnosisList;
    }

    public void setDiagnosisStatus(int diagnosisStatus) {
        this.diagnosisStatus = diagnosisStatus;
    }

    public void setEntity(String entity) {
        this.entity = entity;
    }

    public void setEntityID(String entityID) {
        this.entityID = entityID;
    }

    public void setFullOrCustom(int fullOrCustom) {
        this.fullOrCustom = fullOrCustom;
    }

    public void setPromptOrSilent(int promptOrSilent) {
        this.promptOrSilent = promptOrSilent;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setQrCodeID(int qrCodeID) {
        this.qrCodeID = qrCodeID;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public void setValidityTill(String validityTill) {
        this.validityTill = validityTill;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.qrCodeID);
        dest.writeString(this.qrCode);
        dest.writeInt(this.fullOrCustom);
        dest.writeInt(this.promptOrSilent);
        // writeStringList records the length first and then each string; a null list is written as
        // length -1, and createStringArrayList reads it back as null.
        dest.writeStringList(this.diagnosisList);
        dest.writeString(this.validityTill);
        dest.writeString(this.entity);
        dest.writeString(this.entityID);
        dest.writeInt(this.diagnosisStatus);
        // Each boolean is stored as one byte, with true as 1 and false as 0; the constructor
        // treats any nonzero byte as true.
        dest.writeByte(this.active ? (byte) 1 : (byte) 0);
        dest.writeByte(this.archived ? (byte) 1 : (byte) 0);
        dest.writeString(this.createdDate);
        dest.writeString(this.updatedDate);
        // Written last as a long, so the constructor must read it last with readLong.
        dest.writeLong(userID);
    }

    /**
     * Reads every field in the write order; for example, the fifth item is the string list,
     * because the diagnosis list is the fifth value written. Because it is protected rather than
     * private, subclasses can also rebuild from a parcel.
     */
    protected QrData(Parcel in) {
        this.qrCodeID = in.readInt();
        this.qrCode = in.readString();
        this.fullOrCustom = in.readInt();
        this.promptOrSilent = in.readInt();
        this.diagnosisList = in.createStringArrayList();
        this.validityTill = in.readString();
        this.entity = in.readString();
        this.entityID = in.readString();
        this.diagnosisStatus = in.readInt();
        this.active = in.readByte() != 0;
        this.archived = in.readByte() != 0;
        this.createdDate = in.readString();
        this.updatedDate = in.readString();
        this.userID = in.readLong();
    }
}
