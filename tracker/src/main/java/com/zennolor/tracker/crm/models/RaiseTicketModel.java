/*
 * Holds one CRM service ticket, used both as the body sent when raising a ticket and as the data
 * read back when raising or fetching one, and passed between Android components as a Parcelable. A
 * fresh instance starts with fixed defaults for product group, job classification, customer type
 * and warranty type, which callers can overwrite through setters. Only 24 fields travel through a
 * Parcel: writeToParcel and the Parcel constructor handle the same fields in the same order, while
 * IsSuccess and the block of fields declared at the end of the class are left out. Several
 * near-duplicate names, such as MobileNumber and MobileNo, are distinct fields with their own
 * accessors.
 */
package com.zennolor.tracker.crm.models;

import android.os.Parcel;
import android.os.Parcelable;

public class RaiseTicketModel implements Parcelable {
    /**
     * Android finds this static CREATOR by name to rebuild instances; createFromParcel delegates
     * to the Parcel constructor, and newArray returns an array of the requested size whose slots
     * are all null.
     */
    public static final Creator<RaiseTicketModel> CREATOR = new Creator<RaiseTicketModel>() {
        @Override
        public RaiseTicketModel createFromParcel(Parcel in) {
            return new RaiseTicketModel(in);
        }

        @Override
        public RaiseTicketModel[] newArray(int size) {
            return new RaiseTicketModel[size];
        }
    };

    private String UniqueJobId;
    /**
     * Initialisers run under both constructors, but the Parcel constructor then replaces these
     * defaults with whatever was written, so a null written out comes back as null rather than the
     * default.
     */
    private String ProductGroupCode = "BEACON";
    private String Address;
    private String PostalCode;
    private String CustomerFullName;
    private String JobClassification = "928020003";
    /**
     * The only int among the parcelled fields, written with writeInt and read with readInt at the
     * seventh position of the stream; new instances start with this value.
     */
    private int CustomerType = 928020000;
    private String MobileNumber;
    private String DefectCode;
    private String SymptomCode;
    private String UUID;
    private String WarrantyType = "928020000";
    private String ProductModelNo;
    private String SerialNo;
    private String EmailId;
    private String AlternateMobileNo;
    private String street;
    private String city;
    private String state;
    private String flat;
    private String JobId;
    private String CreatedOn;
    private String LastStatus;
    private String Remark;
    /**
     * Never parcelled, so an instance rebuilt from a Parcel reports false from isSuccess whatever
     * the sender held.
     */
    private boolean IsSuccess;

    /**
     * Reads values in exactly the order writeToParcel writes them; a Parcel stores no field names,
     * so adding, removing or moving a line here without the matching change there shifts every
     * later value into the wrong field, for example the JobId string landing in CreatedOn.
     */
    protected RaiseTicketModel(Parcel in) {
        UniqueJobId = in.readString();
        ProductGroupCode = in.readString();
        Address = in.readString();
        PostalCode = in.readString();
        CustomerFullName = in.readString();
        JobClassification = in.readString();
        // Must stay a readInt at this position to pair with writeInt; reading it as a string would
        // misalign every value after it.
        CustomerType = in.readInt();
        MobileNumber = in.readString();
        DefectCode = in.readString();
        SymptomCode = in.readString();
        UUID = in.readString();
        // In the stream these four come straight after UUID and before WarrantyType, which differs
        // from their declaration order.
        JobId = in.readString();
        CreatedOn = in.readString();
        LastStatus = in.readString();
        Remark = in.readString();
        WarrantyType = in.readString();
        ProductModelNo = in.readString();
        SerialNo = in.readString();
        EmailId = in.readString();
        AlternateMobileNo = in.readString();
        street = in.readString();
        city = in.readString();
        state = in.readString();
        flat = in.readString();
    }

    /**
     * Leaves every field at its initialiser: the four defaults set, IsSuccess false and every
     * other string null.
     */
    public RaiseTicketModel() {

    }

