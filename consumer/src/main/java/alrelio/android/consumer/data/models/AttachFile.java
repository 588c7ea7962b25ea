package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.HashMap;

import app.base.presenter.DocsBasePresenter;
import app.session.presenter.SessionCallback;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import alrelio.android.consumer.R;
import alrelio.android.consumer.data.source.AlrelioRepository;

/**
 * A file attached to a product, a service request or a pending document: its server path and
 * name, and the local copy it was picked from. Parcel order is the field order below.
 */
public class AttachFile implements Parcelable {
    public static final Creator<AttachFile> CREATOR = new Creator<AttachFile>() {
        @Override
        public AttachFile createFromParcel(Parcel in) {
            return new AttachFile(in);
        }

        @Override
        public AttachFile[] newArray(int size) {
            return new AttachFile[size];
        }
    };
    @SerializedName("ID")
    private int id;
    @SerializedName("ConsumerProductID")
    private int consumerProductID;
    @SerializedName("ConsumerServiceRequestID")
    private int consumerServiceRequestId;
    @SerializedName("ConsumerProductDocumentID")
    private int consumerProductDocumentID;
    @SerializedName("PendingDocID")
    private int pendingDocID;
    @SerializedName("ProductOfflineID")
    private long productOfflineID;
    @SerializedName("Type")
    private String type;
    @SerializedName("FilePath")
    private String filePath;
    @SerializedName("FileName")
    private String fileName;
    @SerializedName("CreatedDate")
    private String createdDate;
    @SerializedName("IsIdentificationDocument")
    private int isIdentificationDocument;
    private String localFilePath;
    private boolean syncStatus;

    public AttachFile() {
    }

    private AttachFile(Parcel in) {
        id = in.readInt();
        consumerProductID = in.readInt();
        consumerServiceRequestId = in.readInt();
        consumerProductDocumentID = in.readInt();
        pendingDocID = in.readInt();
        productOfflineID = in.readLong();
        type = in.readString();
        filePath = in.readString();
        fileName = in.readString();
        createdDate = in.readString();
        isIdentificationDocument = in.readInt();
        localFilePath = in.readString();
        syncStatus = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(consumerProductID);
        dest.writeInt(consumerServiceRequestId);
        dest.writeInt(consumerProductDocumentID);
        dest.writeInt(pendingDocID);
        dest.writeLong(productOfflineID);
        dest.writeString(type);
        dest.writeString(filePath);
        dest.writeString(fileName);
        dest.writeString(createdDate);
        dest.writeInt(isIdentificationDocument);
        dest.writeString(localFilePath);
        dest.writeByte((byte) (syncStatus ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Asks the back end for the upload address of filePath, sends the local copy there, and then
     * gives the listener filePath, the path the file is stored under. A failed step shows the
     * upload failure on the view instead.
     */
    public void upload(AlrelioRepository repository, DocsBasePresenter schedulers, SessionCallback view,
                       SessionCallback.ConfigListener listener, Picasso picasso) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("FilePath", filePath);
        params.put("Type", type);
        repository.getFilePath(params)
                .flatMapCompletable(response -> repository.uploadFileOnAmazon(response.getData(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), new File(localFilePath))))
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe(() -> listener.onEvent(filePath),
                        error -> view.setStatus(listener.getContext().getString(R.string.serv_file_upload_failed), true));
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getConsumerProductID() {
        return consumerProductID;
    }

    public void setConsumerProductID(int consumerProductID) {
        this.consumerProductID = consumerProductID;
    }

    public void setConsumerServiceRequestId(int consumerServiceRequestId) {
        this.consumerServiceRequestId = consumerServiceRequestId;
    }

    public int getConsumerProductDocumentID() {
        return consumerProductDocumentID;
    }

    public int getPendingDocID() {
        return pendingDocID;
    }

    public void setProductOfflineID(long productOfflineID) {
        this.productOfflineID = productOfflineID;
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

    public String getCreatedDate() {
        return createdDate;
    }

    public int getIsIdentificationDocument() {
        return isIdentificationDocument;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public void setSyncStatus(boolean syncStatus) {
        this.syncStatus = syncStatus;
    }
}
