/*
 * Static helpers that answer feature, contact, link and country questions from the configuration
 * cached in Hawk under "appConfig". Nearly every method re-reads that entry on each call and falls
 * back to a fixed default when it or the field is absent, so the result changes as soon as a new
 * config is stored. Country data comes from a second set of Hawk keys ("currentCountry",
 * "currentCountryData", "currentCountryCode"). setCountryByRegion and initCurrentRegion write
 * those keys, and getCurrentCountry, the phone-length checks and the country getters read them.
 * Country selection should therefore run after the config with its country list is stored, and
 * before the country-based getters are relied on.
 */
package alrelio.android.consumer.util;

import android.content.Context;
import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import alrelio.android.consumer.R;
import app.injection.country.model.Country;

import alrelio.android.consumer.addDevice.gsx.model.ProductSearchResult;
import alrelio.android.consumer.common.constants.AppConstants;
import alrelio.android.consumer.common.constants.FeatureFlags;
import alrelio.android.consumer.data.models.AboutUsInfoItem;
import alrelio.android.consumer.data.models.Brand;
import alrelio.android.consumer.data.models.BrandConnect;
import alrelio.android.consumer.data.models.Config;
import alrelio.android.consumer.data.models.Distance;
import alrelio.android.consumer.data.models.ProductSubCategory;
import alrelio.android.consumer.data.models.RatingDisclaimer;
import alrelio.android.consumer.service.models.track.ServiceFeedback;

//collection of helper methods to get config values
public class AppConfigHelper {

    /**
     * Fallback brand list returned by getBrandsForCategory for categories with no brand list; it
     * is shared static state and is only read here.
     */
    private static final ArrayList<Brand> allBrands = new ArrayList<>();

    /**
     * Reads a key from the Android-specific config map. It returns "" when the config or map is
     * missing, the key is absent, or the stored value is not a String.
     */
    public static String getPincodeSubstringRegex() {
        Config config = (Config) Hawk.get("appConfig");
        if(config!=null) {
            HashMap<String, Object> configs = config.getAndroid();
            if (config.getAndroid() != null && configs.containsKey("pincodeSubstringRegex")) {
                Object value = configs.get("pincodeSubstringRegex");
                if (value instanceof String) {
                    return (String) configs.get("pincodeSubstringRegex");
                }
            }
        }
        return "";
    }

