/*
 * Fills the injectable fields of a BaseActivity from six providers handed in at construction.
 * injectMembers(Object) casts and delegates to the typed overload, which pulls one value from each
 * provider per call, so repeated injection may yield new objects where a provider builds fresh
 * ones.
 */
package alrelio.android.consumer.base.activity;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.preferences.AppPreferences;

import alrelio.android.consumer.common.analytics.CleverTapTracker;

public final class BaseActivityMembersInjector implements MembersInjector {
    /**
     * The providers are stored without null checks, so a null provider shows up only as a
     * NullPointerException when injectMembers reaches it.
     */
    private Provider<Dialog> dialogProvider;
    private Provider<Context> contextProvider;
    private Provider<BottomSheetLayout> bottomSheetProvider;
    private Provider<AppPreferences> routerProvider;
    private Provider<CleverTapTracker> analyticsProvider;
    private Provider<Context> appContextProvider;

    public BaseActivityMembersInjector(Provider<Dialog> dialogProvider,
            Provider<Context> contextProvider, Provider<BottomSheetLayout> bottomSheetProvider,
            Provider<AppPreferences> routerProvider, Provider<CleverTapTracker> analyticsProvider,
            Provider<Context> appContextProvider) {
        this.dialogProvider = dialogProvider;
        this.contextProvider = contextProvider;
        this.bottomSheetProvider = bottomSheetProvider;
        this.routerProvider = routerProvider;
        this.analyticsProvider = analyticsProvider;
        this.appContextProvider = appContextProvider;
    }

    @Override
    public void injectMembers(Object instance) {
        // An argument that is not a BaseActivity throws ClassCastException here, before any
        // provider runs.
        injectMembers((BaseActivity) instance);
    }


    /**
     * A null instance throws before any field is set. Note the pairings: routerProvider fills
     * session, and analyticsProvider fills commonComponent.
     */
    public void injectMembers(BaseActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Assignments run in this order, so if one provider throws, the fields above it are
        // already set and those below keep their old values.
        instance.loadingDialog = dialogProvider.get();
        instance.context = contextProvider.get();
        instance.appContext = appContextProvider.get();
        instance.bottomSheet = bottomSheetProvider.get();
        instance.session = routerProvider.get();
        instance.commonComponent = analyticsProvider.get();
    }

    /**
     * Replaces only the context field. The other injected fields are left unchanged.
     */
    public static void injectContext(
            BaseActivity instance, Provider<Context> contextProvider) {
        // With a null instance, contextProvider.get() still runs first, because Java evaluates the
        // right side before it checks the null target.
        instance.context = contextProvider.get();
    }
}
