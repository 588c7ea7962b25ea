/*
 * Copies one value from each of eight stored providers into a SelectSubCategoryActivity when
 * injectMembers is called. Providers arrive through the constructor or the static create, and
 * injectMembers is the only method here that reads them. The base-activity fields are filled
 * first, then the screen's own presenter and image loader.
 */
package alrelio.android.consumer.addDevice.selectSubcategory;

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
public final class SelectSubCategoryActivity_MembersInjector implements MembersInjector<SelectSubCategoryActivity> {
    private final Provider<Dialog> dialogProvider;
    private final Provider<Context> contextProvider;
    /**
     * Both context providers have the same type, so only argument position tells them apart;
     * swapping them still compiles but puts the wrong context in each field.
     */
    private final Provider<Context> appContextProvider;
    private final Provider<BottomSheetLayout> bottomSheetProvider;
    /**
     * Fills the activity's session field even though the names differ.
     */
    private final Provider<AppPreferences> storageProvider;
    /**
     * Its value becomes commonComponent, which onResume uses to record the screen view.
     */
    private final Provider<CleverTapTracker> commonProvider;
    private final Provider<SelectSubcategoryPresenter> presenterProvider;
    private final Provider<Picasso> picassoProvider;

    public SelectSubCategoryActivity_MembersInjector(Provider<Dialog> dialogProvider, Provider<Context> contextProvider, Provider<Context> appContextProvider, Provider<BottomSheetLayout> bottomSheetProvider, Provider<AppPreferences> storageProvider, Provider<CleverTapTracker> commonProvider, Provider<SelectSubcategoryPresenter> presenterProvider, Provider<Picasso> picassoProvider) {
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

    /**
     * Writes fields directly, so this class must stay in the activity's package to reach the
     * package-private presenter and picasso fields.
     */
    @Override
    public void injectMembers(SelectSubCategoryActivity instance) {
        // A null activity is rejected with a clear message instead of failing on the first field
        // write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each field takes whatever one get() call returns; nothing here caches or checks it,
            // so a null from a provider is stored as is.
            instance.loadingDialog = this.dialogProvider.get();
            // Unlike the other fields, context goes through the base activity's injector helper.
            BaseActivityMembersInjector.injectContext(instance, this.contextProvider);
            // Comes from its own provider, separate from the context set just above.
            instance.appContext = this.appContextProvider.get();
            instance.bottomSheet = this.bottomSheetProvider.get();
            instance.session = this.storageProvider.get();
            instance.commonComponent = this.commonProvider.get();
            // onCreate calls the presenter through initScreen, so this injection has to
            // happen before that.
            instance.presenter = this.presenterProvider.get();
            // showSubCategories hands this to every new SubCategoryAdapter for image loading, so
            // it must be set before any list is shown.
            instance.picasso = this.picassoProvider.get();
        }
    }

    /**
     * Passes its arguments straight to the constructor in the same order, so the same positional
     * rule for the two context providers applies.
     */
    public static MembersInjector<SelectSubCategoryActivity> create(Provider<Dialog> dialogProvider,
                                                                    Provider<Context> contextProvider,
                                                                    Provider<Context> appContextProvider,
                                                                    Provider<BottomSheetLayout> bottomSheetProvider,
                                                                    Provider<AppPreferences> storageProvider,
                                                                    Provider<CleverTapTracker> commonProvider,
                                                                    Provider<SelectSubcategoryPresenter> presenterProvider,
                                                                    Provider<Picasso> picassoProvider) {
        return new SelectSubCategoryActivity_MembersInjector(dialogProvider, contextProvider, appContextProvider, bottomSheetProvider, storageProvider, commonProvider, presenterProvider, picassoProvider);
    }


}
