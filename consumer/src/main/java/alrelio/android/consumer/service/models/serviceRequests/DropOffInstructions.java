/*
 * Holds a titled list of drop-off instructions for one vendor ID, with each instruction stored as
 * a ClaimIntroduction, and parcels all three fields. Two getter and setter pairs read and write
 * the same InstructionTitle field. The only constructor takes a Parcel, so instances come through
 * CREATOR.
 */
package alrelio.android.consumer.service.models.serviceRequests;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import alrelio.android.consumer.service.models.claimFulfilment.ClaimIntroduction;

public class DropOffInstructions implements Parcelable {
    private String InstructionTitle;
    private int VendorID;
    private ArrayList<ClaimIntroduction> Instructions;

    /**
     * Another name for getInstructionTitle: both return the same InstructionTitle field.
     */
    public String getDropOffInstructionsTitle() {
        return InstructionTitle;
    }

    public String getInstructionTitle() {
        return InstructionTitle;
    }

    public ArrayList<ClaimIntroduction> getInstructions() {
        return Instructions;
    }

    public int getVendorID() {
        return VendorID;
    }

    /**
     * Writes the same field as setInstructionTitle, so whichever setter runs last decides the
     * title.
     */
    public void setDropOffInstructionsTitle(String dropOffInstructionsTitle) {
        this.InstructionTitle = dropOffInstructionsTitle;
    }

    public void setInstructionTitle(String instructionTitle) {
        InstructionTitle = instructionTitle;
    }

    public void setInstructions(ArrayList<ClaimIntroduction> instructions) {
        Instructions = instructions;
    }

    public void setVendorID(int vendorID) {
        VendorID = vendorID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Title, vendor ID, then list: the constructor must read in exactly this order.
        dest.writeString(this.InstructionTitle);
        dest.writeInt(this.VendorID);
        dest.writeTypedList(this.Instructions);
    }

    protected DropOffInstructions(Parcel in) {
        this.InstructionTitle = in.readString();
        this.VendorID = in.readInt();
        // Uses ClaimIntroduction.CREATOR to rebuild each element; a null list written at the
        // matching call comes back as null.
        this.Instructions = in.createTypedArrayList(ClaimIntroduction.CREATOR);
    }

    public static final Creator<DropOffInstructions> CREATOR = new Creator<DropOffInstructions>() {
        @Override
        public DropOffInstructions createFromParcel(Parcel source) {
            return new DropOffInstructions(source);
        }

        @Override
        public DropOffInstructions[] newArray(int size) {
            return new DropOffInstructions[size];
        }
    };
}
