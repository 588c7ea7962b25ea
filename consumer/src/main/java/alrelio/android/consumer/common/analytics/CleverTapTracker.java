/*
 * Sends user profile data and analytics events to a CleverTap instance, adding values read from
 * the preferences store and, when asked, device details. The activity, preferences and CleverTap
 * instance all come from the constructor and are shared by every method. The activity supplies the
 * app-name string and the device lookup. pushEvent and pushChargedEvent write their keys into the
 * map the caller passes in, so the caller's map holds them afterwards. pushProfile and
 * pushScreenView build their own maps.
 */
package alrelio.android.consumer.common.analytics;

import android.app.Activity;
import android.text.TextUtils;

import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.exceptions.InvalidEventNameException;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.R;
import app.preferences.AppPreferences;

import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.DeviceIdentifiers;
import com.orhanobut.logger.Logger;

public class CleverTapTracker {

    private CleverTapAPI cleverTap;
    private final Activity activity;
    private final AppPreferences session;


    public CleverTapTracker(Activity activity, AppPreferences prefrenece, CleverTapAPI cleverTap) {
        this.activity = activity;
        this.session = prefrenece;
        this.cleverTap = cleverTap;
    }

    /**
     * Does nothing when consumer is null. An empty name, email or photo is sent as an empty
     * string, not null. Identity comes from the stored ConsumerID, not from the consumer object.
     */
    public void pushProfile(Consumer consumer) {
        if (consumer == null) {
            return;
        }

        HashMap<String, Object> profileUpdate = new HashMap<>();
        // The two parts are joined with no separator, e.g. "+1" and "5550100" give "+15550100".
        profileUpdate.put("Phone", String.format("%s%s", AppConfigHelper.getCountryDialCode(), consumer.getMobileNo())); // Phone (with the country code)
        profileUpdate.put("Identity", session.getInt("ConsumerID"));
        profileUpdate.put("Name", TextUtils.isEmpty(consumer.getName()) ? "" : consumer.getName()); // String
        profileUpdate.put("Email", TextUtils.isEmpty(consumer.getEmailID()) ? "" : consumer.getEmailID()); // Email address of the user
        profileUpdate.put("Photo", TextUtils.isEmpty(consumer.getProfileImage()) ? "" : consumer.getProfileImage()); // URL to the Image
        // All three MSG flags are set to true regardless of the consumer's data.
        profileUpdate.put("MSG-email", true); // Enable email notifications
        profileUpdate.put("MSG-push", true); // Enable push notifications
        profileUpdate.put("MSG-sms", true); // Enable sms notifications

        cleverTap.profile.push(profileUpdate);
    }

    /**
     * At most one id key is added: ConsumerID when it is nonzero, otherwise TempConsumerID when
     * that is nonzero. For example, ConsumerID 0 with TempConsumerID 42 adds only
     * TempConsumerID=42. eventProperties must be non-null and mutable.
     */
    public void pushEvent(String eventName, HashMap<String, Object> eventProperties, boolean includeDeviceInfo) {
        if (session.getInt("ConsumerID") != 0) {
            eventProperties.put("ConsumerID", session.getInt("ConsumerID"));
        } else if (session.getInt("TempConsumerID") != 0) {
            eventProperties.put("TempConsumerID", session.getInt("TempConsumerID"));
        }

        if (activity != null) {
            eventProperties.put("SourceApp", activity.getString(R.string.serv_app_name));
        }

        if (includeDeviceInfo) {
            eventProperties.put("DeviceName", DeviceIdentifiers.getInstance(activity).getDevice());
            eventProperties.put("Storage", DeviceIdentifiers.getInstance(activity).getStorageGb());
            eventProperties.put("Brand", DeviceIdentifiers.getInstance(activity).getBrand());
            eventProperties.put("Category", "Mobile"); // String
        }


        cleverTap.event.push(eventName, eventProperties);
    }

    /**
     * ConsumerID is added even when it is 0, and device fields are always added. The event is
     * always pushed as "Charged", so eventName travels only as the Event property.
     */
    public void pushChargedEvent(String eventName, HashMap<String, Object> chargeDetails, final ArrayList<HashMap<String, Object>> itemDetails) {

        chargeDetails.put("ConsumerID", session.getInt("ConsumerID"));
        chargeDetails.put("SourceApp", activity.getString(R.string.serv_app_name));
        chargeDetails.put("Event", eventName);
        chargeDetails.put("DeviceName", DeviceIdentifiers.getInstance(activity).getDevice());
        chargeDetails.put("Storage", DeviceIdentifiers.getInstance(activity).getStorageGb());
        chargeDetails.put("Brand", DeviceIdentifiers.getInstance(activity).getBrand());


        // An InvalidEventNameException is only logged, so the caller sees no failure.
        try {
            cleverTap.event.push("Charged", chargeDetails, itemDetails);
        } catch (InvalidEventNameException e) {
            Logger.d((Object) e.getLocalizedMessage());
        }
    }

    /**
     * Flow is added only when non-empty. ConsumerID is sent even when it is 0.
     */
    public void pushScreenView(String screenName, String flow) {
        HashMap<String, Object> eventProperties = new HashMap<>();
        eventProperties.put("ConsumerID", session.getInt("ConsumerID"));
        eventProperties.put("SourceApp", activity.getString(R.string.serv_app_name));
        if (!TextUtils.isEmpty(flow))
            eventProperties.put("Flow", flow);
        eventProperties.put("ScreenName", screenName);

        cleverTap.event.push("ScreenViewed", eventProperties);
    }
}
