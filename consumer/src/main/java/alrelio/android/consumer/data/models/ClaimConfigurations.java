/*
 * Holds nine flags saying which details a claim form must ask for: date, time, type and place of
 * damage, a text or voice description, where the device is, whether it switches on, and an
 * alternate number. Each flag has a getter and a setter. The whole set can be written to and
 * rebuilt from a Parcel as nine bytes.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ClaimConfigurations implements Parcelable {

    /**
     * Every flag starts true except RequiresDamageDescriptionVoice, so a new object from the
     * no-argument constructor asks for everything except a voice description.
     */
    private boolean RequiresDateOfDamage = true;
    private boolean RequiresTimeOfDamage = true;
    private boolean RequiresTypeOfDamage = true;
    private boolean RequiresPlaceOfDamage = true;
    private boolean RequiresDamageDescriptionText = true;
    private boolean RequiresDamageDescriptionVoice = false;
    private boolean RequiresPlaceOfDevice = true;
    private boolean RequiresDeviceSwitchingOnStatus = true;
    private boolean RequiresAlternateNumber = true;

    /**
     * Keeps the field defaults above. It is the only public constructor.
     */
    public ClaimConfigurations() {
    }

    public boolean isRequiresAlternateNumber() {
        return RequiresAlternateNumber;
    }

    public boolean isRequiresDamageDescriptionText() {
        return RequiresDamageDescriptionText;
    }

    public boolean isRequiresDamageDescriptionVoice() {
        return RequiresDamageDescriptionVoice;
    }

    public boolean isRequiresDateOfDamage() {
        return RequiresDateOfDamage;
    }

    public boolean isRequiresDeviceSwitchingOnStatus() {
        return RequiresDeviceSwitchingOnStatus;
    }

    public boolean isRequiresPlaceOfDamage() {
        return RequiresPlaceOfDamage;
    }

    public boolean isRequiresPlaceOfDevice() {
        return RequiresPlaceOfDevice;
    }

    public boolean isRequiresTimeOfDamage() {
        return RequiresTimeOfDamage;
    }

    public boolean isRequiresTypeOfDamage() {
        return RequiresTypeOfDamage;
    }

    public void setRequiresAlternateNumber(boolean requiresAlternateNumber) {
        RequiresAlternateNumber = requiresAlternateNumber;
    }

    public void setRequiresDamageDescriptionText(boolean requiresDamageDescriptionText) {
        RequiresDamageDescriptionText = requiresDamageDescriptionText;
    }

    public void setRequiresDamageDescriptionVoice(boolean requiresDamageDescriptionVoice) {
        RequiresDamageDescriptionVoice = requiresDamageDescriptionVoice;
    }

    public void setRequiresDateOfDamage(boolean requiresDateOfDamage) {
        RequiresDateOfDamage = requiresDateOfDamage;
    }

    public void setRequiresDeviceSwitchingOnStatus(boolean requiresDeviceSwitchingOnStatus) {
        RequiresDeviceSwitchingOnStatus = requiresDeviceSwitchingOnStatus;
    }

    public void setRequiresPlaceOfDamage(boolean requiresPlaceOfDamage) {
        RequiresPlaceOfDamage = requiresPlaceOfDamage;
    }

    public void setRequiresPlaceOfDevice(boolean requiresPlaceOfDevice) {
        RequiresPlaceOfDevice = requiresPlaceOfDevice;
    }

    public void setRequiresTimeOfDamage(boolean requiresTimeOfDamage) {
        RequiresTimeOfDamage = requiresTimeOfDamage;
    }

    public void setRequiresTypeOfDamage(boolean requiresTypeOfDamage) {
        RequiresTypeOfDamage = requiresTypeOfDamage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes one byte per flag, 1 for true and 0 for false, in declaration order. With the
        // defaults the bytes are 1,1,1,1,1,0,1,1,1. The Parcel constructor reads the same nine
        // positions, so any flag added or moved must sit at the same index in both methods.
        dest.writeByte(this.RequiresDateOfDamage ? (byte) 1 : (byte) 0);
        dest.writeByte(this.RequiresTimeOfDamage ? (byte) 1 : (byte) 0);
        dest.writeByte(this.RequiresTypeOfDamage ? (byte) 1 : (byte) 0);
        dest.writeByte(this.RequiresPlaceOfDamage ? (byte) 1 : (byte) 0);
        dest.writeByte(this.RequiresDamageDescriptionText ? (byte) 1 : (byte) 0);
        dest.writeByte(this.RequiresDamageDescriptionVoice ? (byte) 1 : (byte) 0);
        dest.writeByte(this.RequiresPlaceOfDevice ? (byte) 1 : (byte) 0);
        dest.writeByte(this.RequiresDeviceSwitchingOnStatus ? (byte) 1 : (byte) 0);
        dest.writeByte(this.RequiresAlternateNumber ? (byte) 1 : (byte) 0);
    }

    /**
     * Field initialisers run first, then every flag is overwritten from the Parcel, so the
     * defaults play no part for parceled objects, and any non-zero byte becomes true. Reading
     * fewer or more bytes than were written would shift every later flag.
     */
    protected ClaimConfigurations(Parcel in) {
        this.RequiresDateOfDamage = in.readByte() != 0;
        this.RequiresTimeOfDamage = in.readByte() != 0;
        this.RequiresTypeOfDamage = in.readByte() != 0;
        this.RequiresPlaceOfDamage = in.readByte() != 0;
        this.RequiresDamageDescriptionText = in.readByte() != 0;
        this.RequiresDamageDescriptionVoice = in.readByte() != 0;
        this.RequiresPlaceOfDevice = in.readByte() != 0;
        this.RequiresDeviceSwitchingOnStatus = in.readByte() != 0;
        this.RequiresAlternateNumber = in.readByte() != 0;
    }

    /**
     * Lets the Android framework recreate ClaimConfigurations objects, and arrays of them, from a
     * Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<ClaimConfigurations> CREATOR = new Parcelable.Creator<ClaimConfigurations>() {
        @Override
        public ClaimConfigurations createFromParcel(Parcel source) {
            return new ClaimConfigurations(source);
        }

        @Override
        public ClaimConfigurations[] newArray(int size) {
            return new ClaimConfigurations[size];
        }
    };
}
