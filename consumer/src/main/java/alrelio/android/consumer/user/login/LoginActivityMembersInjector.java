/*
 * Fills the injectable fields of an existing LoginActivity from Dagger Providers. create or the
 * constructor stores one provider per dependency, and injectMembers then calls each provider's
 * get() and assigns the result to the matching field. The context field is handed to
 * BaseActivityMembersInjector, so the base activity's own injection code is reused. Whether a
 * get() call yields a fresh object or a shared one depends on how each provider is bound.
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

public final class LoginActivityMembersInjector implements MembersInjector<LoginActivity> {
    /**
     * Static factory whose parameters go to the constructor unchanged and in the same order.
     */
    public static MembersInjector<LoginActivity> create(
            Provider<Dialog> dialogProvider,
            Provider<Context> contextProvider,
            Provider<Context> appContextProvider,
            Provider<BottomSheetLayout> bottomSheetProvider,
            Provider<AppPreferences> userPrefsProvider,
            Provider<CleverTapTracker> sessionManagerProvider,
            Provider<LoginPresenter> loginPresenterProvider,
            Provider<Picasso> picassoProvider) {
        return new LoginActivityMembersInjector(
                dialogProvider,
                contextProvider,
                appContextProvider,
                bottomSheetProvider,
                userPrefsProvider,
                sessionManagerProvider,
                loginPresenterProvider,
                picassoProvider);
    }

    @Override
    public void injectMembers(LoginActivity instance) {
        // A null target throws before any provider is called, so nothing is half-injected.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.loadingDialog = dialogProvider.get();

        // The base activity's injector receives the provider itself rather than a value, and sets
        // the context field on its own.
        BaseActivityMembersInjector.injectContext(instance, contextProvider);

        instance.appContext = appContextProvider.get();

        instance.bottomSheet = bottomSheetProvider.get();

        // session and preferenceStore both come from userPrefsProvider through two separate get()
        // calls; they are the same object only if that provider returns one shared instance.
        instance.session = userPrefsProvider.get();

        // commonComponent is filled from the CleverTapTracker provider.
        instance.commonComponent = sessionManagerProvider.get();

        instance.loginPresenter = loginPresenterProvider.get();

        instance.preferenceStore = userPrefsProvider.get();

        instance.imageLoader = picassoProvider.get();
    }

    private final Provider<Dialog> dialogProvider;

    private final Provider<Context> contextProvider;

    private final Provider<Context> appContextProvider;

    private final Provider<BottomSheetLayout> bottomSheetProvider;

    private final Provider<AppPreferences> userPrefsProvider;

    private final Provider<CleverTapTracker> sessionManagerProvider;

    private final Provider<LoginPresenter> loginPresenterProvider;

    private final Provider<Picasso> picassoProvider;

    public LoginActivityMembersInjector(
            Provider<Dialog> dialogProvider,
            Provider<Context> contextProvider,
            Provider<Context> appContextProvider,
            Provider<BottomSheetLayout> bottomSheetProvider,
            Provider<AppPreferences> userPrefsProvider,
            Provider<CleverTapTracker> sessionManagerProvider,
            Provider<LoginPresenter> loginPresenterProvider,
            Provider<Picasso> picassoProvider) {
        // These asserts check for null only when the JVM runs with assertions enabled; otherwise a
        // null provider is stored and only surfaces when injectMembers calls get() on it.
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
        assert loginPresenterProvider != null;
        this.loginPresenterProvider = loginPresenterProvider;
        assert picassoProvider != null;
        this.picassoProvider = picassoProvider;
    }
}
