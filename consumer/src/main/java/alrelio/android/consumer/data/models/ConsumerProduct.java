/*
 * Models one device that a consumer owns or has added. It is filled from JSON through Gson names
 * and passed between Android components as a Parcelable. Beyond plain accessors, it derives UI and
 * validation decisions from its own verification and service-request fields, the optional
 * verificationStateMeta, deviceState with its meta, and productConfig or the nested product as
 * fallback sources. getDeviceDetailsFields turns that state into an ordered list of form fields,
 * each marked editable or not. The IMEI and serial checks take their allowed lengths and prefixes
 * from the same config-then-product chain. Identity is the registered product id, or the
 * unregistered id while the registered one is zero, and three type overloads let separate list
 * factories choose a view type by double dispatch.
 */
package alrelio.android.consumer.data.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;

import com.google.gson.annotations.SerializedName;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.NoSuchElementException;

import alrelio.android.consumer.R;

import alrelio.android.consumer.common.constants.AppConstants;
import alrelio.android.consumer.common.constants.FeatureFlags;
import alrelio.android.consumer.home.HomeItemDelegate;
import alrelio.android.consumer.home.ViewTypeVisitor;
import alrelio.android.consumer.ownership.models.ConsumerProductDoc;
import alrelio.android.consumer.ownership.models.DeviceDetailField;
import alrelio.android.consumer.ownership.models.Product;
import alrelio.android.consumer.ownership.models.ProductConfig;
import alrelio.android.consumer.ownership.mydevices.adapters.DeviceItem;
import alrelio.android.consumer.ownership.mydevices.adapters.DeviceViewHolderFactory;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.services.factory.ItemFactory;
import alrelio.android.consumer.service.services.factory.TypeResolver;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.IntArrayUtils;
import alrelio.android.consumer.util.DefaultValue;
import alrelio.android.consumer.util.DeviceIdentifiers;

/**
 * Serves as a parcelable model, a home-list item, a device-list item and a service-list item at
 * once. Each view-type interface is answered by handing this object back to the caller's factory.
 */
