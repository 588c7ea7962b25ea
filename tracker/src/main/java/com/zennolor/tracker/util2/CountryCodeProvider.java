/*
 * Supplies a fixed table of seventeen dialling countries, each with a dial code, an allowed
 * local-number length range, an ISO short code and a flag drawable, held by one lazily created
 * instance. populateCountries fixes the list order, and every array getter, every index lookup and
 * the India fallback at index 2 rely on it. So a position in getCountryNames matches the same
 * position in getCountryCodes and getFlagIcons. Phone input is checked by isValidPhoneNumber, or
 * by getPhoneValidationError when a message is needed; both run the same checks in the same order.
 * Country names shown to the user are translated into the language stored in preferences.
 */
package com.zennolor.tracker.util2;

import com.zennolor.tracker.MyApplication;
import com.zennolor.tracker.R;
import com.zennolor.tracker.data.model.CountryModal;
import com.zennolor.tracker.util.PreferenceHelper;

import java.util.ArrayList;
import java.util.Locale;

public class CountryCodeProvider {
    /**
     * Created by the first getInstance call and returned by every later call.
     */
    private static CountryCodeProvider instance;
    /**
     * Filled once in the constructor; its order is the index space shared by every array getter
     * and index lookup.
     */
    private ArrayList<CountryModal> countries;

    /**
     * Bounds are inclusive and every character counts, separators included. For India (10 to 10),
     * ten digits pass, but the same digits with one space fail at length 11.
     */
    private boolean isValidLength(String phoneNumber, CountryModal modal) {
        return phoneNumber != null && phoneNumber.length() >= modal.getMinLength() &&
                phoneNumber.length() <= modal.getMaxLength();
    }

    /**
     * Each create method builds one entry the same way. The short code comes from matching the
     * English name against ISO country names and is empty when nothing matches.
     */
    private CountryModal createAustralia() {
        CountryModal modal = new CountryModal();
        modal.setCountryName("Australia");
        modal.setCode("+61");
        modal.setMinLength(9);
        modal.setMaxLength(9);
        modal.setShortCode(getCountryCodeFromName(modal.getCountryName()));
        modal.setIcon(R.drawable.flag_au);
        return modal;
    }

    /**
     * Returns the list field itself, so every lookup here walks entries in populate order.
     */
    private ArrayList<CountryModal> getCountries() {
        return countries;
    }

    private CountryModal createIndia() {
        CountryModal modal = new CountryModal();
        modal.setCountryName("India");
        modal.setCode("+91");
        modal.setMinLength(10);
        modal.setMaxLength(10);
        modal.setShortCode(getCountryCodeFromName(modal.getCountryName()));
        modal.setIcon(R.drawable.flag_in);
        return modal;
    }

    private CountryModal createIndonesia() {
        CountryModal modal = new CountryModal();
        modal.setCountryName("Indonesia");
        modal.setCode("+62");
        modal.setMinLength(9);
        modal.setMaxLength(10);
        modal.setShortCode(getCountryCodeFromName(modal.getCountryName()));
        modal.setIcon(R.drawable.flag_id);
        return modal;
    }

    /**
     * Private, so instances come only from getInstance; the list is filled before any lookup can
     * run.
     */
    private CountryCodeProvider() {
        countries = new ArrayList<>();
        populateCountries();
    }
    public static CountryCodeProvider getInstance() {
        if (instance == null) {
            instance = new CountryCodeProvider();
        }
        return instance;
    }

    private CountryModal createJapan() {
        CountryModal modal = new CountryModal();
        modal.setCountryName("Japan");
        modal.setCode("+81");
        modal.setMinLength(9);
        modal.setMaxLength(11);
        modal.setShortCode(getCountryCodeFromName(modal.getCountryName()));
        modal.setIcon(R.drawable.flag_jp);
        return modal;
    }

    private CountryModal createKuwait() {
        CountryModal modal = new CountryModal();
        modal.setCountryName("Kuwait");
        modal.setCode("+965");
        modal.setMinLength(8);
        modal.setMaxLength(8);
        modal.setShortCode(getCountryCodeFromName(modal.getCountryName()));
        modal.setIcon(R.drawable.flag_kw);
        return modal;
    }

