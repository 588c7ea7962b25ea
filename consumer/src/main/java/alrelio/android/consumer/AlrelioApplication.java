package alrelio.android.consumer;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.facebook.FacebookSdk;

import alrelio.android.consumer.base.activity.Alrelio;

/**
 * The consumer app's process: it sets up the Facebook SDK and the Alrelio
 * core before any screen starts, with the SDK key from the manifest meta-data SDK_AUTH.
 */
public class AlrelioApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        FacebookSdk.sdkInitialize(getApplicationContext());
        Alrelio.init(this).setSdkAuth(readSdkAuth()).build();
    }

    private String readSdkAuth() {
        try {
            Bundle metaData = getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData != null ? metaData.getString("SDK_AUTH") : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
