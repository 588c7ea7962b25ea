/*
 * Fills InstructionsActivity's injected fields from seven providers. The constructor and the
 * static create factory take the providers in the same order and store them. injectMembers calls
 * get() on six of them and assigns the results to fields of the activity and its base class. It
 * hands the seventh, contextProvider, as a provider to BaseActivityMembersInjector.injectContext.
 * Field names do not all match the parameters: routerProvider holds the AppPreferences provider
 * passed as session, and componentProvider holds the CleverTapTracker provider passed as
 * component. Two providers share the type Provider<Context>, so swapping those arguments would
 * compile and silently exchange the contexts.
 */
package alrelio.android.consumer.common.instruction;

import android.app.Dialog;
import android.content.Context;

import com.squareup.picasso.Picasso;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;
import javax.inject.Provider;

import app.preferences.AppPreferences;

import alrelio.android.consumer.base.activity.BaseActivityMembersInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;

public final class InstructionsActivityMembersInjector implements MembersInjector<InstructionsActivity> {

    private final Provider<Dialog> dialogProvider;
    private final Provider<Context> contextProvider;
    private final Provider<Context> activityContextProvider;
    private final Provider<BottomSheetLayout> bottomSheetProvider;
    private final Provider<AppPreferences> routerProvider;
    private final Provider<CleverTapTracker> componentProvider;
    private final Provider<Picasso> requestManagerProvider;

    public InstructionsActivityMembersInjector(
            Provider<Dialog> dialogProvider,
            Provider<Context> contextProvider,
            Provider<Context> activityContextProvider,
            Provider<BottomSheetLayout> bottomSheetProvider,
            Provider<AppPreferences> session,
            Provider<CleverTapTracker> component,
                                               Provider<Picasso> requestManagerProvider
                                               ) {
        // The assert checks run only when Java assertions are enabled. Otherwise a null provider
        // is stored and fails at its first get() in injectMembers.
        assert dialogProvider != null;
        this.dialogProvider = dialogProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert activityContextProvider != null;
        this.activityContextProvider = activityContextProvider;
        assert bottomSheetProvider != null;
        this.bottomSheetProvider = bottomSheetProvider;
        assert session != null;
        this.routerProvider = session;
        assert component != null;
        this.componentProvider = component;
        assert requestManagerProvider != null;
        this.requestManagerProvider = requestManagerProvider;
    }

    public static MembersInjector<InstructionsActivity> create(
            Provider<Dialog> dialogProvider,
            Provider<Context> contextProvider,
            Provider<Context> activityContextProvider,
            Provider<BottomSheetLayout> bottomSheetProvider,
            Provider<AppPreferences> session,
            Provider<CleverTapTracker> component,
                                                               Provider<Picasso> requestManagerProvider
                                                               ) {
        // Arguments are forwarded positionally, so the two Context providers must stay in this
        // order.
        return new InstructionsActivityMembersInjector(
                dialogProvider,
                contextProvider,
                activityContextProvider,
                bottomSheetProvider,
                session,
                component,
                requestManagerProvider
        );
    }

    @Override
    public void injectMembers(InstructionsActivity instance) {
        // Failing here names the cause directly, rather than failing on the first field
        // assignment.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each field receives whatever its provider's get() returns for this call, in this fixed
        // order.
        instance.loadingDialog = dialogProvider.get();
        // This call receives the provider itself, not a value, so any get() happens inside
        // injectContext.
        BaseActivityMembersInjector.injectContext(instance, contextProvider);
        // appContext is taken from activityContextProvider, not from contextProvider.
        instance.appContext = activityContextProvider.get();
        instance.bottomSheet = bottomSheetProvider.get();
        instance.session = routerProvider.get();
        instance.commonComponent = componentProvider.get();
        // This must be set before onCreate reaches showInstructions, or the adapter and its view
        // holders get a null Picasso.
        instance.requestManager = requestManagerProvider.get();

    }
}
