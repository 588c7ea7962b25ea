/*
 * Holds one insurance plan's server-side attributes and its on-screen state (selection,
 * validation) as plain fields with getters and setters, and carries it between Android components
 * through a Parcel. The Parcel constructor and writeToParcel form a matched pair: each field is
 * read back in exactly the position it was written, so the two lists must change together.
 * Identity in equals and hashCode is keyed on SoldPlanID when it is non-zero and on PlanID
 * otherwise. The two type overloads hand the object to a factory, which picks a view or item type
 * for it. Two description getters fall back from an alternate text to a base text.
 */
package alrelio.android.consumer.insurance.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

import alrelio.android.consumer.data.models.ClaimConfigurations;
import alrelio.android.consumer.insurance.planPurchase.PlanTypeFactory;
import alrelio.android.consumer.payment.models.Invoice;
import alrelio.android.consumer.service.models.claimFulfilment.ClaimIntroduction;
import alrelio.android.consumer.service.services.factory.ItemFactory;
import alrelio.android.consumer.service.services.factory.TypeResolver;

/**
 * This Class Represents A Plan Of A Product
 */
public class PlanDetail implements Parcelable, PlanItem, alrelio.android.consumer.insurance.planPurchase.PlanItem, TypeResolver {

    /**
     * Values for validationStatus, which starts at UNVALIDATED. setValidationStatus stores any int
     * it is given, so nothing here limits the field to these four values or orders the moves
     * between them.
     */
    public static final int UNVALIDATED = 0;
    public static final int VALIDATING = 1;
    public static final int VALIDATED_SUCCESS = 2;
    public static final int VALIDATED_FAILED = 3;

    /**
     * Rebuilds instances from a Parcel. PlanGroup's Parcel constructor also uses it, through
     * createTypedArrayList, to restore its list of plans.
     */
    public static final Parcelable.Creator<PlanDetail> CREATOR = new Parcelable.Creator<PlanDetail>() {
        @Override
        public PlanDetail createFromParcel(Parcel in) {
            return new PlanDetail(in);
        }

        @Override
        public PlanDetail[] newArray(int size) {
            return new PlanDetail[size];
        }
    };

    /**
     * All of these default to 0 when the no-argument constructor is used. A SoldPlanID of 0 makes
     * equals and hashCode fall back to PlanID.
     */
    private int PlanID, Group, NoOfRepairsAllowed, NoOfRepairsUsed, PlanPrice,
            CountryID, CurrencyID, Status, GroupIndex, PlanPriceID, SoldPlanID;

    private int consumerProductID;

    /**
     * PlanDescription is only the fallback value that getPlanDescription returns. A non-empty
     * AlternatePlanDescription takes its place.
     */
    private String PlanCode, PlanActivationCode, PlanName, PlanType, CreatedDate, PlanDisplayName,
            PlanDisplayInformation, PlanHeader, PlanImage, GroupThumbNailImage, PlanDescription,
            PlanBenefits, CurrencyCode, PlanValidity, ValidityDate, TermsAndConditionsLink,
            AboutLink, InsurerName, BrokerName, DistributorName, ResellerName, invoiceInstructions;

    private Invoice InvoiceAmount;
    private PlanConfig PlanConfig;
    private String DateOfPurchase;
    /**
     * Only RequiresInvoiceForClaim starts as true; the other four flags start as false. The Parcel
     * constructor overwrites all five with the stored values.
     */
    private boolean AllowPlanCreation, HideDialog, Active, Archived, RequiresInvoiceForClaim = true;
    /**
     * Read and written through the selection-status overrides of the interfaces this class
     * implements. Its codes are not defined in this class.
     */
    private int selectionStatus = 0;
    private int validationStatus = UNVALIDATED;
    private int PriceDifference = 0;
    private int ChangeStatus = 0;
    private int PlanReferenceID = 0;
    private String Title;
    private String DescriptionText;
    private String ButtonText;
    /**
     * These three alternate texts are handled differently. The display-name getter falls back to
     * PlanName, the description getter prefers the alternate over PlanDescription, and the header
     * getter returns its field with no fallback.
     */
    private String AlternatePlanHeader;
    private String AlternatePlanDisplayName;
    private String AlternatePlanDescription;
    private boolean SkipClaimApproval = false;

