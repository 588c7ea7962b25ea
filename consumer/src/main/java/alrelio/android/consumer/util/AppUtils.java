/*
 * Static helpers for an Android consumer app: device-state checks (network, SIM, airplane mode,
 * location, hotspot), login-session storage, plan evaluation, money formatting by region id or
 * currency code, and toasts, dialogs and bottom sheets. The session methods share keys across Hawk
 * storage and AppPreferences. saveConsumerSession writes them, restoreSession reads them back, and
 * clearSession resets them and wipes Hawk. The only mutable static state is networkDialog, which
 * showNoInternetSheet creates and hideNoInternetSheet dismisses and clears. Support contact runs
 * showServerMessage, then onActionClicked, then contactSupport or emailSupport, ending in
 * callNumber, sendEmail or a list sheet. FeatureFlags build switches pick fonts, locales, currency
 * symbols and number patterns.
 */
package alrelio.android.consumer.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.location.LocationManager;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import alrelio.android.consumer.R;
import app.injection.country.model.Country;
import app.injection.country.model.Region;
import app.preferences.AppPreferences;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.activity.SFDevice;
import alrelio.android.consumer.common.bottomSheet.model.BottomSheetContent;
import alrelio.android.consumer.common.constants.FeatureFlags;
import alrelio.android.consumer.common.sdkInit.SDKInitActivity;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.ownership.models.ConsumerProductsResponse;
import alrelio.android.consumer.ownership.models.Product;
import alrelio.android.consumer.splash.SplashActivity;
import alrelio.android.consumer.webservice.model.AlrelioResponse;
import alrelio.consumer.models.user.AccessToken;

/**
 * Every member is static, so the class is used without an instance.
 */
public class AppUtils {

    /**
     * The one no-internet sheet shared by showNoInternetSheet and hideNoInternetSheet. It is null
     * before the first show and after each hide, which keeps this class from stacking a second
     * sheet over a visible one.
     */
    private static DiagnosisActionsDialog networkDialog;

    /**
     * Returns false for a null context or when no ConnectivityManager is available. Otherwise it
     * tries Wi-Fi isConnected(), then the mobile network in CONNECTED state, then Wi-Fi in
     * CONNECTED state, and the first hit wins.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null)
            return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null)
            return false;
        NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo != null && networkInfo.isConnected())
            return true;
        // Any exception from the later network queries is logged and turns into the false at the
        // end rather than propagating.
        try {
            networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED)
                return true;
            networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            return networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED;
        } catch (Exception e) {
            Logger.d(e.getLocalizedMessage());
        }

        return false;
    }

    /**
     * @param context current context
     * @return true if sim card is present
     */

    public static boolean hasSim(Context context) {
        // Any SIM state other than SIM_STATE_ABSENT counts as present, including locked or unknown
        // states. A missing TelephonyManager gives false, and a null context throws.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager != null && telephonyManager.getSimState() != TelephonyManager.SIM_STATE_ABSENT;
    }

    // style: 91 = light, 92 = book, 93 = medium
    private static int getFontResId(int style) {
        // In SDK mode every style maps to resource id 0, which getTypeface hands straight to
        // ResourcesCompat.getFont. applyTabTypeface catches NotFoundException and
        // NullPointerException around that call.
        if (FeatureFlags.isSdkMode) {
            return 0;
        }
        switch (style) {
            case 91:
                return R.font.light;
            case 92:
                return R.font.book;
            case 93:
                return R.font.medium;
        }
        // Any style other than 91, 92 or 93 falls back to book on alpha builds and light
        // otherwise. getFontUrl uses the same fallback, so native text and HTML text pick the same
        // face.
        if (FeatureFlags.isAlphaBuild) {
            return R.font.book;
        } else {
            return R.font.light;
        }
    }

    private static boolean hasUnactivatedPlans(ConsumerProduct product) {
        // A product qualifies only when its service request id is 0 and it carries at least one
        // ProductDetails entry. A null product throws.
        return product.getConsumerServiceRequestID() == 0 && product.getProductDetails() != null && product.getProductDetails().size() > 0;
    }

