// Stand-in for the CleverTap SDK's ActivityLifecycleCallback, written from the app's calls; see the class comment.
package com.clevertap.android.sdk;

import android.app.Application;

/**
 * Stand-in for the CleverTap SDK's ActivityLifecycleCallback (the SDK is served by no registry).
 * The real one follows the app's activities to report sessions; this stand-in reports nothing, so
 * registering does nothing.
 */
public final class ActivityLifecycleCallback {

    private ActivityLifecycleCallback() {
    }

    public static void register(Application application) {
    }
}
