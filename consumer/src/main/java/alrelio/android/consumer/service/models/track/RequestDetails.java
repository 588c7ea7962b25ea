package alrelio.android.consumer.service.models.track;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.service.models.serviceRequests.Issue;
import alrelio.android.consumer.service.models.serviceRequests.PickupDocuments;

/**
 * Details of one service request as the requestDetails call returns them: the request's own
 * fields, its product, its documents and, for pick up, the logistics details.
 */
public class RequestDetails {

    private String ReferenceID;
    private String IntegrationID;
    private String Status;
    private String Description;
    private String Address;
    private String Landmark;
    private String PinCode;
    private String ScheduledDateTime;
    private String ScheduledFromTime;
    private String ScheduledToTime;
    private String CreatedDate;
    private boolean Invoice;
    private ConsumerProduct product;
    private ConsumerAddress DeliveryAddressDetails;
    private ArrayList<Issue> Issues;
    private ArrayList<AttachFile> documents;
    private ArrayList<PickupDocuments> logisticsDocs;
    private ArrayList<DamageDetails> damage;
    private ArrayList<HashMap<String, Object>> logisticsDetails;

    public String getReferenceID() {
        return ReferenceID;
    }

    public String getIntegrationID() {
        return IntegrationID;
    }

    public String getStatus() {
        return Status;
    }

    public String getDescription() {
        return Description;
    }

    public String getAddress() {
        return Address;
    }

    public String getLandmark() {
        return Landmark;
    }

    public String getPinCode() {
        return PinCode;
    }

    public String getScheduledDateTime() {
        return ScheduledDateTime;
    }

    public String getScheduledFromTime() {
        return ScheduledFromTime;
    }

    public String getScheduledToTime() {
        return ScheduledToTime;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public boolean isInvoice() {
        return Invoice;
    }

    public ConsumerProduct getProduct() {
        return product;
    }

    public ConsumerAddress getDeliveryAddressDetails() {
        return DeliveryAddressDetails;
    }

    public ArrayList<Issue> getIssues() {
        return Issues;
    }

    public ArrayList<AttachFile> getDocuments() {
        return documents;
    }

    public ArrayList<PickupDocuments> getLogisticsDocs() {
        return logisticsDocs;
    }

    public ArrayList<DamageDetails> getDamage() {
        return damage;
    }

    public ArrayList<HashMap<String, Object>> getLogisticsDetails() {
        return logisticsDetails;
    }
}
