package alrelio.android.consumer.ownership.deviceDetails;

import android.app.Dialog;
import android.content.Context;

import com.squareup.picasso.Picasso;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.preferences.AppPreferences;

import alrelio.android.consumer.base.activity.BaseActivityMembersInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;

/**
 * Sets the activity's injected fields. Each provider is asked once, at injection time, so the
 * activity keeps whatever instance it got then.
 */
public final class DeviceDetailsActivity_MembersInjector implements MembersInjector<DeviceDetailsActivity> {
    private final Provider<Dialog> dialogProvider;
    private final Provider<Context> contextProvider;
    private final Provider<Context> appContextProvider;
    private final Provider<BottomSheetLayout> bottomSheetProvider;
    private final Provider<AppPreferences> storageProvider;
    private final Provider<CleverTapTracker> commonProvider;
    private final Provider<DeviceDetailsPresenter> presenterProvider;
    private final Provider<Picasso> picassoProvider;

    public DeviceDetailsActivity_MembersInjector(Provider<Dialog> dialogProvider, Provider<Context> contextProvider, Provider<Context> appContextProvider, Provider<BottomSheetLayout> bottomSheetProvider, Provider<AppPreferences> storageProvider, Provider<CleverTapTracker> commonProvider, Provider<DeviceDetailsPresenter> presenterProvider, Provider<Picasso> picassoProvider) {
        assert dialogProvider != null;
        this.dialogProvider = dialogProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert appContextProvider != null;
        this.appContextProvider = appContextProvider;
        assert bottomSheetProvider != null;
        this.bottomSheetProvider = bottomSheetProvider;
        assert storageProvider != null;
        this.storageProvider = storageProvider;
        assert commonProvider != null;
        this.commonProvider = commonProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert picassoProvider != null;
        this.picassoProvider = picassoProvider;
    }

    @Override
    public void injectMembers(DeviceDetailsActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.loadingDialog = this.dialogProvider.get();
            BaseActivityMembersInjector.injectContext(instance, this.contextProvider);
            instance.appContext = this.appContextProvider.get();
            instance.bottomSheet = this.bottomSheetProvider.get();
            instance.session = this.storageProvider.get();
            instance.commonComponent = this.commonProvider.get();
            instance.presenter = this.presenterProvider.get();
            instance.picasso = this.picassoProvider.get();
        }
    }

    public static MembersInjector<DeviceDetailsActivity> create(Provider<Dialog> dialogProvider,
                                                                Provider<Context> contextProvider,
                                                                Provider<Context> appContextProvider,
                                                                Provider<BottomSheetLayout> bottomSheetProvider,
                                                                Provider<AppPreferences> storageProvider,
                                                                Provider<CleverTapTracker> commonProvider,
                                                                Provider<DeviceDetailsPresenter> presenterProvider,
                                                                Provider<Picasso> picassoProvider) {
        return new DeviceDetailsActivity_MembersInjector(dialogProvider, contextProvider, appContextProvider, bottomSheetProvider, storageProvider, commonProvider, presenterProvider, picassoProvider);
    }
}