    /**
     * Check if the application is installed in the system or not
     *
     * @param context current context
     * @return true if the application is installed in the system else returns false
     */
    public static boolean isSystemApp(Context context) {
        // Reads this app's own ApplicationInfo. The two flags are OR-ed into one mask, so either a
        // preinstalled system app or an updated system app gives true.
        if (context == null)
            return false;

        try {
            final String packageName = context.getPackageName();
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo ai = packageManager.getApplicationInfo(packageName, 0);
            boolean isSystemApp = ((ai.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0);
            Logger.d("Is System App : " + isSystemApp);
            Logger.d(ai.packageName + ", isSystemApp=" + isSystemApp);
            return isSystemApp;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The string the manifest meta-data holds under key, or fallback when the meta-data has no
     * string there or this app's own package can't be read.
     */
    public static String getMetaDataString(Context context, String key, String fallback) {
        // Only NameNotFoundException is caught, so a null context still throws. A missing
        // meta-data bundle and a missing key both give the fallback.
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData != null ? metaData.getString(key, fallback) : fallback;
        } catch (PackageManager.NameNotFoundException e) {
            return fallback;
        }
    }

    public static boolean isTablet(Context context) {
        // The answer comes from a boolean resource, so the platform picks it through resource
        // qualifiers for the current configuration.
        return context.getResources().getBoolean(R.bool.serv_isOnTablet);
    }

    public static boolean isWifiHotspotEnabled(Context context) {
        // Devices without the Wi-Fi Direct feature report false at once. Otherwise the hidden
        // isWifiApEnabled method is called by reflection. Any Throwable, such as a missing method,
        // a null WifiManager or a security failure, also yields false.
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WIFI_DIRECT)) {
            WifiManager wifimanager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            try {
                Method method = wifimanager.getClass().getDeclaredMethod("isWifiApEnabled");
                method.setAccessible(true);
                return ((Boolean) method.invoke(wifimanager));
            } catch (Throwable ignored) {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * To check the status of airplane mode
     *
     * @param context current context
     * @return true if the airplane mode is on
     */
    /**
     * True when the GPS or the network location provider is on.
     */
    public static boolean isLocationEnabled(Context context) {
        // Either the GPS or the network provider being on is enough. A missing LocationManager
        // gives false.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public static boolean isAirplaneModeOn(Context context) {
        // API 17 and above read Settings.Global, and older releases read Settings.System. A
        // setting that is absent defaults to 0, which reports airplane mode as off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
        else
            return Settings.System.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;

    }

    /**
     * Compares the device default locale's country code, ignoring case, with the serv_app_language
     * string. For example, if that string were "DE", a de_DE device returns de_DE while an en_GB
     * device gets Locale.US.
     */
    public static Locale getAppLocale(final Context context) {
        final Locale appLocale = Locale.US;
        String currentCountryLocale = context.getString(R.string.serv_app_language);
        if (Locale.getDefault().getCountry() != null && Locale.getDefault().getCountry().equalsIgnoreCase(currentCountryLocale)) {
            return Locale.getDefault();
        } else
            return appLocale;
    }

    public static Dialog createLoadingDialog(Context context) {
        // Only builds the dialog, so the caller must show and dismiss it. Touches outside do not
        // cancel it, but setCancelable is left untouched, so the back key can still close it.
        final Dialog dialog = new Dialog(context, R.style.serv_DialogFullscreen);

        dialog.setContentView(R.layout.serv_loading_progress_blocker);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * The pattern is handed to DecimalFormat in formatAmount. Regions 225, 38, 57 and 233, and the
     * default on epsilon builds, get the empty pattern. Region 105 and every other region get the
     * grouped pattern.
     */
    private static String getNumberFormatPattern(int regionId) {
        switch (regionId) {
            case 105:
                return "##,##,##,###";
            case 225:
                return "";
            case 38:
                return "";
            case 57:
                return "";
            case 233:
                return "";
            default:
                if (FeatureFlags.isEpsilonBuild) {
                    return "";
                }
                return "##,##,##,###";
        }
    }

    /**
     * Returns screen height.
     */
    public static int getScreenHeight() {
        // Reads the system Resources, so the value needs no Context and comes from the default
        // display metrics.
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static String[] getDeviceIssues() {
        // The SFDevice object is read from Hawk under "SFDevice". A missing device returns an
        // empty array, and its issues pass through DefaultValue with an empty array as the
        // fallback.
        SFDevice sfDevice = (SFDevice) Hawk.get("SFDevice");
        if (sfDevice == null)
            return new String[]{};
        return DefaultValue.of(sfDevice.getIssues(), new String[]{}).get();

    }

    /**
     * Plans are scanned only for products passing hasUnactivatedPlans. A plan is kept when
     * isPlanValid accepts it and its hide-dialog flag is off, and each kept plan is logged as
     * JSON. The result is a new list, empty when nothing qualifies.
     */
    public static ArrayList<ProductDetails> getActivePlans(final ConsumerProduct product) {
        ArrayList<ProductDetails> detailsList = new ArrayList<>();

        if (hasUnactivatedPlans(product)) {
            for (ProductDetails productDetails : product.getProductDetails()) {
                if (isPlanValid(productDetails) && !productDetails.isHideDialog()) {
                    Logger.d("Plan found : " + new Gson().toJson(productDetails));
                    detailsList.add(productDetails);
                }
            }
        }
        return detailsList;
    }

    /**
     * A screen of the warranty registration flow may bring itself back to the front only while the
     * "WarrantyRegistration" step is not done.
     */
    public static boolean canRelaunchScreen(Context context) {
        return !new AppPreferences(context).isStepDone("WarrantyRegistration");
    }

    /**
     * Back pressed on a screen of the activation flow: the tracker records which screen was left.
     */
    public static void onActivationBackPressed(Context context, alrelio.android.consumer.common.analytics.CleverTapTracker tracker) {
        HashMap<String, Object> properties = new HashMap<>();
        // The "Screen" property is the simple class name of the passed context, so passing the
        // activity itself names the screen. An application context would name the application
        // class instead.
        properties.put("Screen", context.getClass().getSimpleName());
        tracker.pushEvent("Activation Back Pressed", properties, false);
    }

    public static void showNoInternetSheet(Context activity) {
        // A new sheet is built only when none exists or the previous one is not showing, so
        // repeated calls while offline leave a single sheet. It is non-cancelable, so only
        // hideNoInternetSheet closes it.
        if (networkDialog == null || !networkDialog.isShowing()) {
            BottomSheetContent sheet = new BottomSheetContent();
            sheet.setMessage(activity.getString(R.string.serv_please_connect_to_internet));
            networkDialog = new DiagnosisActionsDialog(activity, sheet, false);
            networkDialog.setCancelable(false);
            // show() can throw, for example when the activity window is gone. The failure is only
            // logged, and the stored dialog stays not-showing, so the next call builds a fresh
            // one.
            try {
                networkDialog.show();
            } catch (final Exception e) {
                Logger.d("Exception in showing the network bottomsheet");
            }
        }
    }

    /**
     * Maps region ids to locales for currency formatting. Every branch returns a non-null locale.
     * Region 105, and the default on non-epsilon builds, use a locale with an empty language and
     * country "in".
     */
    private static Locale getLocaleForCountry(int regionId) {
        switch (regionId) {
            case 233:
                //US
                return Locale.US;
            case 57:
                //GERMANY
                return Locale.GERMANY;
            case 225:
                return new Locale("tr", "TR");
            case 38:
                return Locale.CANADA;
            case 105:
                return new Locale("", "in");
            default:
                if (FeatureFlags.isEpsilonBuild)
                    return Locale.GERMANY;
                else
                    return new Locale("", "in");
        }
    }

    /**
     * Hard-coded symbols that getCurrencySymbol falls back on when the JDK yields no currency or
     * symbol for the region's locale.
     */
    private static String getCurrencySymbolFor(int regionId) {
        switch (regionId) {
            case 233:
                return "$";
            case 57:
                return "€";
            case 225:
                return "₤";
            case 38:
                return "$";
            case 105:
                return "₹";
            default:
                if (FeatureFlags.isEpsilonBuild)
                    return "€";
                else
                    return "₹";
        }
    }

    /**
     * Only the presence of the named package matters. The ApplicationInfo is fetched solely so
     * NameNotFoundException can signal absence.
     */
    public static boolean isGoogleMapsInstalled(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Starts from the standard font URLs, and each build flag that is set overwrites all three.
     * The checks run in order, so when several flags are on the last one wins. SDK mode, checked
     * last, empties all three. For example, with beta and SDK mode both on, every style returns
     * the empty string.
     */
    public static String getFontUrl(int style) {
        //DEFAULT FONT
        String bookFontUrl = "https://assets.example/fonts/standard/book.otf";
        String lightFontUrl = "https://assets.example/fonts/standard/light.otf";
        String mediumFontUrl = "https://assets.example/fonts/standard/medium.otf";

        if (FeatureFlags.isAlphaBuild) {
            lightFontUrl = "https://assets.example/fonts/alpha/light.otf";
            bookFontUrl = "https://assets.example/fonts/alpha/book.otf";
            mediumFontUrl = "https://assets.example/fonts/alpha/medium.otf";
        }
        if (FeatureFlags.isBetaBuild) {
            lightFontUrl = "https://assets.example/fonts/beta/light.otf";
            bookFontUrl = "https://assets.example/fonts/beta/book.otf";
            mediumFontUrl = "https://assets.example/fonts/beta/medium.otf";
        }
        if (FeatureFlags.isGammaBuild) {
            lightFontUrl = "https://assets.example/fonts/gamma/light.ttf";
            bookFontUrl = "https://assets.example/fonts/gamma/book.ttf";
            mediumFontUrl = "https://assets.example/fonts/gamma/medium.ttf";
        }
        if (FeatureFlags.isDeltaBuild) {
            lightFontUrl = "https://assets.example/fonts/delta/light.otf";
            bookFontUrl = "https://assets.example/fonts/delta/book.otf";
            mediumFontUrl = "https://assets.example/fonts/delta/medium.otf";
        }
        if (FeatureFlags.isEpsilonBuild) {
            lightFontUrl = "https://assets.example/fonts/epsilon/light.ttf";
            bookFontUrl = "https://assets.example/fonts/epsilon/book.ttf";
            mediumFontUrl = "https://assets.example/fonts/epsilon/medium.ttf";
        }
        if (FeatureFlags.isZetaBuild) {
            lightFontUrl = "https://assets.example/fonts/zeta/light.ttf";
            bookFontUrl = "https://assets.example/fonts/zeta/book.ttf";
            mediumFontUrl = "https://assets.example/fonts/zeta/medium.ttf";
        }
        if (FeatureFlags.isEtaBuild) {
            lightFontUrl = "https://assets.example/fonts/eta/light.ttf";
            bookFontUrl = "https://assets.example/fonts/eta/book.ttf";
            mediumFontUrl = "https://assets.example/fonts/eta/medium.ttf";
        }
        if (FeatureFlags.isThetaBuild) {
            lightFontUrl = "https://assets.example/fonts/theta/light.otf";
            bookFontUrl = "https://assets.example/fonts/theta/book.otf";
            mediumFontUrl = "https://assets.example/fonts/theta/medium.otf";
        }
        if (FeatureFlags.isIotaBuild) {
            lightFontUrl = "https://assets.example/fonts/iota/light.otf";
            bookFontUrl = "https://assets.example/fonts/iota/book.otf";
            mediumFontUrl = "https://assets.example/fonts/iota/medium.otf";
        }
        if (FeatureFlags.isSdkMode) {
            lightFontUrl = "";
            bookFontUrl = "";
            mediumFontUrl = "";
        }
        // Style codes match getFontResId: 91 is light, 92 is book and 93 is medium.
        switch (style) {
            case 91:
                return lightFontUrl;
            case 92:
                return bookFontUrl;
            case 93:
                return mediumFontUrl;

        }
        if (FeatureFlags.isAlphaBuild) {
            return bookFontUrl;
        } else {
            return lightFontUrl;
        }
    }

    /**
     * Dismiss failures are only logged. The reference is cleared in every case, so the next
     * showNoInternetSheet always builds a new sheet.
     */
    public static void hideNoInternetSheet() {
        try {
            if (networkDialog != null && networkDialog.isShowing()) {
                networkDialog.dismiss();
            }
        } catch (Exception e) {
            Logger.d("Exception in hiding the network bottomsheet");
        }
        networkDialog = null;
    }

    /**
     * Builds a mailto URI from the given address. When no app handles ACTION_SENDTO, the exception
     * is logged and the user sees nothing.
     */
    public static void sendEmail(Context context, final String emailId) {
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + emailId));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.d("Activity Not Found Exception");
        }
    }

    /**
     * Card height is a fixed fraction of the system screen width, truncated to int. For example, a
     * width of 1000 px gives 626.85, which becomes 626.
     */
    public static int getCardHeight() {
        return (int) (getScreenWidth() * 0.62685186f);
    }

    /**
     * The alwaysShowPlans flag short-circuits to true without touching the product. Otherwise the
     * product needs at least one plan from getActivePlans.
     */
    public static boolean isEligibleForPlans(ConsumerProduct product) {
        if (FeatureFlags.alwaysShowPlans) {
            return true;
        } else {
            return getActivePlans(product).size() > 0;
        }
    }

    /**
     * Prefers the JDK Currency symbol for the region's locale. The hard-coded symbol from
     * getCurrencySymbolFor is used only when the locale, currency or symbol comes back null.
     */
    private static String getCurrencySymbol(int regionId) {
        if (getLocaleForCountry(regionId) == null || Currency.getInstance(getLocaleForCountry(regionId)) == null || Currency.getInstance(getLocaleForCountry(regionId)).getSymbol() == null)
            return getCurrencySymbolFor(regionId);
        else
            return Currency.getInstance(getLocaleForCountry(regionId)).getSymbol();
    }

    /**
     * With several configured phone numbers the user picks one from a "phone" list sheet.
     * Otherwise the primary number goes to callNumber, which asks for the call permission first.
     */
    private static void contactSupport(BaseActivity activity) {
        if (AppConfigHelper.hasMultiplePhones()) {
            showListBottomSheet(activity, String.format(activity.getString(R.string.serv_call_brand), AppConfigHelper.getBrandConnectName()), AppConfigHelper.getBrandConnectPhones(), "phone");
        } else {
            callNumber(activity, AppConfigHelper.getPrimaryContactNumber());
        }
    }

    /**
     * Scans every locale NumberFormat supports and returns the first whose currency code matches,
     * ignoring case, and whose language equals serv_app_language. For example, "EUR" with language
     * "de" yields whichever German euro locale comes first in the list. It returns null for an
     * empty code or no match.
     */
    public static Locale findLocaleForCurrency(Context context, String currencyCode) {
        if (TextUtils.isEmpty(currencyCode))
            return null;
        for (Locale l : NumberFormat.getAvailableLocales()) {
            if (currencyCode.equalsIgnoreCase(NumberFormat.getCurrencyInstance(l).getCurrency().getCurrencyCode()) &&
                    ((String) DefaultValue.of(l.getLanguage(), "").get()).equalsIgnoreCase(context.getString(R.string.serv_app_language))) {
                return l;
            }
        }
        return null;
    }

    public static int getDefaultValue() {
        if (FeatureFlags.gridLayoutEnabled) {
        }
        return 1;
    }

    /**
     * A consumerProductId of 0 means there is nothing to exclude, so it never matches.
     * hasMatchingDevice uses this to skip the product being checked.
     */
    private static boolean isSameConsumerProduct(final ConsumerProduct product, final int consumerProductId) {
        return consumerProductId != 0 && product.getConsumerProductID() == consumerProductId;
    }

    /**
     * Both declared exceptions are unchecked. They are listed so callers know what to catch when
     * the resource id from getFontResId cannot be loaded.
     */
    public static Typeface getTypeface(Context context, int style) throws Resources.NotFoundException, NullPointerException {
        return androidx.core.content.res.ResourcesCompat.getFont(context, getFontResId(style));
    }

    public static String buildFontHtml(Context activity, String body) {
        return "<html>\n" +
                "<head>\n" +
                "<style type=\"text/css\">\n" +
                "@font-face {\n" +
                "    font-family: MyFont;\n" +
                "    src: url(\"" + AppUtils.getFontUrl(91) + "\")\n" +
                "}\n" +
                "body {\n" +
                "    font-family: MyFont;\n" +
                "    font-size: " + activity.getString(R.string.serv_fontSize) + ";\n" +
                "    margin: 0;\n" +
                "    padding: 0;\n" +
                "}\n" +
                "</style>\n" +
                "</head>\n" +
                "<body>\n" +

                body +
                "</body>\n" +
                "</html>\n";
    }

    /**
     * Uses the context's display density and truncates. For example, 10 dp at density 2.625 gives
     * 26.25, which becomes 26 px.
     */
    public static int dpToPx(float dp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * Restores from Hawk only when a token with a non-empty id and a positive ConsumerID exist.
     * The id is then copied into both preference keys and into Hawk's "AccessTokenID", and
     * IsLoggedIn is set to true.
     */
    public static boolean restoreSession(AppPreferences appPreferences) {
        AccessToken accessToken = Hawk.get("AccessToken", (AccessToken) null);
        int consumerId = Hawk.get("ConsumerID", -1);
        if (accessToken != null && !accessToken.getId().isEmpty() && consumerId > 0) {
            appPreferences.putString("AccessToken", accessToken.getId());
            appPreferences.putString("AccessTokenID", accessToken.getId());
            Hawk.put("AccessTokenID", accessToken.getId());
            appPreferences.putInt("ConsumerID", consumerId);
            appPreferences.putBoolean("IsLoggedIn", true);
            return true;
        } else {
            // When the flag is on, a token under the older lowercase "accessToken" key is moved to
            // the current keys and the old key removed. This does not touch IsLoggedIn.
            if (FeatureFlags.migrateLegacyAccessToken) {
                String legacyAccessToken = appPreferences.getString("accessToken");
                if (!TextUtils.isEmpty(legacyAccessToken)) {
                    appPreferences.putString("AccessToken", legacyAccessToken);
                    appPreferences.putString("AccessTokenID", legacyAccessToken);
                    appPreferences.remove("accessToken");
                    Hawk.put("AccessTokenID", legacyAccessToken);
                }
            }
            // Without a Hawk session the result is whatever IsLoggedIn already holds, which
            // clearSession sets to false.
            return appPreferences.getBoolean("IsLoggedIn");
        }
    }

    @SuppressLint("MissingPermission")
    public static void callNumber(Activity activity, final String phoneNumber) {
        // ACTION_CALL needs the CALL_PHONE runtime permission, so dialling runs inside the
        // callback passed to PermissionUtils. The lint suppression covers this.
        PermissionUtils.requestPermissions(activity, Manifest.permission.CALL_PHONE, () -> dialPhone(phoneNumber, activity));
    }

    /**
     * Runs only from the permission callback in callNumber. ACTION_CALL dials immediately, and a
     * missing dialer is only logged.
     */
    private static void dialPhone(final String phoneNumber, final Activity activity) {
        try {
            Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
            activity.startActivity(callIntent);
        } catch (ActivityNotFoundException e) {
            Logger.d("Activity Not Found Exception");
        }
    }

    /**
     * Saves the current Successful login session details including the Access token, consumer details (name, email, phone)
     *
     * @param consumer Consumer details from the server
     */

    public static void saveConsumerSession(Consumer consumer, AppPreferences appPreferences) {
        // A null consumer changes nothing. ConsumerID goes to preferences and the profile fields
        // to Hawk.
        if (consumer != null) {
            AccessToken token = consumer.getAccessToken();
            appPreferences.putInt("ConsumerID", consumer.getConsumerID());
            Hawk.put("Consumer", consumer);
            Hawk.put("ConsumerName", consumer.getName());
            Hawk.put("ConsumerEmail", consumer.getEmailID());
            Hawk.put("MobileNumber", consumer.getMobileNo());
            Hawk.put("ConsumerAltMobile", consumer.getAlternateMobileNo());
            // Only whether a token exists is logged, never its value.
            Logger.e("Access Token :::" + (token != null ? "<redacted>" : "null"));
            // The token is written to the same three places restoreSession reads. IsLoggedIn below
            // is set to true even when the consumer carries no token.
            if (token != null) {
                appPreferences.putString("AccessToken", token.getId());
                appPreferences.putString("AccessTokenID", token.getId());
                Hawk.put("AccessTokenID", token.getId());
                Logger.d("ACCESS TOKEN : <redacted>");
            }
            appPreferences.putBoolean("IsLoggedIn", true);
        }
    }

    /**
     * Builds an analytics property map. Each key is added only when its source object is non-null,
     * so the map may be empty. A null product throws.
     */
    public static HashMap<String, Object> getProductProperties(ConsumerProduct consumerProduct) {
        HashMap<String, Object> properties = new HashMap<>();
        // Category prefers the display name and falls back to the raw subcategory name when the
        // display name is empty.
        if (consumerProduct.getProductSubCategory() != null) {
            if (TextUtils.isEmpty(consumerProduct.getProductSubCategory().getDisplayName())) {
                properties.put("Category", consumerProduct.getProductSubCategory().getProductSubCategory());
            } else {
                properties.put("Category", consumerProduct.getProductSubCategory().getDisplayName());
            }
        }
        if (consumerProduct.getBrand() != null) {
            properties.put("Brand", consumerProduct.getBrand().getBrandName());
        }
        if (consumerProduct.getProduct() != null) {
            properties.put("DeviceName", consumerProduct.getProduct().getProductName());
        }
        return properties;
    }

    /**
     * A plan passes the first gate only with a non-empty type, at least one remaining repair and
     * status 1. For example, 2 allowed and 2 used leaves 0, which rejects the plan.
     */
    public static boolean isPlanValid(final ProductDetails details) {
        boolean gotValidPlan = false;
        if (details != null && !TextUtils.isEmpty(details.getPlanType()) && details.getNoOfRepairsAllowed()
                - details.getNoOfRepairsUsed() > 0
                && details.getStatus() == 1) {
            // Protect plans also need a non-empty claim intro. Secure and Buyback pass outright,
            // and any other type stays false.
            if (details.getPlanType().equals("Protect")) {
                gotValidPlan = details.getClaimIntro() != null && !details.getClaimIntro().isEmpty();
            } else if (details.getPlanType().equals("Secure")) {
                gotValidPlan = true;
            } else if (details.getPlanType().equals("Buyback")) {
                gotValidPlan = true;
            }
        }
        return gotValidPlan;
    }

    public static void showToast(Context context, CharSequence message, int length, boolean error) {
        // Error toasts use a custom layout with the error background, pinned to the top and
        // stretched across the width. Other toasts use the platform default.
        if (error) {
            Toast toast = new Toast(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            View errorToast = inflater.inflate(R.layout.serv_alrelio_toast, null);
            TextView tvToastText = (TextView) errorToast.findViewById(R.id.tvToastText);
            tvToastText.setText(message);
            LinearLayout llToastBackground = (LinearLayout) errorToast.findViewById(R.id.llToastBackground);
            llToastBackground.setBackgroundResource(R.drawable.serv_error_toast);
            toast.setView(errorToast);
            toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.TOP, 0, 0);
            toast.setDuration(length);
            toast.show();
        } else {
            Toast.makeText(context, message, length).show();
        }
    }

    /**
     * The activity's baseToolbar and tvToolbarTitle must already be bound, since they are used
     * without null checks.
     */
    public static void setupToolbar(BaseActivity activity, String title, int textColorId, int backColorId, int drawableId) {
        activity.baseToolbar.setBackgroundColor(ContextCompat.getColor(activity, backColorId));
        activity.tvToolbarTitle.setTextColor(ContextCompat.getColor(activity, textColorId));
        activity.tvToolbarTitle.setText(title);
        activity.baseToolbar.setVisibility(View.VISIBLE);
        // When getSupportActionBar() is null, the colours and title are still applied but no up icon is set.
        if (activity.getSupportActionBar() == null)
            return;
        Drawable upArrow = ContextCompat.getDrawable(activity, drawableId);
        if (upArrow != null) {
            // mutate() gives this drawable its own state, so the tint does not leak into other
            // users of the same resource. The cross icon gets the cross colour, and any other icon
            // gets the back colour.
            if (drawableId == R.drawable.serv_ic_back_cross)
                upArrow.mutate().setColorFilter(ContextCompat.getColor(activity, R.color.serv_toolbar_cross), PorterDuff.Mode.SRC_IN);
            else
                upArrow.mutate().setColorFilter(ContextCompat.getColor(activity, R.color.serv_toolbar_back), PorterDuff.Mode.SRC_IN);
        }
        activity.getSupportActionBar().setHomeAsUpIndicator(upArrow);
    }

    public static void showBottomSheetMessage(BottomSheetLayout bottomSheetLayout, Context context, final CharSequence message,
                                              boolean isNormalSize, String buttonTitle, Runnable action) {
        View sheetView;
        // isNormalSize chooses between the normal and large message layouts. Both must contain
        // tvDescription and btnYes.
        if (!isNormalSize) {
            sheetView = LayoutInflater.from(context).inflate(R.layout.serv_bottomsheet_toast_message_large, bottomSheetLayout, false);
        } else {
            sheetView = LayoutInflater.from(context).inflate(R.layout.serv_bottomsheet_toast_message_normal, bottomSheetLayout, false);
        }

        ((TextView) sheetView.findViewById(R.id.tvDescription)).setText(message);
        final Button button = (Button) sheetView.findViewById(R.id.btnYes);
        // An empty buttonTitle keeps the label from the layout.
        if (!TextUtils.isEmpty(buttonTitle))
            button.setText(buttonTitle);
        // The sheet is dismissed before the action runs. action must be non-null, since it is
        // called unconditionally.
        button.setOnClickListener(view -> {
            bottomSheetLayout.dismissSheet();
            action.run();
        });
        bottomSheetLayout.showWithSheetView(sheetView);
    }

    public static void setTabMargins(TabLayout tabLayout, int margins) {
        // The first child of the TabLayout is treated as the strip holding the tab views. If it is
        // not a ViewGroup, nothing changes.
        View firstChild = tabLayout.getChildAt(0);
        if (firstChild instanceof ViewGroup) {
            ViewGroup slidingTabStrip = (ViewGroup) firstChild;
            for (int i = 0; i < slidingTabStrip.getChildCount(); i++) {
                View v = slidingTabStrip.getChildAt(i);
                if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) v.getLayoutParams()).leftMargin = margins;
                    ((ViewGroup.MarginLayoutParams) v.getLayoutParams()).rightMargin = margins;
                }
            }
            // Margins were changed on the existing LayoutParams objects in place, so a layout pass
            // is requested to apply them.
            tabLayout.requestLayout();
        }
    }

    public static String getUniqueIdLabel(int rejectReason, Context context) {
        // Reject reasons 0, -1 and 12 get the plain unique-id label, and every other value gets
        // the serial label.
        if (rejectReason == 0 || rejectReason == -1 || rejectReason == 12) {
            return context.getString(R.string.serv_unique_id);
        }
        return context.getString(R.string.serv_unique_id_serial);
    }

    /**
     * Expects the first child and each tab to be ViewGroups. Only direct TextView children of a
     * tab receive the light typeface.
     */
    public static void applyTabTypeface(Context context, TabLayout tabLayout) {
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        try {
            Typeface typeface = getTypeface(context, 91);
            for (int j = 0; j < tabsCount; j++) {
                ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
                int tabChildCount = vgTab.getChildCount();
                for (int i = 0; i < tabChildCount; i++) {
                    View tabViewChild = vgTab.getChildAt(i);
                    if (tabViewChild instanceof TextView) {
                        ((TextView) tabViewChild).setTypeface(typeface);
                    }
                }
            }
        } catch (Resources.NotFoundException | NullPointerException e) {
            Logger.d("Resources Not Found");
        }
    }

    /**
     * Decodes the file at full size, then scales it to reqWidth while keeping the aspect ratio.
     * For example, 4000x3000 with reqWidth 800 gives a ratio of 0.75 and a height of 600. An
     * undecodable file returns null.
     */
    public static Bitmap decodeScaledBitmap(final String picturePath, final int reqWidth) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bitmap = BitmapFactory.decodeFile(picturePath, options);
        if (bitmap == null) {
            return null;
        }
        float scaleFactor = (float) bitmap.getHeight() / bitmap.getWidth();
        return Bitmap.createScaledBitmap(bitmap, reqWidth, Math.round(reqWidth * scaleFactor), true);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, final int reqWidth) {
        // Same aspect-preserving scaling as decodeScaledBitmap, applied to a bitmap that is
        // already in memory.
        float scaleFactor = (float) bitmap.getHeight() / bitmap.getWidth();
        return Bitmap.createScaledBitmap(bitmap, reqWidth, Math.round(reqWidth * scaleFactor), true);
    }

