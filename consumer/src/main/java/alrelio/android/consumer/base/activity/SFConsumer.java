/*
 * Holds a consumer's identity and contact details, which Alrelio.setSfConsumer stores and
 * startDeviceAssistant requires. The constructor is package-private, so code outside this package
 * gets an instance through SFConsumerBuilder, whose build validates the fields first.
 */
package alrelio.android.consumer.base.activity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import alrelio.android.consumer.util.EncryptionUtils;

public class SFConsumer {

    /**
     * Under Gson this field and emailId use the names ConsumerID and EmailID; the other fields
     * keep their Java names.
     */
    @SerializedName("ConsumerID")
    private String consumerId;

    private String consumerName;

    private String countryCode;

    private String mobileNo;

    @SerializedName("EmailID")
    private String emailId;

    private String languageCode;

    /**
     * Takes values as given without checks; only the builder enforces required fields.
     */
    SFConsumer(String consumerId, String consumerName, String countryCode, String mobileNo, String emailId, String languageCode) {
        this.consumerId = consumerId;
        this.consumerName = consumerName;
        this.countryCode = countryCode;
        this.mobileNo = mobileNo;
        this.emailId = emailId;
        this.languageCode = languageCode;
    }

    public String getConsumerId() {
        return consumerId;
    }

    public String getConsumerName() {
        return consumerName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public static class SFConsumerBuilder {
        private String consumerId;
        private String consumerName;
        private String countryCode;
        private String mobileNo;
        private String emailId;
        private String languageCode;


        public SFConsumerBuilder(String consumerId, String consumerName, String countryCode, String mobileNo, String emailId, String languageCode) {
            this.consumerId = consumerId;
            this.consumerName = consumerName;
            this.countryCode = countryCode;
            this.mobileNo = mobileNo;
            this.emailId = emailId;
            this.languageCode = languageCode;
        }

        /**
         * Checks run name, mobile number, then country code, and the first null or empty one
         * throws. consumerId, emailId and languageCode are not checked, so a consumer with a null
         * ID is still built.
         */
        public SFConsumer build() {
            if (TextUtils.isEmpty(consumerName)) {
                throw EncryptionUtils.wrap(new Exception("Name can not be null"));
            }

            if (TextUtils.isEmpty(mobileNo)) {
                throw EncryptionUtils.wrap(new Exception("Mobile number can not be null"));
            }

            if (TextUtils.isEmpty(countryCode)) {
                throw EncryptionUtils.wrap(new Exception("Country code can not be null"));
            }

            return new SFConsumer(consumerId, consumerName, countryCode, mobileNo, emailId, languageCode);
        }
    }

}
