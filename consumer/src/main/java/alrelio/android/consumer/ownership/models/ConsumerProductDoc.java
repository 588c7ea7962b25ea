/*
 * Holds one document record attached to a consumer product. Its fields are filled by Gson from the
 * JSON keys in the annotations, copied from an AttachFile, or restored from a Parcel. Getters and
 * setters read and write each field directly, with no checks or conversions. Parcelling is a round
 * trip: writeToParcel writes the fields, and CREATOR hands the Parcel to the private constructor,
 * which reads them back, so the two must stay in step.
 */
package alrelio.android.consumer.ownership.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import alrelio.android.consumer.data.models.AttachFile;

public class ConsumerProductDoc implements Parcelable {
    /**
     * Android uses this CREATOR to rebuild instances. createFromParcel is the only path to the
     * private Parcel constructor, and newArray returns an array whose slots are all null.
     */
    public static final Creator<ConsumerProductDoc> CREATOR = new Creator<ConsumerProductDoc>() {
        @Override
        public ConsumerProductDoc createFromParcel(Parcel in) {
            return new ConsumerProductDoc(in);
        }

        @Override
        public ConsumerProductDoc[] newArray(int size) {
            return new ConsumerProductDoc[size];
        }
    };
    /**
     * Each annotation value is the exact JSON key Gson reads or writes, so the Java field names
     * can change freely but these strings cannot.
     */
    @SerializedName("ConsumerProductDocumentID")
    private int consumerProductDocumentID;
    @SerializedName("ConsumerProductID")
    private int consumerProductID;
    /**
     * Type is a free string, and no set of allowed values is enforced here.
     */
    @SerializedName("Type")
    private String type;
    @SerializedName("FilePath")
    private String filePath;
    @SerializedName("FileName")
    private String fileName;
    @SerializedName("FileUrl")
    private String fileUrl;
    @SerializedName("DisplayName")
    private String displayName;
    /**
     * When the IsActive key is absent, Gson keeps the value left by the no-argument constructor,
     * which is false.
     */
    @SerializedName("IsActive")
    private boolean isActive;
    /**
     * Kept as the raw string from its source, and nothing here parses or formats it.
     */
    @SerializedName("CreatedDate")
    private String createdDate;
    /**
     * Kept as an int, not a boolean, and passed through unchanged. It is parcelled with writeInt.
     */
    @SerializedName("IsIdentificationDocument")
    private int isIdentificationDocument;
    @SerializedName("NudgeID")
    private int nudgeId;

    /**
     * Leaves every field at its default: ints 0, strings null, isActive false.
     */
    public ConsumerProductDoc() {
    }

    /**
     * fileUrl, displayName and nudgeId keep their defaults (null, null, 0). isActive is always set
     * to true here.
     */
    public ConsumerProductDoc(AttachFile file) {
        // The file argument must not be null, since its getters are called right away and a null
        // reference throws NullPointerException.
        this.consumerProductDocumentID = file.getConsumerProductDocumentID();
        this.consumerProductID = file.getConsumerProductID();
        this.type = file.getType();
        this.filePath = file.getFilePath();
        this.fileName = file.getFileName();
        this.isActive = true;
        this.createdDate = file.getCreatedDate();
        this.isIdentificationDocument = file.getIsIdentificationDocument();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so adding or moving a field
     * means changing both. isActive travels as one byte, and any non-zero value reads as true.
     */
    private ConsumerProductDoc(Parcel in) {
        consumerProductDocumentID = in.readInt();
        consumerProductID = in.readInt();
        type = in.readString();
        filePath = in.readString();
        fileName = in.readString();
        fileUrl = in.readString();
        displayName = in.readString();
        isActive = in.readByte() != 0;
        createdDate = in.readString();
        isIdentificationDocument = in.readInt();
        nudgeId = in.readInt();
    }

    /**
     * Accessors return fields as stored, and setters accept any value, including null strings and
     * zero or negative IDs.
     */
    public int getConsumerProductDocumentID() {
        return consumerProductDocumentID;
    }

    public void setConsumerProductDocumentID(int consumerProductDocumentID) {
        this.consumerProductDocumentID = consumerProductDocumentID;
    }

    public int getConsumerProductID() {
        return consumerProductID;
    }

    public void setConsumerProductID(int consumerProductID) {
        this.consumerProductID = consumerProductID;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public int getIsIdentificationDocument() {
        return isIdentificationDocument;
    }

    public void setIsIdentificationDocument(int isIdentificationDocument) {
        this.isIdentificationDocument = isIdentificationDocument;
    }

    public int getNudgeId() {
        return nudgeId;
    }

    public void setNudgeId(int nudgeId) {
        this.nudgeId = nudgeId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only ints, strings and a byte, with no file
        // descriptors.
        return 0;
    }

    /**
     * The order here defines the parcel layout: two ints, five strings, a byte, a string, then two
     * ints.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(consumerProductDocumentID);
        dest.writeInt(consumerProductID);
        dest.writeString(type);
        dest.writeString(filePath);
        dest.writeString(fileName);
        dest.writeString(fileUrl);
        dest.writeString(displayName);
        dest.writeByte((byte) (isActive ? 1 : 0));
        dest.writeString(createdDate);
        dest.writeInt(isIdentificationDocument);
        dest.writeInt(nudgeId);
    }
}
