package alrelio.android.consumer.payment.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The invoice of a service request or a plan: single amounts (InvoiceParam: a display name and a
 * value) and sections of named amounts with a sign (InvoiceValue). Any part the server leaves out
 * stays null and is skipped by the invoice screen.
 */
public class Invoice implements Parcelable {

    @SerializedName("ConsumerServiceRequestID")
    private int consumerServiceRequestId;
    @SerializedName("ServiceCharge")
    private InvoiceParam serviceCharge;
    @SerializedName("WarrantyConcession")
    private InvoiceParam warrantyConcession;
    @SerializedName("OnsiteCharges")
    private InvoiceParam onsiteCharges;
    @SerializedName("LoyaltyPointsAmount")
    private InvoiceParam loyaltyPointsAmount;
    @SerializedName("PremiumCharge")
    private InvoiceParam premiumCharge;
    @SerializedName("Tax")
    private InvoiceParam tax;
    @SerializedName("OtherCost")
    private InvoiceParam otherCost;
    @SerializedName("ConsumerAmount")
    private InvoiceParam ConsumerAmount;
    @SerializedName("Pickup_DropCharges")
    private InvoiceParam Pickup_DropCharges;
    @SerializedName("OtherCostRemarks")
    private String otherCostRemarks;
    @SerializedName("TotalBilledAmount")
    private InvoiceParam TotalBilledAmount;
    @SerializedName("Other")
    private InvoiceValue other;
    @SerializedName("Discount")
    private InvoiceValue discount;
    @SerializedName("Part")
    private InvoiceValue part;
    @SerializedName("Advance")
    private InvoiceValue advance;
    @SerializedName("ClaimAmount")
    private InvoiceValue claimAmount;
    @SerializedName("MandatoryDeductible")
    private InvoiceValue mandatoryDeductible;
    @SerializedName("AdminFees")
    private InvoiceValue adminFees;
    @SerializedName("ServiceTax")
    private InvoiceValue serviceTax;
    @SerializedName("CoveredValue")
    private InvoiceParam CoveredValue;
    @SerializedName("RefundAmount")
    private InvoiceParam RefundAmount;
    @SerializedName("DeductibleCharges")
    private InvoiceValue deductibleCharges;
    @SerializedName("CountryID")
    private int CountryID;
    @SerializedName("CurrencyID")
    private int CurrencyID;
    @SerializedName("CurrencyCode")
    private String CurrencyCode;

    public int getConsumerServiceRequestId() {
        return consumerServiceRequestId;
    }

    public void setConsumerServiceRequestId(int consumerServiceRequestId) {
        this.consumerServiceRequestId = consumerServiceRequestId;
    }

