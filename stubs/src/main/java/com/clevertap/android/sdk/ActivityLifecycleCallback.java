package com.clevertap.android.sdk;

import android.app.Application;

/**
 * Stand-in for the CleverTap SDK's ActivityLifecycleCallback. The real one follows the app's
 * activities to report sessions; this stand-in reports nothing, so registering does nothing.
 */
public final class ActivityLifecycleCallback {

    private ActivityLifecycleCallback() {
    }

    public static void register(Application application) {
    }
}
