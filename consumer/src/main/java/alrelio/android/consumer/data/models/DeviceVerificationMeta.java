/*
 * Holds two verification IDs and six boolean flags and makes them parcelable. Booleans travel as
 * single bytes: writeToParcel writes 1 for true and 0 for false, and the Parcel constructor turns
 * any nonzero byte back into true. The eight values must therefore be read in the order they are
 * written, two ints then six bytes. CREATOR is the entry point the framework uses to run that
 * constructor.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceVerificationMeta implements Parcelable {
    /**
     * Declared before the fields, but the read sequence here must match writeToParcel at the end
     * of the class. For example, the third value read is IsUniqueIdEditable and the eighth is
     * Active.
     */
    protected DeviceVerificationMeta(Parcel in) {
        this.VerificationStateID = in.readInt();
        this.VerificationStateMetaID = in.readInt();
        this.IsUniqueIdEditable = in.readByte() != 0;
        this.IsWarrantyEditable = in.readByte() != 0;
        this.IsDOPEditable = in.readByte() != 0;
        this.DisplayWarrantyStatus = in.readByte() != 0;
        this.RequiresInvoiceForActivation = in.readByte() != 0;
        this.Active = in.readByte() != 0;
    }

    public static final Creator<DeviceVerificationMeta> CREATOR = new Creator<DeviceVerificationMeta>() {
        @Override
        public DeviceVerificationMeta createFromParcel(Parcel in) {
            return new DeviceVerificationMeta(in);
        }

        @Override
        public DeviceVerificationMeta[] newArray(int size) {
            return new DeviceVerificationMeta[size];
        }
    };

    /**
     * The no-argument constructor leaves both IDs at 0 and every flag false.
     */
    public DeviceVerificationMeta() {
    }

    public int getVerificationStateID() {
        return VerificationStateID;
    }

    public void setVerificationStateID(int verificationStateID) {
        VerificationStateID = verificationStateID;
    }

    public int getVerificationStateMetaID() {
        return VerificationStateMetaID;
    }

    public void setVerificationStateMetaID(int verificationStateMetaID) {
        VerificationStateMetaID = verificationStateMetaID;
    }

    /**
     * This accessor shares its name with the field it returns. Java keeps method and field names
     * apart, so the two do not clash.
     */
    public boolean IsUniqueIdEditable() {
        return IsUniqueIdEditable;
    }

    public void setIsUniqueIdEditable(boolean isUniqueIdEditable) {
        IsUniqueIdEditable = isUniqueIdEditable;
    }

    public boolean IsWarrantyEditable() {
        return IsWarrantyEditable;
    }

    public void setIsWarrantyEditable(boolean isWarrantyEditable) {
        IsWarrantyEditable = isWarrantyEditable;
    }

    public boolean IsDOPEditable() {
        return IsDOPEditable;
    }

    public void setIsDOPEditable(boolean isDOPEditable) {
        IsDOPEditable = isDOPEditable;
    }

    private int VerificationStateID;
    private int VerificationStateMetaID;
    private boolean IsUniqueIdEditable;
    private boolean IsWarrantyEditable;
    private boolean IsDOPEditable;
    private boolean DisplayWarrantyStatus;
    private boolean RequiresInvoiceForActivation;
    private boolean Active;

    public boolean getDisplayWarrantyStatus() {
        return DisplayWarrantyStatus;
    }

    public void setDisplayWarrantyStatus(boolean displayWarrantyStatus) {
        DisplayWarrantyStatus = displayWarrantyStatus;
    }

    public boolean getRequiresInvoiceForActivation() {
        return RequiresInvoiceForActivation;
    }

    public void setRequiresInvoiceForActivation(boolean requiresInvoiceForActivation) {
        RequiresInvoiceForActivation = requiresInvoiceForActivation;
    }

    public boolean getActive() {
        return Active;
    }

    public void setActive(boolean active) {
        Active = active;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.VerificationStateID);
        dest.writeInt(this.VerificationStateMetaID);
        // A true flag becomes byte 1 and a false one byte 0. Reading uses != 0, so
        // IsWarrantyEditable set to true is written as 1 and read back as true.
        dest.writeByte((byte) (this.IsUniqueIdEditable ? 1 : 0));
        dest.writeByte((byte) (this.IsWarrantyEditable ? 1 : 0));
        dest.writeByte((byte) (this.IsDOPEditable ? 1 : 0));
        dest.writeByte((byte) (this.DisplayWarrantyStatus ? 1 : 0));
        dest.writeByte((byte) (this.RequiresInvoiceForActivation ? 1 : 0));
        dest.writeByte((byte) (this.Active ? 1 : 0));
    }
}
