/*
 * Describes one document slot of a service request: its IDs, a pending marker, the submitter, a
 * remark and dates. It also holds the request documents uploaded for it and a DocumentGroup, and
 * it lets the whole tree be passed as a Parcel. writeToParcel writes the scalar fields first, then
 * the typed list, then the nested group, and the private Parcel constructor reads them back in
 * that order. Each nested ConsumerServiceRequestDocument goes through its own parcel methods, so
 * only the fields those methods carry survive the trip.
 */
package alrelio.android.consumer.service.models.track;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import alrelio.android.consumer.user.profile.documents.model.DocumentGroup;

public class DocumentResponse implements Parcelable {

    public static final Creator<DocumentResponse> CREATOR = new Creator<DocumentResponse>() {
        @Override
        public DocumentResponse createFromParcel(Parcel in) {
            return new DocumentResponse(in);
        }

        @Override
        public DocumentResponse[] newArray(int size) {
            return new DocumentResponse[size];
        }
    };
    private int PendingDocID;
    private int ConsumerServiceRequestID;
    private int DocumentID;
    private String SubmitBy;
    /**
     * An int, not a boolean, so it is parceled with writeInt and keeps whatever number was set.
     */
    private int IsPendingDocument;
    private String Remark;
    private String UpdatedDate;
    private String CreatedDate;
    /**
     * Starts as an empty list, but the setter and the parcel constructor can both leave it null,
     * so callers cannot count on it being non-null.
     */
    private ArrayList<ConsumerServiceRequestDocument> consumerServicerequestDocuments = new ArrayList<>();
    private DocumentGroup document;

    public int getPendingDocID() {
        return PendingDocID;
    }

    public void setPendingDocID(int pendingDocID) {
        PendingDocID = pendingDocID;
    }

    public int getConsumerServiceRequestID() {
        return ConsumerServiceRequestID;
    }

    public void setConsumerServiceRequestID(int consumerServiceRequestID) {
        ConsumerServiceRequestID = consumerServiceRequestID;
    }

    public int getDocumentID() {
        return DocumentID;
    }

    public void setDocumentID(int documentID) {
        DocumentID = documentID;
    }

    public String getSubmitBy() {
        return SubmitBy;
    }

    public void setSubmitBy(String submitBy) {
        SubmitBy = submitBy;
    }

    public int getIsPendingDocument() {
        return IsPendingDocument;
    }

    public void setIsPendingDocument(int isPendingDocument) {
        IsPendingDocument = isPendingDocument;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getUpdatedDate() {
        return UpdatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        UpdatedDate = updatedDate;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    /**
     * Returns the stored list itself, so adding to it changes this object.
     */
    public ArrayList<ConsumerServiceRequestDocument> getConsumerServicerequestDocuments() {
        return consumerServicerequestDocuments;
    }

    public void setConsumerServicerequestDocuments(ArrayList<ConsumerServiceRequestDocument> consumerServicerequestDocuments) {
        this.consumerServicerequestDocuments = consumerServicerequestDocuments;
    }

    public DocumentGroup getDocument() {
        return document;
    }

    public void setDocument(DocumentGroup document) {
        this.document = document;
    }

    public DocumentResponse() {
    }

    /**
     * Reads three ints, a string, an int and three strings, then the list and the group, the same
     * sequence writeToParcel uses.
     */
    private DocumentResponse(Parcel in) {
        PendingDocID = in.readInt();
        ConsumerServiceRequestID = in.readInt();
        DocumentID = in.readInt();
        SubmitBy = in.readString();
        IsPendingDocument = in.readInt();
        Remark = in.readString();
        UpdatedDate = in.readString();
        CreatedDate = in.readString();
        // Builds each element with the nested class's CREATOR, and gives null when a null list was
        // written.
        consumerServicerequestDocuments = in.createTypedArrayList(ConsumerServiceRequestDocument.CREATOR);
        // DocumentGroup's class loader lets the parcel resolve the class name that writeParcelable
        // stored. A document written as null comes back null.
        document = in.readParcelable(DocumentGroup.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(PendingDocID);
        dest.writeInt(ConsumerServiceRequestID);
        dest.writeInt(DocumentID);
        dest.writeString(SubmitBy);
        dest.writeInt(IsPendingDocument);
        dest.writeString(Remark);
        dest.writeString(UpdatedDate);
        dest.writeString(CreatedDate);
        // Writes a count and then each element through its own writeToParcel. A null list is
        // written as a marker and read back as null.
        dest.writeTypedList(consumerServicerequestDocuments);
        // Stores the class name before the contents, which is why the matching read needs a class
        // loader.
        dest.writeParcelable(document, flags);
    }
}