    private CountryModal createMalaysia() {
        CountryModal modal = new CountryModal();
        modal.setCountryName("Malaysia");
        modal.setCode("+60");
        modal.setMinLength(7);
        modal.setMaxLength(10);
        modal.setShortCode(getCountryCodeFromName(modal.getCountryName()));
        modal.setIcon(R.drawable.flag_my);
        return modal;
    }

    private CountryModal createOman() {
        CountryModal modal = new CountryModal();
        modal.setCountryName("Oman");
        modal.setCode("+968");
        modal.setMinLength(8);
        modal.setMaxLength(8);
        modal.setShortCode(getCountryCodeFromName(modal.getCountryName()));
        modal.setIcon(R.drawable.flag_om);
        return modal;
    }

    private CountryModal createPhilippines() {
        CountryModal modal = new CountryModal();
        modal.setCountryName("Philippines");
        modal.setCode("+63");
        modal.setMinLength(10);
        modal.setMaxLength(10);
        modal.setShortCode(getCountryCodeFromName(modal.getCountryName()));
        modal.setIcon(R.drawable.flag_ph);
        return modal;
    }

    private CountryModal createQatar() {
        CountryModal modal = new CountryModal();
        modal.setCountryName("Qatar");
        modal.setCode("+974");
        modal.setMinLength(8);
        modal.setMaxLength(8);
        modal.setShortCode(getCountryCodeFromName(modal.getCountryName()));
        modal.setIcon(R.drawable.flag_qa);
        return modal;
    }

    private CountryModal createSaudiArabia() {
        CountryModal modal = new CountryModal();
        modal.setCountryName("Saudi Arabia");
        modal.setCode("+966");
        modal.setMinLength(9);
        modal.setMaxLength(9);
        modal.setShortCode(getCountryCodeFromName(modal.getCountryName()));
        modal.setIcon(R.drawable.flag_sa);
        return modal;
    }

    private CountryModal createSingapore() {
        CountryModal modal = new CountryModal();
        modal.setCountryName("Singapore");
        modal.setCode("+65");
        modal.setMinLength(8);
        modal.setMaxLength(8);
        modal.setShortCode(getCountryCodeFromName(modal.getCountryName()));
        modal.setIcon(R.drawable.flag_sg);
        return modal;
    }

    private CountryModal createSouthKorea() {
        CountryModal modal = new CountryModal();
        modal.setCountryName("South Korea");
        modal.setCode("+82");
        modal.setMinLength(8);
        modal.setMaxLength(10);
        modal.setShortCode(getCountryCodeFromName(modal.getCountryName()));
        modal.setIcon(R.drawable.flag_kr);
        return modal;
    }

    private CountryModal createTaiwan() {
        CountryModal modal = new CountryModal();
        modal.setCountryName("Taiwan");
        modal.setCode("+886");
        modal.setMinLength(9);
        modal.setMaxLength(9);
        modal.setShortCode(getCountryCodeFromName(modal.getCountryName()));
        modal.setIcon(R.drawable.flag_tw);
        return modal;
    }

    private CountryModal createThailand() {
        CountryModal modal = new CountryModal();
        modal.setCountryName("Thailand");
        modal.setCode("+66");
        modal.setMinLength(8);
        modal.setMaxLength(10);
        modal.setShortCode(getCountryCodeFromName(modal.getCountryName()));
        modal.setIcon(R.drawable.flag_th);
        return modal;
    }

    private CountryModal createUnitedArabEmirates() {
        CountryModal modal = new CountryModal();
        modal.setCountryName("United Arab Emirates");
        modal.setCode("+971");
        modal.setMinLength(9);
        modal.setMaxLength(9);
        modal.setShortCode(getCountryCodeFromName(modal.getCountryName()));
        modal.setIcon(R.drawable.flag_ae);
        return modal;
    }