    /**
     * A null list is preserved across parcelling. writeTypedList records null, and
     * createTypedArrayList then returns null rather than an empty list.
     */
    private ArrayList<ClaimIntroduction> claimIntro;
    private ClaimConfigurations ClaimForm;

    /**
     * This constructor called to construct the plan object
     */
    public PlanDetail() {

    }

    /**
     * Reads fields in the same order and with the same types as writeToParcel. If one read is
     * added, removed or moved without the matching write, every later field picks up the wrong
     * bytes or type. Booleans come back from single bytes, where any non-zero value means true.
     */
    protected PlanDetail(Parcel in) {
        this.PlanID = in.readInt();
        this.SoldPlanID = in.readInt();
        this.consumerProductID = in.readInt();
        this.PlanCode = in.readString();
        this.PlanPriceID = in.readInt();
        this.Group = in.readInt();
        this.NoOfRepairsAllowed = in.readInt();
        this.NoOfRepairsUsed = in.readInt();
        this.PlanActivationCode = in.readString();
        this.PlanName = in.readString();
        this.PlanType = in.readString();
        this.Active = in.readByte() != 0;
        this.Archived = in.readByte() != 0;
        this.CreatedDate = in.readString();
        this.PlanDisplayName = in.readString();
        this.PlanDisplayInformation = in.readString();
        this.PlanHeader = in.readString();
        this.PlanImage = in.readString();
        this.GroupThumbNailImage = in.readString();
        this.PlanDescription = in.readString();
        this.PlanBenefits = in.readString();
        this.PlanPrice = in.readInt();
        this.CountryID = in.readInt();
        this.CurrencyID = in.readInt();
        this.CurrencyCode = in.readString();
        this.PlanValidity = in.readString();
        this.ValidityDate = in.readString();
        this.TermsAndConditionsLink = in.readString();
        this.Status = in.readInt();
        this.AboutLink = in.readString();
        this.InsurerName = in.readString();
        this.BrokerName = in.readString();
        this.DistributorName = in.readString();
        this.ResellerName = in.readString();
        this.invoiceInstructions = in.readString();
        // readParcelable uses the nested type's class loader to rebuild it. A null written by
        // writeParcelable reads back as null.
        this.InvoiceAmount = in.readParcelable(Invoice.class.getClassLoader());
        this.GroupIndex = in.readInt();
        this.PlanConfig = in.readParcelable(PlanConfig.class.getClassLoader());
        this.DateOfPurchase = in.readString();
        this.AllowPlanCreation = in.readByte() != 0;
        this.HideDialog = in.readByte() != 0;
        this.RequiresInvoiceForClaim = in.readByte() != 0;
        this.selectionStatus = in.readInt();
        this.validationStatus = in.readInt();
        this.PriceDifference = in.readInt();
        this.ChangeStatus = in.readInt();
        this.PlanReferenceID = in.readInt();
        this.Title = in.readString();
        this.DescriptionText = in.readString();
        this.ButtonText = in.readString();
        this.AlternatePlanHeader = in.readString();
        this.AlternatePlanDisplayName = in.readString();
        this.AlternatePlanDescription = in.readString();
        this.SkipClaimApproval = in.readByte() != 0;
        // Must stay second to last, after SkipClaimApproval and before ClaimForm, to match the
        // write order.
        this.claimIntro = in.createTypedArrayList(ClaimIntroduction.CREATOR);
        this.ClaimForm = in.readParcelable(ClaimConfigurations.class.getClassLoader());
    }

