package alrelio.android.consumer.addDevice.selectSubcategory;

import android.app.Dialog;
import android.content.Context;

import c.g.a.u;

import com.flipboard.bottomsheet.BottomSheetLayout;

import d.b_2;

import g.a.a_2;

import app.sdk.core.storage.AppPreferences;

import alrelio.android.consumer.base.activity.BaseActivityMembersInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;

/**
 * Sets the activity's injected fields. Each provider is asked once, at injection time, so the
 * activity keeps whatever instance it got then.
 */
public final class SelectSubCategoryActivity_MembersInjector implements b_2<SelectSubCategoryActivity> {
    private final a_2<Dialog> dialogProvider;
    private final a_2<Context> contextProvider;
    private final a_2<Context> appContextProvider;
    private final a_2<BottomSheetLayout> bottomSheetProvider;
    private final a_2<AppPreferences> storageProvider;
    private final a_2<CleverTapTracker> commonProvider;
    private final a_2<SelectSubcategoryPresenter> presenterProvider;
    private final a_2<u> picassoProvider;

    public SelectSubCategoryActivity_MembersInjector(a_2<Dialog> dialogProvider, a_2<Context> contextProvider, a_2<Context> appContextProvider, a_2<BottomSheetLayout> bottomSheetProvider, a_2<AppPreferences> storageProvider, a_2<CleverTapTracker> commonProvider, a_2<SelectSubcategoryPresenter> presenterProvider, a_2<u> picassoProvider) {
        // These checks run only when assertions are enabled. Otherwise nulls are stored as given.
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
    public void a(SelectSubCategoryActivity instance) {
        // A null activity is rejected with a clear message instead of failing on the first field
        // write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.loadingDialog = this.dialogProvider.get();
            // Unlike the other fields, context goes through the base activity's injector helper.
            BaseActivityMembersInjector.injectContext(instance, this.contextProvider);
            instance.appContext = this.appContextProvider.get();
            instance.bottomSheet = this.bottomSheetProvider.get();
            instance.session = this.storageProvider.get();
            instance.commonComponent = this.commonProvider.get();
            // onCreate calls the presenter through getConsumerProduct, so this injection has to
            // happen before that.
            instance.presenter = this.presenterProvider.get();
            instance.picasso = this.picassoProvider.get();
        }
    }

    public static b_2<SelectSubCategoryActivity> create(a_2<Dialog> dialogProvider,
                                                                    a_2<Context> contextProvider,
                                                                    a_2<Context> appContextProvider,
                                                                    a_2<BottomSheetLayout> bottomSheetProvider,
                                                                    a_2<AppPreferences> storageProvider,
                                                                    a_2<CleverTapTracker> commonProvider,
                                                                    a_2<SelectSubcategoryPresenter> presenterProvider,
                                                                    a_2<u> picassoProvider) {
        return new SelectSubCategoryActivity_MembersInjector(dialogProvider, contextProvider, appContextProvider, bottomSheetProvider, storageProvider, commonProvider, presenterProvider, picassoProvider);
    }


}
