/*
 * Holds one registered product as read from a server JSON object by Gson, and exposes it through
 * getters, with three setters for later changes. Each field maps to its SerializedName key, or to
 * its Java name where none is given. Only the fields from IsUnderWarranty to WarrantyTill carry
 * @Expose, so a Gson built with excludeFieldsWithoutExposeAnnotation fills only those and leaves
 * the rest at their defaults. Keys absent from the JSON leave strings null and numbers and
 * booleans zero or false.
 */
package alrelio.android.consumer.addDevice.gsx.model;

public class RegisteredProduct {

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("IsUnderWarranty")
    private boolean underWarranty;

    /**
     * Numeric IDs are int, so a JSON number outside int range makes Gson fail the whole object
     * rather than truncate the value.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("ProductSubCategoryID")
    private int productSubCategoryId;

    /**
     * Lowercase key, unlike its neighbours; Gson matches names case-sensitively, so this must
     * match the server's spelling exactly.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("serialNumber")
    private String	serialNumber;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("WarrantyType")
    private String warrantyType;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("AlternateUniqueKey")
    private String alternateUniqueKey;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("BrandID")
    private int	brandId;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("ProductUniqueID")
    private String productUniqueId;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("ProductID")
    private int	productId;

    /**
     * Dates are kept as raw strings and never parsed here, so their format is whatever the server
     * sends.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("DateOfPurchase")
    private String dateOfPurchase;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("IsVerified")
    private boolean	verified;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("ProductName")
    private String productName;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("ProductSubCategory")
    private String productSubCategory;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("WarrantyTill")
    private String warrantyTill;

    @com.google.gson.annotations.SerializedName("RegistrationDate")
    private String registrationDate;

    /**
     * Stays 0 when the key is missing, so a real state of 0 can't be told apart from an absent
     * one.
     */
    @com.google.gson.annotations.SerializedName("VerificationStateID")
    private int verificationStateId;

    @com.google.gson.annotations.SerializedName("ModelNo")
    private String modelNo;

    @com.google.gson.annotations.SerializedName("StorageCapacity")
    private String storageCapacity;

    @com.google.gson.annotations.SerializedName("PurchaseCountry")
    private String purchaseCountry;

    /**
     * This key is snake_case, unlike the rest.
     */
    @com.google.gson.annotations.SerializedName("status_message")
    private String statusMessage;

    /**
     * No SerializedName, so default Gson maps these fields by their Java names.
     */
    private boolean active;



    /**
     * These capitalized Java names are also the JSON keys, so renaming FinishedGoodID, RAM or
     * Colour to Java style would stop them being read, with no error, since Gson ignores unknown
     * keys by default.
     */
    private long FinishedGoodID;

    private String RAM;

    private String Colour;

    /**
     * Read only through getExtraInfo; nothing in this class sets it.
     */
    private String extraInfo;

    /**
     * False unless deserialization sets them; this class has no setter for either.
     */
    private boolean editable = false;
    private boolean deletable = false;

    public boolean isUnderWarranty() {
        return underWarranty;
    }

    public int getProductSubCategoryId() {
        return productSubCategoryId;
    }

    /**
     * Returns null when the server omits serialNumber or sends it with other casing.
     */
    public String getSerialNumber() {
        return serialNumber;
    }

    public String getWarrantyType() {
        return warrantyType;
    }

    public String getAlternateUniqueKey() {
        return alternateUniqueKey;
    }

    public int getBrandId() {
        return brandId;
    }

    public String getProductUniqueId() {
        return productUniqueId;
    }

    public int getProductId() {
        return productId;
    }

    public String getDateOfPurchase() {
        return dateOfPurchase;
    }

    /**
     * Returns the IsVerified flag as sent; it is not derived from verificationStateId here.
     */
    public boolean isVerified() {
        return verified;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductSubCategory() {
        return productSubCategory;
    }

    public String getWarrantyTill() {
        return warrantyTill;
    }

    public boolean isEditable() {
        return editable;
    }

    public boolean isDeletable() {
        return deletable;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getStatusMessage() {
        return statusMessage;
    }


    public String getRegistrationDate() {
        return registrationDate;
    }

    public int getVerificationStateId() {
        return verificationStateId;
    }

    public String getModelNo() {
        return modelNo;
    }

    public String getStorageCapacity() {
        return storageCapacity;
    }

    public String getPurchaseCountry() {
        return purchaseCountry;
    }

    /**
     * Returns false both when the server sends false and when the active key is absent.
     */
    public boolean isActive() {
        return active;
    }

    /**
     * Kept as long, unlike the int IDs above, so values past 2147483647 still fit.
     */
    public long getFinishedGoodID() {
        return FinishedGoodID;
    }

    public String getRAM() {
        return RAM;
    }

    public String getColour() {
        return Colour;
    }

    /**
     * Only these three fields can be changed after construction; everything else comes from
     * deserialization.
     */
    public void setProductSubCategoryId(int productSubCategoryId) {
        this.productSubCategoryId = productSubCategoryId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    /**
     * Lets callers overwrite the server's status_message; the change lives only in this object
     * unless it is serialized again.
     */
    public void setStatusMessage(String statusMessage){
        this.statusMessage = statusMessage;
    }
}
