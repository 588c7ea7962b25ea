/*
 * Turns the saved "language" preference into one of five supported locales and applies it to a
 * Context and to the JVM default locale. If no preference is saved, the device locale is narrowed
 * to a supported tag, and anything unsupported becomes English. applyLocale reads the tag, maps it
 * through parseLocale, then chooses between the API 24+ path and the legacy path. Both paths
 * change the given Context's shared Resources configuration; only the newer path returns a new
 * configuration context. getCurrentLocale resolves the same Locale without applying it.
 */
package com.zennolor.tracker.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

/**
 * Handles locale application for language changes.
 */
public class LocaleUtils {

    /**
     * Applies saved locale to context.
     */
    public static Context applyLocale(Context context) {
        // Matching ignores case, so a saved "ZH_cn" gives SIMPLIFIED_CHINESE, while "fr" or
        // "ja_JP" falls through to ENGLISH.
        Locale locale = parseLocale(getSavedLanguage());
        return updateContextLocale(context, locale);
    }

    /**
     * Returns saved language preference, or the normalized device language if none is saved.
     */
    private static String getSavedLanguage() {
        SharedPreferences prefs = PreferenceHelper.getBlePrefs();
        // A null default tells an absent key apart from a stored value; the device fallback below
        // is computed on each call and never written back.
        String preferred = prefs.getString("language", null);
        if (preferred == null) {
            Locale deviceLocale = Locale.getDefault();
            String deviceTag = deviceLocale.toString();
            // Locale.getDefault() is the locale last set by applyLocale, so once a locale has been
            // applied this fallback reflects it rather than the device setting.
            preferred = normalizeLanguageTag(deviceTag);
        }
        return preferred;
    }

    private static Context updateContextLocale(Context context, Locale locale) {
        String lang = locale.toString();
        unusedLanguageHook(lang);
        // createConfigurationContext exists only from API 24 (N), so older devices go through the
        // deprecated in-place update instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createConfigContext(context, locale);
        } else {
            return updateLocaleLegacy(context, locale);
        }
    }

    /**
     * Prefix test on Locale.toString(), which is case-sensitive, unlike parseLocale: "ja_JP"
     * starts with "ja" and gives "ja", "zh_CN_#Hans" gives "zh_CN", and "zh_HK" matches neither
     * Chinese tag and gives "en".
     */
    private static String normalizeLanguageTag(String languageTag) {
        if (languageTag.startsWith(Locale.SIMPLIFIED_CHINESE.toString())) {
            return Locale.SIMPLIFIED_CHINESE.toString();
        }

        if (languageTag.startsWith(Locale.TRADITIONAL_CHINESE.toString())) {
            return Locale.TRADITIONAL_CHINESE.toString();
        }

        if (languageTag.startsWith(Locale.JAPANESE.toString())) {
            return Locale.JAPANESE.toString();
        }

        if (languageTag.startsWith(Locale.KOREAN.toString())) {
            return Locale.KOREAN.toString();
        }

        return Locale.ENGLISH.toString();
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static Context createConfigContext(Context context, Locale locale) {
        // Changes the process-wide default locale, which Locale.getDefault() callers such as the
        // Geocoder setup see afterwards.
        Locale.setDefault(locale);
        Configuration config = context.getResources().getConfiguration();
        config.setLocale(locale);
        config.setLayoutDirection(locale);
        // Updating the existing Resources as well keeps the original context in step with the
        // context returned below.
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        return context.createConfigurationContext(config);
    }

    private static Context updateLocaleLegacy(Context context, Locale locale) {
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        // Before API 24 the public locale field is written directly; the same context object is
        // returned, now mutated.
        config.locale = locale;
        config.setLayoutDirection(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        return context;
    }

    /**
     * Accepts only exact, case-insensitive matches of the four non-English tags; everything else,
     * including region variants such as "ko_KR", becomes ENGLISH.
     */
    private static Locale parseLocale(String languageTag) {
        if (languageTag.equalsIgnoreCase(Locale.SIMPLIFIED_CHINESE.toString())) {
            return Locale.SIMPLIFIED_CHINESE;
        }
        if (languageTag.equalsIgnoreCase(Locale.TRADITIONAL_CHINESE.toString())) {
            return Locale.TRADITIONAL_CHINESE;
        }
        if (languageTag.equalsIgnoreCase(Locale.JAPANESE.toString())) {
            return Locale.JAPANESE;
        }
        if (languageTag.equalsIgnoreCase(Locale.KOREAN.toString())) {
            return Locale.KOREAN;
        }
        // Default to English
        return Locale.ENGLISH;
    }
    /**
     * Same resolution as applyLocale (saved tag or normalized device tag, then parseLocale), but
     * nothing is applied.
     */
    public static Locale getCurrentLocale() {
        String savedLanguage = getSavedLanguage();
        return parseLocale(savedLanguage);
    }
    private static void unusedLanguageHook(final String languageTag) {
        // Intentionally empty.
    }

}