    /**
     * Shows a server error sheet. It starts from the generic oops text and an Okay button, and
     * entries in the response's supporting data can override each part.
     */
    public static void showServerMessage(AlrelioResponse response, BaseActivity context) {
        String title = context.getString(R.string.serv_oops);
        String description = context.getString(R.string.serv_sorry_something_went_wrong);
        String okayButtonText = context.getString(R.string.serv_okay);
        boolean isCall = false;
        boolean isEmail = false;
        // A null response or null supporting data keeps all the defaults.
        if (response == null || response.getSupportingData() == null) {

        } else {
            HashMap supportingData = response.getSupportingData();
            // Each key overrides its default only when present, non-null and of the expected type.
            // A "Title" that is not a String, for example, is ignored.
            if (supportingData.containsKey("Title") && supportingData.get("Title") != null && supportingData.get("Title") instanceof
                    String) {
                title = (String) supportingData.get("Title");

            }
            if (supportingData.containsKey("Description") && supportingData.get("Description") != null && supportingData.get("Description")
                    instanceof String) {
                description = (String) supportingData.get("Description");

            }
            if (supportingData.containsKey("AllowCall") && supportingData.get("AllowCall") != null && supportingData.get("AllowCall")
                    instanceof Boolean) {
                isCall = (Boolean) supportingData.get("AllowCall");

            }
            if (supportingData.containsKey("AllowEmail") && supportingData.get("AllowEmail") != null && supportingData.get("AllowEmail")
                    instanceof Boolean) {
                isEmail = (Boolean) supportingData.get("AllowEmail");
            }
        }
        // The activity layout must contain a BottomSheetLayout with id bottomsheet.
        BottomSheetLayout layout = (BottomSheetLayout) context.findViewById(R.id.bottomsheet);
        LayoutInflater inflater = LayoutInflater.from(context);
        View sheetView = inflater.inflate(R.layout.serv_bottomsheet_with_actions, layout, false);
        sheetView.findViewById(R.id.llBottomSheetTitle).setVisibility(View.VISIBLE);
        ((TextView) sheetView.findViewById(R.id.tvBottomSheetTitle)).setText(title);
        ((TextView) sheetView.findViewById(R.id.tvBottomSheetDescription)).setText(description);
        // The labels set here must match onActionClicked. Both actions give btnYes "Call" and
        // btnNo "Email". A single action gives btnYes "Cancel" and puts that action on btnNo.
        // Neither gives an Okay button with btnNo hidden.
        if (isCall && isEmail) {
            ((Button) sheetView.findViewById(R.id.btnYes)).setText(context.getString(R.string.serv_call));
            ((Button) sheetView.findViewById(R.id.btnNo)).setText(context.getString(R.string.serv_email));
        } else if (isCall) {
            ((Button) sheetView.findViewById(R.id.btnYes)).setText(context.getString(R.string.serv_cancel));
            ((Button) sheetView.findViewById(R.id.btnNo)).setText(context.getString(R.string.serv_call));
        } else if (isEmail) {
            ((Button) sheetView.findViewById(R.id.btnYes)).setText(context.getString(R.string.serv_cancel));
            ((Button) sheetView.findViewById(R.id.btnNo)).setText(context.getString(R.string.serv_email));
        } else {
            ((Button) sheetView.findViewById(R.id.btnYes)).setText(okayButtonText);
            sheetView.findViewById(R.id.btnNo).setVisibility(View.GONE);
        }

        // isCall and isEmail are reassigned above, so effectively final copies are needed before
        // the lambda can capture them.
        boolean allowCall = isCall;
        boolean allowEmail = isEmail;
        View.OnClickListener buttonsClick = view -> onActionClicked(allowCall, allowEmail, context, layout, view);
        sheetView.findViewById(R.id.btnYes).setOnClickListener(buttonsClick);
        sheetView.findViewById(R.id.btnNo).setOnClickListener(buttonsClick);
        layout.showWithSheetView(sheetView);
    }

