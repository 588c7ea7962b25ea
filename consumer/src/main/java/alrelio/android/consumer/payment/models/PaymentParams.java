/*
 * Gathers the data for one payment request into one mutable bean that can ride in an Intent as a
 * Parcelable: consumer, product and service request ids, purchase dates, amount, plans, invoice,
 * currency, location and gateway details. Callers fill it through setters. writeToParcel flattens
 * all 23 fields in a fixed sequence, and the Parcel constructor that CREATOR calls reads them back
 * in exactly that sequence. That sequence, not the order the fields are declared in, is the layout
 * of the parcel.
 */
package alrelio.android.consumer.payment.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.GatewayDetails;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.models.SoldPlan;

public class PaymentParams implements Parcelable {

    private String apiKey;
    /**
     * Amount is kept as text and parceled with writeString, so null survives a round trip.
     */
    private String amount;
    private int ConsumerID;
    private int Status;
    private String DateOfActivation;
    private String DateOfPurchase;
    private int ConsumerProductID;
    private int ConsumerServiceRequestID;
    private ConsumerProduct ConsumerProduct;
    /**
     * Parceled as a typed list, so every element must be a PlanDetail that PlanDetail.CREATOR can
     * rebuild.
     */
    private ArrayList<PlanDetail> PlanArray;
    private String PaymentProcessID;
    private String paymentDescription;
    private PlanGroup planGroup;
    private int StateCode;
    private SoldPlan soldPlan;
    private Invoice invoice;

    private int ServiceTypeID;
    private int CountryID;
    private int CurrencyID;
    private String CurrencyCode;
    private String zipCode;

    private String gateway;
    private GatewayDetails gatewayDetails;

    public String getAmount() {
        return amount;
    }

    public String getApiKey() {
        return apiKey;
    }

    public int getConsumerID() {
        return ConsumerID;
    }

    public ConsumerProduct getConsumerProduct() {
        return ConsumerProduct;
    }

    public int getConsumerProductID() {
        return ConsumerProductID;
    }

    public int getConsumerServiceRequestID() {
        return ConsumerServiceRequestID;
    }

    public int getCountryID() {
        return CountryID;
    }

    public String getCurrencyCode() {
        return CurrencyCode;
    }

    public int getCurrencyID() {
        return CurrencyID;
    }

    public String getDateOfActivation() {
        return DateOfActivation;
    }

    public String getDateOfPurchase() {
        return DateOfPurchase;
    }

    public String getGateway() {
        return gateway;
    }

    public GatewayDetails getGatewayDetails() {
        return gatewayDetails;
    }

    public Invoice getInvoice() {
        return invoice;
    }

    public String getPaymentDescription() {
        return paymentDescription;
    }

