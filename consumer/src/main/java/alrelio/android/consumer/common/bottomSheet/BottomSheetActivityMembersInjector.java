/*
 * Fills the injectable fields of a BottomSheetActivity from six providers. The constructor and
 * create() take the same providers in the same order. injectMembers takes one value from each
 * provider on every call and writes it into the activity. Context injection goes through
 * BaseActivityMembersInjector.injectContext, while the other fields are assigned directly.
 */
package alrelio.android.consumer.common.bottomSheet;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;
import javax.inject.Provider;

import app.preferences.AppPreferences;

import alrelio.android.consumer.base.activity.BaseActivityMembersInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;

public final class BottomSheetActivityMembersInjector implements MembersInjector<BottomSheetActivity> {

    private final Provider<Dialog> dialogProvider;

    private final Provider<Context> contextProvider;

    private final Provider<Context> appContextProvider;

    private final Provider<BottomSheetLayout> bottomSheetLayoutProvider;

    private final Provider<AppPreferences> sessionProvider;

    /**
     * Supplies the CleverTapTracker that injectMembers stores in commonComponent.
     */
    private final Provider<CleverTapTracker> consumerProvider;

    /**
     * The asserts are checked only when Java assertions are enabled; otherwise a null provider is
     * stored as given.
     */
    public BottomSheetActivityMembersInjector(
            Provider<Dialog> dialogProvider,
            Provider<Context> contextProvider,
            Provider<Context> appContextProvider,
            Provider<BottomSheetLayout> bottomSheetLayoutProvider,
            Provider<AppPreferences> sessionProvider,
            Provider<CleverTapTracker> consumerProvider) {
        assert dialogProvider != null;
        this.dialogProvider = dialogProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert appContextProvider != null;
        this.appContextProvider = appContextProvider;
        assert bottomSheetLayoutProvider != null;
        this.bottomSheetLayoutProvider = bottomSheetLayoutProvider;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
        assert consumerProvider != null;
        this.consumerProvider = consumerProvider;
    }

    public static MembersInjector<BottomSheetActivity> create(
            Provider<Dialog> dialogProvider,
            Provider<Context> contextProvider,
            Provider<Context> appContextProvider,
            Provider<BottomSheetLayout> bottomSheetLayoutProvider,
            Provider<AppPreferences> sessionProvider,
            Provider<CleverTapTracker> consumerProvider) {
        // Argument order must match the constructor, because two parameters share the
        // Provider<Context> type and a swap would still compile.
        return new BottomSheetActivityMembersInjector(
                dialogProvider,
                contextProvider,
                appContextProvider,
                bottomSheetLayoutProvider,
                sessionProvider,
                consumerProvider);
    }

    @Override
    public void injectMembers(BottomSheetActivity instance) {
        // A null activity fails here with a NullPointerException before any field is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each field gets whatever its provider returns on this call; whether that is a new object
        // depends on the provider.
        instance.loadingDialog = dialogProvider.get();
        // Fields are set in this fixed order. appContext is assigned from appContextProvider after
        // injectContext runs.
        BaseActivityMembersInjector.injectContext(instance, contextProvider);
        instance.appContext = appContextProvider.get();
        instance.bottomSheet = bottomSheetLayoutProvider.get();
        instance.session = sessionProvider.get();
        instance.commonComponent = consumerProvider.get();
    }
}