    /**
     * Reads a field from the trailing block, which is neither parcelled nor printed by toString,
     * so its value lives only in this instance.
     */
    public String getASCJobId() {
        return ASCJobId;
    }

    public String getAddress() {
        return Address;
    }

    public String getAlternateMobileNo() {
        return AlternateMobileNo;
    }

    /**
     * Alternate_MobileNo is a separate field from AlternateMobileNo; setting one leaves the other
     * unchanged, and only AlternateMobileNo is parcelled and printed.
     */
    public String getAlternate_MobileNo() {
        return Alternate_MobileNo;
    }

    public String getCity() {
        return city;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public String getCustomerFullName() {
        return CustomerFullName;
    }

    /**
     * CustomerName is separate from CustomerFullName, and only CustomerFullName is parcelled and
     * printed.
     */
    public String getCustomerName() {
        return CustomerName;
    }

    public int getCustomerType() {
        return CustomerType;
    }

    public String getDateOfPurchase() {
        return DateOfPurchase;
    }

    public String getDefectCode() {
        return DefectCode;
    }

    public String getDuplicateCRMJobID() {
        return DuplicateCRMJobID;
    }

    public String getEmailId() {
        return EmailId;
    }

    public String getErrorDetails() {
        return ErrorDetails;
    }

    public String getFlat() {
        return flat;
    }

    public String getFromDate() {
        return FromDate;
    }

    public String getIsApplicableForReminder() {
        return IsApplicableForReminder;
    }

    public String getIsDuplicate() {
        return IsDuplicate;
    }

    public String getJobClassification() {
        return JobClassification;
    }

    public String getJobId() {
        return JobId;
    }

    /**
     * Jobclassification, with a lower-case c, is separate from JobClassification; the default
     * value, the parcel and toString use only JobClassification.
     */
    public String getJobclassification() {
        return Jobclassification;
    }

    public String getLastReason() {
        return LastReason;
    }

    public String getLastRemark() {
        return LastRemark;
    }

    public String getLastStatus() {
        return LastStatus;
    }

    public String getLastUpdatedOn() {
        return LastUpdatedOn;
    }

    public String getLastUpdatedby() {
        return LastUpdatedby;
    }

    /**
     * MobileNo is separate from MobileNumber; only MobileNumber is parcelled and printed.
     */
    public String getMobileNo() {
        return MobileNo;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    /**
     * Modelno is separate from ProductModelNo, which alone is parcelled and printed.
     */
    public String getModelno() {
        return Modelno;
    }

    public String getPostalCode() {
        return PostalCode;
    }

    public String getPreferredDate() {
        return PreferredDate;
    }

    public String getPreferredTime() {
        return PreferredTime;
    }

    public String getProductGroup() {
        return ProductGroup;
    }

    public String getProductGroupCode() {
        return ProductGroupCode;
    }

    public String getProductModelNo() {
        return ProductModelNo;
    }

    public String getRemark() {
        return Remark;
    }

    public String getSerialNo() {
        return SerialNo;
    }

    /**
     * SerialNumber is separate from SerialNo, which alone is parcelled and printed.
     */
    public String getSerialNumber() {
        return SerialNumber;
    }

    public String getState() {
        return state;
    }

    public String getStreet() {
        return street;
    }

    public String getSubProductGroup() {
        return SubProductGroup;
    }

    public String getSymptomCode() {
        return SymptomCode;
    }

    public String getToDate() {
        return ToDate;
    }

    public String getUUID() {
        return UUID;
    }

    /**
     * UniQueJobId is separate from UniqueJobId; only UniqueJobId is parcelled and printed.
     */
    public String getUniQueJobId() {
        return UniQueJobId;
    }

    public String getUniqueJobId() {
        return UniqueJobId;
    }

    public String getWarrantyType() {
        return WarrantyType;
    }

    /**
     * False on a new instance and on any instance rebuilt from a Parcel, unless setSuccess has
     * been called on it since.
     */
    public boolean isSuccess() {
        return IsSuccess;
    }

    /**
     * Setters for fields of the trailing block change only this instance; the value is lost when
     * the object goes through a Parcel.
     */
    public void setASCJobId(String ASCJobId) {
        this.ASCJobId = ASCJobId;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setAlternateMobileNo(String alternateMobileNo) {
        AlternateMobileNo = alternateMobileNo;
    }

    public void setAlternate_MobileNo(String alternate_MobileNo) {
        Alternate_MobileNo = alternate_MobileNo;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    public void setCustomerFullName(String customerFullName) {
        CustomerFullName = customerFullName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public void setCustomerType(int customerType) {
        CustomerType = customerType;
    }

    public void setDateOfPurchase(String dateOfPurchase) {
        DateOfPurchase = dateOfPurchase;
    }

    public void setDefectCode(String defectCode) {
        DefectCode = defectCode;
    }

    public void setDuplicateCRMJobID(String duplicateCRMJobID) {
        DuplicateCRMJobID = duplicateCRMJobID;
    }

    public void setEmailId(String emailId) {
        EmailId = emailId;
    }

    public void setErrorDetails(String errorDetails) {
        ErrorDetails = errorDetails;
    }

    public void setFlat(String flat) {
        this.flat = flat;
    }

    public void setFromDate(String fromDate) {
        FromDate = fromDate;
    }

    public void setIsApplicableForReminder(String isApplicableForReminder) {
        IsApplicableForReminder = isApplicableForReminder;
    }

    public void setIsDuplicate(String isDuplicate) {
        IsDuplicate = isDuplicate;
    }

    public void setJobClassification(String jobClassification) {
        JobClassification = jobClassification;
    }

    public void setJobId(String jobId) {
        JobId = jobId;
    }

    public void setJobclassification(String jobclassification) {
        Jobclassification = jobclassification;
    }

    public void setLastReason(String lastReason) {
        LastReason = lastReason;
    }

    public void setLastRemark(String lastRemark) {
        LastRemark = lastRemark;
    }

    public void setLastStatus(String lastStatus) {
        LastStatus = lastStatus;
    }

    public void setLastUpdatedOn(String lastUpdatedOn) {
        LastUpdatedOn = lastUpdatedOn;
    }

    public void setLastUpdatedby(String lastUpdatedby) {
        LastUpdatedby = lastUpdatedby;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    public void setModelno(String modelno) {
        Modelno = modelno;
    }

    public void setPostalCode(String postalCode) {
        PostalCode = postalCode;
    }

    public void setPreferredDate(String preferredDate) {
        PreferredDate = preferredDate;
    }

    public void setPreferredTime(String preferredTime) {
        PreferredTime = preferredTime;
    }

    public void setProductGroup(String productGroup) {
        ProductGroup = productGroup;
    }

    public void setProductGroupCode(String productGroupCode) {
        ProductGroupCode = productGroupCode;
    }

    public void setProductModelNo(String productModelNo) {
        ProductModelNo = productModelNo;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setSerialNo(String serialNo) {
        SerialNo = serialNo;
    }

    public void setSerialNumber(String serialNumber) {
        SerialNumber = serialNumber;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setSubProductGroup(String subProductGroup) {
        SubProductGroup = subProductGroup;
    }

    /**
     * Sets IsSuccess, which isSuccess reads back; no other accessor touches it.
     */
    public void setSuccess(boolean success) {
        IsSuccess = success;
    }

    public void setSymptomCode(String symptomCode) {
        SymptomCode = symptomCode;
    }

    public void setToDate(String toDate) {
        ToDate = toDate;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public void setUniQueJobId(String uniQueJobId) {
        UniQueJobId = uniQueJobId;
    }

    public void setUniqueJobId(String uniqueJobId) {
        UniqueJobId = uniqueJobId;
    }

    public void setWarrantyType(String warrantyType) {
        WarrantyType = warrantyType;
    }

    @Override
    public String toString() {
        // Prints 21 fields: DateOfPurchase from the trailing block is included, while JobId,
        // CreatedOn, LastStatus, Remark, IsSuccess and the rest of the trailing block are left
        // out. JobClassification, CustomerType, WarrantyType and DateOfPurchase appear without
        // quotes, so a fresh instance shows JobClassification=928020003 but
        // ProductGroupCode='BEACON'.
        final StringBuffer sb = new StringBuffer("RaiseTicketModel{");
        sb.append("UniqueJobId='").append(UniqueJobId).append('\'');
        sb.append(", ProductGroupCode='").append(ProductGroupCode).append('\'');
        sb.append(", Address='").append(Address).append('\'');
        sb.append(", PostalCode='").append(PostalCode).append('\'');
        sb.append(", CustomerFullName='").append(CustomerFullName).append('\'');
        sb.append(", JobClassification=").append(JobClassification);
        sb.append(", CustomerType=").append(CustomerType);
        sb.append(", MobileNumber='").append(MobileNumber).append('\'');
        sb.append(", DefectCode='").append(DefectCode).append('\'');
        sb.append(", SymptomCode='").append(SymptomCode).append('\'');
        sb.append(", UUID='").append(UUID).append('\'');
        sb.append(", WarrantyType=").append(WarrantyType);
        sb.append(", ProductModelNo='").append(ProductModelNo).append('\'');
        sb.append(", SerialNo='").append(SerialNo).append('\'');
        sb.append(", DateOfPurchase=").append(DateOfPurchase);
        sb.append(", EmailId='").append(EmailId).append('\'');
        sb.append(", AlternateMobileNo='").append(AlternateMobileNo).append('\'');
        sb.append(", street='").append(street).append('\'');
        sb.append(", city='").append(city).append('\'');
        sb.append(", state='").append(state).append('\'');
        sb.append(", flat='").append(flat).append('\'');
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(UniqueJobId);
        dest.writeString(ProductGroupCode);
        dest.writeString(Address);
        dest.writeString(PostalCode);
        dest.writeString(CustomerFullName);
        dest.writeString(JobClassification);
        // Pairs with the readInt in the Parcel constructor; changing the type on one side only
        // misaligns the rest of the stream.
        dest.writeInt(CustomerType);
        dest.writeString(MobileNumber);
        dest.writeString(DefectCode);
        dest.writeString(SymptomCode);
        dest.writeString(UUID);
        // Written between UUID and WarrantyType to match the read order, not the declaration
        // order.
        dest.writeString(JobId);
        dest.writeString(CreatedOn);
        dest.writeString(LastStatus);
        dest.writeString(Remark);
        dest.writeString(WarrantyType);
        dest.writeString(ProductModelNo);
        dest.writeString(SerialNo);
        dest.writeString(EmailId);
        dest.writeString(AlternateMobileNo);
        dest.writeString(street);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(flat);
    }

    /**
     * Fields in this trailing block start as null on a new instance and are never written to or
     * read from a Parcel, so each comes back null after a round trip.
     */
    private String SerialNumber;
    private String SubProductGroup;
    private String PreferredDate;
    private String PreferredTime;
    private String ProductGroup;
    private String Alternate_MobileNo;
    private String CustomerName;
    private String MobileNo;
    private String Modelno;
    private String FromDate;
    private String ToDate;
    private String ErrorDetails;
    private String LastReason;
    private String LastRemark;
    private String LastUpdatedby;
    private String LastUpdatedOn;
    private String ASCJobId;
    private String Jobclassification;
    private String UniQueJobId;
    /**
     * The only trailing-block field that toString prints, unquoted; it is not parcelled.
     */
    private String DateOfPurchase;
    private String DuplicateCRMJobID;
    private String IsApplicableForReminder;
    private String IsDuplicate;

}
