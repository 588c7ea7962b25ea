/*
 * Fills the injectable fields of a SearchAreaActivity from eight Dagger providers. The providers
 * are stored once in the constructor, or built through the static create method. Each later
 * injectMembers call pulls a value from every provider and writes it into the matching activity
 * field, with the context handed to BaseActivityMembersInjector instead of being assigned here.
 * Several field names differ from what they hold, so the mapping in injectMembers is the reference
 * for which provider feeds which field.
 */
package alrelio.android.consumer.user.profile.places.searchArea;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.preferences.AppPreferences;
import app.base.presenter.DocsBasePresenter;

import alrelio.android.consumer.base.activity.BaseActivityMembersInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;

public final class SearchAreaActivity_MembersInjector
        implements MembersInjector<SearchAreaActivity> {
    private final Provider<Dialog> dialogProvider;

    private final Provider<Context> contextProvider;

    private final Provider<Context> appContextProvider;

    private final Provider<BottomSheetLayout> bottomSheetProvider;

    private final Provider<AppPreferences> serviceProvider;

    private final Provider<CleverTapTracker> sessionProvider;

    private final Provider<SearchAreaPresenter> presenterProvider;

    private final Provider<DocsBasePresenter> dataStoreProvider;

    /**
     * The assert checks run only when Java assertions are enabled; otherwise a null provider is
     * stored and fails only later, when injectMembers calls get() on it.
     */
    public SearchAreaActivity_MembersInjector(
            Provider<Dialog> dialogProvider,
            Provider<Context> contextProvider,
            Provider<Context> appContextProvider,
            Provider<BottomSheetLayout> bottomSheetProvider,
            Provider<AppPreferences> serviceProvider,
            Provider<CleverTapTracker> sessionProvider,
            Provider<SearchAreaPresenter> presenterProvider,
            Provider<DocsBasePresenter> dataStoreProvider) {
        assert dialogProvider != null;
        this.dialogProvider = dialogProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert appContextProvider != null;
        this.appContextProvider = appContextProvider;
        assert bottomSheetProvider != null;
        this.bottomSheetProvider = bottomSheetProvider;
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert dataStoreProvider != null;
        this.dataStoreProvider = dataStoreProvider;
    }

    /**
     * Static entry point that only wraps the constructor, so it carries the same argument order
     * and null checks.
     */
    public static MembersInjector<SearchAreaActivity> create(
            Provider<Dialog> dialogProvider,
            Provider<Context> contextProvider,
            Provider<Context> appContextProvider,
            Provider<BottomSheetLayout> bottomSheetProvider,
            Provider<AppPreferences> serviceProvider,
            Provider<CleverTapTracker> sessionProvider,
            Provider<SearchAreaPresenter> presenterProvider,
            Provider<DocsBasePresenter> dataStoreProvider) {
        return new SearchAreaActivity_MembersInjector(
                dialogProvider,
                contextProvider,
                appContextProvider,
                bottomSheetProvider,
                serviceProvider,
                sessionProvider,
                presenterProvider,
                dataStoreProvider
        );
    }

    @Override
    public void injectMembers(SearchAreaActivity instance) {
        // A null target is rejected explicitly, so no provider is queried and no field is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.loadingDialog = dialogProvider.get();
            // Context injection is delegated to the shared base-activity injector rather than set
            // here; the other fields are assigned directly.
            BaseActivityMembersInjector.injectContext(instance, contextProvider);
            instance.appContext = appContextProvider.get();
            instance.bottomSheet = bottomSheetProvider.get();
            // The AppPreferences value from serviceProvider lands in the field named session.
            instance.session = serviceProvider.get();
            // The CleverTapTracker value from sessionProvider lands in commonComponent.
            instance.commonComponent = sessionProvider.get();
            instance.searchAreaPresenter = presenterProvider.get();
            // The DocsBasePresenter value from dataStoreProvider lands in api.
            instance.api = dataStoreProvider.get();
        }
    }
}
