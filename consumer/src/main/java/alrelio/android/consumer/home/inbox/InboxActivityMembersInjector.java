/*
 * Dagger members injector for InboxActivity. It keeps the six providers given to create or the
 * constructor, and on each injectMembers call it pulls one value from every provider into the
 * activity's fields. The context is filled through BaseActivityMembersInjector.injectContext and
 * the other fields are assigned directly, so a change to the base activity's injected fields must
 * be mirrored both here and in that helper.
 */
package alrelio.android.consumer.home.inbox;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.preferences.AppPreferences;

import alrelio.android.consumer.base.activity.BaseActivityMembersInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;

public final class InboxActivityMembersInjector implements MembersInjector<InboxActivity> {

    private final Provider<Dialog> dialogProvider;

    private final Provider<Context> contextProvider;

    /**
     * Kept apart from contextProvider: injectMembers puts its value in appContext, while
     * contextProvider goes through the base injector.
     */
    private final Provider<Context> appContextProvider;

    private final Provider<BottomSheetLayout> bottomSheetProvider;

    private final Provider<AppPreferences> preferencesProvider;

    /**
     * injectMembers stores this provider's value in the activity's commonComponent field.
     */
    private final Provider<CleverTapTracker> networkProvider;

    public InboxActivityMembersInjector(
            final Provider<Dialog> dialogProvider,
            final Provider<Context> contextProvider,
            final Provider<Context> appContextProvider,
            final Provider<BottomSheetLayout> bottomSheetProvider,
            final Provider<AppPreferences> preferencesProvider,
            final Provider<CleverTapTracker> networkProvider
    ) {
        // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
        // stored and throws a NullPointerException at its first get() in injectMembers.
        assert dialogProvider != null;
        this.dialogProvider = dialogProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert appContextProvider != null;
        this.appContextProvider = appContextProvider;
        assert bottomSheetProvider != null;
        this.bottomSheetProvider = bottomSheetProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
        assert networkProvider != null;
        this.networkProvider = networkProvider;
    }

    public static MembersInjector<InboxActivity> create(
            final Provider<Dialog> dialogProvider,
            final Provider<Context> contextProvider,
            final Provider<Context> appContextProvider,
            final Provider<BottomSheetLayout> bottomSheetProvider,
            final Provider<AppPreferences> preferencesProvider,
            final Provider<CleverTapTracker> networkProvider) {
        return new InboxActivityMembersInjector(
                dialogProvider,
                contextProvider,
                appContextProvider,
                bottomSheetProvider,
                preferencesProvider,
                networkProvider
        );
    }

    @Override
    public void injectMembers(final InboxActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get() is called again on every injection, so whether instances are shared depends on how
        // each provider is bound.
        instance.loadingDialog = dialogProvider.get();
        BaseActivityMembersInjector.injectContext(instance, contextProvider);
        instance.appContext = appContextProvider.get();
        instance.bottomSheet = bottomSheetProvider.get();
        instance.session = preferencesProvider.get();
        instance.commonComponent = networkProvider.get();
    }
}
