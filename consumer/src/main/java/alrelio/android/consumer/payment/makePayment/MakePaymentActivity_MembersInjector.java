/*
 * Fills the injectable fields of a MakePaymentActivity from seven providers, implementing Dagger's
 * MembersInjector. The providers are stored once, through the constructor or the static create
 * factory. Each injectMembers call then asks every provider for a value and writes it into the
 * activity. The Context is handed to BaseActivityMembersInjector so the base class sets its own
 * field, while the other six values are assigned directly.
 */
package alrelio.android.consumer.payment.makePayment;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.preferences.AppPreferences;
import alrelio.android.consumer.base.activity.BaseActivityMembersInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;

public final class MakePaymentActivity_MembersInjector implements MembersInjector<MakePaymentActivity> {
    private final Provider<Dialog> dialogProvider;

    /**
     * Two Context providers are kept apart: this one goes to the base-class injector, while
     * applicationContextProvider fills appContext.
     */
    private final Provider<Context> contextProvider;

    private final Provider<Context> applicationContextProvider;

    private final Provider<BottomSheetLayout> bottomSheetProvider;

    private final Provider<AppPreferences> sessionProvider;

    private final Provider<CleverTapTracker> commonProvider;

    private final Provider<MakePaymentPresenter> presenterProvider;

    public MakePaymentActivity_MembersInjector(
            Provider<Dialog> dialogProvider,
            Provider<Context> contextProvider,
            Provider<Context> applicationContextProvider,
            Provider<BottomSheetLayout> bottomSheetProvider,
            Provider<AppPreferences> sessionProvider,
            Provider<CleverTapTracker> commonProvider,
            Provider<MakePaymentPresenter> presenterProvider) {
        // These are Java assertions, so the null checks run only when assertions are enabled;
        // otherwise a null provider is stored and fails with a NullPointerException at
        // injectMembers.
        assert dialogProvider != null;
        this.dialogProvider = dialogProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert applicationContextProvider != null;
        this.applicationContextProvider = applicationContextProvider;
        assert bottomSheetProvider != null;
        this.bottomSheetProvider = bottomSheetProvider;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
        assert commonProvider != null;
        this.commonProvider = commonProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Takes the providers in the same order as the constructor, so swapping the two Context
     * arguments would swap which field each one fills.
     */
    public static MembersInjector<MakePaymentActivity> create(
            Provider<Dialog> dialogProvider,
            Provider<Context> contextProvider,
            Provider<Context> applicationContextProvider,
            Provider<BottomSheetLayout> bottomSheetProvider,
            Provider<AppPreferences> sessionProvider,
            Provider<CleverTapTracker> commonProvider,
            Provider<MakePaymentPresenter> presenterProvider) {
        return new MakePaymentActivity_MembersInjector(
                dialogProvider,
                contextProvider,
                applicationContextProvider,
                bottomSheetProvider,
                sessionProvider,
                commonProvider,
                presenterProvider);
    }

    @Override
    public void injectMembers(MakePaymentActivity instance) {
        // A null activity is rejected before any provider is queried, so no provider is touched
        // for it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each provider is asked once per injectMembers call, and the activity keeps whatever
        // value it returned at that moment.
        instance.loadingDialog = dialogProvider.get();
        // The base class gets the provider itself rather than a value and does the assignment
        // through its own injector.
        BaseActivityMembersInjector.injectContext(instance, contextProvider);
        instance.appContext = applicationContextProvider.get();
        instance.bottomSheet = bottomSheetProvider.get();
        instance.session = sessionProvider.get();
        instance.commonComponent = commonProvider.get();
        instance.presenter = presenterProvider.get();
    }
}
