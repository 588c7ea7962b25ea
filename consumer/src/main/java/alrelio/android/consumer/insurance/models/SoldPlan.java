/*
 * Holds one sold insurance plan with its purchase and activation record: ids, order and payment
 * references, buyer contact and address, dates, repair counts, status, a nested Plan, a success
 * flag, and a list of eligible PlanDetail entries. Gson maps the annotated fields from their
 * @SerializedName keys, while Group, PlanType and eligiblePlans are matched by their Java names.
 * Android parceling goes through writeToParcel and the protected constructor, which must agree on
 * one fixed sequence of ints, strings, a byte, a nested Parcelable and a typed list. Accessors
 * read and write the fields directly, without validation.
 */
package alrelio.android.consumer.insurance.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SoldPlan implements Parcelable {
    /**
     * Android rebuilds a SoldPlan through this creator, which passes the Parcel to the protected
     * constructor. It is declared before the fields, which has no effect on how it works.
     */
    public static final Parcelable.Creator<SoldPlan> CREATOR = new Parcelable.Creator<SoldPlan>() {
        @Override
        public SoldPlan createFromParcel(Parcel source) {
            return new SoldPlan(source);
        }

        @Override
        public SoldPlan[] newArray(int size) {
            return new SoldPlan[size];
        }
    };
    @Expose
    @SerializedName("SoldPlanID")
    private int soldPlanID;
    @Expose
    @SerializedName("PlanID")
    private int planID;
    @Expose
    @SerializedName("PlanActivationCode")
    private String planActivationCode;
    /**
     * An int, so the amount arrives as a whole number, and a missing key leaves it at 0.
     */
    @Expose
    @SerializedName("PlanAmount")
    private int planAmount;
    @Expose
    @SerializedName("InvoiceNo")
    private String invoiceNo;
    @Expose
    @SerializedName("FulfillerID")
    private int fulfillerID;
    @Expose
    @SerializedName("ConsumerProductID")
    private int consumerProductID;
    @Expose
    @SerializedName("ConsumerID")
    private int consumerID;
    @Expose
    @SerializedName("FirstName")
    private String firstName;
    @Expose
    @SerializedName("LastName")
    private String lastName;
    @Expose
    @SerializedName("EmailID")
    private String emailID;
    @Expose
    @SerializedName("MobileNo")
    private String mobileNo;
    @Expose
    @SerializedName("AlternateMobileNo")
    private String alternateMobileNo;
    @Expose
    @SerializedName("PartnerServiceLocationID")
    private int partnerServiceLocationID;
    @Expose
    @SerializedName("PaymentID")
    private String paymentID;
    @Expose
    @SerializedName("OrderID")
    private String orderID;
    @Expose
    @SerializedName("OrderDate")
    private String orderDate;
    @Expose
    @SerializedName("OrderItemID")
    private String orderItemID;
    @Expose
    @SerializedName("AddressLine1")
    private String addressLine1;
    @Expose
    @SerializedName("AddressLine2")
    private String addressLine2;
    @Expose
    @SerializedName("Landmark")
    private String landmark;
    @Expose
    @SerializedName("City")
    private String city;
    @Expose
    @SerializedName("State")
    private String state;
    @Expose
    @SerializedName("ZipCode")
    private String zipCode;
    @Expose
    @SerializedName("DateOfPurchase")
    private String dateOfPurchase;
    @Expose
    @SerializedName("DateOfActivation")
    private String dateOfActivation;
    @Expose
    @SerializedName("ValidityDate")
    private String validityDate;
    /**
     * Both repair counts are plain ints stored as received. Nothing in this class compares or
     * updates them.
     */
    @Expose
    @SerializedName("NoOfRepairsAllowed")
    private int noOfRepairsAllowed;
    @Expose
    @SerializedName("NoOfRepairsUsed")
    private int noOfRepairsUsed;
    /**
     * An int status code. This class gives no meaning to particular values.
     */
    @Expose
    @SerializedName("Status")
    private int status;
    @Expose
    @SerializedName("Remarks")
    private String remarks;
    @Expose
    @SerializedName("Source")
    private String source;
    @Expose
    @SerializedName("CreatedBefore")
    private String createdBefore;
    @Expose
    @SerializedName("CreatedDate")
    private String createdDate;

    /**
     * Lower-case key "success", unlike the capitalized keys above. As a primitive boolean it stays
     * false if the key is absent.
     */
    @Expose
    @SerializedName("success")
    private boolean success;


    /**
     * A nested JSON object under "plan", mapped into a Plan. In the Parcel it is written through
     * Plan's own writeToParcel, so Plan must remain Parcelable for this class to compile.
     */
    @Expose
    @SerializedName("plan")
    private Plan plan;
    /**
     * Capitalized field names with no annotations. Under default naming Gson expects the keys
     * "Group" and "PlanType".
     */
    private int Group;
    private String PlanType;

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public String getAlternateMobileNo() {
        return alternateMobileNo;
    }

    public String getCity() {
        return city;
    }

    public int getConsumerID() {
        return consumerID;
    }

    public int getConsumerProductID() {
        return consumerProductID;
    }

    public String getCreatedBefore() {
        return createdBefore;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getDateOfActivation() {
        return dateOfActivation;
    }

    public String getDateOfPurchase() {
        return dateOfPurchase;
    }

    public String getEmailID() {
        return emailID;
    }

    public String getFirstName() {
        return firstName;
    }

    public int getFulfillerID() {
        return fulfillerID;
    }

    public int getGroup() {
        return Group;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public int getNoOfRepairsAllowed() {
        return noOfRepairsAllowed;
    }

    public int getNoOfRepairsUsed() {
        return noOfRepairsUsed;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getOrderID() {
        return orderID;
    }

    public String getOrderItemID() {
        return orderItemID;
    }

    public int getPartnerServiceLocationID() {
        return partnerServiceLocationID;
    }

    public String getPaymentID() {
        return paymentID;
    }

    /**
     * Returns the nested Plan as stored, possibly null. It is the same instance, so changes a
     * caller makes through it affect this object.
     */
    public Plan getPlan() {
        return plan;
    }

    public String getPlanActivationCode() {
        return planActivationCode;
    }

    public int getPlanAmount() {
        return planAmount;
    }

    public int getPlanID() {
        return planID;
    }

    public String getPlanType() {
        return PlanType;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getSoldPlanID() {
        return soldPlanID;
    }

    public String getSource() {
        return source;
    }

    public String getState() {
        return state;
    }

    public int getStatus() {
        return status;
    }

    public String getValidityDate() {
        return validityDate;
    }

    public String getZipCode() {
        return zipCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public void setAlternateMobileNo(String alternateMobileNo) {
        this.alternateMobileNo = alternateMobileNo;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setConsumerID(int consumerID) {
        this.consumerID = consumerID;
    }

    public void setConsumerProductID(int consumerProductID) {
        this.consumerProductID = consumerProductID;
    }

    public void setCreatedBefore(String createdBefore) {
        this.createdBefore = createdBefore;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setDateOfActivation(String dateOfActivation) {
        this.dateOfActivation = dateOfActivation;
    }

    public void setDateOfPurchase(String dateOfPurchase) {
        this.dateOfPurchase = dateOfPurchase;
    }

    public void setEmailID(String emailID) {
        this.emailID = emailID;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFulfillerID(int fulfillerID) {
        this.fulfillerID = fulfillerID;
    }

    public void setGroup(int group) {
        Group = group;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setNoOfRepairsAllowed(int noOfRepairsAllowed) {
        this.noOfRepairsAllowed = noOfRepairsAllowed;
    }

    public void setNoOfRepairsUsed(int noOfRepairsUsed) {
        this.noOfRepairsUsed = noOfRepairsUsed;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public void setOrderItemID(String orderItemID) {
        this.orderItemID = orderItemID;
    }

    public void setPartnerServiceLocationID(int partnerServiceLocationID) {
        this.partnerServiceLocationID = partnerServiceLocationID;
    }

    public void setPaymentID(String paymentID) {
        this.paymentID = paymentID;
    }

    public void setPlan(Plan plan) {
        this.plan = plan;
    }

    public void setPlanActivationCode(String planActivationCode) {
        this.planActivationCode = planActivationCode;
    }

    public void setPlanAmount(int planAmount) {
        this.planAmount = planAmount;
    }

    public void setPlanID(int planID) {
        this.planID = planID;
    }

    public void setPlanType(String planType) {
        PlanType = planType;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSoldPlanID(int soldPlanID) {
        this.soldPlanID = soldPlanID;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setValidityDate(String validityDate) {
        this.validityDate = validityDate;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    /**
     * Declared apart from the other fields but parceled last. It has no annotations, so default
     * Gson naming maps it from the key "eligiblePlans".
     */
    private ArrayList<PlanDetail> eligiblePlans;

    /**
     * Returns the live list rather than a copy. It is null when neither JSON nor a setter supplied
     * one, and also after a Parcel round trip of a null list.
     */
    public ArrayList<PlanDetail> getEligiblePlans() {
        return eligiblePlans;
    }

    public void setEligiblePlans(ArrayList<PlanDetail> eligiblePlans) {
        this.eligiblePlans = eligiblePlans;
    }

    /**
     * Returns 0 because the Parcel receives no file descriptors from this class itself. Any flags
     * from the nested plan or list elements are not reflected here.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.soldPlanID);
        dest.writeInt(this.planID);
        dest.writeString(this.planActivationCode);
        dest.writeInt(this.planAmount);
        dest.writeString(this.invoiceNo);
        dest.writeInt(this.fulfillerID);
        dest.writeInt(this.consumerProductID);
        dest.writeInt(this.consumerID);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.emailID);
        dest.writeString(this.mobileNo);
        dest.writeString(this.alternateMobileNo);
        dest.writeInt(this.partnerServiceLocationID);
        dest.writeString(this.paymentID);
        dest.writeString(this.orderID);
        dest.writeString(this.orderDate);
        dest.writeString(this.orderItemID);
        dest.writeString(this.addressLine1);
        dest.writeString(this.addressLine2);
        dest.writeString(this.landmark);
        dest.writeString(this.city);
        dest.writeString(this.state);
        dest.writeString(this.zipCode);
        dest.writeString(this.dateOfPurchase);
        dest.writeString(this.dateOfActivation);
        dest.writeString(this.validityDate);
        dest.writeInt(this.noOfRepairsAllowed);
        dest.writeInt(this.noOfRepairsUsed);
        dest.writeInt(this.status);
        dest.writeString(this.remarks);
        dest.writeString(this.source);
        dest.writeString(this.createdBefore);
        dest.writeString(this.createdDate);
        // A Parcel has no single-boolean write here, so success goes out as one byte: 1 for true,
        // 0 for false. The reader treats any nonzero byte as true.
        dest.writeByte(this.success ? (byte) 1 : (byte) 0);
        // writeParcelable records the object's class name and then the object's own fields. A null
        // plan is written as a null marker, and readParcelable turns that marker back into null.
        dest.writeParcelable(this.plan, flags);
        // Group and PlanType come after the nested plan. They are read correctly only if Plan's
        // reader consumes exactly what Plan's writer produced.
        dest.writeInt(this.Group);
        dest.writeString(this.PlanType);
        // writeTypedList writes the element count and then each PlanDetail through its own
        // writeToParcel. A null list is written as -1, and createTypedArrayList returns null for
        // it. For example, two entries produce the int 2 followed by two element records.
        dest.writeTypedList(this.eligiblePlans);
    }

    /**
     * Protected rather than private, so subclasses can call it. It reads back in exactly
     * writeToParcel's order, from soldPlanID down to eligiblePlans.
     */
    protected SoldPlan(Parcel in) {
        this.soldPlanID = in.readInt();
        this.planID = in.readInt();
        this.planActivationCode = in.readString();
        this.planAmount = in.readInt();
        this.invoiceNo = in.readString();
        this.fulfillerID = in.readInt();
        this.consumerProductID = in.readInt();
        this.consumerID = in.readInt();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.emailID = in.readString();
        this.mobileNo = in.readString();
        this.alternateMobileNo = in.readString();
        this.partnerServiceLocationID = in.readInt();
        this.paymentID = in.readString();
        this.orderID = in.readString();
        this.orderDate = in.readString();
        this.orderItemID = in.readString();
        this.addressLine1 = in.readString();
        this.addressLine2 = in.readString();
        this.landmark = in.readString();
        this.city = in.readString();
        this.state = in.readString();
        this.zipCode = in.readString();
        this.dateOfPurchase = in.readString();
        this.dateOfActivation = in.readString();
        this.validityDate = in.readString();
        this.noOfRepairsAllowed = in.readInt();
        this.noOfRepairsUsed = in.readInt();
        this.status = in.readInt();
        this.remarks = in.readString();
        this.source = in.readString();
        this.createdBefore = in.readString();
        this.createdDate = in.readString();
        // The counterpart of the byte written for success: 0 means false, and any other value
        // means true.
        this.success = in.readByte() != 0;
        // Passing Plan's class loader lets the Parcel resolve Plan's class and creator by the name
        // recorded at write time. A null marker yields a null plan.
        this.plan = in.readParcelable(Plan.class.getClassLoader());
        this.Group = in.readInt();
        this.PlanType = in.readString();
        // Rebuilds the list with PlanDetail.CREATOR, one element per record. It must stay the last
        // read because the list is the last value written.
        this.eligiblePlans = in.createTypedArrayList(PlanDetail.CREATOR);
    }


}
