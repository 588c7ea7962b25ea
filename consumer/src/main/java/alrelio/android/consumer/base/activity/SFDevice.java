/*
 * Holds a device's model, serial number and reported issues, stored by Alrelio.setSfDevice;
 * instances come from SFDeviceBuilder, which rejects incomplete data.
 */
package alrelio.android.consumer.base.activity;

import android.text.TextUtils;

import alrelio.android.consumer.util.DefaultValue;
import alrelio.android.consumer.util.EncryptionUtils;

public class SFDevice {

    private String model;

    private String serialNumber;

    /**
     * The array given to the builder is stored and returned as is, so later changes by the caller
     * show in this object.
     */
    private String[] issues;

    SFDevice(String model, String serialNumber, String[] issues) {
        this.model = model;
        this.serialNumber = serialNumber;
        this.issues = issues;
    }

    public String[] getIssues() {
        return issues;
    }

    public String getModel() {
        return model;
    }

    public String getSerialNumber() {
        return serialNumber;
    }


    public static class SFDeviceBuilder {

        private String model;
        private String serialNumber;
        private String[] issues;


        public SFDeviceBuilder(String model, String serialNumber, String[] issues) {
            this.model = model;
            this.serialNumber = serialNumber;
            this.issues = issues;
        }


        public SFDevice build() {
            // Any single empty field throws. issues goes through DefaultValue with an empty array
            // as fallback, and a zero-length result fails.
            if (TextUtils.isEmpty(model) || TextUtils.isEmpty(serialNumber) || DefaultValue.of(issues, new String[0]).get().length <= 0) {
                throw EncryptionUtils.wrap(new Exception("Device information can not be empty"));
            }

            return new SFDevice(model, serialNumber, issues);
        }
    }
}
