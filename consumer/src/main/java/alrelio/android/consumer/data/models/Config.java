/*
 * Holds the app's remote configuration after Gson parses it from JSON. Fields with @SerializedName
 * take that key, and the rest are matched by their own field names, case-sensitively. Gson builds
 * the object through the implicit no-argument constructor, so field initialisers run first and
 * supply defaults that only keys present in the JSON replace. An absent key leaves object fields
 * null and primitives without an initialiser at 0 or false. Callers read values through the
 * getters, and the setters overwrite single values in place. No method checks ranges or nulls or
 * depends on another, so calls may come in any order.
 */
package alrelio.android.consumer.data.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.injection.country.model.Country;

import alrelio.android.consumer.addDevice.gsx.model.ProductSearchResult;
import alrelio.android.consumer.common.constants.FeatureFlags;
import alrelio.android.consumer.diagnosis.models.events.ConfigEvent;
import alrelio.android.consumer.service.models.track.ServiceFeedback;

/**
 * Has no explicit constructor, so the default one runs the field initialisers. Adding a
 * constructor with parameters and no no-argument one would change how Gson creates instances, and
 * the initialiser defaults could then be lost.
 */
public class Config {

    /**
     * Switches of the warranty registration form: its email field and its terms and conditions.
     */
    public static final boolean showEmailField = true;
    /**
     * Gson skips static fields by default, so no JSON key can change either switch. As
     * compile-time constants they may also be inlined into the code that reads them.
     */
    public static final boolean showTermsAndConditions = true;

    /**
     * Privacy and Terms stay null when their keys are missing, and setPrivacy and setTerms can
     * replace them after parsing.
     */
    @SerializedName("Privacy")
    private String Privacy;

    @SerializedName("Terms")
    private String Terms;

    /**
     * A fractional JSON value such as 2.5 fails the whole parse, because Gson only accepts whole
     * numbers for an int field.
     */
    @SerializedName("Version")
    private int Version;

    /**
     * Held as a long, so the number cannot carry a leading zero or a '+' sign, and a missing key
     * reads as 0.
     */
    @SerializedName("CallCenterNumber")
    private long CallCenterNumber;

    /**
     * Null when the key is absent. setBrandConnect replaces the whole object rather than merging
     * fields into it.
     */
    @SerializedName("BrandConnect")
    private BrandConnect brandConnect;

    /**
     * Expects a JSON array whose elements are themselves arrays of strings.
     */
    @SerializedName("feedbackOptions")
    private ArrayList<String[]> feedbackOptions;

    /**
     * False when the key is absent, so the FAQs stay hidden unless the JSON turns them on.
     * setShowFAQs changes only this instance.
     */
    @SerializedName("ShowFAQs")
    private boolean showFAQs;

    @SerializedName("ShowAlrelioGuide")
    private boolean showAlrelioGuide;

    /**
     * Each element must be a whole number that fits in an int, or the parse fails.
     */
    @SerializedName("brands")
    private ArrayList<Integer> brands;

    @SerializedName("Info")
    private ArrayList<AboutUsInfoItem> Info;

    /**
     * The key ends in a lowercase "bucket", and Gson matches keys case-sensitively, so
     * "ProductSubCategoryBucket" would not fill this field.
     */
    @SerializedName("ProductSubCategorybucket")
    private String ProductSubCategorybucket;

    @SerializedName("Products")
    private ArrayList<ProductSubCategory> Products;

    @SerializedName("BrandBucket")
    private String BrandBucket;

    @SerializedName("BrandIconExt")
    private String BrandIconExt;

    @SerializedName("S3baseUrl")
    private String S3baseUrl;

    /**
     * Both string arrays are null when absent. Their getters return the arrays themselves, so
     * writing into an element changes this Config.
     */
    @SerializedName("ApplicationIDs")
    private String[] applicationIDs;

    @SerializedName("KotakPlanModels")
    private String[] kotakPlanModels;

    @SerializedName("TenorWarranty")
    private String TenorWarranty;

    @SerializedName("AboutAlrelio")
    private String AboutAlrelio;

