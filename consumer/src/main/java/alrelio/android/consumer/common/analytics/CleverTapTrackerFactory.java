/*
 * Supplies CleverTapTracker instances for injection by taking an activity, preferences and a
 * CleverTap API from three providers and passing them to the tracker's constructor. get()
 * delegates to createTracker(), which does the building, and the static create() builds the
 * factory itself.
 */
package alrelio.android.consumer.common.analytics;

import android.app.Activity;

import com.clevertap.android.sdk.CleverTapAPI;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.preferences.AppPreferences;

/**
 * No caching: every get() builds a new tracker from the current provider values.
 */
public final class CleverTapTrackerFactory implements Factory<CleverTapTracker> {
    private final Provider<Activity> activityProvider;

    private final Provider<AppPreferences> sessionProvider;

    private final Provider<CleverTapAPI> cleverTapProvider;

    public CleverTapTrackerFactory(
            Provider<Activity> activityProvider,
            Provider<AppPreferences> sessionProvider,
            Provider<CleverTapAPI> cleverTapProvider) {
        // These checks run only when assertions are enabled.
        assert activityProvider != null;
        this.activityProvider = activityProvider;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
        assert cleverTapProvider != null;
        this.cleverTapProvider = cleverTapProvider;
    }

    /**
     * Calls get() on each provider once per call, in the order activity, session, CleverTap, which
     * matches the tracker constructor's parameter order.
     */
    public CleverTapTracker createTracker() {
        return new CleverTapTracker(activityProvider.get(), sessionProvider.get(), cleverTapProvider.get());
    }

    @Override
    public CleverTapTracker get() {
        return createTracker();
    }

    /**
     * Same as calling the constructor, but returns the Factory interface type.
     */
    public static Factory<CleverTapTracker> create(
            Provider<Activity> activityProvider,
            Provider<AppPreferences> sessionProvider,
            Provider<CleverTapAPI> cleverTapProvider) {
        return new CleverTapTrackerFactory(activityProvider, sessionProvider, cleverTapProvider);
    }
}