    public String getPaymentProcessID() {
        return PaymentProcessID;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object.
     */
    public ArrayList<PlanDetail> getPlanArray() {
        return PlanArray;
    }

    public PlanGroup getPlanGroup() {
        return planGroup;
    }

    public int getServiceTypeID() {
        return ServiceTypeID;
    }

    public SoldPlan getSoldPlan() {
        return soldPlan;
    }

    public int getStateCode() {
        return StateCode;
    }

    public int getStatus() {
        return Status;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setConsumerID(int consumerID) {
        ConsumerID = consumerID;
    }

    public void setConsumerProduct(ConsumerProduct consumerProduct) {
        ConsumerProduct = consumerProduct;
    }

    public void setConsumerProductID(int consumerProductID) {
        ConsumerProductID = consumerProductID;
    }

    public void setConsumerServiceRequestID(int consumerServiceRequestID) {
        ConsumerServiceRequestID = consumerServiceRequestID;
    }

    public void setCountryID(int countryID) {
        CountryID = countryID;
    }

    public void setCurrencyCode(String currencyCode) {
        CurrencyCode = currencyCode;
    }

    public void setCurrencyID(int currencyID) {
        CurrencyID = currencyID;
    }

    public void setDateOfActivation(String dateOfActivation) {
        DateOfActivation = dateOfActivation;
    }

    public void setDateOfPurchase(String dateOfPurchase) {
        DateOfPurchase = dateOfPurchase;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public void setGatewayDetails(GatewayDetails gatewayDetails) {
        this.gatewayDetails = gatewayDetails;
    }

    public void setInvoice(Invoice invoice) {
        this.invoice = invoice;
    }

    public void setPaymentDescription(String paymentDescription) {
        this.paymentDescription = paymentDescription;
    }

    public void setPaymentProcessID(String paymentProcessID) {
        PaymentProcessID = paymentProcessID;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setPlanArray(ArrayList<PlanDetail> planArray) {
        PlanArray = planArray;
    }

    public void setPlanGroup(PlanGroup planGroup) {
        this.planGroup = planGroup;
    }

    public void setServiceTypeID(int serviceTypeID) {
        ServiceTypeID = serviceTypeID;
    }

    public void setSoldPlan(SoldPlan soldPlan) {
        this.soldPlan = soldPlan;
    }

    public void setStateCode(int stateCode) {
        StateCode = stateCode;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    /**
     * 0 tells the parcel that no special contents such as file descriptors are flagged.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write must sit at the same position as its read in the Parcel constructor; moving
        // or adding one here without the matching read makes every later field decode from the
        // wrong bytes.
        dest.writeInt(this.ConsumerID);
        dest.writeInt(this.Status);
        dest.writeString(this.DateOfActivation);
        dest.writeString(this.DateOfPurchase);
        // writeParcelable stores the object's class name before its data, and null is allowed,
        // which is why the reader must supply a class loader.
        dest.writeParcelable(this.ConsumerProduct, flags);
        dest.writeInt(this.ConsumerProductID);
        dest.writeInt(this.ConsumerServiceRequestID);
        dest.writeString(this.amount);
        // writeTypedList writes the size and then each item without class names; a null list is
        // written as -1.
        dest.writeTypedList(this.PlanArray);
        dest.writeString(this.apiKey);
        dest.writeString(this.PaymentProcessID);
        dest.writeString(this.paymentDescription);
        dest.writeParcelable(this.planGroup, flags);
        dest.writeInt(this.StateCode);
        dest.writeParcelable(this.soldPlan, flags);
        dest.writeParcelable(this.invoice, flags);
        dest.writeInt(this.ServiceTypeID);
        dest.writeInt(this.CountryID);
        dest.writeInt(this.CurrencyID);
        dest.writeString(this.CurrencyCode);
        dest.writeString(this.zipCode);
        dest.writeString(this.gateway);
        dest.writeParcelable(this.gatewayDetails, flags);
    }

    /**
     * Leaves every int at 0 and every reference null until setters run.
     */
    public PaymentParams() {
    }

    /**
     * Mirrors writeToParcel read for read; an int written as 0 or a reference written as null
     * comes back the same.
     */
    protected PaymentParams(Parcel in) {
        this.ConsumerID = in.readInt();
        this.Status = in.readInt();
        this.DateOfActivation = in.readString();
        this.DateOfPurchase = in.readString();
        // Each Parcelable field is read with its own class's loader so that the class name stored
        // by writeParcelable can be resolved and the object rebuilt.
        this.ConsumerProduct = in.readParcelable(alrelio.android.consumer.data.models.ConsumerProduct.class.getClassLoader());
        this.ConsumerProductID = in.readInt();
        this.ConsumerServiceRequestID = in.readInt();
        this.amount = in.readString();
        // Pairs with writeTypedList: PlanDetail.CREATOR builds each element, and a stored -1
        // yields null instead of an empty list.
        this.PlanArray = in.createTypedArrayList(PlanDetail.CREATOR);
        this.apiKey = in.readString();
        this.PaymentProcessID = in.readString();
        this.paymentDescription = in.readString();
        this.planGroup = in.readParcelable(PlanGroup.class.getClassLoader());
        this.StateCode = in.readInt();
        this.soldPlan = in.readParcelable(SoldPlan.class.getClassLoader());
        this.invoice = in.readParcelable(Invoice.class.getClassLoader());
        this.ServiceTypeID = in.readInt();
        this.CountryID = in.readInt();
        this.CurrencyID = in.readInt();
        this.CurrencyCode = in.readString();
        this.zipCode = in.readString();
        this.gateway = in.readString();
        this.gatewayDetails = in.readParcelable(GatewayDetails.class.getClassLoader());
    }

    /**
     * Android finds this public static field by name when it unparcels a PaymentParams; newArray
     * only allocates an empty array of the given size.
     */
    public static final Creator<PaymentParams> CREATOR = new Creator<PaymentParams>() {
        @Override
        public PaymentParams createFromParcel(Parcel source) {
            return new PaymentParams(source);
        }

        @Override
        public PaymentParams[] newArray(int size) {
            return new PaymentParams[size];
        }
    };
}