    /**
     * JSON object keys are always strings; Gson converts each key to Integer, so a non-numeric key
     * makes the whole Config fail to parse.
     */
    @SerializedName("Feedbacks")
    private HashMap<Integer, ArrayList<ServiceFeedback>> serviceFeedbackList;

    /**
     * A key repeated inside the JSON object makes Gson's map parsing fail instead of keeping one
     * of the values.
     */
    @SerializedName("DiagnosisConfig")
    private HashMap<String, ConfigEvent> diagnosisConfig;

    /**
     * Both version fields read as 0 when the key is absent, so any comparison against them has to
     * allow for 0.
     */
    @SerializedName("androidMinVersion")
    private int androidMinVersion;

    @SerializedName("androidVersion")
    private int androidVersion;

    /**
     * Values typed as Object come back in Gson's generic form: nested objects as maps, arrays as
     * lists, and every number as a Double.
     */
    @SerializedName("ActionLinks")
    private HashMap<String, Object> actionLinks;

    private boolean showCallOTP = true;

    /**
     * Null when the key is absent, so callers iterating this list must check for null first.
     */
    @SerializedName("SerialImeiHelpContent")
    private ArrayList<ProductSearchResult> serialImeiHelpContent;

    /**
     * Read from the key "distances".
     */
    private ArrayList<Distance> distances;

    @SerializedName("AssetsInfo")
    private ArrayList<AssetsInfo> assetsInfoInfo;

    /**
     * Read from the key "android". Its values follow the same generic Object rules as actionLinks.
     */
    private java.util.HashMap<String, Object> android;

    /**
     * Defaults to true. Only an explicit false in the JSON hides this option.
     */
    private boolean showNormalRepairOptions = true;

    /**
     * FeatureFlags.hideRepairOptions is read once, when this Config is constructed. A later change
     * to the flag does not reach an existing instance, and a "showRepairOptions" key in the JSON
     * overrides it.
     */
    private boolean showRepairOptions = !FeatureFlags.hideRepairOptions;

    /**
     * Null when absent. Nothing here checks it against the other bucket fields.
     */
    @SerializedName("uploadBucket")
    private String uploadBucket;

    /**
     * These flags default to false, so each feature stays hidden unless the JSON enables it. The
     * last one is matched by the capitalised key "ShowRaiseClaim".
     */
    private boolean showInstallAndDemo = false;
    private boolean showServicing = false;
    private boolean showServiceEstimator = false;
    private boolean showFindServiceCenter = false;
    private boolean showFindRetailLocation = false;
    private boolean ShowRaiseClaim = false;

    /**
     * Read from the key "requireProductForFindServiceCenter" and false when absent.
     */
    private boolean requireProductForFindServiceCenter = false;

    /**
     * Like brands, each element must be a whole number that fits in an int.
     */
    @SerializedName("BERDocuments")
    private ArrayList<Integer> berDocuments;

    /**
     * The four warranty registration texts below are independent strings, each null when its key
     * is missing.
     */
    @SerializedName("PrivacyPolicyForWarrantyRegistration")
    private String privacyPolicyForWarrantyRegistration;

    @SerializedName("TermsForWarrantyRegistration")
    private String termsForWarrantyRegistration;

    @SerializedName("WarrantyDisclaimerHeader")
    private String warrantyDisclaimerHeader;

    @SerializedName("WarrantyDisclaimerDescription")
    private String warrantyDisclaimerDescription;

    /**
     * Used when the JSON has no "minimumInvoiceValue" key. A value sent as 0 replaces this
     * default.
     */
    private int minimumInvoiceValue = 500;

    /**
     * Each element is parsed as Country, so a malformed entry fails the whole Config.
     */
    @SerializedName("Countries")
    private ArrayList<Country> countryDatalist;

    /**
     * Matched by the capitalised key "CountryBasedSupportInfo".
     */
    private List<BrandConnect> CountryBasedSupportInfo;

    /**
     * Null when the key is absent. There is no format check on the address.
     */
    @SerializedName("SupportEmail")
    private String supportEmail;

    /**
     * Keyed by string. A duplicate key fails the parse, as with diagnosisConfig.
     */
    @SerializedName("RatingDisclaimers")
    private HashMap<String, RatingDisclaimer> ratingDisclaimers;

