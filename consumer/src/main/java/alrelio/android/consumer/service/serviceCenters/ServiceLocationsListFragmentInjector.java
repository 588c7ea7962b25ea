/*
 * Fills the injectable fields of a ServiceLocationsListFragment. The base-fragment context and
 * activity fields are set through BaseFragment_MembersInjector; the loading dialog, bottom sheet,
 * preferences and tracker are assigned from providers. The untyped injectMembers casts its
 * argument and delegates to injectFragment. The static create method wires the seven providers.
 * This fragment receives no presenter.
 */
package alrelio.android.consumer.service.serviceCenters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.ui.base.BaseFragment_MembersInjector;

import app.preferences.AppPreferences;

import alrelio.android.consumer.common.analytics.CleverTapTracker;

public final class ServiceLocationsListFragmentInjector implements MembersInjector {
    private final Provider<Context> applicationContextProvider;
    private final Provider<Context> contextProvider;
    private final Provider<Activity> activityProvider;
    private final Provider<Dialog> loadingDialogProvider;
    private final Provider<BottomSheetLayout> bottomSheetLayoutProvider;
    private final Provider<AppPreferences> prefProvider;
    /**
     * There are seven providers, one per field or base helper. No presenter provider exists here.
     */
    private final Provider<CleverTapTracker> trackerProvider;

    public ServiceLocationsListFragmentInjector(Provider<Context> applicationContextProvider, Provider<Context> contextProvider, Provider<Activity> activityProvider, Provider<Dialog> loadingDialogProvider, Provider<BottomSheetLayout> bottomSheetLayoutProvider, Provider<AppPreferences> prefProvider, Provider<CleverTapTracker> trackerProvider) {
        // Each assert checks its provider only when assertions are enabled. A null provider
        // otherwise surfaces later, in injectFragment.
        assert applicationContextProvider != null;
        this.applicationContextProvider = applicationContextProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
        assert loadingDialogProvider != null;
        this.loadingDialogProvider = loadingDialogProvider;
        assert bottomSheetLayoutProvider != null;
        this.bottomSheetLayoutProvider = bottomSheetLayoutProvider;
        assert prefProvider != null;
        this.prefProvider = prefProvider;
        assert trackerProvider != null;
        this.trackerProvider = trackerProvider;
    }


    @Override
    public void injectMembers(Object instance) {
        // An object of any other class fails the cast with ClassCastException.
        injectFragment((ServiceLocationsListFragment) instance);
    }

    /**
     * The parameter order mirrors the constructor, which assigns each provider to the same-named
     * field.
     */
    public static MembersInjector<ServiceLocationsListFragment> create(Provider<Context> applicationContextProvider, Provider<Context> contextProvider, Provider<Activity> activityProvider, Provider<Dialog> loadingDialogProvider, Provider<BottomSheetLayout> bottomSheetLayoutProvider, Provider<AppPreferences> prefProvider, Provider<CleverTapTracker> trackerProvider) {
        return new ServiceLocationsListFragmentInjector(applicationContextProvider, contextProvider, activityProvider, loadingDialogProvider, bottomSheetLayoutProvider, prefProvider, trackerProvider);
    }

    public void injectFragment(ServiceLocationsListFragment instance) {
        // A null fragment throws before any assignment takes place.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The base-class fields go first. The helpers get the providers and call them
            // themselves.
            BaseFragment_MembersInjector.injectAppContext(instance, this.applicationContextProvider);
            BaseFragment_MembersInjector.injectContext(instance, this.contextProvider);
            BaseFragment_MembersInjector.injectActivity(instance, this.activityProvider);
            // Direct field writes require these fields to stay accessible from this class.
            instance.loadingDialog = this.loadingDialogProvider.get();
            instance.bottomSheetLayout = this.bottomSheetLayoutProvider.get();
            // The preferences object is stored in the field named session.
            instance.session = this.prefProvider.get();
            instance.tracker = this.trackerProvider.get();
        }
    }
}
