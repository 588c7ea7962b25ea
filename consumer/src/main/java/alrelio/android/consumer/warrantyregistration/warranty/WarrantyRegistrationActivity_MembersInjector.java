/*
 * Fills the injectable fields of a WarrantyRegistrationActivity from eight providers, calling each
 * provider's get once per injectMembers call. The create factory and the constructor take the
 * providers in the same fixed order, and the constructor stores each one after an assert that it
 * is non-null, which only checks anything when assertions are enabled. The base activity's context
 * is handed to BaseActivityMembersInjector, while every other field is assigned directly, so those
 * fields must not be private.
 */
package alrelio.android.consumer.warrantyregistration.warranty;

import android.app.Dialog;
import android.content.Context;

import com.squareup.picasso.Picasso;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.preferences.AppPreferences;

import alrelio.android.consumer.base.activity.BaseActivityMembersInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;

public final class WarrantyRegistrationActivity_MembersInjector implements MembersInjector<WarrantyRegistrationActivity> {
    private final Provider<Context> appContextProvider;
    private final Provider<BottomSheetLayout> bottomSheetProvider;
    private final Provider<Context> contextProvider;
    private final Provider<Dialog> dialogProvider;
    private final Provider<CleverTapTracker> analyticsProvider;
    private final Provider<WarrantyRegistrationPresenter> presenterProvider;
    private final Provider<Picasso> sessionProvider;
    private final Provider<AppPreferences> eventBusProvider;

    /**
     * Parameter order differs from field declaration order, and callers such as create must follow
     * it exactly: two parameters share the Provider<Context> type, so swapping them would still
     * compile.
     */
    public WarrantyRegistrationActivity_MembersInjector(Provider<Dialog> dialogProvider, Provider<Context> contextProvider, Provider<Context> appContextProvider, Provider<BottomSheetLayout> bottomSheetProvider, Provider<AppPreferences> eventBusProvider, Provider<CleverTapTracker> analyticsProvider, Provider<WarrantyRegistrationPresenter> presenterProvider, Provider<Picasso> sessionProvider) {
        super();
        assert dialogProvider != null;
        this.dialogProvider = dialogProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert appContextProvider != null;
        this.appContextProvider = appContextProvider;
        assert bottomSheetProvider != null;
        this.bottomSheetProvider = bottomSheetProvider;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
    }

    public static MembersInjector<WarrantyRegistrationActivity> create(Provider<Dialog> dialogProvider, Provider<Context> contextProvider, Provider<Context> appContextProvider, Provider<BottomSheetLayout> bottomSheetProvider, Provider<AppPreferences> eventBusProvider, Provider<CleverTapTracker> analyticsProvider, Provider<WarrantyRegistrationPresenter> presenterProvider, Provider<Picasso> sessionProvider) {
        return new WarrantyRegistrationActivity_MembersInjector(dialogProvider, contextProvider, appContextProvider, bottomSheetProvider, eventBusProvider, analyticsProvider, presenterProvider, sessionProvider);
    }

    @Override
    public void injectMembers(WarrantyRegistrationActivity instance) {
        // A null instance is rejected before any provider is asked for a value.
        if(instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        // Providers are matched to fields by type, not by name: the AppPreferences provider fills
        // session, the tracker provider fills commonComponent and the Picasso provider fills
        // imageLoader.
        instance.loadingDialog = this.dialogProvider.get();
        // The base-class context is set by passing the provider itself to
        // BaseActivityMembersInjector rather than a fetched value.
        BaseActivityMembersInjector.injectContext(instance, this.contextProvider);
        instance.appContext = this.appContextProvider.get();
        instance.bottomSheet = this.bottomSheetProvider.get();
        instance.session = this.eventBusProvider.get();
        instance.commonComponent = this.analyticsProvider.get();
        instance.presenter = this.presenterProvider.get();
        instance.imageLoader = this.sessionProvider.get();
    }
}
