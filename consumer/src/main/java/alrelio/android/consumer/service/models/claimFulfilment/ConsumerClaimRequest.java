/*
 * Holds a consumer's claim service request: ids, description and status, contact details, product
 * details, schedule slot, incident and purchase dates, a warranty flag and a list of issues. It
 * passes between Android components as a Parcelable. The accessors only store and return fields.
 * writeToParcel and the private Parcel constructor must walk the fields in one fixed order,
 * because the Parcel holds no names.
 */
package alrelio.android.consumer.service.models.claimFulfilment;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import alrelio.android.consumer.data.models.CustomIssue;

public class ConsumerClaimRequest implements Parcelable {
    /**
     * These five ids lead the parcel. Each is 0 until set, so after unparceling a 0 cannot be told
     * apart from a value that was never set.
     */
    private int ConsumerServiceRequestID, ConsumerID, ConsumerProductID,
            SoldPlanID, ServiceTypeID;
    /**
     * Dates, slot times and phone numbers are all kept as plain strings with no parsing or format
     * check here, so any format rule lies with whoever sets or reads them.
     */
    private String Description, Landmark, Status,
            ReferenceID, EscalationType, Source, IncidentDate, app, sourcedevice, BrandName, slotEndTime,
            slotStartTime, Name, EmailID, MobileNo, SupplierJobNumber, ModelNo, ProductName,
            ServiceType, ProductSubCategory, scheduleDate, ProductUniqueID, AlternateMobileNo, DateOfPurchase;
    /**
     * Held by reference: getIssues returns the stored list itself, so changes made through it by a
     * caller show up here.
     */
    private ArrayList<CustomIssue> Issues;
    /**
     * False until set; it travels as a single byte.
     */
    private boolean IsUnderWarranty;


    public String getAlternateMobileNo() {
        return AlternateMobileNo;
    }

    public String getApp() {
        return app;
    }

    public String getBrandName() {
        return BrandName;
    }

    public int getConsumerID() {
        return ConsumerID;
    }

    public int getConsumerProductID() {
        return ConsumerProductID;
    }

    public int getConsumerServiceRequestID() {
        return ConsumerServiceRequestID;
    }

    public String getDateOfPurchase() {
        return DateOfPurchase;
    }

    public String getDescription() {
        return Description;
    }

    public String getEmailID() {
        return EmailID;
    }

    public String getEscalationType() {
        return EscalationType;
    }

    public String getIncidentDate() {
        return IncidentDate;
    }

    public ArrayList<CustomIssue> getIssues() {
        return Issues;
    }

