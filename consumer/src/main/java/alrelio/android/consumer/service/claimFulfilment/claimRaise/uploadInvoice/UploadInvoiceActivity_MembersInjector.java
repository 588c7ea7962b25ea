/*
 * Fills the injectable fields of UploadInvoiceActivity from six providers. create builds an
 * instance that holds them, and each injectMembers call pulls one value from every provider and
 * assigns it to the activity. The context is the exception: it is handed to
 * BaseActivityMembersInjector instead of being set here. Any scoping or reuse of values is up to
 * the providers, because the providers are queried again on every call.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.preferences.AppPreferences;

import alrelio.android.consumer.base.activity.BaseActivityMembersInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;

public final class UploadInvoiceActivity_MembersInjector implements MembersInjector<UploadInvoiceActivity> {
    private final Provider<Dialog> dialogProvider;

    /**
     * Two providers share the type Provider<Context>: contextProvider goes to the base injector
     * and appContextProvider to the appContext field. Swapping them in the constructor still
     * compiles but mixes the contexts up.
     */
    private final Provider<Context> contextProvider;

    private final Provider<Context> appContextProvider;

    private final Provider<BottomSheetLayout> bottomSheetProvider;

    private final Provider<AppPreferences> preferencesProvider;

    private final Provider<CleverTapTracker> analyticsProvider;

    public UploadInvoiceActivity_MembersInjector(Provider<Dialog> dialogProvider,
                                   Provider<Context> contextProvider,
                                   Provider<Context> appContextProvider,
                                   Provider<BottomSheetLayout> bottomSheetProvider,
                                   Provider<AppPreferences> preferencesProvider,
                                   Provider<CleverTapTracker> analyticsProvider) {
        // These null checks run only when the JVM has assertions enabled. Otherwise a null
        // provider surfaces as a NullPointerException at its get() call inside injectMembers.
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

    @Override
    public void injectMembers(UploadInvoiceActivity instance) {
        // Rejects a null target up front with an explicit message instead of failing on the first
        // field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.loadingDialog = dialogProvider.get();
        // The context is not assigned here; the provider itself is passed to the shared
        // base-activity injector.
        BaseActivityMembersInjector.injectContext(instance, contextProvider);
        instance.appContext = appContextProvider.get();
        instance.bottomSheet = bottomSheetProvider.get();
        instance.session = preferencesProvider.get();
        instance.commonComponent = analyticsProvider.get();
    }

    /**
     * Static factory that only forwards to the constructor, with the arguments in the same order.
     */
    public static MembersInjector<UploadInvoiceActivity> create(Provider<Dialog> dialogProvider,
                                            Provider<Context> contextProvider,
                                            Provider<Context> appContextProvider,
                                            Provider<BottomSheetLayout> bottomSheetProvider,
                                            Provider<AppPreferences> preferencesProvider,
                                            Provider<CleverTapTracker> analyticsProvider) {
        return new UploadInvoiceActivity_MembersInjector(dialogProvider, contextProvider,
        appContextProvider, bottomSheetProvider, preferencesProvider, analyticsProvider);
    }

}