public class ConsumerProduct
        implements Parcelable, ViewTypeVisitor, DeviceItem, TypeResolver {

    /**
     * Rebuilds instances through the Parcel constructor, so unmarshalling depends on that
     * constructor reading fields in exactly the order writeToParcel wrote them.
     */
    public static final Creator<ConsumerProduct> CREATOR = new Creator<ConsumerProduct>() {
        @Override
        public ConsumerProduct createFromParcel(Parcel in) {
            return new ConsumerProduct(in);
        }

        @Override
        public ConsumerProduct[] newArray(int size) {
            return new ConsumerProduct[size];
        }
    };
    /**
     * Explicit JSON key names: these keys differ from the Java field names, so the annotation is
     * what binds them.
     */
    @SerializedName("ModelNo")
    private String modelNo;
    @SerializedName("ProductUniqueID")
    private String productUniqueID;
    @SerializedName("AlternateUniqueKey")
    private String AlternateUniqueKey;
    @SerializedName("DownloadedDeviceUniqueKey")
    private String DownloadedDeviceUniqueKey;
    @SerializedName("brand")
    private Brand brand;
    @SerializedName("consumerProductDocument")
    private ArrayList<ConsumerProductDoc> documents;
    @SerializedName("ProductSubcategory")
    private ProductSubCategory productSubCategory;
    /**
     * Unannotated fields are bound by Gson under their exact Java names with its default naming,
     * which is why they keep the capitalised key spelling. Renaming one would silently stop it
     * from being filled.
     */
    private int CatalogueID;
    private int ConsumerProductID;
    private int ConsumerUnregisteredProductID;
    private int ConsumerServiceRequestID;
    private int ConsumerID;
    private int BrandID;
    private long ProductID;
    private int ProductSubCategoryID;
    private String WarrantyTill;
    private String WarrantyType;
    private String DateOfPurchase;
    private String StorageCapacity;
    private boolean IsAppDownlodedDevice;
    private boolean IsUnderWarranty;
    private boolean IsVerified;
    private boolean IsRequestActive;
    private int VerifiedByEngineer;
    private int ServiceLocationAppointmentID;
    private String ProductName;
    private int RepairCount;
    private int ProductPurchaseCost;
    private long ProductOfflineID;
    private DeviceState deviceState;
    private ProductConfig productConfig;
    private boolean IsActive;

    private int Flag;
    @SerializedName("ProductDetails")
    private ArrayList<ProductDetails> productDetails;
    @SerializedName("TagName")
    private String tagName;
    @SerializedName("product")
    private Product product;
    private long FinishedGoodID;
    /**
     * When present, its editable flags replace the locally derived edit rules in
     * getDeviceDetailsFields.
     */
    private DeviceVerificationMeta verificationStateMeta;
    @SerializedName("ConsumerServiceRequest")
    private ConsumerServiceRequest consumerServiceRequest;
    @SerializedName("PurchaseCountry")
    private String purchaseCountry;
    private String RAM;
    private String Colour;

    /**
     * Needed for Gson and other reflective creation; every field starts at its Java default (0,
     * false, null).
     */
    public ConsumerProduct() {
    }

    public ConsumerProduct(Product product) {
        this.product = product;
    }

    /**
     * Shallow copy: lists, config, state and nested objects are shared by reference, so mutating a
     * list obtained from the copy also changes the source.
     */
    public ConsumerProduct(ConsumerProduct consumerProduct) {
        ConsumerProductID = consumerProduct.getConsumerProductID();
        ConsumerUnregisteredProductID = consumerProduct.getConsumerUnregisteredProductID();
        ConsumerServiceRequestID = consumerProduct.getConsumerServiceRequestID();
        ConsumerID = consumerProduct.getConsumerID();
        BrandID = consumerProduct.getBrandID();
        ProductID = consumerProduct.getProductID();
        FinishedGoodID = consumerProduct.getFinishedGoodID();
        ProductSubCategoryID = consumerProduct.getProductSubCategoryID();
        WarrantyTill = consumerProduct.getWarrantyTill();
        WarrantyType = consumerProduct.getWarrantyType();
        DateOfPurchase = consumerProduct.getDateOfPurchase();
        VerifiedByEngineer = consumerProduct.getVerifiedByEngineer();
        ServiceLocationAppointmentID = consumerProduct.getServiceLocationAppointmentID();
        RepairCount = consumerProduct.getRepairCount();
        ProductPurchaseCost = consumerProduct.getProductPurchaseCost();
        ProductOfflineID = consumerProduct.getProductOfflineID();
        StorageCapacity = consumerProduct.getStorageCapacity();
        ProductName = consumerProduct.getProductName();
        productConfig = consumerProduct.getProductConfig();
        deviceState = consumerProduct.getDeviceState();
        productDetails = consumerProduct.getProductDetails();

        IsAppDownlodedDevice = consumerProduct.IsAppDownlodedDevice();
        IsUnderWarranty = consumerProduct.IsUnderWarranty();
        IsVerified = consumerProduct.IsVerified();
        IsActive = consumerProduct.IsActive();

        product = consumerProduct.getProduct();
        tagName = consumerProduct.getTagName();
        modelNo = consumerProduct.getModelNo();
        productUniqueID = consumerProduct.getProductUniqueID();
        AlternateUniqueKey = consumerProduct.getAlternateUniqueKey();
        DownloadedDeviceUniqueKey = consumerProduct.getDownloadedDeviceUniqueKey();

        documents = consumerProduct.getDocuments();
        productSubCategory = consumerProduct.getProductSubCategory();

        consumerServiceRequest = consumerProduct.getConsumerServiceRequest();
        brand = consumerProduct.getBrand();

        deviceState = consumerProduct.getDeviceState();
        productConfig = consumerProduct.getProductConfig();
        verificationStateMeta = consumerProduct.getVerificationStateMeta();
        IsRequestActive = consumerProduct.IsRequestActive();
        purchaseCountry = consumerProduct.getPurchaseCountry();
        RAM = consumerProduct.getRAM();
        Colour = consumerProduct.getColour();
    }

    /**
     * Reads must follow writeToParcel field for field and type for type. Booleans come back from
     * single bytes, where any non-zero value means true.
     */
    protected ConsumerProduct(Parcel in) {
        ConsumerProductID = in.readInt();
        ConsumerUnregisteredProductID = in.readInt();
        ConsumerServiceRequestID = in.readInt();
        ConsumerID = in.readInt();
        BrandID = in.readInt();
        ProductSubCategoryID = in.readInt();
        VerifiedByEngineer = in.readInt();
        ServiceLocationAppointmentID = in.readInt();
        RepairCount = in.readInt();
        ProductPurchaseCost = in.readInt();
        ProductOfflineID = in.readLong();
        ProductID = in.readLong();
        FinishedGoodID = in.readLong();
        IsAppDownlodedDevice = in.readByte() != 0;
        IsUnderWarranty = in.readByte() != 0;
        IsVerified = in.readByte() != 0;
        IsRequestActive = in.readByte() != 0;
        WarrantyTill = in.readString();
        WarrantyType = in.readString();
        DateOfPurchase = in.readString();
        StorageCapacity = in.readString();
        ProductName = in.readString();
        productConfig = in.readParcelable(ProductConfig.class.getClassLoader());
        deviceState = in.readParcelable(DeviceState.class.getClassLoader());
        verificationStateMeta = in.readParcelable(DeviceVerificationMeta.class.getClassLoader());
        IsActive = in.readByte() != 0;
        tagName = in.readString();
        modelNo = in.readString();
        productUniqueID = in.readString();
        AlternateUniqueKey = in.readString();
        DownloadedDeviceUniqueKey = in.readString();
        productSubCategory = in.readParcelable(ProductSubCategory.class.getClassLoader());
        brand = in.readParcelable(Brand.class.getClassLoader());
        product = in.readParcelable(Product.class.getClassLoader());
        consumerServiceRequest = in.readParcelable(ConsumerServiceRequest.class.getClassLoader());
        purchaseCountry = in.readString();
        RAM = in.readString();
        Colour = in.readString();
        documents = in.createTypedArrayList(ConsumerProductDoc.CREATOR);
        productDetails = in.createTypedArrayList(ProductDetails.CREATOR);
    }

    /**
     * Boolean accessors keep the field's Is- name instead of a get/is prefix, and other code calls
     * them under these names.
     */
    public boolean IsActive() {
        return IsActive;
    }

    public boolean IsAppDownlodedDevice() {
        return IsAppDownlodedDevice;
    }

    public boolean IsRequestActive() {
        return IsRequestActive;
    }

    public boolean IsUnderWarranty() {
        return IsUnderWarranty;
    }

    public boolean IsVerified() {
        return IsVerified;
    }

    /**
     * Identity uses the registered id when this object has one; otherwise it compares unregistered
     * ids. For example, two products with registered id 15 are equal whatever their unregistered
     * ids are. Objects of another type fall back to reference equality.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ConsumerProduct) {
            ConsumerProduct p = (ConsumerProduct) obj;

            if (ConsumerProductID != 0)
                return ConsumerProductID == p.getConsumerProductID();

            // unregistered products are compared by their unregistered id
            return ConsumerUnregisteredProductID == p.getConsumerUnregisteredProductID();
        }

        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Uses the same id that equals compares on.
        if (ConsumerProductID != 0)
            return ConsumerProductID;
        // With neither id set, the hash is 0, so all id-less products land in the same hash
        // bucket.
        return ConsumerUnregisteredProductID;
    }

    /**
     * Always returns a new list, which is empty when any link in the config chain is null. Callers
     * may modify it without touching productConfig.
     */
    public ArrayList<AllowedValue> getAllowedValues() {

        ArrayList<AllowedValue> allowedValues = new ArrayList<>();

        if (productConfig != null
                && productConfig.getWarrantyCheckDetails() != null
                && productConfig.getWarrantyCheckDetails().getAllowedValues() != null) {
            allowedValues.addAll(
                    productConfig.getWarrantyCheckDetails().getAllowedValues()
            );
        }
        return allowedValues;
    }

    public String getAlternateUniqueKey() {
        return AlternateUniqueKey;
    }

    public Brand getBrand() {
        return brand;
    }

    public int getBrandID() {
        return BrandID;
    }

    public int getCatalogueID() {
        return CatalogueID;
    }

    public String getColour() {
        return Colour;
    }

    public int getConsumerID() {
        return ConsumerID;
    }

    public int getConsumerProductID() {
        return ConsumerProductID;
    }

    /**
     * Builds the subcategory image URL from the app Config cached in Hawk under "appConfig". It
     * returns null when that config is missing or the product has neither a subcategory id nor a
     * subcategory with an image URL. For example, id 42 gives base + bucket + "/subcategory/" + 42
     * + ".png".
     */
    public String getConsumerProductImageUrl() {
        if (ProductSubCategoryID != 0) {
            Config config = (Config) Hawk.get("appConfig");
            if (config != null) {

                // The feature flag inserts one extra directory segment ahead of the file name;
                // otherwise the path has no segment there.
                String dir = "";
                if (FeatureFlags.useCustomImageDirectory)
                    dir = "acme/";

                return config.getS3baseUrl() + config.getProductSubCategorybucket() + "/subcategory/" + dir + ProductSubCategoryID + ".png";
            }
        } else if (productSubCategory != null && productSubCategory.getImageUrl() != null) {
            Config config = (Config) Hawk.get("appConfig");
            if (config != null) {

                String dir = "";
                if (FeatureFlags.useCustomImageDirectory)
                    dir = "acme/";

                return config.getS3baseUrl() + config.getProductSubCategorybucket() + "/subcategory/" + dir + productSubCategory.getProductSubCategoryId() + ".png";
            }
        }
        return null;
    }

    /**
     * Fallback chain: own ProductName, then the nested product's name, then model number, then
     * subcategory name, then the empty string, so the result is never null.
     */
    public String getConsumerProductName() {
        String name = ProductName;
        if (name == null)
            if (product != null && product.getProductName() != null)
                name = product.getProductName();
            else if (getProductName() != null)
                name = getProductName();
            else if (modelNo != null)
                name = modelNo;
            else if (productSubCategory != null
                    && productSubCategory.getProductSubCategory() != null)
                name = productSubCategory.getProductSubCategory();
            else name = "";
        return name;
    }

    public ConsumerServiceRequest getConsumerServiceRequest() {
        return consumerServiceRequest;
    }

    public int getConsumerServiceRequestID() {
        return ConsumerServiceRequestID;
    }

    public int getConsumerUnregisteredProductID() {
        return ConsumerUnregisteredProductID;
    }

    public String getDateOfPurchase() {
        return DateOfPurchase;
    }

    /**
     * Builds every candidate field first, then decides which to add and in what order. The tag
     * field always comes first. If a warranty check applies and ids are editable, only the tag and
     * a clickable entry are returned. Otherwise, warranty, id and model fields are added based on
     * visibility and whether they already hold values. isAddDevice only changes the hidden rule of
     * the warranty-till field.
     */
    public ArrayList<DeviceDetailField> getDeviceDetailsFields(boolean isAddDevice,
            Context context) {
        ArrayList<DeviceDetailField> fieldList = new ArrayList<>();

        boolean enableUniqueID;
        // The verification meta, when present, decides id editability outright. Otherwise ids are
        // editable only for devices that are not app-downloaded, not verified and not
        // engineer-verified (value 1).
        if (verificationStateMeta != null) {
            enableUniqueID = verificationStateMeta.IsUniqueIdEditable();
        } else {
            enableUniqueID = !IsAppDownlodedDevice && !IsVerified && VerifiedByEngineer != 1;
        }

        // Any linked service request (non-zero id) locks the id fields regardless of how
        // editability was decided above.
        if (enableUniqueID) {
            if (ConsumerServiceRequestID != 0) {
                enableUniqueID = false;
            }
        }

        // Model number has no meta override: it follows the local verification flags and is also
        // locked by a service request.
        boolean enableModelNoField =
                !IsAppDownlodedDevice && !IsVerified && VerifiedByEngineer != 1
                        && ConsumerServiceRequestID == 0;

        boolean enableWarranty;
        // Warranty editability follows the same meta-or-local pattern, but app-downloaded devices
        // can still edit warranty when there is no meta.
        if (verificationStateMeta != null) {
            enableWarranty = verificationStateMeta.IsWarrantyEditable();
        } else {
            enableWarranty = !IsVerified && VerifiedByEngineer != 1;
        }
        if (enableWarranty) {
            if (ConsumerServiceRequestID != 0) {
                enableWarranty = false;
            }
        }

        // dates around the epoch mean the warranty date was never really set
        boolean isWarrantyTillDateVisible = false;
        // Only the string ending is tested, so this relies on the year being the last part of
        // WarrantyTill. Any value ending in one of the three epoch-era years counts as unset.
        if (!TextUtils.isEmpty(WarrantyTill) && !WarrantyTill.endsWith("1970")
                && !WarrantyTill.endsWith("1971") && !WarrantyTill.endsWith("1969")) {
            isWarrantyTillDateVisible = true;
        }

        // The tag field is editable according to the device state's tag rule, not the verification
        // flags, and is never mandatory.
        DeviceDetailField tagNameField = new DeviceDetailField();
        tagNameField.setField("TagName");
        tagNameField.setValue(tagName);
        tagNameField.setDisplayText(context.getString(R.string.serv_lets_tag));
        // The placeholder names the subcategory when one is known and falls back to "Phone"
        // otherwise.
        tagNameField.setPlaceHolderText(context.getString(R.string.serv_eg_my_phone,
                (productSubCategory != null) ? productSubCategory.getProductSubCategory()
                        : "Phone"));
        tagNameField.setType("Text");
        tagNameField.setEditable(isTagEditable());
        tagNameField.setMandatory(false);

        DeviceDetailField warrantyField = new DeviceDetailField();
        warrantyField.setField("IsUnderWarranty");
        warrantyField.setValue(String.valueOf(IsUnderWarranty));
        warrantyField.setDisplayText(context.getString(R.string.serv_warranty_status));
        // Under warranty it shows the warranty type, or the generic in-warranty text when the type
        // is empty; out of warranty it shows the out-of-warranty text.
        warrantyField.setPlaceHolderText(IsUnderWarranty ? !TextUtils.isEmpty(WarrantyType)
                ? WarrantyType : context.getString(R.string.serv_in_warranty)
                : context.getString(R.string.serv_out_of_warranty));
        warrantyField.setFieldDescription(context.getString(R.string.serv_please_update_if_this_device_is_in_warranty_n_subject_to_manufacturer_s_terms));
        warrantyField.setType("Bool");
        warrantyField.setEditable(enableWarranty);
        warrantyField.setMandatory(false);

        DeviceDetailField warrantyTillField = new DeviceDetailField();
        warrantyTillField.setField("WarrantyTill");
        // The till date is blanked when the device is not under warranty, so a stale stored date
        // is never presented.
        warrantyTillField.setValue(IsUnderWarranty ? WarrantyTill : "");
        warrantyTillField.setDisplayText(context.getString(R.string.serv_warranty_till_date));
        warrantyTillField.setPlaceHolderText(context.getString(R.string.serv_DD_MM_YY));
        warrantyTillField.setType("Date");
        warrantyTillField.setEditable(enableWarranty);
        warrantyTillField.setMandatory(false);
        warrantyTillField.setFutureDateAllowed(true);
        // When adding a device, the date shows whenever it is under warranty. When editing, it
        // also needs a real, non-epoch date.
        if (isAddDevice)
            warrantyTillField.setHidden(!IsUnderWarranty);
        else
            warrantyTillField.setHidden(!(IsUnderWarranty && isWarrantyTillDateVisible));

        DeviceDetailField authenticationKeyField = new DeviceDetailField();
        authenticationKeyField.setField("DownloadedDeviceUniqueKey");
        // For brand id 4 the serial field shows AlternateUniqueKey instead of the
        // downloaded-device key. For the same reason, the second-IMEI field is skipped for that
        // brand further down.
        String key = DownloadedDeviceUniqueKey;
        if (BrandID == 4)
            key = AlternateUniqueKey;
        authenticationKeyField.setValue(key);
        authenticationKeyField.setDisplayText(context.getString(R.string.serv_serial_number));
        authenticationKeyField.setPlaceHolderText(
                context.getString(R.string.serv_hint_eg_xh5sn7ak12));
        authenticationKeyField.setType("AlphaNumeric");
        authenticationKeyField.setEditable(enableUniqueID);
        authenticationKeyField.setMandatory(false);
        // Serial validation lengths come from a shared constant, unlike the IMEI fields, which use
        // the product's own length rules.
        authenticationKeyField.setValidLength(AppConstants.apiLevels);
        authenticationKeyField.setValidationErrorMsg(
                String.format(context.getString(R.string.serv_imei_notValid),
                        context.getString(R.string.serv_serial_number)));

        DeviceDetailField imeiField = new DeviceDetailField();
        imeiField.setField("ProductUniqueID");
        imeiField.setValue(productUniqueID);
        imeiField.setDisplayText(context.getString(R.string.serv_imei_1));
        imeiField.setPlaceHolderText(context.getString(R.string.serv_hint_eg_352066060926230));
        imeiField.setType("Number");
        imeiField.setEditable(enableUniqueID);
        imeiField.setMandatory(false);
        // Both IMEI fields share the length and prefix rules resolved from productConfig first and
        // the nested product second.
        imeiField.setValidLength(getValidIMEILengths());
        imeiField.setBeginsWith(getIMEIBeginsWith());
        imeiField.setValidationErrorMsg(String.format(context.getString(R.string.serv_imei_notValid),
                context.getString(R.string.serv_imei_1)));

        DeviceDetailField secondImeiField = new DeviceDetailField();
        secondImeiField.setField("AlternateUniqueKey");
        secondImeiField.setValue(AlternateUniqueKey);
        secondImeiField.setDisplayText(context.getString(R.string.serv_imei_2));
        secondImeiField.setPlaceHolderText(context.getString(R.string.serv_hint_eg_352066060926231));
        secondImeiField.setType("Number");
        secondImeiField.setEditable(enableUniqueID);
        secondImeiField.setMandatory(false);
        secondImeiField.setValidLength(getValidIMEILengths());
        secondImeiField.setBeginsWith(getIMEIBeginsWith());
        secondImeiField.setValidationErrorMsg(String.format(context.getString(R.string.serv_imei_notValid),
                context.getString(R.string.serv_imei_2)));

        DeviceDetailField modelNoField = new DeviceDetailField();
        modelNoField.setField("ModelNo");
        modelNoField.setValue(getModelNo());
        modelNoField.setDisplayText(context.getString(R.string.serv_model_number));
        modelNoField.setPlaceHolderText(context.getString(R.string.serv_hint_eg_a3003));
        modelNoField.setType("AutoComplete");
        modelNoField.setEditable(enableModelNoField);

        modelNoField.setMandatory(false);

        // Clickable placeholder that stands in for the separate id fields when a warranty check
        // applies; it is never editable itself.
        DeviceDetailField gsxField = new DeviceDetailField();
        gsxField.setField("GSX");
        gsxField.setDisplayText(context.getString(R.string.serv_add_serial_or_imei_number));

        gsxField.setType("Clickable");
        gsxField.setEditable(false);
        gsxField.setMandatory(false);

        DeviceDetailField divider = new DeviceDetailField();
        divider.setField("Divider");
        divider.setType("Divider");

        fieldList.add(tagNameField);
        // Early exit: with a warranty check and editable ids, the warranty, id and model fields
        // are skipped entirely.
        if (isWarrantyCheckValid() && enableUniqueID) {

            if (productConfig != null && productConfig.getWarrantyCheckDetails() != null
                    && productConfig.getWarrantyCheckDetails().getAllowedValues() != null) {
                // The default text is replaced by one naming the accepted unique-id kinds, but
                // only when allowed values exist. A brand-wide check without allowed values keeps
                // the generic text.
                gsxField.setDisplayText(String.format(
                        context.getString(R.string.serv_add_unique_id_number),
                        WarrantyCheckDetails.getValidUniqueIdString(
                                productConfig.getWarrantyCheckDetails().getAllowedValues(),
                                getProductSubCategoryID(), context)));
            }

            // The list holds only the tag field here, so index 1 appends the clickable entry right
            // after it.
            fieldList.add(1, gsxField);
            return fieldList;
        }

        // Without meta the warranty status is always shown; with meta, its display flag decides.
        if (verificationStateMeta == null || verificationStateMeta.getDisplayWarrantyStatus()) {
            fieldList.add(warrantyField);
            // The till-date field needs an active plan or a brand other than 4, and it must be
            // editable or have a real date. For example, brand 4 with no valid plan never shows
            // it.
            if ((hasActivePlan() || BrandID != 4) && (enableWarranty || isWarrantyTillDateVisible))
                fieldList.add(warrantyTillField);
        }

        // Each id field appears when it can be edited or already has a value, so read-only empty
        // fields are left out.
        if (enableUniqueID || !TextUtils.isEmpty(authenticationKeyField.getValue()))
            fieldList.add(authenticationKeyField);

        // Only subcategory id 12 gets the IMEI fields; other subcategories rely on the serial
        // field alone.
        if (ProductSubCategoryID == 12) {

            if (enableUniqueID || !TextUtils.isEmpty(imeiField.getValue())) {
                fieldList.add(imeiField);
            }

            if (BrandID != 4) {
                if (enableUniqueID || !TextUtils.isEmpty(secondImeiField.getValue())) {
                    fieldList.add(secondImeiField);
                }
            }
        }

        // The model number also depends on the config/product visibility rule before the
        // editable-or-filled test.
        if (isShowModelNumber() && (enableModelNoField || !TextUtils.isEmpty(modelNoField.getValue())))
            fieldList.add(modelNoField);

        return fieldList;
    }

    public DeviceState getDeviceState() {
        return deviceState;
    }

    /**
     * State id 1 gives an empty name, as does a null state. Otherwise the description is preferred
     * over the raw state text, and both being empty also yields "".
     */
    public String getDeviceStateName() {
        if (deviceState != null) {
            if (deviceState.getDeviceStateID() != 1) {
                if (!TextUtils.isEmpty(deviceState.getDescription())) {
                    return deviceState.getDescription();
                } else if (!TextUtils.isEmpty(deviceState.getDeviceState())) {
                    return deviceState.getDeviceState();
                }
            }
        }
        return "";
    }

    public ArrayList<ConsumerProductDoc> getDocuments() {
        return documents;
    }

    public String getDownloadedDeviceUniqueKey() {
        return DownloadedDeviceUniqueKey;
    }

    public long getFinishedGoodID() {
        return FinishedGoodID;
    }

    public int getFlag() {
        return Flag;
    }

    /**
     * Treats the last entry as the maximum, so the length arrays are expected in ascending order.
     * For example, {15, 16} gives 16, and an empty array gives 16.
     */
    public int getMaxValidIMEILength() {
        int[] validIMEILengths = getValidIMEILengths();
        if (validIMEILengths.length > 0) {
            return validIMEILengths[validIMEILengths.length - 1];
        }

        return 16;
    }

    public String getModelNo() {
        return modelNo;
    }

    public Product getProduct() {
        return product;
    }

    public ProductConfig getProductConfig() {
        return productConfig;
    }

    public ArrayList<ProductDetails> getProductDetails() {
        return productDetails;
    }

    public long getProductID() {
        return ProductID;
    }

    public String getProductName() {
        return ProductName;
    }

    public long getProductOfflineID() {
        return ProductOfflineID;
    }

    public int getProductPurchaseCost() {
        return ProductPurchaseCost;
    }

    public ProductSubCategory getProductSubCategory() {
        return productSubCategory;
    }

    public int getProductSubCategoryID() {
        return ProductSubCategoryID;
    }

    /**
     * Prefers the subcategory name over its display name and returns "" rather than null when
     * neither is set.
     */
    public String getProductSubcategoryName() {
        if (productSubCategory != null) {
            if (!TextUtils.isEmpty(productSubCategory.getProductSubCategory()))
                return productSubCategory.getProductSubCategory();
            else if (!TextUtils.isEmpty(productSubCategory.getDisplayName()))
                return productSubCategory.getDisplayName();
        }

        return "";
    }

    public String getProductUniqueID() {
        return productUniqueID;
    }

    public String getPurchaseCountry() {
        return purchaseCountry;
    }

    public String getRAM() {
        return RAM;
    }

    public int getRepairCount() {
        return RepairCount;
    }

    public int getServiceLocationAppointmentID() {
        return ServiceLocationAppointmentID;
    }

    public String getStorageCapacity() {
        return StorageCapacity;
    }

    /**
     * A stored, non-empty capacity wins; otherwise the value is read from the supplied
     * identifiers, which must then be non-null.
     */
    public String getStorageCapacity(DeviceIdentifiers deviceIdentifiers) {
        if (StorageCapacity != null && !StorageCapacity.isEmpty()) {
            return StorageCapacity;
        } else {
            return deviceIdentifiers.getStorage();
        }
    }

    public String getTagName() {
        return tagName;
    }

    public DeviceVerificationMeta getVerificationStateMeta() {
        return verificationStateMeta;
    }

    public int getVerifiedByEngineer() {
        return VerifiedByEngineer;
    }

    public String getWarrantyTill() {
        return WarrantyTill;
    }

    public String getWarrantyType() {
        return WarrantyType;
    }

    /**
     * A null detail list is treated as empty. blockingFirst throws NoSuchElementException when no
     * detail passes AppUtils.isPlanValid, and that case is turned into false. Any matching plan
     * gives true.
     */
    public boolean hasActivePlan() {
        ArrayList<ProductDetails> details = productDetails;
        if (details == null)
            details = new ArrayList<>();
        try {
            return Flowable.fromIterable(details)
                    .filter(AppUtils::isPlanValid)
                    .blockingFirst() != null;
        } catch (NoSuchElementException ignore) {
            return false;
        }
    }

    /**
     * Picks one id by priority: productUniqueID, then AlternateUniqueKey, then
     * DownloadedDeviceUniqueKey unless the brand id is 4, in which case nothing is picked. The
     * chosen id is then validated by the warranty check, the IMEI rule or the serial rule.
     */
    public boolean hasValidUniqueID() {
        String uuid = "";
        if (TextUtils.isEmpty(productUniqueID)) {
            if (TextUtils.isEmpty(AlternateUniqueKey)) {

                if (BrandID == 4) {
                    uuid = "";
                } else {
                    uuid = DownloadedDeviceUniqueKey;
                }
            } else {
                uuid = AlternateUniqueKey;
            }
        } else {
            uuid = productUniqueID;
        }

        // Empty input is rejected before trimming, so a value made only of spaces passes this test
        // and is judged after trimming.
        if (TextUtils.isEmpty(uuid))
            return false;

        uuid = uuid.trim();
        // When a warranty check applies, its allowed-value test is the whole verdict and the IMEI
        // and serial rules are not used.
        if (isWarrantyCheckValid() && productConfig != null
                && productConfig.getWarrantyCheckDetails() != null) {
            return productConfig.getWarrantyCheckDetails().isValidAllowedValue(uuid);
        }
        
        // For subcategory 12, an all-digit id is checked as a registered IMEI against the
        // configured lengths and prefix. An id with any other character is checked as a serial, so
        // "AB12CD" passes while "AB12C" fails.
        if (ProductSubCategoryID == 12) {
            if (uuid.matches("[0-9]+")) {
                return isValidIMEI(uuid, true);
            }

            return isValidSerial(uuid);
        }

        return isValidSerial(uuid);
    }

    /**
     * Shared pattern for state checks: no state gives true, and a state without meta passes only
     * for state id 1. With meta, the matching flag must equal 1. Several of the methods below
     * repeat this pattern with different meta flags.
     */
    public boolean isAllowBillAddition() {
        return deviceState == null
                ? true : deviceState.getDeviceStateMeta() == null
                ? deviceState.getDeviceStateID() == 1
                : deviceState.getDeviceStateMeta().getAllowBillAddition() == 1;
    }

    /**
     * DefaultValue substitutes an empty array for a null list of states. The nested product's
     * config is consulted only when productConfig gives no states.
     */
    public boolean isAllowedRequestStatesValid() {
        boolean isValid = false;
        if (productConfig != null) {
            isValid = DefaultValue.of(productConfig.getAllowedRequestStates(),
                    new int[0])
                    .get().length > 0;
        }
        if (!isValid && product != null
                && product.getProductConfig() != null) {
            isValid = DefaultValue.of(product.getProductConfig()
                    .getAllowedRequestStates(),
                    new int[0])
                    .get().length > 0;
        }

        return isValid;
    }

    public boolean isDeletable() {
        return deviceState == null
                ? true : deviceState.getDeviceStateMeta() == null
                ? deviceState.getDeviceStateID() == 1
                : deviceState.getDeviceStateMeta().getIsDeviceDeletable() == 1;
    }

    /**
     * With meta and a state other than id 1, editing is allowed if either the tag or the device is
     * editable. In every other case, editing depends only on there being no linked service request
     * (id 0 or below).
     */
    public boolean isDeviceEditable() {
        if (deviceState != null && deviceState.getDeviceStateMeta() != null
                && deviceState.getDeviceStateID() != 1)
            return isTagEditable() || isEditable();
        return getConsumerServiceRequestID() <= 0;
    }

    public boolean isEditable() {
        return deviceState == null
                ? true : deviceState.getDeviceStateMeta() == null
                ? deviceState.getDeviceStateID() == 1
                : deviceState.getDeviceStateMeta().getIsDeviceEditable() == 1;
    }

    /**
     * Compares against the resolved maximum, for example to tell an input field it has reached its
     * last allowed digit.
     */
    public boolean isEqualToMaxValidIMEILength(int length) {
        return length == getMaxValidIMEILength();
    }

    public boolean isExceedValidIMEILength(int length) {
        return length > getMaxValidIMEILength();
    }

    /**
     * Either source alone is enough to require an invoice.
     */
    public boolean isInvoiceRequired() {
        if ((productConfig != null && productConfig.IsInvoiceRequired())
                || (product != null && product.isInvoiceRequired())) {
            return true;
        }
        return false;
    }

    /**
     * Without verification meta an invoice is required by default.
     */
    public boolean isInvoiceRequiredForActivation() {
        return getVerificationStateMeta() == null
                || getVerificationStateMeta().getRequiresInvoiceForActivation();
    }

    public boolean isRequestStateSelectionAllowed() {
        return (productConfig != null && productConfig.isAllowRequestStateSelection())
                || (product != null
                && product.getProductConfig() != null
                && product.getProductConfig().isAllowRequestStateSelection());
    }

    /**
     * The device-state rule must pass, and when productConfig is present, its serviceable flag
     * must also be true.
     */
    public boolean isServiceable() {
        boolean isValid = deviceState == null
                || (deviceState.getDeviceStateMeta() == null
                ? deviceState.getDeviceStateID() == 1
                : deviceState.getDeviceStateMeta().getIsServiceable() == 1);
        if (productConfig != null) {
            isValid = isValid && productConfig.IsServiceable();
        }

        return isValid;
    }

    /**
     * Unlike most state checks, this one is false when state or meta is missing, and it also needs
     * productConfig to allow it.
     */
    public boolean isShowFindServiceCenter() {
        return productConfig != null
                && productConfig.isShowFindServiceCenter()
                && (deviceState != null && deviceState.getDeviceStateMeta() != null
                && deviceState.getDeviceStateMeta().getShowFindServiceCenter() == 1);
    }

    public boolean isShowGetInTouch() {
        return deviceState == null
                ? true : deviceState.getDeviceStateMeta() == null
                ? deviceState.getDeviceStateID() == 1
                : deviceState.getDeviceStateMeta().getShowGetInTouch() == 1;
    }

    /**
     * Missing state or meta means shown, whatever the state id; only an explicit meta flag can
     * hide it.
     */
    public boolean isShowInstallAndDemo() {
        return deviceState == null
                || deviceState.getDeviceStateMeta() == null
                || deviceState.getDeviceStateMeta().getShowInstallAndDemo() == 1;
    }

    /**
     * Shown unless productConfig hides it, but the nested product's own flag can turn it back on
     * even then.
     */
    public boolean isShowModelNumber() {
        return !(productConfig != null && productConfig.isHideModelNumber())
                || (product != null && product.isShowModelNumber());
    }

    /**
     * False by default: only an explicit meta flag of 1 shows it.
     */
    public boolean isShowRaiseClaim() {
        return deviceState != null && deviceState.getDeviceStateMeta() != null
                && deviceState.getDeviceStateMeta().getShowRaiseClaim() == 1;
    }

    public boolean isShowRepair() {
        return deviceState == null
                || deviceState.getDeviceStateMeta() == null
                || deviceState.getDeviceStateMeta().getShowRepair() == 1;
    }

    public boolean isShowService() {
        return deviceState == null
                || deviceState.getDeviceStateMeta() == null
                || deviceState.getDeviceStateMeta().getShowServicing() == 1;
    }

    public boolean isShowServiceEstimator() {
        return deviceState == null
                ? true : deviceState.getDeviceStateMeta() == null
                ? deviceState.getDeviceStateID() == 1
                : deviceState.getDeviceStateMeta().getShowServiceEstimator() == 1;
    }

    /**
     * Needs a state: no state gives false, and a state without meta passes only for state id 1.
     */
    public boolean isShowAlrelioGuide() {
        return deviceState != null && (deviceState.getDeviceStateMeta() == null
                ? deviceState.getDeviceStateID() == 1
                : deviceState.getDeviceStateMeta().getShowAlrelioGuide() == 1);
    }

    public boolean isShowTrackRequest() {
        return deviceState == null
                ? true : deviceState.getDeviceStateMeta() == null
                ? deviceState.getDeviceStateID() == 1
                : deviceState.getDeviceStateMeta().getShowTrackRequest() == 1;
    }

    /**
     * Permissive like the show-repair checks: no state or no meta leaves the tag editable.
     */
    public boolean isTagEditable() {
        boolean isValid = deviceState == null
                || deviceState.getDeviceStateMeta() == null
                || deviceState.getDeviceStateMeta().getIsTagEditable() == 1;
        return isValid;
    }

    /**
     * Either source marking the unique id mandatory makes it required for repair.
     */
    public boolean isUniqueIDRequiredForRepair() {
        return (productConfig != null && productConfig.IsUniqueIdMandatory())
                || (product != null && product.isUniqueIDMandatory());
    }

    /**
     * Null is never valid. Empty input is accepted only for unregistered devices, since the flag
     * acts as "mandatory". Otherwise both the prefix and the length rule must pass.
     */
    public boolean isValidIMEI(String imei, boolean isRegisteredDevice) {

        if (imei == null) {
            return false;
        }

        if (imei.length() == 0) {
            return !isRegisteredDevice;
        }

        return isIMEIHasValidStart(imei) && isValidIMEILength(imei, isRegisteredDevice);
    }

    /**
     * A serial needs at least six characters after trimming surrounding whitespace.
     */
    public boolean isValidSerial(String serial) {
        return serial != null && serial.trim().length() > 5;
    }

    /**
     * When a nested product exists, its answer is used even if productConfig is also set.
     * Otherwise the config must have warranty-check details that either cover the whole brand or
     * list allowed values.
     */
    public boolean isWarrantyCheckValid() {
        if (product != null)
            return product.isWarrantyCheckValid();

        return (productConfig != null && productConfig.getWarrantyCheckDetails() != null
                && (productConfig.getWarrantyCheckDetails().isValidForEntireBrand()
                || productConfig.getWarrantyCheckDetails().getAllowedValues() != null));
    }

    public void setAlternateUniqueKey(String alternateUniqueKey) {
        AlternateUniqueKey = alternateUniqueKey;
    }

    public void setBrand(Brand brand) {
        this.brand = brand;
    }

    public void setBrandID(int brandID) {
        BrandID = brandID;
    }

    public void setCatalogueID(int catalogueID) {
        CatalogueID = catalogueID;
    }

    public void setColour(String colour) {
        Colour = colour;
    }

    public void setConsumerID(int consumerID) {
        ConsumerID = consumerID;
    }

    public void setConsumerProductID(int consumerProductID) {
        ConsumerProductID = consumerProductID;
    }

    public void setConsumerServiceRequest(ConsumerServiceRequest consumerServiceRequest) {
        this.consumerServiceRequest = consumerServiceRequest;
    }

    public void setConsumerServiceRequestID(int consumerServiceRequestID) {
        ConsumerServiceRequestID = consumerServiceRequestID;
    }

    public void setConsumerUnregisteredProductID(int consumerUnregisteredProductID) {
        ConsumerUnregisteredProductID = consumerUnregisteredProductID;
    }

    public void setDateOfPurchase(String dateOfPurchase) {
        DateOfPurchase = dateOfPurchase;
    }

    public void setDeviceState(DeviceState deviceState) {
        this.deviceState = deviceState;
    }

    public void setDocuments(ArrayList<ConsumerProductDoc> documents) {
        this.documents = documents;
    }

    public void setDownloadedDeviceUniqueKey(String downloadedDeviceUniqueKey) {
        DownloadedDeviceUniqueKey = downloadedDeviceUniqueKey;
    }

    public void setFinishedGoodID(long finishedGoodID) {
        FinishedGoodID = finishedGoodID;
    }

    public void setFlag(int flag) {
        this.Flag = flag;
    }

    public void setIsActive(boolean IsActive) {
        this.IsActive = IsActive;
    }

    public void setIsAppDownlodedDevice(boolean IsAppDownlodedDevice) {
        this.IsAppDownlodedDevice = IsAppDownlodedDevice;
    }

    public void setIsRequestActive(boolean IsRequestActive) {
        this.IsRequestActive = IsRequestActive;
    }

    public void setIsUnderWarranty(boolean IsUnderWarranty) {
        this.IsUnderWarranty = IsUnderWarranty;
    }

    public void setIsVerified(boolean IsVerified) {
        this.IsVerified = IsVerified;
    }

    public void setModelNo(String modelNo) {
        this.modelNo = modelNo;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public void setProductConfig(ProductConfig productConfig) {
        this.productConfig = productConfig;
    }

    public void setProductDetails(ArrayList<ProductDetails> productDetails) {
        this.productDetails = productDetails;
    }

    public void setProductID(long productID) {
        ProductID = productID;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public void setProductOfflineID(long productOfflineID) {
        ProductOfflineID = productOfflineID;
    }

    public void setProductPurchaseCost(int productPurchaseCost) {
        ProductPurchaseCost = productPurchaseCost;
    }

    public void setProductSubCategory(ProductSubCategory productSubCategory) {
        this.productSubCategory = productSubCategory;
    }

    public void setProductSubCategoryID(int productSubCategoryID) {
        ProductSubCategoryID = productSubCategoryID;
    }

    public void setProductUniqueID(String productUniqueID) {
        this.productUniqueID = productUniqueID;
    }

    public void setPurchaseCountry(String purchaseCountry) {
        this.purchaseCountry = purchaseCountry;
    }

    public void setRAM(String RAM) {
        this.RAM = RAM;
    }

    public void setRepairCount(int repairCount) {
        RepairCount = repairCount;
    }

    public void setServiceLocationAppointmentID(int serviceLocationAppointmentID) {
        ServiceLocationAppointmentID = serviceLocationAppointmentID;
    }

    public void setStorageCapacity(String storageCapacity) {
        StorageCapacity = storageCapacity;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setVerificationStateMeta(DeviceVerificationMeta verificationStateMeta) {
        this.verificationStateMeta = verificationStateMeta;
    }

    public void setVerifiedByEngineer(int verifiedByEngineer) {
        VerifiedByEngineer = verifiedByEngineer;
    }

    public void setWarrantyTill(String warrantyTill) {
        WarrantyTill = warrantyTill;
    }

    public void setWarrantyType(String warrantyType) {
        WarrantyType = warrantyType;
    }

    /**
     * The three type overloads hand this object back to the given factory, which chooses the view
     * type for its own list.
     */
    @Override
    public int type(HomeItemDelegate itemDelegate) {
        return itemDelegate.getViewType(this);
    }

    @Override
    public int type(ItemFactory itemFactory) {
        return itemFactory.getItemType(this);
    }

    @Override
    public int type(DeviceViewHolderFactory deviceViewHolderFactory) {
        return deviceViewHolderFactory.viewTypeFor(this);
    }

    /**
     * Yields at most one prefix, read from productConfig first and then from the nested product's
     * config; an empty list means no prefix rule is passed to the field.
     */
    private ArrayList<String> getIMEIBeginsWith() {
        ArrayList<String> begins = new ArrayList<>();

        if (productConfig != null
                && !TextUtils.isEmpty(productConfig.getIMEIShouldStartWith())) {
            begins.add(productConfig.getIMEIShouldStartWith());
        } else if (product != null
                && product.getProductConfig() != null
                && !TextUtils.isEmpty(product.getProductConfig().getIMEIShouldStartWith()))
            begins.add(product.getProductConfig().getIMEIShouldStartWith());

        return begins;
    }

    /**
     * Starts from a shared default array and takes the first non-empty array from productConfig,
     * then from the nested product. Empty arrays are skipped so they cannot cancel the default.
     */
    private int[] getValidIMEILengths() {
        int[] lengths = AppConstants.legacyApiLevels;

        if (productConfig != null
                && productConfig.getValidIMEILength() != null
                && productConfig.getValidIMEILength().length > 0) {
            lengths = productConfig.getValidIMEILength();
        } else if (product != null
                && product.getValidIMEILengths() != null
                && product.getValidIMEILengths().length > 0) {
            lengths = product.getValidIMEILengths();
        }

        return lengths;
    }

    /**
     * Reads the nested product's own prefix getter rather than its config, and accepts a non-null
     * config prefix even when it is empty.
     */
    private boolean isIMEIHasValidStart(String imei) {
        String startsWith = "";

        if (productConfig != null
                && productConfig.getIMEIShouldStartWith() != null) {
            startsWith = productConfig.getIMEIShouldStartWith();
        } else if (product != null
                && product.getIMEIShouldStartWith() != null) {
            startsWith = product.getIMEIShouldStartWith();
        }

        return imei.startsWith(startsWith);
    }

    /**
     * Valid only if the exact length appears in the resolved array; for example, lengths {15}
     * reject a 14-digit input.
     */
    private boolean isValidIMEILength(String imei, boolean isMandatory) {
        if (imei == null)
            return false;

        if (imei.length() == 0) {
            return !isMandatory;
        }

        int[] lengths = getValidIMEILengths();
        return IntArrayUtils.contains(lengths, imei.length());
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order and types must stay in step with the Parcel constructor; a field added or moved
     * on one side only shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ConsumerProductID);
        dest.writeInt(ConsumerUnregisteredProductID);
        dest.writeInt(ConsumerServiceRequestID);
        dest.writeInt(ConsumerID);
        dest.writeInt(BrandID);
        dest.writeInt(ProductSubCategoryID);
        dest.writeInt(VerifiedByEngineer);
        dest.writeInt(ServiceLocationAppointmentID);
        dest.writeInt(RepairCount);
        dest.writeInt(ProductPurchaseCost);
        dest.writeLong(ProductOfflineID);
        dest.writeLong(ProductID);
        dest.writeLong(FinishedGoodID);
        // Booleans go out as single bytes, 1 for true and 0 for false.
        dest.writeByte((byte) (IsAppDownlodedDevice ? 1 : 0));
        dest.writeByte((byte) (IsUnderWarranty ? 1 : 0));
        dest.writeByte((byte) (IsVerified ? 1 : 0));
        dest.writeByte((byte) (IsRequestActive ? 1 : 0));
        dest.writeString(WarrantyTill);
        dest.writeString(WarrantyType);
        dest.writeString(DateOfPurchase);
        dest.writeString(StorageCapacity);
        dest.writeString(ProductName);
        dest.writeParcelable(productConfig, flags);
        dest.writeParcelable(deviceState, flags);
        dest.writeParcelable(verificationStateMeta, flags);
        // IsActive is written after the parcelables rather than with the other booleans, and the
        // reading side mirrors that position.
        dest.writeByte((byte) (IsActive ? 1 : 0));
        dest.writeString(tagName);
        dest.writeString(modelNo);
        dest.writeString(productUniqueID);
        dest.writeString(AlternateUniqueKey);
        dest.writeString(DownloadedDeviceUniqueKey);
        dest.writeParcelable(productSubCategory, flags);
        dest.writeParcelable(brand, flags);
        dest.writeParcelable(product, flags);
        dest.writeParcelable(consumerServiceRequest, flags);
        dest.writeString(purchaseCountry);
        dest.writeString(RAM);
        dest.writeString(Colour);
        // The typed lists come last and are read back with their element CREATORs in this same
        // order.
        dest.writeTypedList(documents);
        dest.writeTypedList(productDetails);
    }
}
