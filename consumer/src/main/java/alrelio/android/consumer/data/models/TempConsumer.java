/*
 * Plain mutable holder for a temporary consumer record. It stores the creation date, device token
 * and type, the first registration source, a numeric ID and a unique identity. Every field is read
 * and written only through its getter and setter. All string fields start null.
 */
package alrelio.android.consumer.data.models;

public class TempConsumer {
    private String CreatedDate;
    private String DeviceToken;
    private String DeviceType;
    private String FirstRegisteredFrom;
    /**
     * Stays 0 until setTempConsumerID is called or a deserializer fills it.
     */
    private int TempConsumerID;
    private String UniqueIdentity;

    public String getCreatedDate() {
        return CreatedDate;
    }

    public String getDeviceToken() {
        return DeviceToken;
    }

    public String getDeviceType() {
        return DeviceType;
    }

    public String getFirstRegisteredFrom() {
        return FirstRegisteredFrom;
    }

    public int getTempConsumerID() {
        return TempConsumerID;
    }

    public String getUniqueIdentity() {
        return UniqueIdentity;
    }

    public void setCreatedDate(String CreatedDate) {
        this.CreatedDate = CreatedDate;
    }

    public void setDeviceToken(String DeviceToken) {
        this.DeviceToken = DeviceToken;
    }

    public void setDeviceType(String DeviceType) {
        this.DeviceType = DeviceType;
    }

    public void setFirstRegisteredFrom(String FirstRegisteredFrom) {
        this.FirstRegisteredFrom = FirstRegisteredFrom;
    }

    public void setTempConsumerID(int TempConsumerID) {
        this.TempConsumerID = TempConsumerID;
    }

    public void setUniqueIdentity(String UniqueIdentity) {
        this.UniqueIdentity = UniqueIdentity;
    }

}
