/*
 * Fills the fields of a TrackDetailsActivity from eight providers. The constructor, or the static
 * create method, stores the providers once. Each injectMembers call then asks every provider for a
 * value and writes it into the activity. The Context is the exception: its provider is handed to
 * BaseActivityMembersInjector.injectContext instead. Two separate Context providers are kept, one
 * for the base-class context and one for appContext, so they can yield different objects.
 */
package alrelio.android.consumer.service.track.trackDetails;

import android.app.Dialog;
import android.content.Context;

import com.squareup.picasso.Picasso;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.preferences.AppPreferences;

import alrelio.android.consumer.base.activity.BaseActivityMembersInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;

public final class TrackDetailsActivity_MembersInjector implements MembersInjector<TrackDetailsActivity> {

    private final Provider<Dialog> dialogProvider;
    private final Provider<Context> contextProvider;
    private final Provider<Context> appContextProvider;
    private final Provider<BottomSheetLayout> bottomSheetProvider;
    private final Provider<AppPreferences> sessionProvider;

    private final Provider<CleverTapTracker> commonProvider;
    private final Provider<TrackDetailsPresenter> presenterProvider;
    private final Provider<Picasso> picassoProvider;

    public TrackDetailsActivity_MembersInjector(
            Provider<Dialog> dialogProvider,
            Provider<Context> contextProvider,
            Provider<Context> appContextProvider,
            Provider<BottomSheetLayout> bottomSheetProvider,
            Provider<AppPreferences> sessionProvider,
            Provider<CleverTapTracker> commonProvider,
            Provider<TrackDetailsPresenter> presenterProvider,
            Provider<Picasso> picassoProvider) {
        // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
        // stored and shows up as a NullPointerException on the first injectMembers call.
        assert dialogProvider != null;
        this.dialogProvider = dialogProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert appContextProvider != null;
        this.appContextProvider = appContextProvider;
        assert bottomSheetProvider != null;
        this.bottomSheetProvider = bottomSheetProvider;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
        assert commonProvider != null;
        this.commonProvider = commonProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert picassoProvider != null;
        this.picassoProvider = picassoProvider;
    }

    @Override
    public void injectMembers(TrackDetailsActivity instance) {
        // A null activity is rejected before any provider is asked for a value, so no provider is
        // called for a bad call.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each get() may return a fresh object or a shared one, depending on how that provider is
        // scoped; this injector caches nothing between calls.
        instance.loadingDialog = dialogProvider.get();
        BaseActivityMembersInjector.injectContext(instance, contextProvider);
        instance.appContext = appContextProvider.get();
        instance.bottomSheet = bottomSheetProvider.get();
        instance.session = sessionProvider.get();
        instance.commonComponent = commonProvider.get();
        instance.presenter = presenterProvider.get();
        instance.imageLoader = picassoProvider.get();
    }

    /**
     * Same as calling the constructor. The argument order must match it exactly, since both
     * Context providers share a type and a swap would not be caught at compile time.
     */
    public static MembersInjector<TrackDetailsActivity> create(
            Provider<Dialog> dialogProvider,
            Provider<Context> contextProvider,
            Provider<Context> appContextProvider,
            Provider<BottomSheetLayout> bottomSheetProvider,
            Provider<AppPreferences> sessionProvider,
            Provider<CleverTapTracker> commonProvider,
            Provider<TrackDetailsPresenter> presenterProvider,
            Provider<Picasso> picassoProvider) {
        return new TrackDetailsActivity_MembersInjector(dialogProvider, contextProvider, appContextProvider, bottomSheetProvider, sessionProvider, commonProvider, presenterProvider, picassoProvider);
    }
}