    // btnYes is "Call" when both actions are allowed, otherwise "Cancel"/"Okay";
    // btnNo carries the email action when allowed, otherwise the call action
    private static void onActionClicked(boolean isCall, boolean isEmail, BaseActivity context, BottomSheetLayout layout, View view) {
        int id = view.getId();
        // btnYes starts a call only when both actions are allowed. In every case it then dismisses
        // the sheet, which is how Cancel and Okay close it.
        if (id == R.id.btnYes) {
            if (isCall && isEmail) {
                contactSupport(context);
            }
            layout.dismissSheet();
        } else if (id == R.id.btnNo) {
            // btnNo runs email when email is allowed and the call otherwise. It does not dismiss
            // this sheet.
            if (isEmail) {
                emailSupport(context);
            } else {
                contactSupport(context);
            }
        }

    }

    /**
     * Mirrors contactSupport. Several configured addresses open an "email" list sheet, and a
     * single one goes straight to sendEmail.
     */
    private static void emailSupport(BaseActivity activity) {
        if (AppConfigHelper.hasMultipleEmails()) {
            showListBottomSheet(activity, String.format(activity.getString(R.string.serv_email_brand), AppConfigHelper.getBrandConnectName()), AppConfigHelper.getBrandConnectEmails(), "email");

        } else {
            sendEmail(activity, AppConfigHelper.getContactEmail(activity));
        }
    }

