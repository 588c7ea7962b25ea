/*
 * Holds a document record with two int IDs and four strings (file name, meta field, type and path)
 * and makes it parcelable. The Parcel constructor at the top and writeToParcel at the bottom share
 * one layout, two ints then four strings. CREATOR rebuilds instances through that constructor.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Document implements Parcelable{
    /**
     * Reads in the order writeToParcel writes: ConsumerServiceRequestDocumentID,
     * ConsumerServiceRequestID, then FileName, MetaField, Type and FilePath. The four strings
     * share a type, so reordering any one of them silently swaps values between fields.
     */
    protected Document(Parcel in) {
        this.ConsumerServiceRequestDocumentID = in.readInt();
        this.ConsumerServiceRequestID = in.readInt();
        this.FileName = in.readString();
        this.MetaField = in.readString();
        this.Type = in.readString();
        this.FilePath = in.readString();
    }

    /**
     * The class has no no-argument constructor, and its only constructor takes a Parcel. Instances
     * therefore come from CREATOR, or from code in the same package or a subclass.
     */
    public static final Creator<Document> CREATOR = new Creator<Document>() {
        @Override
        public Document createFromParcel(Parcel in) {
            return new Document(in);
        }

        @Override
        public Document[] newArray(int size) {
            return new Document[size];
        }
    };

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

    public String getFileName() {

        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getMetaField() {
        return MetaField;
    }

    public void setMetaField(String metaField) {
        MetaField = metaField;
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

    private int ConsumerServiceRequestDocumentID;

    private int ConsumerServiceRequestID;

    private String FileName;

    private String MetaField;

    private String Type;

    private String FilePath;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are allowed here, and readString returns null for them when the parcel is
        // read back.
        dest.writeInt(this.ConsumerServiceRequestDocumentID);
        dest.writeInt(this.ConsumerServiceRequestID);
        dest.writeString(this.FileName);
        dest.writeString(this.MetaField);
        dest.writeString(this.Type);
        dest.writeString(this.FilePath);
    }
}
