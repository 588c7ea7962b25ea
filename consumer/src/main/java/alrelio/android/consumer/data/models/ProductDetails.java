/*
 * Holds one sold plan's details for a consumer product and lets the object travel between Android
 * components as a Parcelable. It is filled in one of three ways: field by field through the
 * setters, copied from a PlanDetail, or rebuilt from a Parcel by CREATOR. writeToParcel and the
 * Parcel constructor must handle the same fields in the same order and with the same types. A few
 * getters do more than return a field. Two fall back from an alternate text to the base text. The
 * claim-form getters fall back to fixed answers when ClaimForm is null.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.service.models.claimFulfilment.ClaimIntroduction;

public class ProductDetails implements Parcelable {

    private int ConsumerProductID;
    private int SoldPlanID;
    private int PlanID;
    private int CountryID;
    private int CurrencyID;
    private String CurrencyCode;
    private String DateOfPurchase;
    private String ValidityDate;
    private int Status;
    private int NoOfRepairsAllowed;
    private int NoOfRepairsUsed;
    private String PlanName;
    private String Provider;
    private String PlanHeader;
    private String PlanImage;
    private String PlanDescription;
    private String PlanBenefits;
    private String PlanValidity;
    private String TermsAndConditionsLink;
    private String InsurerName;
    private String BrokerName;
    private String DistributorName;
    private String ResellerName;
    private String AboutLink;
    private int planAmount;
    private boolean HideDialog;
    private String PlanType;
    private String invoiceInstructions;
    private String AlternatePlanHeader;
    private String AlternatePlanDisplayName;
    private String AlternatePlanDescription;
    /**
     * Starts as true, so an instance built with the no-argument constructor asks for an invoice
     * unless setRequiresInvoiceForClaim(false) is called; the PlanDetail and Parcel constructors
     * overwrite this value.
     */
    private boolean RequiresInvoiceForClaim = true;
    /**
     * Starts as false, so claim approval is not skipped unless a setter, PlanDetail or Parcel
     * supplies true.
     */
    private boolean SkipClaimApproval = false;
    /**
     * Can be null; writeTypedList and createTypedArrayList carry a null list across a Parcel as
     * null rather than as an empty list.
     */
    private ArrayList<ClaimIntroduction> claimIntro;
    /**
     * When this is null, the isRequires... getters below fall back to fixed defaults instead of
     * reading the form.
     */
    private ClaimConfigurations ClaimForm;

    public ProductDetails() {}

    public int getConsumerProductID() {
        return ConsumerProductID;
    }

    public int getSoldPlanID() {
        return SoldPlanID;
    }

    public int getPlanID() {
        return PlanID;
    }

    public int getCountryID() {
        return CountryID;
    }

    public int getCurrencyID() {
        return CurrencyID;
    }

    public String getCurrencyCode() {
        return CurrencyCode;
    }

    public String getDateOfPurchase() {
        return DateOfPurchase;
    }

    public String getValidityDate() {
        return ValidityDate;
    }

    public int getStatus() {
        return Status;
    }

    public int getNoOfRepairsAllowed() {
        return NoOfRepairsAllowed;
    }

    public int getNoOfRepairsUsed() {
        return NoOfRepairsUsed;
    }

    public String getPlanName() {
        return PlanName;
    }

    public String getProvider() {
        return Provider;
    }

    public String getPlanHeader() {
        return PlanHeader;
    }

    public String getPlanImage() {
        return PlanImage;
    }

    /**
     * Returns AlternatePlanDescription when it has at least one character, and PlanDescription
     * otherwise; TextUtils.isEmpty treats both null and a zero-length string as empty. For
     * example, with an alternate of "Extended cover" and a base of "Basic", it returns "Extended
     * cover"; with a null alternate it returns "Basic".
     */
    public String getPlanDescription() {
        return TextUtils.isEmpty(AlternatePlanDescription) ? PlanDescription : AlternatePlanDescription;
    }


    public String getPlanBenefits() {
        return PlanBenefits;
    }

    public String getPlanValidity() {
        return PlanValidity;
    }

    public String getTermsAndConditionsLink() {
        return TermsAndConditionsLink;
    }

    public String getInsurerName() {
        return InsurerName;
    }

    public String getBrokerName() {
        return BrokerName;
    }

    public String getDistributorName() {
        return DistributorName;
    }

    public String getResellerName() {
        return ResellerName;
    }

    public String getAboutLink() {
        return AboutLink;
    }

    public int getPlanAmount() {
        return planAmount;
    }

    public boolean isHideDialog() {
        return HideDialog;
    }

    public String getPlanType() {
        return PlanType;
    }
    public String getInvoiceInstructions() {
        return invoiceInstructions;
    }
    public boolean isRequiresInvoiceForClaim() {
        return RequiresInvoiceForClaim;
    }
    public boolean isSkipClaimApproval() {
        return SkipClaimApproval;
    }
    public String getAlternatePlanHeader() {
        return AlternatePlanHeader;
    }

    /**
     * Unlike getAlternatePlanHeader, this getter falls back: it returns PlanName whenever
     * AlternatePlanDisplayName is null or zero-length. Callers therefore get a display name
     * whenever PlanName is set, even if no alternate was ever given.
     */
    public String getAlternatePlanDisplayName() {
        return TextUtils.isEmpty(AlternatePlanDisplayName) ? PlanName : AlternatePlanDisplayName;
    }

    /**
     * Returns the raw field with no fallback; getPlanDescription is the getter that applies the
     * fallback.
     */
    public String getAlternatePlanDescription() {
        return AlternatePlanDescription;
    }

    public ArrayList<ClaimIntroduction> getClaimIntro() {
        return claimIntro;
    }

    public void setPlanImage(String planImage) {
        PlanImage = planImage;
    }

    public void setPlanAmount(int planAmount) {
        this.planAmount = planAmount;
    }

    public void setHideDialog(boolean hideDialog) {
        HideDialog = hideDialog;
    }

    public void setPlanType(String planType) {
        PlanType = planType;
    }

    public void setConsumerProductID(int consumerProductID) {
        ConsumerProductID = consumerProductID;
    }

    public void setSoldPlanID(int soldPlanID) {
        SoldPlanID = soldPlanID;
    }

    public void setPlanID(int planID) {
        PlanID = planID;
    }

    public void setCountryID(int countryID) {
        CountryID = countryID;
    }

    public void setCurrencyID(int currencyID) {
        CurrencyID = currencyID;
    }

    public void setCurrencyCode(String currencyCode) {
        CurrencyCode = currencyCode;
    }

    public void setDateOfPurchase(String dateOfPurchase) {
        DateOfPurchase = dateOfPurchase;
    }

    public void setValidityDate(String validityDate) {
        ValidityDate = validityDate;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setNoOfRepairsAllowed(int noOfRepairsAllowed) {
        NoOfRepairsAllowed = noOfRepairsAllowed;
    }

    public void setNoOfRepairsUsed(int noOfRepairsUsed) {
        NoOfRepairsUsed = noOfRepairsUsed;
    }

    public void setPlanName(String planName) {
        PlanName = planName;
    }

    public void setProvider(String provider) {
        Provider = provider;
    }

    public void setPlanHeader(String planHeader) {
        PlanHeader = planHeader;
    }

    public void setPlanDescription(String planDescription) {
        PlanDescription = planDescription;
    }

    public void setPlanBenefits(String planBenefits) {
        PlanBenefits = planBenefits;
    }

    public void setPlanValidity(String planValidity) {
        PlanValidity = planValidity;
    }

    public void setTermsAndConditionsLink(String termsAndConditionsLink) {
        TermsAndConditionsLink = termsAndConditionsLink;
    }

    public void setInsurerName(String insurerName) {
        InsurerName = insurerName;
    }

    public void setBrokerName(String brokerName) {
        BrokerName = brokerName;
    }

    public void setDistributorName(String distributorName) {
        DistributorName = distributorName;
    }

    public void setResellerName(String resellerName) {
        ResellerName = resellerName;
    }

    public void setAboutLink(String aboutLink) {
        AboutLink = aboutLink;
    }

    public void setInvoiceInstructions(String invoiceInstructions) {
        this.invoiceInstructions = invoiceInstructions;
    }

    public void setRequiresInvoiceForClaim(boolean requiresInvoiceForClaim) {
        RequiresInvoiceForClaim = requiresInvoiceForClaim;
    }

    public void setSkipClaimApproval(boolean skipClaimApproval) {
        SkipClaimApproval = skipClaimApproval;
    }

    public void setAlternatePlanHeader(String alternatePlanHeader) {
        AlternatePlanHeader = alternatePlanHeader;
    }

    public void setAlternatePlanDisplayName(String alternatePlanDisplayName) {
        AlternatePlanDisplayName = alternatePlanDisplayName;
    }

    public void setAlternatePlanDescription(String alternatePlanDescription) {
        AlternatePlanDescription = alternatePlanDescription;
    }

    public void setClaimIntro(ArrayList<ClaimIntroduction> claimIntro) {
        this.claimIntro = claimIntro;
    }

    public ClaimConfigurations getClaimForm() {
        return ClaimForm;
    }

    /**
     * Each claim-form getter from here to isRequiresDeviceSwitchingOnStatus delegates to ClaimForm
     * when one is set. With no ClaimForm, this getter and every other one except
     * isRequiresDamageDescriptionVoice returns true, so the field is asked for by default.
     */
    public boolean isRequiresAlternateNumber() {
        return ClaimForm == null || ClaimForm.isRequiresAlternateNumber();
    }

    public boolean isRequiresTimeOfDamage() {
        return ClaimForm == null || ClaimForm.isRequiresTimeOfDamage();
    }

    public boolean isRequiresDateOfDamage() {
        return ClaimForm == null || ClaimForm.isRequiresDateOfDamage();
    }

    public boolean isRequiresPlaceOfDamage() {
        return ClaimForm == null || ClaimForm.isRequiresPlaceOfDamage();
    }

    public boolean isRequiresPlaceOfDevice() {
        return ClaimForm == null || ClaimForm.isRequiresPlaceOfDevice();
    }

    public boolean isRequiresTypeOfDamage() {
        return ClaimForm == null || ClaimForm.isRequiresTypeOfDamage();
    }

    public boolean isRequiresDamageDescriptionText() {
        return ClaimForm == null || ClaimForm.isRequiresDamageDescriptionText();
    }

    /**
     * The one exception to the default: with no ClaimForm it returns false, because the check uses
     * && with a null test instead of || with one.
     */
    public boolean isRequiresDamageDescriptionVoice() {
        return ClaimForm != null && ClaimForm.isRequiresDamageDescriptionVoice();
    }

    public boolean isRequiresDeviceSwitchingOnStatus() {
        return ClaimForm == null || ClaimForm.isRequiresDeviceSwitchingOnStatus();
    }

    public void setClaimForm(ClaimConfigurations claimForm) {
        ClaimForm = claimForm;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeInt(this.ConsumerProductID);
        dest.writeInt(this.SoldPlanID);
        dest.writeInt(this.PlanID);
        dest.writeInt(this.CountryID);
        dest.writeInt(this.CurrencyID);
        dest.writeString(this.CurrencyCode);
        dest.writeString(this.DateOfPurchase);
        dest.writeString(this.ValidityDate);
        dest.writeInt(this.Status);
        dest.writeInt(this.NoOfRepairsAllowed);
        dest.writeInt(this.NoOfRepairsUsed);
        dest.writeString(this.PlanName);
        dest.writeString(this.Provider);
        dest.writeString(this.PlanHeader);
        dest.writeString(this.PlanImage);
        dest.writeString(this.PlanDescription);
        dest.writeString(this.PlanBenefits);
        dest.writeString(this.PlanValidity);
        dest.writeString(this.TermsAndConditionsLink);
        dest.writeString(this.InsurerName);
        dest.writeString(this.BrokerName);
        dest.writeString(this.DistributorName);
        dest.writeString(this.ResellerName);
        dest.writeString(this.AboutLink);
        dest.writeInt(this.planAmount);
        // A Parcel has no boolean write in this form, so HideDialog is stored as one byte, 1 for
        // true and 0 for false; the reader treats any non-zero byte as true.
        dest.writeByte(this.HideDialog ? (byte) 1 : (byte) 0);
        dest.writeString(this.PlanType);
        dest.writeString(this.invoiceInstructions);
        dest.writeString(this.AlternatePlanHeader);
        dest.writeString(this.AlternatePlanDisplayName);
        dest.writeString(this.AlternatePlanDescription);
        // The two claim flags are written as separate bytes in this order, and the constructor
        // reads them back in the same order.
        dest.writeByte(this.RequiresInvoiceForClaim ? (byte) 1 : (byte) 0);
        dest.writeByte(this.SkipClaimApproval ? (byte) 1 : (byte) 0);
        // The ClaimIntroduction list is written before ClaimForm, so createTypedArrayList must run
        // before readParcelable when reading.
        dest.writeTypedList(this.claimIntro);
        // writeParcelable writes the class name first and then the object, which lets a null
        // ClaimForm be written and later read back as null.
        dest.writeParcelable(this.ClaimForm, flags);
    }

    /**
     * Copies plan fields from a PlanDetail; the argument must not be null, since its getters are
     * called at once. Provider, PlanValidity and the three Alternate... fields are not assigned
     * here, so they stay null, and getAlternatePlanDisplayName then falls back to PlanName.
     * PlanDetail's plan price goes into planAmount, and RequiresInvoiceForClaim takes the
     * PlanDetail value instead of its default of true.
     */
    public ProductDetails(PlanDetail planDetail) {
        this.ConsumerProductID = planDetail.getConsumerProductID();
        this.AboutLink = planDetail.getAboutLink();
        // The PlanDetail's list reference is stored as it is, so a later change made through
        // either object's getter is seen by both.
        this.claimIntro = planDetail.getClaimIntro();
        this.CountryID = planDetail.getCountryID();
        this.CurrencyID = planDetail.getCurrencyID();
        this.CurrencyCode = planDetail.getCurrencyCode();
        this.DateOfPurchase = planDetail.getDateOfPurchase();
        this.TermsAndConditionsLink = planDetail.getTermsAndConditionsLink();
        this.PlanBenefits = planDetail.getPlanBenefits();
        this.PlanDescription = planDetail.getPlanDescription();
        this.PlanHeader = planDetail.getPlanHeader();
        this.PlanID = planDetail.getPlanID();
        this.SoldPlanID = planDetail.getSoldPlanID();
        this.PlanName = planDetail.getPlanName();
        this.PlanImage = planDetail.getPlanImage();
        this.AboutLink = planDetail.getAboutLink();
        this.invoiceInstructions = planDetail.getInvoiceInstructions();
        this.InsurerName = planDetail.getInsurerName();
        this.BrokerName = planDetail.getBrokerName();
        this.DistributorName = planDetail.getDistributorName();
        this.ResellerName = planDetail.getResellerName();
        this.planAmount = planDetail.getPlanPrice();
        this.ValidityDate =planDetail.getValidityDate();
        this.Status = planDetail.getStatus();
        this.NoOfRepairsAllowed = planDetail.getNoOfRepairsAllowed();
        this.NoOfRepairsUsed = planDetail.getNoOfRepairsUsed();
        this.RequiresInvoiceForClaim = planDetail.isRequiresInvoiceForClaim();
        this.HideDialog = planDetail.isHideDialog();
        this.SkipClaimApproval = planDetail.isSkipClaimApproval();
        this.ClaimForm = planDetail.getClaimForm();
        this.PlanType= planDetail.getPlanType();
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. It is protected because callers
     * are meant to rebuild instances through CREATOR.
     */
    protected ProductDetails(android.os.Parcel in) {
        this.ConsumerProductID = in.readInt();
        this.SoldPlanID = in.readInt();
        this.PlanID = in.readInt();
        this.CountryID = in.readInt();
        this.CurrencyID = in.readInt();
        this.CurrencyCode = in.readString();
        this.DateOfPurchase = in.readString();
        this.ValidityDate = in.readString();
        this.Status = in.readInt();
        this.NoOfRepairsAllowed = in.readInt();
        this.NoOfRepairsUsed = in.readInt();
        this.PlanName = in.readString();
        this.Provider = in.readString();
        this.PlanHeader = in.readString();
        this.PlanImage = in.readString();
        this.PlanDescription = in.readString();
        this.PlanBenefits = in.readString();
        this.PlanValidity = in.readString();
        this.TermsAndConditionsLink = in.readString();
        this.InsurerName = in.readString();
        this.BrokerName = in.readString();
        this.DistributorName = in.readString();
        this.ResellerName = in.readString();
        this.AboutLink = in.readString();
        this.planAmount = in.readInt();
        // Turns the byte written for HideDialog back into a boolean: 0 gives false and any other
        // value gives true.
        this.HideDialog = in.readByte() != 0;
        this.PlanType = in.readString();
        this.invoiceInstructions = in.readString();
        this.AlternatePlanHeader = in.readString();
        this.AlternatePlanDisplayName = in.readString();
        this.AlternatePlanDescription = in.readString();
        this.RequiresInvoiceForClaim = in.readByte() != 0;
        this.SkipClaimApproval = in.readByte() != 0;
        // Uses ClaimIntroduction.CREATOR to build each element; a list written as null comes back
        // as null, not empty.
        this.claimIntro = in.createTypedArrayList(ClaimIntroduction.CREATOR);
        // The class loader of ClaimConfigurations is passed so that the class named in the Parcel
        // can be loaded when the object is read back.
        this.ClaimForm = in.readParcelable(ClaimConfigurations.class.getClassLoader());
    }

    /**
     * Parcel and Intent readers look up this public static CREATOR field by that exact name to
     * rebuild ProductDetails objects and arrays.
     */
    public static final Parcelable.Creator<ProductDetails> CREATOR = new Parcelable.Creator<ProductDetails>() {
        @Override
        public ProductDetails createFromParcel(android.os.Parcel source) {
            return new ProductDetails(source);
        }

        @Override
        public ProductDetails[] newArray(int size) {
            return new ProductDetails[size];
        }
    };
}
