/*
 * Copies dependencies from eight providers into the fields of a TrackRequestActivity. The static
 * create method and the constructor take the same providers in the same order and store each one.
 * injectMembers then calls get on each provider once per activity and assigns the result. The
 * context provider itself is handed to BaseActivityMembersInjector, so that helper fills the
 * base-class field.
 */
package alrelio.android.consumer.service.track.trackRequest;

import android.app.Dialog;
import android.content.Context;

import com.squareup.picasso.Picasso;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.preferences.AppPreferences;

import alrelio.android.consumer.base.activity.BaseActivityMembersInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;

public final class TrackRequestActivityMembersInjector implements MembersInjector<TrackRequestActivity> {
    private final Provider<CleverTapTracker> analyticsProvider;
    private final Provider<BottomSheetLayout> bottomSheetLayoutProvider;
    private final Provider<Context> contextProvider;
    private final Provider<Dialog> dialogProvider;
    private final Provider<Picasso> picassoProvider;
    private final Provider<TrackRequestPresenter> presenterProvider;
    private final Provider<Context> appContextProvider;
    private final Provider<AppPreferences> preferencesProvider;

    /**
     * Parameters are matched by position: the first Context provider becomes contextProvider and
     * the second becomes appContextProvider, so swapping them at a call site would still compile
     * but inject the wrong contexts. The assert checks only run when Java assertions are enabled.
     */
    public TrackRequestActivityMembersInjector(Provider<Dialog> provider, Provider<Context> provider2, Provider<Context> provider3, Provider<BottomSheetLayout> provider4, Provider<AppPreferences> provider5, Provider<CleverTapTracker> provider6, Provider<Picasso> provider7, Provider<TrackRequestPresenter> provider8) {
        assert provider != null;
        this.dialogProvider = provider;
        assert provider2 != null;
        this.contextProvider = provider2;
        assert provider3 != null;
        this.appContextProvider = provider3;
        assert provider4 != null;
        this.bottomSheetLayoutProvider = provider4;
        assert provider5 != null;
        this.preferencesProvider = provider5;
        assert provider6 != null;
        this.analyticsProvider = provider6;
        assert provider7 != null;
        this.picassoProvider = provider7;
        assert provider8 != null;
        this.presenterProvider = provider8;
    }

    public static MembersInjector<TrackRequestActivity> create(Provider<Dialog> provider, Provider<Context> provider2, Provider<Context> provider3, Provider<BottomSheetLayout> provider4, Provider<AppPreferences> provider5, Provider<CleverTapTracker> provider6, Provider<Picasso> provider7, Provider<TrackRequestPresenter> provider8) {
        return new TrackRequestActivityMembersInjector(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    public void injectMembers(TrackRequestActivity trackRequestActivity) {
        // A null activity fails at once with an explicit NullPointerException, before any provider
        // is asked for a value.
        if (trackRequestActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each get call happens at injection time, so whether this activity shares an instance
        // with others depends on how each provider is scoped. The analytics provider's value lands
        // in the field named commonComponent.
        trackRequestActivity.loadingDialog = this.dialogProvider.get();
        BaseActivityMembersInjector.injectContext(trackRequestActivity, this.contextProvider);
        trackRequestActivity.appContext = this.appContextProvider.get();
        trackRequestActivity.bottomSheet = this.bottomSheetLayoutProvider.get();
        trackRequestActivity.session = this.preferencesProvider.get();
        trackRequestActivity.commonComponent = this.analyticsProvider.get();
        trackRequestActivity.picasso = this.picassoProvider.get();
        trackRequestActivity.presenter = this.presenterProvider.get();
    }
}
