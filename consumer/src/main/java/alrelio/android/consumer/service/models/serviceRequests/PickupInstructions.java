/*
 * Groups a general list of pickup instructions, a self-courier list and a disclaimer.
 * getValidInstructions merges the two lists according to the consumer's choice id. The object also
 * travels as a Parcelable, and writeToParcel and the private constructor share one field order.
 */
package alrelio.android.consumer.service.models.serviceRequests;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PickupInstructions implements Parcelable {
    private ArrayList<PickupInstruction> Instructions;
    private ArrayList<PickupInstruction> SelfCourierInstructions;
    private String PickupInstructionsDisclaimer;

    public ArrayList<PickupInstruction> getInstructions() {
        return Instructions;
    }

    public String getPickupInstructionsDisclaimer() {
        return PickupInstructionsDisclaimer;
    }

    /**
     * Builds a fresh list on each call, so it never returns null and callers may modify the result
     * without touching the stored lists. For example, choice 25 with self-courier [A, B] and
     * instructions [C] gives [A, B, C]. Any other choice gives [C], and both lists null gives an
     * empty list.
     */
    public ArrayList<PickupInstruction> getValidInstructions(int consumerChoiceId) {
        ArrayList<PickupInstruction> instructions = new ArrayList<>();
        // Self-courier instructions come first, only for choice 25
        if (consumerChoiceId == 25 && getSelfCourierInstructions() != null) {
            instructions.addAll(getSelfCourierInstructions());
        }
        if (getInstructions() != null) {
            instructions.addAll(getInstructions());
        }
        return instructions;
    }

    public ArrayList<PickupInstruction> getSelfCourierInstructions() {
        return SelfCourierInstructions;
    }

    public void setInstructions(ArrayList<PickupInstruction> instructions) {
        Instructions = instructions;
    }

    public void setPickupInstructionsDisclaimer(String pickupInstructionsDisclaimer) {
        PickupInstructionsDisclaimer = pickupInstructionsDisclaimer;
    }

    public void setSelfCourierInstructions(ArrayList<PickupInstruction> selfCourierInstructions) {
        SelfCourierInstructions = selfCourierInstructions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Either list may be null. writeTypedList records null as -1 and createTypedArrayList
        // restores it as null, so the null checks in getValidInstructions still matter after
        // unparceling.
        dest.writeTypedList(this.Instructions);
        dest.writeTypedList(this.SelfCourierInstructions);
        dest.writeString(this.PickupInstructionsDisclaimer);
    }

    private PickupInstructions(Parcel in) {
        // Reads must follow the write order exactly: Instructions first, then
        // SelfCourierInstructions, then the disclaimer string.
        this.Instructions = in.createTypedArrayList(PickupInstruction.CREATOR);
        this.SelfCourierInstructions = in.createTypedArrayList(PickupInstruction.CREATOR);
        this.PickupInstructionsDisclaimer = in.readString();
    }

    public static final Creator<PickupInstructions> CREATOR = new Creator<PickupInstructions>() {
        @Override
        public PickupInstructions createFromParcel(Parcel source) {
            return new PickupInstructions(source);
        }

        @Override
        public PickupInstructions[] newArray(int size) {
            return new PickupInstructions[size];
        }
    };
}
