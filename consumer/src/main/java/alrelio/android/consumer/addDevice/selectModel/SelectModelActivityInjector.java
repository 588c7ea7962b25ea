/*
 * Fills SelectModelActivity's injected fields from eight providers. create or the constructor
 * stores each provider, and injectMembers then reads from them into one activity. Inherited fields
 * such as the loading dialog, session and analytics tracker are filled alongside the screen's
 * presenter and the Picasso instance kept as bus. The context goes through
 * BaseActivityMembersInjector instead of being assigned here.
 */
package alrelio.android.consumer.addDevice.selectModel;

import android.app.Dialog;
import android.content.Context;

import com.squareup.picasso.Picasso;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.preferences.AppPreferences;

import alrelio.android.consumer.base.activity.BaseActivityMembersInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;

public final class SelectModelActivityInjector implements MembersInjector<SelectModelActivity> {
    private final Provider<BottomSheetLayout> bottomSheetProvider;
    private final Provider<Context> contextProvider;
    private final Provider<Dialog> dialogProvider;

    private final Provider<AppPreferences> preferencesProvider;
    private final Provider<CleverTapTracker> analyticsProvider;
    private final Provider<SelectModelPresenter> presenterProvider;
    private final Provider<Context> appContextProvider;

    private final Provider<Picasso> busProvider;

    /**
     * The parameter order (dialog, context, app context, bottom sheet, preferences, analytics,
     * presenter, bus) differs from the field order. create forwards its arguments in this same
     * order, so callers must follow it.
     */
    public SelectModelActivityInjector(Provider<Dialog> dialogProvider,
                                       Provider<Context> contextProvider,
                                       Provider<Context> appContextProvider,
                                       Provider<BottomSheetLayout> bottomSheetProvider,
                                       Provider<AppPreferences> preferencesProvider,
                                       Provider<CleverTapTracker> analyticsProvider,
                                       Provider<SelectModelPresenter> presenterProvider,
                                       Provider<Picasso> busProvider) {
        // These checks run only when Java assertions are enabled; without them a null provider is
        // stored as is.
        assert dialogProvider != null;
        this.dialogProvider = dialogProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert appContextProvider != null;
        this.appContextProvider = appContextProvider;
        assert bottomSheetProvider != null;
        this.bottomSheetProvider = bottomSheetProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert busProvider != null;
        this.busProvider = busProvider;
    }

    public static MembersInjector<SelectModelActivity> create(
            Provider<Dialog> dialogProvider,
            Provider<Context> contextProvider,
            Provider<Context> appContextProvider,
            Provider<BottomSheetLayout> bottomSheetProvider,
            Provider<AppPreferences> preferencesProvider,
            Provider<CleverTapTracker> analyticsProvider,
            Provider<SelectModelPresenter> presenterProvider,
            Provider<Picasso> busProvider) {
        return new SelectModelActivityInjector(dialogProvider, contextProvider, appContextProvider,
                bottomSheetProvider, preferencesProvider,
                analyticsProvider, presenterProvider, busProvider);
    }

    @Override
    public void injectMembers(SelectModelActivity instance) {
        // Rejects a null target up front with a clear message, before any provider is asked for a
        // value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each field takes whatever its provider returns at this moment, so whether two activities
        // share a dialog or presenter depends on the provider's scoping.
        instance.loadingDialog = dialogProvider.get();
        BaseActivityMembersInjector.injectContext(instance, contextProvider);
        instance.appContext = appContextProvider.get();
        instance.bottomSheet = bottomSheetProvider.get();
        instance.session = preferencesProvider.get();
        instance.commonComponent = analyticsProvider.get();
        // initScreen calls the presenter, so this injection has to run before onCreate reaches it.
        instance.presenter = presenterProvider.get();
        instance.bus = busProvider.get();
    }
}