    public InvoiceParam getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(InvoiceParam serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public InvoiceParam getWarrantyConcession() {
        return warrantyConcession;
    }

    public void setWarrantyConcession(InvoiceParam warrantyConcession) {
        this.warrantyConcession = warrantyConcession;
    }

    public InvoiceParam getOnsiteCharges() {
        return onsiteCharges;
    }

    public void setOnsiteCharges(InvoiceParam onsiteCharges) {
        this.onsiteCharges = onsiteCharges;
    }

    public InvoiceParam getLoyaltyPointsAmount() {
        return loyaltyPointsAmount;
    }

    public void setLoyaltyPointsAmount(InvoiceParam loyaltyPointsAmount) {
        this.loyaltyPointsAmount = loyaltyPointsAmount;
    }

    public InvoiceParam getPremiumCharge() {
        return premiumCharge;
    }

    public void setPremiumCharge(InvoiceParam premiumCharge) {
        this.premiumCharge = premiumCharge;
    }

    public InvoiceParam getTax() {
        return tax;
    }

    public void setTax(InvoiceParam tax) {
        this.tax = tax;
    }

    public InvoiceParam getOtherCost() {
        return otherCost;
    }

    public void setOtherCost(InvoiceParam otherCost) {
        this.otherCost = otherCost;
    }

    public InvoiceParam getConsumerAmount() {
        return ConsumerAmount;
    }

    public void setConsumerAmount(InvoiceParam consumerAmount) {
        this.ConsumerAmount = consumerAmount;
    }

    public InvoiceParam getPickup_DropCharges() {
        return Pickup_DropCharges;
    }

    public void setPickup_DropCharges(InvoiceParam pickup_DropCharges) {
        this.Pickup_DropCharges = pickup_DropCharges;
    }

    public String getOtherCostRemarks() {
        return otherCostRemarks;
    }

    public void setOtherCostRemarks(String otherCostRemarks) {
        this.otherCostRemarks = otherCostRemarks;
    }

    public InvoiceParam getTotalBilledAmount() {
        return TotalBilledAmount;
    }

    public void setTotalBilledAmount(InvoiceParam totalBilledAmount) {
        this.TotalBilledAmount = totalBilledAmount;
    }

    public InvoiceValue getOther() {
        return other;
    }

    public void setOther(InvoiceValue other) {
        this.other = other;
    }

    public InvoiceValue getDiscount() {
        return discount;
    }

    public void setDiscount(InvoiceValue discount) {
        this.discount = discount;
    }

    public InvoiceValue getPart() {
        return part;
    }

    public void setPart(InvoiceValue part) {
        this.part = part;
    }

    public InvoiceValue getAdvance() {
        return advance;
    }

    public void setAdvance(InvoiceValue advance) {
        this.advance = advance;
    }

    public InvoiceValue getClaimAmount() {
        return claimAmount;
    }

    public void setClaimAmount(InvoiceValue claimAmount) {
        this.claimAmount = claimAmount;
    }

    public InvoiceValue getMandatoryDeductible() {
        return mandatoryDeductible;
    }

    public void setMandatoryDeductible(InvoiceValue mandatoryDeductible) {
        this.mandatoryDeductible = mandatoryDeductible;
    }

    public InvoiceValue getAdminFees() {
        return adminFees;
    }

    public void setAdminFees(InvoiceValue adminFees) {
        this.adminFees = adminFees;
    }

    public InvoiceValue getServiceTax() {
        return serviceTax;
    }

    public void setServiceTax(InvoiceValue serviceTax) {
        this.serviceTax = serviceTax;
    }

    public InvoiceParam getCoveredValue() {
        return CoveredValue;
    }

    public void setCoveredValue(InvoiceParam coveredValue) {
        this.CoveredValue = coveredValue;
    }

    public InvoiceParam getRefundAmount() {
        return RefundAmount;
    }

    public void setRefundAmount(InvoiceParam refundAmount) {
        this.RefundAmount = refundAmount;
    }

    public InvoiceValue getDeductibleCharges() {
        return deductibleCharges;
    }

    public void setDeductibleCharges(InvoiceValue deductibleCharges) {
        this.deductibleCharges = deductibleCharges;
    }

    public int getCountryID() {
        return CountryID;
    }

    public void setCountryID(int countryID) {
        this.CountryID = countryID;
    }

    public int getCurrencyID() {
        return CurrencyID;
    }

    public void setCurrencyID(int currencyID) {
        this.CurrencyID = currencyID;
    }

    public String getCurrencyCode() {
        return CurrencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.CurrencyCode = currencyCode;
    }

    public Invoice() {
    }

    protected Invoice(Parcel in) {
        this.consumerServiceRequestId = in.readInt();
        this.serviceCharge = in.readParcelable(InvoiceParam.class.getClassLoader());
        this.warrantyConcession = in.readParcelable(InvoiceParam.class.getClassLoader());
        this.onsiteCharges = in.readParcelable(InvoiceParam.class.getClassLoader());
        this.loyaltyPointsAmount = in.readParcelable(InvoiceParam.class.getClassLoader());
        this.premiumCharge = in.readParcelable(InvoiceParam.class.getClassLoader());
        this.tax = in.readParcelable(InvoiceParam.class.getClassLoader());
        this.otherCost = in.readParcelable(InvoiceParam.class.getClassLoader());
        this.ConsumerAmount = in.readParcelable(InvoiceParam.class.getClassLoader());
        this.Pickup_DropCharges = in.readParcelable(InvoiceParam.class.getClassLoader());
        this.otherCostRemarks = in.readString();
        this.TotalBilledAmount = in.readParcelable(InvoiceParam.class.getClassLoader());
        this.other = in.readParcelable(InvoiceValue.class.getClassLoader());
        this.discount = in.readParcelable(InvoiceValue.class.getClassLoader());
        this.part = in.readParcelable(InvoiceValue.class.getClassLoader());
        this.advance = in.readParcelable(InvoiceValue.class.getClassLoader());
        this.claimAmount = in.readParcelable(InvoiceValue.class.getClassLoader());
        this.mandatoryDeductible = in.readParcelable(InvoiceValue.class.getClassLoader());
        this.adminFees = in.readParcelable(InvoiceValue.class.getClassLoader());
        this.serviceTax = in.readParcelable(InvoiceValue.class.getClassLoader());
        this.CoveredValue = in.readParcelable(InvoiceParam.class.getClassLoader());
        this.RefundAmount = in.readParcelable(InvoiceParam.class.getClassLoader());
        this.deductibleCharges = in.readParcelable(InvoiceValue.class.getClassLoader());
        this.CountryID = in.readInt();
        this.CurrencyID = in.readInt();
        this.CurrencyCode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.consumerServiceRequestId);
        dest.writeParcelable(this.serviceCharge, flags);
        dest.writeParcelable(this.warrantyConcession, flags);
        dest.writeParcelable(this.onsiteCharges, flags);
        dest.writeParcelable(this.loyaltyPointsAmount, flags);
        dest.writeParcelable(this.premiumCharge, flags);
        dest.writeParcelable(this.tax, flags);
        dest.writeParcelable(this.otherCost, flags);
        dest.writeParcelable(this.ConsumerAmount, flags);
        dest.writeParcelable(this.Pickup_DropCharges, flags);
        dest.writeString(this.otherCostRemarks);
        dest.writeParcelable(this.TotalBilledAmount, flags);
        dest.writeParcelable(this.other, flags);
        dest.writeParcelable(this.discount, flags);
        dest.writeParcelable(this.part, flags);
        dest.writeParcelable(this.advance, flags);
        dest.writeParcelable(this.claimAmount, flags);
        dest.writeParcelable(this.mandatoryDeductible, flags);
        dest.writeParcelable(this.adminFees, flags);
        dest.writeParcelable(this.serviceTax, flags);
        dest.writeParcelable(this.CoveredValue, flags);
        dest.writeParcelable(this.RefundAmount, flags);
        dest.writeParcelable(this.deductibleCharges, flags);
        dest.writeInt(this.CountryID);
        dest.writeInt(this.CurrencyID);
        dest.writeString(this.CurrencyCode);
    }

    public static final Creator<Invoice> CREATOR = new Creator<Invoice>() {
        @Override
        public Invoice createFromParcel(Parcel source) {
            return new Invoice(source);
        }

        @Override
        public Invoice[] newArray(int size) {
            return new Invoice[size];
        }
    };
}
