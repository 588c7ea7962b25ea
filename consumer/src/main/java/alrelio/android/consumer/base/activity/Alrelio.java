/*
 * Creates the single process-wide Alrelio entry point and the AppComponent core that BaseActivity
 * screens draw their dependencies from. A host calls Alrelio.init with its Application, sets
 * options on the returned AlrelioBuilder and calls build, which validates them and runs the
 * private constructor; getInstance and getCore throw until then. The constructor registers
 * CleverTap lifecycle tracking, builds the core, initializes Hawk, stores identifying values in
 * the core's user preferences and creates the notification channel. Consumer and device details
 * are then kept in Hawk under fixed keys and must be set before startDeviceAssistant, which reads
 * them back and opens SDKInitActivity.
 */
package alrelio.android.consumer.base.activity;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.clevertap.android.sdk.ActivityLifecycleCallback;
import com.clevertap.android.sdk.CleverTapAPI;

import alrelio.android.consumer.R;
import app.state.AppComponent;
import app.state.AppComponentImpl;
import app.di.providers.ContextModule;
import app.di.providers.ImageModule;
import app.di.providers.WebviewHolder;

import alrelio.android.consumer.common.constants.FeatureFlags;
import alrelio.android.consumer.common.sdkInit.SDKInitActivity;
import alrelio.android.consumer.util.EncryptionUtils;
import com.orhanobut.logger.Logger;
import com.orhanobut.hawk.Hawk;

public class Alrelio {

    /**
     * Both fields are static and are replaced on each successful initialize call, so a second
     * build swaps the core that screens created later receive.
     */
    private static Alrelio instance;
    private static AppComponent core;

