/*
 * Builds a new DeviceInfoPresenter on every get() call. Each dependency is read from its provider
 * at that moment and passed to the presenter's constructor, and then the members injector fills in
 * the presenter's injected members before it is returned. No instance is kept, so two calls give
 * two separate presenters. The static create method builds this factory from the same five
 * providers.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import app.session.presenter.SessionCallback;

import app.base.presenter.DocsBasePresenter;

import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class DeviceInfoPresenterFactory implements Factory<DeviceInfoPresenter> {

    private final MembersInjector<DeviceInfoPresenter> membersInjector;
    private final Provider<ConsumerDataSource> dataSourceProvider;
    private final Provider<DocsBasePresenter> repositoryProvider;
    private final Provider<SessionCallback> viewProvider;
    private final Provider<Context> contextProvider;

    public DeviceInfoPresenterFactory(MembersInjector<DeviceInfoPresenter> membersInjector,
                                      Provider<ConsumerDataSource> dataSourceProvider,
                                      Provider<DocsBasePresenter> repositoryProvider,
                                      Provider<SessionCallback> viewProvider,
                                      Provider<Context> contextProvider) {
        // These null checks run only when Java assertions are enabled. Otherwise a null provider
        // is stored and throws a NullPointerException later, when newInstance calls get() on it.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert dataSourceProvider != null;
        this.dataSourceProvider = dataSourceProvider;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public DeviceInfoPresenter get() {
        return newInstance();
    }

    public DeviceInfoPresenter newInstance() {
        DeviceInfoPresenter presenter = new DeviceInfoPresenter(
                dataSourceProvider.get(),
                repositoryProvider.get(),
                viewProvider.get(),
                contextProvider.get());
        // Members injection runs after the constructor, so injected members are not yet set while
        // the constructor body executes.
        MembersInjectors.injectMembers(membersInjector, presenter);
        return presenter;
    }

    /**
     * Same as calling the constructor, but the result is typed as the Factory interface.
     */
    public static Factory<DeviceInfoPresenter> create(MembersInjector<DeviceInfoPresenter> membersInjector,
                                                      Provider<ConsumerDataSource> dataSourceProvider,
                                                      Provider<DocsBasePresenter> repositoryProvider,
                                                      Provider<SessionCallback> viewProvider,
                                                      Provider<Context> contextProvider) {
        return new DeviceInfoPresenterFactory(membersInjector, dataSourceProvider,
                repositoryProvider, viewProvider, contextProvider);
    }
}
