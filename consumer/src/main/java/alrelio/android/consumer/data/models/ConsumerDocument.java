/*
 * Holds one consumer document record that Gson fills from the JSON keys named by @SerializedName,
 * and carries it between Android components as a Parcelable. The getters and setters read and
 * write the private fields directly, with no checks. writeToParcel flattens every field with
 * type-tagged writeValue calls, and CREATOR.createFromParcel builds a fresh instance and reads the
 * fields back in the same order.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConsumerDocument implements Parcelable{




    /**
     * If the JSON has no ConsumerDocumentID key, Gson leaves this int at its default of 0. The
     * same holds for consumerID.
     */
    @SerializedName("ConsumerDocumentID")
    @Expose
    private int consumerDocumentID;

    @SerializedName("ConsumerID")
    @Expose
    private int consumerID;

    @SerializedName("Type")
    @Expose
    private String type;

    @SerializedName("FilePath")
    @Expose
    private String filePath;

    @SerializedName("FileName")
    @Expose
    private String fileName;

    @SerializedName("FileUrl")
    @Expose
    private String fileUrl;

    @SerializedName("DisplayName")
    @Expose
    private String displayName;

    /**
     * This field defaults to false when the key is missing. It is reached through two accessor
     * pairs, isActive/setActive and isIsActive/setIsActive.
     */
    @SerializedName("IsActive")
    @Expose
    private boolean isActive;

    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;

    @SerializedName("MetaField")
    private String metaField;

    @SerializedName("Tag")
    private String tag;


    public int getConsumerDocumentID() {
        return consumerDocumentID;
    }

    public void setConsumerDocumentID(int consumerDocumentID) {
        this.consumerDocumentID = consumerDocumentID;
    }

    public int getConsumerID() {
        return consumerID;
    }

    public void setConsumerID(int consumerID) {
        this.consumerID = consumerID;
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

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }

    /**
     * This pair reads and writes the same isActive field as isActive() and setActive(), so a
     * change through either pair shows through both.
     */
    public boolean isIsActive() {
        return isActive;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public String getMetaField() {
        return metaField;
    }

    public void setMetaField(String metaField) {
        this.metaField = metaField;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public int describeContents() {
        // This returns 0 because writeToParcel writes only boxed primitives and strings, and no
        // file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each value is written with a type tag. createFromParcel must read the same fields in
        // exactly this order; otherwise values land in the wrong fields and the casts there throw
        // ClassCastException.
        dest.writeValue(this.consumerDocumentID);
        dest.writeValue(this.consumerID);
        dest.writeValue(this.type);
        dest.writeValue(this.filePath);
        dest.writeValue(this.fileName);
        dest.writeValue(this.fileUrl);
        dest.writeValue(this.displayName);
        // The boolean is boxed to a Boolean here. The matching read in createFromParcel casts it
        // back.
        dest.writeValue(this.isActive);
        dest.writeValue(this.createdDate);
        dest.writeValue(this.metaField);
        dest.writeValue(this.tag);
    }

    public static final Parcelable.Creator<ConsumerDocument> CREATOR = new Parcelable.Creator<ConsumerDocument>() {
        @Override
        public ConsumerDocument createFromParcel(Parcel source) {
            // The implicit no-arg constructor is used, and the fields are then set directly. The
            // anonymous CREATOR is nested in this class, so it can reach the private fields.
            ConsumerDocument consumerDocument = new ConsumerDocument();
            // readValue returns the boxed Integer written above, and the cast unboxes it into the
            // int field.
            consumerDocument.consumerDocumentID = (Integer) source.readValue(int.class.getClassLoader());
            // The loader argument has no effect for these values. int.class, boolean.class,
            // String.class and Object.class all return a null class loader, and Parcel needs no
            // loader to rebuild an Integer, Boolean or String.
            consumerDocument.consumerID = (Integer) source.readValue(int.class.getClassLoader());
            // A string written as null comes back as null.
            consumerDocument.type = (String) source.readValue(String.class.getClassLoader());
            consumerDocument.filePath = (String) source.readValue(String.class.getClassLoader());
            consumerDocument.fileName = (String) source.readValue(Object.class.getClassLoader());
            consumerDocument.fileUrl = (String) source.readValue(Object.class.getClassLoader());
            consumerDocument.displayName = (String) source.readValue(Object.class.getClassLoader());
            // This unboxes the Boolean written from isActive.
            consumerDocument.isActive = (Boolean) source.readValue(boolean.class.getClassLoader());
            consumerDocument.createdDate = (String) source.readValue(String.class.getClassLoader());
            consumerDocument.metaField = (String) source.readValue(String.class.getClassLoader());
            // tag is read last because writeToParcel writes it last. Adding a field means adding
            // it at the same position in both methods.
            consumerDocument.tag = (String) source.readValue(String.class.getClassLoader());

            return consumerDocument;
        }

        @Override
        public ConsumerDocument[] newArray(int size) {
            // This returns an array of the given size filled with nulls. Parcel uses it when
            // reading typed arrays of this class, for example size 3 gives three null slots.
            return new ConsumerDocument[size];
        }
    };
}
