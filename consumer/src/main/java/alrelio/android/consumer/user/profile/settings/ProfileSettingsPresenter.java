/*
 * Carries out the logout steps for the settings screen. updatePushToken sends a request through
 * RequestBuilder and tracks it in subscriptions. clearUserSession removes the session keys and
 * wipes Hawk, releaseResources clears cached consumer data, and sendLogoutEvent pushes a
 * timestamped analytics event. The fragment calls them in exactly that order.
 */
package alrelio.android.consumer.user.profile.settings;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

import com.orhanobut.hawk.Hawk;

import app.base.presenter.DocsBasePresenter;
import app.session.presenter.SessionCallback;
import app.preferences.AppPreferences;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.util.RequestBuilder;
import alrelio.android.consumer.util.DateUtils;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class ProfileSettingsPresenter extends ProfileSettingsBasePresenter {

    /**
     * The session preferences that clearUserSession edits; they are kept separately because the
     * base constructor does not take them.
     */
    private final AppPreferences preferences;

    ProfileSettingsPresenter(ConsumerDataSource dataSource, SessionCallback view, DocsBasePresenter docsPresenter, Context context, CleverTapTracker tracker, AppPreferences preferences) {
        super(dataSource, docsPresenter, view, context, tracker);
        this.preferences = preferences;
    }

    @Override
    public void onSuccess(String tag, AlrelioResponse response, HashMap<String, Object> params) {

    }


    @Override
    public void onFailure(String tag, AlrelioResponse response, HashMap<String, Object> params) {

    }

    public void updatePushToken(int consumerId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("DeviceToken", "");
        params.put("DeviceType", "android");
        params.put("ConsumerID", consumerId);
        // The request's result comes back to this presenter's onSuccess or onFailure under the tag
        // "updatePushToken", and adding it to subscriptions keeps it tracked with the presenter's
        // other requests.
        subscriptions.add(RequestBuilder.build("updatePushToken", dataSource.updatePushToken(params), configRepository, this, subscriptions));
    }

    public void clearUserSession() {
        preferences.remove("MobileNumber");
        preferences.remove("IsLoggedIn");
        // The key is written as false after being removed, so later reads find an explicit false
        // rather than no value.
        preferences.putBoolean("IsLoggedIn", false);
        preferences.remove("ConsumerID");
        preferences.remove("TempConsumerID");

        // This also erases the "Notifications" flag, so after logging out the toggle goes back to
        // its default of on.
        Hawk.deleteAll();
    }

    public void releaseResources() {
        dataSource.clearConsumerData();
    }

    public void sendLogoutEvent(Activity activity) {

        HashMap<String, Object> params = new HashMap<>();
        // The event records the time of logout, taken from DateUtils for this context.
        params.put("Timestamp", DateUtils.getCurrentDateTime(context));
        params.put("Type", "logout");
        appInfo.pushEvent("Settings", params, false);
    }
}
