/*
 * Fills the injected fields of an AddUnregisteredDeviceActivity from six providers, calling get on
 * each one once per injection. The constructor stores the providers, and create is a static
 * factory around it. injectMembers rejects a null activity and then assigns the dialog, the
 * contexts, the bottom sheet, the preferences and the analytics tracker. The activity context is
 * not assigned directly: it goes through BaseActivityMembersInjector.injectContext, which receives
 * the provider itself.
 */
package alrelio.android.consumer.addDevice;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.preferences.AppPreferences;

import alrelio.android.consumer.base.activity.BaseActivityMembersInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;

public final class AddUnregisteredDeviceActivity_MembersInjector implements MembersInjector<AddUnregisteredDeviceActivity> {

    /**
     * Two providers share the Context type: contextProvider feeds injectContext and
     * appContextProvider feeds appContext, so the types alone would not catch the two being
     * swapped in the constructor.
     */
    private final Provider<Dialog> dialogProvider;
    private final Provider<Context> contextProvider;
    private final Provider<Context> appContextProvider;
    private final Provider<BottomSheetLayout> bottomSheetProvider;
    private final Provider<AppPreferences> sessionProvider;
    private final Provider<CleverTapTracker> analyticsProvider;

    public AddUnregisteredDeviceActivity_MembersInjector(Provider<Dialog> dialogProvider,
                                        Provider<Context> contextProvider,
                                        Provider<Context> appContextProvider,
                                        Provider<BottomSheetLayout> bottomSheetProvider,
                                        Provider<AppPreferences> sessionProvider,
                                        Provider<CleverTapTracker> analyticsProvider) {
        // These asserts run only when assertions are enabled; otherwise a null provider is stored
        // and fails only when injectMembers calls get on it.
        assert dialogProvider != null;
        this.dialogProvider = dialogProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert appContextProvider != null;
        this.appContextProvider = appContextProvider;
        assert bottomSheetProvider != null;
        this.bottomSheetProvider = bottomSheetProvider;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<AddUnregisteredDeviceActivity> create(Provider<Dialog> dialogProvider,
                                                           Provider<Context> contextProvider,
                                                           Provider<Context> appContextProvider,
                                                           Provider<BottomSheetLayout> bottomSheetProvider,
                                                           Provider<AppPreferences> sessionProvider,
                                                           Provider<CleverTapTracker> analyticsProvider) {
        return new AddUnregisteredDeviceActivity_MembersInjector(
                dialogProvider,
                contextProvider,
                appContextProvider,
                bottomSheetProvider,
                sessionProvider,
                analyticsProvider);
    }

    @Override
    public void injectMembers(AddUnregisteredDeviceActivity instance) {
        // The null check comes before any provider is touched, so a null instance causes no
        // provider lookups.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.loadingDialog = dialogProvider.get();
        // The provider itself, not its value, is passed, so injectContext decides whether and when
        // get is called.
        BaseActivityMembersInjector.injectContext(instance, contextProvider);
        instance.appContext = appContextProvider.get();
        instance.bottomSheet = bottomSheetProvider.get();
        instance.session = sessionProvider.get();
        // commonComponent receives the analytics tracker; onResume in the activity uses it to push
        // the screen view.
        instance.commonComponent = analyticsProvider.get();
    }


}
