/*
 * Holds one document record attached to a consumer service request and lets Android pass it
 * between components as a Parcel. Values come in through the setters or the all-fields
 * constructor. writeToParcel and the private Parcel constructor are a pair that must write and
 * read the same fields in the same order. Only the int, String and boolean fields cross the
 * parcel. The four Object-typed fields are left out, so an instance rebuilt from a parcel has
 * FileName, MetaField, DocDetails and PendingDocID set to null.
 */
package alrelio.android.consumer.service.models.track;

import android.os.Parcel;
import android.os.Parcelable;

public class ConsumerServiceRequestDocument implements Parcelable {

    /**
     * Android looks this field up by its exact name when it rebuilds the object from a parcel, for
     * example when DocumentResponse reads its typed list, so it must stay public, static and named
     * CREATOR.
     */
    public static final Creator<ConsumerServiceRequestDocument> CREATOR = new Creator<ConsumerServiceRequestDocument>() {
        @Override
        public ConsumerServiceRequestDocument createFromParcel(Parcel in) {
            return new ConsumerServiceRequestDocument(in);
        }

        @Override
        public ConsumerServiceRequestDocument[] newArray(int size) {
            // The array comes back filled with nulls, and the framework fills the slots
            // afterwards.
            return new ConsumerServiceRequestDocument[size];
        }
    };
    private int ConsumerServiceRequestDocumentID;
    private int ConsumerServiceRequestID;
    private String Type;
    private String FilePath;
    /**
     * Typed as Object, so its content is whatever the caller sets. Like MetaField, DocDetails and
     * PendingDocID, it is not written by writeToParcel.
     */
    private Object FileName;
    private Object MetaField;

    private boolean IsActive;
    private String Tag;
    private Object DocDetails;

    private int DocumentID;
    private Object PendingDocID;
    private String CreatedDate;

    public int getConsumerServiceRequestDocumentID() {
        return ConsumerServiceRequestDocumentID;
    }

    public void setConsumerServiceRequestDocumentID(int consumerServiceRequestDocumentID) {
        ConsumerServiceRequestDocumentID = consumerServiceRequestDocumentID;
    }

    public int getConsumerServiceRequestID() {
        return ConsumerServiceRequestID;
    }

    public void setConsumerServiceRequestID(int consumerServiceRequestID) {
        ConsumerServiceRequestID = consumerServiceRequestID;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public Object getFileName() {
        return FileName;
    }

    public void setFileName(Object fileName) {
        FileName = fileName;
    }

    public Object getMetaField() {
        return MetaField;
    }

    public void setMetaField(Object metaField) {
        MetaField = metaField;
    }

    public boolean isActive() {
        return IsActive;
    }

    public void setActive(boolean active) {
        IsActive = active;
    }

    public String getTag() {
        return Tag;
    }

    public void setTag(String tag) {
        Tag = tag;
    }

    public Object getDocDetails() {
        return DocDetails;
    }

    public void setDocDetails(Object docDetails) {
        DocDetails = docDetails;
    }

    public int getDocumentID() {
        return DocumentID;
    }

    public void setDocumentID(int documentID) {
        DocumentID = documentID;
    }

    public Object getPendingDocID() {
        return PendingDocID;
    }

    public void setPendingDocID(Object pendingDocID) {
        PendingDocID = pendingDocID;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ConsumerServiceRequestDocumentID);
        dest.writeInt(ConsumerServiceRequestID);
        dest.writeString(Type);
        dest.writeString(FilePath);
        // The flag travels as a single byte, 1 for true and 0 for false.
        dest.writeByte((byte) (IsActive ? 1 : 0));
        dest.writeString(Tag);
        dest.writeInt(DocumentID);
        dest.writeString(CreatedDate);
    }

    /**
     * Leaves the ints at 0, the flag false and every reference null until the setters run.
     */
    public ConsumerServiceRequestDocument() {
    }

    public ConsumerServiceRequestDocument(int consumerServiceRequestDocumentID, int consumerServiceRequestID, String type, String filePath, Object fileName, Object metaField, boolean isActive, String tag, Object docDetails, int documentID, Object pendingDocID, String createdDate) {
        ConsumerServiceRequestDocumentID = consumerServiceRequestDocumentID;
        ConsumerServiceRequestID = consumerServiceRequestID;
        Type = type;
        FilePath = filePath;
        FileName = fileName;
        MetaField = metaField;
        IsActive = isActive;
        Tag = tag;
        DocDetails = docDetails;
        DocumentID = documentID;
        PendingDocID = pendingDocID;
        CreatedDate = createdDate;
    }

    /**
     * Reads in exactly the order writeToParcel wrote: int, int, string, string, byte, string, int,
     * string. Adding or moving a field on only one side puts the wrong value into every later
     * field.
     */
    private ConsumerServiceRequestDocument(Parcel in) {
        ConsumerServiceRequestDocumentID = in.readInt();
        ConsumerServiceRequestID = in.readInt();
        Type = in.readString();
        FilePath = in.readString();
        // Any nonzero byte reads as true, so the 1 written for true comes back true and 0 comes
        // back false.
        IsActive = in.readByte() != 0;
        Tag = in.readString();
        DocumentID = in.readInt();
        CreatedDate = in.readString();
    }
}