    private Alrelio(AlrelioBuilder builder) {
        ActivityLifecycleCallback.register(builder.getApplication());

        final Context context = builder.getApplication().getApplicationContext();
        // Stays false unless the manifest lacks an account ID and the resource credentials are
        // applied below; a NameNotFoundException also leaves it false.
        boolean isCleverTapConfigured = false;
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;

            // A missing metaData bundle is treated like an absent entry, so the credentials from
            // resources are used in that case too.
            String applicationId = bundle == null ? null : bundle.getString("CLEVERTAP_ACCOUNT_ID");

            if (TextUtils.isEmpty(applicationId)) {
                CleverTapAPI.changeCredentials(
                        context.getString(R.string.serv_clever_tap_account_id),
                        context.getString(R.string.serv_clever_tap_account_token));
                Logger.d("Enabling cleverTap");
                isCleverTapConfigured = true;
            }

        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The core is built from three modules fed by the builder; the cache directory, cache
        // control and webview interface may still be null here because initialize checks none of
        // them.
        final AppComponentImpl.Builder appBuilder = AppComponentImpl.builder();
        appBuilder.setContextModule(new ContextModule(context));
        appBuilder.setImageModule(new ImageModule(builder.getCacheDir(), builder.getCacheControl()));
        appBuilder.setHomeModule(new WebviewHolder(builder.getWebviewInterface()));
        core = appBuilder.build();
        // Records the CleverTap decision above under the key UseCleverTap for other code to read.
        core.getUserPreferences().put("UseCleverTap", isCleverTapConfigured);

        // Hawk must be built before setSfConsumer, setSfDevice or startDeviceAssistant use it.
        Hawk.init(context).build();

        Logger.clearLogAdapters();

        // Stores the host's package name and the sdkAuth value that initialize has already checked
        // as non-empty.
        core.getUserPreferences().put("ApplicationId", builder.getApplication().getPackageName());
        core.getUserPreferences().put("sdkAuth", builder.getSdkAuth());

        // The channel that pushes and reminders post on, in this app and in a host app alike.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
                    "alrelio_general", context.getString(R.string.serv_notification_channel_general),
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    /**
     * Checks come first, so a null application or empty sdkAuth throws the value
     * EncryptionUtils.wrap returns and leaves any earlier instance and core untouched.
     */
    static void initialize(AlrelioBuilder builder) {
        if (builder.getApplication() == null || TextUtils.isEmpty(builder.getSdkAuth()))
            throw EncryptionUtils.wrap(new Exception("Alrelio failed to initialize"));

        instance = new Alrelio(builder);
    }

    /**
     * Throws until AlrelioBuilder.build has succeeded at least once.
     */
    public static Alrelio getInstance() {
        if (instance == null)
            throw EncryptionUtils.wrap(new Exception("Alrelio not initialized"));

        return instance;
    }

    public static AlrelioBuilder init(Application application) {
        return new AlrelioBuilder(application);
    }

    /**
     * Rejects null or empty tokens; an accepted token goes to the core's user preferences under
     * unverifiedPartnerAccessToken, overwriting any earlier one.
     */
    public void setAccessToken(String accessToken) {
        if (TextUtils.isEmpty(accessToken))
            throw EncryptionUtils.wrap(new Exception("Access token can't be empty"));

        core.getUserPreferences().put("unverifiedPartnerAccessToken", accessToken);
    }

    /**
     * setSfConsumer and setSfDevice write to Hawk under the keys both startDeviceAssistant
     * overloads read back, so they must be called before those; a later call overwrites the stored
     * value.
     */
    public void setSfConsumer(SFConsumer consumer) {
        Hawk.put("SFConsumer", consumer);
    }

    public void setSfDevice(SFDevice device) {
        Hawk.put("SFDevice", device);
    }

    /**
     * B2B consumers need only stored consumer info, others also need device info. The checks run
     * even when consumerFlowEnabled is off, but then no screen starts. Example: isB2BConsumer true
     * with no stored device passes and opens the b2b flow with the value 12.
     */
    public void startDeviceAssistant(Context context, boolean isB2BConsumer) {
        final SFConsumer sfConsumer = Hawk.get("SFConsumer");
        if (sfConsumer == null) {
            throw EncryptionUtils.wrap(new Exception("Please provide consumer info to proceed"));
        }

        final SFDevice sfDevice = Hawk.get("SFDevice");
        if (sfDevice == null && !isB2BConsumer) {
            throw EncryptionUtils.wrap(new Exception("Please provide device info to proceed"));
        }

        if (FeatureFlags.consumerFlowEnabled) {
            if (isB2BConsumer)
                context.startActivity(SDKInitActivity.createIntentWithConsumerType(context, 12, true, "b2b"));
            else
                context.startActivity(SDKInitActivity.createIntentWithConsumerType(context, 10, true, "b2c"));
            return;
        }
    }

    /**
     * Requires both consumer and device info. deviceAssistantEnabled takes priority over
     * consumerFlowEnabled, and with both flags off nothing starts.
     */
    public void startDeviceAssistant(Context context) {

        final SFDevice sfDevice = Hawk.get("SFDevice");
        final SFConsumer sfConsumer = Hawk.get("SFConsumer");
        if (sfDevice == null || sfConsumer == null) {
            throw EncryptionUtils.wrap(new Exception("Please provide consumer info and device info to proceed"));
        }

        if (FeatureFlags.deviceAssistantEnabled)
            context.startActivity(SDKInitActivity.createIntent(context, 9, true));
        else if (FeatureFlags.consumerFlowEnabled)
            context.startActivity(SDKInitActivity.createIntentWithConsumerType(context, 10, true, "b2c"));
    }

    /**
     * Opens SDKInitActivity for the given requestId without checking any stored consumer or device
     * info.
     */
    public void trackRequest(Context context, String requestId) {
        context.startActivity(SDKInitActivity.createIntentWithReference(context, 11, requestId, true));
    }

    /**
     * Package-private access point for BaseActivity; it throws instead of returning null, so
     * callers need no null check.
     */
    static AppComponent getCore() {
        if (core == null)
            throw EncryptionUtils.wrap(new Exception("Alrelio has not been initialized. Please use AlrelioBuilder to initialise it before using it."));

        return core;
    }
}
