package alrelio.android.consumer.ownership.deviceDetails.deviceInfo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import d.b_2;

import g.a.a_2;

import app.ui.base.BaseFragment_MembersInjector;
import app.injection.prefs.AppPreferences;

import alrelio.android.consumer.common.analytics.CleverTapTracker;

/**
 * Sets DeviceInfoFragment's injected members: base fragment members first, then its own.
 */
public final class DeviceInfoFragment_MembersInjector implements b_2<DeviceInfoFragment>
{

    private final a_2<Context> appContext;
    private final a_2<Context> context;
    private final a_2<Activity> activity;
    private final a_2<Dialog> dialog;
    private final a_2<BottomSheetLayout> bottomSheetLayout;
    private final a_2<AppPreferences> appSettings;
    private final a_2<CleverTapTracker> commonHelper;
    private final a_2<DeviceInfoPresenter> presenter;

    public DeviceInfoFragment_MembersInjector(a_2<Context> appContextProvider,
                                              a_2<Context> contextProvider,
                                              a_2<Activity> activityProvider,
                                              a_2<Dialog> dialogProvider,
                                              a_2<BottomSheetLayout> bottomSheetLayoutProvider,
                                              a_2<AppPreferences> appSettingsProvider,
                                              a_2<CleverTapTracker> commonHelperProvider,
                                              a_2<DeviceInfoPresenter> presenterProvider)
    {
        // Java asserts run only when assertions are enabled. Otherwise a null argument gets
        // through here and fails only at injection.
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
     * Factory that only forwards to the constructor. The argument order must match it.
     */
    public static b_2<DeviceInfoFragment> create(a_2<Context> appContextProvider,
                                                 a_2<Context> contextProvider,
                                                 a_2<Activity> activityProvider,
                                                 a_2<Dialog> dialogProvider,
                                                 a_2<BottomSheetLayout> bottomSheetLayoutProvider,
                                                 a_2<AppPreferences> appSettingsProvider,
                                                 a_2<CleverTapTracker> commonHelperProvider,
                                                 a_2<DeviceInfoPresenter> presenterProvider)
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
    public void a(DeviceInfoFragment instance)
    {
        // A null instance fails fast with a clear message instead of failing on a later field
        // write.
        if (instance == null)
        {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The base injectors receive the holders themselves, not the results of their get().
        BaseFragment_MembersInjector.injectAppContext(instance, appContext);
        BaseFragment_MembersInjector.injectContext(instance, context);
        BaseFragment_MembersInjector.injectActivity(instance, activity);
        // Each get() runs on every injection, so these fields take whatever the holders return at
        // that moment.
        instance.loadingDialog = dialog.get();
        instance.bottomSheetLayout = bottomSheetLayout.get();
        instance.session = appSettings.get();
        instance.tracker = commonHelper.get();
        instance.presenter = presenter.get();
    }
}
