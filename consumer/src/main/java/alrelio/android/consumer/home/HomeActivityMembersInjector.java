/*
 * Copies values from seven providers into the fields of a HomeActivity, one field per provider.
 * The providers are kept from construction, and each injectMembers call asks every provider again
 * through get(), so one injector can fill several activities. The static create method hands the
 * injector back under the MembersInjector interface. Every value except the base activity's
 * context is fetched and assigned directly here.
 */
package alrelio.android.consumer.home;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.preferences.AppPreferences;

import alrelio.android.consumer.base.activity.BaseActivityMembersInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;

/**
 * Fills HomeActivity's injected fields from the providers passed in, including the context field
 * of the base activity.
 */
public final class HomeActivityMembersInjector implements MembersInjector<HomeActivity> {
    private final Provider<Dialog> dialogProvider;

    /**
     * Handed whole to BaseActivityMembersInjector rather than read here; the other Context
     * provider below goes to appContext instead.
     */
    private final Provider<Context> contextProvider;

    private final Provider<Context> applicationContextProvider;

    private final Provider<BottomSheetLayout> bottomSheetLayoutProvider;

    /**
     * Despite its name it supplies AppPreferences, which ends up in the session field.
     */
    private final Provider<AppPreferences> modelRegistryProvider;

    /**
     * Supplies the CleverTapTracker stored in commonComponent.
     */
    private final Provider<CleverTapTracker> commonDataStoreProvider;

    /**
     * Supplies the HomePresenter stored in lifecycleHelper.
     */
    private final Provider<HomePresenter> homeActivityPresenterProvider;

    /**
     * The asserts run only with assertions enabled. Otherwise a null provider surfaces later as a
     * NullPointerException in injectMembers.
     */
    public HomeActivityMembersInjector(
            Provider<Dialog> dialogProvider,
            Provider<Context> contextProvider,
            Provider<Context> applicationContextProvider,
            Provider<BottomSheetLayout> bottomSheetLayoutProvider,
            Provider<AppPreferences> modelRegistryProvider,
            Provider<CleverTapTracker> commonDataStoreProvider,
            Provider<HomePresenter> homeActivityPresenterProvider) {
        assert dialogProvider != null;
        this.dialogProvider = dialogProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert applicationContextProvider != null;
        this.applicationContextProvider = applicationContextProvider;
        assert bottomSheetLayoutProvider != null;
        this.bottomSheetLayoutProvider = bottomSheetLayoutProvider;
        assert modelRegistryProvider != null;
        this.modelRegistryProvider = modelRegistryProvider;
        assert commonDataStoreProvider != null;
        this.commonDataStoreProvider = commonDataStoreProvider;
        assert homeActivityPresenterProvider != null;
        this.homeActivityPresenterProvider = homeActivityPresenterProvider;
    }

    /**
     * Takes the providers in the same order as the constructor. Swapping the two Context providers
     * would still compile, since both are Provider<Context>, but each value would land in the
     * other's field.
     */
    public static MembersInjector<HomeActivity> create(
            Provider<Dialog> dialogProvider,
            Provider<Context> contextProvider,
            Provider<Context> applicationContextProvider,
            Provider<BottomSheetLayout> bottomSheetLayoutProvider,
            Provider<AppPreferences> modelRegistryProvider,
            Provider<CleverTapTracker> commonDataStoreProvider,
            Provider<HomePresenter> homeActivityPresenterProvider) {
        return new HomeActivityMembersInjector(
                dialogProvider,
                contextProvider,
                applicationContextProvider,
                bottomSheetLayoutProvider,
                modelRegistryProvider,
                commonDataStoreProvider,
                homeActivityPresenterProvider);
    }

    @Override
    public void injectMembers(HomeActivity instance) {
        // Unlike the constructor's asserts, this check always runs, so a null activity fails
        // before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // If a provider throws, injection stops partway and the fields assigned before it keep
        // their new values.
        instance.loadingDialog = dialogProvider.get();
        // The context field belongs to the base activity and is set through
        // BaseActivityMembersInjector, which is handed the provider itself rather than a value.
        BaseActivityMembersInjector.injectContext(instance, contextProvider);
        // These get() calls run on every injection, so whether two activities end up sharing
        // objects or get fresh ones depends on the providers, not on this class.
        instance.appContext = applicationContextProvider.get();
        instance.bottomSheet = bottomSheetLayoutProvider.get();
        instance.session = modelRegistryProvider.get();
        instance.commonComponent = commonDataStoreProvider.get();
        instance.lifecycleHelper = homeActivityPresenterProvider.get();
    }
}