    private CountryModal createVietnam() {
        CountryModal modal = new CountryModal();
        modal.setCountryName("Vietnam");
        modal.setCode("+84");
        modal.setMinLength(9);
        modal.setMaxLength(10);
        modal.setShortCode(getCountryCodeFromName(modal.getCountryName()));
        modal.setIcon(R.drawable.flag_vn);
        return modal;
    }

    /**
     * The order here fixes every index, and India must stay third for getDefaultIndex.
     * findCountryByPhone takes the first code that prefixes its input. No code in this list is a
     * prefix of another, so the order does not change that result.
     */
    private void populateCountries() {
        countries.add(createAustralia());
        countries.add(createHongKong());
        countries.add(createIndia());
        countries.add(createIndonesia());
        countries.add(createJapan());
        countries.add(createKuwait());
        countries.add(createMalaysia());
        countries.add(createOman());
        countries.add(createPhilippines());
        countries.add(createQatar());
        countries.add(createSaudiArabia());
        countries.add(createSingapore());
        countries.add(createSouthKorea());
        countries.add(createTaiwan());
        countries.add(createThailand());
        countries.add(createUnitedArabEmirates());
        countries.add(createVietnam());
    }

    /**
     * Uses the same order as getCountryNames and getCountryCodes, so index i of each array
     * describes the same country.
     */
    public int[] getFlagIcons() {
        int[] icons = new int[getCountries().size()];
        int index = 0;
        for (CountryModal modal : getCountries()) {
            icons[index] = modal.getIcon();
            index++;
        }
        return icons;
    }

    /**
     * The checks short-circuit left to right. By the time findCountryByPhone runs, the code
     * matches an entry exactly, so it returns that entry. For example, ("+91", ten digits) is
     * true, ("91", ...) fails the plus check, and ("+1", ...) fails the known-code check.
     */
    public boolean isValidPhoneNumber(String countryCode, String phoneNumber) {
        return hasPlusPrefix(countryCode) && isValidCountryCode(countryCode) &&
                isNonEmpty(phoneNumber) &&
                isValidLength(phoneNumber, findCountryByPhone(countryCode));
    }
    public CountryModal createHongKong() {
        CountryModal modal = new CountryModal();
        modal.setCountryName("Hong Kong");
        modal.setCode("+852");
        modal.setMinLength(8);
        modal.setMaxLength(8);
        modal.setShortCode(getCountryCodeFromName(modal.getCountryName()));
        modal.setIcon(R.drawable.flag_hk);
        return modal;
    }


    /**
     * Uses an exact string match, so surrounding spaces make a code unknown.
     */
    public boolean isValidCountryCode(String countryCode) {
        for (CountryModal modal : getCountries()) {
            if (modal.getCode().equals(countryCode)) return true;
        }
        return false;
    }

    /**
     * Whitespace-only text counts as non-empty here; isValidContactName adds the trim check.
     */
    public boolean isNonEmpty(String value) {
        return value != null && !value.isEmpty();
    }

    /**
     * Matches by prefix, so "+65" followed by eight digits resolves to Singapore. An input
     * matching nothing gets India rather than null, and a null input throws NullPointerException.
     */
    public CountryModal findCountryByPhone(String phone) {
        for (CountryModal modal : getCountries()) {
            if (phone.startsWith(modal.getCode())) {
                return modal;
            }
        }
        return getDefaultCountry();
    }


    public String[] getCountryNames() {
        String[] countryNames = new String[getCountries().size()];
        int index = 0;
        for (CountryModal modal : getCountries()) {
            countryNames[index] = modal.getCountryName();
            // Overwrites the English name just stored with its translation into the stored
            // language, or the device's language tag when none is stored. A name that no locale
            // matches becomes an empty string.
            countryNames[index] = translateCountryName(PreferenceHelper.getBlePrefs().getString("language", Locale.getDefault().toLanguageTag()), countryNames[index]);
            index++;
        }

        return countryNames;
    }

    /**
     * Returns the position of an exact code match. An unknown code yields 0, the first entry,
     * whereas indexOfShortCode falls back to getDefaultIndex.
     */
    public int indexOfCode(String code) {
        int index = 0;
        for (CountryModal modal : getCountries()) {
            if (modal.getCode().equals(code)) return index;
            index++;
        }
        return 0;
    }

