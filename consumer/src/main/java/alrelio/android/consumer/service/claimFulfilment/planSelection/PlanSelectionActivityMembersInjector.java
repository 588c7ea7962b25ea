/*
 * Supplies a PlanSelectionActivity with its injected fields from six providers held since
 * construction. create and the constructor take the providers in the same order and store them.
 * injectMembers then calls get once per injection on five of the providers and writes each result
 * into the activity. The context provider goes through BaseActivityMembersInjector.injectContext
 * instead of being assigned here. Whether an injection gets a new or a shared object depends on
 * each provider.
 */
package alrelio.android.consumer.service.claimFulfilment.planSelection;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.preferences.AppPreferences;

import alrelio.android.consumer.base.activity.BaseActivityMembersInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;

public final class PlanSelectionActivityMembersInjector
        implements MembersInjector<PlanSelectionActivity> {
    private final Provider<Dialog> dialogProvider;
    private final Provider<Context> contextProvider;
    private final Provider<Context> appContextProvider;
    private final Provider<BottomSheetLayout> bottomSheetProvider;
    private final Provider<AppPreferences> preferencesProvider;
    private final Provider<CleverTapTracker> analyticsProvider;

    public PlanSelectionActivityMembersInjector(
            Provider<Dialog> dialogProvider,
            Provider<Context> contextProvider,
            Provider<Context> appContextProvider,
            Provider<BottomSheetLayout> bottomSheetProvider,
            Provider<AppPreferences> preferencesProvider,
            Provider<CleverTapTracker> analyticsProvider) {
        // These checks run only when Java assertions are enabled; otherwise a null provider is
        // stored and fails later in injectMembers with a NullPointerException on get.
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
    }

    /**
     * Takes the same parameter order as the constructor; swapping the two Context providers would
     * still compile but would fill the wrong fields.
     */
    public static MembersInjector<PlanSelectionActivity> create(
            Provider<Dialog> dialogProvider,
            Provider<Context> contextProvider,
            Provider<Context> appContextProvider,
            Provider<BottomSheetLayout> bottomSheetProvider,
            Provider<AppPreferences> preferencesProvider,
            Provider<CleverTapTracker> analyticsProvider) {
        return new PlanSelectionActivityMembersInjector(
                dialogProvider,
                contextProvider,
                appContextProvider,
                bottomSheetProvider,
                preferencesProvider,
                analyticsProvider);
    }

    @Override
    public void injectMembers(PlanSelectionActivity instance) {
        // Rejects a null activity before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.loadingDialog = dialogProvider.get();
        // The provider itself, not a value taken from it, is passed on.
        BaseActivityMembersInjector.injectContext(instance, contextProvider);
        instance.appContext = appContextProvider.get();
        instance.bottomSheet = bottomSheetProvider.get();
        // Field names differ from the provider names: session receives the AppPreferences and
        // commonComponent receives the CleverTapTracker.
        instance.session = preferencesProvider.get();
        instance.commonComponent = analyticsProvider.get();
    }
}
