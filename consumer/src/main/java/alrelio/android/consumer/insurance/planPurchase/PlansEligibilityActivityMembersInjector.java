/*
 * Fills a plans eligibility activity's injected fields from ten providers. Nine of them are read
 * once per injectMembers call with get(), while the context provider goes whole to the base
 * activity injector. The first six fields are the same set the plan details activity injector
 * fills. The last four add the plan purchase presenter, the image loader, the device identifiers
 * and the event logger. Two providers share the Context type, so only constructor argument order
 * separates the base context from the app context.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.squareup.picasso.Picasso;

import app.preferences.AppPreferences;

import alrelio.android.consumer.base.activity.BaseActivityMembersInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.common.analytics.FacebookEventLogger;
import alrelio.android.consumer.util.DeviceIdentifiers;

/**
 * Injects the eligibility activity. Base fields are set first, then the presenter, image loader,
 * device identifiers and event logger.
 */
public final class PlansEligibilityActivityMembersInjector implements MembersInjector<PlansEligibilityActivity> {
    private final Provider<Dialog> dialogProvider;

    private final Provider<Context> contextProvider;

    private final Provider<Context> appContextProvider;

    private final Provider<BottomSheetLayout> bottomSheetProvider;

    /**
     * Despite its name it supplies AppPreferences, which lands in the activity's session field.
     */
    private final Provider<AppPreferences> routerProvider;

    /**
     * Supplies the CleverTapTracker that lands in the commonComponent field.
     */
    private final Provider<CleverTapTracker> analyticsProvider;

    /**
     * Whatever this returns is assigned straight to the presenter field. Building that presenter
     * needs a SessionCallback that implements PlanPurchaseView.
     */
    private final Provider<PlanPurchasePresenter> presenterProvider;

    private final Provider<Picasso> imageLoaderProvider;

    private final Provider<DeviceIdentifiers> deviceIdentifiersProvider;

    private final Provider<FacebookEventLogger> facebookEventLoggerProvider;

    /**
     * These null checks are asserts and run only when assertions are enabled.
     */
    public PlansEligibilityActivityMembersInjector(Provider<Dialog> dialogProvider, Provider<Context> contextProvider, Provider<Context> appContextProvider, Provider<BottomSheetLayout> bottomSheetProvider, Provider<AppPreferences> routerProvider, Provider<CleverTapTracker> analyticsProvider, Provider<PlanPurchasePresenter> presenterProvider, Provider<Picasso> imageLoaderProvider, Provider<DeviceIdentifiers> deviceIdentifiersProvider, Provider<FacebookEventLogger> facebookEventLoggerProvider) {
        assert dialogProvider != null;
        this.dialogProvider = dialogProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert appContextProvider != null;
        this.appContextProvider = appContextProvider;
        assert bottomSheetProvider != null;
        this.bottomSheetProvider = bottomSheetProvider;
        assert routerProvider != null;
        this.routerProvider = routerProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert imageLoaderProvider != null;
        this.imageLoaderProvider = imageLoaderProvider;
        assert deviceIdentifiersProvider != null;
        this.deviceIdentifiersProvider = deviceIdentifiersProvider;
        assert facebookEventLoggerProvider != null;
        this.facebookEventLoggerProvider = facebookEventLoggerProvider;
    }

    @Override
    public void injectMembers(PlansEligibilityActivity instance) {
        // Checked before any provider is read, so a null instance leaves every provider untouched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are assigned in constructor parameter order. If a provider throws partway, the
        // fields after it stay unset on this instance.
        instance.loadingDialog = dialogProvider.get();
        // The context is set through the base activity injector rather than assigned here.
        BaseActivityMembersInjector.injectContext(instance, contextProvider);
        instance.appContext = appContextProvider.get();
        instance.bottomSheet = bottomSheetProvider.get();
        instance.session = routerProvider.get();
        instance.commonComponent = analyticsProvider.get();
        instance.presenter = presenterProvider.get();
        instance.imageLoader = imageLoaderProvider.get();
        // Stores the provider's object as is; this is separate from the
        // DeviceIdentifiers.getInstance lookups other plan purchase code does.
        instance.deviceIdentifiers = deviceIdentifiersProvider.get();
        instance.facebookEventLogger = facebookEventLoggerProvider.get();
    }

    /**
     * Static entry that does the same as the constructor, returned as the MembersInjector
     * interface type.
     */
    public static MembersInjector<PlansEligibilityActivity> create(Provider<Dialog> dialogProvider, Provider<Context> contextProvider, Provider<Context> appContextProvider, Provider<BottomSheetLayout> bottomSheetProvider, Provider<AppPreferences> routerProvider, Provider<CleverTapTracker> analyticsProvider, Provider<PlanPurchasePresenter> presenterProvider, Provider<Picasso> imageLoaderProvider, Provider<DeviceIdentifiers> deviceIdentifiersProvider, Provider<FacebookEventLogger> facebookEventLoggerProvider) {
        return new PlansEligibilityActivityMembersInjector(dialogProvider, contextProvider, appContextProvider, bottomSheetProvider, routerProvider, analyticsProvider, presenterProvider, imageLoaderProvider, deviceIdentifiersProvider, facebookEventLoggerProvider);
    }
}
