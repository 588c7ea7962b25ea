/*
 * Builds MyDevicesPresenter objects for Dagger. It keeps one Provider per constructor argument
 * plus a MembersInjector, and each request pulls one value from every provider, constructs the
 * presenter, then runs member injection on it. The static create method wires the providers in.
 * get() hands off to createInstance, so every call returns a fresh presenter rather than a cached
 * one.
 */
package alrelio.android.consumer.ownership.mydevices;

import android.content.Context;

import app.preferences.AppPreferences;
import app.base.presenter.DocsBasePresenter;
import app.session.presenter.SessionCallback;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.util.DeviceIdentifiers;

public final class MyDevicesPresenterFactory implements Factory<MyDevicesPresenter> {
    private final MembersInjector<MyDevicesPresenter> membersInjector;

    private final Provider<ConsumerDataSource> dataSourceProvider;

    private final Provider<DocsBasePresenter> repositoryProvider;

    private final Provider<SessionCallback> viewProvider;

    private final Provider<Context> contextProvider;

    private final Provider<CleverTapTracker> commonProvider;

    private final Provider<DeviceIdentifiers> utilProvider;

    private final Provider<AppPreferences> configProvider;

    /**
     * Stores the providers without calling them, so nothing is built until get() runs; the asserts
     * reject a null argument only when Java assertions are enabled.
     */
    public MyDevicesPresenterFactory(MembersInjector<MyDevicesPresenter> membersInjector,
                                     Provider<ConsumerDataSource> dataSourceProvider,
                                     Provider<DocsBasePresenter> repositoryProvider,
                                     Provider<SessionCallback> viewProvider,
                                     Provider<Context> contextProvider,
                                     Provider<CleverTapTracker> commonProvider,
                                     Provider<DeviceIdentifiers> utilProvider,
                                     Provider<AppPreferences> configProvider) {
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
        assert commonProvider != null;
        this.commonProvider = commonProvider;
        assert utilProvider != null;
        this.utilProvider = utilProvider;
        assert configProvider != null;
        this.configProvider = configProvider;
    }

    /**
     * Any holder of this factory as a Provider lands here, and each call builds a new presenter.
     */
    @Override
    public MyDevicesPresenter get() {
        return createInstance();

    }

    public MyDevicesPresenter createInstance() {
        // Arguments go in by position, in the order the fields are declared, and each provider is
        // asked once per presenter, so whether two presenters share a dependency is decided by the
        // providers themselves.
        MyDevicesPresenter instance = new MyDevicesPresenter(dataSourceProvider.get(), repositoryProvider.get(), viewProvider.get(), contextProvider.get(),
                commonProvider.get(), utilProvider.get(), configProvider.get());
        // Member injection runs only after the constructor returns, so anything filled in this way
        // is not yet set while the constructor body runs.
        MembersInjectors.injectMembers(membersInjector, instance);
        return instance;
    }

    /**
     * Static entry point that takes the providers in constructor order and returns the result
     * typed as Factory, so callers depend only on the interface.
     */
    public static Factory<MyDevicesPresenter> create(MembersInjector<MyDevicesPresenter> membersInjector,
                                                Provider<ConsumerDataSource> dataSourceProvider,
                                                Provider<DocsBasePresenter> repositoryProvider,
                                                Provider<SessionCallback> viewProvider,
                                                Provider<Context> contextProvider,
                                                Provider<CleverTapTracker> commonProvider,
                                                Provider<DeviceIdentifiers> utilProvider,
                                                Provider<AppPreferences> configProvider) {
        return new MyDevicesPresenterFactory(membersInjector, dataSourceProvider, repositoryProvider, viewProvider, contextProvider, commonProvider, utilProvider, configProvider);
    }
}
