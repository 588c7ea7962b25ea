/*
 * Copies one value from each of seven providers into the matching fields of a PaymentLinkActivity,
 * including its presenter. create builds the injector from the providers, and injectMembers must
 * run before the activity uses any of those fields. The context field is the only one filled
 * through the base activity's injector helper. Each other field is assigned directly from its
 * provider's get().
 */
package alrelio.android.consumer.payment.paymentLink;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;
import javax.inject.Provider;
import app.preferences.AppPreferences;

import alrelio.android.consumer.base.activity.BaseActivityMembersInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;

/**
 * Fills the activity's injected fields after the activity is created. Nothing is passed through
 * its constructor.
 */
public final class PaymentLinkActivity_MembersInjector implements MembersInjector<PaymentLinkActivity> {
    private final Provider<Dialog> dialogProvider;

    private final Provider<Context> contextProvider;

    /**
     * Fills appContext, and stays separate from contextProvider even though both supply a Context.
     */
    private final Provider<Context> applicationContextProvider;

    private final Provider<BottomSheetLayout> bottomSheetLayoutProvider;

    /**
     * Despite its name, this supplies the activity's session field with an AppPreferences value.
     */
    private final Provider<AppPreferences> apiProvider;

    /**
     * Despite its name, this supplies commonComponent with a CleverTapTracker.
     */
    private final Provider<CleverTapTracker> commonProvider;

    private final Provider<PaymentLinkPresenter> presenterProvider;

    /**
     * Every provider must be non-null. Java assertions are off unless enabled, so these checks
     * normally do nothing at runtime.
     */
    public PaymentLinkActivity_MembersInjector(
            Provider<Dialog> dialogProvider,
            Provider<Context> contextProvider,
            Provider<Context> applicationContextProvider,
            Provider<BottomSheetLayout> bottomSheetLayoutProvider,
            Provider<AppPreferences> apiProvider,
            Provider<CleverTapTracker> commonProvider,
            Provider<PaymentLinkPresenter> presenterProvider) {
        assert dialogProvider != null;
        this.dialogProvider = dialogProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert applicationContextProvider != null;
        this.applicationContextProvider = applicationContextProvider;
        assert bottomSheetLayoutProvider != null;
        this.bottomSheetLayoutProvider = bottomSheetLayoutProvider;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
        assert commonProvider != null;
        this.commonProvider = commonProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Takes the same arguments in the same order as the constructor, but returns them as the
     * MembersInjector interface type.
     */
    public static MembersInjector<PaymentLinkActivity> create(
            Provider<Dialog> dialogProvider,
            Provider<Context> contextProvider,
            Provider<Context> applicationContextProvider,
            Provider<BottomSheetLayout> bottomSheetLayoutProvider,
            Provider<AppPreferences> apiProvider,
            Provider<CleverTapTracker> commonProvider,
            Provider<PaymentLinkPresenter> presenterProvider) {
        return new PaymentLinkActivity_MembersInjector(
                dialogProvider,
                contextProvider,
                applicationContextProvider,
                bottomSheetLayoutProvider,
                apiProvider,
                commonProvider,
                presenterProvider);
    }

    @Override
    public void injectMembers(PaymentLinkActivity instance) {
        // A null instance fails here with an explicit message instead of at the first field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each provider's get() is called once per injection, so whether instances are shared
        // between activities depends only on each provider's own scope.
        instance.loadingDialog = dialogProvider.get();
        // The context goes through the base injector's helper instead of a direct field write.
        BaseActivityMembersInjector.injectContext(instance, contextProvider);
        instance.appContext = applicationContextProvider.get();
        instance.bottomSheet = bottomSheetLayoutProvider.get();
        instance.session = apiProvider.get();
        instance.commonComponent = commonProvider.get();
        // Without this assignment, submitPaymentStatus in the activity has no presenter to call
        // once the gateway reaches the redirect URL.
        instance.presenter = presenterProvider.get();
    }
}