    /**
     * Compares by a single key that this object chooses: SoldPlanID if it is non-zero, otherwise
     * PlanID. For example, two plans with SoldPlanID 0 and PlanID 5 are equal even if every other
     * field differs. All other fields are ignored.
     */
    @Override
    public boolean equals(Object object) {
        if (object instanceof PlanDetail) {
            PlanDetail planDetail = (PlanDetail) object;
            if (this.getSoldPlanID() != 0)
                return this.getSoldPlanID() == planDetail.getSoldPlanID();
            else
                return this.getPlanID() == planDetail.getPlanID();
        }
        // Reached for null or for any non-PlanDetail argument. Object.equals compares references,
        // so it returns false in these cases.
        return super.equals(object);
    }

    public int getPlanID() {
        return PlanID;
    }

    public void setPlanID(int planID) {
        PlanID = planID;
    }

    public int getGroup() {
        return Group;
    }

    public void setGroup(int group) {
        Group = group;
    }

    public int getNoOfRepairsAllowed() {
        return NoOfRepairsAllowed;
    }

    public void setNoOfRepairsAllowed(int noOfRepairsAllowed) {
        NoOfRepairsAllowed = noOfRepairsAllowed;
    }

    public int getNoOfRepairsUsed() {
        return NoOfRepairsUsed;
    }

    public void setNoOfRepairsUsed(int noOfRepairsUsed) {
        NoOfRepairsUsed = noOfRepairsUsed;
    }

    public int getPlanPrice() {
        return PlanPrice;
    }

    public void setPlanPrice(int planPrice) {
        PlanPrice = planPrice;
    }

    public int getCountryID() {
        return CountryID;
    }

    public void setCountryID(int countryID) {
        CountryID = countryID;
    }

    public int getCurrencyID() {
        return CurrencyID;
    }

