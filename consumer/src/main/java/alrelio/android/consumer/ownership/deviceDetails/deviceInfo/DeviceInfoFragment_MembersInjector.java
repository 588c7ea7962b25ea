/*
 * Fills the injectable fields of a DeviceInfoFragment from eight providers given once at
 * construction. The first three providers are handed on to BaseFragment_MembersInjector, while the
 * other five are resolved with get() on every injectMembers call, so each injection takes whatever
 * instance its provider returns at that moment. The fragment fields it writes must be reachable
 * from this package.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.ui.base.BaseFragment_MembersInjector;
import app.preferences.AppPreferences;

import alrelio.android.consumer.common.analytics.CleverTapTracker;

public final class DeviceInfoFragment_MembersInjector implements MembersInjector<DeviceInfoFragment>
{

    /**
     * Each provider feeds one fragment field, and several names differ from the field they fill:
     * dialog goes to loadingDialog, appSettings to session and commonHelper to tracker.
     */
    private final Provider<Context> appContext;
    private final Provider<Context> context;
    private final Provider<Activity> activity;
    private final Provider<Dialog> dialog;
    private final Provider<BottomSheetLayout> bottomSheetLayout;
    private final Provider<AppPreferences> appSettings;
    private final Provider<CleverTapTracker> commonHelper;
    private final Provider<DeviceInfoPresenter> presenter;

    public DeviceInfoFragment_MembersInjector(Provider<Context> appContextProvider,
                                              Provider<Context> contextProvider,
                                              Provider<Activity> activityProvider,
                                              Provider<Dialog> dialogProvider,
                                              Provider<BottomSheetLayout> bottomSheetLayoutProvider,
                                              Provider<AppPreferences> appSettingsProvider,
                                              Provider<CleverTapTracker> commonHelperProvider,
                                              Provider<DeviceInfoPresenter> presenterProvider)
    {
        // These checks run only when Java assertions are enabled; otherwise a null provider is
        // stored and fails later, on the first injectMembers call that uses it.
        assert appContextProvider != null;
        this.appContext = appContextProvider;
        assert contextProvider != null;
        this.context = contextProvider;
        assert activityProvider != null;
        this.activity = activityProvider;
        assert dialogProvider != null;
        this.dialog = dialogProvider;
        assert bottomSheetLayoutProvider != null;
        this.bottomSheetLayout = bottomSheetLayoutProvider;
        assert appSettingsProvider != null;
        this.appSettings = appSettingsProvider;
        assert commonHelperProvider != null;
        this.commonHelper = commonHelperProvider;
        assert presenterProvider != null;
        this.presenter = presenterProvider;
    }

    /**
     * Static factory that does nothing beyond calling the constructor with the same eight
     * providers in the same order.
     */
    public static MembersInjector<DeviceInfoFragment> create(Provider<Context> appContextProvider,
                                                 Provider<Context> contextProvider,
                                                 Provider<Activity> activityProvider,
                                                 Provider<Dialog> dialogProvider,
                                                 Provider<BottomSheetLayout> bottomSheetLayoutProvider,
                                                 Provider<AppPreferences> appSettingsProvider,
                                                 Provider<CleverTapTracker> commonHelperProvider,
                                                 Provider<DeviceInfoPresenter> presenterProvider)
    {
        return new DeviceInfoFragment_MembersInjector(appContextProvider,
                contextProvider,
                activityProvider,
                dialogProvider,
                bottomSheetLayoutProvider,
                appSettingsProvider,
                commonHelperProvider,
                presenterProvider);
    }

    @Override
    public void injectMembers(DeviceInfoFragment instance)
    {
        // A null fragment is rejected before any provider is touched, so no provider is resolved
        // for a failed call.
        if (instance == null)
        {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The three context-like values are passed as providers so the base injector decides when
        // to resolve them; the remaining fields below are resolved here in the order written.
        BaseFragment_MembersInjector.injectAppContext(instance, appContext);
        BaseFragment_MembersInjector.injectContext(instance, context);
        BaseFragment_MembersInjector.injectActivity(instance, activity);
        instance.loadingDialog = dialog.get();
        instance.bottomSheetLayout = bottomSheetLayout.get();
        instance.session = appSettings.get();
        instance.tracker = commonHelper.get();
        instance.presenter = presenter.get();
    }
}