    /**
     * Returns false unless the JSON sets the flag, so by default finding a service centre does not
     * require a product.
     */
    public boolean isRequireProductForFindServiceCenter() {
        return requireProductForFindServiceCenter;
    }

    public boolean isShowCallOTP() {
        // True unless the JSON sends an explicit false or setShowCallOTP changes it.
        return showCallOTP;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes are seen by every
     * holder of this Config. The other collection getters behave the same way.
     */
    public ArrayList<Distance> getDistances() {
        return distances;
    }

    public ArrayList<ProductSearchResult> getSerialImeiHelpContent() {
        return serialImeiHelpContent;
    }

    /**
     * Values must be cast by the caller. A link count sent as 3 comes back as the Double 3.0, so
     * casting it to Integer throws ClassCastException.
     */
    public HashMap<String, Object> getActionLinks() {
        return actionLinks;
    }

    public boolean isShowFAQs() {
        return showFAQs;
    }

    public void setShowFAQs(boolean showFAQs) {
        this.showFAQs = showFAQs;
    }

    public String getTerms() {
        return Terms;
    }

    public String getPrivacy() {
        return Privacy;
    }

    public long getCallCenterNumber() {
        return CallCenterNumber;
    }

    /**
     * The inner arrays are parsed as they come, so their lengths can differ. Callers indexing into
     * them must check each length.
     */
    public ArrayList<String[]> getFeedbackOptions() {
        return feedbackOptions;
    }

    public ArrayList<Integer> getBrands() {
        return brands;
    }

    public ArrayList<AboutUsInfoItem> getInfo() {
        return Info;
    }

    public String getBrandBucket() {
        return BrandBucket;
    }

    public String getBrandIconExt() {
        return BrandIconExt;
    }

    public String getS3baseUrl() {
        return S3baseUrl;
    }

    public String[] getApplicationIDs() {
        return applicationIDs;
    }

    public String[] getKotakPlanModels() {
        return kotakPlanModels;
    }

    public String getTenorWarranty() {
        return TenorWarranty;
    }

    public String getAboutAlrelio() {
        return AboutAlrelio;
    }

    public String getProductSubCategorybucket() {
        return ProductSubCategorybucket;
    }

    /**
     * Lookups need an Integer key: get(5) finds the list sent under "5", while the keys "5" and
     * "05" both become 5 and so collide as duplicates.
     */
    public HashMap<Integer, ArrayList<ServiceFeedback>> getServiceFeedbackList() {
        return serviceFeedbackList;
    }

    public HashMap<String, ConfigEvent> getDiagnosisConfig() {
        return diagnosisConfig;
    }

    /**
     * Returns 0 when the JSON omits androidMinVersion. For example, a check "installed <
     * getAndroidMinVersion()" is then false for every installed version.
     */
    public int getAndroidMinVersion() {
        return androidMinVersion;
    }

    public int getAndroidVersion() {
        return androidVersion;
    }

    public ArrayList<ProductSubCategory> getProducts() {
        return Products;
    }

    public BrandConnect getBrandConnect() {
        return brandConnect;
    }

    public ArrayList<AssetsInfo> getAssetsInfoInfo() {
        return assetsInfoInfo;
    }

    /**
     * Same generic value rules as getActionLinks. Nested JSON objects arrive as maps that need
     * casting at each level.
     */
    public HashMap<String, Object> getAndroid() {
        return android;
    }

    public boolean isShowNormalRepairOptions() {
        return showNormalRepairOptions;
    }

    /**
     * Returns the value fixed at construction or parsing time. If the JSON omits the key, it is
     * the negation of FeatureFlags.hideRepairOptions as it was then.
     */
    public boolean isShowRepairOptions() {
        return showRepairOptions;
    }

    public String getUploadBucket() {
        return uploadBucket;
    }

    public boolean isShowInstallAndDemo() {
        return showInstallAndDemo;
    }

    public boolean isShowServicing() {
        return showServicing;
    }

    public boolean isShowServiceEstimator() {
        return showServiceEstimator;
    }

    public boolean isShowFindServiceCenter() {
        return showFindServiceCenter;
    }

    public boolean isShowFindRetailLocation() {
        return showFindRetailLocation;
    }

    /**
     * False unless the JSON key "ShowRaiseClaim" is true or setShowRaiseClaim sets it.
     */
    public boolean isShowRaiseClaim() {
        return ShowRaiseClaim;
    }

    public ArrayList<Integer> getBerDocuments() {
        return berDocuments;
    }

    public String getPrivacyPolicyForWarrantyRegistration() {
        return privacyPolicyForWarrantyRegistration;
    }

    public String getTermsForWarrantyRegistration() {
        return termsForWarrantyRegistration;
    }

    public String getWarrantyDisclaimerHeader() {
        return warrantyDisclaimerHeader;
    }

    public String getWarrantyDisclaimerDescription() {
        return warrantyDisclaimerDescription;
    }

    /**
     * Returns 500 when the key is missing. It returns 0 when the JSON sends 0, so a caller
     * comparing an invoice against it then accepts any non-negative amount.
     */
    public int getMinimumInvoiceValue() {
        return minimumInvoiceValue;
    }

    public ArrayList<Country> getCountryDatalist() {
        return countryDatalist;
    }

    /**
     * Declared as List, and Gson fills it with an ArrayList, so callers can add to it. The change
     * is seen through this Config.
     */
    public List<BrandConnect> getCountryBasedSupportInfo() {
        return CountryBasedSupportInfo;
    }

    /**
     * Only assigns the number. A value whose digits began with zero has already lost that zero,
     * since it is stored as a long.
     */
    public void setCallCenterNumber(long callCenterNumber) {
        CallCenterNumber = callCenterNumber;
    }

    public void setTerms(String terms) {
        Terms = terms;
    }

    public void setPrivacy(String privacy) {
        Privacy = privacy;
    }

    public void setBrandConnect(BrandConnect brandConnect) {
        this.brandConnect = brandConnect;
    }

    public void setInfo(ArrayList<AboutUsInfoItem> info) {
        Info = info;
    }

    public void setBrandBucket(String brandBucket) {
        BrandBucket = brandBucket;
    }

    public void setBrandIconExt(String brandIconExt) {
        BrandIconExt = brandIconExt;
    }

    public void setS3baseUrl(String s3baseUrl) {
        S3baseUrl = s3baseUrl;
    }

    public void setTenorWarranty(String tenorWarranty) {
        TenorWarranty = tenorWarranty;
    }

    public void setAboutAlrelio(String aboutAlrelio) {
        AboutAlrelio = aboutAlrelio;
    }

    public void setAndroidMinVersion(int androidMinVersion) {
        this.androidMinVersion = androidMinVersion;
    }

    public void setAndroidVersion(int androidVersion) {
        this.androidVersion = androidVersion;
    }

    public void setProducts(ArrayList<ProductSubCategory> products) {
        Products = products;
    }

    public void setActionLinks(HashMap<String, Object> actionLinks) {
        this.actionLinks = actionLinks;
    }

    public void setSerialImeiHelpContent(ArrayList<ProductSearchResult> serialImeiHelpContent) {
        this.serialImeiHelpContent = serialImeiHelpContent;
    }

    public void setAssetsInfoInfo(ArrayList<AssetsInfo> assetsInfoInfo) {
        this.assetsInfoInfo = assetsInfoInfo;
    }

    public void setAndroid(HashMap<String, Object> android) {
        this.android = android;
    }

    /**
     * Overrides the parsed "ShowRaiseClaim" value for this instance only.
     */
    public void setShowRaiseClaim(boolean showRaiseClaim) {
        ShowRaiseClaim = showRaiseClaim;
    }

    public void setBerDocuments(ArrayList<Integer> berDocuments) {
        this.berDocuments = berDocuments;
    }

    public void setPrivacyPolicyForWarrantyRegistration(String privacyPolicyForWarrantyRegistration) {
        this.privacyPolicyForWarrantyRegistration = privacyPolicyForWarrantyRegistration;
    }

    public void setTermsForWarrantyRegistration(String termsForWarrantyRegistration) {
        this.termsForWarrantyRegistration = termsForWarrantyRegistration;
    }

    public void setWarrantyDisclaimerHeader(String warrantyDisclaimerHeader) {
        this.warrantyDisclaimerHeader = warrantyDisclaimerHeader;
    }

    public void setWarrantyDisclaimerDescription(String warrantyDisclaimerDescription) {
        this.warrantyDisclaimerDescription = warrantyDisclaimerDescription;
    }

    /**
     * Accepts any int, including 0 or a negative value, with no check against the 500 default.
     */
    public void setMinimumInvoiceValue(int minimumInvoiceValue) {
        this.minimumInvoiceValue = minimumInvoiceValue;
    }

    public void setCountryDatalist(ArrayList<Country> countryDatalist) {
        this.countryDatalist = countryDatalist;
    }

    public void setCountryBasedSupportInfo(List<BrandConnect> countryBasedSupportInfo) {
        CountryBasedSupportInfo = countryBasedSupportInfo;
    }

    public HashMap<String, RatingDisclaimer> getRatingDisclaimers() {
        return ratingDisclaimers;
    }

    public void setRatingDisclaimers(HashMap<String, RatingDisclaimer> ratingDisclaimers) {
        this.ratingDisclaimers = ratingDisclaimers;
    }

    public String getSupportEmail() {
        return supportEmail;
    }

    public void setSupportEmail(String supportEmail) {
        this.supportEmail = supportEmail;
    }

    public boolean isShowAlrelioGuide() {
        return showAlrelioGuide;
    }

    public void setShowAlrelioGuide(boolean showAlrelioGuide) {
        this.showAlrelioGuide = showAlrelioGuide;
    }

    public void setApplicationIDs(String[] applicationIDs) {
        this.applicationIDs = applicationIDs;
    }

    public void setBrands(ArrayList<Integer> brands) {
        this.brands = brands;
    }

    public void setDiagnosisConfig(HashMap<String, ConfigEvent> diagnosisConfig) {
        this.diagnosisConfig = diagnosisConfig;
    }

    public void setDistances(ArrayList<Distance> distances) {
        this.distances = distances;
    }

    public void setFeedbackOptions(ArrayList<String[]> feedbackOptions) {
        this.feedbackOptions = feedbackOptions;
    }

    public void setKotakPlanModels(String[] kotakPlanModels) {
        this.kotakPlanModels = kotakPlanModels;
    }

    public void setProductSubCategorybucket(String productSubCategorybucket) {
        ProductSubCategorybucket = productSubCategorybucket;
    }

    public void setServiceFeedbackList(HashMap<Integer, ArrayList<ServiceFeedback>> serviceFeedbackList) {
        this.serviceFeedbackList = serviceFeedbackList;
    }

    /**
     * Can switch the option off even though the parsed default is true.
     */
    public void setShowCallOTP(boolean showCallOTP) {
        this.showCallOTP = showCallOTP;
    }

    public void setShowFindRetailLocation(boolean showFindRetailLocation) {
        this.showFindRetailLocation = showFindRetailLocation;
    }

    public void setShowFindServiceCenter(boolean showFindServiceCenter) {
        this.showFindServiceCenter = showFindServiceCenter;
    }

    public void setShowInstallAndDemo(boolean showInstallAndDemo) {
        this.showInstallAndDemo = showInstallAndDemo;
    }

    public void setShowNormalRepairOptions(boolean showNormalRepairOptions) {
        this.showNormalRepairOptions = showNormalRepairOptions;
    }

    /**
     * Replaces the value that came from FeatureFlags or the JSON, and the flag is not consulted
     * again afterwards.
     */
    public void setShowRepairOptions(boolean showRepairOptions) {
        this.showRepairOptions = showRepairOptions;
    }

    public void setShowServiceEstimator(boolean showServiceEstimator) {
        this.showServiceEstimator = showServiceEstimator;
    }

    /**
     * Like the other setters, this only assigns the field. Nothing is re-parsed or re-serialised.
     */
    public void setShowServicing(boolean showServicing) {
        this.showServicing = showServicing;
    }
}
