/*
 * Holds the configuration for an insurance plan: which steps activation requires, such as an
 * activation code, purchase date, invoice, personal ID, voucher or account, the messages shown for
 * those steps, and nested validity entries, tabs and activation info. Gson fills the fields from
 * JSON, using the @SerializedName key where one is given and otherwise the field's own name under
 * Gson's default naming. The object travels between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel have to move the same fields in the same order, because a Parcel
 * stores values by position, with no keys.
 */
package alrelio.android.consumer.insurance.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PlanConfig implements Parcelable {
    /**
     * This flag starts out true while the other flags start false. With no annotation, Gson's
     * default naming reads it from the JSON key "IsPurchasedAllowed", spelled exactly as the
     * field.
     */
    private boolean IsPurchasedAllowed = true;
    private boolean IsComplimentary = false;
    private boolean RequiresAccountCreation=false;
    /**
     * Defaults to 0. It is the first value in the parcel layout, written with writeInt and read
     * with readInt.
     */
    private int NoOfRepairs;
    private boolean HideDialog;
    @SerializedName("PlanType")
    private String planType;
    @SerializedName("PlanName")
    private String planName;
    @SerializedName("RequiresActivationCode")
    private boolean requiresActivationCode;
    @SerializedName("ActivationCodeMessage")
    private String activationCodeMessage;
    /**
     * Unlike its neighbours this field has no annotation, so Gson's default naming matches it to
     * the key "activationCodeInstructions" as written.
     */
    private String activationCodeInstructions;
    @SerializedName("RequiresDateOfPurchase")
    private boolean requiresDateOfPurchase;
    @SerializedName("DateOfPurchaseOfDeviceMessage")
    private String dateOfPurchaseOfDeviceMessage;
    @SerializedName("RequiresInvoiceOfDevice")
    private boolean requiresInvoiceOfDevice;
    @SerializedName("RequiresProductPurchaseCost")
    private boolean requiresProductPurchaseCost;
    @SerializedName("RequiresVoucherValidation")
    private boolean requiresVoucherValidation;
    @SerializedName("RequiresInvoiceForActivation")
    private boolean requiresInvoiceForActivation;
    @SerializedName("SkipEligibilityCheck")
    private boolean skipEligibilityCheck;
    @SerializedName("InvoiceOfDeviceMessage")
    private String invoiceOfDeviceMessage;
    @SerializedName("AllowAutoActivation")
    private boolean allowAutoActivation;
    @SerializedName("RequiresPersonalID")
    private boolean requiresPersonalID;
    @SerializedName("PersonalIDMessage")
    private String personalIDMessage;
    @SerializedName("ValidPersonalID")
    private String validPersonalID;
    @SerializedName("PlanActionText")
    private String PlanActionText;
    /**
     * A nested object that Gson maps from "ActivationInfo". In the parcel it is stored with
     * writeParcelable, which records its class name so it can be rebuilt on reading.
     */
    @SerializedName("ActivationInfo")
    private ActivationInfo activationInfo;
    private String invoiceInstructions;


    /**
     * The field has the same name as its element type, and with no annotation Gson's default
     * naming reads it from the key "BottomSheetText".
     */
    private ArrayList<BottomSheetText> BottomSheetText = new ArrayList<>();
    /**
     * The JSON key "validityConfig" differs from both the Java name and the capitalised style of
     * the other keys, so renaming this field doesn't change what Gson reads.
     */
    @SerializedName("validityConfig")
    private ArrayList<PlanValidityStatus> planValidityStatuses =new ArrayList<>();
    @SerializedName("Tabs")
    private List<String> tabs=new ArrayList<>();
    @SerializedName("HideDevicePurchaseDate")
    private boolean hideDevicePurchaseDate;

    /**
     * Each read must match the write at the same position in writeToParcel. Moving, adding or
     * removing a read on only one side shifts every later value, so the wrong fields get filled or
     * reading fails.
     */
    protected PlanConfig(Parcel in) {
        // For a config with NoOfRepairs 3 and HideDialog true, the parcel starts with the int 3
        // and then the byte 1, and these two reads turn them back into 3 and true.
        NoOfRepairs = in.readInt();
        // Booleans travel as single bytes, and any non-zero byte reads back as true.
        HideDialog = in.readByte() != 0;
        IsPurchasedAllowed = in.readByte() != 0;
        IsComplimentary = in.readByte() != 0;
        RequiresAccountCreation = in.readByte() != 0;
        // readString gives back null when null was written, so unset text fields stay null after a
        // round trip.
        planType = in.readString();
        planName = in.readString();
        requiresActivationCode = in.readByte() != 0;
        activationCodeMessage = in.readString();
        activationCodeInstructions = in.readString();
        requiresDateOfPurchase = in.readByte() != 0;
        dateOfPurchaseOfDeviceMessage = in.readString();
        requiresInvoiceOfDevice = in.readByte() != 0;
        requiresProductPurchaseCost = in.readByte() != 0;
        requiresVoucherValidation = in.readByte() != 0;
        requiresInvoiceForActivation = in.readByte() != 0;
        skipEligibilityCheck = in.readByte() != 0;
        invoiceOfDeviceMessage = in.readString();
        allowAutoActivation = in.readByte() != 0;
        requiresPersonalID = in.readByte() != 0;
        personalIDMessage = in.readString();
        validPersonalID = in.readString();
        PlanActionText = in.readString();
        // Rebuilds each element with PlanValidityStatus.CREATOR. If the list was written as null,
        // Parcel returns null here, not an empty list.
        planValidityStatuses = in.createTypedArrayList(PlanValidityStatus.CREATOR);
        // Like the typed list above, a null tabs list written by writeStringList comes back as
        // null.
        tabs = in.createStringArrayList();
        // The class loader of ActivationInfo lets Parcel load that class while reading. A null
        // written by writeParcelable reads back as null.
        activationInfo = in.readParcelable(ActivationInfo.class.getClassLoader());
        invoiceInstructions = in.readString();
        hideDevicePurchaseDate = in.readByte() != 0;

    }

    /**
     * Android looks up this static CREATOR by its name when it rebuilds a PlanConfig from a
     * Parcel. Without it, unparcelling fails.
     */
    public static final Creator<PlanConfig> CREATOR = new Creator<PlanConfig>() {
        @Override
        public PlanConfig createFromParcel(Parcel in) {
            return new PlanConfig(in);
        }

        @Override
        public PlanConfig[] newArray(int size) {
            return new PlanConfig[size];
        }
    };

    public String getActivationCodeInstructions() {
        return activationCodeInstructions;
    }

    public String getActivationCodeMessage() {
        return activationCodeMessage;
    }

    /**
     * Returns the list held by this object, not a copy, so a caller's changes to it change this
     * config as well.
     */
    public ArrayList<BottomSheetText> getBottomSheetText() {
        return BottomSheetText;
    }

    public String getDateOfPurchaseOfDeviceMessage() {
        return dateOfPurchaseOfDeviceMessage;
    }

    public String getInvoiceOfDeviceMessage() {
        return invoiceOfDeviceMessage;
    }

    public int getNoOfRepairs() {
        return NoOfRepairs;
    }

    public String getPersonalIDMessage() {
        return personalIDMessage;
    }

    public String getPlanActionText() {
        return PlanActionText;
    }

    public String getPlanName() {
        return planName;
    }

    public String getPlanType() {
        return planType;
    }

    /**
     * Returns the stored list itself, so changes to it are also written out by writeToParcel
     * later.
     */
    public ArrayList<PlanValidityStatus> getPlanValidityStatuses() {
        return planValidityStatuses;
    }

    public boolean getRequiresActivationCode() {
        return requiresActivationCode;
    }

    public boolean getRequiresDateOfPurchase() {
        return requiresDateOfPurchase;
    }

    public boolean getRequiresInvoiceOfDevice() {
        return requiresInvoiceOfDevice;
    }

    public boolean getRequiresPersonalID() {
        return requiresPersonalID;
    }

    public String getValidPersonalID() {
        return validPersonalID;
    }

    public boolean isAllowAutoActivation() {
        return allowAutoActivation;
    }

    public boolean isComplimentary() {
        return IsComplimentary;
    }

    public boolean isHideDialog() {
        return HideDialog;
    }

    public boolean isPurchasedAllowed() {
        return IsPurchasedAllowed;
    }

    public boolean isRequiresInvoiceForActivation() {
        return requiresInvoiceForActivation;
    }

    public boolean isRequiresProductPurchaseCost() {
        return requiresProductPurchaseCost;
    }

    public boolean isRequiresVoucherValidation() {
        return requiresVoucherValidation;
    }

    public boolean isSkipEligibilityCheck() {
        return skipEligibilityCheck;
    }

    public void setActivationCodeInstructions(String activationCodeInstructions) {
        this.activationCodeInstructions = activationCodeInstructions;
    }

    public void setActivationCodeMessage(String activationCodeMessage) {
        this.activationCodeMessage = activationCodeMessage;
    }

    public void setAllowAutoActivation(boolean allowAutoActivation) {
        this.allowAutoActivation = allowAutoActivation;
    }

    /**
     * Stores the given reference as it is, with no copy or null check, so later changes to the
     * caller's list show up here.
     */
    public void setBottomSheetText(ArrayList<BottomSheetText> bottomSheetText) {
        BottomSheetText = bottomSheetText;
    }

    public void setComplimentary(boolean complimentary) {
        IsComplimentary = complimentary;
    }

    public void setDateOfPurchaseOfDeviceMessage(String dateOfPurchaseOfDeviceMessage) {
        this.dateOfPurchaseOfDeviceMessage = dateOfPurchaseOfDeviceMessage;
    }

    public void setHideDialog(boolean hideDialog) {
        HideDialog = hideDialog;
    }

    public void setInvoiceOfDeviceMessage(String invoiceOfDeviceMessage) {
        this.invoiceOfDeviceMessage = invoiceOfDeviceMessage;
    }

    public void setNoOfRepairs(int noOfRepairs) {
        NoOfRepairs = noOfRepairs;
    }

    public void setPersonalIDMessage(String personalIDMessage) {
        this.personalIDMessage = personalIDMessage;
    }

    public void setPlanActionText(String planActionText) {
        PlanActionText = planActionText;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public void setPlanType(String planType) {
        this.planType = planType;
    }

    /**
     * Stores the reference as given. A null stored here is written out as a null typed list and
     * read back as null.
     */
    public void setPlanValidityStatuses(ArrayList<PlanValidityStatus> planValidityStatuses) {
        this.planValidityStatuses = planValidityStatuses;
    }

    public void setPurchasedAllowed(boolean purchasedAllowed) {
        IsPurchasedAllowed = purchasedAllowed;
    }

    public void setRequiresActivationCode(boolean requiresActivationCode) {
        this.requiresActivationCode = requiresActivationCode;
    }

    public void setRequiresDateOfPurchase(boolean requiresDateOfPurchase) {
        this.requiresDateOfPurchase = requiresDateOfPurchase;
    }

    public void setRequiresInvoiceForActivation(boolean requiresInvoiceForActivation) {
        this.requiresInvoiceForActivation = requiresInvoiceForActivation;
    }

    public void setRequiresInvoiceOfDevice(boolean requiresInvoiceOfDevice) {
        this.requiresInvoiceOfDevice = requiresInvoiceOfDevice;
    }

    public void setRequiresPersonalID(boolean requiresPersonalID) {
        this.requiresPersonalID = requiresPersonalID;
    }

    public void setRequiresProductPurchaseCost(boolean requiresProductPurchaseCost) {
        this.requiresProductPurchaseCost = requiresProductPurchaseCost;
    }

    public void setRequiresVoucherValidation(boolean requiresVoucherValidation) {
        this.requiresVoucherValidation = requiresVoucherValidation;
    }

    public void setSkipEligibilityCheck(boolean skipEligibilityCheck) {
        this.skipEligibilityCheck = skipEligibilityCheck;
    }

    public void setValidPersonalID(String validPersonalID) {
        this.validPersonalID = validPersonalID;
    }

        /**
         * Returns the live list, which may be null after unparcelling if null was written.
         */
        public List<String> getTabs() {
            return tabs;
        }

        /**
         * Keeps the caller's list reference. writeStringList later writes whatever strings it
         * holds at that moment.
         */
        public void setTabs(List<String> tabs) {
            this.tabs = tabs;
        }
        public ActivationInfo getActivationInfo() {
            return activationInfo;
        }
        public void setActivationInfo(ActivationInfo activationInfo) {
            this.activationInfo = activationInfo;
        }
    /**
     * Not annotated, so Gson's default naming reads this flag from the key
     * "RequiresAccountCreation". In the parcel it is the fifth value, after IsComplimentary.
     */
    public boolean isRequiresAccountCreation() {
        return RequiresAccountCreation;
    }

    public void setRequiresAccountCreation(boolean requiresAccountCreation) {
        RequiresAccountCreation = requiresAccountCreation;
    }
    public boolean isHideDevicePurchaseDate() {
        return hideDevicePurchaseDate;
    }

    public void setHideDevicePurchaseDate(boolean hideDevicePurchaseDate) {
        this.hideDevicePurchaseDate = hideDevicePurchaseDate;
    }

    /**
     * Not annotated, so Gson's default naming uses the key "invoiceInstructions". It is the
     * second-to-last value in the parcel.
     */
    public String getInvoiceInstructions() {
        return invoiceInstructions;
    }


    public void setInvoiceInstructions(String invoiceInstructions) {
        this.invoiceInstructions = invoiceInstructions;
    }

    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the exact order the Parcel constructor reads them. A field added here
     * needs a matching read at the same position there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(NoOfRepairs);
        // Booleans are written as 1 or 0 bytes. For example, HideDialog false writes 0, which
        // reads back as false.
        dest.writeByte((byte) (HideDialog ? 1 : 0));
        dest.writeByte((byte) (IsPurchasedAllowed ? 1 : 0));
        dest.writeByte((byte) (IsComplimentary ? 1 : 0));
        dest.writeByte((byte) (RequiresAccountCreation ? 1 : 0));
        dest.writeString(planType);
        dest.writeString(planName);
        dest.writeByte((byte) (requiresActivationCode ? 1 : 0));
        dest.writeString(activationCodeMessage);
        dest.writeString(activationCodeInstructions);
        dest.writeByte((byte) (requiresDateOfPurchase ? 1 : 0));
        dest.writeString(dateOfPurchaseOfDeviceMessage);
        dest.writeByte((byte) (requiresInvoiceOfDevice ? 1 : 0));
        dest.writeByte((byte) (requiresProductPurchaseCost ? 1 : 0));
        dest.writeByte((byte) (requiresVoucherValidation ? 1 : 0));
        dest.writeByte((byte) (requiresInvoiceForActivation ? 1 : 0));
        dest.writeByte((byte) (skipEligibilityCheck ? 1 : 0));
        dest.writeString(invoiceOfDeviceMessage);
        dest.writeByte((byte) (allowAutoActivation ? 1 : 0));
        dest.writeByte((byte) (requiresPersonalID ? 1 : 0));
        dest.writeString(personalIDMessage);
        dest.writeString(validPersonalID);
        dest.writeString(PlanActionText);
        // Writes the element count followed by each PlanValidityStatus, or -1 when the list is
        // null, which createTypedArrayList then turns back into null.
        dest.writeTypedList(planValidityStatuses);
        dest.writeStringList(tabs);
        // The flags passed in are handed on to ActivationInfo, so nested writing follows the same
        // write context.
        dest.writeParcelable(activationInfo, flags);
        dest.writeString(invoiceInstructions);
        // The last value in the layout. The reading constructor ends with the same byte, so both
        // sides stay the same length.
        dest.writeByte((byte) (hideDevicePurchaseDate ? 1 : 0));
    }
}