    /**
     * Prefers the cached Country object. Otherwise it scans the config's country list for the id
     * stored under "currentCountryData", where a missing id reads as 0. Returns null when neither
     * lookup finds a country.
     */
    private static Country getCurrentCountry() {
        Country currentCountry = Hawk.get("currentCountry");
        if (currentCountry != null) {
            return currentCountry;
        }else{
            ArrayList<Country> countryList = getCountryDataList();
            if (countryList != null && countryList.size() != 0) {
                for (Country countryData : countryList) {
                    // The first non-null entry whose id equals the stored id wins; null list
                    // entries are skipped.
                    if (countryData != null && countryData.getId() == Hawk.get("currentCountryData", 0)) {
                        return countryData;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Only the raw stored code, which may be null or empty; the public getters below add the
     * defaults.
     */
    private static String getCurrentCountryCode() {
        return Hawk.get("currentCountryCode");
    }

    /**
     * Same lookup as getPincodeSubstringRegex but for the "pincodeRegex" key, with the same ""
     * result on any missing or non-String value.
     */
    public static String getPincodeRegex() {
        Config config = (Config) Hawk.get("appConfig");
        if(config!=null){
            HashMap<String, Object> configs = config.getAndroid();
            if (config.getAndroid()!=null && configs.containsKey("pincodeRegex")) {
                Object value = configs.get("pincodeRegex");
                if (value instanceof String) {
                    return (String) configs.get("pincodeRegex");
                }
            }
        }
        return "";
    }


    /**
     * Returns false until a config has been stored; after that the separately stored flag decides,
     * defaulting to true when it was never written.
     */
    public static boolean isGooglePlayServicesAllowed() {
        Config config = Hawk.get("appConfig");
        if (config == null) {
            return false;
        }
        return Hawk.get("isGooglePlayServicesAllowed", true);
    }


    public static String getTermsUrl() {
        Config config = Hawk.get("appConfig");
        if (config != null) {
            return config.getTerms();
        }
        return "";
    }

    public static String getPrivacyUrl() {
        Config config = Hawk.get("appConfig");
        if (config != null) {
            return config.getPrivacy();
        }
        return "";
    }

    /**
     * Only the first distance entry is consulted. A zero multiplier there is ignored, so a config
     * with distances [0.0] still yields 1, while [0.62] yields 0.62.
     */
    public static float getDistanceMultiplier() {
        Config config = Hawk.get("appConfig");
        float multiplier = 1;

        if (config != null && config.getDistances() != null && !config.getDistances().isEmpty()
                && config.getDistances().get(0).getMultiplier() != 0f) {
            multiplier = config.getDistances().get(0).getMultiplier();
        }
        return multiplier;
    }

    /**
     * Uses the first distance entry's display name when the distance list is non-empty; otherwise
     * "km".
     */
    public static String getDistanceUnit() {
        Config config = Hawk.get("appConfig");
        String distanceUnit = "km";

        if (config != null && !DefaultValue.of(config.getDistances(), new ArrayList<Distance>()).get().isEmpty()) {
            distanceUnit = config.getDistances().get(0).getDisplayName();
        }
        return distanceUnit;
    }

    /**
     * An empty or null configured address falls back to the built-in support address.
     */
    public static String getSupportEmail() {
        Config config = Hawk.get("appConfig");
        if (config != null && !TextUtils.isEmpty(config.getSupportEmail())) {
            return config.getSupportEmail();
        }
        return "support@provider.example";
    }

    /**
     * Returns "" only when no config is stored; otherwise whatever the config holds, which may
     * itself be null.
     */
    public static String getS3BaseUrl() {
        Config config = Hawk.get("appConfig");
        return config == null ? "" : config.getS3baseUrl();
    }

    public static String getBrandBucket() {
        Config config = Hawk.get("appConfig");
        return config == null ? "" : config.getBrandBucket();
    }

    /**
     * The string phones array takes precedence over the numeric phone array, which is consulted
     * only when phones is null. With phones = ["1"] and phone = [1, 2], the result is false.
     */
    public static boolean hasMultiplePhones() {
        Config config = Hawk.get("appConfig");
        boolean hasMultiple = false;
        if (config != null && config.getBrandConnect() != null) {
            if (config.getBrandConnect().getPhones() != null) {
                hasMultiple = config.getBrandConnect().getPhones().length > 1;
            } else if (config.getBrandConnect().getPhone() != null) {
                hasMultiple = config.getBrandConnect().getPhone().length > 1;
            }
        }
        return hasMultiple;
    }

    /**
     * True only when the brand-connect email array holds two or more entries.
     */
    public static boolean hasMultipleEmails() {
        Config config = Hawk.get("appConfig");
        boolean hasMultiple = false;
        if (config != null && config.getBrandConnect() != null && config.getBrandConnect().getEmail() != null) {
            hasMultiple = config.getBrandConnect().getEmail().length > 1;
        }
        return hasMultiple;
    }

    /**
     * Always returns a new mutable list, empty when nothing is configured. String phones are
     * copied as-is; numeric phones are converted with Long.toString, so leading zeros are not
     * present in those.
     */
    public static List<String> getBrandConnectPhones() {
        List<String> numbersList = new ArrayList<>();
        Config config = Hawk.get("appConfig");
        if (config != null) {
            BrandConnect brandConnect = config.getBrandConnect();
            if (brandConnect != null) {
                if (brandConnect.getPhones() != null) {
                    numbersList.addAll(Arrays.asList(brandConnect.getPhones()));
                } else if (brandConnect.getPhone() != null) {
                    // Numeric form of the contact phones, used only when the string array is null.
                    long[] oldNumbers = brandConnect.getPhone();
                    for (long oldNumber : oldNumbers) {
                        numbersList.add(Long.toString(oldNumber));
                    }
                }
            }
        }
        return numbersList;
    }


    /**
     * Always a new list, so callers may modify it without touching the cached config.
     */
    public static List<String> getBrandConnectEmails() {
        List<String> emailsList = new ArrayList<>();
        Config config = Hawk.get("appConfig");
        if (config != null) {
            BrandConnect brandConnect = config.getBrandConnect();
            if (brandConnect != null && brandConnect.getEmail() != null) {
                emailsList.addAll(Arrays.asList(brandConnect.getEmail()));
            }
        }
        return emailsList;
    }

    /**
     * Uses the same phones-before-phone precedence, but skips an empty array rather than stopping
     * at it. With phones = [] and phone = [12345], the result is "12345".
     */
    public static String getPrimaryContactNumber() {
        Config config = Hawk.get("appConfig");
        if (config != null) {
            BrandConnect brandConnect = config.getBrandConnect();
            if (brandConnect != null) {
                if (brandConnect.getPhones() != null && brandConnect.getPhones().length > 0) {
                    return brandConnect.getPhones()[0];
                } else if (brandConnect.getPhone() != null && brandConnect.getPhone().length > 0) {
                    return Long.toString(brandConnect.getPhone()[0]);
                }
            }
            // Reached when brand connect is absent or both phone arrays are null or empty; the
            // call-centre number is formatted as a decimal string.
            return Long.toString(config.getCallCenterNumber());
        }
        return "";
    }

    public static boolean shouldShowFaqs() {
        Config config = Hawk.get("appConfig");
        return config != null && config.isShowFAQs();
    }

    /**
     * Returns the config's own list when present, so changes made by the caller affect the cached
     * object for this config instance.
     */
    public static ArrayList<AboutUsInfoItem> getAboutUsInfo() {
        Config config = Hawk.get("appConfig");
        ArrayList<AboutUsInfoItem> aboutUsList;
        if (config != null && config.getInfo() != null) {
            aboutUsList = config.getInfo();
        } else {
            aboutUsList = new ArrayList<>();
        }
        return aboutUsList;
    }

    public static String getAboutText() {
        Config config = Hawk.get("appConfig");
        String aboutText;
        if (config != null && config.getAboutAlrelio() != null) {
            aboutText = config.getAboutAlrelio();
        } else {
            aboutText = "";
        }
        return aboutText;
    }

    public static String getWarrantyDisclaimerHeader() {
        Config config = Hawk.get("appConfig");
        String disclaimerHeader;
        if (config != null && config.getWarrantyDisclaimerHeader() != null) {
            disclaimerHeader = config.getWarrantyDisclaimerHeader();
        } else {
            disclaimerHeader = "";
        }
        return disclaimerHeader;
    }

    public static String getWarrantyDisclaimerDescription() {
        Config config = Hawk.get("appConfig");
        String disclaimerDesc;
        if (config != null && config.getWarrantyDisclaimerDescription() != null) {
            disclaimerDesc = config.getWarrantyDisclaimerDescription();
        } else {
            disclaimerDesc = "";
        }
        return disclaimerDesc;
    }

    public static boolean shouldShowRepairOptions() {
        Config config = Hawk.get("appConfig");
        return config != null && config.isShowRepairOptions();
    }

    public static boolean shouldShowInstallAndDemo() {
        Config config = Hawk.get("appConfig");
        return config != null && config.isShowInstallAndDemo();
    }

    public static boolean shouldShowServicing() {
        Config config = Hawk.get("appConfig");
        return config != null && config.isShowServicing();
    }

    public static boolean shouldShowServiceEstimator() {
        Config config = Hawk.get("appConfig");
        return config != null && config.isShowServiceEstimator();
    }

    /**
     * Looks up feedback options by service id and falls back to the entry under key 0. When
     * neither key exists, HashMap.get returns null, so callers can receive null here. An empty
     * list is returned only when the config or the map is missing.
     */
    public static ArrayList<ServiceFeedback> getServiceFeedback(int serviceId) {
        ArrayList<ServiceFeedback> serviceFeedbackList = new ArrayList<>();
        Config config = Hawk.get("appConfig");
        if (config != null) {
            HashMap<Integer, ArrayList<ServiceFeedback>> serviceFeedbackMapList = config.getServiceFeedbackList();
            if (serviceFeedbackMapList != null) {
                if (serviceFeedbackMapList.containsKey(serviceId)) {
                    serviceFeedbackList = serviceFeedbackMapList.get(serviceId);
                } else {
                    // Key 0 acts as the shared default set for service ids with no entry of their
                    // own.
                    serviceFeedbackList = serviceFeedbackMapList.get(0);
                }
            }
        }
        return serviceFeedbackList;
    }

    public static boolean shouldShowFindServiceCenter() {
        Config config = Hawk.get("appConfig");
        return config != null && config.isShowFindServiceCenter();
    }

    /**
     * Membership test of the id against the config's brand list; false while no config or brand
     * list is stored.
     */
    public static boolean isBrandSupported(int brandId) {
        Config config = Hawk.get("appConfig");
        return config != null && config.getBrands() != null && config.getBrands().contains(brandId);
    }

    public static boolean shouldShowFindRetailLocation() {
        Config config = Hawk.get("appConfig");
        return config != null && config.isShowFindRetailLocation();
    }

    public static boolean shouldShowCallOtp() {
        Config config = Hawk.get("appConfig");
        return config != null && config.isShowCallOTP();
    }

    public static boolean isProductRequiredForServiceCenter() {
        Config config = Hawk.get("appConfig");
        return config != null && config.isRequireProductForFindServiceCenter();
    }

    private static String getRegionCode(Context context) {
        Locale current = context.getResources().getConfiguration().locale;
        return current.getCountry();
    }

    /**
     * Falls back to "+91" when no current country can be resolved or it has no dial code.
     */
    public static String getCountryDialCode() {
        Country country = getCurrentCountry();
        String dialingCode;
        if (country != null && country.getDialCode() != null) {
            dialingCode = country.getDialCode();
        } else {
            //default
            dialingCode = "+91";
        }
        return dialingCode;
    }

    public static String getCountryLabel() {
        Country country = getCurrentCountry();
        String label;
        if (country != null && country.getLabel() != null) {
            label = country.getLabel();
        } else {
            //default
            label = "";
        }
        return label;
    }

    /**
     * Uses the stored code and substitutes "IN" when it is null or empty.
     */
    public static String getCountryCodeOrDefault() {
        String code = getCurrentCountryCode();
        if(TextUtils.isEmpty(code)){
            code = "IN";
        }
        return code;
    }

    /**
     * Returns 0 unless a current country exists and has a non-null name, even if its id is set.
     */
    public static int getCountryId() {
        Country country = getCurrentCountry();
        if (country != null && country.getName() != null) {
            return country.getId();
        } else {
            //default
            return 0;
        }
    }

    public static String getCountryNameOrDefault() {
        Country country = getCurrentCountry();
        String name;
        if (country != null && country.getName() != null) {
            name = country.getName();
        } else {
            //default
            name = "INDIA";
        }
        return name;
    }

    /**
     * Takes the last element of the country's phone-digit list, so with [8, 10] it returns 10.
     * Without a country or with an empty list it returns 10.
     */
    public static int getMaxPhoneDigits() {
        Country country = getCurrentCountry();
        if (country == null || country.getPhoneDigits() == null || country.getPhoneDigits().isEmpty()) {
            return 10;
        } else {
            return country.getPhoneDigits().get(country.getPhoneDigits().size() - 1);
        }
    }

    public static int getMinPhoneDigits() {
        Country country = getCurrentCountry();
        if (country == null || country.getPhoneLengths() == null || country.getPhoneLengths().isEmpty()) {
            return 6;
        } else {
            // The largest: callers cap the pin code field with it, so every allowed length fits.
            return Collections.max(country.getPhoneLengths());
        }
    }

    public static String getDeviceLanguage() {
        if (Locale.getDefault().getLanguage() != null) {
            return Locale.getDefault().getLanguage();
        }
        //return default language
        return "en";
    }

    /**
     * Builds an alternation of exact digit counts anchored at the end. Lengths [6, 8] give
     * "(?:\d{6}|\d{8})$". Without a country or length list, the fallback "(\d{6})" carries no end
     * anchor.
     */
    public static String getPhoneNumberRegex() {
        Country country = getCurrentCountry();
        if (country == null || country.getPhoneLengths() == null) {
            return "(\\d{6})";
        }
        ArrayList<Integer> digits = country.getPhoneLengths();
        // The non-capturing group keeps the alternation inside a single group, so the trailing "$"
        // applies to every alternative.
        StringBuilder builder = new StringBuilder("(?:");
        for (int i = 0, size = digits.size(); i < size; i++) {
            int digit = digits.get(i);
            builder.append("\\d{").append(String.valueOf(digit)).append("}");
            // A separator is added between entries only, never after the last.
            if (i != size - 1) {
                builder.append("|");
            }
        }
        builder.append(")$");
        return builder.toString();
    }

    /**
     * Unlike the other show-flags, a missing config means true here.
     */
    public static boolean shouldShowNormalRepairOptions() {
        //by default return true
        Config config = Hawk.get("appConfig");
        return config == null || config.isShowNormalRepairOptions();
    }

    /**
     * A configured value of 0 is treated as unset, so the result is never 0; it is the configured
     * value or 500.
     */
    public static int getMinimumInvoiceValue() {
        Config config = Hawk.get("appConfig");
        if (config != null && config.getMinimumInvoiceValue() != 0) {
            return config.getMinimumInvoiceValue();
        }
        //default
        return 500;
    }

    /**
     * A missing config, missing brand connect, or empty brand name all yield "Us".
     */
    public static String getBrandConnectName() {
        Config config = Hawk.get("appConfig");
        if (config == null || config.getBrandConnect() == null || TextUtils.isEmpty(config.getBrandConnect().getBrandName())) {
            return "Us";
        }
        return config.getBrandConnect().getBrandName();
    }

    public static ArrayList<ProductSearchResult> getSerialImeiHelpContent() {
        Config config = Hawk.get("appConfig");
        ArrayList<ProductSearchResult> serialImeiHelpContent;
        if (config != null && config.getSerialImeiHelpContent() != null) {
            serialImeiHelpContent = config.getSerialImeiHelpContent();
        } else {
            serialImeiHelpContent = new ArrayList<>();
        }
        return serialImeiHelpContent;
    }

    /**
     * Builds a fresh list of distinct brand ids across all configured product categories, in
     * first-seen order. It returns an empty list when there is no config or product list.
     */
    public static ArrayList<Integer> getBrandIdsFromProducts() {
        ArrayList<Integer> brandIds = new ArrayList<>();
        Config config = Hawk.get("appConfig");
        if(config == null || config.getProducts() == null){
            return brandIds;
        }
        ArrayList<ProductSubCategory> productSubCategories = config.getProducts();
        // collects the brand ids of the brands of every configured product category
        Flowable.fromIterable(productSubCategories).map(category -> getBrandsForCategory((ProductSubCategory) category)).flatMapIterable(AppConfigHelper::flattenList).map(brand -> ((Brand) brand).getBrandID()).distinct().subscribe(brandIds::add);
        return brandIds;
    }

    public static ArrayList<Integer> getBerDocuments() {
        Config config = Hawk.get("appConfig");
        if (config != null && config.getBerDocuments() != null) {
            return config.getBerDocuments();
        }
        return new ArrayList<>();
    }

    public static String[] getPlanModels() {
        Config config = Hawk.get("appConfig");
        if (config != null && config.getKotakPlanModels() != null) {
            return config.getKotakPlanModels();
        }
        return new String[]{};
    }

    public static String getWarrantyInfoUrl() {
        Config config = Hawk.get("appConfig");
        if (config != null && config.getTenorWarranty() != null) {
            return config.getTenorWarranty();
        }
        return "https://provider.example/partner-warranty/?mobile-tab";
    }


    public static ArrayList<ProductSubCategory> getProducts() {
        Config config = Hawk.get("appConfig");
        if (config != null && config.getProducts() != null) {
            return config.getProducts();
        }
        return new ArrayList<>();
    }

    /**
     * Falls back to the package list in AppConstants when the config does not supply application
     * ids.
     */
    public static String[] getApplicationIds() {
        Config config = Hawk.get("appConfig");
        if (config != null && config.getApplicationIDs() != null) {
            return config.getApplicationIDs();
        } else
            return AppConstants.consumerPackages;
    }


    public static String getPrivacyPolicyUrlForWarranty() {
        Config config = Hawk.get("appConfig");
        if (config != null && !TextUtils.isEmpty(config.getPrivacyPolicyForWarrantyRegistration())) {
            return config.getPrivacyPolicyForWarrantyRegistration();
        } else
            return "https://provider.example/partner-privacy-policy/?mobile-tab";
    }

    public static String getTermsUrlForWarranty() {
        Config config = Hawk.get("appConfig");
        if (config != null && !TextUtils.isEmpty(config.getTermsForWarrantyRegistration())) {
            return config.getTermsForWarrantyRegistration();
        } else
            return "https://provider.example/termsandconditions/terms-license-eula/?mobile-tab";
    }


    /**
     * When a config exists, its country list is returned as-is and may be null. The empty list is
     * returned only when no config is stored, which is why callers test for both null and empty.
     */
    public static ArrayList<Country> getCountryDataList() {
        ArrayList<Country> countryDataList = new ArrayList<>();
        Config config = Hawk.get("appConfig");
        return config != null ? config.getCountryDatalist() : countryDataList;
    }

    /**
     * The first configured brand-connect email wins; otherwise the app string resource is used, so
     * a Context is required.
     */
    public static String getContactEmail(Context context) {
        Config config = Hawk.get("appConfig");
        if (config != null) {
            BrandConnect brandConnect = config.getBrandConnect();
            if (brandConnect != null && brandConnect.getEmail()!=null && brandConnect.getEmail().length > 0) {
                return brandConnect.getEmail()[0];
            }
        }
        return context.getString(R.string.serv_alrelio_email);
    }

    /**
     * Derives the region from the resources' configured locale and selects the matching country,
     * writing the fallback keys when no country list exists.
     */
    public static void initCurrentRegion(Context context) {
        final String currentRegionCode = AppConfigHelper.getRegionCode(context);
        Logger.d((Object) ("currentRegionCode " + currentRegionCode));
        setCountryByRegion(currentRegionCode, true);
    }

    /**
     * A null region leaves stored state untouched. An empty or missing country list writes the
     * fallback id and code only when storeDefault is true. Otherwise a country is always chosen:
     * the first case-insensitive code match, else an "IN" entry, else the first entry.
     * storeDefault has no effect once a country list is present.
     */
    public static void setCountryByRegion(String currentRegionCode, boolean storeDefault) {
        if (currentRegionCode == null) {
            return;
        }
        ArrayList<Country> countryList = getCountryDataList();
        // This branch writes only the id and code keys and not the "currentCountry" object.
        // getCurrentCountry then falls back to looking the id up in the country list.
        if (countryList == null || countryList.size() == 0) {
            if (storeDefault) {
                Hawk.put("currentCountryData", 105);
                Hawk.put("currentCountryCode", "IN");
            }
            return;
        }
        Country defaultCountryData = null;
        // Returning on the first match means an earlier "IN" entry is ignored once a real match is
        // found.
        for (Country countryData : countryList) {
            if (countryData.getCode() != null && countryData.getCode().equalsIgnoreCase(currentRegionCode)) {
                setCurrentCountry(countryData);
                return;
            } else if ("IN".equalsIgnoreCase(countryData.getCode())) {
                defaultCountryData = countryData;
            }
        }
        // Region "FR" with entries [US, IN] selects IN; with entries [US, DE] it selects US.
        if (defaultCountryData == null) {
            defaultCountryData = countryList.get(0);
        }
        setCurrentCountry(defaultCountryData);
    }


    /**
     * All three country keys are written together so that the object, id and code lookups stay in
     * agreement.
     */
    private static void setCurrentCountry(Country countryData) {
        Hawk.put("currentCountry", countryData);
        Hawk.put("currentCountryData", countryData.getId());
        Hawk.put("currentCountryCode", countryData.getCode());
    }

    /**
     * get current country code
     */
    public static String getCountryCodeOrLocale(boolean checkLocale) {
        // A stored code is returned unchanged. When it is empty, checkLocale chooses between the
        // device default locale's country, which can itself be empty, and "IN".
        String countryCode = getCurrentCountryCode();
        if (TextUtils.isEmpty(countryCode)) {
            if (checkLocale) {
                countryCode = Locale.getDefault().getCountry();
            } else {
                countryCode = "IN";
            }
        }
        return countryCode;
    }

    /**
     * Gives the brand list the Iterable type that flatMapIterable needs, so each category's brands
     * become separate items.
     */
    private static Iterable<Brand> flattenList(ArrayList<Brand> brandArrayList) throws Exception{
        return brandArrayList;
    }

    /**
     * Categories without their own brand list use the shared allBrands list.
     */
    private static ArrayList<Brand> getBrandsForCategory(ProductSubCategory productSubCategory) {
        return DefaultValue.of(productSubCategory.getBrand(), allBrands).get();
    }


    /**
     * Without a current country or a length list, only length 6 is accepted.
     */
    public static boolean isPhoneLengthSupported(int length) {
        // With a current country and length list, the result is membership in that list, so
        // lengths [6, 8] accept 8 and reject 7.
        Country country = getCurrentCountry();
        return country != null && country.getPhoneLengths() != null ? country.getPhoneLengths().contains(length) : length == 6;
    }

    /**
     * get rating disclaimer for target id
     */
    public static String getRatingDisclaimer(int targetId) {
        // Disclaimers are keyed by the target id as a decimal string. A missing key, a null entry,
        // or empty text all give "".
        Config config = Hawk.get("appConfig");
        if (config != null) {
            HashMap<String, RatingDisclaimer> ratingDisclaimerMap = config.getRatingDisclaimers();
            // When the key exists but its text is empty, control falls through to the final return
            // "".
            if (ratingDisclaimerMap != null && ratingDisclaimerMap.containsKey(String.valueOf(targetId))) {
                RatingDisclaimer ratingDisclaimer = ratingDisclaimerMap.get(String.valueOf(targetId));
                if (ratingDisclaimer != null && !TextUtils.isEmpty(ratingDisclaimer.getDisclaimerText())) {
                    return ratingDisclaimer.getDisclaimerText();
                }
            } else {
                return "";
            }
        }
        return "";
    }

    /**
     * Maps a numeric target id to a link key in the config's action-link map. The built-in URL is
     * used only when the map exists but lacks the key or holds null for it. With no config or map,
     * every id, known or not, yields "".
     */
    public static String getActionLink(int targetId) {
        String actionLink = "";
        Config config = Hawk.get("appConfig");
        if (config != null && config.getActionLinks() != null) {
            HashMap<String, Object> linksMap = config.getActionLinks();
            String defaultValue;
            // Map values are cast to String, so a non-String value under one of these keys throws
            // ClassCastException.
            switch (targetId) {
                case 16:
                    defaultValue = "https://vendor.example/de/service/my-products";
                    return linksMap.get("myDevices") != null ? (String) linksMap.get("myDevices") : defaultValue;

                case 15:
                    defaultValue = "https://vendor.example/de/service/authorization/login";
                    return linksMap.get("profile") != null ? (String) linksMap.get("profile") : defaultValue;
                case 6:
                    defaultValue = "https://vendor.example/contact";
                    return linksMap.get("getInTouch") != null ? (String) linksMap.get("getInTouch") : defaultValue;

                case 13:
                    defaultValue = "https://www.vendor.example/de/shop";
                    return linksMap.get("shop") != null ? (String) linksMap.get("shop") : defaultValue;


                case 8:
                    defaultValue = "https://community.vendor.example/t5/FAQs/tkb-p/DEtkb-fxx";
                    return linksMap.get("faq") != null ? (String) linksMap.get("faq") : defaultValue;

                case 11:
                    defaultValue = "https://community.vendor.example/";
                    return linksMap.get("community") != null ? (String) linksMap.get("community") : defaultValue;

                case 12:
                    defaultValue = "https://www.youtube.com/playlist?list=PLAYLIST_ID";
                    return linksMap.get("youtube") != null ? (String) linksMap.get("youtube") : defaultValue;

                case 17:
                    // This default and those for 18 and 19 contain %s placeholders, so callers
                    // must format them before use; case 19 takes two arguments.
                    defaultValue = "https://vendor.example/de/service/troubleshooter?p_sn=%s&sectionCodes=3";
                    return linksMap.get("getExpertHelp") != null ? (String) linksMap.get("getExpertHelp") : defaultValue;

                case 2:
                    defaultValue = "https://www.vendor.example/de/service/start/";
                    return linksMap.get("repair") != null ? (String) linksMap.get("repair") : defaultValue;

                case 18:
                    defaultValue = "https://vendor.example/de/service/my-products?p_sn=%s";
                    return linksMap.get("registerDefaultDevice") != null ? (String) linksMap.get("registerDefaultDevice") : defaultValue;

                case 19:
                    defaultValue = "https://vendor.example/de/service/troubleshooter?p_sn=%s&sectionCodes=%s";
                    return linksMap.get("repairDefaultDevice") != null ? (String) linksMap.get("repairDefaultDevice") : defaultValue;

                // Unknown target ids get "" even when a link map is present.
                default:
                    return actionLink;
            }
        }
        return actionLink;
    }

    public static boolean isBrandAvailable(int brandId) {
        Config config = Hawk.get("appConfig");
        return config != null && config.getBrands() != null && config.getBrands().contains(brandId);
    }

    /**
     * Returns membership in the country's phone-digit list; without a country or that list, it
     * checks against the single value 10.
     */
    public static boolean isServiceTypeSupported(int serviceType) {
        Country country = getCurrentCountry();
        return country != null && country.getPhoneDigits() != null ? country.getPhoneDigits().contains(serviceType) : ((List)(new ArrayList() { {this.add(10);}  })).contains(serviceType);
    }

    /**
     * The compile-time feature flag chooses between the configured brand name, which itself falls
     * back to "Us", and the app string resource.
     */
    public static String getAppName(Context context) {
        if (FeatureFlags.useBrandName) {
            return getBrandConnectName();
        } else {
            return context.getString(R.string.serv_alrelio);
        }

    }

    /**
     * When brand connect is present, its title is returned even if null; the string resource is
     * used only when config or brand connect is missing.
     */
    public static String getContactTitle(Context context) {
        Config config = Hawk.get("appConfig");
        return config != null && config.getBrandConnect() != null ? config.getBrandConnect().getTitle() : context.getString(R.string.serv_contact_us);

    }

    /**
     * False when no config is stored, like the other show-flags apart from
     * shouldShowNormalRepairOptions.
     */
    public static boolean shouldShowRaiseClaim() {
        Config config = Hawk.get("appConfig");
        return config != null && config.isShowRaiseClaim();
    }

    public static boolean shouldShowGuide() {
        Config config = Hawk.get("appConfig");
        return config != null && config.isShowAlrelioGuide();
    }

}
