/*
 * Sets the injectable fields of an existing SelectCountryActivity from Dagger Providers. create or
 * the constructor stores one provider per dependency, and injectMembers calls each get() and
 * writes the result into the matching field. The context field is handed to
 * BaseActivityMembersInjector. Whether a get() call yields a new object or a shared one depends on
 * how that provider is bound.
 */
package alrelio.android.consumer.user.login;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.preferences.AppPreferences;

import alrelio.android.consumer.base.activity.BaseActivityMembersInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;

public final class SelectCountryActivityMembersInjector implements MembersInjector<SelectCountryActivity> {
    /**
     * Static factory that passes its parameters to the constructor in the same order, with
     * picassoProvider before presenterProvider.
     */
    public static MembersInjector<SelectCountryActivity> create(
            Provider<Dialog> dialogProvider,
            Provider<Context> contextProvider,
            Provider<Context> appContextProvider,
            Provider<BottomSheetLayout> bottomSheetProvider,
            Provider<AppPreferences> userPrefsProvider,
            Provider<CleverTapTracker> sessionManagerProvider,
            Provider<Picasso> picassoProvider,
            Provider<SelectCountryPresenter> presenterProvider) {
        return new SelectCountryActivityMembersInjector(
                dialogProvider,
                contextProvider,
                appContextProvider,
                bottomSheetProvider,
                userPrefsProvider,
                sessionManagerProvider,
                picassoProvider,
                presenterProvider);
    }

    @Override
    public void injectMembers(SelectCountryActivity instance) {
        if (instance == null) {
            // A null target throws before any provider is touched, so no partial injection
            // happens.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.loadingDialog = dialogProvider.get();

        // The base activity's injector receives the provider itself and sets the context field on
        // its own.
        BaseActivityMembersInjector.injectContext(instance, contextProvider);

        instance.appContext = appContextProvider.get();

        instance.bottomSheet = bottomSheetProvider.get();

        // session is filled from userPrefsProvider, and commonComponent from the CleverTapTracker
        // provider.
        instance.session = userPrefsProvider.get();

        instance.commonComponent = sessionManagerProvider.get();

        instance.imageLoader = picassoProvider.get();

        // This activity gets countryPresenter and no preferenceStore, so userPrefsProvider is
        // called only once here.
        instance.countryPresenter = presenterProvider.get();
    }

    private final Provider<Dialog> dialogProvider;

    private final Provider<Context> contextProvider;

    private final Provider<Context> appContextProvider;

    private final Provider<BottomSheetLayout> bottomSheetProvider;

    private final Provider<AppPreferences> userPrefsProvider;

    private final Provider<CleverTapTracker> sessionManagerProvider;

    private final Provider<Picasso> picassoProvider;

    /**
     * Supplies the presenter that is injected last, after every base-activity field is set.
     */
    private final Provider<SelectCountryPresenter> presenterProvider;

    public SelectCountryActivityMembersInjector(
            Provider<Dialog> dialogProvider,
            Provider<Context> contextProvider,
            Provider<Context> appContextProvider,
            Provider<BottomSheetLayout> bottomSheetProvider,
            Provider<AppPreferences> userPrefsProvider,
            Provider<CleverTapTracker> sessionManagerProvider,
            Provider<Picasso> picassoProvider,
            Provider<SelectCountryPresenter> presenterProvider) {
        // Null checks apply only when JVM assertions are enabled; otherwise a null provider is
        // kept and fails when injectMembers calls get().
        assert dialogProvider != null;
        this.dialogProvider = dialogProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert appContextProvider != null;
        this.appContextProvider = appContextProvider;
        assert bottomSheetProvider != null;
        this.bottomSheetProvider = bottomSheetProvider;
        assert userPrefsProvider != null;
        this.userPrefsProvider = userPrefsProvider;
        assert sessionManagerProvider != null;
        this.sessionManagerProvider = sessionManagerProvider;
        assert picassoProvider != null;
        this.picassoProvider = picassoProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }
}
