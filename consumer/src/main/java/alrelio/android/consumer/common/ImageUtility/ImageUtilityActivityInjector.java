/*
 * Dagger members injector that fills the fields of an ImageUtilityActivity from seven providers.
 * It is built through create or the constructor and then injectMembers is called per activity
 * instance. Each call asks every provider for a value through get, except the context provider,
 * which is handed on to the base activity injector.
 */
package alrelio.android.consumer.common.ImageUtility;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.preferences.AppPreferences;

import alrelio.android.consumer.base.activity.BaseActivityMembersInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;

public final class ImageUtilityActivityInjector implements MembersInjector<ImageUtilityActivity> {
    private final Provider<Dialog> dialog;
    private final Provider<Context> context;
    private final Provider<Context> appContext;
    private final Provider<BottomSheetLayout> bottomSheet;
    private final Provider<AppPreferences> service;
    private final Provider<CleverTapTracker> session;
    private final Provider<ImageUtilityCallback> callback;

    /**
     * Asserts only run when assertions are enabled, so with them off a null provider is stored
     * here and only fails with a NullPointerException when injectMembers calls get on it.
     */
    public ImageUtilityActivityInjector(
            Provider<Dialog> dialogProvider,
            Provider<Context> contextProvider,
            Provider<Context> appContextProvider,
            Provider<BottomSheetLayout> bottomSheetProvider,
            Provider<AppPreferences> serviceProvider,
            Provider<CleverTapTracker> sessionProvider,
            Provider<ImageUtilityCallback> callbackProvider) {
        assert dialogProvider != null;
        this.dialog = dialogProvider;
        assert contextProvider != null;
        this.context = contextProvider;
        assert appContextProvider != null;
        this.appContext = appContextProvider;
        assert bottomSheetProvider != null;
        this.bottomSheet = bottomSheetProvider;
        assert serviceProvider != null;
        this.service = serviceProvider;
        assert sessionProvider != null;
        this.session = sessionProvider;
        assert callbackProvider != null;
        this.callback = callbackProvider;
    }

    /**
     * Static factory taking the same parameter order as the constructor; it returns the
     * MembersInjector interface type, so callers are not tied to this class.
     */
    public static MembersInjector<ImageUtilityActivity> create(
            Provider<Dialog> dialogProvider,
            Provider<Context> contextProvider,
            Provider<Context> appContextProvider,
            Provider<BottomSheetLayout> bottomSheetProvider,
            Provider<AppPreferences> serviceProvider,
            Provider<CleverTapTracker> sessionProvider,
            Provider<ImageUtilityCallback> callbackProvider) {
        return new ImageUtilityActivityInjector(
                dialogProvider,
                contextProvider,
                appContextProvider,
                bottomSheetProvider,
                serviceProvider,
                sessionProvider,
                callbackProvider);
    }

    @Override
    public void injectMembers(ImageUtilityActivity instance) {
        // An explicit check rather than an assert, so a null activity fails even when assertions
        // are disabled.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.loadingDialog = dialog.get();
        // Unlike the other fields, context is passed on as the provider itself to
        // BaseActivityMembersInjector instead of being resolved here with get.
        BaseActivityMembersInjector.injectContext(instance, context);
        // Both context and appContext are Provider<Context>, so swapping these two lines would
        // still compile and would silently inject the wrong context.
        instance.appContext = appContext.get();
        instance.bottomSheet = bottomSheet.get();
        // The names do not line up: service fills session, session fills commonComponent, and
        // callback fills callback. Keep this mapping when reordering.
        instance.session = service.get();
        instance.commonComponent = session.get();
        instance.callback = callback.get();
    }
}
