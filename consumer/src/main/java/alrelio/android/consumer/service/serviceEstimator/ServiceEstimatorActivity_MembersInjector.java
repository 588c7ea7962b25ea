/*
 * Copies one value from each of seven providers into the fields of a ServiceEstimatorActivity when
 * injectMembers is called on it. The constructor and the static create take the same providers in
 * the same order and only store them, so nothing is fetched until injection. Every field but the
 * context is assigned directly; the context goes through the base activity's injector helper. The
 * activity sends all its requests and its back-press logging through the presenter field, so
 * injection has to finish before those calls run.
 */
package alrelio.android.consumer.service.serviceEstimator;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.preferences.AppPreferences;

import alrelio.android.consumer.base.activity.BaseActivityMembersInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;

/**
 * Fills the activity's injected fields from providers, including the presenter the activity uses
 * for every request.
 */
public final class ServiceEstimatorActivity_MembersInjector implements MembersInjector<ServiceEstimatorActivity> {
    private final Provider<Dialog> dialogProvider;

    /**
     * Both this and appContextProvider have type Provider<Context>, so swapping them in the
     * constructor call still compiles; only argument position decides which one fills context and
     * which fills appContext.
     */
    private final Provider<Context> contextProvider;

    private final Provider<Context> appContextProvider;

    private final Provider<BottomSheetLayout> bottomSheetProvider;

    private final Provider<AppPreferences> preferenceProvider;

    private final Provider<CleverTapTracker> analyticsProvider;

    /**
     * Source of the presenter field; the activity calls it for the issues, the price card and the
     * estimate log, and its onDestroy disposes it.
     */
    private final Provider<ServiceEstimatorPresenter> presenterProvider;

    public ServiceEstimatorActivity_MembersInjector(Provider<Dialog> dialogProvider, Provider<Context> contextProvider, Provider<Context> appContextProvider, Provider<BottomSheetLayout> bottomSheetProvider, Provider<AppPreferences> preferenceProvider, Provider<CleverTapTracker> analyticsProvider, Provider<ServiceEstimatorPresenter> presenterProvider) {
        // These checks run only when Java assertions are enabled; otherwise a null provider fails
        // later, inside injectMembers.
        assert dialogProvider != null;
        this.dialogProvider = dialogProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert appContextProvider != null;
        this.appContextProvider = appContextProvider;
        assert bottomSheetProvider != null;
        this.bottomSheetProvider = bottomSheetProvider;
        assert preferenceProvider != null;
        this.preferenceProvider = preferenceProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Same as calling the constructor; it returns the injector typed as the MembersInjector
     * interface.
     */
    public static MembersInjector<ServiceEstimatorActivity> create(Provider<Dialog> dialogProvider, Provider<Context> contextProvider, Provider<Context> appContextProvider, Provider<BottomSheetLayout> bottomSheetProvider, Provider<AppPreferences> preferenceProvider, Provider<CleverTapTracker> analyticsProvider, Provider<ServiceEstimatorPresenter> presenterProvider) {
        return new ServiceEstimatorActivity_MembersInjector(dialogProvider, contextProvider, appContextProvider, bottomSheetProvider, preferenceProvider, analyticsProvider, presenterProvider);
    }

    @Override
    public void injectMembers(ServiceEstimatorActivity instance) {
        // A null instance fails here rather than partway through the assignments.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.loadingDialog = this.dialogProvider.get();
        // The helper is handed the provider itself rather than a fetched value, unlike the
        // assignments around it.
        BaseActivityMembersInjector.injectContext(instance, this.contextProvider);
        instance.appContext = this.appContextProvider.get();
        instance.bottomSheet = this.bottomSheetProvider.get();
        instance.session = this.preferenceProvider.get();
        // onResume reports the screen through this field.
        instance.commonComponent = this.analyticsProvider.get();
        // Each injection asks the provider again; whether that yields a new presenter depends on
        // the provider.
        instance.presenter = this.presenterProvider.get();
    }
}