    public void setCurrencyID(int currencyID) {
        CurrencyID = currencyID;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getGroupIndex() {
        return GroupIndex;
    }

    public void setGroupIndex(int groupIndex) {
        GroupIndex = groupIndex;
    }

    public String getPlanCode() {
        return PlanCode;
    }

    public void setPlanCode(String planCode) {
        PlanCode = planCode;
    }

    public String getPlanActivationCode() {
        return PlanActivationCode;
    }

    public void setPlanActivationCode(String planActivationCode) {
        PlanActivationCode = planActivationCode;
    }

    public String getPlanName() {
        return PlanName;
    }

    public void setPlanName(String planName) {
        PlanName = planName;
    }

    public String getPlanType() {
        return PlanType;
    }

    public void setPlanType(String planType) {
        PlanType = planType;
    }

    public boolean isActive() {
        return Active;
    }

    public void setActive(boolean active) {
        Active = active;
    }

    public boolean isArchived() {
        return Archived;
    }

    public void setArchived(boolean archived) {
        Archived = archived;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getPlanDisplayName() {
        return PlanDisplayName;
    }

    public void setPlanDisplayName(String planDisplayName) {
        PlanDisplayName = planDisplayName;
    }

    public String getPlanDisplayInformation() {
        return PlanDisplayInformation;
    }

    public void setPlanDisplayInformation(String planDisplayInformation) {
        PlanDisplayInformation = planDisplayInformation;
    }

    public String getPlanHeader() {
        return PlanHeader;
    }

    public void setPlanHeader(String planHeader) {
        PlanHeader = planHeader;
    }

    public String getPlanImage() {
        return PlanImage;
    }

    public void setPlanImage(String planImage) {
        PlanImage = planImage;
    }

    public String getGroupThumbNailImage() {
        return GroupThumbNailImage;
    }

    public void setGroupThumbNailImage(String groupThumbNailImage) {
        GroupThumbNailImage = groupThumbNailImage;
    }

    /**
     * Returns AlternatePlanDescription unless TextUtils.isEmpty finds it null or "", in which case
     * it returns PlanDescription. For example, an alternate of "" with a base of "Basic cover"
     * yields "Basic cover". The setter below changes only the base value, so its effect is hidden
     * while an alternate is present.
     */
    public String getPlanDescription() {
        return TextUtils.isEmpty(AlternatePlanDescription) ? PlanDescription : AlternatePlanDescription;
    }

    public void setPlanDescription(String planDescription) {
        PlanDescription = planDescription;
    }

    public String getPlanBenefits() {
        return PlanBenefits;
    }

    public void setPlanBenefits(String planBenefits) {
        PlanBenefits = planBenefits;
    }

    public String getCurrencyCode() {
        return CurrencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        CurrencyCode = currencyCode;
    }

    public String getPlanValidity() {
        return PlanValidity;
    }

    public void setPlanValidity(String planValidity) {
        PlanValidity = planValidity;
    }

    public String getTermsAndConditionsLink() {
        return TermsAndConditionsLink;
    }

    public void setTermsAndConditionsLink(String termsAndConditionsLink) {
        TermsAndConditionsLink = termsAndConditionsLink;
    }

    public String getAboutLink() {
        return AboutLink;
    }

    public void setAboutLink(String aboutLink) {
        AboutLink = aboutLink;
    }

    public String getInsurerName() {
        return InsurerName;
    }

    public void setInsurerName(String insurerName) {
        InsurerName = insurerName;
    }

    public String getBrokerName() {
        return BrokerName;
    }

    public void setBrokerName(String brokerName) {
        BrokerName = brokerName;
    }

    public String getDistributorName() {
        return DistributorName;
    }

    public void setDistributorName(String distributorName) {
        DistributorName = distributorName;
    }

    public String getResellerName() {
        return ResellerName;
    }

    public void setResellerName(String resellerName) {
        ResellerName = resellerName;
    }

    public Invoice getInvoiceAmount() {
        return InvoiceAmount;
    }

    public void setInvoiceAmount(Invoice invoiceAmount) {
        InvoiceAmount = invoiceAmount;
    }

    public PlanConfig getPlanConfig() {
        return PlanConfig;
    }

    public void setPlanConfig(PlanConfig planConfig) {
        PlanConfig = planConfig;
    }

    public String getDateOfPurchase() {
        return DateOfPurchase;
    }

    public void setDateOfPurchase(String dateOfPurchase) {
        DateOfPurchase = dateOfPurchase;
    }

    public boolean isAllowPlanCreation() {
        return AllowPlanCreation;
    }

    public void setAllowPlanCreation(boolean allowPlanCreation) {
        AllowPlanCreation = allowPlanCreation;
    }

    /**
     * No file descriptors are written into the Parcel, so no content flags are set.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in a fixed order that the Parcel constructor reads back step by step.
     * Keep the two lists aligned when adding fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.PlanID);
        dest.writeInt(this.SoldPlanID);
        dest.writeInt(this.consumerProductID);
        dest.writeString(this.PlanCode);
        dest.writeInt(this.PlanPriceID);
        dest.writeInt(this.Group);
        dest.writeInt(this.NoOfRepairsAllowed);
        dest.writeInt(this.NoOfRepairsUsed);
        dest.writeString(this.PlanActivationCode);
        dest.writeString(this.PlanName);
        dest.writeString(this.PlanType);
        dest.writeByte(this.Active ? (byte) 1 : (byte) 0);
        dest.writeByte(this.Archived ? (byte) 1 : (byte) 0);
        dest.writeString(this.CreatedDate);
        dest.writeString(this.PlanDisplayName);
        dest.writeString(this.PlanDisplayInformation);
        dest.writeString(this.PlanHeader);
        dest.writeString(this.PlanImage);
        dest.writeString(this.GroupThumbNailImage);
        // Writes the raw PlanDescription field, not the getter. This keeps the base and alternate
        // values apart after the round trip.
        dest.writeString(this.PlanDescription);
        dest.writeString(this.PlanBenefits);
        dest.writeInt(this.PlanPrice);
        dest.writeInt(this.CountryID);
        dest.writeInt(this.CurrencyID);
        dest.writeString(this.CurrencyCode);
        dest.writeString(this.PlanValidity);
        dest.writeString(this.ValidityDate);
        dest.writeString(this.TermsAndConditionsLink);
        dest.writeInt(this.Status);
        dest.writeString(this.AboutLink);
        dest.writeString(this.InsurerName);
        dest.writeString(this.BrokerName);
        dest.writeString(this.DistributorName);
        dest.writeString(this.ResellerName);
        dest.writeString(this.invoiceInstructions);
        // Passes flags through to the nested Parcelable, so flags given by the caller also reach
        // Invoice, PlanConfig and ClaimConfigurations.
        dest.writeParcelable(this.InvoiceAmount, flags);
        dest.writeInt(this.GroupIndex);
        dest.writeParcelable(this.PlanConfig, flags);
        dest.writeString(this.DateOfPurchase);
        dest.writeByte(this.AllowPlanCreation ? (byte) 1 : (byte) 0);
        dest.writeByte(this.HideDialog ? (byte) 1 : (byte) 0);
        dest.writeByte(this.RequiresInvoiceForClaim ? (byte) 1 : (byte) 0);
        dest.writeInt(this.selectionStatus);
        dest.writeInt(this.validationStatus);
        dest.writeInt(this.PriceDifference);
        dest.writeInt(this.ChangeStatus);
        dest.writeInt(this.PlanReferenceID);
        dest.writeString(this.Title);
        dest.writeString(this.DescriptionText);
        dest.writeString(this.ButtonText);
        dest.writeString(this.AlternatePlanHeader);
        dest.writeString(this.AlternatePlanDisplayName);
        dest.writeString(this.AlternatePlanDescription);
        dest.writeByte(this.SkipClaimApproval ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.claimIntro);
        dest.writeParcelable(this.ClaimForm, flags);
    }

    /**
     * Returns false when there is no PlanConfig. Otherwise it takes the config's own flag.
     */
    public boolean isHideDevicePurchaseDate() {
        return getPlanConfig() != null && getPlanConfig().isHideDevicePurchaseDate();
    }

    /**
     * Passes this object to the factory so that the factory's detail-view method decides the type.
     * The int returned is whatever the factory maps a PlanDetail to.
     */
    @Override
    public int type(PlanTypeFactory planTypeFactory) {
        return planTypeFactory.getDetailViewType(this);
    }

    /**
     * Same handoff as above for the service item list. The ItemFactory picks the item type for a
     * PlanDetail.
     */
    @Override
    public int type(ItemFactory itemFactory) {
        return itemFactory.getItemType(this);
    }

    public boolean isHideDialog() {
        return HideDialog;
    }

    public void setHideDialog(boolean hideDialog) {
        HideDialog = hideDialog;
    }

    /**
     * Implements the plan-item interface so list code can read selection without knowing the
     * concrete type. It is stored as a plain int and is included in the Parcel.
     */
    @Override
    public int getSelectionStatus() {
        return selectionStatus;
    }

    @Override
    public void setSelectionStatus(int selectionStatus) {
        this.selectionStatus = selectionStatus;
    }

    public int getValidationStatus() {
        return validationStatus;
    }

    public void setValidationStatus(int validationStatus) {
        this.validationStatus = validationStatus;
    }

    public String getInvoiceInstructions() {
        return invoiceInstructions;
    }

    public void setInvoiceInstructions(String invoiceInstructions) {
        this.invoiceInstructions = invoiceInstructions;
    }

    public String getValidityDate() {
        return ValidityDate;
    }

    public void setValidityDate(String validityDate) {
        ValidityDate = validityDate;
    }

    public int getPlanPriceID() {
        return PlanPriceID;
    }

    public void setPlanPriceID(int planPriceID) {
        PlanPriceID = planPriceID;
    }

    public int getConsumerProductID() {
        return consumerProductID;
    }

    public void setConsumerProductID(int consumerProductID) {
        this.consumerProductID = consumerProductID;
    }

    public int getSoldPlanID() {
        return SoldPlanID;
    }

    public void setSoldPlanID(int soldPlanID) {
        SoldPlanID = soldPlanID;
    }

    public void setRequiresInvoiceForClaim(boolean requiresInvoiceForClaim) {
        RequiresInvoiceForClaim = requiresInvoiceForClaim;
    }

    public boolean isRequiresInvoiceForClaim() {
        return RequiresInvoiceForClaim;
    }

    /**
     * Uses the same key choice as equals, so equal objects hash alike when both use the same kind
     * of key. For example, SoldPlanID 7 hashes to 7, and SoldPlanID 0 with PlanID 42 hashes to 42.
     */
    @Override
    public int hashCode() {
        return this.getSoldPlanID() != 0 ? this.getSoldPlanID() : this.getPlanID();
    }

    public int getPriceDifference() {
        return PriceDifference;
    }

    public void setPriceDifference(int priceDifference) {
        PriceDifference = priceDifference;
    }

    public int getChangeStatus() {
        return ChangeStatus;
    }

    public void setChangeStatus(int changeStatus) {
        ChangeStatus = changeStatus;
    }

    public ClaimConfigurations getClaimForm() {
        return ClaimForm;
    }

    public void setClaimForm(ClaimConfigurations claimForm) {
        ClaimForm = claimForm;
    }

    public ArrayList<ClaimIntroduction> getClaimIntro() {
        return claimIntro;
    }

    public void setClaimIntro(ArrayList<ClaimIntroduction> claimIntro) {
        this.claimIntro = claimIntro;
    }

    public int getPlanReferenceID() {
        return PlanReferenceID;
    }

    public void setPlanReferenceID(int planReferenceID) {
        PlanReferenceID = planReferenceID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDescriptionText() {
        return DescriptionText;
    }

    public void setDescriptionText(String descriptionText) {
        DescriptionText = descriptionText;
    }

    public String getButtonText() {
        return ButtonText;
    }

    public void setButtonText(String buttonText) {
        ButtonText = buttonText;
    }

    public String getAlternatePlanHeader() {
        return AlternatePlanHeader;
    }

    public void setAlternatePlanHeader(String alternatePlanHeader) {
        AlternatePlanHeader = alternatePlanHeader;
    }

    /**
     * Falls back to PlanName, not PlanDisplayName, when the alternate is null or empty. For
     * example, an alternate of null with a PlanName of "Gold" returns "Gold". The setter stores
     * the raw value, and writeToParcel writes the raw field.
     */
    public String getAlternatePlanDisplayName() {
        return TextUtils.isEmpty(AlternatePlanDisplayName) ? PlanName : AlternatePlanDisplayName;
    }

    public void setAlternatePlanDisplayName(String alternatePlanDisplayName) {
        AlternatePlanDisplayName = alternatePlanDisplayName;
    }

    public String getAlternatePlanDescription() {
        return AlternatePlanDescription;
    }

    public void setAlternatePlanDescription(String alternatePlanDescription) {
        AlternatePlanDescription = alternatePlanDescription;
    }

    /**
     * Returns PlanID for the TypeResolver contract, even when a non-zero SoldPlanID is what equals
     * and hashCode use.
     */
    @Override
    public int getID() {
        return PlanID;
    }

    public boolean isSkipClaimApproval() {
        return SkipClaimApproval;
    }

    public void setSkipClaimApproval(boolean skipClaimApproval) {
        SkipClaimApproval = skipClaimApproval;
    }
}
