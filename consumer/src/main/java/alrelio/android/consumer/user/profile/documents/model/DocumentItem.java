/*
 * Holds one document record that Gson fills from JSON, and carries it between Android components
 * through a Parcel. Gson sets the private fields by reflection, using each @SerializedName key, so
 * no constructor assigns them. writeToParcel writes the fourteen fields in a fixed order, and
 * CREATOR reads them back in that same order into a new instance. The setters let callers build or
 * change an instance after parsing.
 */
package alrelio.android.consumer.user.profile.documents.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one uploaded document, Parcelable so it can be passed between screens.
 */
public class DocumentItem implements Parcelable{

    /**
     * If a key is missing from the JSON, Gson leaves the field at its Java default: 0 for the int
     * fields and null for the String fields.
     */
    @SerializedName("DocumentID")
    private int documentId;
    @SerializedName("ButtonText")
    private String buttonText;
    @SerializedName("UserDocumentID")
    private int userDocumentId;
    @SerializedName("ContentType")
    private String contentType;
    @SerializedName("FilePath")
    private String filePath;
    @SerializedName("FileName")
    private String fileName;
    @SerializedName("Url")
    private String url;
    @SerializedName("UserReferenceID")
    private int userReferenceId;
    @SerializedName("UserReferenceType")
    private String userReferenceType;
    @SerializedName("Active")
    private int active;
    @SerializedName("Archived")
    private int archived;
    /**
     * Both dates are kept as the raw JSON strings. Nothing in this class parses or formats them.
     */
    @SerializedName("CreatedDate")
    private String createdDate;
    @SerializedName("UpdatedDate")
    private String updatedDate;
    private String extraInfo;

    public String getFilePath() {
        return filePath;
    }

    public String getFileName() {
        return fileName;
    }



    public String getUrl() {
        return url;
    }

    public int getUserReferenceId() {
        return userReferenceId;
    }

    public String getUserReferenceType() {
        return userReferenceType;
    }

    public int getActive() {
        return active;
    }

    public int getArchived() {
        return archived;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }
    public String getExtraInfo() {
        return extraInfo;
    }


    @Override
    public int describeContents() {
        // 0 means no field holds a file descriptor, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before each value, and the int fields are boxed to Integer
        // first. These fourteen writes must stay in the same order as the reads in
        // createFromParcel. Adding, removing or reordering one on only one side shifts every later
        // value into the wrong field.
        dest.writeValue(this.documentId);
        dest.writeValue(this.buttonText);
        dest.writeValue(this.userDocumentId);
        dest.writeValue(this.contentType);
        dest.writeValue(this.filePath);
        dest.writeValue(this.fileName);
        dest.writeValue(this.url);
        dest.writeValue(this.userReferenceId);
        dest.writeValue(this.userReferenceType);
        dest.writeValue(this.active);
        dest.writeValue(this.archived);
        dest.writeValue(this.createdDate);
        dest.writeValue(this.updatedDate);
        dest.writeValue(this.extraInfo);
    }

    public static final Parcelable.Creator<DocumentItem> CREATOR = new Parcelable.Creator<DocumentItem>() {
        @Override
        public DocumentItem createFromParcel(Parcel source) {
            // The fields are set directly on an instance built with the default constructor,
            // instead of through a Parcel constructor.
            DocumentItem documentItem = new DocumentItem();
            // readValue returns an Object, which is cast and unboxed here.
            // int.class.getClassLoader() is null, and readValue needs a loader only for custom
            // Parcelable types, not for Integer or String.
            documentItem.documentId = (int) source.readValue(int.class.getClassLoader());
            documentItem.buttonText = (String) source.readValue(String.class.getClassLoader());
            // The unboxing cast cannot see null here, because writeToParcel always wrote an
            // Integer for this slot. A null String is written as a null tag and reads back as
            // null, so the String casts are also fine.
            documentItem.userDocumentId = (int) source.readValue(int.class.getClassLoader());
            documentItem.contentType = (String) source.readValue(String.class.getClassLoader());
            documentItem.filePath = (String)source.readValue(String.class.getClassLoader());
            documentItem.fileName = (String)source.readValue(String.class.getClassLoader());
            documentItem.url= (String)source.readValue(String.class.getClassLoader());
            documentItem.userReferenceId = (int) source.readValue(int.class.getClassLoader());
            documentItem.userReferenceType = (String) source.readValue(String.class.getClassLoader());
            documentItem.active = (int) source.readValue(int.class.getClassLoader());
            documentItem.archived = (int) source.readValue(int.class.getClassLoader());
            documentItem.createdDate = (String) source.readValue(String.class.getClassLoader());
            documentItem.updatedDate = (String) source.readValue(String.class.getClassLoader());
            // This is the last read and matches the last write of extraInfo. A new field must be
            // added at the same position in both methods.
            documentItem.extraInfo = (String) source.readValue(String.class.getClassLoader());
            // Each call returns a new object. Setters used on the original afterwards do not
            // change this copy, and changes to this copy do not reach the original.
            return documentItem;
        }

        @Override
        public DocumentItem[] newArray(int size) {
            // Parcel uses this to size arrays of this type. The slots start as null and are filled
            // by createFromParcel.
            return new DocumentItem[size];
        }
    };
    public String getButtonText() {
        return buttonText;
    }

    public int getUserDocumentId() {
        return userDocumentId;
    }

    public String getContentType() {
        return contentType;
    }

    /**
     * All fourteen fields have setters, and none of them validates its input. Any int, including
     * negative values, and any String, including null, is stored as given.
     */
    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setDocumentId(int documentId) {
        this.documentId = documentId;
    }

    public void setUserDocumentId(int userDocumentId) {
        this.userDocumentId = userDocumentId;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * documentId and userDocumentId are separate JSON keys and separate parcel slots. Both read 0
     * when the JSON left them out.
     */
    public int getDocumentId() {
        return documentId;
    }

    public void setUserReferenceType(String userReferenceType) {
        this.userReferenceType = userReferenceType;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setUserReferenceId(int userReferenceId) {
        this.userReferenceId = userReferenceId;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setArchived(int archived) {
        this.archived = archived;
    }
}
