package alrelio.android.consumer;

import android.app.Application;

import com.facebook.FacebookSdk;

import alrelio.android.consumer.base.activity.Alrelio;
import alrelio.android.consumer.util.AppUtils;

/**
 * The consumer app's process: it sets up the Facebook SDK and the Alrelio
 * core before any screen starts, with the SDK key from the manifest meta-data SDK_AUTH (building
 * the core creates the notification channel that pushes and reminders post on).
 */
public class AlrelioApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        FacebookSdk.sdkInitialize(getApplicationContext());
        Alrelio.init(this).setSdkAuth(AppUtils.getMetaDataString(this, "SDK_AUTH", null)).build();
    }
}