    public CountryModal getDefaultCountry() {
        return getCountries().get(getDefaultIndex());
    }


    /**
     * Returns "" exactly when isValidPhoneNumber would return true. A missing plus and an unknown
     * code share one message, while an empty or wrong-length number gets the other.
     */
    public String getPhoneValidationError(String countryCode, String phoneNumber) {

        if (!hasPlusPrefix(countryCode)) {
            return MyApplication.getInstance().getString(R.string.country_code_not_valid)
                    ;
        }
        if (!isValidCountryCode(countryCode))
            return MyApplication.getInstance().getString(R.string.country_code_not_valid)
                    ;
        if (!isNonEmpty(phoneNumber) || !isValidLength(phoneNumber, findCountryByPhone(countryCode)))
            return MyApplication.getInstance().getString(R.string.phone_number_not_valid)
                    ;
        return "";
    }

    /**
     * Scans every available locale for one whose English country name equals countryName exactly,
     * case included, and returns that country's name in the requested language. Locales without a
     * country have an empty name, so they never match a non-empty one. No match returns "".
     */
    public String translateCountryName(String language, String countryName) {
        Locale locale = Locale.forLanguageTag(language);
        Locale englishLocale = Locale.forLanguageTag("en");

        for (Locale l : Locale.getAvailableLocales()) {
            String countryNameEn = l.getDisplayCountry(englishLocale);

            if (countryNameEn.equals(countryName)) {
                return l.getDisplayCountry(locale);

            }

        }
        return "";
    }

    /**
     * Expects the translated name, as produced by getCountryNames, because each entry is
     * translated before comparing. When nothing matches, India is returned.
     */
    public CountryModal findCountryByName(String countryName) {
        for (CountryModal modal : getCountries()) {
            if (translateCountryName(PreferenceHelper.getBlePrefs().getString("language", Locale.getDefault().toLanguageTag()), modal.getCountryName()).equals(countryName)) {
                return modal;
            }
        }
        return getDefaultCountry();
    }

    /**
     * Accepts a plus anywhere, not only at the start: "91+" passes here and is then rejected by
     * isValidCountryCode.
     */
    private boolean hasPlusPrefix(String countryCode) {
        return countryCode != null && !countryCode.isEmpty() && countryCode.contains("+");
    }

    /**
     * Treats the argument as a region code with no language and returns its name in the device's
     * default display language.
     */
    public String getCountryNameFromCode(String countryCode) {
        Locale l = new Locale("", countryCode);
        return l.getDisplayCountry();
    }

    /**
     * Matches exactly against the derived ISO short codes; an unknown code falls back to India's
     * index.
     */
    public int indexOfShortCode(String shortCode) {
        int index = 0;
        for (CountryModal modal : getCountries()) {
            if (modal.getShortCode().equals(shortCode)) return index;
            index++;
        }
        return getDefaultIndex();
    }

    /**
     * Compares the name, ignoring case, with each ISO two-letter code's English display name, so
     * "india" gives "IN". No match yields "", and a null name throws NullPointerException.
     */
    public String getCountryCodeFromName(String countryName) {
        String code = "";
        for (String countryCode : Locale.getISOCountries()) {
            Locale l = new Locale("en", countryCode);
            if (countryName.equalsIgnoreCase(l.getDisplayCountry(Locale.forLanguageTag("en")))) {
                return countryCode;
            }
        }
        return code;
    }
    public String[] getCountryCodes() {
        String[] countryCodes = new String[getCountries().size()];
        int index = 0;
        for (CountryModal modal : getCountries()) {
            countryCodes[index] = modal.getCode();
            index++;
        }
        return countryCodes;
    }

    // Position of India in the country list
    private int getDefaultIndex(){
        // Must follow populateCountries, because every fallback to the default country (by phone,
        // by name, by short code) reads this index.
        return 2;
    }

    /**
     * Rejects null, empty and whitespace-only names: "  " fails, while " A " passes and is left
     * untrimmed.
     */
    public boolean isValidContactName(String name) {
        return isNonEmpty(name) && !name.trim().isEmpty();
    }
}
