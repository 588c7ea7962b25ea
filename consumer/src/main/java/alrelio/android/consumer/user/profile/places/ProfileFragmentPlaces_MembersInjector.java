/*
 * Fills the injectable fields of a ProfileFragmentPlaces from eight providers captured at
 * construction. The first three providers go to BaseFragment_MembersInjector's static helpers,
 * which set the base-class members. The other five are resolved with get() and assigned straight
 * to the fragment's fields. Every injectMembers call asks each provider again, so whether two
 * fragments share an object depends on that provider's scope. The static create method only
 * forwards to the constructor.
 */
package alrelio.android.consumer.user.profile.places;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.ui.base.BaseFragment_MembersInjector;
import app.preferences.AppPreferences;

import alrelio.android.consumer.common.analytics.CleverTapTracker;

public final class ProfileFragmentPlaces_MembersInjector
        implements MembersInjector<ProfileFragmentPlaces> {
    private final Provider<Context> contextProvider;

    private final Provider<Context> applicationContextProvider;

    private final Provider<Activity> activityProvider;

    private final Provider<Dialog> dialogProvider;

    private final Provider<BottomSheetLayout> bottomSheetProvider;

    /**
     * Resolved into the fragment's session field.
     */
    private final Provider<AppPreferences> navigatorProvider;

    /**
     * Resolved into the fragment's tracker field.
     */
    private final Provider<CleverTapTracker> utilsProvider;

    private final Provider<ProfilePlacesPresenter> presenterProvider;

    public ProfileFragmentPlaces_MembersInjector(
            Provider<Context> contextProvider,
            Provider<Context> applicationContextProvider,
            Provider<Activity> activityProvider,
            Provider<Dialog> dialogProvider,
            Provider<BottomSheetLayout> bottomSheetProvider,
            Provider<AppPreferences> navigatorProvider,
            Provider<CleverTapTracker> utilsProvider,
            Provider<ProfilePlacesPresenter> presenterProvider) {
        // Java asserts run only when assertions are enabled at runtime; otherwise a null provider
        // is stored and fails with a NullPointerException only once injectMembers calls it.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert applicationContextProvider != null;
        this.applicationContextProvider = applicationContextProvider;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
        assert dialogProvider != null;
        this.dialogProvider = dialogProvider;
        assert bottomSheetProvider != null;
        this.bottomSheetProvider = bottomSheetProvider;
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
        assert utilsProvider != null;
        this.utilsProvider = utilsProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(ProfileFragmentPlaces instance) {
        // A null fragment is rejected before any provider is consulted, so nothing is left
        // half-injected.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base-class members are set first, through helpers that receive the provider itself
        // rather than a resolved value.
        BaseFragment_MembersInjector.injectContext(instance, contextProvider);
        BaseFragment_MembersInjector.injectAppContext(instance, applicationContextProvider);
        BaseFragment_MembersInjector.injectActivity(instance, activityProvider);
        // These fields are assigned directly from this class, so they cannot be private in
        // ProfileFragmentPlaces.
        instance.loadingDialog = dialogProvider.get();
        instance.bottomSheetLayout = bottomSheetProvider.get();
        instance.session = navigatorProvider.get();
        instance.tracker = utilsProvider.get();
        instance.presenter = presenterProvider.get();
    }

    /**
     * The argument order must match the constructor's: two parameters share the Provider<Context>
     * type, so swapping them would still compile.
     */
    public static MembersInjector<ProfileFragmentPlaces> create(
            Provider<Context> contextProvider,
            Provider<Context> applicationContextProvider,
            Provider<Activity> activityProvider,
            Provider<Dialog> dialogProvider,
            Provider<BottomSheetLayout> bottomSheetProvider,
            Provider<AppPreferences> navigatorProvider,
            Provider<CleverTapTracker> utilsProvider,
            Provider<ProfilePlacesPresenter> presenterProvider) {
        return new ProfileFragmentPlaces_MembersInjector(
                contextProvider,
                applicationContextProvider,
                activityProvider,
                dialogProvider,
                bottomSheetProvider,
                navigatorProvider,
                utilsProvider,
                presenterProvider);
    }
}
