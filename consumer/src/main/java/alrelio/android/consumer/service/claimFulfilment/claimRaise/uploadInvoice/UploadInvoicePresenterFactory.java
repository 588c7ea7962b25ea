/*
 * Dagger factory for UploadInvoicePresenter: it keeps one provider per constructor argument plus a
 * members injector. Each get call pulls a fresh value from all seven providers, constructs the
 * presenter and then runs member injection on it before returning it.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import app.base.presenter.DocsBasePresenter;
import app.session.presenter.SessionCallback;
import app.preferences.AppPreferences;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class UploadInvoicePresenterFactory implements Factory<UploadInvoicePresenter> {
    /**
     * Applied after construction, so injected members are not available inside the presenter's
     * constructor.
     */
    private final MembersInjector<UploadInvoicePresenter> membersInjector;
    private final Provider<ConsumerDataSource> dataSourceProvider;
    private final Provider<DocsBasePresenter> repositoryProvider;
    private final Provider<SessionCallback> presenterDependencyProvider;
    private final Provider<Context> contextProvider;
    private final Provider<CleverTapTracker> trackerProvider;
    private final Provider<AppPreferences> userSessionProvider;
    private final Provider<Picasso> picassoProvider;

    /**
     * The asserts run only when Java assertions are enabled; otherwise null providers are accepted
     * and fail later in get.
     */
    public UploadInvoicePresenterFactory(MembersInjector<UploadInvoicePresenter> membersInjector, Provider<ConsumerDataSource> dataSourceProvider, Provider<DocsBasePresenter> repositoryProvider, Provider<SessionCallback> presenterDependencyProvider, Provider<Context> contextProvider, Provider<CleverTapTracker> trackerProvider, Provider<AppPreferences> userSessionProvider, Provider<Picasso> picassoProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert dataSourceProvider != null;
        this.dataSourceProvider = dataSourceProvider;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
        assert presenterDependencyProvider != null;
        this.presenterDependencyProvider = presenterDependencyProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert trackerProvider != null;
        this.trackerProvider = trackerProvider;
        assert userSessionProvider != null;
        this.userSessionProvider = userSessionProvider;
        assert picassoProvider != null;
        this.picassoProvider = picassoProvider;
    }

    @Override
    public UploadInvoicePresenter get() {
        // Arguments are passed in the presenter constructor's order; reordering providers here
        // would hand mismatched types or swap same-typed dependencies.
        return MembersInjectors.injectMembers(this.membersInjector, new UploadInvoicePresenter(this.dataSourceProvider.get(), this.repositoryProvider.get(), this.presenterDependencyProvider.get(), this.contextProvider.get(), this.trackerProvider.get(), this.userSessionProvider.get(), this.picassoProvider.get()));
    }

    /**
     * Static entry point equivalent to calling the constructor with the same providers.
     */
    public static Factory<UploadInvoicePresenter> create(MembersInjector<UploadInvoicePresenter> membersInjector, Provider<ConsumerDataSource> dataSourceProvider, Provider<DocsBasePresenter> repositoryProvider, Provider<SessionCallback> presenterDependencyProvider, Provider<Context> contextProvider, Provider<CleverTapTracker> trackerProvider, Provider<AppPreferences> userSessionProvider, Provider<Picasso> picassoProvider) {
        return new UploadInvoicePresenterFactory(membersInjector, dataSourceProvider, repositoryProvider, presenterDependencyProvider, contextProvider, trackerProvider, userSessionProvider, picassoProvider);
    }
}