    public String getLandmark() {
        return Landmark;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public String getModelNo() {
        return ModelNo;
    }

    public String getName() {
        return Name;
    }

    public String getProductName() {
        return ProductName;
    }

    public String getProductSubCategory() {
        return ProductSubCategory;
    }

    public String getProductUniqueID() {
        return ProductUniqueID;
    }

    public String getReferenceID() {
        return ReferenceID;
    }

    public String getScheduleDate() {
        return scheduleDate;
    }

    public String getServiceType() {
        return ServiceType;
    }

    public int getServiceTypeID() {
        return ServiceTypeID;
    }

    public String getSlotEndTime() {
        return slotEndTime;
    }

    public String getSlotStartTime() {
        return slotStartTime;
    }

    public int getSoldPlanID() {
        return SoldPlanID;
    }

    public String getSource() {
        return Source;
    }

    public String getSourcedevice() {
        return sourcedevice;
    }

    public String getStatus() {
        return Status;
    }

    public String getSupplierJobNumber() {
        return SupplierJobNumber;
    }

    public boolean isUnderWarranty() {
        return IsUnderWarranty;
    }

    public void setAlternateMobileNo(String alternateMobileNo) {
        AlternateMobileNo = alternateMobileNo;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setBrandName(String brandName) {
        BrandName = brandName;
    }

    public void setConsumerID(int consumerID) {
        ConsumerID = consumerID;
    }

    public void setConsumerProductID(int consumerProductID) {
        ConsumerProductID = consumerProductID;
    }

    public void setConsumerServiceRequestID(int consumerServiceRequestID) {
        ConsumerServiceRequestID = consumerServiceRequestID;
    }

    public void setDateOfPurchase(String dateOfPurchase) {
        DateOfPurchase = dateOfPurchase;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setEmailID(String emailID) {
        EmailID = emailID;
    }

    public void setEscalationType(String escalationType) {
        EscalationType = escalationType;
    }

    public void setIncidentDate(String incidentDate) {
        IncidentDate = incidentDate;
    }

    /**
     * Stores the caller's list without copying it. Passing null makes getIssues return null.
     */
    public void setIssues(ArrayList<CustomIssue> issues) {
        Issues = issues;
    }

    public void setLandmark(String landmark) {
        Landmark = landmark;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public void setModelNo(String modelNo) {
        ModelNo = modelNo;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public void setProductSubCategory(String productSubCategory) {
        ProductSubCategory = productSubCategory;
    }

    public void setProductUniqueID(String productUniqueID) {
        ProductUniqueID = productUniqueID;
    }

    public void setReferenceID(String referenceID) {
        ReferenceID = referenceID;
    }

    public void setScheduleDate(String scheduleDate) {
        this.scheduleDate = scheduleDate;
    }

    public void setServiceType(String serviceType) {
        ServiceType = serviceType;
    }

    public void setServiceTypeID(int serviceTypeID) {
        ServiceTypeID = serviceTypeID;
    }

    public void setSlotEndTime(String slotEndTime) {
        this.slotEndTime = slotEndTime;
    }

    public void setSlotStartTime(String slotStartTime) {
        this.slotStartTime = slotStartTime;
    }

    public void setSoldPlanID(int soldPlanID) {
        SoldPlanID = soldPlanID;
    }

    public void setSource(String source) {
        Source = source;
    }

    public void setSourcedevice(String sourcedevice) {
        this.sourcedevice = sourcedevice;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setSupplierJobNumber(String supplierJobNumber) {
        SupplierJobNumber = supplierJobNumber;
    }

    public void setUnderWarranty(boolean underWarranty) {
        IsUnderWarranty = underWarranty;
    }

    @Override
    public int describeContents() {
        // 0 states that the flattened content contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is: five ints, then Description, Landmark and Status, then the warranty
        // byte, then the remaining strings from ReferenceID to DateOfPurchase. The constructor
        // reads the same sequence.
        dest.writeInt(this.ConsumerServiceRequestID);
        dest.writeInt(this.ConsumerID);
        dest.writeInt(this.ConsumerProductID);
        dest.writeInt(this.SoldPlanID);
        dest.writeInt(this.ServiceTypeID);
        // writeString accepts null and the matching readString returns null, so unset strings come
        // back as null.
        dest.writeString(this.Description);
        dest.writeString(this.Landmark);
        dest.writeString(this.Status);
        // The flag sits between Status and ReferenceID rather than at the end. A field added
        // anywhere must go at the same point in the constructor, or every later read misaligns and
        // returns the wrong value.
        dest.writeByte(this.IsUnderWarranty ? (byte) 1 : (byte) 0);
        dest.writeString(this.ReferenceID);
        dest.writeString(this.EscalationType);
        dest.writeString(this.Source);
        dest.writeString(this.IncidentDate);
        dest.writeString(this.app);
        dest.writeString(this.sourcedevice);
        dest.writeString(this.BrandName);
        dest.writeString(this.slotEndTime);
        dest.writeString(this.slotStartTime);
        dest.writeString(this.Name);
        dest.writeString(this.EmailID);
        dest.writeString(this.MobileNo);
        dest.writeString(this.SupplierJobNumber);
        dest.writeString(this.ModelNo);
        dest.writeString(this.ProductName);
        dest.writeString(this.ServiceType);
        dest.writeString(this.ProductSubCategory);
        dest.writeString(this.scheduleDate);
        dest.writeString(this.ProductUniqueID);
        dest.writeString(this.AlternateMobileNo);
        dest.writeString(this.DateOfPurchase);
    }

    /**
     * Android finds this field by its name to rebuild instances, so it has to stay public, static
     * and named CREATOR.
     */
    public static final Creator<ConsumerClaimRequest> CREATOR = new Creator<ConsumerClaimRequest>() {
        @Override
        public ConsumerClaimRequest createFromParcel(Parcel source) {
            return new ConsumerClaimRequest(source);
        }

        @Override
        public ConsumerClaimRequest[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new ConsumerClaimRequest[size];
        }
    };

    /**
     * This private constructor is the only one declared, so other classes cannot write new
     * ConsumerClaimRequest().
     */
    private ConsumerClaimRequest(Parcel in) {
        this.ConsumerServiceRequestID = in.readInt();
        this.ConsumerID = in.readInt();
        this.ConsumerProductID = in.readInt();
        this.SoldPlanID = in.readInt();
        this.ServiceTypeID = in.readInt();
        this.Description = in.readString();
        this.Landmark = in.readString();
        this.Status = in.readString();
        // Any non-zero byte counts as true, matching the 1 or 0 written above.
        this.IsUnderWarranty = in.readByte() != 0;
        this.ReferenceID = in.readString();
        this.EscalationType = in.readString();
        this.Source = in.readString();
        this.IncidentDate = in.readString();
        this.app = in.readString();
        this.sourcedevice = in.readString();
        this.BrandName = in.readString();
        this.slotEndTime = in.readString();
        this.slotStartTime = in.readString();
        this.Name = in.readString();
        this.EmailID = in.readString();
        this.MobileNo = in.readString();
        this.SupplierJobNumber = in.readString();
        this.ModelNo = in.readString();
        this.ProductName = in.readString();
        this.ServiceType = in.readString();
        this.ProductSubCategory = in.readString();
        this.scheduleDate = in.readString();
        this.ProductUniqueID = in.readString();
        this.AlternateMobileNo = in.readString();
        // Worked trace: a request written with ConsumerID 7 and IsUnderWarranty true reads back 7
        // from the second int slot and 1 from the byte after Status, which gives true.
        this.DateOfPurchase = in.readString();
    }
}
