/*
 * Holds one group of profile documents as read from JSON through Gson's serialized names, and
 * passes it between Android components as a Parcelable. Gson fills the fields by reflection, so
 * only some of them need setters. Android rebuilds an instance through CREATOR and the protected
 * Parcel constructor. That constructor must read the fields in exactly the order writeToParcel
 * writes them, so the two have to change together.
 */
package alrelio.android.consumer.user.profile.documents.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DocumentGroup implements Parcelable {

    /**
     * The "Other" default stays when an instance comes from the no-arg constructor and the JSON
     * has no DocumentType key; a parcel round trip restores whatever was written, including null.
     */
    @SerializedName("DocumentType")
    private String documentType = "Other";
    @SerializedName("HelpText")
    private String helpText;
    @SerializedName("AllowMoreAddition")
    private boolean allowMoreAddition;
    @SerializedName("Documents")
    private ArrayList<DocumentItem> documents = null;
    @SerializedName("DocumentID")
    private int documentId;
    @SerializedName("DocumentUrl")
    private String documentUrl;
    @SerializedName("DocumentExtension")
    private String documentExtension;

    public DocumentGroup(){

    }
    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public void setHelpText(String helpText) {
        this.helpText = helpText;
    }

    public void setDocumentUrl(String documentUrl) {
        this.documentUrl = documentUrl;
    }

    public void setDocumentExtension(String documentExtension) {
        this.documentExtension = documentExtension;
    }

    public String getDocumentType() {
        return documentType;
    }

    public String getHelpText() {
        return helpText;
    }

    public boolean getAllowMoreAddition() {
        return allowMoreAddition;
    }


    public ArrayList<DocumentItem> getDocuments() {
        return documents;
    }

    public int getDocumentId() {
        return documentId;
    }

    public String getDocumentUrl() {
        return documentUrl;
    }

    public String getDocumentExtension() {
        return documentExtension;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.documentType);
        dest.writeString(this.helpText);
        // Parcel has no boolean writer here, so the flag travels as one byte, 1 or 0, and any
        // nonzero byte reads back as true.
        dest.writeByte(this.allowMoreAddition ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.documents);
        dest.writeInt(this.documentId);
        dest.writeString(this.documentUrl);
        dest.writeString(this.documentExtension);
    }

    public void setAllowMoreAddition(boolean allowMoreAddition) {
        this.allowMoreAddition = allowMoreAddition;
    }

    public void setDocuments(ArrayList<DocumentItem> documents) {
        this.documents = documents;
    }

    /**
     * Reads in the same sequence as writeToParcel (strings, byte, list, int, strings); if one side
     * is reordered without the other, values land in the wrong fields or the read fails.
     */
    protected DocumentGroup(Parcel in) {
        this.documentType = in.readString();
        this.helpText = in.readString();
        this.allowMoreAddition = in.readByte() != 0;
        this.documents = in.createTypedArrayList(DocumentItem.CREATOR);
        this.documentId = in.readInt();
        this.documentUrl = in.readString();
        this.documentExtension = in.readString();
    }

    /**
     * Android calls this to rebuild instances from a Parcel and to size arrays for typed lists of
     * groups.
     */
    public static final Parcelable.Creator<DocumentGroup> CREATOR = new Parcelable.Creator<DocumentGroup>() {
        @Override
        public DocumentGroup createFromParcel(Parcel source) {
            return new DocumentGroup(source);
        }

        @Override
        public DocumentGroup[] newArray(int size) {
            return new DocumentGroup[size];
        }
    };

    public void setDocumentId(int documentId) {
        this.documentId = documentId;
    }
}
