package com.facebook;

import android.content.Context;

/**
 * Stand-in for Facebook's SDK core. It only keeps the application context that FacebookInitProvider
 * hands it at start-up, as the real SDK does.
 */
public final class FacebookSdk {

    private static Context applicationContext;

    private FacebookSdk() {
    }

    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        if (applicationContext == null) {
            throw new IllegalStateException("The SDK has not been initialized");
        }
        return applicationContext;
    }
}
