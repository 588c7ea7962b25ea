/*
 * Holds one logistics status record as public fields with no behavior. Every field is covered by
 * Java serialization.
 */
package alrelio.android.consumer.service.models.track;

class LogisticsStatusList implements java.io.Serializable {

    public int logisticsRequestID;
    public int logisticsRequestLogID;
    public String status;
    public String remarks;
    public int active;
    public int archived;
    public String createdDate;
    public String updatedDate;
    public String providerID;
    public String provider;

}
