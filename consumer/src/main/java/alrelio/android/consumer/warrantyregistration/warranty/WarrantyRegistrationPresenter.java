/*
 * Builds the device activation record for warranty registration, stores it, submits it to the
 * server and reports the outcome to the view. buildActivationData merges the entered name, mobile
 * number and optional email with device identifiers into the map kept in Hawk under FirstBoot, and
 * sets the WarrantyRegistration preference. submitActivationData then adds TimeSinceBoot and sends
 * the map through RequestBuilder under the tag submitActivationData. Results come back through
 * onSuccess, onFailure and onError, and each of them acts only on that tag.
 */
package alrelio.android.consumer.warrantyregistration.warranty;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;

import com.orhanobut.hawk.Hawk;

import app.base.presenter.DocsBasePresenter;
import app.session.presenter.SessionCallback;

import app.preferences.AppPreferences;

import alrelio.android.consumer.base.activity.AppConfigLoader;
import alrelio.android.consumer.common.constants.FeatureFlags;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.util.DeviceIdentifiers;
import alrelio.android.consumer.util.RequestBuilder;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class WarrantyRegistrationPresenter extends WarrantyRegistrationBasePresenter {
    private final AppPreferences preferences;
    private final WarrantyRegistrationView view;

    /**
     * The session view must implement WarrantyRegistrationView or the cast throws
     * ClassCastException; a null view passes the cast and is stored as null.
     */
    WarrantyRegistrationPresenter(ConsumerDataSource dataSource, DocsBasePresenter configRepository, SessionCallback sessionView, Context context, AppPreferences preferences) {
        super(dataSource, configRepository, sessionView, context);
        this.view = ((WarrantyRegistrationView)sessionView);
        this.preferences = preferences;
    }

    HashMap<String, Object> buildActivationData(Context context, String name, String mobileNumber, String email) {
        // Seconds since the epoch, from integer division of milliseconds; for example, 1234567 ms
        // becomes 1234.
        Long activationDate = Long.valueOf(System.currentTimeMillis() / 1000);
        HashMap data = Hawk.get("FirstBoot", null);
        // Stored first-boot data gets its device identifiers and user fields refreshed
        if(data != null) {
            data.put("Serial", DeviceIdentifiers.querySerial(context));
            data.put("ProductUniqueID", DeviceIdentifiers.resolveImei(context));
            data.put("AlternateUniqueKey", DeviceIdentifiers.resolveAlternateImei(context));
            data.put("Name", name);
            data.put("MobileNo", mobileNumber);
            // Email is written only when either email flag is on; otherwise an Email key saved on
            // an earlier run stays as it was.
            if((FeatureFlags.includeEmail) || (FeatureFlags.includeEmailAlt)) {
                data.put("Email", email);
            }
        }
        else {
            // Only a new record gets ActivationDate; an existing one keeps its original value.
            data = new HashMap();
            data.put("Brand", Build.BRAND);
            data.put("Manufacturer", Build.MANUFACTURER);
            data.put("Product", Build.PRODUCT);
            data.put("Device", Build.DEVICE);
            data.put("Model", Build.MODEL);
            data.put("Serial", DeviceIdentifiers.querySerial(context));
            data.put("ActivationDate", activationDate);
            data.put("ProductUniqueID", DeviceIdentifiers.resolveImei(context));
            data.put("AlternateUniqueKey", DeviceIdentifiers.resolveAlternateImei(context));
            data.put("DeviceID", DeviceIdentifiers.getAndroidId(context));
            data.put("Name", name);
            data.put("MobileNo", mobileNumber);
            if((FeatureFlags.includeEmail) || (FeatureFlags.includeEmailAlt)) {
                data.put("Email", email);
            }
        }

        // The map is written back under the same key even when it was loaded, so the refreshed
        // fields persist for later calls.
        Hawk.put("FirstBoot", data);
        // This flag is set as soon as the record is stored locally, before any server call;
        // whether the server accepted it is tracked separately under WarrantyRegisteredOnServer.
        this.preferences.putBoolean("WarrantyRegistration", true);
        return data;
    }

    private void handleResponse(AlrelioResponse response) {
        // Both onSuccess and onFailure land here, so the stored flag follows response.isSuccess()
        // rather than which callback fired.
        this.preferences.putBoolean("WarrantyRegisteredOnServer", response.isSuccess());
        if(this.view != null) {
            this.view.showRegistrationResult(response.isSuccess());
        }
    }

    @Override
    public void onError(String tag, Throwable error, HashMap<String, Object> params) {
        // A thrown error reports failure to the view but leaves WarrantyRegisteredOnServer at its
        // previous value.
        super.onError(tag, error, params);
        switch(tag) {
            case "submitActivationData": {
                this.view.showRegistrationResult(false);
                break;
            }
        }
    }

    @Override
    public void onFailure(String tag, AlrelioResponse response, HashMap<String, Object> params) {
        switch(tag) {
            case "submitActivationData": {
                this.handleResponse(response);
                break;
            }
        }
    }

    @Override
    public void onSuccess(String tag, AlrelioResponse response, HashMap<String, Object> params) {
        switch(tag) {
            case "submitActivationData": {
                this.handleResponse(response);
                break;
            }
        }
    }

    public void openNextScreen() {
        // Moving on is left to AppConfigLoader, which is built with this presenter's context and
        // asked to fetch the app config.
        new AppConfigLoader(this.context).fetchAppConfig();
    }

    public void submitActivationData(HashMap<String, Object> params) {
        // Adds to the caller's map in place; when Hawk holds no TotalBootTime, the value sent is
        // Integer 0.
        params.put("TimeSinceBoot", Hawk.get("TotalBootTime", Integer.valueOf(0)));
        // The tag must match the case labels in onSuccess, onFailure and onError, or the result
        // reaches no handler.
        RequestBuilder.build("submitActivationData", this.dataSource.submitActivationData(params), this.configRepository, this, this.subscriptions);
    }
}