    /**
     * Each contact becomes one row. The type string is passed to onContactItemClicked, which
     * accepts only "phone" or "email".
     */
    public static void showListBottomSheet(BaseActivity activity, String title, List<String> contacts, final String type) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        BottomSheetLayout layout = (BottomSheetLayout) activity.findViewById(R.id.bottomsheet);
        View sheet = inflater.inflate(R.layout.serv_bottomsheet_with_list, layout, false);
        TextView tvBottomSheetTitle = (TextView) sheet.findViewById(R.id.tvBottomSheetTitle);
        ListView listView = (ListView) sheet.findViewById(R.id.bottomSheetList);
        tvBottomSheetTitle.setText(title);
        listView.setAdapter(new ArrayAdapter<>(activity, R.layout.serv_item_bottom_sheet_with_list, contacts));
        listView.setOnItemClickListener((parent, view, position, id) -> onContactItemClicked(contacts, type, activity, layout, parent, view, position, id));
        layout.showWithSheetView(sheet);
    }

    private static void onContactItemClicked(List<String> contacts, String type, BaseActivity activity, BottomSheetLayout layout, AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the same list the adapter shows, so the tapped row and the chosen
        // contact match.
        String contact = contacts.get(position);
        // A "phone" type places a call through callNumber, and an "email" type opens mail. Any
        // other type only closes the sheet.
        switch (type) {
            case "phone":
                callNumber(activity, contact);
                break;
            case "email":
                sendEmail(activity, contact);
                break;
        }
        // The sheet is closed only when the layout exists and isSheetShowing() returns true.
        if(layout != null && layout.isSheetShowing())
            layout.dismissSheet();
    }

    /**
     * Looks in the cached consumer products for a different product with the same product id whose
     * unique key matches. An empty key, a null data source or no cache gives false, as does a
     * productId of 0.
     */
    private static boolean hasMatchingDevice(ConsumerDataSource dataSource, int productId, int consumerProductId, String uniqueKey) {
        if (!TextUtils.isEmpty(uniqueKey)) {
            ConsumerProductsResponse consumerProducts = dataSource == null ? null : dataSource.getCachedConsumerProducts();
            if (consumerProducts != null) {
                boolean foundMatch = false;
                if (consumerProducts.getSupportedDevices() != null) {
                    for (ConsumerProduct consumerProduct : consumerProducts.getSupportedDevices()) {
                        if (isSameProductId(consumerProduct, productId) && !isSameConsumerProduct(consumerProduct, consumerProductId) && matchesUniqueKey(consumerProduct, uniqueKey)) {
                            foundMatch = true;
                            break;
                        }
                    }
                }
                // The unsupported devices are searched only when the supported devices found no
                // match.
                if (!foundMatch && consumerProducts.getUnSupportedDevices() != null) {
                    for (ConsumerProduct consumerProduct2 : consumerProducts.getUnSupportedDevices()) {
                        if (isSameProductId(consumerProduct2, productId) && !isSameConsumerProduct(consumerProduct2, consumerProductId) && matchesUniqueKey(consumerProduct2, uniqueKey)) {
                            foundMatch = true;
                            break;
                        }
                    }
                }
                return foundMatch;
            }
        }
        return false;
    }

    public static boolean hasMatchingProduct(ConsumerDataSource dataSource, ConsumerProduct consumerProduct, String uniqueKey) {
        // Excludes the product's own consumer product id, so a product does not match itself.
        return consumerProduct != null && hasMatchingDevice(dataSource, (int) consumerProduct.getProductID(), consumerProduct.getConsumerProductID(), uniqueKey);
    }

    public static boolean hasMatchingCatalogProduct(ConsumerDataSource dataSource, Product catalogProduct, String uniqueKey) {
        // Passes 0 as the consumer product id, so no cached product is excluded.
        return catalogProduct != null && hasMatchingDevice(dataSource, catalogProduct.getProductID(), 0, uniqueKey);
    }

    private static boolean isSameProductId(final ConsumerProduct consumerProduct, final int productId) {
        return productId != 0 && consumerProduct.getProductID() == productId;
    }

    /**
     * Any of the three stored keys can match, ignoring case, and null keys are skipped. A null
     * uniqueKey never matches.
     */
    public static boolean matchesUniqueKey(ConsumerProduct consumerProduct, String uniqueKey) {
        return (consumerProduct.getProductUniqueID() != null && consumerProduct.getProductUniqueID().equalsIgnoreCase(uniqueKey)) || (consumerProduct.getAlternateUniqueKey() != null && consumerProduct.getAlternateUniqueKey().equalsIgnoreCase(uniqueKey)) || (consumerProduct.getDownloadedDeviceUniqueKey() != null && consumerProduct.getDownloadedDeviceUniqueKey().equalsIgnoreCase(uniqueKey));
    }

    /**
     * Returns true when at least one text contains name, ignoring case. Note the direction: name
     * is searched inside each text. For example, name "pro" with texts "Phone Pro" and "Tab" gives
     * true. Null texts give false, and null entries are replaced by "" through DefaultValue.
     */
    public static boolean matchesAnyText(final String name, final String... texts) {
        Logger.d("logging");
        // The chain runs synchronously on the calling thread. An error such as a null name is
        // logged by doOnError and then reaches blockingGet.
        return texts != null && !io.reactivex.Observable.range(0, texts.length)// index
                .map((Integer index) -> DefaultValue.of(texts[index], ""))  // map to text
                .filter(textOptional -> containsIgnoreCase(name, textOptional)) // filter matching texts
                .doOnError(throwable -> logError(throwable)) // log any error
                .isEmpty()
                .blockingGet();
    }

    /**
     * text is the needle searched inside the wrapped value. Both sides are lower-cased with the
     * default locale.
     */
    private static boolean containsIgnoreCase(String text, DefaultValue defaultValue) throws Exception {
        return ((String) defaultValue.get()).toLowerCase().contains(text.toLowerCase());
    }

    private static void logError(Throwable throwable) throws Exception {
        Logger.d(throwable.getMessage());
    }

    /**
     * For String amounts, formats with the currency formatter of the region's locale. For example,
     * region 233 and "1234.5" give "$1,234.50". A non-numeric string throws NumberFormatException.
     */
    public static String formatAmount(int regionId, Object amount) {
        if (getLocaleForCountry(regionId) != null && NumberFormat.getCurrencyInstance(getLocaleForCountry(regionId)) != null) {
            NumberFormat numberFormat = NumberFormat.getCurrencyInstance(getLocaleForCountry(regionId));
            numberFormat.setCurrency(Currency.getInstance(getLocaleForCountry(regionId)));
            if (amount instanceof String)
                return numberFormat.format(Double.valueOf((String) amount));
        }

        // Only non-String amounts reach this point, since String amounts return above. The symbol
        // is prefixed with a space to a DecimalFormat built from the region's pattern.
        if (amount instanceof String)
            return String.format("%s %s", getCurrencySymbol(regionId), new DecimalFormat(getNumberFormatPattern(regionId)).format(Double.valueOf((String) amount)));
        else
            return String.format("%s %s", getCurrencySymbol(regionId), new DecimalFormat(getNumberFormatPattern(regionId)).format(amount));
    }

    public static String formatCurrency(final Context context, int regionId, String currencyCode, Locale locale, Object amount) {
        // Only a code of exactly three characters after trimming is used, so " EUR " becomes
        // "EUR". An unknown three-letter code makes Currency.getInstance throw.
        if (!TextUtils.isEmpty(currencyCode) && currencyCode.trim().length() == 3) {
            currencyCode = currencyCode.trim();
            Currency currency = Currency.getInstance(currencyCode);
            if (currency != null) {
                // Without a caller locale, it tries findLocaleForCurrency and then the
                // default-locale currency instance. The currency itself is always the given code.
                if (locale == null) {
                    locale = findLocaleForCurrency(context, currencyCode);
                }
                NumberFormat nf = null;
                if (locale != null)
                    nf = NumberFormat.getCurrencyInstance(locale);
                else
                    nf = NumberFormat.getCurrencyInstance();
                if (nf != null) {
                    nf.setCurrency(currency);
                    if (amount instanceof String)
                        return nf.format(Double.valueOf((String) amount));
                    else
                        return nf.format(amount);
                }
            }
        }
        // An empty or malformed code falls back to region-based formatting.
        return formatAmount(regionId, amount);
    }

    public static String resolveCurrencyCode(int regionId, String currencyCode) {
        // Any non-empty three-character code is returned unchanged, without trimming or case
        // change.
        if (!TextUtils.isEmpty(currencyCode) && currencyCode.length() == 3) {// three-letter ISO code
            return currencyCode;
        }

        // Otherwise the first region in the configured country list with this id supplies the
        // code. It returns the empty string when the list is missing or has no such region.
        ArrayList<Country> countries = AppConfigHelper.getCountryDataList();
        if (countries != null && countries.size() != 0) {
            for (Country country : countries) {
                if (country.getRegions() != null) {
                    for (Region region : country.getRegions()) {
                        if (region.getRegionId() == regionId) {
                            return region.getCurrencyCode();
                        }
                    }
                }
            }
        }
        return "";
    }

    public static void clearSession(AppPreferences appPreferences, Context context) {
        Logger.d("Clearing data");
        // Clear login Details
        appPreferences.remove("MobileNumber");
        appPreferences.remove("IsLoggedIn");
        // IsLoggedIn is written back as false so restoreSession's fallback reports logged out.
        appPreferences.putBoolean("IsLoggedIn", false);
        appPreferences.remove("ConsumerID");
        appPreferences.remove("TempConsumerID");
        // Wipes all Hawk data, including the stored token and consumer, so restoreSession cannot
        // rebuild the session from Hawk.
        Hawk.deleteAll();
        Logger.d("Logging out");
        // SDK mode, or the restartSdkOnLogout flag, restarts through SDKInitActivity. Otherwise
        // the splash screen opens.
        if (FeatureFlags.isSdkMode) {
            context.startActivity(SDKInitActivity.createIntent(context, 0, false));
        } else if (FeatureFlags.restartSdkOnLogout) {
            context.startActivity(SDKInitActivity.createIntent(context, 0, false));
        } else {
            Intent intent = new Intent(context, SplashActivity.class);
            // NEW_TASK with CLEAR_TASK drops the existing back stack, and NEW_TASK also lets a
            // non-activity context start the screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Returns the package's versionName prefixed with "v". A null activity or a lookup failure
     * gives the empty string.
     */
    public static String getAppVersionName(final Activity activity) {
        String result = "";
        if (activity == null) {
            return result;
        }
        try {
            PackageManager packageManager = activity.getPackageManager();
            String packageName = activity.getPackageName();
            int flags = 0;
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, flags);
            result = "v" + packageInfo.versionName;
        } catch (Exception e) {
            Logger.d("Couldn't read appVersion");
        }
        return result;
    }


    /**
     * Shared InputFilter that rejects an inserted chunk whose first character is not a letter or
     * digit.
     */
    public static InputFilter letterFilter = (s, start, end, dest, dstart, dend) -> filterLetterOrDigit(s, start, end, dest, dstart, dend);

    private static CharSequence filterLetterOrDigit(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Only the first character of the inserted text is tested. Returning "" drops the
        // insertion, and returning null keeps it as typed. Deletions have an empty source and
        // always pass.
        if (source.length() > 0) {
            if (!Character.isLetterOrDigit(source.charAt(0))) {
                return "";
            }
        }
        return null; // keep original
    }

    /**
     * Maps plan status codes to fixed English labels. Status -2 and any unlisted code both give
     * "Buy Now".
     */
    public static String getPlanStatusText(final int planStatus) {
        String statusText;
        switch (planStatus) {
            case -2:
                statusText ="Buy Now" ;
                break;
            case 2:
                statusText = "Pending for Activation";
                break;
            case 1:
                statusText = "Plan Active";
                break;
            case -3:
                statusText = "Expired";
                break;
            case -1:
                statusText = "Plan Activation Failed";
                break;
            case 0:
                statusText = "Pending for Registration";
                break;
            case 3:
                statusText = "Refund initiated";
                break;
            case 4:
                statusText = "Refund completed";
                break;
            default:
                statusText = "Buy Now";
                break;
        }
        return statusText;
    }
}
