/*
 * Fills the injected fields of a PlanDetailsActivity from six providers, one per field, in a
 * single injectMembers call. The static create builds the injector, and the constructor checks
 * each provider with assert. injectMembers then calls get on each provider and writes the result
 * straight into the activity. The context alone goes through
 * BaseActivityMembersInjector.injectContext instead of a direct assignment.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.preferences.AppPreferences;

import alrelio.android.consumer.base.activity.BaseActivityMembersInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;

public final class PlanDetailsActivityMembersInjector implements MembersInjector<PlanDetailsActivity> {
    private final Provider<Dialog> dialogProvider;

    private final Provider<Context> contextProvider;

    private final Provider<Context> appContextProvider;

    private final Provider<BottomSheetLayout> bottomSheetProvider;

    private final Provider<AppPreferences> routerProvider;

    private final Provider<CleverTapTracker> analyticsProvider;

    public PlanDetailsActivityMembersInjector(Provider<Dialog> dialogProvider, Provider<Context> contextProvider, Provider<Context> appContextProvider, Provider<BottomSheetLayout> bottomSheetProvider, Provider<AppPreferences> routerProvider, Provider<CleverTapTracker> analyticsProvider) {
        // These checks run only when Java assertions are enabled; otherwise a null provider is
        // kept and only surfaces as a NullPointerException when injectMembers calls it.
        assert dialogProvider != null;
        this.dialogProvider = dialogProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert appContextProvider != null;
        this.appContextProvider = appContextProvider;
        assert bottomSheetProvider != null;
        this.bottomSheetProvider = bottomSheetProvider;
        assert routerProvider != null;
        this.routerProvider = routerProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public void injectMembers(PlanDetailsActivity instance) {
        // A null activity fails at once, before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Every call asks each provider anew, so whether activities share instances depends on how
        // the providers are scoped.
        instance.loadingDialog = dialogProvider.get();
        BaseActivityMembersInjector.injectContext(instance, contextProvider);
        instance.appContext = appContextProvider.get();
        instance.bottomSheet = bottomSheetProvider.get();
        // routerProvider supplies the AppPreferences stored in session, and analyticsProvider
        // supplies the tracker stored in commonComponent.
        instance.session = routerProvider.get();
        instance.commonComponent = analyticsProvider.get();
    }

    public static MembersInjector<PlanDetailsActivity> create(Provider<Dialog> dialogProvider, Provider<Context> contextProvider, Provider<Context> appContextProvider, Provider<BottomSheetLayout> bottomSheetProvider, Provider<AppPreferences> routerProvider, Provider<CleverTapTracker> analyticsProvider) {
        return new PlanDetailsActivityMembersInjector(dialogProvider, contextProvider, appContextProvider, bottomSheetProvider, routerProvider, analyticsProvider);
    }
}
